package com.norbevik.service;

import com.norbevik.model.SMTPPacket;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SMTPPacketVerifier
{
	// Commands of RFC 5321, with STARTTLS and AUTH
	private static final List<String> COMMANDS = Arrays.asList("HELO", "EHLO", "MAIL", "RCPT", "DATA", "RSET", "VRFY", "EXPN", "HELP", "NOOP", "QUIT", "STARTTLS", "AUTH");
	
	/**
	 * One SMTPPacket for each line of the payload, in order, read as FTP's lines are.
	 */
	public static List<SMTPPacket> verifySMTPPacket(String hexdump)
	{
		List<SMTPPacket> smtpPackets = new ArrayList<>();
		
		// Each line arrives as five fields: command, argument, reply code, reply text and error,
		// in that order.
		for (String[] line : FTPPacketVerifier.readLines(hexdump, COMMANDS, "SMTP"))
		{
			SMTPPacket smtpPacket = new SMTPPacket();
			smtpPacket.setCommand(line[0]);
			smtpPacket.setArgument(line[1]);
			smtpPacket.setReplyCode(line[2]);
			smtpPacket.setReplyText(line[3]);
			smtpPacket.setError(line[4]);
			smtpPackets.add(smtpPacket);
		}
		
		return smtpPackets;
	}
}
