/*
 * Parses a TCP segment given as a hex string into a TCPPacket, reading each header field by its
 * hex-character offsets through AttributeValidator and deriving header length, flags and payload
 * size. The destination and source ports then pick at most one application parser for the payload.
 * That parser's first error text, or a protocol name, becomes the packet's top-layer label. Any
 * exception during parsing is turned into a fresh packet that carries only an error message.
 */
package com.norbevik.service;

import com.norbevik.customError.CustomException;
import com.norbevik.model.Attribute;
import com.norbevik.model.Base;
import com.norbevik.model.DiameterPacket;
import com.norbevik.model.FTPPacket;
import com.norbevik.model.SMTPPacket;
import com.norbevik.model.TCPPacket;
import com.norbevik.model.TLSPacket;

import java.util.List;

public class TCPPacketVerifier
{
	/**
	 * Returns a packet rather than throwing on bad input. Offsets count hex characters, two per
	 * byte, so the 20-byte fixed header spans characters 0 to 40.
	 */
	public static TCPPacket verifyTCPPacket(String hexdump) throws CustomException
	{
		TCPPacket tcpPacket = new TCPPacket();
		
		try
		{
			// Ports take 4 characters (2 bytes) each. The sequence and acknowledgement numbers
			// take 8 characters each.
			tcpPacket.setSourcePort(AttributeValidator.get(Base.HEXADECIMAL, hexdump, 0, 4, "Source Port"));
			tcpPacket.setDestinationPort(AttributeValidator.get(Base.HEXADECIMAL, hexdump, 4, 8, "Destination Port"));
			tcpPacket.setSequenceNumber(AttributeValidator.get(Base.HEXADECIMAL, hexdump, 8, 16, "Sequence Number"));
			tcpPacket.setAcknowledgementNumber(AttributeValidator.get(Base.HEXADECIMAL, hexdump, 16, 24, "Acknowledgement Number"));
			// Data offset is a single hex character (4 bits). It is the value the payload start
			// and header length below are derived from.
			tcpPacket.setDataOffset(AttributeValidator.get(Base.HEXADECIMAL, hexdump, 24, 25, "DataOffset"));
			
			// Data offset counts 32-bit words; each word spans 8 hex characters
			long dataBeginsFromIndex = tcpPacket.getDataOffset().getDecimal() * 8;
			
			// Header length in bytes is the offset times 4. Offset 5 gives 20 bytes and payload
			// start 40, and offset F (15) gives 60 bytes and start 120.
			long lengthInBytes = 4 * tcpPacket.getDataOffset().getDecimal();
			
			if (lengthInBytes < 20 || lengthInBytes > 60)
			{
				// This exception is caught by the outer catch, so an offset outside 5 to 15 yields
				// an error packet, not a thrown exception.
				throw new CustomException("Header Length " + tcpPacket.getDataOffset().getHexadecimal() + " not valid");
			}
			
			tcpPacket.setHeaderlength(new Attribute(Base.DECIMAL, String.valueOf(lengthInBytes)));
			
			// Characters 25 to 28 hold 12 bits. The first 6 bits are read as reserved and the last
			// 6 as control bits.
			Attribute combinedInfo = new Attribute(Base.HEXADECIMAL, hexdump.substring(25, 28));
			tcpPacket.setReserved(AttributeValidator.get(Base.BINARY, combinedInfo.getBinary(), 0, 6, "Reserved"));
			
			String controlBitsBinary = AttributeValidator.validate(combinedInfo.getBinary(), 6, 12, "Control Bits");
			tcpPacket.setControlBitFlags(new Attribute(Base.BINARY, controlBitsBinary));
			
			// Flags are read by position within the 6-bit control string, from the urgent flag at
			// bit 0 to the no-more-data flag at bit 5.
			tcpPacket.setUrgentPointerFieldSignificantFlag(AttributeValidator.get(Base.BIT, controlBitsBinary, 0, 1, "Urgent Pointer Field Significant Flag"));
			tcpPacket.setAcknowledgementFieldSignificantFlag(AttributeValidator.get(Base.BIT, controlBitsBinary, 1, 2, "Acknowledgement Field Significant Flag"));
			tcpPacket.setPushFunctionFlag(AttributeValidator.get(Base.BIT, controlBitsBinary, 2, 3, "Push Function Flag"));
			tcpPacket.setResetTheConnectionFlag(AttributeValidator.get(Base.BIT, controlBitsBinary, 3, 4, "Reset TheConnection Flag"));
			tcpPacket.setSynchronizeSequenceNumbersFlag(AttributeValidator.get(Base.BIT, controlBitsBinary, 4, 5, "Synchronize Sequence Numbers Flag"));
			tcpPacket.setNoMoreDataFromSenderFlag(AttributeValidator.get(Base.BIT, controlBitsBinary, 5, 6, "No More Data From Sender Flag"));
			
			// Window size resumes right after the 3 characters of combined reserved and flag bits.
			tcpPacket.setWindowSize(AttributeValidator.get(Base.HEXADECIMAL, hexdump, 28, 32, "Window Size"));
			tcpPacket.setChecksum(AttributeValidator.get(Base.HEXADECIMAL, hexdump, 32, 36, "Checksum"));
			tcpPacket.setUrgentPointer(AttributeValidator.get(Base.HEXADECIMAL, hexdump, 36, 40, "UrgentPointer"));
			
			// Size is in hex characters, not bytes. For example, a 100-character dump with offset
			// 5 gives 100 - 40 = 60.
			long payloadCharactersCount = hexdump.length() - dataBeginsFromIndex;
			tcpPacket.setPayloadSize(new Attribute(Base.DECIMAL, String.valueOf(payloadCharactersCount)));
			
			// If the dump is shorter than the declared header, substring throws and the outer
			// catch produces an error packet.
			String payload = hexdump.substring((int) dataBeginsFromIndex);
			
			// Branches are tested in order and the first matching port wins. A segment to port 80
			// is treated as HTTP whatever its other port is.
			if (tcpPacket.getDestinationPort().getDecimal() == 80)
			{
				tcpPacket.setApplicationLayerProtocol("HTTP");
				
				// A dump of 40 characters or fewer holds no bytes past the fixed header.
				if (hexdump.length() > 40)
				{
					try
					{
						tcpPacket.setHTTP(HTTPPacketVerifier.verifyHTTPPacket(payload));
						
						// The label is the text before the first hyphen of the parser's error. If
						// there is no error, the protocol name is used.
						if (tcpPacket.getHTTP().getError() != null)
							tcpPacket.setTCPTopLayer(tcpPacket.getHTTP().getError().split("-")[0]);
						else
							tcpPacket.setTCPTopLayer("HTTP");
					}
					catch (Exception e)
					{
						
					}
				}
				else
				{
					tcpPacket.setTCPTopLayer("TCP");
				}
			}
			else if (tcpPacket.getSourcePort().getDecimal() == 5060 || tcpPacket.getDestinationPort().getDecimal() == 5060 || tcpPacket.getSourcePort().getDecimal() == 5061 || tcpPacket.getDestinationPort().getDecimal() == 5061)
			{
				tcpPacket.setApplicationLayerProtocol("SIP");
				
				if (hexdump.length() > 40)
				{
					try
					{
						tcpPacket.setSIP(SIPPacketVerifier.verifySIPPacket(payload));
						
						if (tcpPacket.getSIP().getError() != null)
							tcpPacket.setTCPTopLayer(tcpPacket.getSIP().getError().split("-")[0]);
						else
							tcpPacket.setTCPTopLayer("SIP");
					}
					catch (Exception e)
					{
						
					}
				}
				else
				{
					tcpPacket.setTCPTopLayer("TCP");
				}
			}
			else if (tcpPacket.getSourcePort().getDecimal() == 21 || tcpPacket.getDestinationPort().getDecimal() == 21)
			{
				tcpPacket.setApplicationLayerProtocol("FTP");
				
				if (hexdump.length() > 40)
				{
					try
					{
						// FTP, SMTP, Diameter and TLS parsers return lists, and the top layer is
						// judged from the first element only.
						List<FTPPacket> ftplist = FTPPacketVerifier.verifyFTPPacket(payload);
						
						if (ftplist.size() != 0)
							tcpPacket.setFTP(ftplist);
						
						if (tcpPacket.getFTP().get(0).getError() != null)
							tcpPacket.setTCPTopLayer(tcpPacket.getFTP().get(0).getError().split("-")[0]);
						else
							tcpPacket.setTCPTopLayer("FTP");
					}
					catch (Exception e)
					{
						
					}
				}
				else
				{
					tcpPacket.setTCPTopLayer("TCP");
				}
			}
			else if (tcpPacket.getDestinationPort().getDecimal() == 25 || tcpPacket.getSourcePort().getDecimal() == 25)
			{
				tcpPacket.setApplicationLayerProtocol("SMTP");
				
				if (hexdump.length() > 40)
				{
					try
					{
						List<SMTPPacket> smtplist = SMTPPacketVerifier.verifySMTPPacket(payload);
						
						if (smtplist.size() != 0)
							tcpPacket.setSMTP(smtplist);
						
						if (tcpPacket.getSMTP().get(0).getError() != null)
							tcpPacket.setTCPTopLayer(tcpPacket.getSMTP().get(0).getError().split("-")[0]);
						else
							tcpPacket.setTCPTopLayer("SMTP");
					}
					catch (Exception e)
					{
						
					}
				}
				else
				{
					tcpPacket.setTCPTopLayer("TCP");
				}
			}
			else if (tcpPacket.getSourcePort().getDecimal() == 6003 || tcpPacket.getDestinationPort().getDecimal() == 51742 || tcpPacket.getSourcePort().getDecimal() == 3868 || tcpPacket.getDestinationPort().getDecimal() == 3868)
			{
				tcpPacket.setApplicationLayerProtocol("Diameter Protocol");
				
				// Diameter parsing starts only when the dump exceeds 64 characters, that is, 32
				// bytes.
				if (hexdump.length() > 64)
				{
					try
					{
						List<DiameterPacket> diameterlist = DiameterProtocol.verifyDiameterProtocol(payload);
						
						if (diameterlist.size() != 0)
							tcpPacket.setDiameter(diameterlist);
						
						if (tcpPacket.getDiameter().get(0).getError() != null)
							tcpPacket.setTCPTopLayer(tcpPacket.getDiameter().get(0).getError().split("-")[0]);
						else
							tcpPacket.setTCPTopLayer("Diameter");
					}
					catch (Exception e)
					{
						
					}
				}
				else
				{
					tcpPacket.setTCPTopLayer("TCP");
				}
			}
			else if (tcpPacket.getSourcePort().getDecimal() == 443 || tcpPacket.getDestinationPort().getDecimal() == 443)
			{
				// For port 443 the name is stored as the secure sockets layer, not as the
				// application layer protocol.
				tcpPacket.setSecureSocketsLayer("TLS");
				
				// The payload is handed to the TLS parser only if its first byte, compared as two
				// hex characters, is one of 14 to 18.
				if (hexdump.length() > 40 && payload.length() >= 2 && (payload.substring(0, 2).equals("14") || payload.substring(0, 2).equals("15") || payload.substring(0, 2).equals("16") || payload.substring(0, 2).equals("17")
						|| payload.substring(0, 2).equals("18")))
				{
					try
					{
						List<TLSPacket> tlslist = TLSPacketVerifier.verifyTLSPacket(payload);
						
						if (tlslist.size() != 0)
							tcpPacket.setTLS(tlslist);
						
						if (tcpPacket.getTLS().get(0).getError() != null)
							tcpPacket.setTCPTopLayer(tcpPacket.getTLS().get(0).getError().split("-")[0]);
						else
							tcpPacket.setTCPTopLayer("TLS");
					}
					catch (Exception e)
					{
						
					}
				}
				else
				{
					tcpPacket.setTCPTopLayer("TCP");
				}
			}
			else
			{
				// With no recognised port, the packet's own error prefix is used when one is set,
				// and otherwise the label is "TCP".
				if (tcpPacket.getError() != null)
					tcpPacket.setTCPTopLayer(tcpPacket.getError().split("-")[0]);
				else
					tcpPacket.setTCPTopLayer("TCP");
			}
			
			return tcpPacket;
		}
		catch (Exception e)
		{
			// Fields parsed before the failure are discarded, and only the error message, prefixed
			// with "TCP Malformed Packet - ", reaches the caller.
			tcpPacket = new TCPPacket();
			tcpPacket.setError("TCP Malformed Packet - " + e.getMessage());
			
			return tcpPacket;
		}
	}
}
