package com.norbevik.model;

/**
 * The base a value is written in when an Attribute is made from it; BIT is a single binary digit.
 */
public enum Base {
	/**
	 * BIT takes exactly one binary digit, BINARY one or more; after that check Attribute treats
	 * both alike.
	 */
	HEXADECIMAL, DECIMAL, BINARY, BIT
}
