package com.sap.businessobjects.commentary.common;

import java.util.HashMap;

/**
 * Exception class for the commentary service
 */
public class CommentaryException extends Exception
{

	// Error Code
	public String errorCode;
	// Error Description
	public String errorDesc;

	// read-only HashMap : Error ID => Error Description
	private static final HashMap<String, String> errorMap;

	// The map entries will be static so that it can be made only once. When the
	// different exceptions are created
	// only the value of the parameter will be changing.
	static
	{
		// Map to hold the error codes and error description.

		errorMap = new HashMap<String, String>();
		// Each code here must match the literal passed by its factory below. A key missing from
		// this map gives a null format, and String.format then throws NullPointerException.
		errorMap.put("CMNTRY 018", "Invalid JSON/JSON keys, %s");

		errorMap.put("CMNTRY 019", "Invalid attribute/attribute value: %s");

		errorMap.put("CMNTRY 020", "Not a valid filter type: %s");

		errorMap.put("CMNTRY 021", "Not a valid value: %s");

		errorMap.put("CMNTRY 022", "Not found: %s");
		
		errorMap.put("CMNTRY 023", "Commentary not supported with the DB: %s");
	}

	/**
	 * @param errCode
	 *            Error code
	 * @param desc
	 *            Error message
	 */
	public CommentaryException(String errCode, String desc)
	{
		// The message reads, for example, "CMNTRY 020 - Not a valid filter type: foo". The code
		// and the formatted text are also kept in the public fields.
		super(errCode + " - " + desc);
		errorCode = errCode;
		errorDesc = desc;
	}

	/**
	 * Static function for creating exception instances for the failed operation due to illegal JSON 
	 * 
	 * @param msg either fail json or key names
	 * @return CommentaryException
	 */
	public static CommentaryException makeInvalidJSONExcpetion(String msg)
	{
		// A null msg is formatted by %s as the text "null".
		String tempErrorDesc = errorMap.get("CMNTRY 018");
		return new CommentaryException("CMNTRY 018", String.format(tempErrorDesc, msg));
	}
	
	/**
	 * Static function for creating exception instances for the failed operation due to invalid value of argument
	 * 
	 * @param attrID the invalid attribute or attribute value
	 * @return CommentaryException
	 */
	public static CommentaryException makeInvalidArgumentException(String attrID)
	{
		// Used when an enum name does not match, e.g. conjunction "AND" or operator "GT".
		String tempErrorDesc = errorMap.get("CMNTRY 019");
		return new CommentaryException("CMNTRY 019", String.format(tempErrorDesc, attrID));
	}
	
	/**
	 * Static function for creating exception instances for the failed operation due to invalid filter type
	 * 
	 * @param filterType the invalid filter type
	 * @return CommentaryException
	 */
	public static CommentaryException makeInvalidFilterTypeException(String filterType)
	{
		String tempErrorDesc = errorMap.get("CMNTRY 020");
		return new CommentaryException("CMNTRY 020", String.format(tempErrorDesc, filterType));
	}
	
	/**
	 * @param value invalid JSON key or Value
	 * @return CommentaryException
	 */
	public static CommentaryException makeInvalidValueException(String value)
	{
		String tempErrorDesc = errorMap.get("CMNTRY 021");
		return new CommentaryException("CMNTRY 021", String.format(tempErrorDesc, value));
	}
	
	/**
	 * @param args not found entity
	 * @return CommentaryException
	 */
	public static CommentaryException makeNotFoundException(String args)
	{
		String tempErrorDesc = errorMap.get("CMNTRY 022");
		return new CommentaryException("CMNTRY 022", String.format(tempErrorDesc, args));
	}
	
	/**
	 * @param dbName name of the database
	 * @return CommentaryException
	 */
	public static CommentaryException makeDBSupportException(String dbName)
	{
		String tempErrorDesc = errorMap.get("CMNTRY 023");
		return new CommentaryException("CMNTRY 023", String.format(tempErrorDesc, dbName));
	}
}
