/*
 * Stand-in for the host SDK's copy of the CORBA API (see README, "Stand-ins"): only what this
 * project's generated classes use; references are local to this JVM.
 */
package com.crystaldecisions.thirdparty.org.omg.CORBA.portable;

public class ApplicationException extends Exception {
	private static final long serialVersionUID = 1L;
	private final String id;
	private final InputStream in;

	public ApplicationException(String id, InputStream in) {
		this.id = id;
		this.in = in;
	}

	public String getId() {
		return id;
	}

	public InputStream getInputStream() {
		return in;
	}
}
