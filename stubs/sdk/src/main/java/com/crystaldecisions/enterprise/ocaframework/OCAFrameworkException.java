/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.crystaldecisions.enterprise.ocaframework;

public class OCAFrameworkException extends Exception {
	private static final long serialVersionUID = 1L;

	public OCAFrameworkException(String message) {
		super(message);
	}
}
