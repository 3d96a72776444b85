package com.sap.businessobjects.sdk.plugin.desktop.platform.search.contentstore;

import com.crystaldecisions.sdk.occa.infostore.IInfoObject;

/**
 * This interface represents the content store plugin property bag.
 * This is a generics property bag. It defines no properties.
 */
public interface IContentStoreInfoObject extends IInfoObject {

}
