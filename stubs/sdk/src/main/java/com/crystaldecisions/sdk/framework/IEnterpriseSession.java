/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.crystaldecisions.sdk.framework;

import com.crystaldecisions.sdk.exception.SDKException;

public interface IEnterpriseSession {

	Object getService(String name) throws SDKException;

	Object getService(String server, String name) throws SDKException;

	IUserInfo getUserInfo() throws SDKException;

	String getSessionCUID() throws SDKException;

	void logoff();
}
