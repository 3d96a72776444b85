/*
 * Combines two filters with an and/or conjunction. The JSON constructor parses each side through
 * CommentFilter.makeFilter, so either side may itself be compound. toJSONObject writes the same
 * keys back, recursing into both sides.
 */
package com.sap.businessobjects.commentary.common;

import org.json.JSONException;
import org.json.JSONObject;

public class CompoundFilter extends CommentFilter {
	
	/**
	 * Enumeration class for conjunction
	 */
	public enum Conjunction {
		and,
		or
	}
	public CommentFilter filter1 = null;
	public CommentFilter filter2 = null;
	public Conjunction conjunction = null;
	
	public CompoundFilter(CommentFilter cf1, CommentFilter cf2, Conjunction c) {
		filter1 = cf1;
		filter2 = cf2;
		conjunction = c;
	}

	public CompoundFilter(JSONObject jsonObj) throws JSONException, CommentaryException {
		
		// Both nested filters are parsed before the conjunction is checked, so a bad nested filter
		// fails first with its own CommentaryException.
		filter1 = CommentFilter.makeFilter(jsonObj.getString(KEY_FILTER_1));
		filter2 = CommentFilter.makeFilter(jsonObj.getString(KEY_FILTER_2));
		
		try{
			// valueOf is case-sensitive, so only "and" or "or" match. "AND" becomes CMNTRY 019
			// naming the bad value.
			conjunction = Conjunction.valueOf(jsonObj.getString(KEY_CONJUNCTION));
		}catch(IllegalArgumentException e){
			throw CommentaryException.makeInvalidArgumentException(jsonObj.getString(KEY_CONJUNCTION));
		}
	}
	
	@Override
	public JSONObject toJSONObject() throws JSONException
	{
		JSONObject jsonObj = new JSONObject();
		jsonObj.put(KEY_FILTER_1, filter1.toJSONObject()); 
		jsonObj.put(KEY_CONJUNCTION, conjunction);
		jsonObj.put(KEY_FILTER_2, filter2.toJSONObject());
		jsonObj.put(KEY_TYPE, FILTER_TYPE_COMPOUND);
		return jsonObj;
	}

}
