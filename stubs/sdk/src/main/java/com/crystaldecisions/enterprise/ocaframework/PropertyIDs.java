/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.crystaldecisions.enterprise.ocaframework;

/**
 * The same property ids as com.crystaldecisions.sdk.properties.internal.PropertyIDs.
 */
public class PropertyIDs extends com.crystaldecisions.sdk.properties.internal.PropertyIDs {
}
