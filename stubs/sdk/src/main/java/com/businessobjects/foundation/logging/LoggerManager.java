/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.businessobjects.foundation.logging;

/**
 * Hands out loggers that write to standard error.
 */
public class LoggerManager {

	public static ILogger getLogger(final String name) {
		return new ILogger() {
			public void debug(String message) {
				System.err.println("DEBUG " + name + ": " + message);
			}

			public void error(String message) {
				System.err.println("ERROR " + name + ": " + message);
			}
		};
	}
}
