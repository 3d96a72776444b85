package com.sap.businessobjects.sdk.plugin.desktop.platform.search.indexengine.internal;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.pluginmgr.IPluginFactory;

import java.util.Locale;

/**
 * This class is the plugin property bag factory for Delta Index.
 */
public class DeltaIndexInfoObjectFactory implements IPluginFactory {
	/**
	 * Creates a plugin. Currently only a 'desktop' format plugin is supported.
	 * 
	 * @param sKind The format (must be &quot;desktop&quot;).
	 * @return A plugin.
	 * @throws SDKException.PluginNotFound
	 */
	public Object makePlugin(String sKind) throws SDKException {
		// The match is case-sensitive. A null sKind throws NullPointerException here rather than
		// PluginNotFound.
		if (sKind.equals("desktop")) {
			return new DeltaIndexInfoObject();
		} else {
			throw new SDKException.PluginNotFound(sKind);
		}
	}

	public String getLocalizedName(Locale locale) {
		// Class.toString() gives "class " followed by the fully qualified name, and it is the same
		// for every locale.
		return (DeltaIndexInfoObjectFactory.class.toString());
	}

	public String getLocalizedDescription(Locale locale) {
		return (null);
	}

}
