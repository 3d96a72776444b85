/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.crystaldecisions.sdk.occa.infostore.internal;

/**
 * An info object of a kind that has no plugin.
 */
class InfoObject extends AbstractInfoObject {
}
