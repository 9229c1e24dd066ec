package com.norbevik.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Parsed TCP header; each field is an Attribute, so every field can carry more than one piece of
 * data rather than a single value.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TCPPacket {
	/**
	 * Name of the highest layer reached at or above TCP; other packet classes use a field named
	 * TopLayer instead.
	 */
	private String TCPTopLayer;
	private Attribute sourcePort;
	private Attribute destinationPort;
	private Attribute sequenceNumber;
	private Attribute acknowledgementNumber;
	/**
	 * Data offset and header length are separate fields; nothing here keeps them consistent with
	 * each other.
	 */
	private Attribute dataOffset;
	private Attribute headerlength;
	private Attribute reserved;
	/**
	 * The six flag fields below also exist separately from this combined one, so changing one does
	 * not update the others.
	 */
	private Attribute controlBitFlags;
	private Attribute urgentPointerFieldSignificantFlag;
	private Attribute acknowledgementFieldSignificantFlag;
	private Attribute pushFunctionFlag;
	private Attribute resetTheConnectionFlag;
	private Attribute synchronizeSequenceNumbersFlag;
	/**
	 * Its setter takes a parameter named finishFlag but writes this field; JSON and toString both
	 * use the name noMoreDataFromSenderFlag.
	 */
	private Attribute noMoreDataFromSenderFlag;
	private Attribute windowSize;
	private Attribute checksum;
	private Attribute urgentPointer;
	/**
	 * Set apart from the header fields; nothing here relates it to the header length.
	 */
	private Attribute payloadSize;
	/**
	 * A plain string, unlike the Attribute fields around it.
	 */
	private String applicationLayerProtocol;
	/**
	 * Lowercase here but capitalized in IPv4Packet and IPv6Packet, so the JSON key differs:
	 * "error" against "Error".
	 */
	private String error;
	/**
	 * Holds the parsed payload only when it was read as SIP; otherwise it stays null and Gson
	 * leaves it out of the JSON.
	 */
	private SIPPacket SIP;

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

	public Attribute getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(Attribute sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public Attribute getAcknowledgementNumber() {
		return acknowledgementNumber;
	}

	public void setAcknowledgementNumber(Attribute acknowledgementNumber) {
		this.acknowledgementNumber = acknowledgementNumber;
	}

	public Attribute getDataOffset() {
		return dataOffset;
	}

	public void setDataOffset(Attribute dataOffset) {
		this.dataOffset = dataOffset;
	}

	public Attribute getHeaderlength() {
		return headerlength;
	}

	public void setHeaderlength(Attribute headerlength) {
		this.headerlength = headerlength;
	}

	public Attribute getReserved() {
		return reserved;
	}

	public void setReserved(Attribute reserved) {
		this.reserved = reserved;
	}

	public Attribute getControlBitFlags() {
		return controlBitFlags;
	}

	public void setControlBitFlags(Attribute controlBitFlags) {
		this.controlBitFlags = controlBitFlags;
	}

	public Attribute getUrgentPointerFieldSignificantFlag() {
		return urgentPointerFieldSignificantFlag;
	}

	public void setUrgentPointerFieldSignificantFlag(Attribute urgentPointerFieldSignificantFlag) {
		this.urgentPointerFieldSignificantFlag = urgentPointerFieldSignificantFlag;
	}

	public Attribute getAcknowledgementFieldSignificantFlag() {
		return acknowledgementFieldSignificantFlag;
	}

	public void setAcknowledgementFieldSignificantFlag(Attribute acknowledgementFieldSignificantFlag) {
		this.acknowledgementFieldSignificantFlag = acknowledgementFieldSignificantFlag;
	}

	public Attribute getPushFunctionFlag() {
		return pushFunctionFlag;
	}

	public void setPushFunctionFlag(Attribute pushFunctionFlag) {
		this.pushFunctionFlag = pushFunctionFlag;
	}

	public Attribute getResetTheConnectionFlag() {
		return resetTheConnectionFlag;
	}

	public void setResetTheConnectionFlag(Attribute resetTheConnectionFlag) {
		this.resetTheConnectionFlag = resetTheConnectionFlag;
	}

	public Attribute getSynchronizeSequenceNumbersFlag() {
		return synchronizeSequenceNumbersFlag;
	}

	public void setSynchronizeSequenceNumbersFlag(Attribute synchronizeSequenceNumbersFlag) {
		this.synchronizeSequenceNumbersFlag = synchronizeSequenceNumbersFlag;
	}

	public Attribute getNoMoreDataFromSenderFlag() {
		return noMoreDataFromSenderFlag;
	}

	/**
	 * The parameter name differs from the field, but it is the same value.
	 */
	public void setNoMoreDataFromSenderFlag(Attribute finishFlag) {
		this.noMoreDataFromSenderFlag = finishFlag;
	}

	public Attribute getWindowSize() {
		return windowSize;
	}

	public void setWindowSize(Attribute windowSize) {
		this.windowSize = windowSize;
	}

	public Attribute getChecksum() {
		return checksum;
	}

	public void setChecksum(Attribute checksum) {
		this.checksum = checksum;
	}

	public Attribute getUrgentPointer() {
		return urgentPointer;
	}

	public void setUrgentPointer(Attribute urgentPointer) {
		this.urgentPointer = urgentPointer;
	}

	public Attribute getPayloadSize() {
		return payloadSize;
	}

	public void setPayloadSize(Attribute payloadSize) {
		this.payloadSize = payloadSize;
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

	public String getTCPTopLayer() {
		return TCPTopLayer;
	}

	public void setTCPTopLayer(String tCPTopLayer) {
		TCPTopLayer = tCPTopLayer;
	}

	/**
	 * Lists every field, the nested SIP packet included, so the output can be long.
	 */
	@Override
	public String toString() {
		return "TCPPacket [TCPTopLayer=" + TCPTopLayer + ", sourcePort=" + sourcePort + ", destinationPort="
				+ destinationPort + ", sequenceNumber=" + sequenceNumber + ", acknowledgementNumber="
				+ acknowledgementNumber + ", dataOffset=" + dataOffset + ", headerlength=" + headerlength
				+ ", reserved=" + reserved + ", controlBitFlags=" + controlBitFlags
				+ ", urgentPointerFieldSignificantFlag=" + urgentPointerFieldSignificantFlag
				+ ", acknowledgementFieldSignificantFlag=" + acknowledgementFieldSignificantFlag + ", pushFunctionFlag="
				+ pushFunctionFlag + ", resetTheConnectionFlag=" + resetTheConnectionFlag
				+ ", synchronizeSequenceNumbersFlag=" + synchronizeSequenceNumbersFlag + ", noMoreDataFromSenderFlag="
				+ noMoreDataFromSenderFlag + ", windowSize=" + windowSize + ", checksum=" + checksum
				+ ", urgentPointer=" + urgentPointer + ", payloadSize=" + payloadSize + ", applicationLayerProtocol="
				+ applicationLayerProtocol + ", error=" + error + ", SIP=" + SIP + "]";
	}

}
