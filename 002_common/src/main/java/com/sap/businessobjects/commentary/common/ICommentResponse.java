/*
 * Defines what every commentary response exposes: a numeric status code, a description, a response
 * type naming which operation succeeded or that an error occurred, and a JSON form.
 */
package com.sap.businessobjects.commentary.common;

import org.json.JSONException;

public interface ICommentResponse
{

	public enum CommentResponseType
	{
		InvalidCommentResponseType, 
		AddCommentSucessResponseType, 
		GetCommentSuccessResponseType, 
		ModifyCommentSuccessResponseType, 
		DeleteCommentSuccessResponseType, 
		ErrorCommentResponseType,
		TestConnectionSuccessResponseType,
		HideCommentSuccessResponseType,
		DuplicateCommentSuccessResponseType,
		BulkAddCommentSuccessResponseType
	};

	public int getStatusCode();

	public String getDescription();

	public CommentResponseType getResponseType();

	public String toJSON() throws JSONException;

}
