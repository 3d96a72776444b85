package com.sap.businessobjects.commentary.common;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One comparison of a time attribute against a numeric value.
 */
public class SimpleFilter extends CommentFilter {

	/**
	 * Enumeration class for filter attributes
	 */
	public enum FilterAttribute {
		CREATION_TIME, LAST_MODIFIED_TIME
	}

	/**
	 * Enumeration class for filter operator.
	 */
	public enum FilterOperator {
		gt, lt, lteq, gteq
	}
	
	public String filterValue;
	public FilterAttribute filterAttribute;
	public FilterOperator filterOperator;
	
	
	/**
	 *  Creates a new simple filter object for filtering on comment relational database.
	 * <p>
	 * Ex: call the constructor with the value of each parameter specified, and
	 * then call query to get all the records that match the filter
	 * condition(s). No verification for the validity of the
	 * filter parameters is done here.
	 * </p>
	 * 
	 * @param attribute
	 *            filtering attribute
	 * @param operator
	 *            operator to use for filtering
	 * @param value
	 *            the value that filter attribute will be compared against
	 */
	public SimpleFilter(FilterAttribute attribute, FilterOperator operator, String value) {

		filterAttribute = attribute;
		filterOperator = operator;
		filterValue = value;
	}
	
	/**
	 * This constructor to make a simple filter from JSON object
	 * @param jsonObj input JSON
	 */
	public SimpleFilter(JSONObject jsonObj) throws CommentaryException, JSONException {

		try{
			// The name must match a constant exactly, CREATION_TIME or LAST_MODIFIED_TIME. A
			// missing key throws JSONException rather than CommentaryException.
			filterAttribute = FilterAttribute.valueOf(jsonObj.getString(KEY_PARAM));
		}catch(IllegalArgumentException e){
			throw CommentaryException.makeInvalidArgumentException(jsonObj.getString(KEY_PARAM));
		}
		
		try{
			// Operators are lowercase gt, lt, lteq or gteq. "GT" or ">" give CMNTRY 019.
			filterOperator = FilterOperator.valueOf(jsonObj.getString(KEY_OPERATOR));
		}catch(IllegalArgumentException e){
			throw CommentaryException.makeInvalidArgumentException(jsonObj.getString(KEY_OPERATOR));
		}
		
		String value = jsonObj.getString(KEY_VALUE);
		try{
			// This relies on the enum names equalling the FILTER_PARAM_* strings. Any attribute
			// added without a branch here has every value rejected as CMNTRY 021.
			if (filterAttribute.name().equals(FILTER_PARAM_CREATION_TIME) || filterAttribute.name().equals(FILTER_PARAM_LAST_MODIFIED_TIME)){
				// time values must be numeric
				Long.parseLong(value);
				// The value is parsed only to validate it and is kept as the original string, e.g.
				// "1700000000000". "12.5", "" or anything beyond the long range is rejected.
				filterValue = value;
			}else{
				throw CommentaryException.makeInvalidValueException(value);
			}
		} catch (NumberFormatException e){
			throw CommentaryException.makeInvalidValueException(value);
		}
	}

	/**
	 * This constructor makes the filter from jsonString
	 * @param jsonString
	 * @throws JSONException
	 * @throws CommentaryException
	 */
	public SimpleFilter(String jsonString) throws JSONException,
			CommentaryException {
		// Unlike CommentFilter.makeFilter, malformed JSON here escapes as a raw JSONException.
		this(new JSONObject(jsonString));
	}
	
	@Override
	public JSONObject toJSONObject() throws JSONException
	{
		JSONObject jsonObject = new JSONObject();
		jsonObject.put(KEY_PARAM, filterAttribute);
		jsonObject.put(KEY_OPERATOR, filterOperator);
		jsonObject.put(KEY_VALUE, filterValue);
		jsonObject.put(KEY_TYPE, FILTER_TYPE_SIMPLE);
		return jsonObject;
	}
}
