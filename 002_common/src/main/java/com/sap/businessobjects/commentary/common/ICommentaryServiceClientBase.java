package com.sap.businessobjects.commentary.common;

/**
 * Requests and responses cross this boundary as plain strings, so encoding and decoding happen
 * outside this interface.
 */
public interface ICommentaryServiceClientBase
{
	/**
	 * Executes the given request string and returns the response string.
	 * 
	 * @param request
	 */
	public String execute(String request) throws Exception;
}
