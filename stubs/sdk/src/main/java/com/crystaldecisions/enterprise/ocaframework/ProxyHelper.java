/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.crystaldecisions.enterprise.ocaframework;

import java.lang.reflect.Method;

public class ProxyHelper {

	public static Method method(Class<?> type, String name, Class<?>[] parameterTypes) {
		try {
			return type.getMethod(name, parameterTypes == null ? new Class<?>[0] : parameterTypes);
		} catch (NoSuchMethodException e) {
			throw new IllegalStateException(e);
		}
	}
}
