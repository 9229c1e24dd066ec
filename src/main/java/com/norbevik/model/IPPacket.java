package com.norbevik.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * The decoded packet: IPv4 or IPv6 is set by the version digit, Error when it is neither.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class IPPacket {
	/**
	 * getBean sets only one of IPv4, IPv6 and Error.
	 */
	private IPv4Packet IPv4;
	private IPv6Packet IPv6;
	/**
	 * Starts with "IPPacket Malformed - "; CommonFunction keeps only the text before the hyphen.
	 */
	private String Error;

	public IPv4Packet getIPv4() {
		return IPv4;
	}

	public void setIPv4(IPv4Packet iPv4) {
		IPv4 = iPv4;
	}

	public IPv6Packet getIPv6() {
		return IPv6;
	}

	public void setIPv6(IPv6Packet iPv6) {
		IPv6 = iPv6;
	}

	public String getError() {
		return Error;
	}

	public void setError(String error) {
		Error = error;
	}

	@Override
	public String toString() {
		return "IPPacket [IPv4=" + IPv4 + ", IPv6=" + IPv6 + ", Error=" + Error + "]";
	}

}
