/*
 * Holds column headers, a column count and a result size, set through either constructor or the
 * setters.
 */
package com.sap.businessobjects.platform.search.datasearch;

import java.util.ArrayList;

public class ResultMetadata {
	private ArrayList<String> columnHeaders;
	private int columnCount;
	private int resultSize;

	public ResultMetadata() {

	}

	public ArrayList<String> getColumnHeaders() {
		return columnHeaders;
	}

	public void setColumnHeaders(ArrayList<String> columnHeaders) {
		this.columnHeaders = columnHeaders;
	}

	public int getColumnCount() {
		return columnCount;
	}

	public void setColumnCount(int columnCount) {
		this.columnCount = columnCount;
	}

	public int getResultSize() {
		return resultSize;
	}

	public void setResultSize(int resultSize) {
		this.resultSize = resultSize;
	}

	/**
	 * columnCount is not derived from the headers and stays 0 until setColumnCount is called.
	 */
	public ResultMetadata(ArrayList<String> headers, int resultSize) {
		this.columnHeaders = headers;
		this.resultSize = resultSize;
	}
}
