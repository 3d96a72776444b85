/*
 * Stand-in for the host SDK's copy of the CORBA API (see README, "Stand-ins"): only what this
 * project's generated classes use; references are local to this JVM.
 */
package com.crystaldecisions.thirdparty.org.omg.CORBA;

import com.crystaldecisions.thirdparty.org.omg.CORBA.portable.InputStream;
import com.crystaldecisions.thirdparty.org.omg.CORBA.portable.OutputStream;

public abstract class Any {

	public abstract TypeCode type();

	public abstract InputStream create_input_stream();

	public abstract OutputStream create_output_stream();

	public abstract void read_value(InputStream in, TypeCode type);
}
