/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.crystaldecisions.sdk.framework;

import com.crystaldecisions.sdk.exception.SDKException;

public interface ISessionMgr {

	IEnterpriseSession logon(String user, String password, String cms, String authentication) throws SDKException;

	/**
	 * The live session whose logon token (session id) this is.
	 */
	IEnterpriseSession getSession(String logonToken) throws SDKException;
}
