package com.sap.businessobjects.sdk.plugin.desktop.platform.search.searchapp.internal;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.pluginmgr.IPluginFactory;

import java.util.Locale;

/**
 * Factory to create the infoobject representing Platform Search Queue
 */
public class PlatformSearchQueueInfoObjectFactory implements IPluginFactory
{
	/**
	 * Creates plugin objects - instances of
	 *  com.sap.businessobjects.sdk.plugin.desktop.platform.search.searchapp.IPlatformSearchQueueInfoObject
	 * interface
	 * @param objectType the string representation of the object type
	 * @return the object created
	 * @exception SDKException.PluginNotFound if the object type
	 *              is not one of the supported object types for this product
	 *              descriptor
	 */
	public Object makePlugin(String objectType) throws SDKException
	{
		// Only "desktop" yields a queue object; other types end in PluginNotFound, and a null type
		// throws NullPointerException on equals.
		if (objectType.equals("desktop"))
		{
			return new PlatformSearchQueueInfoObject();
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
		// The locale is ignored; Class.toString() gives "class " plus the fully qualified name of
		// this factory, not a translated label.
		return PlatformSearchQueueInfoObjectFactory.class.toString();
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
