/*
 * Checks that the empty-search exception takes its message from the resource bundle for the
 * default locale under its error name, and that setting an empty query on SearchIndexRequest is
 * refused with that same message.
 */
package com.sap.businessobjects.platform.search.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.Test;

public class PlatformSearchExceptionTest {

	private static final String BUNDLE = "com/sap/businessobjects/platform/search/common/resources/PlatformSearchExceptionResources";

	@Test
	public void emptyQueryIsRefusedWithTheBundlesMessage() {
		String expected = ResourceBundle.getBundle(BUNDLE, Locale.getDefault()).getString("SearchStringEmpty");
		// With a null argument, the message must equal the bundle text unchanged.
		PlatformSearchException e = PSSExceptionFactory.Search_Related_Empty_String.create(null);
		assertEquals(expected, e.getMessage());
		assertEquals("SearchStringEmpty", e.getErrorName());
		try {
			new SearchIndexRequest().setQuery("");
			fail("an empty query must be refused");
		} catch (PlatformSearchException refused) {
			assertEquals(expected, refused.getMessage());
		}
	}
}
