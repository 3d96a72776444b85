/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.crystaldecisions.sdk.occa.security.internal;

/**
 * The logged-on session as the services see it.
 */
public interface ISecuritySession {

	String getSessionID();

	String getLogonToken();

	String getUserURI();

	String getAPSName();

	String getClusterName();
}
