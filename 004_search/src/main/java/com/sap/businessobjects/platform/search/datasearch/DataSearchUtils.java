/*
 * Declares an empty, package-private class with no fields or methods.
 */
package com.sap.businessobjects.platform.search.datasearch;

class DataSearchUtils{
	
}
