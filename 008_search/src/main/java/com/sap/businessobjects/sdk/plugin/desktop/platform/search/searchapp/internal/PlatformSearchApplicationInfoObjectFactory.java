package com.sap.businessobjects.sdk.plugin.desktop.platform.search.searchapp.internal;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.pluginmgr.IPluginFactory;

import java.util.Locale;

/** 
 * Factory to create the infoobject representing Platform Search Application
 */
public class  PlatformSearchApplicationInfoObjectFactory implements IPluginFactory
{
	/**
	 * Loads the shared label bundle up front, so the name and description lookups have resources
	 * even when called with a null locale.
	 */
	public PlatformSearchApplicationInfoObjectFactory()
	{
		PluginLocHandler.init(Locale.getDefault());
	}
	
	/** 
	 * Creates plugin objects - instances of PlatformSearchApplicationInfoObject
	 * @param objectType the string representation of the object type
	 * @return the object created
	 * @exception SDKException.PluginNotFound if the object type
	 * is not one of the supported object types for this product descriptor
	 */
	public Object makePlugin(String objectType) throws SDKException 
	{
		// Only the "desktop" object type is served. A null objectType throws NullPointerException
		// here rather than PluginNotFound.
		if( objectType.equals("desktop") )
		{
			return new PlatformSearchApplicationInfoObject();
		}
		
		throw new SDKException.PluginNotFound(objectType);
	}

	/** 
	 * Internationalized name of the product that is exposed by this factory
	 * @param locale of the client
	 * @return the internationalized name
	 */	
	public String getLocalizedName(Locale locale)
	{
		return PluginLocHandler.label("plugin.name",locale);	
	}
	
	/** 
	 * Internationalized description of the product that is exposed by this factory
	 * @param locale of the client
	 * @return the internationalized description
	 */
	public String getLocalizedDescription(Locale locale)
	{
		return PluginLocHandler.label("plugin.description",locale);	
	}
}
