/*
 * Turns a parsed packet into a JSON response: getJSONString parses a hexdump with
 * IPPacketVerifier.getBean, then getJSON labels the result and serializes it with Gson.
 */
package com.norbevik.commonFunction;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.norbevik.customError.CustomException;
import com.norbevik.model.IPPacket;
import com.norbevik.service.IPPacketVerifier;

import java.util.LinkedHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CommonFunction {
	private static final Logger logger = LoggerFactory.getLogger(CommonFunction.class);

	public static String getJSON(IPPacket ipPacket) {

		String messageType = null;

		// The label is taken from the IPv4 part first, then the IPv6 part, then the packet's own
		// error. Any exception along the way, such as a null ipPacket, gives "IPPacket Malformed".
		try {
			if (ipPacket.getIPv4() != null) {
				if (ipPacket.getIPv4().getError() != null) {
					// Only the text before the first hyphen is kept, so "a-b" gives "a". An error
					// with no hyphen is used whole.
					messageType = ipPacket.getIPv4().getError().split("-")[0];
				} else {
					messageType = ipPacket.getIPv4().getTopLayer();
				}
			} else if (ipPacket.getIPv6() != null) {
				if (ipPacket.getIPv6().getError() != null) {
					messageType = ipPacket.getIPv6().getError().split("-")[0];
				} else {
					messageType = ipPacket.getIPv6().getTopLayer();
				}
			} else if (ipPacket.getError() != null) {
				messageType = ipPacket.getError().split("-")[0];
			} else {
				messageType = "IPPacket Malformed";
			}
		} catch (Exception e) {
			messageType = "IPPacket Malformed";
		}

		// Insertion order writes MessageType before IPPacket. If getTopLayer returns null, the
		// MessageType key is left out.
		LinkedHashMap<String, Object> responseAttribute = new LinkedHashMap<>();

		if (messageType != null) {
			responseAttribute.put("MessageType", messageType);
		}

		responseAttribute.put("IPPacket", ipPacket);

		Gson gson = new GsonBuilder().create();
		return gson.toJson(responseAttribute, LinkedHashMap.class);

	}
	public static String getJSONString(String hexdump) throws CustomException {
		return getJSON(IPPacketVerifier.getBean(hexdump));
	}
	
}
