package com.sap.businessobjects.sdk.plugin.desktop.platform.search.searchapp.internal;

import com.crystaldecisions.sdk.occa.infostore.internal.AbstractInfoObject;
import com.sap.businessobjects.sdk.plugin.desktop.platform.search.searchapp.IPlatformSearchQueueInfoObject;

/**
 * Implementation class for the infoobject representing the Platform Search Queue.
 */
class PlatformSearchQueueInfoObject extends AbstractInfoObject implements IPlatformSearchQueueInfoObject
{

}
