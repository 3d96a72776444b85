/*
 * Success reply for a bulk add: the string form is parsed into a JSONObject and passed to
 * SuccessResponse, and the no-argument form passes only BulkAddCommentSuccessResponseType.
 */
package com.sap.businessobjects.commentary.common.internal;

import com.sap.businessobjects.commentary.common.ICommentResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class BulkAddCommentSuccessResponse extends SuccessResponse {
	public BulkAddCommentSuccessResponse(String jsonResponse) throws JSONException {
		this(new JSONObject(jsonResponse));
	}

	protected BulkAddCommentSuccessResponse(JSONObject jsonObj) throws JSONException {
		super(jsonObj);
	}

	public BulkAddCommentSuccessResponse() {
		super(ICommentResponse.CommentResponseType.BulkAddCommentSuccessResponseType);
	}
}
