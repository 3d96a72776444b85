/*
 * Wraps one string value of a row, fixed at construction.
 */
package com.sap.businessobjects.platform.search.datasearch;

public class Cell {

	private String value;
	
	public Cell(String value)
	{
		this.value = value;
	}
	
	public String getCellValue()
	{
		return value;
	}
}
