/*
 * Checked CORBA user exception declared by executeRequest. Both constructors give UserException
 * the helper's repository id, and the second appends the reason after a space.
 */
package com.sap.businessobjects.platform.search.generated.oca;

import com.crystaldecisions.thirdparty.org.omg.CORBA.UserException;

/**
 *	Generated from IDL definition of exception "RemoteMethodInvocationException"
 */

public final class RemoteMethodInvocationException
	extends UserException
{
	public RemoteMethodInvocationException ()
	{
		super(RemoteMethodInvocationExceptionHelper.id());
	}

	public RemoteMethodInvocationException (String _reason)
	{
		super(RemoteMethodInvocationExceptionHelper.id() + " " + _reason);
	}
} // class RemoteMethodInvocationException
