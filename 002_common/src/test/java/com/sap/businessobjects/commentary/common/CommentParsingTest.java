/*
 * Checks that a GetCommentRequest with a token, a sort, a TOP qualifier and a compound filter
 * survives a round trip through its JSON via CommentRequestFactory. It also checks that
 * CommentFilter.makeFilter rejects malformed filter JSON with a CommentaryException whose error
 * code tells the failures apart.
 */
package com.sap.businessobjects.commentary.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.sap.businessobjects.commentary.common.CommentQualifier.CommentQualifierAttribute;
import com.sap.businessobjects.commentary.common.SimpleFilter.FilterAttribute;
import com.sap.businessobjects.commentary.common.SimpleFilter.FilterOperator;
import com.sap.businessobjects.commentary.common.SortParam.SortAttribute;
import com.sap.businessobjects.commentary.common.SortParam.SortOrder;
import com.sap.businessobjects.commentary.common.internal.Comment;
import com.sap.businessobjects.commentary.common.internal.CommentRequestFactory;
import com.sap.businessobjects.commentary.common.internal.GetCommentRequest;

import org.junit.Test;

public class CommentParsingTest {

	@Test
	public void getRequestIsReadBackFromItsJson() throws Exception {
		Comment c = new Comment();
		c.sourceCUID = "ADocCuid";
		GetCommentRequest request = new GetCommentRequest(c);
		request.setLogonToken("token");
		request.sortParams.add(new SortParam(SortAttribute.SORTATTRIBUTE_CREATIONTIME, SortOrder.SORTORDER_DESCENDING));
		request.qualifiers.add(new CommentQualifier(CommentQualifierAttribute.COMMENTQUALIFIERATTRIBUTE_TOP, "2"));
		request.filter = new CompoundFilter(new SimpleFilter(FilterAttribute.CREATION_TIME, FilterOperator.gteq, "1000"),
				new SimpleFilter(FilterAttribute.LAST_MODIFIED_TIME, FilterOperator.lt, "2000"), CompoundFilter.Conjunction.and);

		// The cast fails the test if the JSON is read back as any other request type.
		GetCommentRequest read = (GetCommentRequest) CommentRequestFactory.createCommentRequest(request.toJSON());
		assertEquals("token", read.getLogonToken());
		assertEquals("ADocCuid", read.getComment().sourceCUID);
		assertSame(SortOrder.SORTORDER_DESCENDING, read.sortParams.get(0).sortOrder);
		assertEquals("2", read.qualifiers.get(0).value);
		CompoundFilter filter = (CompoundFilter) read.filter;
		assertSame(CompoundFilter.Conjunction.and, filter.conjunction);
		// The second filter keeps its own attribute, operator and value, not those of the first.
		SimpleFilter second = (SimpleFilter) filter.filter2;
		assertSame(FilterAttribute.LAST_MODIFIED_TIME, second.filterAttribute);
		assertSame(FilterOperator.lt, second.filterOperator);
		assertEquals("2000", second.filterValue);
	}

	/**
	 * fail throws an AssertionError, which is not a CommentaryException, so an accepted filter is
	 * not swallowed by the catch.
	 */
	private static void assertRefused(String json, String code) {
		try {
			CommentFilter.makeFilter(json);
			fail(json + " must be refused");
		} catch (CommentaryException e) {
			assertEquals(code, e.errorCode);
		}
	}

	@Test
	public void badFiltersAreRefusedWithTheirErrorCodes() {
		// Each malformed case has its own code: an unknown type gives CMNTRY 020, and an operator
		// written as a symbol instead of a name gives 019. A non-numeric value for a time
		// attribute gives 021, and truncated JSON gives 018.
		assertRefused("{\"type\":\"range\"}", "CMNTRY 020");
		assertRefused("{\"type\":\"simple\",\"param\":\"CREATION_TIME\",\"opr\":\">\",\"value\":\"1\"}", "CMNTRY 019");
		assertRefused("{\"type\":\"simple\",\"param\":\"CREATION_TIME\",\"opr\":\"gt\",\"value\":\"yesterday\"}", "CMNTRY 021");
		assertRefused("{\"type\":", "CMNTRY 018");
	}
}
