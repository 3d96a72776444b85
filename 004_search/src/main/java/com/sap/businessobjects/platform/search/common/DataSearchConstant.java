package com.sap.businessobjects.platform.search.common;

/**
 * Class that represents the Constants being used in Data Search  
 * 
 */
public class DataSearchConstant {
	
	/**
	 * Indicates the data sources represented by the same universe.
	 */
	public static final String DATA_SEARCH_DATA_SOURCE_UNIVERSE_TYPE = "Universe";
	
}
