/*
 * Sends execute through an IProxyHandler as a reflective call on a Method resolved once per class.
 * The JSON request is the only argument, and the handler's result is handed back as the JSON
 * reply; the handler decides how the call reaches the service.
 */
package com.sap.businessobjects.commentary.generated;

import com.crystaldecisions.enterprise.ocaframework.IProxyHandler;
import com.crystaldecisions.enterprise.ocaframework.ProxyHelper;

import java.lang.reflect.Method;

/**
 * Client proxy of BICommentaryService that routes execute through an IProxyHandler.
 */
public class _BICommentaryServiceProxy implements BICommentaryServiceOperations {
	private static final Method EXECUTE_J = ProxyHelper.method(BICommentaryServiceOperations.class, "execute", new Class[] { String.class });

	private IProxyHandler m_handler;

	public _BICommentaryServiceProxy(IProxyHandler handler)
	{
	    m_handler = handler;
	}

	public String execute(String request)
	{
		Object[] params = new Object[] { request };
		try {
		    Object result = m_handler.invoke(EXECUTE_J, params, IProxyHandler.NO_CONTEXT);
		    return (String)result;
		} catch (Exception e) {
		    throw (RuntimeException)e;
		}
	}

}
