/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.crystaldecisions.enterprise.ocaframework;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;

/**
 * Carries out the calls of a generated proxy.
 */
public interface IProxyHandler {

	Map NO_CONTEXT = Collections.EMPTY_MAP;

	Object invoke(Method method, Object[] args, Map context) throws Exception;
}
