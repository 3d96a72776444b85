package com.sap.businessobjects.platform.search.common;

import com.crystaldecisions.celib.properties.Property;
import com.crystaldecisions.celib.properties.PropertyBag;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAi.info_wire_ob3;
import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.internal.AbstractInfoObjects;
import com.crystaldecisions.sdk.occa.infostore.internal.IPersistInfoObject;
import com.crystaldecisions.sdk.occa.pluginmgr.IPluginInfo;
import com.crystaldecisions.sdk.occa.pluginmgr.IPluginMgr;
import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;
import com.crystaldecisions.sdk.properties.internal.PropertyIDs;

/**
 * class that can be constructed with the relevant info to produce IInfoObjects
 * concrete object. This SearchInfoObjects is returned by the search responses
 */
class SearchInfoObjects extends AbstractInfoObjects {
	/**
	 * SearchInfoObjects instantiation
	 * 
	 * @param session
	 *            ISecuritySession
	 * @param pluginMgr
	 *            IPluginMgr
	 * @param XRLPropertyBag
	 *            PropertyBag
	 * @throws SDKException
	 */
	SearchInfoObjects(final ISecuritySession session, final IPluginMgr pluginMgr,
			final PropertyBag XRLPropertyBag) throws SDKException {

		/* call super. No parent so null */
		super(null);

		// The session is set up before init unpacks objects into this collection.
		initialize(session, null);

		init(session, pluginMgr, XRLPropertyBag);
	}

	/**
	 * Init the InfoObjects from the XRL
	 * 
	 * @param session
	 *            ISecuritySession
	 * @param pluginMgr
	 *            IPluginMgr
	 * @param XRLPropertyBag
	 *            PropertyBag
	 * @throws SDKException
	 */
	private void init(final ISecuritySession session, final IPluginMgr pluginMgr,
			final PropertyBag XRLPropertyBag) throws SDKException {
		// A missing section yields an empty collection rather than an error.
		if (XRLPropertyBag == null) {
			// Nothing to do
			return;
		}

		/* Get total objects in bag */
		int size = XRLPropertyBag.getInt(PropertyIDs.SI_TOTAL);

		/* Construct the IInfoObject */
		for (int i = 1; i <= size; i++) {
			/* Get the property */
			Property property = XRLPropertyBag.getItem(Integer.toString(i));

			/* Get the XRL */
			String objXrl = property.toString();

			/* Get the property bag */
			PropertyBag objProps = property.getPropertyBag();

			/* Getting base properties */
			int id = objProps.getInt(PropertyIDs.SI_ID);

			int parentId = objProps.getInt(PropertyIDs.SI_PARENTID);

			String name = objProps.getString(PropertyIDs.SI_NAME);

			// Items are keyed "1" to the SI_TOTAL value; an SI_TOTAL of 3 reads items "1", "2" and
			// "3".
			String kind = objProps.getString(PropertyIDs.SI_KIND);

			/* get info */
			IPluginInfo info = pluginMgr.getPluginInfo(kind);

			/* Now create the right object */
			IPersistInfoObject obj = null;
			try {
				// The plugin's desktop interface is preferred; if the plugin is not found, a
				// generic object typed from the plugin info is used, and if the CMS lacks it, an
				// untyped one.
				obj = (IPersistInfoObject) pluginMgr.getPluginInterface(kind, "desktop");
			} catch (SDKException.PluginNotFound e) {
				obj = (IPersistInfoObject) newInfoObject(new Integer(info.getType()));
			} catch (SDKException.PluginNotFoundAtCMS e) {
				obj = (IPersistInfoObject) newInfoObject();
			}

			/* Dummy placeholders for deserialization */
			char[] emptyChar = new char[0];

			/* Creating the info wire */
			info_wire_ob3 ob3 = new info_wire_ob3(id, parentId, name, info.getType(), 0, 0, objXrl
					.toCharArray(), emptyChar, emptyChar);

			/* Unpack in object */
			obj.unpack(session, this, ob3);

			/* Add */
			add((IInfoObject) obj);
		}

	}

}
