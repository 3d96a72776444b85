/*
 * Stand-in for the host SDK's copy of the CORBA API (see README, "Stand-ins"): only what this
 * project's generated classes use; references are local to this JVM.
 */
package com.crystaldecisions.thirdparty.org.omg.CORBA.portable;

/**
 * Base of object references and stubs: every call goes to the delegate.
 */
public abstract class ObjectImpl implements com.crystaldecisions.thirdparty.org.omg.CORBA.Object {

	private Delegate delegate;

	public abstract String[] _ids();

	public Delegate _get_delegate() {
		return delegate;
	}

	public void _set_delegate(Delegate delegate) {
		this.delegate = delegate;
	}

	public boolean _is_a(String repositoryId) {
		return delegate.is_a(this, repositoryId);
	}

	public boolean _is_local() {
		return delegate.is_local(this);
	}

	public ServantObject _servant_preinvoke(String operation, Class expectedType) {
		return delegate.servant_preinvoke(this, operation, expectedType);
	}

	public void _servant_postinvoke(ServantObject servant) {
		delegate.servant_postinvoke(this, servant);
	}

	public OutputStream _request(String operation, boolean responseExpected) {
		return delegate.request(this, operation, responseExpected);
	}

	public InputStream _invoke(OutputStream request) throws ApplicationException, RemarshalException {
		return delegate.invoke(this, request);
	}

	public void _releaseReply(InputStream reply) {
		if (delegate != null) {
			delegate.releaseReply(this, reply);
		}
	}
}
