package com.sap.businessobjects.commentary.common.internal;

import com.sap.businessobjects.commentary.common.ICommentResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  HideCommentSuccessResponse class is used to encapsulate success response for a hide comment call.
 * 
 */
public class HideCommentSuccessResponse extends SuccessResponse
{
	/**
	 * Creates instance of HideCommentSuccessResponse class after parsing the json string.
	 * 
	 * @param <code>jsonResponse<code> String containing json response for the hide comment call.
	 * @throws <code>JSONException<code>
	 */
	public HideCommentSuccessResponse(String jsonResponse) throws JSONException
	{
		// The string is parsed once and passed to the JSONObject constructor, so malformed input
		// throws JSONException.
		this(new JSONObject(jsonResponse));
	}
	
	/*
	 * Creates instance of HideCommentSuccessResponse class from the parsed json response.
	 * 
	 * @param <code>jsonObj<code> JSONObject containing json response for the hide comment call.
	 * @throws <code>JSONException<code>
	 */
	protected HideCommentSuccessResponse(JSONObject jsonObj) throws JSONException
	{
		super(jsonObj);
	}
	
	/*
	 * Creates instance of HideCommentSuccessResponse object when the hide comment call is successful.
	 * 
	 */
	public HideCommentSuccessResponse()
	{
		// Status code 0 and "success" come from SuccessResponse; only the response type is
		// specific here.
		super(ICommentResponse.CommentResponseType.HideCommentSuccessResponseType);
	}
}
