/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.crystaldecisions.sdk.pojomgr.axis2.internal;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;

import org.apache.axis2.client.ServiceClient;
import org.apache.axis2.context.ConfigurationContext;

/**
 * Makes the web service (Axis2) client of one service for a session.
 */
public interface IAxis2ServiceFactory {

	Object makePOJO(String serviceName, String endpoint, ConfigurationContext configurationContext, String server, ISecuritySession session, ServiceClient serviceClient) throws SDKException;
}
