package com.sap.businessobjects.sdk.plugin.desktop.platform.search.indexengine.internal;

import com.crystaldecisions.sdk.occa.infostore.internal.AbstractInfoObject;
import com.sap.businessobjects.sdk.plugin.desktop.platform.search.indexengine.IDeltaIndexInfoObject;

/**
 * This class is the plugin property bag for Delta Index
 */
class DeltaIndexInfoObject extends AbstractInfoObject 
	implements IDeltaIndexInfoObject {

}
