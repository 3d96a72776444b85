package com.sap.businessobjects.sdk.plugin.desktop.platform.search.extractor.internal;

import com.crystaldecisions.sdk.occa.infostore.internal.AbstractInfoObject;
import com.sap.businessobjects.sdk.plugin.desktop.platform.search.extractor.IContentSurrogateInfoObject;

/**
 * This class is the plugin property bag for Content Surrogate
 */
	class ContentSurrogateInfoObject extends AbstractInfoObject 
	implements IContentSurrogateInfoObject {

}
