/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.crystaldecisions.sdk.occamgr.internal;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;

/**
 * Makes the client of one service for a session.
 */
public interface IOCCAFactory {

	Object makeOCCA(String server, ISecuritySession session) throws SDKException;
}
