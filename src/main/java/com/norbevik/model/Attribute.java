package com.norbevik.model;

import java.util.HexFormat;

/**
 * One header value held in hexadecimal, decimal and binary form, each worked out from the base it
 * was given in. A value that is not valid in that base throws an IllegalArgumentException.
 */
public class Attribute {
	private String hexadecimal;
	private long decimal;
	/**
	 * From a hexadecimal value, four binary digits per hex digit, leading zeros kept.
	 */
	private String binary;

	/**
	 * Only the HEXADECIMAL case pads binary; a DECIMAL or binary input keeps no leading zeros, so
	 * binary of DECIMAL "5" is "101".
	 */
	public Attribute(Base base, String value) {
		switch (base) {
		case HEXADECIMAL:
			decimal = HexFormat.fromHexDigitsToLong(value);
			hexadecimal = value;
			// For example "0A" gives decimal 10 and binary "00001010", eight digits for two hex
			// digits.
			binary = String.format("%" + 4 * value.length() + "s", Long.toBinaryString(decimal)).replace(' ', '0');
			break;
		case DECIMAL:
			decimal = Long.parseLong(value);
			hexadecimal = Long.toHexString(decimal).toUpperCase();
			binary = Long.toBinaryString(decimal);
			break;
		default:
			// NumberFormatException is an IllegalArgumentException, so AttributeValidator.get
			// catches this too.
			if (!value.matches(base == Base.BIT ? "[01]" : "[01]+"))
				throw new NumberFormatException(value + " is not " + base);
			decimal = Long.parseLong(value, 2);
			hexadecimal = Long.toHexString(decimal).toUpperCase();
			binary = value;
		}
	}

	public String getHexadecimal() {
		return hexadecimal;
	}

	public long getDecimal() {
		return decimal;
	}

	public String getBinary() {
		return binary;
	}

	@Override
	public String toString() {
		return "Attribute [hexadecimal=" + hexadecimal + ", decimal=" + decimal + ", binary=" + binary + "]";
	}

}
