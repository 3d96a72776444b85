package com.sap.businessobjects.sdk.plugin.desktop.platform.search.extractor;

import com.crystaldecisions.sdk.occa.infostore.IInfoObject;

/**
 * This interface represents the surrogate extractor plugin property bag.
 * This is a generics property bag. It defines no properties.
 */
public interface IContentSurrogateInfoObject extends IInfoObject {

}
