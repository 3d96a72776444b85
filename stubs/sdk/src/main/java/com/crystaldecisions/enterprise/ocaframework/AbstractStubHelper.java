/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.crystaldecisions.enterprise.ocaframework;

public abstract class AbstractStubHelper implements IManagedService.IStubHelper {

	/**
	 * A call that failed is not tried again.
	 */
	public boolean isRecoverable(Throwable t) {
		return false;
	}
}
