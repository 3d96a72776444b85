package com.sap.businessobjects.commentary.common.internal;

import com.sap.businessobjects.commentary.common.ICommentResponse;

import org.json.JSONException;
import org.json.JSONObject;

/** ModifyCommentSuccessResponse class is used to encapsulate success response for a modify comment call.
 * 
 */
public class ModifyCommentSuccessResponse extends SuccessResponse 
{

	/**
	 * Creates instance of ModifyCommentSuccessResponse class after parsing the json string.
	 * 
	 * @param <code>jsonResponse<code> String containing json response for the modify comment call.
	 * @throws <code>JSONException<code>
	 */
	public ModifyCommentSuccessResponse(String jsonResponse) throws JSONException
	{
		// The string is parsed once and passed to the JSONObject constructor, so malformed input
		// throws JSONException before any field is set.
		this(new JSONObject(jsonResponse));
	}
	
	/*
	 * Creates instance of ModifyCommentSuccessResponse class from the parsed json response.
	 * 
	 * @param <code>jsonObj<code> JSONObject containing json response for the modify comment call.
	 * @throws <code>JSONException<code>
	 */	
	protected ModifyCommentSuccessResponse(JSONObject jsonObj) throws JSONException
	{
		super(jsonObj);
	}
	
	/*
	 * Creates instance of ModifyCommentSuccessResponse object when the modify comment call is successful.
	 * 
	 */
	public ModifyCommentSuccessResponse()
	{
		// Status code 0 and "success" come from SuccessResponse; only the response type is
		// specific here.
		super(ICommentResponse.CommentResponseType.ModifyCommentSuccessResponseType);
	}
}
