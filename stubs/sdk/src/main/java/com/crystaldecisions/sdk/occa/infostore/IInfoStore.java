/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.crystaldecisions.sdk.occa.infostore;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.pluginmgr.IPluginMgr;

public interface IInfoStore {

	IInfoObjects query(String query) throws SDKException;

	void commit(IInfoObjects objects) throws SDKException;

	IInfoObjects newInfoObjectCollection();

	IPluginMgr getPluginMgr() throws SDKException;
}
