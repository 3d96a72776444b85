package com.sap.businessobjects.commentary.generated;

import com.crystaldecisions.thirdparty.org.omg.CORBA.portable.IDLEntity;

/**
 *	IDL interface "BICommentaryService"
 */

public interface BICommentaryService
	extends BICommentaryServiceOperations, com.crystaldecisions.thirdparty.org.omg.CORBA.Object, IDLEntity
{
} // interface BICommentaryService
