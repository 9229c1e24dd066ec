package com.norbevik.service;

import com.norbevik.customError.CustomException;
import com.norbevik.model.Attribute;
import com.norbevik.model.Base;
import com.norbevik.model.IPPacket;
import com.norbevik.model.IPv4Packet;
import com.norbevik.model.IPv6Packet;
import com.norbevik.model.TCPPacket;
import com.norbevik.model.UDPPacket;

import java.util.Arrays;
import java.util.List;
import java.util.StringJoiner;

public class IPPacketVerifier
{
	// Names of the precedence values 0 to 7 held in bits 0-2 of the IPv4 type of service
	private static final List<String> PRECEDENCE = Arrays.asList("Routine", "Priority", "Immediate", "Flash", "Flash Override", "CRITIC/ECP", "Internetwork Control", "Network Control");
	
	/**
	 * Decodes one IP packet given as hex: the first hex digit, the version, picks IPv4 or IPv6.
	 */
	public static IPPacket getBean(String hexdump)
	{
		IPPacket ipPacket = new IPPacket();
		
		// A null hexdump falls through to the error.
		if (hexdump != null && hexdump.startsWith("4"))
			ipPacket.setIPv4(verifyIPv4Packet(hexdump));
		else if (hexdump != null && hexdump.startsWith("6"))
			ipPacket.setIPv6(verifyIPv6Packet(hexdump));
		else
			ipPacket.setError("IPPacket Malformed - Version not 4 or 6");
		
		return ipPacket;
	}
	
	/**
	 * Reads an IPv4 header (RFC 791) and hands the payload to the layer that its protocol names.
	 */
	public static IPv4Packet verifyIPv4Packet(String hexdump)
	{
		IPv4Packet ipv4Packet = new IPv4Packet();
		
		try
		{
			ipv4Packet.setHexdump(hexdump);
			// Kept as the raw first hex digit.
			ipv4Packet.setVersion(AttributeValidator.validate(hexdump, 0, 1, "Version"));
			Attribute internetHeaderLength = AttributeValidator.get(Base.HEXADECIMAL, hexdump, 1, 2, "Header Length");
			
			// The header length counts 32-bit words, as the TCP data offset does
			long lengthInBytes = 4 * internetHeaderLength.getDecimal();
			
			// The field is one hex digit from 5 to 15; 5 gives 20 bytes, which is 40 hex digits.
			if (lengthInBytes < 20 || lengthInBytes > 60)
			{
				throw new CustomException("Header Length " + internetHeaderLength.getHexadecimal() + " not valid");
			}
			
			ipv4Packet.setHeaderLength(new Attribute(Base.DECIMAL, String.valueOf(lengthInBytes)));
			// Checks the whole header is present, so the substring at the payload cannot fail.
			AttributeValidator.validate(hexdump, 0, (int) lengthInBytes * 2, "Header");
			
			// Type of service: bits 0-2 are the precedence, bits 3-6 the delay, throughput,
			// reliability and cost requests
			String typeOfService = AttributeValidator.get(Base.HEXADECIMAL, hexdump, 2, 4, "Type Of Service").getBinary();
			// The type of service is padded to eight bits, so these indexes exist and precedence
			// is always from 0 to 7.
			ipv4Packet.setPrecedence(PRECEDENCE.get(Integer.parseInt(typeOfService.substring(0, 3), 2)));
			ipv4Packet.setMinimizeDelayRequested(typeOfService.charAt(3) == '1' ? "Yes" : "No");
			ipv4Packet.setMaximizeThroughputRequested(typeOfService.charAt(4) == '1' ? "Yes" : "No");
			ipv4Packet.setMaximizeReliabilityRequested(typeOfService.charAt(5) == '1' ? "Yes" : "No");
			ipv4Packet.setMinimizeCostRequested(typeOfService.charAt(6) == '1' ? "Yes" : "No");
			ipv4Packet.setTotalLength(decimal(hexdump, 4, 8, "Total Length"));
			ipv4Packet.setIdentification(decimal(hexdump, 8, 12, "Identification"));
			
			// Bit 0 is reserved, bit 1 is Don't Fragment, bit 2 More Fragments, bits 3-15 the offset
			String fragmentation = AttributeValidator.get(Base.HEXADECIMAL, hexdump, 12, 16, "Flags").getBinary();
			
			// Exactly one of the two flag fields is set to "Yes"; the other stays null.
			if (fragmentation.charAt(1) == '1')
				ipv4Packet.setDoNotFragmentPacket("Yes");
			else
				ipv4Packet.setCanBeFragmented("Yes");
			
			if (fragmentation.charAt(2) == '1')
				ipv4Packet.setMoreFragmentsPending("Yes");
			else
				ipv4Packet.setNoMoreFragmentsPending("Yes");
			
			// The 13-bit offset is shown as stored, in units of 8 bytes.
			ipv4Packet.setFragmentationOffset(String.valueOf(Integer.parseInt(fragmentation.substring(3), 2)));
			ipv4Packet.setTimeToLive(decimal(hexdump, 16, 18, "Time To Live"));
			// Kept as decimal text, so the protocol is compared with "6", not 6.
			String protocol = decimal(hexdump, 18, 20, "Protocol");
			ipv4Packet.setHeaderChecksum(AttributeValidator.get(Base.HEXADECIMAL, hexdump, 20, 24, "Header Checksum"));
			// The source address starts at byte 12, hex digit 24; the destination at byte 16, hex
			// digit 32.
			ipv4Packet.setSourceIPAddress(address(hexdump, 24, false, "Source IP Address"));
			ipv4Packet.setDestinationIPAddress(address(hexdump, 32, false, "Destination IP Address"));
			ipv4Packet.setTransportLayerProtocol(protocolName(protocol));
			
			// Whatever follows the header, possibly empty, is the payload.
			String payload = hexdump.substring((int) lengthInBytes * 2);
			ipv4Packet.setIPPayload(payload);
			
			if (protocol.equals("6"))
				ipv4Packet.setTCP(TCPPacketVerifier.verifyTCPPacket(payload));
			else if (protocol.equals("17"))
				ipv4Packet.setUDP(UDPPacketVerifier.verifyUDPPacket(payload));
			else if (protocol.equals("41"))
				ipv4Packet.setIPv6(verifyIPv6Packet(payload));
			
			ipv4Packet.setTopLayer(topLayer(ipv4Packet.getTCP(), ipv4Packet.getUDP(), ipv4Packet.getIPv6(), ipv4Packet.getTransportLayerProtocol()));
			
			return ipv4Packet;
		}
		catch (Exception e)
		{
			// A fresh packet drops the fields read before the failure.
			ipv4Packet = new IPv4Packet();
			ipv4Packet.setError("IPv4 Malformed Packet - " + e.getMessage());
			
			return ipv4Packet;
		}
	}
	
	/**
	 * Reads the fixed 40-byte IPv6 header (RFC 8200) and hands the payload to TCP or UDP.
	 */
	public static IPv6Packet verifyIPv6Packet(String hexdump)
	{
		IPv6Packet ipv6Packet = new IPv6Packet();
		
		try
		{
			// 80 hex digits are the 40-byte header; checking first lets the plain substring calls
			// below run.
			AttributeValidator.validate(hexdump, 0, 80, "Header");
			ipv6Packet.setHexdump(hexdump);
			ipv6Packet.setVersion(hexdump.substring(0, 1));
			ipv6Packet.setTrafficClass(AttributeValidator.get(Base.HEXADECIMAL, hexdump, 1, 3, "Traffic Class"));
			ipv6Packet.setFlowLabel(AttributeValidator.get(Base.HEXADECIMAL, hexdump, 3, 8, "Flow Label"));
			ipv6Packet.setPayloadLength(decimal(hexdump, 8, 12, "Payload Length"));
			String nextHeader = decimal(hexdump, 12, 14, "Next Header");
			ipv6Packet.setNextHeader(nextHeader);
			ipv6Packet.setHopLimit(decimal(hexdump, 14, 16, "Hop Limit"));
			ipv6Packet.setSourceIPAddress(address(hexdump, 16, true, "Source IP Address"));
			ipv6Packet.setDestinationIPAddress(address(hexdump, 48, true, "Destination IP Address"));
			ipv6Packet.setTransportLayerProtocol(protocolName(nextHeader));
			
			// Only TCP and UDP are read further; any other value leaves both null, and the top
			// layer falls back to the protocol name.
			if (nextHeader.equals("6"))
				ipv6Packet.setTCP(TCPPacketVerifier.verifyTCPPacket(hexdump.substring(80)));
			else if (nextHeader.equals("17"))
				ipv6Packet.setUDP(UDPPacketVerifier.verifyUDPPacket(hexdump.substring(80)));
			
			ipv6Packet.setTopLayer(topLayer(ipv6Packet.getTCP(), ipv6Packet.getUDP(), null, ipv6Packet.getTransportLayerProtocol()));
			
			return ipv6Packet;
		}
		catch (Exception e)
		{
			ipv6Packet = new IPv6Packet();
			ipv6Packet.setError("IPv6 Malformed Packet - " + e.getMessage());
			
			return ipv6Packet;
		}
	}
	
	/**
	 * A field's value as decimal text, for example "11" becomes "17".
	 */
	private static String decimal(String hexdump, int start, int end, String name) throws CustomException
	{
		return String.valueOf(AttributeValidator.get(Base.HEXADECIMAL, hexdump, start, end, name).getDecimal());
	}
	
	/**
	 * An IPv4 address as four decimal bytes joined by dots, an IPv6 one as eight hex groups of two
	 * bytes joined by colons.
	 */
	private static String address(String hexdump, int start, boolean ipv6, String name) throws CustomException
	{
		int digits = ipv6 ? 4 : 2;
		StringJoiner address = new StringJoiner(ipv6 ? ":" : ".");
		
		for (int index = start; index < start + (ipv6 ? 32 : 8); index += digits)
			address.add(Long.toString(AttributeValidator.get(Base.HEXADECIMAL, hexdump, index, index + digits, name).getDecimal(), ipv6 ? 16 : 10));
		
		return address.toString();
	}
	
	private static String protocolName(String number)
	{
		return switch (number)
		{
			case "1" -> "ICMP";
			case "6" -> "TCP";
			case "17" -> "UDP";
			case "41" -> "IPv6";
			case "58" -> "ICMPv6";
			// Numbers with no name are returned as the decimal text.
			default -> number;
		};
	}
	
	/**
	 * The top layer of the layer above, or the text before the first "-" of its error, as
	 * TCPPacketVerifier takes it; the transport protocol's name when nothing is above.
	 */
	private static String topLayer(TCPPacket tcp, UDPPacket udp, IPv6Packet ipv6, String protocol)
	{
		// TCP is checked before UDP and UDP before IPv6, matching which one the callers set.
		String error = tcp != null ? tcp.getError() : udp != null ? udp.getError() : ipv6 != null ? ipv6.getError() : null;
		String topLayer = tcp != null ? tcp.getTCPTopLayer() : udp != null ? udp.getUDPTopLayer() : ipv6 != null ? ipv6.getTopLayer() : null;
		
		// An error in the layer above is preferred over its top layer.
		if (error != null)
			return error.split("-")[0];
		
		return topLayer != null ? topLayer : protocol;
	}
}
