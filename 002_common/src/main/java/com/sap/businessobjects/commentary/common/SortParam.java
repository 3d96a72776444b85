/*
 * Holds a sort attribute and direction and converts them to and from JSON, storing each enum as
 * its ordinal under "sortattribute" and "sortorder".
 */
package com.sap.businessobjects.commentary.common;

import org.json.JSONException;
import org.json.JSONObject;

public class SortParam
{
	public enum SortAttribute
	{
		SORTATTRIBUTE_LASTMODIFIEDTIME,
		SORTATTRIBUTE_CREATIONTIME
	}

	public enum SortOrder
	{
		SORTORDER_ASCENDING,
		SORTORDER_DESCENDING
	}

	public SortAttribute attribute;
	public SortOrder sortOrder;  

	public SortParam(SortAttribute attribute, SortOrder sortOrder)
	{
		this.attribute = attribute;
		this.sortOrder = sortOrder;
	}

	public SortParam(JSONObject jsonObj) throws JSONException
	{
		// Ordinals map by declaration order, so sortattribute 1 with sortorder 0 gives creation
		// time ascending. Reordering the constants changes the meaning of stored JSON, and
		// out-of-range numbers throw ArrayIndexOutOfBoundsException.
		attribute = SortAttribute.values()[jsonObj.getInt("sortattribute")];
		sortOrder = SortOrder.values()[jsonObj.getInt("sortorder")];
	}

	public JSONObject toJSONObject() throws JSONException
	{
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("sortattribute", attribute.ordinal()); 
		jsonObj.put("sortorder", sortOrder.ordinal());
		return jsonObj;
	}
}
