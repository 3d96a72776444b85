/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.crystaldecisions.sdk.pojomgr.axis2.internal;

public abstract class AbstractAxis2ServiceFactory implements IAxis2ServiceFactory {
}
