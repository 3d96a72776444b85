/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.crystaldecisions.sdk.properties.internal;

import com.crystaldecisions.celib.properties.PropertyBag;

/**
 * The property bag of an info object.
 */
public class SDKPropertyBag extends PropertyBag {
}
