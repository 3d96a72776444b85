/*
 * Request to add one comment, tagged AddCommentRequestType. It serializes only when the comment
 * has non-blank text and a non-empty source CUID.
 */
package com.sap.businessobjects.commentary.common.internal;

import org.json.JSONException;

public class AddCommentRequest extends DefaultCommentRequest {

	public AddCommentRequest() throws Exception {
		super();
	}

	public AddCommentRequest(String json) throws JSONException {
		super(json);
	}

	public AddCommentRequest(Comment c) throws Exception {
		super(c);
	}

	@Override
	public commentRequestType getRequestType() {
		return commentRequestType.AddCommentRequestType;
	}

	@Override
	public boolean isValidComment() {
		boolean isValidObject = true;
		
		// Because of trim(), text made only of spaces such as "   " fails just like null text, and
		// an empty sourceCUID fails too.
		if (comment.text == null || comment.text.trim().isEmpty() || comment.sourceCUID == null || comment.sourceCUID.length() == 0) {
			isValidObject = false;
		}
		return isValidObject;
	}

}
