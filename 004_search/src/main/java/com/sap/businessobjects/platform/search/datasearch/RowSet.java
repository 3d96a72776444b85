/*
 * Serves an in-memory list of rows through one iterator made in the constructor, so the rows can
 * be walked only once.
 */
package com.sap.businessobjects.platform.search.datasearch;

import java.util.ArrayList;
import java.util.Iterator;

public class RowSet implements IRowSet {

    private Iterator<Row> rowsIterator;
    private ArrayList<Row> rows;
    private RowSetMetadata metadata;

    public RowSet(ArrayList<Row> rowset) {
    	this.rows = rowset;
        // ArrayList's iterator is fail-fast, so adding rows to the list after this point makes
        // nextRow throw ConcurrentModificationException.
        rowsIterator = this.rows.iterator();
    }

    @Override
    public boolean hasNext() throws Exception {
        return rowsIterator.hasNext();
    }
	
    @Override
    public Row nextRow() throws Exception {
    	return rowsIterator.next();
	}

    @Override
    public RowSetMetadata getRowSetMetadata() throws Exception {
        return metadata;
    }

    @Override
    public void setRowSetMetadata(RowSetMetadata metadata) throws Exception {
        this.metadata = metadata;
    }

}
