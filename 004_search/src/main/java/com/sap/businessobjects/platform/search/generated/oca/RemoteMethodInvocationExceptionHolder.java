/*
 * Holds one RemoteMethodInvocationException in value for CORBA out or inout argument passing.
 * _read, _write and _type delegate to RemoteMethodInvocationExceptionHelper, so only the
 * repository id is streamed and reading yields a fresh exception.
 */
package com.sap.businessobjects.platform.search.generated.oca;

import com.crystaldecisions.thirdparty.org.omg.CORBA.TypeCode;
import com.crystaldecisions.thirdparty.org.omg.CORBA.portable.InputStream;
import com.crystaldecisions.thirdparty.org.omg.CORBA.portable.OutputStream;
import com.crystaldecisions.thirdparty.org.omg.CORBA.portable.Streamable;

/**
 *	Generated from IDL definition of exception "RemoteMethodInvocationException"
 */

public final class RemoteMethodInvocationExceptionHolder
	implements Streamable
{
	public RemoteMethodInvocationException value;

	public RemoteMethodInvocationExceptionHolder ()
	{
	}

	public RemoteMethodInvocationExceptionHolder (RemoteMethodInvocationException initial)
	{
		value = initial;
	}

	public void _read (InputStream in)
	{
		// Replaces value, or throws MARSHAL if the stream's id is not this exception's.
		value = RemoteMethodInvocationExceptionHelper.read(in);
	}

	public void _write (OutputStream out)
	{
		RemoteMethodInvocationExceptionHelper.write(out, value);
	}

	public TypeCode _type ()
	{
		return RemoteMethodInvocationExceptionHelper.type();
	}

} // class RemoteMethodInvocationExceptionHolder
