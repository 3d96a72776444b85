package com.sap.businessobjects.sdk.plugin.desktop.platform.search.searchapp;

import com.crystaldecisions.sdk.occa.infostore.IInfoObject;

/**
 * This interface represents the search application status plugin property bag.
 * This is a generics property bag. It defines no properties.
 */
public interface IPlatformSearchApplicationStatusInfoObject extends IInfoObject {

}
