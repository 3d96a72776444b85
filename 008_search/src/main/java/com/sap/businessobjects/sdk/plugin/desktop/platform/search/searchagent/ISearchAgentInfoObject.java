package com.sap.businessobjects.sdk.plugin.desktop.platform.search.searchagent;

import com.crystaldecisions.sdk.occa.infostore.IInfoObject;

/**
 * This interface represents the search agent plugin property bag.
 * This is a generics property bag. It defines no properties.
 */
public interface ISearchAgentInfoObject extends IInfoObject {

}
