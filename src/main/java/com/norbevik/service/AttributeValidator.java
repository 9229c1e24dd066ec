package com.norbevik.service;

import com.norbevik.customError.CustomException;
import com.norbevik.model.Attribute;
import com.norbevik.model.Base;

/**
 * Turns range and base failures into CustomException naming the field, so verifiers can put the
 * message in their error text.
 */
public class AttributeValidator
{
	/**
	 * Returns data.substring(start, end), or throws naming the field when that range is not inside
	 * the data.
	 */
	public static String validate(String data, int start, int end, String name) throws CustomException
	{
		// start equal to end passes and returns an empty string.
		if (data == null || start < 0 || start > end || end > data.length())
		{
			throw new CustomException(name + " not present");
		}
		
		return data.substring(start, end);
	}
	
	/**
	 * Makes the Attribute of data.substring(start, end) read in the given base; a value that is not
	 * valid in that base throws naming the field.
	 */
	public static Attribute get(Base base, String data, int start, int end, String name) throws CustomException
	{
		String value = validate(data, start, end, name);
		
		try
		{
			return new Attribute(base, value);
		}
		catch (IllegalArgumentException e)
		{
			// The message names the field and the value that failed, for example "Protocol ZZ not
			// valid".
			throw new CustomException(name + " " + value + " not valid");
		}
	}
}
