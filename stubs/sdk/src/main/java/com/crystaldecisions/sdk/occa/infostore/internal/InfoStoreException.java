/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.crystaldecisions.sdk.occa.infostore.internal;

import com.crystaldecisions.sdk.exception.SDKException;

public class InfoStoreException extends SDKException {
	private static final long serialVersionUID = 1L;

	public InfoStoreException(String message) {
		super(message);
	}
}
