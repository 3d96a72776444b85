/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.crystaldecisions.sdk.occa.audit;

public interface IEventObjects {

	IEventObject add(int eventId, String sessionCUID, String objectId, long startTime, int duration, String userCUID, int status);
}
