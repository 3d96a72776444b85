/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.crystaldecisions.sdk.occa.audit;

import com.crystaldecisions.sdk.exception.SDKException;

/**
 * The audit service: events are gathered in a collection, then recorded together.
 */
public interface IAudit {

	IEventObjects createEventObjects() throws SDKException;

	void event(IEventObjects events) throws SDKException;
}
