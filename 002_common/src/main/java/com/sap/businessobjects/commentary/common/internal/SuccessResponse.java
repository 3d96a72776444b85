package com.sap.businessobjects.commentary.common.internal;

import com.sap.businessobjects.commentary.common.ICommentResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SuccessResponse is the base class encapsulating success response.
 */
public abstract class  SuccessResponse extends DefaultCommentResponse 
{
	/*
	 * Creates SuccessResponse object with status code 0 and description "success".
	 * @param <code>_responseType<code>
	 */
	public SuccessResponse(ICommentResponse.CommentResponseType _responseType)
	{
		// Every success response built here has status 0, while an ErrorResponse built from a
		// string code has -1.
		super(0, "success", _responseType);	
	}
	
	/*
	 * Creates SuccessResponse object from JSONObject representing json response.
	 * @param <code>jsonObj<code>
	 */
	protected SuccessResponse(JSONObject jsonObj) throws JSONException
	{
		// Status, description and type come from the json instead.
		super(jsonObj);
	}	
}
