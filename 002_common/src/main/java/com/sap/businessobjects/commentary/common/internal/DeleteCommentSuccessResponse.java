/*
 * Success reply for a delete: the string form parses into a JSONObject for SuccessResponse, and
 * the no-argument form passes only DeleteCommentSuccessResponseType.
 */
package com.sap.businessobjects.commentary.common.internal;

import com.sap.businessobjects.commentary.common.ICommentResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteCommentSuccessResponse extends SuccessResponse {
	public DeleteCommentSuccessResponse(String jsonResponse) throws JSONException {
		this(new JSONObject(jsonResponse));
	}

	protected DeleteCommentSuccessResponse(JSONObject jsonObj) throws JSONException {
		super(jsonObj);
	}

	public DeleteCommentSuccessResponse() {		
		super(ICommentResponse.CommentResponseType.DeleteCommentSuccessResponseType);
	}
}
