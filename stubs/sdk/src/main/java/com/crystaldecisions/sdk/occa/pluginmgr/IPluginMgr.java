/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.crystaldecisions.sdk.occa.pluginmgr;

import com.crystaldecisions.sdk.exception.SDKException;

public interface IPluginMgr {

	IPluginInfo getPluginInfo(String kind) throws SDKException;

	Object getPluginInterface(String kind, String format) throws SDKException;
}
