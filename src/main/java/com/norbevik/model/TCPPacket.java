/*
 * Mutable data holder for one TCP segment: fields named after TCP header items, a few descriptive
 * strings, and whatever application-layer messages were parsed from its payload. Callers fill it
 * through setters, then read it back or hand it to Jackson for JSON output. Header items are typed
 * Attribute, while the protocol names and error are plain strings. Child packets hang off it as
 * one SIP and one HTTP object plus lists for FTP, SMTP, TLS and Diameter. No method validates or
 * cross-links fields, so keeping them consistent is up to whoever fills the object.
 */
package com.norbevik.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

/**
 * Jackson leaves out null fields and empty strings or lists when serializing, so a segment with no
 * FTP messages has no FTP key at all, and an empty-string error is dropped just like a null one.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TCPPacket {

	/**
	 * Stored separately from applicationLayerProtocol and secureSocketsLayer; no method here
	 * derives one from another.
	 */
	private String TCPTopLayer;
	/**
	 * Every header item from here through payloadSize is an Attribute reference held exactly as
	 * given; a null one is omitted from the JSON and printed as null by toString.
	 */
	private Attribute sourcePort;
	private Attribute destinationPort;
	private Attribute sequenceNumber;
	private Attribute acknowledgementNumber;
	private Attribute dataOffset;
	private Attribute headerlength;
	private Attribute reserved;
	/**
	 * The combined flags field and the six single-flag fields below are independent: setting one
	 * never updates the others, so the producer has to set each of them itself if they are meant
	 * to agree.
	 */
	private Attribute controlBitFlags;
	private Attribute urgentPointerFieldSignificantFlag;
	private Attribute acknowledgementFieldSignificantFlag;
	private Attribute pushFunctionFlag;
	private Attribute resetTheConnectionFlag;
	private Attribute synchronizeSequenceNumbersFlag;
	private Attribute noMoreDataFromSenderFlag;
	private Attribute windowSize;
	private Attribute checksum;
	private Attribute urgentPointer;
	private Attribute payloadSize;
	/**
	 * Plain strings rather than Attribute; an empty string is dropped from the JSON the same way
	 * null is.
	 */
	private String applicationLayerProtocol;
	private String secureSocketsLayer;
	private String error;
	/**
	 * SIP and HTTP hold at most one message each, while FTP, SMTP, TLS and Diameter below are
	 * lists that can carry several messages from the same segment.
	 */
	private SIPPacket SIP;
	private List<FTPPacket> FTP;
	private List<SMTPPacket> SMTP;
	private List<TLSPacket> TLS;
	private HTTPPacket HTTP;
	private List<DiameterPacket> Diameter;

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

	public void setNoMoreDataFromSenderFlag(Attribute noMoreDataFromSenderFlag) {
		this.noMoreDataFromSenderFlag = noMoreDataFromSenderFlag;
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

	public String getSecureSocketsLayer() {
		return secureSocketsLayer;
	}

	public void setSecureSocketsLayer(String secureSocketsLayer) {
		this.secureSocketsLayer = secureSocketsLayer;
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
	 * Returns the stored list itself, not a copy, so appending to it changes this packet and its
	 * next JSON output.
	 */
	public List<FTPPacket> getFTP() {
		return FTP;
	}

	/**
	 * Keeps the caller's list reference, so later changes the caller makes to that list show up in
	 * this packet.
	 */
	public void setFTP(List<FTPPacket> fTP) {
		FTP = fTP;
	}

	public List<TLSPacket> getTLS() {
		return TLS;
	}

	public void setTLS(List<TLSPacket> tLS) {
		TLS = tLS;
	}

	public List<SMTPPacket> getSMTP() {
		return SMTP;
	}

	public void setSMTP(List<SMTPPacket> sMTP) {
		SMTP = sMTP;
	}

	public HTTPPacket getHTTP() {
		return HTTP;
	}

	public void setHTTP(HTTPPacket hTTP) {
		HTTP = hTTP;
	}

	public List<DiameterPacket> getDiameter() {
		return Diameter;
	}

	public void setDiameter(List<DiameterPacket> diameter) {
		Diameter = diameter;
	}

	@Override
	public String toString() {
		// Concatenates every field in declaration order, using each nested packet's own toString,
		// so null fields appear as the text null; unlike the JSON form, nothing is omitted here.
		return "TCPPacket [TCPTopLayer=" + TCPTopLayer + ", sourcePort=" + sourcePort + ", destinationPort="
				+ destinationPort + ", sequenceNumber=" + sequenceNumber + ", acknowledgementNumber="
				+ acknowledgementNumber + ", dataOffset=" + dataOffset + ", headerlength=" + headerlength + ", reserved="
				+ reserved + ", controlBitFlags=" + controlBitFlags + ", urgentPointerFieldSignificantFlag="
				+ urgentPointerFieldSignificantFlag + ", acknowledgementFieldSignificantFlag="
				+ acknowledgementFieldSignificantFlag + ", pushFunctionFlag=" + pushFunctionFlag
				+ ", resetTheConnectionFlag=" + resetTheConnectionFlag + ", synchronizeSequenceNumbersFlag="
				+ synchronizeSequenceNumbersFlag + ", noMoreDataFromSenderFlag=" + noMoreDataFromSenderFlag
				+ ", windowSize=" + windowSize + ", checksum=" + checksum + ", urgentPointer=" + urgentPointer
				+ ", payloadSize=" + payloadSize + ", applicationLayerProtocol=" + applicationLayerProtocol
				+ ", secureSocketsLayer=" + secureSocketsLayer + ", error=" + error + ", SIP=" + SIP + ", FTP=" + FTP
				+ ", SMTP=" + SMTP + ", TLS=" + TLS + ", HTTP=" + HTTP + ", Diameter=" + Diameter + "]";
	}

}
