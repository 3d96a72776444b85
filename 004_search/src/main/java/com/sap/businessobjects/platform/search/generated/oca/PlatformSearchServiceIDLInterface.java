package com.sap.businessobjects.platform.search.generated.oca;

import com.crystaldecisions.thirdparty.org.omg.CORBA.portable.IDLEntity;

/**
 *	Generated from IDL interface "PlatformSearchServiceIDLInterface"
 */

public interface PlatformSearchServiceIDLInterface
	extends PlatformSearchServiceIDLInterfaceOperations, com.crystaldecisions.thirdparty.org.omg.CORBA.Object, IDLEntity
{
} // interface PlatformSearchServiceIDLInterface
