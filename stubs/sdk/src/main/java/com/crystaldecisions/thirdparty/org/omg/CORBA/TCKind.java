/*
 * Stand-in for the host SDK's copy of the CORBA API (see README, "Stand-ins"): only what this
 * project's generated classes use; references are local to this JVM.
 */
package com.crystaldecisions.thirdparty.org.omg.CORBA;

public enum TCKind {
	tk_objref, tk_except, tk_sequence, tk_alias, tk_wstring;
}
