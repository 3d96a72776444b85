package com.sap.businessobjects.sdk.plugin.desktop.platform.search.searchapp.internal;

import com.sap.tracelog.TraceLog;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 *  Simple class to get locale specific strings. 
 */
public class PluginLocHandler
{
	
	/* m_resources is the ResourceBundle loaded for the most recently
	 *  initialized locale.
	 */
	private static ResourceBundle   m_resources   = null;
	/**
	 * Base name of the properties bundle; getBundle looks up its locale-specific variants on the
	 * classpath.
	 */
	static private final String m_resourceName = "com.sap.businessobjects.sdk.plugin.desktop.platform."+
    "search.searchapp.resources.SearchAppPlugin";
	
	/**
	 * Splits at the first underscore into language and country, so "fr_CA" gives
	 * Locale("fr","CA"); a string without an underscore is used as the language only.
	 */
	static public void init( String lang )
    {
        Locale local = null;
        if( lang == null || lang.lastIndexOf("_")==-1 )
            local = new Locale(lang == null ? "" : lang,"");
        else
            local = new Locale (lang.substring(0, lang.indexOf('_')),
                    lang.substring(lang.indexOf('_')+1));
        init(local);
    }
    
    /**
     * Loads the shared bundle in up to three passes: language only, then the requested locale as
     * given, then English. If the English bundle is missing too, its exception propagates.
     */
    static public synchronized void init( Locale requested )
    {
        boolean isResourceLoaded = false;
        try {
            String lang = null;
            if( requested != null )
            	lang = requested.getLanguage(); // set language
            Locale locale = null;
            if( requested == null || lang.lastIndexOf('_')==-1 )
                locale = new Locale(lang,"");
            else
                locale = new Locale (lang.substring(0, lang.indexOf('_')),
                        lang.substring(lang.indexOf('_')+1) );
            m_resources = ResourceBundle.getBundle(m_resourceName,locale);
            isResourceLoaded = true;
        }catch( Exception e ) {
            isResourceLoaded = false;
        }
        
        // Retry with the requested locale as given.
        if( !isResourceLoaded )
        {
            try {
                // Keeps the country that the first pass dropped.
                m_resources = ResourceBundle.getBundle(m_resourceName,requested);
            }catch( Exception e ) {
                //change to English
                m_resources = ResourceBundle.getBundle(m_resourceName,Locale.ENGLISH);
            }
        } 
    }
    /**
     * Method to get internationalized labels
     * 
     * @param id : The id of the label corresponding to key in the properties file
     * @param locale : the locale of the client
     * @return the internationalized string
     */
    public static synchronized String label( String id, Locale locale)
    {
       String      retVal = null;
       
       // The static bundle is shared by all callers, so asking for another locale reloads it for
       // everyone (a lookup runs under the same lock as the reload); a null locale uses whatever
       // was loaded last.
       if(locale != null && (m_resources == null || locale != m_resources.getLocale()) )
            init(locale);
       // Any lookup failure, such as a missing key or a bundle that never loaded, is logged and
       // the method returns the id.
       try
       {
    	   retVal = m_resources.getString(id);
    	   
          if(retVal == null)
           retVal = id;   
       }
       catch(Exception e)
       {
           TraceLog.XS.fromHere().println(e.getMessage());
           retVal = id;
       }
    return retVal;
    }
}
