package com.sap.businessobjects.commentary.common;

import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;

/**
 * Each call carries its own IEnterpriseSession, while init receives separate admin and user
 * security sessions. Only add, get, modify, delete and bulk add exist here; there is no hide,
 * duplicate or connection test.
 */
public interface ICommentProvider
{
	public void init(ISecuritySession adminSession, ISecuritySession userSession) throws Exception;

	// API to add comment
	public ICommentResponse addComment(ICommentRequest request, IEnterpriseSession userSession);

	// API to get comment
	public ICommentResponse getComment(ICommentRequest request, IEnterpriseSession userSession);

	// API to modify comment
	public ICommentResponse modifyComment(ICommentRequest request, IEnterpriseSession userSession);

	// API to delete comment
	public ICommentResponse deleteComment(ICommentRequest request, IEnterpriseSession userSession);

	/**
	 * API to add application comments in bulk
	 * 
	 * @param request
	 * @param userSession
	 */
	public ICommentResponse bulkAddComment(ICommentRequest request, IEnterpriseSession userSession);
}
