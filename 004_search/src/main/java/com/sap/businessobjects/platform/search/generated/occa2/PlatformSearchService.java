/*
 * Declares a call that takes an XML request string, returns a string, and can fail remotely.
 */
package com.sap.businessobjects.platform.search.generated.occa2;

import java.rmi.RemoteException;

public interface PlatformSearchService {

	public String executeRequest(String xmlRequest) throws RemoteException, RemoteExceptionException;
	
}
