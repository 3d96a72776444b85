/*
 * Marshals the search service's field-less user exception, so only its repository id crosses the
 * wire: write emits the id string, and read checks it and builds a new exception. insert and
 * extract move it through an Any with that same pair, and type() builds the exception TypeCode
 * once and caches it.
 */
package com.sap.businessobjects.platform.search.generated.oca;

import com.crystaldecisions.thirdparty.org.omg.CORBA.Any;
import com.crystaldecisions.thirdparty.org.omg.CORBA.BAD_OPERATION;
import com.crystaldecisions.thirdparty.org.omg.CORBA.MARSHAL;
import com.crystaldecisions.thirdparty.org.omg.CORBA.ORB;
import com.crystaldecisions.thirdparty.org.omg.CORBA.StructMember;
import com.crystaldecisions.thirdparty.org.omg.CORBA.TypeCode;
import com.crystaldecisions.thirdparty.org.omg.CORBA.portable.InputStream;
import com.crystaldecisions.thirdparty.org.omg.CORBA.portable.OutputStream;

/**
 *	Generated from IDL definition of exception "RemoteMethodInvocationException"
 */

public final class RemoteMethodInvocationExceptionHelper
{
	private static TypeCode typeCode_;

	public static void insert (Any any, RemoteMethodInvocationException val)
	{
		OutputStream out = any.create_output_stream();
		write(out, val);
		any.read_value(out.create_input_stream(), type());
	}

	public static RemoteMethodInvocationException extract (Any any)
	{
		if (any.type().equivalent(type()))
			return read(any.create_input_stream());
		throw new BAD_OPERATION();
	}

	public static TypeCode type()
	{
		if (typeCode_ == null)
		{
			ORB orb = ORB.init();
			// The empty member array reflects that the exception carries no data fields.
			StructMember _ob_sm[] = new StructMember[0];
			typeCode_ = orb.create_exception_tc(id(), "RemoteMethodInvocationException", _ob_sm );
		}

		return typeCode_;
	}

	public static String id()
	{
		final String _ob_id = "IDL:RemoteMethodInvocationException:1.0";
		return _ob_id;
	}

	public static RemoteMethodInvocationException read (InputStream in)
	{
		RemoteMethodInvocationException _ob_v;
		// The id is consumed first, and any other id gives MARSHAL. A sender's reason text is
		// never on the wire, so the rebuilt exception holds only the id.
		if (!id().equals(in.read_string()))
			throw new MARSHAL();

		_ob_v = new RemoteMethodInvocationException();
		return _ob_v;
	}

	public static void write (OutputStream out, RemoteMethodInvocationException val)
	{
		out.write_string(id());
	}

} // class RemoteMethodInvocationExceptionHelper
