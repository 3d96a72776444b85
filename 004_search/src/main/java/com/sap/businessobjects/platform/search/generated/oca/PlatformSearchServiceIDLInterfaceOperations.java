package com.sap.businessobjects.platform.search.generated.oca;

/**
 *	Generated from IDL interface "PlatformSearchServiceIDLInterface"
 */

public interface PlatformSearchServiceIDLInterfaceOperations
{
	/**
	 *	Generated from operation "start"
	 */
	void start();

	/**
	 *	Generated from operation "stop"
	 */
	void stop();

	/**
	 *	Generated from operation "clean"
	 */
	void clean();

	/**
	 *	Generated from operation "executeRequest"
	 */
	String executeRequest(String _ob_a0)
		throws RemoteMethodInvocationException;

} // interface PlatformSearchServiceIDLInterfaceOperations
