package com.sap.businessobjects.sdk.plugin.desktop.platform.search.contentstore.internal;

import com.crystaldecisions.sdk.occa.infostore.internal.AbstractInfoObject;
import com.sap.businessobjects.sdk.plugin.desktop.platform.search.contentstore.IContentStoreInfoObject;

/**
 * This class is the plugin property bag for Content Store
 */
class ContentStoreInfoObject extends AbstractInfoObject 
	implements IContentStoreInfoObject {

}
