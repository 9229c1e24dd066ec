/*
 * Holds the decoded fields of one IPv4 packet as plain properties: the raw hexdump, header values,
 * an Error text, and nested UDP, TCP and IPv6 objects. Most header values are display strings, and
 * only the header length and checksum are Attribute objects. CommonFunction serializes these
 * objects with Gson. With default naming, Gson uses the field names as JSON keys, so renaming a
 * field changes the output.
 */
package com.norbevik.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.ArrayList;

/**
 * Jackson honors this by omitting null or empty values. Gson, which CommonFunction uses, does not
 * read Jackson annotations and by default skips only null fields, so empty strings still appear in
 * its output.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class IPv4Packet {

	/**
	 * getJSON uses this as the MessageType label only while Error is null.
	 */
	private String TopLayer;
	private String Hexdump;
	private String Version;
	/**
	 * Kept as an Attribute rather than a String, like HeaderChecksum below.
	 */
	private Attribute HeaderLength;
	private String Precedence;

	/**
	 * These four names differ in leading case (minimizeDelayRequested versus
	 * MinimizeCostRequested), and Gson keys follow each spelling exactly.
	 */
	private String minimizeDelayRequested;
	private String maximizeThroughputRequested;
	private String maximizeReliabilityRequested;
	private String MinimizeCostRequested;

	private String TotalLength;
	private String Identification;
	/**
	 * DoNotFragmentPacket and canBeFragmented are separate fields, as are NoMoreFragmentsPending
	 * and MoreFragmentsPending. Setting one leaves its partner unchanged, since nothing here keeps
	 * a pair consistent.
	 */
	private String DoNotFragmentPacket;
	private String NoMoreFragmentsPending;
	private String canBeFragmented;

	private String MoreFragmentsPending;
	private String FragmentationOffset;
	private String TimeToLive;
	private Attribute HeaderChecksum;
	private String IPPayload;
	private String SourceIPAddress;
	private String DestinationIPAddress;
	private String TransportLayerProtocol;
	/**
	 * Elements are typed as Object, so anything may be stored and no type check happens here.
	 */
	private ArrayList<Object> ipList;
	private Object ipPacket;
	/**
	 * When non-null, this wins over TopLayer in getJSON, which keeps only its text before the
	 * first hyphen.
	 */
	private String Error;
	private UDPPacket UDP;
	private TCPPacket TCP;
	/**
	 * An IPv6 packet can nest inside this one, and toString and serialization then descend into
	 * it.
	 */
	private IPv6Packet IPv6;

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

	public Attribute getHeaderLength() {
		return HeaderLength;
	}

	public void setHeaderLength(Attribute headerLength) {
		HeaderLength = headerLength;
	}

	public String getPrecedence() {
		return Precedence;
	}

	public void setPrecedence(String precedence) {
		Precedence = precedence;
	}

	public String getMinimizeDelayRequested() {
		return minimizeDelayRequested;
	}

	public void setMinimizeDelayRequested(String minimizeDelayRequested) {
		this.minimizeDelayRequested = minimizeDelayRequested;
	}

	public String getMaximizeThroughputRequested() {
		return maximizeThroughputRequested;
	}

	public void setMaximizeThroughputRequested(String maximizeThroughputRequested) {
		this.maximizeThroughputRequested = maximizeThroughputRequested;
	}

	public String getMaximizeReliabilityRequested() {
		return maximizeReliabilityRequested;
	}

	public void setMaximizeReliabilityRequested(String maximizeReliabilityRequested) {
		this.maximizeReliabilityRequested = maximizeReliabilityRequested;
	}

	public String getMinimizeCostRequested() {
		return MinimizeCostRequested;
	}

	public void setMinimizeCostRequested(String minimizeCostRequested) {
		MinimizeCostRequested = minimizeCostRequested;
	}

	public String getTotalLength() {
		return TotalLength;
	}

	public void setTotalLength(String totalLength) {
		TotalLength = totalLength;
	}

	public String getIdentification() {
		return Identification;
	}

	public void setIdentification(String identification) {
		Identification = identification;
	}

	public String getDoNotFragmentPacket() {
		return DoNotFragmentPacket;
	}

	public void setDoNotFragmentPacket(String doNotFragmentPacket) {
		DoNotFragmentPacket = doNotFragmentPacket;
	}

	public String getNoMoreFragmentsPending() {
		return NoMoreFragmentsPending;
	}

	public void setNoMoreFragmentsPending(String noMoreFragmentsPending) {
		NoMoreFragmentsPending = noMoreFragmentsPending;
	}

	public String getCanBeFragmented() {
		return canBeFragmented;
	}

	public void setCanBeFragmented(String canBeFragmented) {
		this.canBeFragmented = canBeFragmented;
	}

	public String getMoreFragmentsPending() {
		return MoreFragmentsPending;
	}

	public void setMoreFragmentsPending(String moreFragmentsPending) {
		MoreFragmentsPending = moreFragmentsPending;
	}

	public String getFragmentationOffset() {
		return FragmentationOffset;
	}

	public void setFragmentationOffset(String fragmentationOffset) {
		FragmentationOffset = fragmentationOffset;
	}

	public String getTimeToLive() {
		return TimeToLive;
	}

	public void setTimeToLive(String timeToLive) {
		TimeToLive = timeToLive;
	}

	public Attribute getHeaderChecksum() {
		return HeaderChecksum;
	}

	public void setHeaderChecksum(Attribute headerChecksum) {
		this.HeaderChecksum = headerChecksum;
	}

	public String getIPPayload() {
		return IPPayload;
	}

	public void setIPPayload(String iPPayload) {
		IPPayload = iPPayload;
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

	public String getTransportLayerProtocol() {
		return TransportLayerProtocol;
	}

	public void setTransportLayerProtocol(String transportLayerProtocol) {
		TransportLayerProtocol = transportLayerProtocol;
	}

	public ArrayList<Object> getIpList() {
		return ipList;
	}

	/**
	 * Stores the caller's list itself, not a copy, so later changes to that list show through this
	 * object.
	 */
	public void setIpList(ArrayList<Object> ipList) {
		this.ipList = ipList;
	}

	public Object getIpPacket() {
		return ipPacket;
	}

	/**
	 * Accepts any object; nothing checks its type.
	 */
	public void setIpPacket(Object ipPacket) {
		this.ipPacket = ipPacket;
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

	public IPv6Packet getIPv6() {
		return IPv6;
	}

	public void setIPv6(IPv6Packet iPv6) {
		IPv6 = iPv6;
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
	 * Lists every field in a fixed order, with TopLayer last under the lowercase key topLayer.
	 * Nested Attribute, UDP, TCP and IPv6 values appear through their own toString, and unset
	 * fields print as "null".
	 */
	@Override
	public String toString() {
		return "IPv4Packet [Hexdump=" + Hexdump + ", Version=" + Version + ", HeaderLength=" + HeaderLength
				+ ", Precedence=" + Precedence + ", minimizeDelayRequested=" + minimizeDelayRequested
				+ ", maximizeThroughputRequested=" + maximizeThroughputRequested + ", maximizeReliabilityRequested="
				+ maximizeReliabilityRequested + ", MinimizeCostRequested=" + MinimizeCostRequested + ", TotalLength="
				+ TotalLength + ", Identification=" + Identification + ", DoNotFragmentPacket=" + DoNotFragmentPacket
				+ ", NoMoreFragmentsPending=" + NoMoreFragmentsPending + ", canBeFragmented=" + canBeFragmented
				+ ", MoreFragmentsPending=" + MoreFragmentsPending + ", FragmentationOffset=" + FragmentationOffset
				+ ", TimeToLive=" + TimeToLive + ", HeaderChecksum=" + HeaderChecksum + ", IPPayload=" + IPPayload
				+ ", SourceIPAddress=" + SourceIPAddress + ", DestinationIPAddress=" + DestinationIPAddress
				+ ", TransportLayerProtocol=" + TransportLayerProtocol + ", ipList=" + ipList + ", ipPacket=" + ipPacket
				+ ", Error=" + Error + ", UDP=" + UDP + ", TCP=" + TCP + ", IPv6=" + IPv6 + ", topLayer=" + TopLayer
				+ "]";
	}

}
