package com.norbevik;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norbevik.commonFunction.CommonFunction;
import com.norbevik.customError.CustomException;

import java.nio.charset.StandardCharsets;
import java.util.HexFormat;

/**
 * Builds the packets that the tests decode, and decodes them as the program does.
 */
final class Packets {

	/**
	 * UTF-8 bytes as two hex digits each, so ipv4 can count payload bytes as length / 2.
	 */
	static String hex(String text) {
		return HexFormat.of().withUpperCase().formatHex(text.getBytes(StandardCharsets.UTF_8));
	}

	static String ipv4(int protocol, String payload) {
		// Total length is the 20-byte header plus payload bytes, e.g. a 20-byte TCP header with 5
		// data bytes gives 002D. TTL is 64 and the checksum is left zero.
		return String.format("4500%04X00004000%02X%02X00000A0000010A000002", 20 + payload.length() / 2, 64, protocol) + payload;
	}

	/** A TCP segment in IPv4; offsetAndFlags is the data offset nibble, reserved nibble and flags byte. */
	static String tcp(int source, int destination, String offsetAndFlags, String payload) {
		// Sequence 0, ack 1, window FFFF; "5018" means a 20-byte header with PSH and ACK set.
		return ipv4(6, String.format("%04X%04X0000000100000000%sFFFF00000000", source, destination, offsetAndFlags) + payload);
	}

	static JsonObject decode(String hexdump) throws CustomException {
		return JsonParser.parseString(CommonFunction.getJSONString(hexdump)).getAsJsonObject();
	}

	/** The TCP layer of a decoded IPv4 packet. */
	static JsonObject tcpOf(JsonObject json) {
		return json.getAsJsonObject("IPPacket").getAsJsonObject("IPv4").getAsJsonObject("TCP");
	}
}
