/*
 * Splits a hex payload into back-to-back Diameter messages, walking an index in hex digits, two
 * per byte. Each message's fixed 20-byte header is cut at offsets from that index through
 * AttributeValidator, and then its AVPs are read one by one within the declared length. A failure
 * turns the current entry into an error-only packet and ends the walk, so the messages read before
 * it stay in the list.
 */
package com.norbevik.service;

import com.norbevik.customError.CustomException;
import com.norbevik.model.Base;
import com.norbevik.model.DiameterPacket;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class DiameterProtocol
{
	/**
	 * Reads Diameter messages (RFC 6733) back to back until the payload ends. A message that breaks
	 * the rules holds only its error, and reading stops there.
	 */
	public static List<DiameterPacket> verifyDiameterProtocol(String hexdump)
	{
		List<DiameterPacket> diameterPackets = new ArrayList<>();
		// Offsets are in hex digits, so byte n of a message sits at index + 2n.
		int index = 0;
		
		while (index < hexdump.length())
		{
			DiameterPacket diameterPacket = new DiameterPacket();
			// Added before parsing so that the catch can overwrite this last slot.
			diameterPackets.add(diameterPacket);
			
			try
			{
				diameterPacket.setVersion(AttributeValidator.get(Base.HEXADECIMAL, hexdump, index, index + 2, "Version"));
				
				if (diameterPacket.getVersion().getDecimal() != 1)
				{
					throw new CustomException("Version " + diameterPacket.getVersion().getHexadecimal() + " not valid");
				}
				
				diameterPacket.setMessageLength(AttributeValidator.get(Base.HEXADECIMAL, hexdump, index + 2, index + 8, "Message Length"));
				long messageLength = diameterPacket.getMessageLength().getDecimal();
				
				// The first 20 bytes are the fixed header, and the whole message must lie within
				// the payload. For example, a length of 0x2C (44 bytes) needs 88 hex digits from
				// index.
				if (messageLength < 20 || index + 2 * messageLength > hexdump.length())
				{
					throw new CustomException("Message Length " + messageLength + " not valid");
				}
				
				// Command flags: R (request), P (proxiable), E (error), T (potentially retransmitted)
				diameterPacket.setCommandFlags(AttributeValidator.get(Base.HEXADECIMAL, hexdump, index + 8, index + 10, "Command Flags"));
				String commandFlags = diameterPacket.getCommandFlags().getBinary();
				diameterPacket.setRequestFlag(AttributeValidator.get(Base.BIT, commandFlags, 0, 1, "Request Flag"));
				diameterPacket.setProxiableFlag(AttributeValidator.get(Base.BIT, commandFlags, 1, 2, "Proxiable Flag"));
				diameterPacket.setErrorFlag(AttributeValidator.get(Base.BIT, commandFlags, 2, 3, "Error Flag"));
				diameterPacket.setPotentiallyRetransmittedFlag(AttributeValidator.get(Base.BIT, commandFlags, 3, 4, "Potentially Retransmitted Flag"));
				diameterPacket.setCommandCode(AttributeValidator.get(Base.HEXADECIMAL, hexdump, index + 10, index + 16, "Command Code"));
				diameterPacket.setApplicationId(AttributeValidator.get(Base.HEXADECIMAL, hexdump, index + 16, index + 24, "Application Id"));
				diameterPacket.setHopByHopIdentifier(AttributeValidator.get(Base.HEXADECIMAL, hexdump, index + 24, index + 32, "Hop By Hop Identifier"));
				diameterPacket.setEndToEndIdentifier(AttributeValidator.get(Base.HEXADECIMAL, hexdump, index + 32, index + 40, "End To End Identifier"));
				
				// Six hex digits cap the length at 16777215, so the cast and the doubling stay
				// within an int.
				int messageEnd = index + 2 * (int) messageLength;
				List<LinkedHashMap<String, Object>> avps = new ArrayList<>();
				
				for (int avpIndex = index + 40; avpIndex < messageEnd;)
				{
					LinkedHashMap<String, Object> avp = new LinkedHashMap<>();
					avp.put("code", AttributeValidator.get(Base.HEXADECIMAL, hexdump, avpIndex, avpIndex + 8, "AVP Code").getDecimal());
					
					// AVP flags: V (vendor id present), M (mandatory), P (protected)
					String avpFlags = AttributeValidator.get(Base.HEXADECIMAL, hexdump, avpIndex + 8, avpIndex + 10, "AVP Flags").getBinary();
					avp.put("V", avpFlags.substring(0, 1));
					avp.put("M", avpFlags.substring(1, 2));
					avp.put("P", avpFlags.substring(2, 3));
					
					long avpLength = AttributeValidator.get(Base.HEXADECIMAL, hexdump, avpIndex + 10, avpIndex + 16, "AVP Length").getDecimal();
					// With V set, a four-byte vendor id follows the length, so the AVP header
					// grows from 8 to 12 bytes.
					int headerLength = avpFlags.startsWith("1") ? 12 : 8;
					avp.put("length", avpLength);
					
					// The length covers the AVP header and data but not the padding. It must cover
					// its own header and end inside the message, or the data substring below would
					// fail.
					if (avpLength < headerLength || avpIndex + 2 * avpLength > messageEnd)
					{
						throw new CustomException("AVP Length " + avpLength + " not valid");
					}
					
					if (headerLength == 12)
						avp.put("vendorId", AttributeValidator.get(Base.HEXADECIMAL, hexdump, avpIndex + 16, avpIndex + 24, "AVP Vendor Id").getDecimal());
					
					// For length 13 without V, data runs from avpIndex + 16 to avpIndex + 26,
					// which is five bytes. The next AVP starts at the length rounded up to 16
					// bytes, which is 32 hex digits on.
					avp.put("data", hexdump.substring(avpIndex + 2 * headerLength, avpIndex + 2 * (int) avpLength));
					avps.add(avp);
					
					// Each AVP is padded to a multiple of four bytes
					avpIndex += 2 * (int) ((avpLength + 3) / 4 * 4);
				}
				
				diameterPacket.setAVPs(avps);
				index = messageEnd;
			}
			catch (Exception e)
			{
				// A new packet drops any fields set before the failure, so only the error is
				// written.
				diameterPacket = new DiameterPacket();
				diameterPacket.setError("Diameter Malformed Packet - " + e.getMessage());
				diameterPackets.set(diameterPackets.size() - 1, diameterPacket);
				
				// Once this message fails, the start of the next message is unknown.
				break;
			}
		}
		
		return diameterPackets;
	}
}
