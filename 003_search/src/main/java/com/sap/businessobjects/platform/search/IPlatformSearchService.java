package com.sap.businessobjects.platform.search;

import com.sap.businessobjects.platform.search.common.CreateDocumentRequest;
import com.sap.businessobjects.platform.search.common.CreateDocumentResponse;
import com.sap.businessobjects.platform.search.common.DataSearchResult;
import com.sap.businessobjects.platform.search.common.InfoBlocksRetrieveRequest;
import com.sap.businessobjects.platform.search.common.SearchIndexRequest;
import com.sap.businessobjects.platform.search.common.SearchIndexResponse;
import com.sap.businessobjects.platform.search.common.ValidateIndexLocationResponse;

import java.util.Locale;

/**
 * Interface of Platform Search client.
 */
public interface IPlatformSearchService {

    /**
     * Searches the repository for data matching the search criteria present in the request.
     * 
     * @param request
     *            that contains the search criteria.
     * @return the response containing the result object.
     * @throws Exception
     *             if the request is not get from cluster with the right index location.
     */
    public abstract SearchIndexResponse search(SearchIndexRequest request) throws Exception;

    /**
     * Searches and retrieves the column data from the data providers, matching the search criteria present in the
     * request.
     * 
     * @param request
     *            that contains the columns search criteria.
     * @return a DataSearchResult interface object.
     * @throws Exception
     *             if an error has occurred during the data search operation.
     */
    public abstract DataSearchResult dataSearch(InfoBlocksRetrieveRequest request) throws Exception;

    /**
     * Creates a new document from the request.
     * 
     * @param request
     *            that contains new document unloaded information.
     * 
     * @return the response containing the id of the new document.
     * 
     * @throws Exception
     *             if an error has occurred during the create document operation.
     * 
     */
    public abstract CreateDocumentResponse createDocument(CreateDocumentRequest request) throws Exception;

    /**
     * Performs a full search of repository objects.
     * 
     * @param queryString
     *            the search query
     * @param clientLocale
     *            the client local, used for text analysis. If not set, server default will be used.
     * @return the response containing search results.
     */
    public abstract SearchIndexResponse fullSearch(String queryString, Locale clientLocale) throws Exception;

    /**
     * Performs a quick search of repository objects passing specific search options.
     * 
     * @param queryString
     *            the search query.
     * @param clientLocale
     *            the client local, used for text analysis. If not set, server default will be used.
     * @param maxInstances
     *            the maximum number of instances to return.
     * @param page
     *            the starting index of the results in the paging array
     * @param pageSize
     *            the size of the paging unit.
     * @param categories
     *            the entities to search in. E.g. documents, folders, reports, etc. This is used to limit the search
     *            results according to the entity kinds specified. If null is specified, no restriction is applied.
     *
     * @return the response containing search results.
     */
    public abstract SearchIndexResponse quickSearch(String queryString, Locale clientLocale, int maxInstances,
            int page, int pageSize, String[] categories) throws Exception;

    /**
     * Starts the service.
     */
    void start();

    /**
     * Stops the service.
     */
    void stop();

    /**
     * Checks to see if the location is valid.
     */
    ValidateIndexLocationResponse isLocationValid(String location);

    /**
     * Clean data and config files
     */
    void clean();

}
