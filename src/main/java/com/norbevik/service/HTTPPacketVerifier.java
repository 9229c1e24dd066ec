package com.norbevik.service;

import com.norbevik.customError.CustomException;
import com.norbevik.model.HTTPPacket;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class HTTPPacketVerifier
{
	// Request methods of RFC 9110, and PATCH
	private static final List<String> METHODS = Arrays.asList("GET", "HEAD", "POST", "PUT", "DELETE", "CONNECT", "OPTIONS", "TRACE", "PATCH");
	
	// Standard request, representation and connection headers of RFC 9110/9111, and Cookie, in
	// lower case since header names are compared without case
	private static final List<String> CORE_HEADERS = Arrays.asList("host", "user-agent", "accept", "accept-charset", "accept-encoding", "accept-language", "authorization", "proxy-authorization", "expect", "from", "if-match",
			"if-none-match", "if-modified-since", "if-unmodified-since", "if-range", "max-forwards", "range", "referer", "te", "content-type", "content-length", "content-encoding", "content-language", "content-location",
			"content-range", "connection", "upgrade", "via", "trailer", "transfer-encoding", "cache-control", "pragma", "cookie");
	
	/**
	 * Reads an HTTP request given as hex; a first line that is no request line, or a head line
	 * with no colon, leaves only the error.
	 */
	public static HTTPPacket verifyHTTPPacket(String hexdump)
	{
		HTTPPacket httpPacket = new HTTPPacket();
		
		try
		{
			LinkedHashMap<String, Object> headers = new LinkedHashMap<>();
			String[] message = readMessage(hexdump, headers);
			String[] requestLine = message[0].split(" ");
			
			// Exactly three parts split on single spaces, for example "GET /index.html HTTP/1.1".
			if (requestLine.length != 3 || !METHODS.contains(requestLine[0]) || !requestLine[2].matches("HTTP/\\d\\.\\d"))
			{
				throw new CustomException("Request Line " + message[0] + " not valid");
			}
			
			httpPacket.setMethod(requestLine[0]);
			// An empty map becomes null so it is left out of the output.
			httpPacket.setHeaders(headers.isEmpty() ? null : headers);
			httpPacket.setBody(message[1]);
			
			// Keeps first-seen order and drops names that repeat.
			Set<String> nonCoreHeaders = new LinkedHashSet<>();
			
			for (String name : headers.keySet())
			{
				// Names are compared in lower case, so "HOST" counts as core.
				if (!CORE_HEADERS.contains(name.toLowerCase()))
					nonCoreHeaders.add(name);
			}
			
			httpPacket.setNonCoreHeaders(nonCoreHeaders.isEmpty() ? null : nonCoreHeaders);
			
			return httpPacket;
		}
		catch (Exception e)
		{
			// A fresh packet drops the method and headers set before the failure.
			httpPacket = new HTTPPacket();
			httpPacket.setError("HTTP Malformed Packet - " + e.getMessage());
			
			return httpPacket;
		}
	}
	
	/**
	 * Reads a text message given as hex, as HTTP and SIP write it. The head ends at the first empty
	 * line; each head line after the first is "Name: value" and goes into headers, where a name that
	 * comes twice keeps its values as a list. Returns the first line and the body, null when empty.
	 */
	@SuppressWarnings("unchecked")
	static String[] readMessage(String hexdump, LinkedHashMap<String, Object> headers) throws CustomException
	{
		String text = new String(HexFormat.of().parseHex(hexdump), StandardCharsets.UTF_8);
		// With no blank line the whole text is head and the body is null.
		int headEnd = text.indexOf("\r\n\r\n");
		String[] lines = (headEnd < 0 ? text : text.substring(0, headEnd)).split("\r\n");
		
		for (int index = 1; index < lines.length; index++)
		{
			int colon = lines[index].indexOf(':');
			
			if (colon < 0)
			{
				throw new CustomException("Header Line " + lines[index] + " has no colon");
			}
			
			// Names are trimmed but keep their case, so "Host" and "host" become separate keys.
			String name = lines[index].substring(0, colon).trim();
			String value = lines[index].substring(colon + 1).trim();
			Object earlier = headers.get(name);
			
			// A third occurrence or later is appended to the list made by the second.
			if (earlier instanceof List)
				((List<Object>) earlier).add(value);
			else if (earlier != null)
				headers.put(name, new ArrayList<>(Arrays.asList(earlier, value)));
			else
				headers.put(name, value);
		}
		
		// Null also when the blank line ends the text, so an empty body is never an empty string.
		String body = headEnd < 0 || headEnd + 4 == text.length() ? null : text.substring(headEnd + 4);
		
		return new String[] { lines[0], body };
	}
}
