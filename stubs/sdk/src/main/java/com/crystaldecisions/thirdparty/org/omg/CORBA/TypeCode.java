/*
 * Stand-in for the host SDK's copy of the CORBA API (see README, "Stand-ins"): only what this
 * project's generated classes use; references are local to this JVM.
 */
package com.crystaldecisions.thirdparty.org.omg.CORBA;

/**
 * A type description, known by its repository id and kind.
 */
public class TypeCode {

	private final String id;
	private final TCKind kind;

	TypeCode(String id, TCKind kind) {
		this.id = id;
		this.kind = kind;
	}

	public boolean equivalent(TypeCode other) {
		return other != null && kind == other.kind && String.valueOf(id).equals(String.valueOf(other.id));
	}
}
