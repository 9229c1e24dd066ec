/*
 * Checks the network and transport layers: an IPv4 TCP SYN, an IPv6 UDP datagram, the program's
 * entry point writing its results file, and one malformed input per layer. Each malformed case
 * expects MessageType to name the layer that failed, with a trailing space.
 */
package com.norbevik;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class CoreLayersTest {

	@Test
	void ipv4TcpSynWithoutPayloadIsTcpWithItsFlags() throws Exception {
		// "5002" is data offset 5 with only SYN set; with no payload the message type stays TCP.
		JsonObject json = Packets.decode(Packets.tcp(40000, 8080, "5002", ""));
		JsonObject ipv4 = json.getAsJsonObject("IPPacket").getAsJsonObject("IPv4");
		JsonObject tcp = Packets.tcpOf(json);

		assertEquals("TCP", json.get("MessageType").getAsString());
		assertEquals("10.0.0.1", ipv4.get("SourceIPAddress").getAsString());
		// Packets.ipv4 writes flags 0x4000, which sets Don't Fragment, and a TTL of 0x40 = 64.
		assertEquals("Yes", ipv4.get("DoNotFragmentPacket").getAsString());
		assertEquals("64", ipv4.get("TimeToLive").getAsString());
		assertEquals(8080, tcp.getAsJsonObject("destinationPort").get("decimal").getAsLong());
		assertEquals(1, tcp.getAsJsonObject("synchronizeSequenceNumbersFlag").get("decimal").getAsLong());
		assertEquals(0, tcp.getAsJsonObject("acknowledgementFieldSignificantFlag").get("decimal").getAsLong());
	}

	@Test
	void ipv6UdpIsUdpWithColonAddresses() throws Exception {
		// Both ports are 0x14E9 = 5353; length 0x000A = 10 is the 8-byte header plus the two data
		// bytes "ABCD".
		String udp = "14E914E9000A0000ABCD";
		// "6000000000" + "0A" is version 6, zero traffic class and flow label, then payload length
		// 0x000A. Next header 0x11 is UDP and the hop limit 0x40 is 64.
		JsonObject json = Packets.decode("6000000000" + "0A" + "11" + "40" + "20010DB8000000000000000000000001" + "20010DB8000000000000000000000002" + udp);
		JsonObject ipv6 = json.getAsJsonObject("IPPacket").getAsJsonObject("IPv6");

		assertEquals("UDP", json.get("MessageType").getAsString());
		// The address is printed as eight lowercase groups without leading zeros and without "::"
		// compression.
		assertEquals("2001:db8:0:0:0:0:0:1", ipv6.get("SourceIPAddress").getAsString());
		assertEquals("UDP", ipv6.get("TransportLayerProtocol").getAsString());
		assertEquals(5353, ipv6.getAsJsonObject("UDP").getAsJsonObject("destinationPort").get("decimal").getAsLong());
	}

	@Test
	void ipMainWritesBothCapturesAsJsonLinesInTheHomeFolder(@TempDir Path home) throws Exception {
		String userHome = System.getProperty("user.home");
		// Points user.home at the temporary folder so the results file lands there. The finally
		// block restores it even if main throws, so later tests see the real value.
		System.setProperty("user.home", home.toString());
		try {
			IPMain.main(new String[0]);
		} finally {
			System.setProperty("user.home", userHome);
		}

		List<String> lines = Files.readAllLines(home.resolve("SmartAnalyzerResult.txt"));
		// Exactly two JSON objects, one per line: a SIP INVITE over UDP and an HTTP GET over TCP.
		assertEquals(2, lines.size());

		JsonObject sip = JsonParser.parseString(lines.get(0)).getAsJsonObject();
		JsonObject ipv4 = sip.getAsJsonObject("IPPacket").getAsJsonObject("IPv4");
		JsonObject sipMessage = ipv4.getAsJsonObject("UDP").getAsJsonObject("SIP");
		assertEquals("SIP", sip.get("MessageType").getAsString());
		assertEquals("200.57.7.195", ipv4.get("SourceIPAddress").getAsString());
		assertEquals("200.57.7.204", ipv4.get("DestinationIPAddress").getAsString());
		// Destination port 5061 is what routes this UDP payload to SIP.
		assertEquals(5061, ipv4.getAsJsonObject("UDP").getAsJsonObject("destinationPort").get("decimal").getAsLong());
		assertEquals("INVITE", sipMessage.get("Method").getAsString());
		// Via appears twice in the message, so its values are collected into an array.
		assertEquals(2, sipMessage.getAsJsonObject("Headers").getAsJsonArray("Via").size());
		assertEquals("205", sipMessage.getAsJsonObject("Headers").get("Content-Length").getAsString());
		// The body begins after the blank line, and its first CRLF-separated line is "v=0".
		assertEquals("v=0", sipMessage.get("Body").getAsString().split("\r\n")[0]);

		JsonObject http = JsonParser.parseString(lines.get(1)).getAsJsonObject();
		JsonObject request = Packets.tcpOf(http).getAsJsonObject("HTTP");
		assertEquals("HTTP", http.get("MessageType").getAsString());
		assertEquals("GET", request.get("Method").getAsString());
		assertEquals("google.com", request.getAsJsonObject("Headers").get("Host").getAsString());
		assertEquals("keep-alive", request.getAsJsonObject("Headers").get("Connection").getAsString());
	}

	/**
	 * Each row gives a hexdump, with spaces removed before decoding, and the expected MessageType.
	 * Version nibble 7 is neither 4 nor 6. The IPv4 and IPv6 headers stop short. The TCP header
	 * declares data offset 4, under the 5 words a TCP header needs. The UDP source port "ZZZZ" is
	 * not hex.
	 */
	@ParameterizedTest
	@CsvSource({
			"7000, 'IPPacket Malformed '",
			"4500001C00004000, 'IPv4 Malformed Packet '",
			"6000000000081140, 'IPv6 Malformed Packet '",
			"450000280000400040060000 0A000001 0A000002 9C401F90 00000001 00000000 4002 FFFF00000000, 'TCP Malformed Packet '",
			"4500001C0000400040110000 0A000001 0A000002 ZZZZ14E9 0008 0000, 'UDP Malformed Packet '" })
	void malformedLayerNamesItselfInMessageType(String hexdump, String messageType) throws Exception {
		assertEquals(messageType, Packets.decode(hexdump.replace(" ", "")).get("MessageType").getAsString());
	}
}
