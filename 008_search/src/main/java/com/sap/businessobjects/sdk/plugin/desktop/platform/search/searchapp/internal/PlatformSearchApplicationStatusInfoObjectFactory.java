package com.sap.businessobjects.sdk.plugin.desktop.platform.search.searchapp.internal;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.pluginmgr.IPluginFactory;

import java.util.Locale;

/**
 * 
 * Factory to create the search app status infoobject
 */
public class PlatformSearchApplicationStatusInfoObjectFactory implements IPluginFactory
{

	/**
	 * Creates plugin objects - instances of
	 * com.sap.businessobjects.sdk.plugin.desktop.platform.search.searchapp.IPlatformSearchApplicationStatusInfoObject interface
	 * @param objectType the string representation of the object type
	 * @return the object created
	 * @exception SDKException.PluginNotFound if the object type
	 *              is not one of the supported object types for this product
	 *              descriptor
	 */
	public Object makePlugin(String objectType) throws SDKException
	{
		// "desktop" is the only supported object type; any other value ends in PluginNotFound, and
		// null fails with NullPointerException first.
		if (objectType.equals("desktop"))
		{
			return new PlatformSearchApplicationStatusInfoObject();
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
		// Not localized: the locale is ignored and the result is Class.toString(), that is "class
		// " followed by this factory's fully qualified name.
		return PlatformSearchApplicationStatusInfoObjectFactory.class.toString();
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
