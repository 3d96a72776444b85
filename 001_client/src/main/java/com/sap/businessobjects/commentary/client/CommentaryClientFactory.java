/*
 * Hands the client framework a single shared factory, which builds one CommentaryClientImpl per
 * server name and security session it is asked for.
 */
package com.sap.businessobjects.commentary.client;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;
import com.crystaldecisions.sdk.occamgr.internal.IOCCAFactory;

/**
 * Factory for creating instances of CommentaryClientImpl.
 * 
 */
public class CommentaryClientFactory implements IOCCAFactory {

	/**
	 * Created eagerly at class load, so getFactory always returns the same instance.
	 */
	private static IOCCAFactory s_singleton = new CommentaryClientFactory();

	public static Object getFactory() {

		return s_singleton;

	}

	@Override
	public Object makeOCCA(String svr, ISecuritySession session)
			throws SDKException {

		return new CommentaryClientImpl(svr, session);

	}
}
