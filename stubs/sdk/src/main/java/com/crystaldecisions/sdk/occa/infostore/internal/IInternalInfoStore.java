/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.crystaldecisions.sdk.occa.infostore.internal;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.infostore.IInfoObjects;

public interface IInternalInfoStore {

	IInfoObjects newInfoObjectCollection();

	/**
	 * Writes the objects as they are, without stamping SI_UPDATE_TS.
	 */
	void importObjects(IInfoObjects objects) throws SDKException;
}
