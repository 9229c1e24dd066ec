package com.norbevik.service;

import com.norbevik.customError.CustomException;
import com.norbevik.model.SIPPacket;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class SIPPacketVerifier
{
	// Request methods of RFC 3261 and its common extensions
	private static final List<String> METHODS = Arrays.asList("INVITE", "ACK", "BYE", "CANCEL", "OPTIONS", "REGISTER", "PRACK", "SUBSCRIBE", "NOTIFY", "PUBLISH", "INFO", "REFER", "MESSAGE", "UPDATE");
	
	/**
	 * Reads a SIP request or response given as hex, with the head and body read as HTTP's are.
	 */
	public static SIPPacket verifySIPPacket(String hexdump)
	{
		SIPPacket sipPacket = new SIPPacket();
		
		try
		{
			LinkedHashMap<String, Object> headers = new LinkedHashMap<>();
			String[] message = HTTPPacketVerifier.readMessage(hexdump, headers);
			// The line is split on single spaces, and a request must give exactly three parts. A
			// status line keeps everything after the 8-character prefix "SIP/2.0 ", for example
			// "200 OK".
			String[] requestLine = message[0].split(" ");
			
			// A status line is "SIP/2.0 code reason", a request line "METHOD uri SIP/2.0"
			if (message[0].matches("SIP/2\\.0 \\d{3}( .*)?"))
				sipPacket.setStatus(message[0].substring(8));
			else if (requestLine.length == 3 && METHODS.contains(requestLine[0]) && requestLine[2].equals("SIP/2.0"))
				sipPacket.setMethod(requestLine[0]);
			else
				throw new CustomException("Start Line " + message[0] + " not valid");
			
			sipPacket.setHeaders(headers.isEmpty() ? null : headers);
			sipPacket.setBody(message[1]);
			
			return sipPacket;
		}
		catch (Exception e)
		{
			// The fresh packet carries only the error, and splitting its text at the first "-"
			// gives "SIP Malformed Packet ".
			sipPacket = new SIPPacket();
			sipPacket.setError("SIP Malformed Packet - " + e.getMessage());
			
			return sipPacket;
		}
	}
}
