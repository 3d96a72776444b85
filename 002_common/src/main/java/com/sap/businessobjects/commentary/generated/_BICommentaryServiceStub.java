/*
 * Carries execute to the service in one of two ways. Through the ORB, it writes the request and
 * reads the reply as wide strings. When the servant lives in the same process, it calls the
 * servant directly between preinvoke and postinvoke. The loop repeats the attempt when the ORB
 * asks for remarshalling or no local servant is available.
 */
package com.sap.businessobjects.commentary.generated;

import com.crystaldecisions.thirdparty.org.omg.CORBA.UNKNOWN;
import com.crystaldecisions.thirdparty.org.omg.CORBA.portable.ApplicationException;
import com.crystaldecisions.thirdparty.org.omg.CORBA.portable.InputStream;
import com.crystaldecisions.thirdparty.org.omg.CORBA.portable.ObjectImpl;
import com.crystaldecisions.thirdparty.org.omg.CORBA.portable.OutputStream;
import com.crystaldecisions.thirdparty.org.omg.CORBA.portable.RemarshalException;
import com.crystaldecisions.thirdparty.org.omg.CORBA.portable.ServantObject;

/**
 *	Stub of the IDL interface "BICommentaryService"
 */

public class _BICommentaryServiceStub
	extends ObjectImpl
	implements BICommentaryService
{
	/**
	 * Repository IDs this stub claims, matching BICommentaryServiceHelper.id().
	 */
	private static final String[] _ob_ids_ = {
		"IDL:BICommentaryService:1.0",
	};

	public String[] _ids ()
	{
		return _ob_ids_;
	}

	public static final Class _ob_opsClass = BICommentaryServiceOperations.class;

	/**
	 *	Operation "execute"
	 */
	public String execute(String _ob_a0)
	{
		for (;;)
		{
			if (!_is_local())
			{
				String _ob_op = "execute";
				OutputStream out = null;
				InputStream in = null;
				try
				{
					out = _request(_ob_op, true);
					out.write_wstring(_ob_a0);
					in = _invoke(out);
					String _ob_r = in.read_wstring();
					return  _ob_r;
				}
				catch (RemarshalException _ob_ex)
				{
					continue;
				}
				catch (ApplicationException _ob_aex)
				{
					String _ob_id = _ob_aex.getId();
					in = _ob_aex.getInputStream();
					// The operation declares no user exceptions, so any application exception is
					// reported as CORBA UNKNOWN naming its ID.
					throw new UNKNOWN("Unexpected User Exception: " + _ob_id);
				}
				finally
				{
					// Runs on every exit, the remarshal retry included, so each reply stream is
					// released.
					_releaseReply(in);
				}
			}
			else
			{
				ServantObject _ob_so = _servant_preinvoke("execute", _ob_opsClass);
				if (_ob_so == null)
					continue;
				BICommentaryServiceOperations _ob_self = (BICommentaryServiceOperations) _ob_so.servant;
				try
				{
					return _ob_self.execute(_ob_a0);
				}
				finally
				{
					_servant_postinvoke(_ob_so);
				}
			}
		}
	}

} // class _BICommentaryServiceStub
