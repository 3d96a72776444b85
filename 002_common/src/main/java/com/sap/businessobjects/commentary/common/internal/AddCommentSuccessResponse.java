/*
 * Success reply for an add-comment request: the string constructor parses the text into a
 * JSONObject and hands it to SuccessResponse, while the no-argument constructor passes only the
 * AddCommentSucessResponseType tag.
 */
package com.sap.businessobjects.commentary.common.internal;

import com.sap.businessobjects.commentary.common.ICommentResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCommentSuccessResponse extends SuccessResponse {
	public AddCommentSuccessResponse(String jsonResponse) throws JSONException {
		this(new JSONObject(jsonResponse));
	}

	protected AddCommentSuccessResponse(JSONObject jsonObj) throws JSONException {
		super(jsonObj);
	}

	public AddCommentSuccessResponse() {
		super(ICommentResponse.CommentResponseType.AddCommentSucessResponseType);
	}

}
