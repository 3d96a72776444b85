package com.sap.businessobjects.platform.search.generated.occa2;

/**
 * Declares the XML request call, which, unlike PlatformSearchService, throws only
 * RemoteExceptionException.
 */
public interface PlatformSearchServiceSkeletonInterface {

     
    public java.lang.String executeRequest(java.lang.String xmlRequest) throws RemoteExceptionException ;


}
