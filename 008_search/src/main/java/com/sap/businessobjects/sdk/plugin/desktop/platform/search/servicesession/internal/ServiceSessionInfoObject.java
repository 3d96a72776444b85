package com.sap.businessobjects.sdk.plugin.desktop.platform.search.servicesession.internal;

import com.crystaldecisions.sdk.occa.infostore.internal.AbstractInfoObject;
import com.sap.businessobjects.sdk.plugin.desktop.platform.search.servicesession.IServiceSessionInfoObject;

/**
 * Implementation class for the infoobject representing a Platform Search service session.
 */
class ServiceSessionInfoObject extends AbstractInfoObject implements IServiceSessionInfoObject
{

}
