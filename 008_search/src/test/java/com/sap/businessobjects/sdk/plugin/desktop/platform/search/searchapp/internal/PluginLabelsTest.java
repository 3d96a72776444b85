/*
 * Checks that the search application factory takes its name and description from the English
 * SearchAppPlugin bundle whatever locale is requested, including GERMANY and null. It also checks
 * that asking does not change the JVM default locale.
 */
package com.sap.businessobjects.sdk.plugin.desktop.platform.search.searchapp.internal;

import static org.junit.Assert.assertEquals;

import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.Test;

public class PluginLabelsTest {

	@Test
	public void searchApplicationFactoryGivesItsLocalizedNameAndDescription() {
		ResourceBundle bundle = ResourceBundle.getBundle("com.sap.businessobjects.sdk.plugin.desktop.platform.search.searchapp.resources.SearchAppPlugin", Locale.ENGLISH);
		Locale before = Locale.getDefault();
		try {
			PlatformSearchApplicationInfoObjectFactory factory = new PlatformSearchApplicationInfoObjectFactory();
			assertEquals(bundle.getString("plugin.name"), factory.getLocalizedName(Locale.GERMANY));
			assertEquals(bundle.getString("plugin.description"), factory.getLocalizedDescription(null));
			assertEquals(before, Locale.getDefault());
		} finally {
			// The default is restored even when an assertion fails, so a factory that changed it
			// cannot affect later tests.
			Locale.setDefault(before);
		}
	}
}
