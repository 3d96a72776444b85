/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.crystaldecisions.sdk.occa.infostore.internal;

import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;
import com.crystaldecisions.sdk.occamgr.internal.IOCCAFactory;

/**
 * Makes the InfoStore of a session.
 */
public class InfoStoreFactory implements IOCCAFactory {

	private static final IOCCAFactory singleton = new InfoStoreFactory();

	public static IOCCAFactory getFactory() {
		return singleton;
	}

	public Object makeOCCA(String server, ISecuritySession session) {
		return new InfoStore();
	}
}
