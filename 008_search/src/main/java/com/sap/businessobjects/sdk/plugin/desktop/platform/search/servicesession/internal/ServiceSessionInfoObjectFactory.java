package com.sap.businessobjects.sdk.plugin.desktop.platform.search.servicesession.internal;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.pluginmgr.IPluginFactory;

import java.util.Locale;

/** 
 * Factory to create the infoobject representing Platform Search Service Session
 */
public class ServiceSessionInfoObjectFactory implements IPluginFactory
{
	/** 
	 * Creates plugin objects - instances of 
	 * com.sap.businessobjects.sdk.plugin.desktop.platform.search.servicesession.IServiceSessionInfoObject  interface
	 * @param objectType the string representation of the object type
	 * @return the object created
	 * @exception SDKException.PluginNotFound if the object type
	 * is not one of the supported object types for this product descriptor
	 */
	public Object makePlugin(String objectType) throws SDKException 
	{
		// Only the "desktop" object type is supported; anything else ends in PluginNotFound, and
		// null throws NullPointerException before that.
		if( objectType.equals("desktop") )
		{
			return new ServiceSessionInfoObject();
		}
		
		throw new SDKException.PluginNotFound(objectType);
	}

	/** 
	 * Name of the product that is exposed by this factory
	 * @param locale of the client
	 * @return the string form of this factory class
	 */	
	public String getLocalizedName(Locale locale)
	{
		// Not a translated name: the locale is unused and Class.toString() returns "class "
		// followed by this factory's fully qualified name.
		return ServiceSessionInfoObjectFactory.class.toString();		
	}
	
	/** 
	 * Description of the product that is exposed by this factory
	 * @param locale of the client
	 * @return null, no description is provided
	 */
	public String getLocalizedDescription(Locale locale)
	{
		return null;		
	}
}
