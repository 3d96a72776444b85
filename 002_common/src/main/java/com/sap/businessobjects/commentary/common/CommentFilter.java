/*
 * Turns a JSON filter description into a filter object. makeFilter reads the "type" key and builds
 * a SimpleFilter or a CompoundFilter, and their constructors read the other keys named by the
 * constants here. A compound filter passes its two nested filters back to makeFilter, so nesting
 * recurses to any depth.
 */
package com.sap.businessobjects.commentary.common;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentFilter{
	
	public static final String KEY_CONJUNCTION = "conjunction";
	
	public static final String KEY_FILTER_1 = "filter1";
	
	public static final String KEY_FILTER_2 = "filter2";
	
	public static final String KEY_TYPE = "type";
	
	public static final String FILTER_TYPE_SIMPLE = "simple";
	
	public static final String FILTER_TYPE_COMPOUND = "compound";
	
	public static final String KEY_PARAM = "param";
	
	public static final String KEY_VALUE = "value";
	
	public static final String KEY_OPERATOR = "opr";
	
	public static final String FILTER_PARAM_CREATION_TIME= "CREATION_TIME";
	
	public static final String FILTER_PARAM_LAST_MODIFIED_TIME = "LAST_MODIFIED_TIME";
	
	public JSONObject toJSONObject() throws JSONException
	{
		return null;
	}
	
	/**
	 * This method makes filter from JSON String.
	 * 
	 * @param jsonString - input JSON string
	 */
	public static CommentFilter makeFilter(String jsonString) throws CommentaryException
	{
		CommentFilter filter = null;
		try
		{
			JSONObject jsonObj = new JSONObject(jsonString);

			if (jsonObj.get(KEY_TYPE).equals(FILTER_TYPE_SIMPLE))
			{
				filter = new SimpleFilter(jsonObj);
			} else if (jsonObj.get(KEY_TYPE).equals(FILTER_TYPE_COMPOUND))
			{
				filter = new CompoundFilter(jsonObj);
			}
			else
			{
				// Any other type value, for example "range", raises CMNTRY 020. That exception is
				// not a JSONException, so it passes the catch below unchanged.
				throw CommentaryException.makeInvalidFilterTypeException(jsonObj.getString(KEY_TYPE));
			}
			
		}
		catch (JSONException e)
		{
			// Malformed JSON or a missing key, whether here or inside either constructor, becomes
			// CMNTRY 018.
			throw CommentaryException.makeInvalidJSONExcpetion(e.getMessage());
		}
		return filter;
	}
	
}
