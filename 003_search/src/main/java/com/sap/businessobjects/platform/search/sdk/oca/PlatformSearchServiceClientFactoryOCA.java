/*
 * Hands the OCCA manager one shared factory instance, and builds a new Platform Search client for
 * the given server name and security session on each makeOCCA call.
 */
package com.sap.businessobjects.platform.search.sdk.oca;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;
import com.crystaldecisions.sdk.occamgr.internal.IOCCAFactory;

public class PlatformSearchServiceClientFactoryOCA implements IOCCAFactory {
	private static IOCCAFactory s_singleton = new PlatformSearchServiceClientFactoryOCA();

	public static Object getFactory() {
		return s_singleton;
	}

	public Object makeOCCA(String svr, ISecuritySession session)
			throws SDKException {
		return new PlatformSearchServiceClientOCA(svr, session);
	}
}
