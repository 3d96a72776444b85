/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.businessobjects.foundation.exception;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * A checked exception whose message comes from a resource bundle, in the locale set for the
 * current thread (the default locale when none is set).
 */
public class CheckedException extends Exception implements IException {
	private static final long serialVersionUID = 1L;
	private static final ThreadLocal<Locale> threadLocale = new ThreadLocal<Locale>();

	private final String resource;
	private final String errorId;
	private final Object[] params;

	public CheckedException(String resource, String errorId, Object[] params) {
		this.resource = resource;
		this.errorId = errorId;
		this.params = params;
	}

	/**
	 * For exceptions whose message is already known (no bundle).
	 */
	protected CheckedException(String message, Throwable cause) {
		super(message, cause);
		this.resource = null;
		this.errorId = null;
		this.params = null;
	}

	public static void setThreadLocale(Locale locale) {
		threadLocale.set(locale);
	}

	public String getMessage() {
		Locale locale = threadLocale.get();
		return getMessage(locale != null ? locale : Locale.getDefault());
	}

	public String getMessage(Locale locale) {
		if (resource == null) {
			return super.getMessage();
		}
		try {
			String pattern = ResourceBundle.getBundle(resource, locale).getString(errorId);
			return params == null ? pattern : MessageFormat.format(pattern, params);
		} catch (MissingResourceException e) {
			return errorId;
		}
	}
}
