/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.crystaldecisions.sdk.occa.infostore.internal;

/**
 * The collection that queries and newInfoObjectCollection give.
 */
class InfoObjects extends AbstractInfoObjects {
	private static final long serialVersionUID = 1L;

	InfoObjects() {
		super(null);
	}
}
