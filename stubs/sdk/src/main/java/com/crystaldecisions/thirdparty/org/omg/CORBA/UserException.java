/*
 * Stand-in for the host SDK's copy of the CORBA API (see README, "Stand-ins"): only what this
 * project's generated classes use; references are local to this JVM.
 */
package com.crystaldecisions.thirdparty.org.omg.CORBA;

public abstract class UserException extends Exception implements com.crystaldecisions.thirdparty.org.omg.CORBA.portable.IDLEntity {
	private static final long serialVersionUID = 1L;

	protected UserException() {
	}

	protected UserException(String reason) {
		super(reason);
	}
}
