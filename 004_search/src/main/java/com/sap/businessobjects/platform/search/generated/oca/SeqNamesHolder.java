/*
 * Holds a String array in value so the SeqNames alias can be passed as a CORBA out or inout
 * argument. Reading, writing and the TypeCode all come from SeqNamesHelper.
 */
package com.sap.businessobjects.platform.search.generated.oca;

import com.crystaldecisions.thirdparty.org.omg.CORBA.TypeCode;
import com.crystaldecisions.thirdparty.org.omg.CORBA.portable.InputStream;
import com.crystaldecisions.thirdparty.org.omg.CORBA.portable.OutputStream;
import com.crystaldecisions.thirdparty.org.omg.CORBA.portable.Streamable;

/**
 *	Generated from IDL definition of alias "SeqNames"
 */

public final class SeqNamesHolder
	implements Streamable
{
	public String value[];

	public SeqNamesHolder ()
	{
	}

	public SeqNamesHolder (String[] initial)
	{
		// The array is stored as given, not copied.
		value = initial;
	}

	public void _read (InputStream in)
	{
		value = SeqNamesHelper.read(in);
	}

	public void _write (OutputStream out)
	{
		SeqNamesHelper.write(out, value);
	}

	public TypeCode _type ()
	{
		return SeqNamesHelper.type();
	}

} // class SeqNamesHolder
