package com.sap.businessobjects.commentary.common;

import com.sap.businessobjects.commentary.common.internal.Comment;

public interface ICommentRequest
{
	public enum commentRequestType
	{
		InvalidCommentRequestType, 
		AddCommentRequestType, 
		GetCommentRequestType, 
		ModifyCommentRequestType, 
		DeleteCommentRequestType,
		TestConnectionRequestType,
		HideCommentRequestType,
		DuplicateCommentRequestType,
		BulkAddCommentRequestType
	};

/*****
 * 	It can call a public method from "Comment" representing comment object
 *  For example:comment.toJSON.
 * @return string.
 * @throws Exception
 */
	public String toJSON() throws Exception;
	
	/***
	 * 
	 * @return a comment instance.
	 */
	public Comment getComment();
	
	/**
	 * Each constant other than InvalidCommentRequestType corresponds to one ICommentaryService
	 * method. BulkAddCommentRequestType pairs with addBulkComments.
	 */
	public commentRequestType getRequestType();

	/**
	 * Set the logon token of a user session.
	 */
	public void setLogonToken(String logonToken);

	/**
	 * Get the logon token of a user session.
	 */
	public String getLogonToken();

}
