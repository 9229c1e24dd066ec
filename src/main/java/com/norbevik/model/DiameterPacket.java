/*
 * Holds one Diameter message as DiameterProtocol.verifyDiameterProtocol fills it. Each header
 * field is an Attribute cut from the hex at a fixed offset, the four command flags are BIT
 * Attributes taken from the binary form of commandFlags, and the AVPs are ordered maps. A message
 * that fails holds only error, and with NON_EMPTY Jackson then writes just that field.
 */
package com.norbevik.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * One Diameter message (RFC 6733): the header values as Attributes and its AVPs in order.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class DiameterPacket {
	/**
	 * Two hex digits; the reader keeps the packet only when this reads as 1, and any other value
	 * leaves an error-only packet.
	 */
	private Attribute version;
	/**
	 * Length of the whole message in bytes, header and AVPs included.
	 */
	private Attribute messageLength;
	/**
	 * Two hex digits whose binary form is padded to eight digits, so "C0" gives "11000000": R 1, P
	 * 1, E 0, T 0.
	 */
	private Attribute commandFlags;
	/**
	 * Each flag holds decimal 0 or 1, since a BIT Attribute accepts exactly one binary digit.
	 */
	private Attribute requestFlag;
	private Attribute proxiableFlag;
	private Attribute errorFlag;
	private Attribute potentiallyRetransmittedFlag;
	/**
	 * Six hex digits, the three bytes after the flags; applicationId and both identifiers that
	 * follow are eight digits each.
	 */
	private Attribute commandCode;
	private Attribute applicationId;
	private Attribute hopByHopIdentifier;
	private Attribute endToEndIdentifier;
	/**
	 * Each AVP as an ordered map of code, V, M and P flags, length, vendorId when V is set, and data
	 * as hex.
	 */
	private List<LinkedHashMap<String, Object>> AVPs;
	/**
	 * Starts with "Diameter Malformed Packet - " and the reason; when it is set, every other field
	 * is null.
	 */
	private String error;

	public Attribute getVersion() {
		return version;
	}

	public void setVersion(Attribute version) {
		this.version = version;
	}

	public Attribute getMessageLength() {
		return messageLength;
	}

	public void setMessageLength(Attribute messageLength) {
		this.messageLength = messageLength;
	}

	public Attribute getCommandFlags() {
		return commandFlags;
	}

	public void setCommandFlags(Attribute commandFlags) {
		this.commandFlags = commandFlags;
	}

	public Attribute getRequestFlag() {
		return requestFlag;
	}

	public void setRequestFlag(Attribute requestFlag) {
		this.requestFlag = requestFlag;
	}

	public Attribute getProxiableFlag() {
		return proxiableFlag;
	}

	public void setProxiableFlag(Attribute proxiableFlag) {
		this.proxiableFlag = proxiableFlag;
	}

	public Attribute getErrorFlag() {
		return errorFlag;
	}

	public void setErrorFlag(Attribute errorFlag) {
		this.errorFlag = errorFlag;
	}

	public Attribute getPotentiallyRetransmittedFlag() {
		return potentiallyRetransmittedFlag;
	}

	public void setPotentiallyRetransmittedFlag(Attribute potentiallyRetransmittedFlag) {
		this.potentiallyRetransmittedFlag = potentiallyRetransmittedFlag;
	}

	public Attribute getCommandCode() {
		return commandCode;
	}

	public void setCommandCode(Attribute commandCode) {
		this.commandCode = commandCode;
	}

	public Attribute getApplicationId() {
		return applicationId;
	}

	public void setApplicationId(Attribute applicationId) {
		this.applicationId = applicationId;
	}

	public Attribute getHopByHopIdentifier() {
		return hopByHopIdentifier;
	}

	public void setHopByHopIdentifier(Attribute hopByHopIdentifier) {
		this.hopByHopIdentifier = hopByHopIdentifier;
	}

	public Attribute getEndToEndIdentifier() {
		return endToEndIdentifier;
	}

	public void setEndToEndIdentifier(Attribute endToEndIdentifier) {
		this.endToEndIdentifier = endToEndIdentifier;
	}

	public List<LinkedHashMap<String, Object>> getAVPs() {
		return AVPs;
	}

	/**
	 * The reader sets an empty list for a message with no AVPs, and NON_EMPTY leaves such a list
	 * out of the JSON.
	 */
	public void setAVPs(List<LinkedHashMap<String, Object>> aVPs) {
		AVPs = aVPs;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	@Override
	public String toString() {
		return "DiameterPacket [version=" + version + ", messageLength=" + messageLength + ", commandFlags="
				+ commandFlags + ", requestFlag=" + requestFlag + ", proxiableFlag=" + proxiableFlag + ", errorFlag="
				+ errorFlag + ", potentiallyRetransmittedFlag=" + potentiallyRetransmittedFlag + ", commandCode="
				+ commandCode + ", applicationId=" + applicationId + ", hopByHopIdentifier=" + hopByHopIdentifier
				+ ", endToEndIdentifier=" + endToEndIdentifier + ", AVPs=" + AVPs + ", error=" + error + "]";
	}

}
