package com.sap.businessobjects.platform.search;

import com.sap.businessobjects.platform.search.common.PlatformSearchRequest;
import com.sap.businessobjects.platform.search.common.PlatformSearchResponse;

/**
 * Interface of the Platform Search client.
 * 
 */
public interface IPlatformSearchServiceEx extends IPlatformSearchServiceBase {
    /**
     * Execute Platform Search request
     * 
     * @param request
     *            request
     * @return response
     * @throws Exception
     *             If communication problems
     */
    public abstract PlatformSearchResponse executeRequest(PlatformSearchRequest request)
            throws Exception;

}
