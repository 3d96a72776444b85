/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.crystaldecisions.sdk.occa.infostore;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.properties.IProperties;

/**
 * An object of the CMS.
 */
public interface IInfoObject {

	int getID();

	String getTitle();

	IProperties properties();

	void save() throws SDKException;

	void deleteNow() throws SDKException;

	boolean isDirty();
}
