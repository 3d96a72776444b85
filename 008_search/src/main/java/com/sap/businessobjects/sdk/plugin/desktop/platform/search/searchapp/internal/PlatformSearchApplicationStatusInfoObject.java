package com.sap.businessobjects.sdk.plugin.desktop.platform.search.searchapp.internal;

import com.crystaldecisions.sdk.occa.infostore.internal.AbstractInfoObject;
import com.sap.businessobjects.sdk.plugin.desktop.platform.search.searchapp.IPlatformSearchApplicationStatusInfoObject;

/**
 * Implementation class for the infoobject representing the Platform Search Application status.
 */
class PlatformSearchApplicationStatusInfoObject extends AbstractInfoObject implements IPlatformSearchApplicationStatusInfoObject {}
