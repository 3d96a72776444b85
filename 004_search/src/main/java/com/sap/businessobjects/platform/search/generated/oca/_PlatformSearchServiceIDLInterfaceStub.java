/*
 * Client stub that runs each search service operation over the ORB, or directly on a servant in
 * the same process, choosing between them on every loop pass through _is_local. Remote calls open
 * a request, marshal the argument, invoke, unmarshal the result and release the reply in finally;
 * a RemarshalException restarts the loop. Local calls fetch the servant with _servant_preinvoke
 * and call it through the operations interface, always followed by _servant_postinvoke; a null
 * servant also restarts the loop.
 */
package com.sap.businessobjects.platform.search.generated.oca;

import com.crystaldecisions.thirdparty.org.omg.CORBA.UNKNOWN;
import com.crystaldecisions.thirdparty.org.omg.CORBA.portable.ApplicationException;
import com.crystaldecisions.thirdparty.org.omg.CORBA.portable.InputStream;
import com.crystaldecisions.thirdparty.org.omg.CORBA.portable.ObjectImpl;
import com.crystaldecisions.thirdparty.org.omg.CORBA.portable.OutputStream;
import com.crystaldecisions.thirdparty.org.omg.CORBA.portable.RemarshalException;
import com.crystaldecisions.thirdparty.org.omg.CORBA.portable.ServantObject;

/**
 *	Generated from IDL interface "PlatformSearchServiceIDLInterface"
 */

public class _PlatformSearchServiceIDLInterfaceStub
	extends ObjectImpl
	implements PlatformSearchServiceIDLInterface
{
	/**
	 * The single repository id reported through _ids, identical to
	 * PlatformSearchServiceIDLInterfaceHelper.id().
	 */
	private static final String[] _ob_ids_ = {
		"IDL:PlatformSearchServiceIDLInterface:1.0",
	};

	public String[] _ids ()
	{
		return _ob_ids_;
	}

	/**
	 * Passed to _servant_preinvoke as the type the local servant has to implement.
	 */
	public static final Class _ob_opsClass = PlatformSearchServiceIDLInterfaceOperations.class;

	/**
	 *	Generated from operation "start"
	 */
	public void start()
	{
		// Retry until either the remote call completes or a local servant is obtained
		for (;;)
		{
			if (!_is_local())
			{
				String _ob_op = "start";
				OutputStream out = null;
				InputStream in = null;
				try
				{
					// The true flag marks the request as expecting a reply, so _invoke returns
					// only once the server has answered.
					out = _request(_ob_op, true);
					in = _invoke(out);
					return  ;
				}
				catch (RemarshalException _ob_ex)
				{
					// The ORB asks for the request to be sent again, so the loop rebuilds it from
					// scratch.
					continue;
				}
				catch (ApplicationException _ob_aex)
				{
					// start declares no user exceptions, so any one in the reply becomes UNKNOWN
					// carrying its id; in is set so that finally releases that stream.
					String _ob_id = _ob_aex.getId();
					in = _ob_aex.getInputStream();
					throw new UNKNOWN("Unexpected User Exception: " + _ob_id);
				}
				finally
				{
					// Also runs with in still null when _request or _invoke threw before any reply
					// existed.
					_releaseReply(in);
				}
			}
			else
			{
				ServantObject _ob_so = _servant_preinvoke("start", _ob_opsClass);
				// A null result sends the loop back to re-check _is_local.
				if (_ob_so == null)
					continue;
				PlatformSearchServiceIDLInterfaceOperations _ob_self = (PlatformSearchServiceIDLInterfaceOperations) _ob_so.servant;
				try
				{
					_ob_self.start();
				}
				finally
				{
					// Runs even if the servant throws, pairing every successful preinvoke.
					_servant_postinvoke(_ob_so);
				}
				return;
			}
		}
	}

	/**
	 *	Generated from operation "stop"
	 */
	public void stop()
	{
		// Same flow as start, with only the operation name changed.
		for (;;)
		{
			if (!_is_local())
			{
				String _ob_op = "stop";
				OutputStream out = null;
				InputStream in = null;
				try
				{
					out = _request(_ob_op, true);
					in = _invoke(out);
					return  ;
				}
				catch (RemarshalException _ob_ex)
				{
					continue;
				}
				catch (ApplicationException _ob_aex)
				{
					String _ob_id = _ob_aex.getId();
					in = _ob_aex.getInputStream();
					throw new UNKNOWN("Unexpected User Exception: " + _ob_id);
				}
				finally
				{
					_releaseReply(in);
				}
			}
			else
			{
				ServantObject _ob_so = _servant_preinvoke("stop", _ob_opsClass);
				if (_ob_so == null)
					continue;
				PlatformSearchServiceIDLInterfaceOperations _ob_self = (PlatformSearchServiceIDLInterfaceOperations) _ob_so.servant;
				try
				{
					_ob_self.stop();
				}
				finally
				{
					_servant_postinvoke(_ob_so);
				}
				return;
			}
		}
	}

	/**
	 *	Generated from operation "clean"
	 */
	public void clean()
	{
		// Same flow as start, with only the operation name changed.
		for (;;)
		{
			if (!_is_local())
			{
				String _ob_op = "clean";
				OutputStream out = null;
				InputStream in = null;
				try
				{
					out = _request(_ob_op, true);
					in = _invoke(out);
					return  ;
				}
				catch (RemarshalException _ob_ex)
				{
					continue;
				}
				catch (ApplicationException _ob_aex)
				{
					String _ob_id = _ob_aex.getId();
					in = _ob_aex.getInputStream();
					throw new UNKNOWN("Unexpected User Exception: " + _ob_id);
				}
				finally
				{
					_releaseReply(in);
				}
			}
			else
			{
				ServantObject _ob_so = _servant_preinvoke("clean", _ob_opsClass);
				if (_ob_so == null)
					continue;
				PlatformSearchServiceIDLInterfaceOperations _ob_self = (PlatformSearchServiceIDLInterfaceOperations) _ob_so.servant;
				try
				{
					_ob_self.clean();
				}
				finally
				{
					_servant_postinvoke(_ob_so);
				}
				return;
			}
		}
	}

	/**
	 *	Generated from operation "executeRequest"
	 */
	public String executeRequest(String _ob_a0)
		throws RemoteMethodInvocationException
	{
		for (;;)
		{
			if (!_is_local())
			{
				String _ob_op = "executeRequest";
				OutputStream out = null;
				InputStream in = null;
				try
				{
					out = _request(_ob_op, true);
					// The argument and the result are marshalled as IDL wstring.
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
					// The exception stream begins with the repository id, which the helper's read
					// consumes and checks before the rebuilt exception is thrown; any other id
					// becomes UNKNOWN.
					if (_ob_id.equals(RemoteMethodInvocationExceptionHelper.id()))
						throw RemoteMethodInvocationExceptionHelper.read(in);
					throw new UNKNOWN("Unexpected User Exception: " + _ob_id);
				}
				finally
				{
					_releaseReply(in);
				}
			}
			else
			{
				ServantObject _ob_so = _servant_preinvoke("executeRequest", _ob_opsClass);
				if (_ob_so == null)
					continue;
				PlatformSearchServiceIDLInterfaceOperations _ob_self = (PlatformSearchServiceIDLInterfaceOperations) _ob_so.servant;
				try
				{
					// The servant's result is returned directly, and postinvoke still runs before
					// it leaves.
					return _ob_self.executeRequest(_ob_a0);
				}
				finally
				{
					_servant_postinvoke(_ob_so);
				}
			}
		}
	}

} // class _PlatformSearchServiceIDLInterfaceStub
