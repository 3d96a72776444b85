/*
 * Stand-in for the host SDK's copy of the CORBA API (see README, "Stand-ins"): only what this
 * project's generated classes use; references are local to this JVM.
 */
package com.crystaldecisions.thirdparty.org.omg.CORBA;

public class BAD_OPERATION extends SystemException {
	private static final long serialVersionUID = 1L;

	public BAD_OPERATION() {
		super(null);
	}

	public BAD_OPERATION(String reason) {
		super(reason);
	}
}
