/*
 * Builds a connection-test request that carries only a logon token; toJSON writes the request type
 * ordinal and the token, and the string constructor reads the token back.
 */
package com.sap.businessobjects.commentary.common.internal;

import com.sap.businessobjects.commentary.common.ICommentRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class TestConnectionRequest extends DefaultCommentRequest 
{
	public TestConnectionRequest()
	{
	}
	
	public TestConnectionRequest(String json) throws JSONException
	{
		JSONObject obj = new JSONObject(json);
		// Only logonToken is read and requestType is ignored; if the key is missing, getString
		// throws JSONException.
		setLogonToken(obj.getString("logonToken"));
	}
	
	@Override
	public ICommentRequest.commentRequestType getRequestType() 
	{
		return ICommentRequest.commentRequestType.TestConnectionRequestType;
	}

	public boolean isValidComment() throws Exception
	{
		return true;
	}
	
	@Override
	public String toJSON() throws Exception 
	{
		JSONObject json = new JSONObject();
		
		json.put("requestType", getRequestType().ordinal());
		json.put("logonToken", getLogonToken());

		return json.toString();
	}
}
