/*
 * Moves search service references between CORBA streams, Any values and the typed interface.
 * insert writes through write and reads the bytes back into the Any under type(), and extract
 * checks that TypeCode before it calls read. read and narrow return the object as it is when it
 * already implements the interface; otherwise they attach its delegate to a new stub.
 */
package com.sap.businessobjects.platform.search.generated.oca;

import com.crystaldecisions.thirdparty.org.omg.CORBA.Any;
import com.crystaldecisions.thirdparty.org.omg.CORBA.BAD_OPERATION;
import com.crystaldecisions.thirdparty.org.omg.CORBA.BAD_PARAM;
import com.crystaldecisions.thirdparty.org.omg.CORBA.ORB;
import com.crystaldecisions.thirdparty.org.omg.CORBA.TypeCode;
import com.crystaldecisions.thirdparty.org.omg.CORBA.portable.InputStream;
import com.crystaldecisions.thirdparty.org.omg.CORBA.portable.ObjectImpl;
import com.crystaldecisions.thirdparty.org.omg.CORBA.portable.OutputStream;

/**
 *	Generated from IDL interface "PlatformSearchServiceIDLInterface"
 */

public final class PlatformSearchServiceIDLInterfaceHelper
{
	/**
	 * Built on the first type() call and reused by every later caller, including the holder's
	 * _type.
	 */
	private static TypeCode typeCode_;

	public static void insert (Any any, PlatformSearchServiceIDLInterface val)
	{
		OutputStream out = any.create_output_stream();
		write(out, val);
		any.read_value(out.create_input_stream(), type());
	}

	public static PlatformSearchServiceIDLInterface extract (Any any)
	{
		// An Any of any other type gets BAD_OPERATION instead of a misread stream.
		if (any.type().equivalent(type()))
			return read(any.create_input_stream());
		throw new BAD_OPERATION();
	}

	public static TypeCode type()
	{
		if (typeCode_ == null)
		{
			ORB orb = ORB.init();
			typeCode_ = orb.create_interface_tc(id(), "PlatformSearchServiceIDLInterface");
		}

		return typeCode_;
	}

	public static String id()
	{
		return "IDL:PlatformSearchServiceIDLInterface:1.0";
	}

	public static PlatformSearchServiceIDLInterface read (InputStream in)
	{
		com.crystaldecisions.thirdparty.org.omg.CORBA.Object _ob_v = in.read_Object();
		// A nil reference decodes to null, not to a stub.
		if (_ob_v == null)
			return null;

		try
		{
			return (PlatformSearchServiceIDLInterface)_ob_v;
		}
		catch (ClassCastException ex)
		{
			ObjectImpl _ob_impl = (ObjectImpl)_ob_v;
			_PlatformSearchServiceIDLInterfaceStub _ob_stub = new _PlatformSearchServiceIDLInterfaceStub();
			_ob_stub._set_delegate(_ob_impl._get_delegate());
			return _ob_stub;
		}
	}

	public static void write (OutputStream out, PlatformSearchServiceIDLInterface val)
	{
		out.write_Object(val);
	}

	public static PlatformSearchServiceIDLInterface narrow (com.crystaldecisions.thirdparty.org.omg.CORBA.Object val)
	{
		if (val != null)
		{
			try
			{
				return (PlatformSearchServiceIDLInterface)val;
			}
			catch (ClassCastException ex)
			{
				// _is_a checks against the repository id from id(), and a mismatch gives
				// BAD_PARAM; a null argument skips all checks and returns null.
				if (val._is_a(id()))
				{
					_PlatformSearchServiceIDLInterfaceStub _ob_stub =
						new _PlatformSearchServiceIDLInterfaceStub();
					ObjectImpl _ob_impl =
						(ObjectImpl) val;
					_ob_stub._set_delegate(_ob_impl._get_delegate());
					return _ob_stub;
				}
				else
					throw new BAD_PARAM();
			}
		}
		return null;
	}

} // class PlatformSearchServiceIDLInterfaceHelper
