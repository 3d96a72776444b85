package com.sap.businessobjects.platform.search.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * Search request serialized as XML. fromXML only scans forward by tag name, so the element order
 * in toXML and fromXML must match exactly. If one side is reordered, the reader skips past
 * elements it still needs.
 */
public class SearchIndexRequest extends AbstractSearchIndexRequest {

  /**
   * Main agent id, written as an attribute of the param element. fromXML replaces it with the
   * received value, which is null if the attribute is absent.
   */
  private String searchAgent = "AVnCtPljzUZGqVnO7BoAJu8";
  
  public enum CategoryTypes {
    METADATA_CATEGORY,
    CONTENT_CATEGORY,
    ALL_CATEGORY
  }
  
  /**
   * @return the main search agent id
   */
  public String getSearchAgent() {
    return searchAgent;
  }
   
  /**
   * Stores the caller's array itself, so later changes to that array show in the request.
   */
  public void setCategories(String[] inputCategories) {
    categories = inputCategories;
  }
  
  /**
   * Parameter to define the categories of information to be reported
   * @return an array of categories requested
   */
  public String[] getCategories() {
    return categories;
  }

  /**
   * Parameter to determine the categories of content to be returned by the search
   * Valid Values -  METADATA_CATEGORY, CONTENT_CATEGORY, ALL_CATEGORY
   * @return an array of category types requested
   */
  public CategoryTypes[] getCategoryTypes() {
    return categoryTypes;
  }

  /**
   * @param inputCategoryTypes an array of category types requested
   */
  public void setCategoryTypes(CategoryTypes[] inputCategoryTypes) {
    categoryTypes = inputCategoryTypes;
  }
  
  /**
   * When facet searching is performed any facets which are of the same type as the search query will be returned at the same level as instances.
   * If this parameter is set to true, facets will be returned grouped together according to their type. Type nodes will be nested
   * according to the realtionship between the types. Superclass types will contain subclass types. The default value is false.
   * @return if this parameter is set to true, facets will be returned grouped together according to their type.
   */
  public boolean isGroupFacetsByType() {
    return groupFacetsByType;
  }
  
  /**
   * When facet searching is performed any facets which are of the same type as the search query will be returned at the same level as instances.
   * If this parameter is set to true, facets will be returned grouped together according to their type. Type nodes will be nested
   * according to the realtionship between the types. Superclass types will contain subclass types. The default value is false.
   */
  public void setGroupFacetsByType( boolean inputGroupFacetsByType ) {
    groupFacetsByType = inputGroupFacetsByType;
  }
  
  /**
   * map of qualifier property to value
   *
   */
  public class Qualifiers extends HashMap<String,String> { }
  /**
   * Keys are unique, so adding a property again replaces its value. Iteration order, and therefore
   * the written order, is unspecified.
   */
  private Qualifiers qualifiers = new Qualifiers();
  
  /**
   * add a qualifier
   * @param property
   * @param value
   */
  public void addQualifier( String property, String value ) {
    qualifiers.put(property, value);
  }
  
  /**
   * @return the qualifiers map
   */
  public Qualifiers qualifiers() {
    // Returns the live map; changes made through it are serialized.
    return qualifiers;
  }  
  
  public int getMaxInstances() {
    return maxInstances;
  }

  public void setMaxInstances(int maxInstances) {
    this.maxInstances = maxInstances;
  }
  
  /**
   * -1 means unlimited, but toXML writes any negative value as "0". After a round trip the reader
   * sees 0, not -1.
   */
  private int maxInstances = -1;      // unlimited
  
  
  private String[] categories = null;

  // default category type is all
  private CategoryTypes[] categoryTypes = { CategoryTypes.ALL_CATEGORY };

  private boolean groupFacetsByType = false;

  /**
   * Default agent list; only fromXML replaces it.
   */
  private String[] searchAgents = { "AXk3RFXWBDRDtH5pfOJ6ilE" };

  /**
   * Given a particular query this parameter may be used to instruct the search to return relevant highlights within the text.
   * Highlights can be inserted at hit links and based at specified intervals. The default value is true.
   * @return if true some highlighting information is provided to identify at what locations in the text the query terms are found
   */
  public boolean isHighLightingInfoEnabled() {
    // While the flag is unset this returns true, as toXML sends "true".
    return highLightingInfo == null || Boolean.valueOf(highLightingInfo);
  }

  /**
   * Given a particular query this parameter may be used to instruct the search to return relevant highlights within the text. Highlights
   * can be inserted at hit links and based at specified intervals. The default value is true.
   * @param inputHighLightingInfo if true some highlighting information is provided to identify at what locations in the text the query terms
   *          are found
   */
  public void setHighLightingInfoEnabled(boolean inputHighLightingInfo) {
    this.highLightingInfo = String.valueOf(inputHighLightingInfo);
  }

  /**
   * Parameter to determine if report search results should contain matching objects and contents
   * Default is true for reports, universes
   * @return if true report search results will contain matching objects and contents
   */
  public boolean isHitLinksEnabled() {
    return hitLinks == null || Boolean.valueOf(hitLinks);
  }

  /**
   * Parameter to determine if report search results should contain matching objects and contents
   * Default is true for reports, universes
   * @param inputHitLinks if true report search results will contain matching objects and contents 
   */
  public void setHitLinksEnabled(boolean inputHitLinks) {
    this.hitLinks = String.valueOf(inputHitLinks);
  }

  /**
   * For each object returned, this parameter instructs the search to find text blocks around specific portions of the text.
   * @return if true, for each object returned the search service will extract a number of named sub text blocks that have a relation to the initial query. 
   */
  public boolean isHitPromptsEnabled() {
    return hitPrompts == null || Boolean.valueOf(hitPrompts);
  }

  /**
   * For each object returned, this parameter instructs the search to find text blocks around specific portions of the text. 
   * @param inputHitPrompts if true, for each object returned the search service will extract a number of named sub text blocks that have a relation to the initial query.
   */
  public void setHitPromptsEnabled(boolean inputHitPrompts) {
    this.hitPrompts = String.valueOf(inputHitPrompts);
  }

  /**
   * In some cases the user-defined search terms will result in few matches. In such cases, an additional series of words or phrases will be returned.
   * This parameter is used to indicate if such suggested query information will be generated if necessary. 
   * @return if true suggested query information will be generated if necessary
   */
  public boolean isSuggestedQueriesEnabled() {
    return suggestedQueries == null || Boolean.valueOf(suggestedQueries);
  }

  /**
   * In some cases the user-defined search terms will result in few matches. In such cases, an additional series of words or phrases will be returned.
   * This parameter is used to indicate if such suggested query information will be generated if necessary.  
   * @param inputSuggestedQueries
   */
  public void setSuggestedQueriesEnabled(boolean inputSuggestedQueries) {
    this.suggestedQueries = String.valueOf(inputSuggestedQueries);
  }

  /**
   * Parameter to determine if category information should be included in the results.
   * Default is true for reports, universes, folders, wcis, areas, channels and categories
   * @return if true report search results will contain details of the blackbox architecture to which the result belongs
   */
  public boolean isCategoryInfoEnabled() {
    return categoryInfo == null || Boolean.valueOf(categoryInfo);
  }

  /**
   * Parameter to determine if category information should be included in the results.
   * Default is true for reports, universes, folders, wcis, areas, channels and categories
   * @param inputCategoryInfo if true report search results will contain details of the blackbox architecture to which the result belongs
   */
  public void setCategoryInfoEnabled(boolean inputCategoryInfo) {
    this.categoryInfo = String.valueOf(inputCategoryInfo);
  }

  
  /**
   * defines if highlighting info will be included in search hit
   */
  private String highLightingInfo = null;
  
  /**
   * defines if hitLinks will be included in search hit
   */
  private String hitLinks = null;
  
  /**
   * defines if hitPrompts will be included in search hit
   */
  private String hitPrompts = null;
  
  /**
   * defines if suggestedQueries will be included in search hit
   */
  private String suggestedQueries = null;

  /**
   * defines if categoryInfo will be included in search hit
   */
  private String categoryInfo = null;
  
  /**
   * in a data search, should records be registered under their ancestors 
   * or individually?
   *
   * When true, all the instances of an object will be registered only 
   * under the nearest ancestor (containing folder) that has a configured 
   * indexing rule, or under the document itself if no ancestor has a rule.
   * 
   * When false, each instance will itself be registered in the search index,
   * whether it has a containing folder or not, and whether that folder is
   * configured for indexing or not. 
   */
  private boolean groupInstancesUnderParent = true;
  
  /**
   * @return true if instances will be grouped under their parent, else false
   */
  public boolean isGroupInstancesUnderParent() {
    return groupInstancesUnderParent;
  }

  /**
   * when true, each instance of an object will be stored only under its parent    
   * with the user id of the Enterprise-wide session (if any) that originally
   *  turned on the rule that caused it to be indexed.
   * @param groupInstancesUnderParent whether to group the instances of an 
   *        individual report (or other document) under a single parent
   *        in the search index.
   */
  public void setGroupInstancesUnderParent(boolean groupInstancesUnderParent) {
    this.groupInstancesUnderParent = groupInstancesUnderParent;
  }
  
  /**
   * Parameter to determine if report search results should contain matching objects and contents
   * Default is 1.
   * @return maxHitLinks if > 0 report search results will contain matching objects and contents restricted by the max number of results
   */
  public int getMaxHitLinks() {
    return maxHitLinks;
  }

  /**
   * @see SearchIndexRequest#getMaxHitLinks()
   * @param inputMaxHitLinks
   */
  public void setMaxHitLinks(int inputMaxHitLinks) {
    this.maxHitLinks = inputMaxHitLinks;
  }  

  /**
   * Default is 500.
   * @return maxDocuments the limit on the nr or raw results from which grouped results are extracted.
   */
  public int getMaxDocuments() {
    return maxDocuments;
  }

  /**
   * @see SearchIndexRequest#getMaxDocuments()
   * @param inputMaxDocuments
   */
  public void setMaxDocuments(int inputMaxDocuments) {
    this.maxDocuments = inputMaxDocuments;
  }
  
  /**
   * defines the maximum number of hit links
   *
   */
  private int maxHitLinks = 1;
  
  
  /**
   * defines the maximum number of raw documents
   *
   */
  private int maxDocuments = 500;
  
  public void fromXML(XmlPullParser parser) throws Exception {
    
    super.fromXMLStart(parser);
    // The main searchagent attribute is read from the element the parser is on after fromXMLStart.
    int event = parser.getEventType();
    
    // retrieve the main searchagent part
    searchAgent = parser.getAttributeValue(NAMESPACE, SEARCH_AGENT);
    // retrieve the query part
    super.fromXMLQuery(parser, event);
    // retrieve searchAgents
    event = parser.getEventType();
    // event was refreshed above because fromXMLQuery moved the parser. Each seek loop like this
    // one exits only at the named start tag, so every element toXML writes must be present.
    while ((event != XmlPullParser.START_TAG) || !"searchAgents".equals(parser.getName()))
      event = parser.next();     

    // Exactly this many searchAgent children are read. A missing or non-numeric size throws
    // NumberFormatException.
    int agentCount = Integer.parseInt(parser.getAttributeValue(NAMESPACE, "size"));    
    List<String> agentList = new ArrayList<String>();
    for (int i = 0; i < agentCount; i++) {
      while ((event != XmlPullParser.START_TAG) || !"searchAgent".equals(parser.getName()))
      {
        event = parser.next();
      }
      agentList.add(parser.getAttributeValue(NAMESPACE, "value"));
      // Steps past the matched start tag so the next iteration does not match the same element
      // again.
      event = parser.next();
    }
    searchAgents = agentList.toArray(new String[agentList.size()]);
    
    // The flag fields keep the raw attribute text. A missing attribute leaves them null, which
    // toXML later writes as "true".
    while ((event != XmlPullParser.START_TAG) || !"highLightingInfo".equals(parser.getName()))
      event = parser.next();    
    highLightingInfo = parser.getAttributeValue(NAMESPACE, "value");    
    
    while ((event != XmlPullParser.START_TAG) || !"hitLinks".equals(parser.getName()))
    {
      event = parser.next();
    }
    hitLinks = parser.getAttributeValue(NAMESPACE, "value");
    while ((event != XmlPullParser.START_TAG) || !"hitPrompts".equals(parser.getName()))
    {
      event = parser.next();
    }
    hitPrompts = parser.getAttributeValue(NAMESPACE, "value");
    while ((event != XmlPullParser.START_TAG) || !"suggestedQueries".equals(parser.getName()))
    {
      event = parser.next();
    }
    suggestedQueries = parser.getAttributeValue(NAMESPACE, "value");
    while ((event != XmlPullParser.START_TAG) || !"categoryInfo".equals(parser.getName()))
    {
      event = parser.next();
    }
    categoryInfo = parser.getAttributeValue(NAMESPACE, "value");      

    while ((event != XmlPullParser.START_TAG) || !"groupInstancesUnderParent".equals(parser.getName()))
    {
      event = parser.next();
    }
    // Anything but "true" (case ignored), including a missing attribute, becomes false.
    groupInstancesUnderParent = Boolean.valueOf(parser.getAttributeValue(NAMESPACE, "value"));      

    while ((event != XmlPullParser.START_TAG) || !"maxHitLinks".equals(parser.getName()))
    {
      event = parser.next();
    }
    // Numeric attributes must parse; a missing one throws NumberFormatException.
    maxHitLinks = Integer.parseInt(parser.getAttributeValue(NAMESPACE, "value"));

    while ((event != XmlPullParser.START_TAG) || !"maxDocuments".equals(parser.getName()))
    {
      event = parser.next();
    }
    maxDocuments = Integer.parseInt(parser.getAttributeValue(NAMESPACE, "value"));

    while ((event != XmlPullParser.START_TAG) || !"groupFacetsByType".equals(parser.getName()))
    {
      event = parser.next();
    }
    groupFacetsByType = Boolean.valueOf(parser.getAttributeValue(NAMESPACE, "value"));
    
    // retrieve the range
    
    event = parser.getEventType();
    while ((event != XmlPullParser.START_TAG) || !"range".equals(parser.getName()))
    {
      event = parser.next();
    }
    
    // maxinstances is read from the range element afterwards, so fromXMLPage must leave the parser
    // on that element.
    super.fromXMLPage(parser);

    // A value sent for "unlimited" arrives as 0.
    this.maxInstances = Integer.parseInt( parser.getAttributeValue(NAMESPACE, "maxinstances"));
    
    // retrieve the content category types

    while ((event != XmlPullParser.START_TAG) || !"categoryTypes".equals(parser.getName())){
      event = parser.next();
    }
    
    // Replaces the default ALL_CATEGORY array. A size of 0 yields an empty array, not the default.
    int size = Integer.parseInt(parser.getAttributeValue(NAMESPACE, "size"));
    List<CategoryTypes> typeList = new ArrayList<CategoryTypes>();
    for (int j = 0; j < size; j++) {
      while ((event != XmlPullParser.START_TAG) ||
              !"categoryType".equals(parser.getName())){
        event = parser.next();      
      }
      // Names must match enum constants exactly. The "" that toXML writes for a null entry makes
      // valueOf throw IllegalArgumentException.
      typeList.add(CategoryTypes.valueOf(parser.getAttributeValue(NAMESPACE, "value")));
      event = parser.next();
    }    
    categoryTypes = typeList.toArray(new CategoryTypes[typeList.size()]);
  
    // retrieve the categories
    
    while ((event != XmlPullParser.START_TAG) || !"categories".equals(parser.getName()))
    {
      event = parser.next();
    }
    int nb = Integer.parseInt(parser.getAttributeValue(NAMESPACE, "size"));
    List<String> categoryList = new ArrayList<String>();

    for (int i = 0; i < nb; i++) {
      while ((event != XmlPullParser.START_TAG) || !"category".equals(parser.getName())) {
        event = parser.next();
      }
      categoryList.add(parser.getAttributeValue(NAMESPACE, "value"));
      event = parser.next();
    }
    // Always non-null after reading (an empty array for size 0), although the field starts as
    // null.
    categories = categoryList.toArray(new String[categoryList.size()]);
    
    // retrieve the qualifiers
    
    while ((event != XmlPullParser.START_TAG) || !"qualifiers".equals(parser.getName())) {
      event = parser.next();
    }
    
    nb = Integer.parseInt(parser.getAttributeValue(NAMESPACE, "size"));
    // Previous entries are discarded. The map is recreated only if it is null and entries follow,
    // so with size 0 a null map stays null.
    if ( qualifiers != null ) qualifiers.clear();
    
    if ( nb!= 0 && qualifiers == null) qualifiers = new Qualifiers();    
    
    for (int i = 0; i < nb; i++) {
      while ((event != XmlPullParser.START_TAG) || !"qualifier".equals(parser.getName())) {
        event = parser.next();
      }
      String prop = parser.getAttributeValue(NAMESPACE, "property");
      String value = parser.getAttributeValue(NAMESPACE, "value");
      // A repeated property keeps the last value read.
      qualifiers.put( prop, value );
      
      event = parser.next();
    }
    // end tag
    super.fromXMLEnd(parser);
  }
  
  
  public void toXML(XmlSerializer serializer) throws Exception {
    
    super.toXMLStart( serializer );
    
    // Attributes belong to the most recently started tag, so this must come before param is
    // opened. The value names the server-side request class.
    serializer.attribute( NAMESPACE, REQUEST_CLASS,
                          "com.sap.businessobjects.platform.search.framework.common.SearchIndexServerRequest");
    
    serializer.startTag(NAMESPACE, PARAM);
    // serializing the parameters of this requests
    // serialize the main searchagent section
    serializer.attribute(NAMESPACE, SEARCH_AGENT, searchAgent);

    // serialize the query
    super.toXMLQuery( serializer );
    
    // serializing the searchagents
    serializer.startTag(NAMESPACE, "searchAgents");
    // then, size
    serializer.attribute(NAMESPACE, "size", (searchAgents != null) ? Integer.toString(searchAgents.length)
            : "0");
    for (int i = 0; searchAgents != null && i < searchAgents.length; i++) {
      // starting search agent
      serializer.startTag(NAMESPACE, "searchAgent");
      // A null agent is written as an empty value.
      serializer.attribute(NAMESPACE, "value", (searchAgents[i] != null) ? searchAgents[i] : "");

      serializer.endTag(NAMESPACE, "searchAgent");
    }
    serializer.endTag(NAMESPACE, "searchAgents");        

    serializer.startTag(NAMESPACE, "highLightingInfo");
    // A field never set (null) is sent as "true"; otherwise its parsed value is sent. Example:
    // setHitLinksEnabled(false) sends "false", while no call sends "true".
    serializer.attribute(NAMESPACE, "value", (highLightingInfo != null) ? String.valueOf(isHighLightingInfoEnabled()) : "true");
    serializer.endTag(NAMESPACE, "highLightingInfo");
    serializer.startTag(NAMESPACE, "hitLinks");
    serializer.attribute(NAMESPACE, "value", (hitLinks != null) ? String.valueOf(isHitLinksEnabled()) : "true");
    serializer.endTag(NAMESPACE, "hitLinks");
    serializer.startTag(NAMESPACE, "hitPrompts");
    serializer.attribute(NAMESPACE, "value", (hitPrompts != null) ? String.valueOf(isHitPromptsEnabled()) : "true");
    serializer.endTag(NAMESPACE, "hitPrompts");
    serializer.startTag(NAMESPACE, "suggestedQueries");
    serializer.attribute(NAMESPACE, "value", (suggestedQueries != null) ? String.valueOf(isSuggestedQueriesEnabled()) : "true");
    serializer.endTag(NAMESPACE, "suggestedQueries");
    serializer.startTag(NAMESPACE, "categoryInfo");
    serializer.attribute(NAMESPACE, "value", (categoryInfo != null) ? String.valueOf(isCategoryInfoEnabled()) : "true");
    serializer.endTag(NAMESPACE, "categoryInfo");   
    
    serializer.startTag(NAMESPACE, "groupInstancesUnderParent");
    serializer.attribute(NAMESPACE, "value", String.valueOf(isGroupInstancesUnderParent()) );
    serializer.endTag(NAMESPACE, "groupInstancesUnderParent");       
    
    serializer.startTag(NAMESPACE, "maxHitLinks");
    serializer.attribute(NAMESPACE, "value", String.valueOf(maxHitLinks) );
    serializer.endTag(NAMESPACE, "maxHitLinks");    
    
    serializer.startTag(NAMESPACE, "maxDocuments");
    serializer.attribute(NAMESPACE, "value", String.valueOf(maxDocuments) );
    serializer.endTag(NAMESPACE, "maxDocuments");    
    
    serializer.startTag(NAMESPACE, "groupFacetsByType");
    serializer.attribute(NAMESPACE, "value", String.valueOf(isGroupFacetsByType()) );
    serializer.endTag(NAMESPACE, "groupFacetsByType");

    // start range information
    
    serializer.startTag(NAMESPACE, "range");
    super.toXMLRange( serializer );
    
    // max instances attribute
    serializer.attribute(NAMESPACE, "maxinstances", (maxInstances > -1) ? String.valueOf(maxInstances) : "0" );
    // end range
    serializer.endTag(NAMESPACE, "range");
    // content types

    serializer.startTag(NAMESPACE, "categoryTypes");
    // then, size
    serializer.attribute(NAMESPACE, "size", (categoryTypes != null) ? Integer.toString(categoryTypes.length) : "0");
    for (int j = 0; categoryTypes != null && j < categoryTypes.length; j++) {
      // start category type
      serializer.startTag(NAMESPACE, "categoryType");
      // A null entry is written as "", which the reader cannot turn back into a CategoryTypes.
      serializer.attribute(NAMESPACE, "value", (categoryTypes[j] != null) ? categoryTypes[j].toString() : "");      
      // end category type      
      serializer.endTag(NAMESPACE, "categoryType");
    }
    serializer.endTag(NAMESPACE, "categoryTypes");        
    
    // categories requested:
    //
    serializer.startTag(NAMESPACE, "categories");
    // then, size
    serializer.attribute(NAMESPACE, "size", (categories != null) ? Integer.toString(categories.length) : "0");
    for (int i = 0; categories != null && i < categories.length; i++) {
      // starting spec category
      serializer.startTag(NAMESPACE, "category");
      serializer.attribute(NAMESPACE, "value", (categories[i] != null) ? categories[i] : "");
      
      // closing spec category
      serializer.endTag(NAMESPACE, "category");
    }
    serializer.endTag(NAMESPACE, "categories");    
    
    
    // find attribute qualifiers
    //
    
    serializer.startTag(NAMESPACE, "qualifiers");
    // then, size
    serializer.attribute(NAMESPACE, "size", (qualifiers != null) ? Integer.toString(qualifiers.size()) : "0");
    
    // The size written above equals the entry count, so the reader's loop reads each qualifier
    // once.
    if ( qualifiers != null )
    {
      Set<String> props = qualifiers.keySet();
      Iterator<String> i = props.iterator();
      while (i.hasNext())
      {
        String prop = i.next();
        String value = qualifiers.get(prop);
  
        // starting qualifier
        serializer.startTag(NAMESPACE, "qualifier");
        // A null key, which a HashMap allows, is written as an empty property name.
        serializer.attribute(NAMESPACE, "property", (prop != null) ? prop : "");
        serializer.attribute(NAMESPACE, "value", (value != null) ? value : "");        
        // closing qualifier
        serializer.endTag(NAMESPACE, "qualifier");
      }
    }
    serializer.endTag(NAMESPACE, "qualifiers");

    
    // end request section
    
    super.toXMLEnd( serializer );
  }
  
}
