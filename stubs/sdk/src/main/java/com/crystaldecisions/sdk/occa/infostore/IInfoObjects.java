/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.crystaldecisions.sdk.occa.infostore;

import java.util.List;

/**
 * A collection of info objects, as a query returns it.
 */
public interface IInfoObjects extends List<IInfoObject> {

	/**
	 * A new unsaved object with the original's properties (its id aside), added to this
	 * collection.
	 */
	IInfoObject copy(IInfoObject original, int mode);

	/**
	 * Marks the object to be deleted by the next commit of this collection.
	 */
	void delete(IInfoObject obj);
}
