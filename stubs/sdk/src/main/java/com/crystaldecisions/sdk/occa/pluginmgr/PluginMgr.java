/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.crystaldecisions.sdk.occa.pluginmgr;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.infostore.internal.Repository;
import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;
import com.crystaldecisions.sdk.occamgr.internal.IOCCAFactory;

import org.json.JSONObject;

/**
 * The plugin manager: the kinds the CMS repository knows ("plugins": kind to its type and the
 * class name of its plugin factory). A kind without a factory, or whose factory is not on this
 * JVM's class path, has no plugin here (SDKException.PluginNotFound).
 */
public class PluginMgr implements IPluginMgr {

	private static final IOCCAFactory factory = new IOCCAFactory() {
		public Object makeOCCA(String server, ISecuritySession session) {
			return new PluginMgr();
		}
	};

	public static IOCCAFactory getFactory() {
		return factory;
	}

	private static JSONObject plugin(String kind) throws SDKException {
		JSONObject plugins = Repository.load().optJSONObject("plugins");
		JSONObject plugin = plugins == null ? null : plugins.optJSONObject(kind);
		if (plugin == null) {
			throw new SDKException.PluginNotFound(kind);
		}
		return plugin;
	}

	public IPluginInfo getPluginInfo(String kind) throws SDKException {
		final int type = plugin(kind).optInt("type");
		return new IPluginInfo() {
			public int getType() {
				return type;
			}
		};
	}

	public Object getPluginInterface(String kind, String format) throws SDKException {
		String factoryClass = plugin(kind).optString("factory", null);
		if (factoryClass == null) {
			throw new SDKException.PluginNotFound(kind);
		}
		Class<?> c;
		try {
			c = Class.forName(factoryClass);
		} catch (ClassNotFoundException e) {
			// the plugin is not installed in this JVM
			throw new SDKException.PluginNotFound(kind);
		}
		try {
			return ((IPluginFactory) c.getDeclaredConstructor().newInstance()).makePlugin(format);
		} catch (ReflectiveOperationException e) {
			throw new SDKException("Cannot load the plugin factory " + factoryClass, e);
		}
	}
}
