/*
 * Defines forward-only row access, calling hasNext then nextRow, plus settable column metadata.
 */
package com.sap.businessobjects.platform.search.datasearch;

public interface IRowSet
{

    boolean hasNext() throws Exception;

    Row nextRow() throws Exception;

    public RowSetMetadata getRowSetMetadata() throws Exception;
    
    public void setRowSetMetadata(RowSetMetadata metadata) throws Exception;
}
