package com.sap.businessobjects.sdk.plugin.desktop.platform.search.servicesession;

import com.crystaldecisions.sdk.occa.infostore.IInfoObject;

/**
 * Infoobject representing a Platform Search service session.
 */
public interface IServiceSessionInfoObject extends IInfoObject
{

}
