/*
 * Request to delete a comment, identified by its ID and source CUID.
 */
package com.sap.businessobjects.commentary.common.internal;

import org.json.JSONException;

public class DeleteCommentRequest extends DefaultCommentRequest {

	public DeleteCommentRequest() throws Exception {
		super();
	}

	public DeleteCommentRequest(Comment c) throws Exception {
		super(c);
	}

	public DeleteCommentRequest(String json) throws JSONException {
		super(json);
	}

	@Override
	public commentRequestType getRequestType() {
		return commentRequestType.DeleteCommentRequestType;
	}

	@Override
	public boolean isValidComment() {
		boolean isValidObject = true;

		// -1 is the ID that Comment's constructor sets, so it means no ID was given; an empty
		// sourceCUID still passes, unlike the add request.
		if (comment.commentID == -1 || comment.sourceCUID == null) {
			isValidObject = false;
		}
		return isValidObject;
	}
}
