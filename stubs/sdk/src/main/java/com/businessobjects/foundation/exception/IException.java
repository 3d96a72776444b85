/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.businessobjects.foundation.exception;

/**
 * An exception that can travel between server and client as text: its class name on the first
 * line, its message after it.
 */
public interface IException {

	String getMessage();

	public static class Factory {

		/**
		 * Rebuilds an exception from the text that serialize wrote.
		 */
		public static IException deserialize(String text) {
			int nl = text.indexOf('\n');
			final String className = nl < 0 ? text : text.substring(0, nl);
			final String message = nl < 0 ? null : text.substring(nl + 1);
			return new Deserialized(className, message);
		}
	}

	static class Deserialized extends RuntimeException implements IException {
		private static final long serialVersionUID = 1L;
		private final String className;

		Deserialized(String className, String message) {
			super(message);
			this.className = className;
		}

		public String toString() {
			return className + ": " + getMessage();
		}
	}
}
