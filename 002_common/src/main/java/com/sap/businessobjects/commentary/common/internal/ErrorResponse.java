package com.sap.businessobjects.commentary.common.internal;

import com.sap.businessobjects.commentary.common.ICommentResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ErrorResponse class encapsulates information specific to different error conditions.
 */
public class ErrorResponse extends DefaultCommentResponse 
{	
	/**
	 * Stays null when built from a numeric status code, or when the json has no errorCode or an
	 * explicit null one.
	 */
	public String errorCode = null; // errorCode contains the error code identifying specific error condition.
	
	/*
	 * Creates instance of ErrorResponse object that encapsulates information specific to error condition.
	 * @param <code>_errorCode<code> String identifying error condition. 
	 * @param <code>_errorDescription<code> String containing textual description of error condition.
	 *  statusCode for ErrorResponse is always set to -1.
	 */
	public ErrorResponse(String _errorCode, String _errorDescription)
	{
		// A string error code always gets status code -1, so callers must read errorCode rather
		// than the status to tell such errors apart.
		super(-1, _errorDescription, ICommentResponse.CommentResponseType.ErrorCommentResponseType);
		errorCode = _errorCode;
	}

	/*
	 * Creates instance of ErrorResponse object that encapsulates information specific to error condition.
	 * @param <code>_statusCode<code>. Numeric value identifying error condition. 
	 * @param <code>_statusDescription<code>String containing textual description of error condition.
	 */
	public ErrorResponse(int _statusCode, String _statusDescription) 
	{
		super(_statusCode, _statusDescription, ICommentResponse.CommentResponseType.ErrorCommentResponseType);			
	}
	
	/*
	 * Creates ErrorResponse object from String containing json formatted ErrorResponse information.
	 * @param <code>json<code> String containing json formatted ErrorResponse data. 
	 */
	public ErrorResponse (String json) throws JSONException
	{
		this(new JSONObject(json));
	}
	
	/*
	 * Creates ErrorResponse object from JSONObject containing json formatted ErrorResponse information.
	 * @param <code>jsonObj<code> JSONObject containing json formatted ErrorResponse data. 
	 */
	protected ErrorResponse (JSONObject jsonObj) throws JSONException
	{
		super(jsonObj);		
		
		// isNull is true for a missing key and for a JSON null, so neither throws and both leave
		// errorCode null.
		if (!jsonObj.isNull("errorCode"))
			errorCode = jsonObj.getString("errorCode");
	}
	
	@Override
	protected void toJSON (JSONObject obj) throws JSONException
	{
		super.toJSON(obj);	
		// Putting a null value removes the key, so a null errorCode is left out of the json and
		// reads back as null.
		obj.put("errorCode", errorCode);					
	}
}
