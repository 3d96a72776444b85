package com.sap.businessobjects.platform.search.common;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;

import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * Requests travel as XML. These constants are the tag and attribute names, and the sending and
 * receiving sides must use the same ones.
 */
public interface PlatformSearchRequest
{
	/**
	 * Empty string: tags and attributes are written and looked up with no namespace.
	 */
	public static final String NAMESPACE = "";
	public static final String REQUEST = "cmd";
	public static final String ID = "id";
	public static final String LOGON_TOKEN = "ltoken";
	public static final String LOCALE_LANGUAGE = "localeLanguage";
	public static final String LOCALE_COUNTRY = "localeCountry";
	/**
	 * Attribute that carries the class name of the server-side request, as SearchIndexRequest
	 * writes it.
	 */
	public static final String REQUEST_CLASS = "name";
	public static final String PARAM = "param";

	// Relevant parameters - all protocol request objects
	// definitely want this info
	public static final String SEARCH_AGENT = "searchagent";

	/**
	 * Implementations read forward by tag name, so fromXML must expect elements in the order toXML
	 * writes them.
	 */
	public void fromXML(XmlPullParser parser) throws Exception;

	public void toXML(XmlSerializer serializer) throws Exception;

	/**
	 * Sets the session logon token
	 * 
	 * @param token -
	 *          logon token
	 */
	public void setLogonToken(String token);

	/**
	 * Returns the Locale info of the current logged in user
	 * 
	 * @return java.util.Locale - Java Locale info of the current logged in user
	 */
	public Locale getClientLocale();

	/**
	 * Returns the session based on logon token in the request
	 * 
	 * @return session - enterprise session
	 */
	public IEnterpriseSession getClientSession() throws SDKException;

	/**
	 * Returns the service id that will be used to call the search service.
	 */
	public String getSearchAgent();

	public void validateRequest();

}
