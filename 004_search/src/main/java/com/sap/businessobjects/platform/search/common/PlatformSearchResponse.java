/*
 * Sets the contract for search protocol responses: each one writes itself with an XmlSerializer
 * and reads itself back from an XmlPullParser, using the shared element names declared here. The
 * caller also supplies the security session, the plugin manager and the search type, which
 * implementations write into their XML.
 */
package com.sap.businessobjects.platform.search.common;

import com.crystaldecisions.sdk.occa.pluginmgr.IPluginMgr;
import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public interface PlatformSearchResponse
{

  /**
   * An empty namespace means the tags are written and matched with no namespace.
   */
  public static final String NAMESPACE = "";
  // generic response headers - based on command called
  public static final String RESPONSE = "response";
  public static final String CONTENT_SEARCH_RESULT = "result";
  public static final String DATA_SEARCH_RESULT = "datasearchresult";
  public static final String RESPONSE_CLASS = "name";
  public static final String CONTENT = "content";

  // Relevant parameters - all protocol response objects
  // definitely would want this info
  public static final String SEARCH_TYPE = "searchtype";

  public void toXML(XmlSerializer serializer) throws Exception;

  public void fromXML(XmlPullParser parser) throws Exception;

  public void setSession(ISecuritySession session);

  public void setPluginMgr(IPluginMgr smgr);

  public String getSearchType();

  /**
   * The search type is set as an enum but read back as a String.
   */
  public void setSearchType(DataSearchProtocolConstants.SearchType stype);

}
