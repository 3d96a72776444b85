package com.sap.businessobjects.platform.search.common;

/*
 * Implement this interface and pass the implementation where ever required.
 * process() method will be called with the objects found.
 */
public interface Callback<E> {

	/*
     * @param objs objects based on the query parameters.
     */
	public void process(E objs) throws Exception;
}
