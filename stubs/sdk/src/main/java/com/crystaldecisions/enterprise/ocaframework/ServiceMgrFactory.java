/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.crystaldecisions.enterprise.ocaframework;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.framework.CrystalEnterprise;
import com.crystaldecisions.sdk.occamgr.internal.OCCAMgrFactory;
import com.crystaldecisions.thirdparty.org.omg.CORBA.portable.ApplicationException;
import com.crystaldecisions.thirdparty.org.omg.CORBA.portable.Delegate;
import com.crystaldecisions.thirdparty.org.omg.CORBA.portable.InputStream;
import com.crystaldecisions.thirdparty.org.omg.CORBA.portable.ObjectImpl;
import com.crystaldecisions.thirdparty.org.omg.CORBA.portable.OutputStream;
import com.crystaldecisions.thirdparty.org.omg.CORBA.portable.ServantObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * The service manager. A managed service resolves its service name to a server object in this
 * JVM (the registry's "server." + name entry, one instance per service), hands the caller's stub
 * helper a reference whose delegate is local, and invokes each call on what the helper's narrow
 * returned, so the generated stubs take their colocated path.
 */
public class ServiceMgrFactory {

	private static final ServiceMgr mgr = new ServiceMgr();

	public static ServiceMgr getServiceMgr() {
		return mgr;
	}

	public static class ServiceMgr {

		private final Map<String, Object> servants = new HashMap<String, Object>();

		ServiceMgr() {
		}

		public IManagedService getManagedService(String id, String serviceName, ServerSpec spec, String userURI, String logonToken,
				final IManagedService.IHelperFactory helperFactory) throws OCAFrameworkException {
			final Object servant;
			try {
				CrystalEnterprise.getSessionMgr().getSession(logonToken);
				servant = servant(serviceName);
			} catch (SDKException e) {
				throw new OCAFrameworkException(e.getMessage());
			}
			return new IManagedService() {
				public Object invoke(Method method, Object[] args, Map context) throws Exception {
					LocalReference reference = new LocalReference();
					reference._set_delegate(new LocalDelegate(servant));
					Object stub = helperFactory.makeHelper().narrow(reference);
					try {
						return method.invoke(stub, args);
					} catch (InvocationTargetException e) {
						if (e.getCause() instanceof Exception) {
							throw (Exception) e.getCause();
						}
						throw (Error) e.getCause();
					}
				}
			};
		}

		private synchronized Object servant(String serviceName) throws SDKException {
			Object servant = servants.get(serviceName);
			if (servant == null) {
				String className = OCCAMgrFactory.getOCCAMgr().lookup("server." + serviceName);
				try {
					servant = Class.forName(className).getDeclaredConstructor().newInstance();
				} catch (ReflectiveOperationException e) {
					throw new SDKException("Cannot start the server object of " + serviceName + ": " + className, e);
				}
				servants.put(serviceName, servant);
			}
			return servant;
		}
	}

	private static class LocalReference extends ObjectImpl {
		public String[] _ids() {
			return new String[0];
		}
	}

	/**
	 * A delegate for a server object in this JVM: every call is colocated.
	 */
	private static class LocalDelegate extends Delegate {

		private final Object servant;

		LocalDelegate(Object servant) {
			this.servant = servant;
		}

		/**
		 * A repository id "IDL:Name:1.0" matches a server object that implements an interface
		 * named Name.
		 */
		public boolean is_a(com.crystaldecisions.thirdparty.org.omg.CORBA.Object self, String repositoryId) {
			String name = repositoryId.replaceAll("^IDL:(?:.*/)?([^/:]+):[^:]*$", "$1");
			for (Class<?> c = servant.getClass(); c != null; c = c.getSuperclass()) {
				for (Class<?> i : c.getInterfaces()) {
					if (i.getSimpleName().equals(name)) {
						return true;
					}
				}
			}
			return false;
		}

		public boolean is_local(com.crystaldecisions.thirdparty.org.omg.CORBA.Object self) {
			return true;
		}

		public ServantObject servant_preinvoke(com.crystaldecisions.thirdparty.org.omg.CORBA.Object self, String operation, Class<?> expectedType) {
			ServantObject so = new ServantObject();
			so.servant = servant;
			return so;
		}

		public void servant_postinvoke(com.crystaldecisions.thirdparty.org.omg.CORBA.Object self, ServantObject servant) {
		}

		public OutputStream request(com.crystaldecisions.thirdparty.org.omg.CORBA.Object self, String operation, boolean responseExpected) {
			throw new UnsupportedOperationException("stand-in: server objects are only reached in this JVM");
		}

		public InputStream invoke(com.crystaldecisions.thirdparty.org.omg.CORBA.Object self, OutputStream request) throws ApplicationException {
			throw new UnsupportedOperationException("stand-in: server objects are only reached in this JVM");
		}

		public void releaseReply(com.crystaldecisions.thirdparty.org.omg.CORBA.Object self, InputStream reply) {
		}
	}
}
