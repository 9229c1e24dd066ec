package com.norbevik.customError;

/**
 * Raised when a field cannot be read from a packet; the message names the field and why.
 */
public class CustomException extends Exception {
	/**
	 * Exception is Serializable, so this subclass fixes its serial version.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Verifiers append this message after "Malformed Packet - " in their error text.
	 */
	public CustomException(String message) {
		super(message);
	}
}
