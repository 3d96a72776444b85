/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.crystaldecisions.sdk.exception;

import com.businessobjects.foundation.exception.CheckedException;
import com.businessobjects.foundation.exception.IException;
import com.crystaldecisions.enterprise.ocaframework.OCAFrameworkException;

/**
 * The SDK's checked exception.
 */
public class SDKException extends CheckedException {
	private static final long serialVersionUID = 1L;

	public SDKException(String message) {
		super(message, null);
	}

	public SDKException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * The exception as text to send: its class name, a newline, its message.
	 */
	public String serialize() {
		return getClass().getName() + "\n" + getMessage();
	}

	public static SDKException map(OCAFrameworkException e) {
		return new SDKException(e.getMessage(), e);
	}

	public static class PluginNotFound extends SDKException {
		private static final long serialVersionUID = 1L;

		public PluginNotFound(String kind) {
			super("Plugin not found: " + kind);
		}
	}

	public static class PluginNotFoundAtCMS extends SDKException {
		private static final long serialVersionUID = 1L;

		public PluginNotFoundAtCMS(String kind) {
			super("Plugin not found at the CMS: " + kind);
		}
	}

	/**
	 * Wraps any throwable so that it can be serialized (class and message) and sent.
	 */
	public static class ExceptionWrapper extends SDKException {
		private static final long serialVersionUID = 1L;
		private final Throwable wrapped;

		public ExceptionWrapper(Throwable t) {
			super(t.getMessage(), t);
			wrapped = t;
		}

		public String serialize() {
			return wrapped.getClass().getName() + "\n" + wrapped.getMessage();
		}
	}

	/**
	 * An exception that a server sent, as the client received it.
	 */
	public static class SDKServerExceptionWrapper extends SDKException {
		private static final long serialVersionUID = 1L;

		public SDKServerExceptionWrapper(IException e) {
			super(e.getMessage());
		}
	}
}
