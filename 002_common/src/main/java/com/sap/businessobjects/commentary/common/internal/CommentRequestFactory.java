/*
 * Turns request JSON into the matching DefaultCommentRequest subclass by reading the integer
 * "requestType" and dispatching on it; each subclass then parses the same text again itself.
 */
package com.sap.businessobjects.commentary.common.internal;

import com.sap.businessobjects.commentary.common.CommentaryException;
import com.sap.businessobjects.commentary.common.ICommentRequest;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class CommentRequestFactory {

	public static DefaultCommentRequest createCommentRequest(String json) throws JSONException, CommentaryException {
		JSONObject obj = new JSONObject(json);
		// The number is an enum ordinal, as written by DefaultCommentRequest.toJSON, so reordering
		// commentRequestType changes the wire format; a number outside the range throws
		// ArrayIndexOutOfBoundsException.
		ICommentRequest.commentRequestType requestType = ICommentRequest.commentRequestType.values()[obj.getInt("requestType")];

		DefaultCommentRequest req = null;

		switch (requestType) {
		case InvalidCommentRequestType:
			// The invalid type only prints a message, so the caller gets null back.
			System.out.println("Invalid comment request type");
			break;
		case AddCommentRequestType:
			req = new AddCommentRequest(json);
			break;
		case GetCommentRequestType:
			req = new GetCommentRequest(json);
			break;
		case ModifyCommentRequestType:
			req = new ModifyCommentRequest(json);
			break;
		case DeleteCommentRequestType:
			req = new DeleteCommentRequest(json);
			break;
		case HideCommentRequestType:
			req = new HideCommentRequest(json);
			break;
		case DuplicateCommentRequestType:
			req = new DuplicateCommentRequest(json);
			break;
		case TestConnectionRequestType:
			req = new TestConnectionRequest(json);
			break;
		case BulkAddCommentRequestType:
			req = new BulkAddCommentRequest(json);
			break;

		}
		return req;
	}
}
