/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.crystaldecisions.sdk.occa.audit;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;
import com.crystaldecisions.sdk.occamgr.internal.IOCCAFactory;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The audit service (registered as "Auditing"): each event is recorded as one line of JSON (event
 * id, session, object, start time, duration, user, status and its details by detail id), appended
 * to the file named by the system property boe.audit.log, or written to standard error when that
 * property is not set.
 */
public class Audit implements IAudit {

	public static final String LOG_PROPERTY = "boe.audit.log";

	private static final IOCCAFactory factory = new IOCCAFactory() {
		public Object makeOCCA(String server, ISecuritySession session) {
			return new Audit();
		}
	};

	public static IOCCAFactory getFactory() {
		return factory;
	}

	public IEventObjects createEventObjects() {
		return new Events();
	}

	public void event(IEventObjects events) throws SDKException {
		String file = System.getProperty(LOG_PROPERTY);
		try {
			for (Event event : ((Events) events).list) {
				if (file == null) {
					System.err.println("AUDIT " + event.line);
				} else {
					synchronized (Audit.class) {
						try (Writer out = new FileWriter(file, true)) {
							out.write(event.line.toString() + System.lineSeparator());
						}
					}
				}
			}
		} catch (IOException e) {
			throw new SDKException("Cannot write the audit log " + file, e);
		}
	}

	private static class Events implements IEventObjects {

		final List<Event> list = new ArrayList<Event>();

		public IEventObject add(int eventId, String sessionCUID, String objectId, long startTime, int duration, String userCUID, int status) {
			Event event = new Event();
			try {
				event.line.put("event", eventId).put("session", sessionCUID).put("object", objectId).put("start", startTime)
						.put("duration", duration).put("user", userCUID).put("status", status).put("details", event.details);
			} catch (JSONException e) {
				throw new IllegalArgumentException(e);
			}
			list.add(event);
			return event;
		}
	}

	private static class Event implements IEventObject, IEventDetails {

		final JSONObject line = new JSONObject();
		final JSONObject details = new JSONObject();

		public IEventDetails getEventDetails() {
			return this;
		}

		public void add(int detailId, String value) {
			try {
				details.put(String.valueOf(detailId), value);
			} catch (JSONException e) {
				throw new IllegalArgumentException(e);
			}
		}
	}
}
