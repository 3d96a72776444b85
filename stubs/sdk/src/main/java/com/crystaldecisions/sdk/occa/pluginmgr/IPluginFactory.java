/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.crystaldecisions.sdk.occa.pluginmgr;

import com.crystaldecisions.sdk.exception.SDKException;

import java.util.Locale;

/**
 * Makes the objects of one plugin kind.
 */
public interface IPluginFactory {

	Object makePlugin(String format) throws SDKException;

	String getLocalizedName(Locale locale);

	String getLocalizedDescription(Locale locale);
}
