/*
 * Holds one comment qualifier, an attribute plus a string value, and converts it to and from JSON
 * under the keys "qualifierattribute" and "qualifiervalue".
 */
package com.sap.businessobjects.commentary.common;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentQualifier {
	
	public enum CommentQualifierAttribute {
		COMMENTQUALIFIERATTRIBUTE_TOP
	}

	public CommentQualifierAttribute attribute;
	
	public String value;

	public CommentQualifier(CommentQualifierAttribute attribute, String value) {
		this.attribute = attribute;
		this.value = value;
	}

	public CommentQualifier(JSONObject jsonObj) throws JSONException {
		// The attribute is stored as its enum ordinal. With one constant only 0 is valid, and any
		// other number throws ArrayIndexOutOfBoundsException rather than JSONException.
		attribute = CommentQualifierAttribute.values()[jsonObj.getInt("qualifierattribute")];
		value = jsonObj.getString("qualifiervalue");
	}

	public JSONObject toJSONObject() throws JSONException {
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("qualifierattribute", attribute.ordinal()); 
		jsonObj.put("qualifiervalue", value);
		return jsonObj;
	}
}
