/*
 * Turns a generic CORBA object reference into a BICommentaryService. An object that already
 * implements the interface is returned as is. Any other object is wrapped in a new
 * _BICommentaryServiceStub sharing its delegate, provided it confirms the ID from id(). Null gives
 * null, and a refusal gives BAD_PARAM.
 */
package com.sap.businessobjects.commentary.generated;

import com.crystaldecisions.thirdparty.org.omg.CORBA.BAD_PARAM;
import com.crystaldecisions.thirdparty.org.omg.CORBA.portable.ObjectImpl;

/**
 *	Helper of the IDL interface "BICommentaryService"
 */

public final class BICommentaryServiceHelper
{
	public static String id()
	{
		return "IDL:BICommentaryService:1.0";
	}

	public static BICommentaryService narrow (com.crystaldecisions.thirdparty.org.omg.CORBA.Object val)
	{
		if (val != null)
		{
			try
			{
				return (BICommentaryService)val;
			}
			catch (ClassCastException ex)
			{
				if (val._is_a(id()))
				{
					_BICommentaryServiceStub _ob_stub = new _BICommentaryServiceStub();
					ObjectImpl _ob_impl = (ObjectImpl) val;
					_ob_stub._set_delegate(_ob_impl._get_delegate());
					return _ob_stub;
				}
				else
					throw new BAD_PARAM();
			}
		}
		return null;
	}

} // class BICommentaryServiceHelper
