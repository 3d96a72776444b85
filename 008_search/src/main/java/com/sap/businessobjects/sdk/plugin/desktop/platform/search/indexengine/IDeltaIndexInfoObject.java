package com.sap.businessobjects.sdk.plugin.desktop.platform.search.indexengine;

import com.crystaldecisions.sdk.occa.infostore.IInfoObject;

/**
 * This interface represents the delta index plugin property bag.
 * This is a generics property bag. It defines no properties.
 */
public interface IDeltaIndexInfoObject extends IInfoObject {

}
