/*
 * Holds the state of a text search request: a query string or an opaque structured query, a page
 * number and size, and caps on categories, subcategories and info blocks. Setters check their
 * ranges as values arrive. toXMLQuery and toXMLRange write the query element and the range
 * attributes, and fromXMLQuery and fromXMLPage read the same names back, so the attribute names on
 * both sides must stay in step. setQuery resolves the user's locale from the client session
 * inherited from DefaultPlatformSearchRequest before it can raise its exception.
 */
package com.sap.businessobjects.platform.search.common;

import com.businessobjects.foundation.exception.CheckedException;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.sap.tracelog.TraceLog;

import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

@SuppressWarnings("serial")
public abstract class AbstractSearchIndexRequest extends DefaultPlatformSearchRequest
{

    /**
     * Stays null until setQuery or fromXMLQuery fills it, and validateRequest rejects the request
     * while it is null.
     */
    private String queryString = null;
    /**
     * A value of -1 marks page and pageSize as unset; toXMLRange then writes 0 and 10 in their
     * place.
     */
    private int page = -1;
    private int pageSize = -1;
    private int maxCategories = 10;
    private int maxSubCategories = 20;
    private Object sQuery = null;

    private int maxInfoBlocks = 25;
    
    
    
    /**
     * getMaxInfoBlocks
     * 
     * @return integer maxInfoBlocks
     */
    public int getMaxInfoBlocks()
    {
        return maxInfoBlocks;
    }

    /**
     * setMaxInfoBlocks
     */
    public void setMaxInfoBlocks(int maxInfoBlocks)
    {
        if (maxInfoBlocks <= 0)
        {
            throw new IllegalArgumentException("Max Infoblocks Size should not be less than or equal to zero");
        }
        this.maxInfoBlocks = maxInfoBlocks;
    }
    
    
    
    

    public void setQuery(String query) throws PlatformSearchException
    {
        // The locale is set first so that the exception below, if thrown, is created under the
        // user's locale.
        setThreadLocale();
        // Null and empty strings are refused, but a string of only spaces is accepted as it is.
        if(query != null && !query.isEmpty()){
            this.queryString = query;
            
        }else{
            throw PSSExceptionFactory.Search_Related_Empty_String.create(null);
        }
    }
    
    /**
     * 
     * @param squery structured query.
     */
    public void setStructuredQuery(Object squery){
    	this.sQuery = squery;
    }
    
    /**
     * Starts from the JVM default locale and replaces it with the session user's locale; any
     * exception on the way is logged and the default is kept. The chosen locale is stored for the
     * thread through CheckedException and also returned.
     */
    public Locale setThreadLocale(){
        Locale loc = Locale.getDefault();
        try{
            IEnterpriseSession session = this.getClientSession();
            loc = session.getUserInfo().getLocale();
        }catch (Exception e){
            TraceLog.Error.println(e, e.getMessage());
        }
        CheckedException.setThreadLocale(loc);
        return loc;
    }

    public String getQuery()
    {
        return queryString;
    }
    
    public Object getStructuredQuery(){
    	return this.sQuery;
    }

    public void setPageSize(int pageSize)
    {
        if (pageSize <= 0)
        {
            throw new IllegalArgumentException("Page Size should not be less than or equal to zero");
        }
        this.pageSize = pageSize;
    }

    public int getPageSize()
    {
        return pageSize;
    }

    public void setPage(int page)
    {
        // Zero is a valid page, and it is also the value toXMLRange writes when no page was set.
        if (page < 0)
        {
            throw new IllegalArgumentException("Page Number should not be less than zero");
        }
        this.page = page;
    }

    public int getPage()
    {
        return page;
    }

    @Override
    public void fromXMLQuery(XmlPullParser parser, int eventType) throws Exception
    {
        // Skips events until the start tag named queryString, so the parser must reach such a tag.
        while ((eventType != XmlPullParser.START_TAG) || !"queryString".equals(parser.getName()))
        {
            eventType = parser.next();
        }

        queryString = parser.getAttributeValue("", "value");
    }

    @Override
    public void fromXMLPage(XmlPullParser parser) throws Exception
    {
        // Each attribute must be present and numeric, since Integer.parseInt throws
        // NumberFormatException on null or non-digit text; the values are stored as read.
        page = Integer.parseInt(parser.getAttributeValue("", "page"));
        pageSize = Integer.parseInt(parser.getAttributeValue("", "pagesize"));
        maxCategories = Integer.parseInt(parser.getAttributeValue("", "maxCategories"));
        maxSubCategories = Integer.parseInt(parser.getAttributeValue("", "maxSubCategories"));
        maxInfoBlocks = Integer.parseInt(parser.getAttributeValue("", "maxInfoBlocks"));
    }


    @Override
    public void toXMLQuery(XmlSerializer serializer) throws Exception
    {
        serializer.startTag("", "queryString");
        serializer.attribute("", "value", queryString);
        serializer.endTag("", "queryString");
        return;
    }

    
    @Override
    public void toXMLRange(XmlSerializer serializer) throws Exception
    {
        // Unset values fall back: page -1 is written as "0" and pageSize -1 as "10", while a set
        // pageSize of 25 is written as "25". Only attributes are written, so the caller must call
        // this while the enclosing start tag is still open.
        serializer.attribute("", "page", String.valueOf(page > -1 ? page : 0));
        serializer.attribute("", "pagesize", String.valueOf(pageSize > -1 ? pageSize : 10));
        serializer.attribute("", "maxCategories", String.valueOf(maxCategories));
        serializer.attribute("", "maxSubCategories", String.valueOf(maxSubCategories));
        serializer.attribute("", "maxInfoBlocks", String.valueOf(maxInfoBlocks));
    }
    
    @Override
    public void validateRequest()
    {
        // Only the text query counts here; a request that has just a structured query still fails.
        if(getQuery() == null){
            throw new RuntimeException("Invalid Search Request");
        }
    }

    public int getMaxCategoriesShown()
    {
        return this.maxCategories;
    }

    public void setMaxCategoriesShown(int categories)
    {
        maxCategories = categories;
    }

    public int getMaxSubCategoriesShown()
    {
        return this.maxSubCategories;
    }

    public void setMaxSubCategoriesShown(int subcategories)
    {
        maxSubCategories = subcategories;
    }

}
