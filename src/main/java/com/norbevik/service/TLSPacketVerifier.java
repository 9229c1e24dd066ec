/*
 * Decodes a hex string of back-to-back TLS records into a list of TLSPacket, one per record, in
 * order. Offsets count hex characters, so every byte spans two. Each record has a 5-byte header
 * (content type, version, two-byte length) followed by its fragment. Handshake fragments are read
 * by readHandshake, heartbeat fragments by readHeartbeat, and alerts inline. When any step throws,
 * the record being read is replaced by one that holds only the error, and reading stops there, so
 * the records before it are kept.
 */
package com.norbevik.service;

import com.norbevik.customError.CustomException;
import com.norbevik.model.Base;
import com.norbevik.model.TLSPacket;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TLSPacketVerifier
{
	/**
	 * Keys are uppercase hex bytes; a type not listed here makes the record malformed.
	 */
	private static final Map<String, String> CONTENT_TYPES = Map.of("14", "Change Cipher Spec", "15", "Alert", "16", "Handshake", "17", "Application Data", "18", "Heartbeat");
	
	/**
	 * Keys are the two version bytes as four hex characters; an unlisted version is shown as its
	 * raw hex through getOrDefault.
	 */
	private static final Map<String, String> VERSIONS = Map.of("0300", "SSL 3.0", "0301", "TLS 1.0", "0302", "TLS 1.1", "0303", "TLS 1.2", "0304", "TLS 1.3");
	
	// Handshake types of RFC 5246 and RFC 8446
	private static final Map<String, String> HANDSHAKE_TYPES = Map.ofEntries(Map.entry("00", "HelloRequest"), Map.entry("01", "ClientHello"), Map.entry("02", "ServerHello"), Map.entry("04", "NewSessionTicket"),
			Map.entry("08", "EncryptedExtensions"), Map.entry("0B", "Certificate"), Map.entry("0C", "ServerKeyExchange"), Map.entry("0D", "CertificateRequest"), Map.entry("0E", "ServerHelloDone"),
			Map.entry("0F", "CertificateVerify"), Map.entry("10", "ClientKeyExchange"), Map.entry("14", "Finished"));
	
	/**
	 * Reads TLS records back to back until the payload ends. A record whose length runs past the
	 * data, or whose content type is unknown, holds only its error, and reading stops there.
	 */
	public static List<TLSPacket> verifyTLSPacket(String hexdump)
	{
		List<TLSPacket> tlsPackets = new ArrayList<>();
		// Uppercasing lets mixed-case input match map keys such as "0B" in HANDSHAKE_TYPES.
		String data = hexdump.toUpperCase();
		int index = 0;
		
		// An empty input skips the loop and returns an empty list.
		while (index < data.length())
		{
			TLSPacket tlsPacket = new TLSPacket();
			// The packet goes into the list before parsing so the catch block has a slot to
			// overwrite with the error.
			tlsPackets.add(tlsPacket);
			
			try
			{
				String contentType = AttributeValidator.validate(data, index, index + 2, "Content Type");
				
				if (!CONTENT_TYPES.containsKey(contentType))
				{
					throw new CustomException("Content Type " + contentType + " not valid");
				}
				
				tlsPacket.setContentType(CONTENT_TYPES.get(contentType));
				String version = AttributeValidator.validate(data, index + 2, index + 6, "Version");
				tlsPacket.setVersion(VERSIONS.getOrDefault(version, version));
				// Length is bytes 3 and 4 of the header; for example "002F" gives 47 bytes, or 94
				// hex characters of fragment.
				int length = (int) AttributeValidator.get(Base.HEXADECIMAL, data, index + 6, index + 10, "Length").getDecimal();
				tlsPacket.setLength(String.valueOf(length));
				// The fragment starts after the 10-character header. In the tests, "1603030100"
				// followed by "01" declares 256 bytes but supplies one, which fails with "Fragment
				// of length 256 not present".
				String fragment = AttributeValidator.validate(data, index + 10, index + 10 + 2 * length, "Fragment of length " + length);
				
				// The final else can only be "18", because any other type was rejected above. For
				// an alert, more than two bytes means it is encrypted; otherwise a first byte of
				// "01" is Warning, anything else is Fatal, and the second byte is shown in
				// decimal, so "0228" gives "Fatal, Description 40".
				if (contentType.equals("16"))
					readHandshake(tlsPacket, fragment);
				else if (contentType.equals("17"))
					tlsPacket.setEncryptedApplicationData(fragment);
				else if (contentType.equals("15"))
					tlsPacket.setAlertMessage(fragment.length() > 4 ? "Encrypted Alert" : (fragment.startsWith("01") ? "Warning" : "Fatal") + ", Description " + AttributeValidator.get(Base.HEXADECIMAL, fragment, 2, 4, "Alert Description").getDecimal());
				else if (contentType.equals("14"))
					tlsPacket.setCipherSpecMessage(fragment);
				else
					tlsPacket.setHeartbeatMessage(readHeartbeat(fragment));
				
				// Steps past the header and fragment; "140303000101" has length 1, so the next
				// record starts 12 characters on.
				index += 10 + 2 * length;
			}
			catch (Exception e)
			{
				// A fresh packet drops any fields the failed record had already set, leaving only
				// the error.
				tlsPacket = new TLSPacket();
				tlsPacket.setError("TLS Malformed Packet - " + e.getMessage());
				tlsPackets.set(tlsPackets.size() - 1, tlsPacket);
				
				break;
			}
		}
		
		return tlsPackets;
	}
	
	/**
	 * Names the handshake message; ClientHello and ServerHello give version, random, session id and
	 * cipher suites, other bodies stay hex. A first byte that names no type is an encrypted message.
	 */
	private static void readHandshake(TLSPacket tlsPacket, String fragment) throws CustomException
	{
		String handshakeType = AttributeValidator.validate(fragment, 0, 2, "Handshake Type");
		
		if (!HANDSHAKE_TYPES.containsKey(handshakeType))
		{
			// The first byte names no known type, so the whole fragment is kept as a hex string
			// instead of a map.
			tlsPacket.setHandshakeType("Encrypted Handshake Message");
			tlsPacket.setHandshakeProtocol(fragment);
			
			return;
		}
		
		tlsPacket.setHandshakeType(HANDSHAKE_TYPES.get(handshakeType));
		LinkedHashMap<String, Object> handshakeProtocol = new LinkedHashMap<>();
		// Handshake length is the three bytes after the type, characters 2 to 8.
		handshakeProtocol.put("length", (int) AttributeValidator.get(Base.HEXADECIMAL, fragment, 2, 8, "Handshake Length").getDecimal());
		tlsPacket.setHandshakeProtocol(handshakeProtocol);
		
		if (!handshakeType.equals("01") && !handshakeType.equals("02"))
		{
			// Only ClientHello and ServerHello are parsed further; any other type keeps everything
			// after its 4-byte header as hex.
			handshakeProtocol.put("body", fragment.substring(8));
			
			return;
		}
		
		String version = AttributeValidator.validate(fragment, 8, 12, "Hello Version");
		handshakeProtocol.put("version", VERSIONS.getOrDefault(version, version));
		// The random value is 32 bytes, characters 12 to 76.
		handshakeProtocol.put("random", AttributeValidator.validate(fragment, 12, 76, "Random"));
		// The session id length byte sits at 76 to 78; a length of "00" puts sessionIdEnd at 78
		// with an empty session id.
		int sessionIdEnd = 78 + 2 * (int) AttributeValidator.get(Base.HEXADECIMAL, fragment, 76, 78, "Session Id Length").getDecimal();
		handshakeProtocol.put("sessionId", AttributeValidator.validate(fragment, 78, sessionIdEnd, "Session Id"));
		
		// A ClientHello lists its suites after a two-byte length; a ServerHello names the one chosen
		int suitesStart = handshakeType.equals("01") ? sessionIdEnd + 4 : sessionIdEnd;
		// For a ClientHello, a suites length of "0004" gives 4 bytes, or 8 characters, read after
		// the two length bytes. A ServerHello always reads 4 characters.
		int suitesEnd = handshakeType.equals("01") ? suitesStart + 2 * (int) AttributeValidator.get(Base.HEXADECIMAL, fragment, sessionIdEnd, suitesStart, "Cipher Suites Length").getDecimal() : suitesStart + 4;
		String suites = AttributeValidator.validate(fragment, suitesStart, suitesEnd, "Cipher Suites");
		List<String> cipherSuites = new ArrayList<>();
		
		// Splits the suites into four-character codes; "C02F009C" gives ["C02F", "009C"], and a
		// trailing partial code is dropped.
		for (int index = 0; index + 4 <= suites.length(); index += 4)
			cipherSuites.add(suites.substring(index, index + 4));
		
		handshakeProtocol.put("cipherSuites", cipherSuites);
	}
	
	private static LinkedHashMap<String, Object> readHeartbeat(String fragment) throws CustomException
	{
		LinkedHashMap<String, Object> heartbeatMessage = new LinkedHashMap<>();
		// A type byte of "01" is a request; any other value is taken as a response.
		heartbeatMessage.put("type", AttributeValidator.validate(fragment, 0, 2, "Heartbeat Type").equals("01") ? "request" : "response");
		int payloadLength = (int) AttributeValidator.get(Base.HEXADECIMAL, fragment, 2, 6, "Payload Length").getDecimal();
		heartbeatMessage.put("payloadLength", payloadLength);
		// The payload runs for payloadLength bytes after the 3-byte header; anything past it, such
		// as padding, is ignored.
		heartbeatMessage.put("payload", AttributeValidator.validate(fragment, 6, 6 + 2 * payloadLength, "Payload"));
		
		return heartbeatMessage;
	}
}
