/*
 * Builds the CORBA type code for SeqNames on first use, as an alias of an unbounded sequence of
 * wide strings, and reads and writes that sequence as an unsigned-long count followed by each wide
 * string in order.
 */
package com.sap.businessobjects.platform.search.generated.oca;

import com.crystaldecisions.thirdparty.org.omg.CORBA.ORB;
import com.crystaldecisions.thirdparty.org.omg.CORBA.TCKind;
import com.crystaldecisions.thirdparty.org.omg.CORBA.TypeCode;
import com.crystaldecisions.thirdparty.org.omg.CORBA.portable.InputStream;
import com.crystaldecisions.thirdparty.org.omg.CORBA.portable.OutputStream;

/**
 *	Helper of the IDL alias "SeqNames" (a sequence of wide strings)
 */

public final class SeqNamesHelper
{
	private static TypeCode typeCode_;

	public static TypeCode type()
	{
		if (typeCode_ == null)
		{
			ORB orb = ORB.init();
			// A bound of 0 passed to create_sequence_tc makes the sequence unbounded.
			typeCode_ = orb.create_alias_tc(id(), "SeqNames", orb.create_sequence_tc(0, orb.get_primitive_tc(TCKind.tk_wstring)));
		}

		return typeCode_;
	}

	public static String id()
	{
		return "IDL:SeqNames:1.0";
	}

	public static String[] read (InputStream in)
	{
		// The count comes first on the wire and sizes the array, so read and write must keep the
		// same order of fields.
		int len0 = in.read_ulong();
		String[] _ob_v = new String[len0];
		for (int i0 = 0; i0 < len0; i0++)
			_ob_v[i0] = in.read_wstring();
		return _ob_v;
	}

	public static void write (OutputStream out, String[] val)
	{
		out.write_ulong(val.length);
		for (int i0 = 0; i0 < val.length; i0++)
			out.write_wstring(val[i0]);
	}

} // class SeqNamesHelper
