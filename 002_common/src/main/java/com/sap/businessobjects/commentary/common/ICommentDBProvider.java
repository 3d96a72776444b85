package com.sap.businessobjects.commentary.common;

import java.util.ArrayList;
import java.util.List;

/**
 * Storage-side operations. The request methods declare no checked exception, so their failures
 * must be reported in the returned ICommentResponse. Only init and useCleanUp may throw.
 * deleteStaleComments and deleteCommentsOlderThan return nothing, so callers get no result from
 * them.
 */
public interface ICommentDBProvider
{

	// Initialize the provider.
	public void init() throws Exception ;

	/**
	 * Add a comment in the database
	 * 
	 * @param request
	 */
	public ICommentResponse addComment(ICommentRequest request);

	/**
	 * Get the list of comments associated with a document
	 * 
	 * @param request
	 */
	public ICommentResponse getComment(ICommentRequest request);

	/**
	 * Modify a comment associated with the document
	 * 
	 * @param request
	 */
	public ICommentResponse modifyComment(ICommentRequest request);
	
	/**
	 * Delete a comment associated with the document
	 * 
	 * @param request
	 */
	public ICommentResponse deleteComment(ICommentRequest request);
	
	/**
	 * Hide a comment associated with the document
	 * 
	 * @param request
	 */
	public ICommentResponse hideComment(ICommentRequest request);
	
	/**
	 * Duplicate a comment from one document to another
	 * 
	 * @param request
	 */
	public ICommentResponse duplicateComment(ICommentRequest request);
	
	/**
	 * This method deletes comment from the tables if the corresponding reference is missing
	 * @param objIDList
	 */
	public void deleteStaleComments(List<String> objIDList);
	
	public ArrayList<String> getUniqueSourceIds();
	
	/**
	 * This method tests the connection to the database
	 */
	public ICommentResponse testConnection(); 
	
	/**
	 * This method deletes the comments older than the time specified by epoch time.
	 * @param epochTime
	 */
	public void deleteCommentsOlderThan(long epochTime);

	/**
	 * This method performs a cleanup of the comment tables.
	 * 
	 * @throws Exception
	 */
	public long useCleanUp() throws Exception;
	
	/**
	 * API to add application comments in bulk
	 * 
	 * @param request
	 */
	public ICommentResponse bulkAddComment(ICommentRequest request);
}
