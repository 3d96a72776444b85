package com.sap.businessobjects.commentary.generated;

/**
 *	Operations of the IDL interface "BICommentaryService"
 */

public interface BICommentaryServiceOperations
{
	/**
	 *	Operation "execute": takes a JSON request and returns the JSON reply
	 */
	String execute(String _ob_a0);

} // interface BICommentaryServiceOperations
