/*
 * Stand-in for the host SDK's copy of the CORBA API (see README, "Stand-ins"): only what this
 * project's generated classes use; references are local to this JVM.
 */
package com.crystaldecisions.thirdparty.org.omg.CORBA.portable;

/**
 * The servant that a colocated call runs on.
 */
public class ServantObject {

	public java.lang.Object servant;
}
