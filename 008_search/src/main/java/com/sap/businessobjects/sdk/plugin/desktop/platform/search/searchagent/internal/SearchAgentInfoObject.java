package com.sap.businessobjects.sdk.plugin.desktop.platform.search.searchagent.internal;

import com.crystaldecisions.sdk.occa.infostore.internal.AbstractInfoObject;
import com.sap.businessobjects.sdk.plugin.desktop.platform.search.searchagent.ISearchAgentInfoObject;

/**
 * This class is the plugin property bag for Search Agent
 */
	class SearchAgentInfoObject extends AbstractInfoObject 
	implements ISearchAgentInfoObject {

}
