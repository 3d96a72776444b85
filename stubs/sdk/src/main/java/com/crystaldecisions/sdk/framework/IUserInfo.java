/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.crystaldecisions.sdk.framework;

import java.util.Locale;

public interface IUserInfo {

	Locale getLocale();

	String getUserCUID();

	String getUserName();
}
