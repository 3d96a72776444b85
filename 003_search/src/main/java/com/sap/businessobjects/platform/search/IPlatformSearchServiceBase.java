package com.sap.businessobjects.platform.search;

import java.rmi.RemoteException;

/**
 * Interface of the Platform Search client.
 * 
 */
public interface IPlatformSearchServiceBase {
    /**
     * Execute Platform Search request
     * 
     * @param request
     *            request
     * 
     * @return Serialized response
     * @throws RemoteException
     *             If communication problems
     */
    public abstract String executeRequest(String request) throws RemoteException;
}
