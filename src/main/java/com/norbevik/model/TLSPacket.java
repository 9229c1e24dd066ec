/*
 * Mutable holder for one TLS record: its content type, version and length as strings, and one slot
 * each for handshake, application data, heartbeat, alert and cipher-spec contents, plus an error
 * string. Setters store values as given, and Jackson serializes only non-null, non-empty members,
 * so the JSON shows only the slots that were filled.
 */
package com.norbevik.model;

import com.fasterxml.jackson.annotation.JsonInclude;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TLSPacket {
	private String contentType;
	private String version;
	/**
	 * Length is a string, not a number, so any arithmetic on it means parsing it first.
	 */
	private String length;
	private String handshakeType;
	/**
	 * handshakeProtocol and heartbeatMessage are typed Object, so whatever structure a producer
	 * sets, such as a map or a nested bean, is serialized however Jackson handles that runtime
	 * type.
	 */
	private Object handshakeProtocol;
	private String encryptedApplicationData;
	private Object heartbeatMessage;
	private String alertMessage;
	private String cipherSpecMessage;
	private String error;

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getLength() {
		return length;
	}

	public void setLength(String length) {
		this.length = length;
	}

	public String getHandshakeType() {
		return handshakeType;
	}

	public void setHandshakeType(String handshakeType) {
		this.handshakeType = handshakeType;
	}

	public Object getHandshakeProtocol() {
		return handshakeProtocol;
	}

	public void setHandshakeProtocol(Object handshakeProtocol) {
		this.handshakeProtocol = handshakeProtocol;
	}

	public String getEncryptedApplicationData() {
		return encryptedApplicationData;
	}

	public void setEncryptedApplicationData(String encryptedApplicationData) {
		this.encryptedApplicationData = encryptedApplicationData;
	}

	public Object getHeartbeatMessage() {
		return heartbeatMessage;
	}

	public void setHeartbeatMessage(Object heartbeatMessage) {
		this.heartbeatMessage = heartbeatMessage;
	}

	public String getCipherSpecMessage() {
		return cipherSpecMessage;
	}

	public void setCipherSpecMessage(String cipherSpecMessage) {
		this.cipherSpecMessage = cipherSpecMessage;
	}

	public String getAlertMessage() {
		return alertMessage;
	}

	public void setAlertMessage(String alertMessage) {
		this.alertMessage = alertMessage;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	@Override
	public String toString() {
		// Lists every field even when it is null, unlike the JSON output, which drops null and
		// empty members.
		return "TLSPacket [contentType=" + contentType + ", version=" + version + ", length=" + length
				+ ", handshakeType=" + handshakeType + ", handshakeProtocol=" + handshakeProtocol
				+ ", encryptedApplicationData=" + encryptedApplicationData + ", heartbeatMessage=" + heartbeatMessage
				+ ", alertMessage=" + alertMessage + ", cipherSpecMessage=" + cipherSpecMessage + ", error=" + error
				+ "]";
	}

}
