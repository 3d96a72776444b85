/*
 * Stand-in for the host SDK's copy of the CORBA API (see README, "Stand-ins"): only what this
 * project's generated classes use; references are local to this JVM.
 */
package com.crystaldecisions.thirdparty.org.omg.CORBA.portable;

public abstract class InputStream {

	public abstract com.crystaldecisions.thirdparty.org.omg.CORBA.Object read_Object();

	public abstract String read_string();

	public abstract String read_wstring();

	public abstract int read_ulong();
}
