/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.crystaldecisions.enterprise.ocaframework;

/**
 * A service handler that narrows object references through the caller's stub helper.
 */
public interface IManagedService extends IProxyHandler {

	public interface IHelperFactory {

		IStubHelper makeHelper();
	}

	public interface IStubHelper {

		Object narrow(com.crystaldecisions.thirdparty.org.omg.CORBA.Object object);

		void release(Object object);

		boolean isRecoverable(Throwable t);

		boolean isStateful();
	}
}
