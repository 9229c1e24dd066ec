/*
 * Holds a parsed UDP header as Attributes, the name of the layer found above it, and a SIP message
 * when one is read from the payload. IPPacketVerifier.topLayer reads UDPTopLayer and error from it
 * to name the top layer of the enclosing IPv4 or IPv6 packet, and error takes precedence when set.
 */
package com.norbevik.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Parsed UDP header, in the form of TCPPacket; SIP is set when a SIP port carries a payload.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class UDPPacket {

	/**
	 * Holds the name of the topmost layer found on top of UDP.
	 */
	private String UDPTopLayer;
	/**
	 * Each port, like length and checksum, is an Attribute, so its hex, decimal and binary forms
	 * all appear in the output.
	 */
	private Attribute sourcePort;
	private Attribute destinationPort;
	private Attribute length;
	private Attribute checksum;
	private String applicationLayerProtocol;
	/**
	 * When set, the IP packet's top layer becomes the text before this string's first "-".
	 */
	private String error;
	/**
	 * Left out of the JSON by NON_EMPTY while null.
	 */
	private SIPPacket SIP;

	public String getUDPTopLayer() {
		return UDPTopLayer;
	}

	public void setUDPTopLayer(String uDPTopLayer) {
		UDPTopLayer = uDPTopLayer;
	}

	public Attribute getSourcePort() {
		return sourcePort;
	}

	public void setSourcePort(Attribute sourcePort) {
		this.sourcePort = sourcePort;
	}

	public Attribute getDestinationPort() {
		return destinationPort;
	}

	public void setDestinationPort(Attribute destinationPort) {
		this.destinationPort = destinationPort;
	}

	public Attribute getLength() {
		return length;
	}

	public void setLength(Attribute length) {
		this.length = length;
	}

	public Attribute getChecksum() {
		return checksum;
	}

	public void setChecksum(Attribute checksum) {
		this.checksum = checksum;
	}

	public String getApplicationLayerProtocol() {
		return applicationLayerProtocol;
	}

	public void setApplicationLayerProtocol(String applicationLayerProtocol) {
		this.applicationLayerProtocol = applicationLayerProtocol;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public SIPPacket getSIP() {
		return SIP;
	}

	public void setSIP(SIPPacket sIP) {
		SIP = sIP;
	}

	@Override
	public String toString() {
		return "UDPPacket [UDPTopLayer=" + UDPTopLayer + ", sourcePort=" + sourcePort + ", destinationPort="
				+ destinationPort + ", length=" + length + ", checksum=" + checksum + ", applicationLayerProtocol="
				+ applicationLayerProtocol + ", error=" + error + ", SIP=" + SIP + "]";
	}

}
