/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.crystaldecisions.sdk.properties;

/**
 * Properties keyed by property id (an Integer) or by name.
 */
public interface IProperties {

	IProperty getProperty(Object id);

	IProperties getProperties(Object id);

	String getString(Object id);

	int getInt(Object id);

	IProperty setProperty(Object id, Object value);
}
