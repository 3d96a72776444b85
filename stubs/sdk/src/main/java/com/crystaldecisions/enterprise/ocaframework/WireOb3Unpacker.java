/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.crystaldecisions.enterprise.ocaframework;

/**
 * Holds packed property text for PropertyBag.unpack.
 */
public class WireOb3Unpacker {

	private String text;

	public void initialize(String packed) {
		this.text = packed;
	}

	public String getText() {
		return text;
	}
}
