/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.businessobjects.foundation.logging;

public interface ILogger {

	void debug(String message);

	void error(String message);
}
