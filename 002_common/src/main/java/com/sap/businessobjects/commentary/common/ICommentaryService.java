package com.sap.businessobjects.commentary.common;

// Interface of the commentary service.
public interface ICommentaryService
{

	/*
	 * API for adding comments
	 */
	public ICommentResponse addComment(ICommentRequest request) throws Exception;

	/*
	 * API for adding application comments in bulk
	 * @param request
	 * @throws Exception
	 */
	public ICommentResponse addBulkComments(ICommentRequest request) throws Exception;
	
	/*
	 * API for getting comments
	 */
	public ICommentResponse getComment(ICommentRequest request) throws Exception;

	/*
	 * API for modifying comments
	 */
	public ICommentResponse modifyComment(ICommentRequest request) throws Exception;

	/*
	 * API for deleting comments
	 */
	public ICommentResponse deleteComment(ICommentRequest request) throws Exception;

	/*
	 * API for hiding comments
	 */
	public ICommentResponse hideComment(ICommentRequest request) throws Exception;

	/*
	 * API for duplicating comments
	 */
	public ICommentResponse duplicateComment(ICommentRequest request) throws Exception;
	
	/**
	 * Unlike the provider interfaces, every method here declares Exception, and testConnection is
	 * the only call without a request. The bulk operation is named addBulkComments here but
	 * bulkAddComment in the providers.
	 */
	public ICommentResponse testConnection() throws Exception;

	/**
	 * Sends any comment request to the service.
	 */
	public ICommentResponse doOperations(ICommentRequest request) throws Exception;
}
