/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.crystaldecisions.sdk.framework;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.infostore.internal.Repository;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Logs on against the users of the CMS repository and keeps the live sessions of this JVM; each
 * logon token is also recorded in the repository, so another process finds the session there.
 */
class SessionMgr implements ISessionMgr {

	private final Map<String, EnterpriseSession> sessions = new ConcurrentHashMap<String, EnterpriseSession>();

	public IEnterpriseSession logon(String user, String password, String cms, String authentication) throws SDKException {
		JSONObject repository = Repository.load();
		if (!repository.optString("cms").equalsIgnoreCase(cms)) {
			throw new SDKException("The CMS " + cms + " cannot be reached");
		}
		if (!"secEnterprise".equalsIgnoreCase(authentication)) {
			throw new SDKException("The authentication " + authentication + " is not supported");
		}
		JSONObject users = repository.optJSONObject("users");
		JSONObject account = users == null ? null : users.optJSONObject(user);
		if (account == null || !account.optString("password").equals(password)) {
			throw new SDKException("Enter a valid user name and password for " + user);
		}
		EnterpriseSession session = new EnterpriseSession(this, user, account, repository.optString("cms"), UUID.randomUUID().toString());
		Repository.recordSession(session.getSessionID(), user);
		sessions.put(session.getSessionID(), session);
		return session;
	}

	public IEnterpriseSession getSession(String logonToken) throws SDKException {
		EnterpriseSession session = logonToken == null ? null : sessions.get(logonToken);
		if (session == null && logonToken != null) {
			JSONObject repository = Repository.load();
			JSONObject logons = repository.optJSONObject("sessions");
			String user = logons == null ? null : logons.optString(logonToken, null);
			if (user != null) {
				session = new EnterpriseSession(this, user, repository.optJSONObject("users").optJSONObject(user), repository.optString("cms"), logonToken);
			}
		}
		if (session == null) {
			throw new SDKException("The session " + logonToken + " is not logged on");
		}
		return session;
	}

	void logoff(EnterpriseSession session) {
		sessions.remove(session.getSessionID());
		try {
			Repository.recordSession(session.getSessionID(), null);
		} catch (SDKException e) {
			throw new IllegalStateException(e);
		}
	}
}
