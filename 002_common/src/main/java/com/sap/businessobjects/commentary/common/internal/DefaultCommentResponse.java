/*
 * Base response holding a status code, description and response type, written to and read from
 * JSON with the type as an enum ordinal. Subclasses extend the protected toJSON(JSONObject) to add
 * fields, while toJSON() and toString() wrap it.
 */
package com.sap.businessobjects.commentary.common.internal;

import com.businessobjects.foundation.logging.ILogger;
import com.businessobjects.foundation.logging.LoggerManager;
import com.sap.businessobjects.commentary.common.ICommentResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class DefaultCommentResponse implements ICommentResponse {

	public int statusCode;
	public String description;
	public CommentResponseType responseType;

	private static final ILogger logger = LoggerManager.getLogger(DefaultCommentResponse.class.getName());

	public DefaultCommentResponse() {
		this.responseType = CommentResponseType.InvalidCommentResponseType ;		
	}

	public String toString() {
		try {
			return this.toJSON();
		} catch (Exception e) {
			logger.error(" JSON to String conversion failed." + e.getMessage());
			// Object.toString is returned if serialization fails, so the error is logged instead
			// of thrown.
			return super.toString();
		}
	}

	protected DefaultCommentResponse(JSONObject jsonObj) throws JSONException {
		// All three keys are required; a missing one throws JSONException, and an out-of-range
		// ordinal throws ArrayIndexOutOfBoundsException.
		this.statusCode = jsonObj.getInt("statusCode");
		this.description = jsonObj.getString("description");
		
		this.responseType = CommentResponseType.values()[jsonObj.getInt("responseType")];
	}

	public DefaultCommentResponse(int statusCode, String description , CommentResponseType responseType) {
		this.statusCode = statusCode;
		this.description = description;		
		this.responseType = responseType;		
	}
	
	public CommentResponseType getResponseType(){
		return responseType;
	}
	
	/**
	 * Sets the invalid type, as the no-argument constructor does.
	 */
	public DefaultCommentResponse(int statusCode, String description) {
		this.statusCode = statusCode;
		this.description = description;
		this.responseType = CommentResponseType.InvalidCommentResponseType;
	}

	public int getStatusCode() {
		return this.statusCode;
	}

	public String getDescription() {
		return this.description;
	}

	public String toJSON() throws JSONException {
		JSONObject obj = new JSONObject();
		this.toJSON(obj);
		return obj.toString();
	}

	protected void toJSON(JSONObject obj) throws JSONException {
		obj.put("statusCode", statusCode);
		obj.put("description", description);		
		// getResponseType() is used rather than the field, so a subclass override decides the
		// written type; a null type throws NullPointerException here.
		obj.put("responseType", getResponseType().ordinal());
	}
}
