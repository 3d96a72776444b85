/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.crystaldecisions.sdk.framework;

public class CrystalEnterprise {

	private static final ISessionMgr sessionMgr = new SessionMgr();

	public static ISessionMgr getSessionMgr() {
		return sessionMgr;
	}
}
