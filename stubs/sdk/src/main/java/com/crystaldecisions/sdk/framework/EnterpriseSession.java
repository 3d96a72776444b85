/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.crystaldecisions.sdk.framework;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.framework.internal.IEnterpriseSessionSecurity;
import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;
import com.crystaldecisions.sdk.occamgr.internal.IOCCAFactory;
import com.crystaldecisions.sdk.occamgr.internal.OCCAMgrFactory;
import com.crystaldecisions.sdk.pojomgr.axis2.internal.IAxis2ServiceFactory;

import java.util.Locale;

import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.context.ConfigurationContextFactory;
import org.json.JSONObject;

/**
 * A logged-on session. Its services come from the OCCA manager's registry; a web service (Axis2)
 * client is made for the endpoint http://localhost:PORT/axis2/services/NAME, where PORT is the
 * system property boe.occa2.port (8089 when unset).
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
		Object factory = OCCAMgrFactory.getOCCAMgr().getFactory(name);
		if (factory instanceof IAxis2ServiceFactory) {
			String endpoint = "http://localhost:" + System.getProperty("boe.occa2.port", "8089") + "/axis2/services/" + name;
			return ((IAxis2ServiceFactory) factory).makePOJO(name, endpoint, axis2Context(), server, this, null);
		}
		return ((IOCCAFactory) factory).makeOCCA(server, this);
	}

	private static ConfigurationContext axis2Context;

	private static synchronized ConfigurationContext axis2Context() throws SDKException {
		if (axis2Context == null) {
			try {
				axis2Context = ConfigurationContextFactory.createDefaultConfigurationContext();
			} catch (Exception e) {
				throw new SDKException("Cannot configure the web service client", e);
			}
		}
		return axis2Context;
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

	public String getUserName() {
		return user;
	}
}
