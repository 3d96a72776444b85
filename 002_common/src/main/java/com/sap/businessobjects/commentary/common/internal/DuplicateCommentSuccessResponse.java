package com.sap.businessobjects.commentary.common.internal;

import com.sap.businessobjects.commentary.common.ICommentResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  DuplicateCommentSuccessResponse class is used to encapsulate success response for a duplicate comment call.
 * 
 */
public class DuplicateCommentSuccessResponse extends SuccessResponse
{
	/**
	 * Creates instance of DuplicateCommentSuccessResponse class after parsing the json string.
	 * 
	 * @param <code>jsonResponse<code> String containing json response for the duplicate comment call.
	 * @throws <code>JSONException<code>
	 */
	public DuplicateCommentSuccessResponse(String jsonResponse) throws JSONException
	{
		// The string is parsed once and passed to the JSONObject constructor, so malformed input
		// throws JSONException before any field is set.
		this(new JSONObject(jsonResponse));
	}
	
	/*
	 * Creates instance of DuplicateCommentSuccessResponse class from the parsed json response.
	 * 
	 * @param <code>jsonObj<code> JSONObject containing json response for the duplicate comment call.
	 * @throws <code>JSONException<code>
	 */
	protected DuplicateCommentSuccessResponse(JSONObject jsonObj) throws JSONException
	{
		super(jsonObj);
	}
	
	/*
	 * Creates instance of DuplicateCommentSuccessResponse object when the duplicate comment call is successful.
	 * 
	 */
	public DuplicateCommentSuccessResponse()
	{
		// Status code 0 and the "success" description come from SuccessResponse; only the response
		// type is specific to this class.
		super(ICommentResponse.CommentResponseType.DuplicateCommentSuccessResponseType);
	}
}
