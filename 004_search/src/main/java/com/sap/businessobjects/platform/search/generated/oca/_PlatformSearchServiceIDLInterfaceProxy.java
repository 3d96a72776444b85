/*
 * Implements the search service operations and the standard org.omg.CORBA.Object methods by
 * forwarding every call to an IProxyHandler instead of marshalling anything itself. Each method
 * packs its arguments into an Object array, or null when there are none. It hands that array, a
 * prebuilt Method constant and the current context map to m_handler.invoke, then casts the result
 * to the declared return type. Exceptions from the handler are rethrown as RuntimeException,
 * except that executeRequest lets RemoteMethodInvocationException through as itself. setContext
 * swaps the map used by later calls.
 */
package com.sap.businessobjects.platform.search.generated.oca;

import com.crystaldecisions.enterprise.ocaframework.IProxyHandler;
import com.crystaldecisions.enterprise.ocaframework.ProxyHelper;

import java.lang.reflect.Method;
import java.util.Map;

import org.omg.CORBA.Context;
import org.omg.CORBA.ContextList;
import org.omg.CORBA.DomainManager;
import org.omg.CORBA.ExceptionList;
import org.omg.CORBA.NVList;
import org.omg.CORBA.NamedValue;
import org.omg.CORBA.Policy;
import org.omg.CORBA.Request;
import org.omg.CORBA.SetOverrideType;
import org.omg.CORBA.portable.IDLEntity;

public class _PlatformSearchServiceIDLInterfaceProxy implements PlatformSearchServiceIDLInterfaceOperations, org.omg.CORBA.Object, IDLEntity {
	/**
	 * Method objects naming the org.omg.CORBA.Object operations. Each is built once at class load
	 * by ProxyHelper.method from the declaring interface, the method name and its parameter
	 * classes, with null for none. One of these travels with every invoke to say which operation
	 * is meant.
	 */
	private static final Method _CREATE_REQUEST_OJOOOO = ProxyHelper.method(org.omg.CORBA.Object.class, "_create_request", new Class[] { Context.class, String.class, NVList.class, NamedValue.class, ExceptionList.class, ContextList.class });
	private static final Method _CREATE_REQUEST_OJOO = ProxyHelper.method(org.omg.CORBA.Object.class, "_create_request", new Class[] { Context.class, String.class, NVList.class, NamedValue.class });
	private static final Method _DUPLICATE = ProxyHelper.method(org.omg.CORBA.Object.class, "_duplicate", null);
	private static final Method _GET_DOMAIN_MANAGERS = ProxyHelper.method(org.omg.CORBA.Object.class, "_get_domain_managers", null);
	private static final Method _GET_INTERFACE_DEF = ProxyHelper.method(org.omg.CORBA.Object.class, "_get_interface_def", null);
	private static final Method _GET_POLICY_I = ProxyHelper.method(org.omg.CORBA.Object.class, "_get_policy", new Class[] { int.class });
	private static final Method _HASH_I = ProxyHelper.method(org.omg.CORBA.Object.class, "_hash", new Class[] { int.class });
	private static final Method _IS_A_J = ProxyHelper.method(org.omg.CORBA.Object.class, "_is_a", new Class[] { String.class });
	private static final Method _IS_EQUIVALENT_O = ProxyHelper.method(org.omg.CORBA.Object.class, "_is_equivalent", new Class[] { org.omg.CORBA.Object.class });
	private static final Method _NON_EXISTENT = ProxyHelper.method(org.omg.CORBA.Object.class, "_non_existent", null);
	private static final Method _RELEASE = ProxyHelper.method(org.omg.CORBA.Object.class, "_release", null);
	private static final Method _REQUEST_J = ProxyHelper.method(org.omg.CORBA.Object.class, "_request", new Class[] { String.class });
	private static final Method _SET_POLICY_OVERRIDE_OO = ProxyHelper.method(org.omg.CORBA.Object.class, "_set_policy_override", new Class[] { Policy[].class, SetOverrideType.class });
	
	/**
	 * Method objects for the four search service operations, resolved against
	 * PlatformSearchServiceIDLInterfaceOperations instead of org.omg.CORBA.Object.
	 */
	private static final Method CLEAN = ProxyHelper.method(PlatformSearchServiceIDLInterfaceOperations.class, "clean", null);
	private static final Method EXECUTE_REQUEST_J = ProxyHelper.method(PlatformSearchServiceIDLInterfaceOperations.class, "executeRequest", new Class[] { String.class });
	private static final Method START = ProxyHelper.method(PlatformSearchServiceIDLInterfaceOperations.class, "start", null);
	private static final Method STOP = ProxyHelper.method(PlatformSearchServiceIDLInterfaceOperations.class, "stop", null);

	/**
	 * Target of every delegated call, stored as given with no null check.
	 */
	private IProxyHandler m_handler;
	/**
	 * Map passed to each invoke. The public constructor sets IProxyHandler.NO_CONTEXT, while the
	 * package-private constructor and setContext take whatever map they receive.
	 */
	private Map m_context;
	
	public _PlatformSearchServiceIDLInterfaceProxy(IProxyHandler handler)
	{
	    m_handler = handler;
	    m_context = IProxyHandler.NO_CONTEXT;
	}
	
	/**
	 * Lets code in this package build a proxy that starts with a chosen context.
	 */
	_PlatformSearchServiceIDLInterfaceProxy(IProxyHandler handler, Map context)
	{
	    m_handler = handler;
	    m_context = context;
	}
	
	/**
	 * Returns the field itself, not a copy.
	 */
	public Map getContext()
	{
	    return m_context;
	}
	
	/**
	 * Affects only calls that start afterwards, because each method reads m_context when it builds
	 * its invoke arguments.
	 */
	public void setContext(Map context)
	{
		m_context = context;
	}

	public Request _create_request(Context ctx, String operation, NVList arg_list, NamedValue result, ExceptionList exclist, ContextList ctxtlist)
	{
		// Arguments are listed in the same order as the parameter classes of
		// _CREATE_REQUEST_OJOOOO, since the handler sees them only as positions in params.
		Object[] params = new Object[] { ctx, operation, arg_list, result, exclist, ctxtlist };
		try {
		    Object result0 = m_handler.invoke(_CREATE_REQUEST_OJOOOO, params, m_context);
		    return (Request)result0;
		} catch (Exception e) {
		    throw (RuntimeException)e;
		}
	}
	
	public Request _create_request(Context ctx, String operation, NVList arg_list, NamedValue result)
	{
		Object[] params = new Object[] { ctx, operation, arg_list, result };
		try {
		    Object result0 = m_handler.invoke(_CREATE_REQUEST_OJOO, params, m_context);
		    return (Request)result0;
		} catch (Exception e) {
		    throw (RuntimeException)e;
		}
	}
	
	public org.omg.CORBA.Object _duplicate()
	{
		try {
		    // Methods without parameters pass null to invoke instead of an empty array.
		    Object result = m_handler.invoke(_DUPLICATE, null, m_context);
		    return (org.omg.CORBA.Object)result;
		} catch (Exception e) {
		    throw (RuntimeException)e;
		}
	}
	
	public DomainManager[] _get_domain_managers()
	{
		try {
		    Object result = m_handler.invoke(_GET_DOMAIN_MANAGERS, null, m_context);
		    return (DomainManager[])(DomainManager[])result;
		} catch (Exception e) {
		    throw (RuntimeException)e;
		}
	}
	
	public org.omg.CORBA.Object _get_interface_def()
	{
		try {
		    Object result = m_handler.invoke(_GET_INTERFACE_DEF, null, m_context);
		    return (org.omg.CORBA.Object)result;
		} catch (Exception e) {
		    throw (RuntimeException)e;
		}
	}
	
	public Policy _get_policy(int policy_type)
	{
		// The int is boxed as an Integer so it fits in the Object array.
		Object[] params = new Object[] { new Integer(policy_type) };
		try {
		    Object result = m_handler.invoke(_GET_POLICY_I, params, m_context);
		    return (Policy)result;
		} catch (Exception e) {
		    throw (RuntimeException)e;
		}
	}
	
	public int _hash(int maximum)
	{
		Object[] params = new Object[] { new Integer(maximum) };
		try {
		    Object result = m_handler.invoke(_HASH_I, params, m_context);
		    // The cast requires the handler to return an Integer for this Method; _is_a,
		    // _is_equivalent and _non_existent rely on a Boolean in the same way.
		    return ((Integer)result).intValue();
		} catch (Exception e) {
		    throw (RuntimeException)e;
		}
	}
	
	public boolean _is_a(String repository_id)
	{
		Object[] params = new Object[] { repository_id };
		try {
		    Object result = m_handler.invoke(_IS_A_J, params, m_context);
		    return ((Boolean)result).booleanValue();
		} catch (Exception e) {
		    throw (RuntimeException)e;
		}
	}
	
	public boolean _is_equivalent(org.omg.CORBA.Object other)
	{
		Object[] params = new Object[] { other };
		try {
		    Object result = m_handler.invoke(_IS_EQUIVALENT_O, params, m_context);
		    return ((Boolean)result).booleanValue();
		} catch (Exception e) {
		    throw (RuntimeException)e;
		}
	}
	
	public boolean _non_existent()
	{
		try {
		    Object result = m_handler.invoke(_NON_EXISTENT, null, m_context);
		    return ((Boolean)result).booleanValue();
		} catch (Exception e) {
		    throw (RuntimeException)e;
		}
	}
	
	public void _release()
	{
		try {
		    // Any value the handler returns is discarded.
		    m_handler.invoke(_RELEASE, null, m_context);
		} catch (Exception e) {
		    throw (RuntimeException)e;
		}
	}
	
	public Request _request(String operation)
	{
		Object[] params = new Object[] { operation };
		try {
		    Object result = m_handler.invoke(_REQUEST_J, params, m_context);
		    return (Request)result;
		} catch (Exception e) {
		    throw (RuntimeException)e;
		}
	}
	
	public org.omg.CORBA.Object _set_policy_override(Policy[] policies, SetOverrideType set_add)
	{
		Object[] params = new Object[] { policies, set_add };
		try {
		    Object result = m_handler.invoke(_SET_POLICY_OVERRIDE_OO, params, m_context);
		    return (org.omg.CORBA.Object)result;
		} catch (Exception e) {
		    throw (RuntimeException)e;
		}
	}
	
	/**
	 * clean, start and stop share one shape: no arguments, a null params array, the result
	 * ignored, and only the Method constant differs.
	 */
	public void clean() 
	{
		try {
		    m_handler.invoke(CLEAN, null, m_context);
		} catch (Exception e) {
		    throw (RuntimeException)e;
		}
	}

	public String executeRequest(String request) throws RemoteMethodInvocationException 
	{
		Object[] params = new Object[] { request };
		try {
		    Object result = m_handler.invoke(EXECUTE_REQUEST_J, params, m_context);
		    return (String)result;
		} catch (RemoteMethodInvocationException rmie) {
		    throw rmie;
		} catch (Exception e) {
		    throw (RuntimeException)e;
		}
	}
	
	public void start() 
	{
		try {
		    m_handler.invoke(START, null, m_context);
		} catch (Exception e) {
		    throw (RuntimeException)e;
		}
	}
	
	public void stop() 
	{
		try {
		    m_handler.invoke(STOP, null, m_context);
		} catch (Exception e) {
		    throw (RuntimeException)e;
		}
	}

}
