package com.norbevik.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.LinkedHashMap;

/**
 * A SIP message in the form of HTTPPacket: Method for a request, Status for a response.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class SIPPacket {
	private String Method;
	/**
	 * The response's code and reason phrase, for example "200 OK".
	 */
	private String Status;
	/**
	 * A LinkedHashMap, so headers are serialized in the order they were put in.
	 */
	private LinkedHashMap<String, Object> Headers;
	private Object Body;
	/**
	 * When set, it names why the message could not be read.
	 */
	private String Error;

	public String getMethod() {
		return Method;
	}

	public void setMethod(String method) {
		Method = method;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public LinkedHashMap<String, Object> getHeaders() {
		return Headers;
	}

	public void setHeaders(LinkedHashMap<String, Object> headers) {
		Headers = headers;
	}

	public Object getBody() {
		return Body;
	}

	public void setBody(Object body) {
		Body = body;
	}

	public String getError() {
		return Error;
	}

	public void setError(String error) {
		Error = error;
	}

	@Override
	public String toString() {
		return "SIPPacket [Method=" + Method + ", Status=" + Status + ", Headers=" + Headers + ", Body=" + Body
				+ ", Error=" + Error + "]";
	}

}
