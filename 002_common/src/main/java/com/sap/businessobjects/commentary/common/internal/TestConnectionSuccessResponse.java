/*
 * Success reply to a connection test, which SuccessResponse creates with status code 0 and the
 * description "success".
 */
package com.sap.businessobjects.commentary.common.internal;

import com.sap.businessobjects.commentary.common.ICommentResponse;

public class TestConnectionSuccessResponse extends SuccessResponse 
{
	public TestConnectionSuccessResponse()
	{
		super(ICommentResponse.CommentResponseType.TestConnectionSuccessResponseType);
	}
}
