package com.sap.businessobjects.commentary.common.internal;

import com.sap.businessobjects.commentary.common.ICommentRequest;

import org.json.JSONException;

/*
 * 
 * ModifyCommentRequest class is used to encapsulate request for updating or editing contents of existing comment.
 * ModifyCommentRequest uses the properties of the Comment class to identify which comment to edit and its new contents.
 * The request is valid only if the comment text is non-blank or, when no text is given, at least one of the other
 * attributes of the Comment object is set.
 * 
 */

public class  ModifyCommentRequest extends DefaultCommentRequest 
{			
	public ModifyCommentRequest() throws Exception
	{
		super();	
	}
	
	/**
	 * Create an instance of ModifyCommentRequest.
	 * 
	 * @param <code>c<code>. Comment object holding the identity and new contents of the comment. 
	 * @throws <code>Exception<code>
	 */
	public ModifyCommentRequest(Comment c) throws Exception 
	{
		super(c);
	}
	
	/*
	 * Creates an instance of ModifyCommentRequest from String containing json formatted ModifyCommentRequest information.
	 * 
	 * @param <code>json<code>. String containing json formatted ModifyCommentRequest information.
	 */
	public ModifyCommentRequest(String json) throws JSONException
	{
		super(json);
	}
	
	/**
	 * Returns requestType of ModifyCommentRequest object.
	 */
	public ICommentRequest.commentRequestType getRequestType()
	{
		return ICommentRequest.commentRequestType.ModifyCommentRequestType;
	}
	
	protected boolean isAnyCommentAttribModified()
	{
		boolean commentAttributesModified = false;
		if (comment.text != null)
		{
			// Non-null text decides on its own: whitespace-only text such as "  " counts as no
			// change, even when other attributes are set.
			return !comment.text.trim().isEmpty();
		}	
		else
		{
			// Checked only when text is null; any one non-null attribute is enough.
			if (comment.logicalReportId != null ||
				comment.contextCommon != null ||
				comment.appName != null ||
				comment.appContext != null ||
				comment.appDatapath != null ||
				comment.optionKey1 != null ||
				comment.optionKey2 != null ||
				comment.optionKey3 != null ||
				comment.optionKey4 != null
				)
			{
				commentAttributesModified = true;					
			}	
		}
		return commentAttributesModified;
	}
	
	public boolean isValidComment()
	{
		boolean isValidObject = true;
		// A missing source CUID or a commentID of -1 is rejected before the contents are checked.
		if (comment.sourceCUID == null || comment.commentID == -1)
		{
			isValidObject = false;
		}
		else if (!isAnyCommentAttribModified())
		{
			isValidObject = false; 
		}	
		return isValidObject;
	}
}
