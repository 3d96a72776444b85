/*
 * Lazily creates a single shared factory and uses it to build Platform Search service clients.
 * getFactory returns the same instance on every call, guarded by a static lock. makePOJO passes
 * the configuration context, endpoint address and security session into a new
 * PlatformSearchServiceClientOCCA2; the service name, server and supplied ServiceClient are not
 * used.
 */
package com.sap.businessobjects.platform.search.sdk.occa2;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;
import com.crystaldecisions.sdk.pojomgr.axis2.internal.AbstractAxis2ServiceFactory;
import com.crystaldecisions.sdk.pojomgr.axis2.internal.IAxis2ServiceFactory;
import com.sap.tracelog.TraceLog;

import org.apache.axis2.client.ServiceClient;
import org.apache.axis2.context.ConfigurationContext;

/**
 * Platform Search service client factory implementation.
 * <p>
 * <pre>com.sap.businessobjects.platform.search.sdk.occa2</pre>
 * 
 */
public class PlatformSearchServiceClientFactoryOCCA2 extends
		AbstractAxis2ServiceFactory implements IAxis2ServiceFactory
{

  private static IAxis2ServiceFactory singleton = null;
  private static final Object lock = new Object();

  /**
   * Returns an instance of <code>IAxis2ServiceFactory</code> 
   */
  public static Object getFactory() 
  {
	  // Checking and assigning under the lock keeps concurrent first calls from creating two
	  // instances.
	  synchronized(lock) {
	    	if (singleton == null) {
				singleton = new PlatformSearchServiceClientFactoryOCCA2();
	    	}
	    	return singleton;
	  }
  }

  /**
   * Creates a Platform Search service client for the given endpoint.
   */
  public Object makePOJO(String serviceName, String epr, ConfigurationContext configurationContext, String server, ISecuritySession session, ServiceClient svcClient) 
    throws SDKException
  {
	  TraceLog.XS.fromHere().println("enter: makePOJO()");
    // Each call builds a new client; only the factory itself is shared.
    Object searchServiceClient = new PlatformSearchServiceClientOCCA2(configurationContext, epr, session);
	  TraceLog.XS.fromHere().println("exit: makePOJO()");
	  return searchServiceClient;
  }
  
}
