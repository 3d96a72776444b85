/*
 * Stand-in for the host SDK's copy of the CORBA API (see README, "Stand-ins"): only what this
 * project's generated classes use; references are local to this JVM.
 */
package com.crystaldecisions.thirdparty.org.omg.CORBA.portable;

public abstract class OutputStream {

	public abstract InputStream create_input_stream();

	public abstract void write_Object(com.crystaldecisions.thirdparty.org.omg.CORBA.Object value);

	public abstract void write_string(String value);

	public abstract void write_wstring(String value);

	public abstract void write_ulong(int value);
}
