/*
 * Builds response objects: one fixed error for failed request validation, and a parser that reads
 * the integer "responseType" ordinal from JSON and picks the matching response class, which
 * re-parses the same text.
 */
package com.sap.businessobjects.commentary.common.internal;

import com.sap.businessobjects.commentary.common.ICommentResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentResponseFactory {

	/*
	 *  Error Response if Comment Request validation fails
	 */
	public static ICommentResponse createValidationFailedErrorResponse() {
		// Code and message are constant, so clients can recognise a validation failure by "CMNTRY
		// 011".
		return new ErrorResponse("CMNTRY 011", "Comment-Request validation failed: Invalid comment parameter(s) set");
	}
	
	public static ICommentResponse createCommentResponse(String json) throws JSONException {
		ICommentResponse commentResponse = null;
		
		JSONObject obj = new JSONObject(json);
		// An ordinal outside the enum throws ArrayIndexOutOfBoundsException, and a type with no
		// case below, such as InvalidCommentResponseType, leaves the result null.
		ICommentResponse.CommentResponseType commentResponseType = ICommentResponse.CommentResponseType.values()[obj.getInt("responseType")];

		switch(commentResponseType) {
			case AddCommentSucessResponseType:
				commentResponse = new AddCommentSuccessResponse(json);
			break;

			case GetCommentSuccessResponseType:
				commentResponse = new GetCommentSuccessResponse(json);
			break;

			case ModifyCommentSuccessResponseType:
				commentResponse = new ModifyCommentSuccessResponse(json);
			break;

			case DeleteCommentSuccessResponseType:
				commentResponse = new DeleteCommentSuccessResponse(json);
			break;

			case HideCommentSuccessResponseType:
				commentResponse = new HideCommentSuccessResponse(json);
			break;

			case ErrorCommentResponseType:
				commentResponse = new ErrorResponse(json);
			break;

			case TestConnectionSuccessResponseType:
				// Built without reading the JSON, so any status code and description in the
				// message are not used.
				commentResponse = new TestConnectionSuccessResponse();
			break;

			case DuplicateCommentSuccessResponseType:
				commentResponse = new DuplicateCommentSuccessResponse(json);
			break;

			case BulkAddCommentSuccessResponseType:
				commentResponse = new BulkAddCommentSuccessResponse(json);
			break;

		}
		
		return commentResponse;
	}
}
