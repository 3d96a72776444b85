/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.crystaldecisions.sdk.occamgr.internal;

import com.crystaldecisions.sdk.exception.SDKException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The OCCA manager: finds a service's factory in the stand-in's registry file (registry.properties
 * beside this class) and calls the factory class's static getFactory(), as the host does.
 */
public class OCCAMgrFactory {

	private static final OCCAMgr mgr = new OCCAMgr();

	public static OCCAMgr getOCCAMgr() {
		return mgr;
	}

	public static class OCCAMgr {

		private final Properties registry = new Properties();

		OCCAMgr() {
			try (InputStream in = OCCAMgrFactory.class.getResourceAsStream("registry.properties")) {
				registry.load(in);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}

		public String lookup(String name) throws SDKException {
			String className = registry.getProperty(name);
			if (className == null) {
				throw new SDKException("No service registered as " + name);
			}
			return className;
		}

		public Object getFactory(String service) throws SDKException {
			String className = lookup(service);
			try {
				return Class.forName(className).getMethod("getFactory").invoke(null);
			} catch (ReflectiveOperationException e) {
				throw new SDKException("Cannot load the factory of " + service + ": " + className, e);
			}
		}

		public IOCCAFactory getOCCAFactory(String service) throws SDKException {
			return (IOCCAFactory) getFactory(service);
		}
	}
}
