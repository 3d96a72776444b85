/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.crystaldecisions.sdk.occa.infostore.internal;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.IInfoObjects;
import com.crystaldecisions.sdk.occa.infostore.IInfoStore;
import com.crystaldecisions.sdk.occa.pluginmgr.IPluginMgr;
import com.crystaldecisions.sdk.occa.pluginmgr.PluginMgr;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The InfoStore (and internal InfoStore) of a session, on the CMS repository. Query results are
 * built through the plugin manager, so an object of a kind with a plugin is of the plugin's class;
 * an object of a kind with no plugin here is a plain info object.
 */
class InfoStore implements IInfoStore, IInternalInfoStore {

	private final PluginMgr pluginMgr = new PluginMgr();

	public IInfoObjects query(String query) throws SDKException {
		InfoObjects result = new InfoObjects();
		for (JSONObject json : Repository.query(query)) {
			AbstractInfoObject obj;
			try {
				obj = (AbstractInfoObject) pluginMgr.getPluginInterface(json.optString("SI_KIND"), "desktop");
			} catch (SDKException.PluginNotFound e) {
				obj = new InfoObject();
			}
			obj.load(json.toString());
			result.add(obj);
		}
		return result;
	}

	/**
	 * Deletes the objects marked for deletion and saves the others that changed.
	 */
	public void commit(IInfoObjects objects) throws SDKException {
		List<IInfoObject> deleted = ((AbstractInfoObjects) objects).deleted();
		List<IInfoObject> changed = new ArrayList<IInfoObject>();
		for (IInfoObject obj : objects) {
			if (!deleted.contains(obj) && (obj.isDirty() || obj.getID() == 0)) {
				changed.add(obj);
			}
		}
		Repository.delete(deleted);
		Repository.write(changed, true);
	}

	public void importObjects(IInfoObjects objects) throws SDKException {
		Repository.write(objects, false);
	}

	public IInfoObjects newInfoObjectCollection() {
		return new InfoObjects();
	}

	public IPluginMgr getPluginMgr() {
		return pluginMgr;
	}
}
