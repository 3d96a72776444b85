/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.crystaldecisions.sdk.framework;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.framework.internal.IEnterpriseSessionSecurity;
import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;
import com.crystaldecisions.sdk.occamgr.internal.OCCAMgrFactory;

import java.util.Locale;

import org.json.JSONObject;

/**
 * A logged-on session. Its services come from the OCCA manager's registry.
 */
class EnterpriseSession implements IEnterpriseSession, IEnterpriseSessionSecurity, ISecuritySession, IUserInfo {

	private final SessionMgr mgr;
	private final String user;
	private final JSONObject account;
	private final String cms;
	private final String token;

	EnterpriseSession(SessionMgr mgr, String user, JSONObject account, String cms, String token) {
		this.mgr = mgr;
		this.user = user;
		this.account = account;
		this.cms = cms;
		this.token = token;
	}

	public Object getService(String name) throws SDKException {
		return getService("", name);
	}

	public Object getService(String server, String name) throws SDKException {
		return OCCAMgrFactory.getOCCAMgr().getOCCAFactory(name).makeOCCA(server, this);
	}

	public IUserInfo getUserInfo() {
		return this;
	}

	public String getSessionCUID() {
		return token;
	}

	public void logoff() {
		mgr.logoff(this);
	}

	public ISecuritySession getSecuritySession() {
		return this;
	}

	public String getSessionID() {
		return token;
	}

	public String getLogonToken() {
		return token;
	}

	public String getUserURI() {
		return "occa://" + cms + "/" + user;
	}

	public String getAPSName() {
		return cms;
	}

	public String getClusterName() {
		return cms;
	}

	public Locale getLocale() {
		return Locale.forLanguageTag(account.optString("locale", "en-US").replace('_', '-'));
	}

	public String getUserCUID() {
		return account.optString("cuid");
	}

	String getUserName() {
		return user;
	}
}
