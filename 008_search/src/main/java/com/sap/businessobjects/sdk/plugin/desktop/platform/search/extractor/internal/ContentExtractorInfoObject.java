package com.sap.businessobjects.sdk.plugin.desktop.platform.search.extractor.internal;

import com.crystaldecisions.sdk.occa.infostore.internal.AbstractInfoObject;
import com.sap.businessobjects.sdk.plugin.desktop.platform.search.extractor.IContentExtractorInfoObject;

/**
 * This class is the plugin property bag for Content Extractor
 */
	class ContentExtractorInfoObject extends AbstractInfoObject 
	implements IContentExtractorInfoObject {

}
