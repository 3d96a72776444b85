package com.sap.businessobjects.platform.search;

import com.sap.businessobjects.platform.search.common.SearchIndexStatRequest;
import com.sap.businessobjects.platform.search.common.SearchIndexStatResponse;

/**
 * Interface Platform Search Admin client, used by spiders interested in retrieving spider's statistics and
 * invalid documents lists.
 */
public interface IPlatformSearchAdminClient {

	/**
     * Retrieves statistics for the spider and its invalid documents list.
     * 
     * @param request the search index status request.
	 * @return the response containing spider statistics and invalid documents.
	 * @throws Exception
     *             if the request is not get from cluster with the right index location.
	 */
	public abstract SearchIndexStatResponse searchError(SearchIndexStatRequest request)
			throws Exception;

}
