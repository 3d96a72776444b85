/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.sap.businessobjects.platform.search.common;

public class Lock {
}
