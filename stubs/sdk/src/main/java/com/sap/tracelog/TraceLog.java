/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.sap.tracelog;

/**
 * Trace channels writing to standard error.
 */
public class TraceLog {

	public static final TraceLog L = new TraceLog("L");
	public static final TraceLog XS = new TraceLog("XS");
	public static final TraceLog Error = new TraceLog("Error");

	private final String channel;

	private TraceLog(String channel) {
		this.channel = channel;
	}

	public TraceLog fromHere() {
		return this;
	}

	public TraceLog Error() {
		return Error;
	}

	public void println(Object message) {
		System.err.println("[" + channel + "] " + message);
	}

	public void println(Throwable t, String message) {
		System.err.println("[" + channel + "] " + message + " (" + t + ")");
	}
}
