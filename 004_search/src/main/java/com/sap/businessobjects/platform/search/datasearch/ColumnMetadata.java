/*
 * Describes one column of a row set through plain getters and setters: its name, position, data
 * type, and whether it lies on the x axis.
 */
package com.sap.businessobjects.platform.search.datasearch;

import com.sap.businessobjects.platform.search.common.DataSearchProtocolConstants;

public class ColumnMetadata {

	/**
	 * Defaults to false until setXAxis is called.
	 */
	private boolean isXAxis;
	private String name;
	private int index;
	private DataSearchProtocolConstants.DataType type;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	
	public DataSearchProtocolConstants.DataType getType() {
		return type;
	}
	public void setType(DataSearchProtocolConstants.DataType type) {
		this.type = type;
	}
	public boolean isXAxis() {
		return isXAxis;
	}
	public void setXAxis(boolean isXAxis) {
		this.isXAxis = isXAxis;
	}
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	
	
}
