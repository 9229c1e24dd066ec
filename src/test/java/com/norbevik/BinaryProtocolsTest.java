/*
 * Checks how Diameter and TLS carried in TCP segments are decoded, building packets with the
 * Packets helpers. Each protocol has a case where several messages sit in one segment and must be
 * split by their length fields, and a case where a length runs past the data. The malformed cases
 * expect a MessageType of the error's prefix, with its trailing space, and the full error text on
 * the first entry.
 */
package com.norbevik;

import static com.norbevik.Packets.decode;
import static com.norbevik.Packets.hex;
import static com.norbevik.Packets.tcp;
import static com.norbevik.Packets.tcpOf;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.jupiter.api.Test;

class BinaryProtocolsTest {

	// Device-Watchdog request (code 280) with an Origin-Host AVP
	private static final String WATCHDOG_REQUEST = "01000028" + "80000118" + "00000000" + "00000001" + "00000002" + "00000108" + "40000014" + hex("host.example");

	// Its answer: an Origin-Host AVP of 14 bytes padded to 16, then a Result-Code AVP
	private static final String WATCHDOG_ANSWER = "01000030" + "00000118" + "00000000" + "00000001" + "00000002" + "00000108" + "4000000E" + hex("peer.x") + "0000" + "0000010C" + "4000000C" + "000007D1";

	@Test
	void diameterMessagesAreReadBackToBack() throws Exception {
		// Port 3868 selects Diameter. "5018" is data offset 5 with ACK and PSH set. The second
		// message is found only by stepping 0x28 = 40 bytes past the first; the answer is 0x30 =
		// 48 bytes.
		JsonObject json = decode(tcp(40000, 3868, "5018", WATCHDOG_REQUEST + WATCHDOG_ANSWER));
		JsonArray diameter = tcpOf(json).getAsJsonArray("Diameter");
		JsonObject request = diameter.get(0).getAsJsonObject();
		JsonObject answer = diameter.get(1).getAsJsonObject();

		assertEquals("Diameter", json.get("MessageType").getAsString());
		assertEquals(2, diameter.size());
		// The command code is the low three bytes of the second word, 0x000118 = 280.
		assertEquals(280, request.getAsJsonObject("commandCode").get("decimal").getAsLong());
		// The request flag is the top bit of the flags byte: 0x80 in the request and 0x00 in the
		// answer.
		assertEquals(1, request.getAsJsonObject("requestFlag").get("decimal").getAsLong());
		assertEquals(0, answer.getAsJsonObject("requestFlag").get("decimal").getAsLong());
		assertEquals(hex("host.example"), request.getAsJsonArray("AVPs").get(0).getAsJsonObject().get("data").getAsString());
		assertEquals(hex("peer.x"), answer.getAsJsonArray("AVPs").get(0).getAsJsonObject().get("data").getAsString());
		// 0x10C = 268 is read after the 14-byte Origin-Host AVP and its two padding bytes, so the
		// padding must be skipped.
		assertEquals(268, answer.getAsJsonArray("AVPs").get(1).getAsJsonObject().get("code").getAsLong());
	}

	@Test
	void diameterLengthPastTheDataIsMalformed() throws Exception {
		// Replaces the first word so the length becomes 0xFF = 255 bytes, while only 40 are
		// present.
		JsonObject json = decode(tcp(40000, 3868, "5018", "010000FF" + WATCHDOG_REQUEST.substring(8)));

		assertEquals("Diameter Malformed Packet ", json.get("MessageType").getAsString());
		assertEquals("Diameter Malformed Packet - Message Length 255 not valid", tcpOf(json).getAsJsonArray("Diameter").get(0).getAsJsonObject().get("error").getAsString());
	}

	@Test
	void tlsClientHelloNamesItsCipherSuites() throws Exception {
		// Handshake length 0x2B = 43 = 2 version + 32 random + 1 session id length + 2 suites
		// length + 4 suites + 2 compression bytes.
		String clientHello = "01" + "00002B" + "0303" + "11".repeat(32) + "00" + "0004" + "C02F009C" + "0100";
		// Record length 0x2F = 47 is the 4-byte handshake header plus 43. The record says 0301,
		// but the assertion reads the hello's own 0303.
		JsonObject json = decode(tcp(40000, 443, "5018", "16" + "0301" + "002F" + clientHello));
		JsonObject record = tcpOf(json).getAsJsonArray("TLS").get(0).getAsJsonObject();

		assertEquals("TLS", json.get("MessageType").getAsString());
		assertEquals("Handshake", record.get("contentType").getAsString());
		assertEquals("ClientHello", record.get("handshakeType").getAsString());
		assertEquals("TLS 1.2", record.getAsJsonObject("handshakeProtocol").get("version").getAsString());
		assertEquals("[\"C02F\",\"009C\"]", record.getAsJsonObject("handshakeProtocol").get("cipherSuites").toString());
	}

	@Test
	void tlsRecordsAreReadBackToBack() throws Exception {
		// A one-byte Change Cipher Spec, then a 12-byte handshake whose first byte A1 names no
		// type, so it counts as encrypted.
		JsonObject json = decode(tcp(443, 40000, "5018", "140303000101" + "160303000C" + "A1B2C3D4E5F60718293A4B5C"));
		JsonArray tls = tcpOf(json).getAsJsonArray("TLS");

		assertEquals(2, tls.size());
		assertEquals("Change Cipher Spec", tls.get(0).getAsJsonObject().get("contentType").getAsString());
		assertEquals("Encrypted Handshake Message", tls.get(1).getAsJsonObject().get("handshakeType").getAsString());
	}

	@Test
	void tlsLengthPastTheDataIsMalformed() throws Exception {
		// Length 0x0100 = 256 bytes, but only one byte follows.
		JsonObject json = decode(tcp(40000, 443, "5018", "1603030100" + "01"));

		assertEquals("TLS Malformed Packet ", json.get("MessageType").getAsString());
		assertEquals("TLS Malformed Packet - Fragment of length 256 not present", tcpOf(json).getAsJsonArray("TLS").get(0).getAsJsonObject().get("error").getAsString());
	}
}
