package com.sap.businessobjects.sdk.plugin.desktop.platform.search.indexengine.internal;

import com.crystaldecisions.sdk.occa.infostore.internal.AbstractInfoObject;
import com.sap.businessobjects.sdk.plugin.desktop.platform.search.indexengine.IIndexEngineInfoObject;

/**
 * This class is the plugin property bag for Index Engine
 */
class IndexEngineInfoObject extends AbstractInfoObject 
	implements IIndexEngineInfoObject {

}
