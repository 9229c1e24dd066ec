/*
 * Reads the 8-byte UDP header from a hex string as four two-byte fields. When either port is 5060
 * or 5061 and bytes follow the header, hands them to SIPPacketVerifier and sets the top layer to
 * "SIP" or to the SIP error's prefix; otherwise the top layer is "UDP". Any exception yields a
 * packet holding only the error.
 */
package com.norbevik.service;

import com.norbevik.model.Base;
import com.norbevik.model.UDPPacket;

public class UDPPacketVerifier
{
	/**
	 * Reads the 8-byte UDP header; a payload on a SIP port, 5060 or 5061, goes to SIPPacketVerifier.
	 */
	public static UDPPacket verifyUDPPacket(String hexdump)
	{
		UDPPacket udpPacket = new UDPPacket();
		
		try
		{
			udpPacket.setSourcePort(AttributeValidator.get(Base.HEXADECIMAL, hexdump, 0, 4, "Source Port"));
			udpPacket.setDestinationPort(AttributeValidator.get(Base.HEXADECIMAL, hexdump, 4, 8, "Destination Port"));
			udpPacket.setLength(AttributeValidator.get(Base.HEXADECIMAL, hexdump, 8, 12, "Length"));
			udpPacket.setChecksum(AttributeValidator.get(Base.HEXADECIMAL, hexdump, 12, 16, "Checksum"));
			
			// The payload is every character after the header; the Length field is stored but does
			// not bound it.
			String payload = hexdump.substring(16);
			long sourcePort = udpPacket.getSourcePort().getDecimal();
			long destinationPort = udpPacket.getDestinationPort().getDecimal();
			
			if (sourcePort == 5060 || destinationPort == 5060 || sourcePort == 5061 || destinationPort == 5061)
				udpPacket.setApplicationLayerProtocol("SIP");
			
			if (udpPacket.getApplicationLayerProtocol() != null && !payload.isEmpty())
			{
				udpPacket.setSIP(SIPPacketVerifier.verifySIPPacket(payload));
				
				if (udpPacket.getSIP().getError() != null)
					udpPacket.setUDPTopLayer(udpPacket.getSIP().getError().split("-")[0]);
				else
					udpPacket.setUDPTopLayer("SIP");
			}
			else
			{
				udpPacket.setUDPTopLayer("UDP");
			}
			
			return udpPacket;
		}
		catch (Exception e)
		{
			// A fresh packet drops header fields set before the failure.
			udpPacket = new UDPPacket();
			udpPacket.setError("UDP Malformed Packet - " + e.getMessage());
			
			return udpPacket;
		}
	}
}
