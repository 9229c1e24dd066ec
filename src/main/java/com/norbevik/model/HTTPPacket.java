/*
 * Mutable holder for one HTTP message: its method, an insertion-ordered header map, an untyped
 * body, a set of header names and an error string, filled through setters and serialized by
 * Jackson with null or empty members left out.
 */
package com.norbevik.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.LinkedHashMap;
import java.util.Set;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class HTTPPacket {
	private String Method;
	/**
	 * LinkedHashMap keeps headers in the order they were put in, and both the JSON output and
	 * toString follow that order.
	 */
	private LinkedHashMap<String, Object> Headers;
	private Object Body;
	private Set<String> NonCoreHeaders;
	private String Error;

	public String getMethod() {
		return Method;
	}

	public void setMethod(String method) {
		Method = method;
	}

	public Object getBody() {
		return Body;
	}

	public void setBody(Object body) {
		Body = body;
	}

	public Set<String> getNonCoreHeaders() {
		return NonCoreHeaders;
	}

	public void setNonCoreHeaders(Set<String> nonCoreHeaders) {
		NonCoreHeaders = nonCoreHeaders;
	}

	public String getError() {
		return Error;
	}

	public void setError(String error) {
		Error = error;
	}

	public LinkedHashMap<String, Object> getHeaders() {
		return Headers;
	}

	public void setHeaders(LinkedHashMap<String, Object> headers) {
		Headers = headers;
	}

	@Override
	public String toString() {
		return "HTTPPacket [Method=" + Method + ", Headers=" + Headers + ", Body=" + Body + ", NonCoreHeaders="
				+ NonCoreHeaders + ", Error=" + Error + "]";
	}

}
