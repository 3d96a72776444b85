/*
 * Holds the list of column descriptions for a row set, which is null until set.
 */
package com.sap.businessobjects.platform.search.datasearch;

import java.util.List;

public class RowSetMetadata {

	private List<ColumnMetadata> columns;

	public List<ColumnMetadata> getColumnsMetadata() {
		return columns;
	}

	public void setColumnsMetadata(List<ColumnMetadata> columns) {
		this.columns = columns;
	}
	
	
}
