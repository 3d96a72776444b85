/*
 * Supplies the shared request envelope: a cmd element carrying the logon token and client locale,
 * closed after a param element that subclasses open. It also reads the token and locale back, and
 * turns the token into a cached enterprise session that AbstractSearchIndexRequest uses for the
 * user's locale. The query and range hooks do nothing here and are filled in by subclasses.
 */
package com.sap.businessobjects.platform.search.common;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.framework.CrystalEnterprise;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.crystaldecisions.sdk.framework.ISessionMgr;

import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * <p>
 * DefaultPlatformSearchRequest provides default implementation of some methods in 
 * PlatformSearchRequest.
 * <p>
 */
@SuppressWarnings("serial")
abstract class DefaultPlatformSearchRequest implements PlatformSearchRequest
{

	private int id = -1;
	private String ltoken = null;
	private Locale clientLocale;
	
	
	protected void toXMLStart(XmlSerializer serializer) throws Exception
	{
		serializer.startTag("", "cmd");
		serializer.attribute("", "id", "");
		serializer.attribute("", "ltoken", ltoken);
		
        try
        {
            // The locale is looked up once and then cached in clientLocale; an SDKException or a
            // null result falls back to the JVM default.
            if (clientLocale == null)
            {
                clientLocale = getClientSession().getUserInfo().getLocale();
            }
        }
        catch (SDKException ex)
        {
            clientLocale = Locale.getDefault();
        }

        if (clientLocale == null)
        	clientLocale = Locale.getDefault();

		serializer.attribute("", "localeLanguage", clientLocale.getLanguage());
		if(clientLocale.getCountry() != null)
			serializer.attribute("", "localeCountry", clientLocale.getCountry());
	}

	protected void toXMLEnd(XmlSerializer serializer) throws Exception
	{
		// Closes param even though toXMLStart never opens it, so a subclass must start param
		// between the two calls, as CreateDocumentRequest does.
		serializer.endTag("", "param");
		serializer.endTag("", "cmd");
	}

	protected void fromXMLStart(XmlPullParser parser) throws Exception
	{
		// Attributes are read from the current event, so the parser must already sit on the cmd
		// start tag, and localeLanguage must be present for the Locale constructor.
		int event = parser.getEventType();

		ltoken = parser.getAttributeValue("","ltoken");
		String language = parser.getAttributeValue("","localeLanguage");
		String country = parser.getAttributeValue("","localeCountry");
		
		if(country != null)
			this.clientLocale = new Locale(language, country);
		else
			this.clientLocale = new Locale(language);

		while ((event != XmlPullParser.START_TAG) || (!"param".equals(parser.getName())))
		{
			event = parser.next();
		}

	}

	protected void fromXMLEnd(XmlPullParser parser) throws Exception
	{
	}

	protected void fromXMLQuery(XmlPullParser parser, int eventType) throws Exception
	{
	}

	protected void fromXMLPage(XmlPullParser parser) throws Exception
	{
	}

	protected void toXMLQuery(XmlSerializer serializer) throws Exception
	{
	}

	protected void toXMLRange(XmlSerializer serializer) throws Exception
	{
	}

	public void setLogonToken(String token)
    {
		ltoken = token;
    }

	@Deprecated
	public void setClientLocale(Locale loc)
    {   
        clientLocale = loc;
    }

	@Deprecated
	public Locale getClientLocale()
    {   
        return clientLocale;
    }
	

    private IEnterpriseSession clientSession = null;
    
    
    public IEnterpriseSession getClientSession() throws SDKException
    {
        // The session is fetched once from the logon token and kept; a token set after the first
        // call does not replace it.
        if (clientSession == null)
        {
            ISessionMgr sessionMgr = CrystalEnterprise.getSessionMgr();
            clientSession = sessionMgr.getSession(ltoken);
        }
        return clientSession;
    }
}
