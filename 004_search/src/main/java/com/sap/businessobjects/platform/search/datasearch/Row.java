/*
 * Holds one row as an ordered list of Cells, built from string lists or one value at a time.
 * getColumnValues reads one position across many rows.
 */
package com.sap.businessobjects.platform.search.datasearch;

import java.util.ArrayList;
import java.util.List;

public class Row {
private ArrayList<Cell> cells;
	
	public Row()
	{
		setCells(new ArrayList<Cell>());
	}
	
	/**
	 * An ArrayList argument binds to this overload at compile time, and it builds the same cells
	 * as the List version.
	 */
	public Row(ArrayList<String> cellsStr)
	{
		setCells(new ArrayList<Cell>());
		
		for(int i = 0; i < cellsStr.size(); ++i)
		{
			this.getCells().add(new Cell(cellsStr.get(i)));
		}
	}
	
	public Row(List<String> cellsStr)
	{
		setCells(new ArrayList<Cell>());
		
		for(int i = 0; i < cellsStr.size(); ++i)
		{
			this.getCells().add(new Cell(cellsStr.get(i)));
		}
	}
	
	public void addValues(List<String> values)
	{
		// Restores a list after setCells(null). addCell has no such check and throws
		// NullPointerException in that case.
		if(getCells()==null)
		{
			setCells(new ArrayList<Cell>());
		}
		for(int i = 0; i < values.size(); ++i)
		{
			this.getCells().add(new Cell(values.get(i)));
		}
	}
	
	public void addCell(String value)
	{
		this.getCells().add(new Cell(value));
	}
	
	public String getCellValue(int index)
	{
		return getCells().get(index).getCellValue();
	}
	
	/**
	 * Every row must have a cell at index, or get throws IndexOutOfBoundsException.
	 */
	public static ArrayList<String> getColumnValues(ArrayList<Row> rows, int index)
	{
		ArrayList<String> values = new ArrayList<String>();
		
		for(int i = 0; i < rows.size(); ++i)
		{
			values.add(rows.get(i).getCellValue(index));
		}
		
		return values;
	}

	public void setCells(ArrayList<Cell> cells) {
		this.cells = cells;
	}

	public ArrayList<Cell> getCells() {
		return cells;
	}
}
