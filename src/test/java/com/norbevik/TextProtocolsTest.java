/*
 * Checks the text protocols carried over TCP: an HTTP request, a SIP response, FTP and SMTP lines,
 * and two malformed inputs. Payloads are written as text and turned into hex with Packets.hex. The
 * protocol is chosen by port, and FTP and SMTP give one JSON entry per CRLF-terminated line.
 */
package com.norbevik;

import static com.norbevik.Packets.decode;
import static com.norbevik.Packets.hex;
import static com.norbevik.Packets.tcp;
import static com.norbevik.Packets.tcpOf;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.jupiter.api.Test;

class TextProtocolsTest {

	@Test
	void httpRequestKeepsNonCoreHeadersAndBody() throws Exception {
		// Host and Content-Length are expected as core headers, so only X-Trace is listed as
		// non-core; the body is the 5 bytes after the blank line.
		JsonObject json = decode(tcp(40000, 80, "5018", hex("POST /form HTTP/1.1\r\nHost: example.com\r\nX-Trace: 7\r\nContent-Length: 5\r\n\r\nhello")));
		JsonObject http = tcpOf(json).getAsJsonObject("HTTP");

		assertEquals("HTTP", json.get("MessageType").getAsString());
		assertEquals("POST", http.get("Method").getAsString());
		assertEquals("[\"X-Trace\"]", http.get("NonCoreHeaders").toString());
		assertEquals("hello", http.get("Body").getAsString());
	}

	@Test
	void sipResponseOverTcpHasItsStatus() throws Exception {
		// Port 5060 selects SIP even over TCP. A status line gives Status "200 OK", the text after
		// "SIP/2.0 ", and no Method.
		JsonObject json = decode(tcp(5060, 5060, "5018", hex("SIP/2.0 200 OK\r\nCSeq: 1 INVITE\r\nContent-Length: 0\r\n\r\n")));
		JsonObject sip = tcpOf(json).getAsJsonObject("SIP");

		assertEquals("SIP", json.get("MessageType").getAsString());
		assertEquals("200 OK", sip.get("Status").getAsString());
		assertFalse(sip.has("Method"));
		assertEquals("1 INVITE", sip.getAsJsonObject("Headers").get("CSeq").getAsString());
	}

	@Test
	void firstLineThatIsNoRequestLineIsMalformed() throws Exception {
		// "HELLO there" on port 80 is no valid request line, so the HTTP entry holds only its
		// error.
		JsonObject json = decode(tcp(40000, 80, "5018", hex("HELLO there\r\n\r\n")));

		assertEquals("HTTP Malformed Packet ", json.get("MessageType").getAsString());
		assertEquals("HTTP Malformed Packet - Request Line HELLO there not valid", tcpOf(json).getAsJsonObject("HTTP").get("Error").getAsString());
	}

	@Test
	void ftpCommandsAreOnePacketEach() throws Exception {
		JsonObject json = decode(tcp(40000, 21, "5018", hex("USER anonymous\r\nPASS guest\r\n")));
		JsonArray ftp = tcpOf(json).getAsJsonArray("FTP");

		assertEquals("FTP", json.get("MessageType").getAsString());
		assertEquals(2, ftp.size());
		assertEquals("USER", ftp.get(0).getAsJsonObject().get("command").getAsString());
		assertEquals("anonymous", ftp.get(0).getAsJsonObject().get("argument").getAsString());
		assertEquals("guest", ftp.get(1).getAsJsonObject().get("argument").getAsString());
	}

	@Test
	void smtpMultiLineReplyKeepsEachLine() throws Exception {
		// Source port 25 makes this a server reply. The continued "250-" line and the final "250 "
		// line each become an entry, split into reply code and text.
		JsonObject json = decode(tcp(25, 40000, "5018", hex("250-mail.example.com\r\n250 STARTTLS\r\n")));
		JsonArray smtp = tcpOf(json).getAsJsonArray("SMTP");

		assertEquals("SMTP", json.get("MessageType").getAsString());
		assertEquals(2, smtp.size());
		assertEquals("250", smtp.get(0).getAsJsonObject().get("replyCode").getAsString());
		assertEquals("mail.example.com", smtp.get(0).getAsJsonObject().get("replyText").getAsString());
		assertEquals("STARTTLS", smtp.get(1).getAsJsonObject().get("replyText").getAsString());
	}

	@Test
	void unknownFtpCommandSetsItsErrorAndKeepsTheOthers() throws Exception {
		// An unknown first command marks the whole message malformed, yet the next line is still
		// read, and lowercase "quit" comes out as the command "QUIT".
		JsonObject json = decode(tcp(40000, 21, "5018", hex("XYZZY now\r\nquit\r\n")));
		JsonArray ftp = tcpOf(json).getAsJsonArray("FTP");

		assertEquals("FTP Malformed Packet ", json.get("MessageType").getAsString());
		assertEquals("FTP Malformed Packet - Command XYZZY not valid", ftp.get(0).getAsJsonObject().get("error").getAsString());
		assertEquals("QUIT", ftp.get(1).getAsJsonObject().get("command").getAsString());
	}
}
