/*
 * Stand-in for the host SDK's copy of the CORBA API (see README, "Stand-ins"): only what this
 * project's generated classes use; references are local to this JVM.
 */
package com.crystaldecisions.thirdparty.org.omg.CORBA;

/**
 * Builds type codes; the stand-in has no remote transport.
 */
public class ORB {

	private static final ORB singleton = new ORB();

	public static ORB init() {
		return singleton;
	}

	public TypeCode create_interface_tc(String id, String name) {
		return new TypeCode(id, TCKind.tk_objref);
	}

	public TypeCode create_exception_tc(String id, String name, StructMember[] members) {
		return new TypeCode(id, TCKind.tk_except);
	}

	public TypeCode create_alias_tc(String id, String name, TypeCode original) {
		return new TypeCode(id, TCKind.tk_alias);
	}

	public TypeCode create_sequence_tc(int bound, TypeCode element) {
		return new TypeCode(null, TCKind.tk_sequence);
	}

	public TypeCode get_primitive_tc(TCKind kind) {
		return new TypeCode(null, kind);
	}
}
