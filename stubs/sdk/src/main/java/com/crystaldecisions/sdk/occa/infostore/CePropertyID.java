/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.crystaldecisions.sdk.occa.infostore;

import com.crystaldecisions.sdk.properties.internal.PropertyIDs;

public class CePropertyID {

	public static final Integer SI_HIT_SCORE = PropertyIDs.nameToID("SI_HIT_SCORE");
}
