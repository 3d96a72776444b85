/*
 * Wraps one search service reference in the public value field so it can be passed as a CORBA out
 * or inout argument. _read, _write and _type all hand off to
 * PlatformSearchServiceIDLInterfaceHelper, so the stream format and TypeCode are the helper's.
 */
package com.sap.businessobjects.platform.search.generated.oca;

import com.crystaldecisions.thirdparty.org.omg.CORBA.TypeCode;
import com.crystaldecisions.thirdparty.org.omg.CORBA.portable.InputStream;
import com.crystaldecisions.thirdparty.org.omg.CORBA.portable.OutputStream;
import com.crystaldecisions.thirdparty.org.omg.CORBA.portable.Streamable;

/**
 *	Generated from IDL interface "PlatformSearchServiceIDLInterface"
 */

public final class PlatformSearchServiceIDLInterfaceHolder
	implements Streamable
{
	public PlatformSearchServiceIDLInterface value;

	public PlatformSearchServiceIDLInterfaceHolder ()
	{
	}

	public PlatformSearchServiceIDLInterfaceHolder (PlatformSearchServiceIDLInterface initial)
	{
		value = initial;
	}

	public void _read (InputStream in)
	{
		// Replaces value, with null when the stream holds a nil reference.
		value = PlatformSearchServiceIDLInterfaceHelper.read(in);
	}

	public void _write (OutputStream out)
	{
		PlatformSearchServiceIDLInterfaceHelper.write(out, value);
	}

	public TypeCode _type ()
	{
		return PlatformSearchServiceIDLInterfaceHelper.type();
	}

} // class PlatformSearchServiceIDLInterfaceHolder
