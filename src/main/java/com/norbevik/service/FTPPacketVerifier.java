package com.norbevik.service;

import com.norbevik.model.FTPPacket;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.List;

public class FTPPacketVerifier
{
	// Commands of RFC 959 and its common extensions
	private static final List<String> COMMANDS = Arrays.asList("USER", "PASS", "ACCT", "CWD", "CDUP", "SMNT", "REIN", "QUIT", "PORT", "PASV", "TYPE", "STRU", "MODE", "RETR", "STOR", "STOU", "APPE", "ALLO", "REST", "RNFR",
			"RNTO", "ABOR", "DELE", "RMD", "MKD", "PWD", "LIST", "NLST", "SITE", "SYST", "STAT", "HELP", "NOOP", "FEAT", "OPTS", "AUTH", "PBSZ", "PROT", "EPSV", "EPRT", "SIZE", "MDTM", "MLSD", "MLST");
	
	/**
	 * One FTPPacket for each line of the payload, in order.
	 */
	public static List<FTPPacket> verifyFTPPacket(String hexdump)
	{
		List<FTPPacket> ftpPackets = new ArrayList<>();
		
		// Each array is command, argument, reply code, reply text, error, in that order.
		for (String[] line : readLines(hexdump, COMMANDS, "FTP"))
		{
			FTPPacket ftpPacket = new FTPPacket();
			ftpPacket.setCommand(line[0]);
			ftpPacket.setArgument(line[1]);
			ftpPacket.setReplyCode(line[2]);
			ftpPacket.setReplyText(line[3]);
			ftpPacket.setError(line[4]);
			ftpPackets.add(ftpPacket);
		}
		
		return ftpPackets;
	}
	
	/**
	 * Reads a payload of CRLF-ended lines, as FTP and SMTP write them, into command, argument, reply
	 * code, reply text and error. A line that starts with three digits is a reply; any other is a
	 * command, and a command not in the given list sets only the error.
	 */
	static List<String[]> readLines(String hexdump, List<String> commands, String protocol)
	{
		List<String[]> lines = new ArrayList<>();
		// parseHex throws on an odd count or a non-hex digit; nothing here catches it.
		String text = new String(HexFormat.of().parseHex(hexdump), StandardCharsets.UTF_8);
		
		// Empty text gives no lines; split drops trailing empty strings, so a final CRLF adds no
		// line.
		for (String line : text.isEmpty() ? new String[0] : text.split("\r\n"))
		{
			// An empty line inside the text gives words[0] "", which is then reported as a command
			// that is not valid.
			String[] words = line.split(" ", 2);
			String argument = words.length > 1 ? words[1] : null;
			
			// "230 Login ok" gives code "230" and text "Login ok"; "220" alone has no text; "211-"
			// starts a multi-line reply.
			if (line.matches("\\d{3}([ -].*)?"))
				lines.add(new String[] { null, null, line.substring(0, 3), line.length() > 4 ? line.substring(4) : null, null });
			else if (commands.contains(words[0].toUpperCase()))
				lines.add(new String[] { words[0].toUpperCase(), argument, null, null, null });
			else
				lines.add(new String[] { null, null, null, null, protocol + " Malformed Packet - Command " + words[0] + " not valid" });
		}
		
		return lines;
	}
}
