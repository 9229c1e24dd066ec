/*
 * Holds one line of an FTP payload as FTPPacketVerifier builds it from the five slots readLines
 * returns. The line is either a command with its argument, a reply code with its text, or an error
 * alone, and NON_EMPTY drops the unset fields.
 */
package com.norbevik.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * One FTP line: a command with its argument, or a reply with its code and text.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class FTPPacket {
	/**
	 * Upper-cased from the line; argument is everything after the first space, or null when there
	 * is none.
	 */
	private String command;
	private String argument;
	private String replyCode;
	/**
	 * Text after the fourth character, so "220 Service ready" gives "Service ready"; null for a
	 * bare code.
	 */
	private String replyText;
	private String error;

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public String getArgument() {
		return argument;
	}

	public void setArgument(String argument) {
		this.argument = argument;
	}

	public String getReplyCode() {
		return replyCode;
	}

	public void setReplyCode(String replyCode) {
		this.replyCode = replyCode;
	}

	public String getReplyText() {
		return replyText;
	}

	public void setReplyText(String replyText) {
		this.replyText = replyText;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	@Override
	public String toString() {
		return "FTPPacket [command=" + command + ", argument=" + argument + ", replyCode=" + replyCode
				+ ", replyText=" + replyText + ", error=" + error + "]";
	}

}
