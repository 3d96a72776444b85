/*
 * Stand-in for the host SDK's copy of the CORBA API (see README, "Stand-ins"): only what this
 * project's generated classes use; references are local to this JVM.
 */
package com.crystaldecisions.thirdparty.org.omg.CORBA.portable;

import com.crystaldecisions.thirdparty.org.omg.CORBA.Object;

/**
 * What an object reference does; ObjectImpl hands each call on to its delegate.
 */
public abstract class Delegate {

	public abstract boolean is_a(Object self, String repositoryId);

	public abstract boolean is_local(Object self);

	public abstract ServantObject servant_preinvoke(Object self, String operation, Class<?> expectedType);

	public abstract void servant_postinvoke(Object self, ServantObject servant);

	public abstract OutputStream request(Object self, String operation, boolean responseExpected);

	public abstract InputStream invoke(Object self, OutputStream request) throws ApplicationException, RemarshalException;

	public abstract void releaseReply(Object self, InputStream reply);
}
