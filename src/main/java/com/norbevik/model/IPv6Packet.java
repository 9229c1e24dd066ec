/*
 * Holds the decoded fields of one IPv6 packet as plain properties: the raw hexdump, header values
 * mostly as strings (TrafficClass and FlowLabel are Attribute objects), an Error text, and nested
 * UDP and TCP objects. When an IPPacket has no IPv4 part, getJSON takes its MessageType from this
 * object's Error or TopLayer. IPv4Packet can also nest one of these in its IPv6 field.
 */
package com.norbevik.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Same Jackson rule as IPv4Packet. Gson ignores it and keeps the field names as keys, so the
 * capitalized names appear in the JSON unchanged.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class IPv6Packet {

	private String TopLayer;
	private String Hexdump;
	private String Version;
	/**
	 * Declared as Object, so any value may be stored, and toString prints it through its own
	 * toString.
	 */
	private Object ipPacket;
	private Attribute TrafficClass;
	private Attribute FlowLabel;
	private String PayloadLength;

	private String HopLimit;
	private String SourceIPAddress;
	private String DestinationIPAddress;
	/**
	 * NextHeader and TransportLayerProtocol are independent strings; nothing here derives one from
	 * the other.
	 */
	private String NextHeader;
	private String TransportLayerProtocol;
	/**
	 * When non-null, getJSON prefers this over TopLayer and keeps only its text before the first
	 * hyphen, so "a-b" gives "a".
	 */
	private String Error;
	private UDPPacket UDP;
	private TCPPacket TCP;

	public String getHexdump() {
		return Hexdump;
	}

	public void setHexdump(String hexdump) {
		Hexdump = hexdump;
	}

	public String getVersion() {
		return Version;
	}

	public void setVersion(String version) {
		Version = version;
	}

	public Object getIpPacket() {
		return ipPacket;
	}

	public void setIpPacket(Object ipPacket) {
		this.ipPacket = ipPacket;
	}

	public Attribute getTrafficClass() {
		return TrafficClass;
	}

	public void setTrafficClass(Attribute trafficClass) {
		TrafficClass = trafficClass;
	}

	public Attribute getFlowLabel() {
		return FlowLabel;
	}

	public void setFlowLabel(Attribute flowLabel) {
		FlowLabel = flowLabel;
	}

	public String getPayloadLength() {
		return PayloadLength;
	}

	public void setPayloadLength(String payloadLength) {
		PayloadLength = payloadLength;
	}

	public String getHopLimit() {
		return HopLimit;
	}

	public void setHopLimit(String hopLimit) {
		this.HopLimit = hopLimit;
	}

	public String getSourceIPAddress() {
		return SourceIPAddress;
	}

	public void setSourceIPAddress(String sourceIPAddress) {
		SourceIPAddress = sourceIPAddress;
	}

	public String getDestinationIPAddress() {
		return DestinationIPAddress;
	}

	public void setDestinationIPAddress(String destinationIPAddress) {
		DestinationIPAddress = destinationIPAddress;
	}

	public String getNextHeader() {
		return NextHeader;
	}

	public void setNextHeader(String nextHeader) {
		NextHeader = nextHeader;
	}

	public String getTransportLayerProtocol() {
		return TransportLayerProtocol;
	}

	public void setTransportLayerProtocol(String transportLayerProtocol) {
		TransportLayerProtocol = transportLayerProtocol;
	}

	public String getError() {
		return Error;
	}

	public void setError(String error) {
		Error = error;
	}

	public UDPPacket getUDP() {
		return UDP;
	}

	public void setUDP(UDPPacket uDP) {
		UDP = uDP;
	}

	public TCPPacket getTCP() {
		return TCP;
	}

	public void setTCP(TCPPacket tCP) {
		TCP = tCP;
	}

	public String getTopLayer() {
		return TopLayer;
	}

	public void setTopLayer(String topLayer) {
		TopLayer = topLayer;
	}

	/**
	 * Prints all fields with TopLayer last under the lowercase key topLayer. Nested UDP, TCP and
	 * Attribute values use their own toString, and unset fields print as "null".
	 */
	@Override
	public String toString() {
		return "IPv6Packet [Hexdump=" + Hexdump + ", Version=" + Version + ", ipPacket=" + ipPacket + ", TrafficClass="
				+ TrafficClass + ", FlowLabel=" + FlowLabel + ", PayloadLength=" + PayloadLength + ", HopLimit="
				+ HopLimit + ", SourceIPAddress=" + SourceIPAddress + ", DestinationIPAddress=" + DestinationIPAddress
				+ ", NextHeader=" + NextHeader + ", TransportLayerProtocol=" + TransportLayerProtocol + ", Error="
				+ Error + ", UDP=" + UDP + ", TCP=" + TCP + ", topLayer=" + TopLayer + "]";
	}

}
