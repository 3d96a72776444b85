/*
 * Runs the commentary service's comment operations end to end through one class-wide logon. Before
 * that logon, the platform is pointed at a temporary copy of the sample repository and a temporary
 * audit log. The document IDs differ from test to test, so the comments one test adds never appear
 * in another test's reads, and results don't depend on test order. The helpers hold the shared
 * steps: add insists on a success response, get unwraps the comment list of a success response,
 * and texts keeps list order for ordered comparisons.
 */
package com.sap.businessobjects.commentary.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.framework.CrystalEnterprise;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.crystaldecisions.sdk.framework.internal.IEnterpriseSessionSecurity;
import com.sap.businessobjects.commentary.common.CommentQualifier;
import com.sap.businessobjects.commentary.common.CommentQualifier.CommentQualifierAttribute;
import com.sap.businessobjects.commentary.common.CompoundFilter;
import com.sap.businessobjects.commentary.common.ICommentResponse.CommentResponseType;
import com.sap.businessobjects.commentary.common.ICommentaryService;
import com.sap.businessobjects.commentary.common.ICommentaryServiceClientBase;
import com.sap.businessobjects.commentary.common.SimpleFilter;
import com.sap.businessobjects.commentary.common.SimpleFilter.FilterAttribute;
import com.sap.businessobjects.commentary.common.SimpleFilter.FilterOperator;
import com.sap.businessobjects.commentary.common.SortParam;
import com.sap.businessobjects.commentary.common.SortParam.SortAttribute;
import com.sap.businessobjects.commentary.common.SortParam.SortOrder;
import com.sap.businessobjects.commentary.common.internal.AddCommentRequest;
import com.sap.businessobjects.commentary.common.internal.BulkAddCommentRequest;
import com.sap.businessobjects.commentary.common.internal.Comment;
import com.sap.businessobjects.commentary.common.internal.CommentResponseFactory;
import com.sap.businessobjects.commentary.common.internal.DeleteCommentRequest;
import com.sap.businessobjects.commentary.common.internal.DuplicateCommentRequest;
import com.sap.businessobjects.commentary.common.internal.ErrorResponse;
import com.sap.businessobjects.commentary.common.internal.GetCommentRequest;
import com.sap.businessobjects.commentary.common.internal.GetCommentSuccessResponse;
import com.sap.businessobjects.commentary.common.internal.HideCommentRequest;
import com.sap.businessobjects.commentary.common.internal.ModifyCommentRequest;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each comment operation through the client from the session to the commentary service stand-in;
 * each test works on its own document.
 */
public class CommentaryClientTest {

	/**
	 * Created once before the class and deleted after it, so the repository copy and the audit log
	 * last the whole run and are shared by every test.
	 */
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	private static IEnterpriseSession session;
	private static ICommentaryService service;
	/**
	 * Two tests read it: one searches its text for an event, and one checks that its length does
	 * not change.
	 */
	private static File auditLog;

	@BeforeClass
	public static void logOn() throws Exception {
		File cms = tmp.newFile("cms.json");
		// The source path is relative to the working directory, so the tests must run from the
		// module folder. REPLACE_EXISTING is needed because newFile already created the target,
		// and Files.copy would otherwise throw FileAlreadyExistsException.
		Files.copy(Paths.get("../stubs/data/repository.json"), cms.toPath(), StandardCopyOption.REPLACE_EXISTING);
		System.setProperty("boe.cms.repository", cms.getPath());
		auditLog = tmp.newFile("audit.log");
		System.setProperty("boe.audit.log", auditLog.getPath());
		// Both properties are set before this logon, so the session and the service taken from it
		// work on the temporary files rather than the shared sample data.
		session = CrystalEnterprise.getSessionMgr().logon("Administrator", "Password1", "localhost:6400", "secEnterprise");
		service = (ICommentaryService) session.getService("BICommentaryService");
	}

	/**
	 * Builds a comment with only a document CUID and text; with null text it serves as the query
	 * template of a GetCommentRequest, selecting that document's comments.
	 */
	private static Comment comment(String doc, String text) {
		Comment c = new Comment();
		c.sourceCUID = doc;
		c.text = text;
		return c;
	}

	private static void add(String doc, String text) throws Exception {
		assertSame(CommentResponseType.AddCommentSucessResponseType, service.addComment(new AddCommentRequest(comment(doc, text))).getResponseType());
	}

	/**
	 * An error response fails here with a ClassCastException instead of an assertion message.
	 */
	private static List<Comment> get(GetCommentRequest request) throws Exception {
		return ((GetCommentSuccessResponse) service.getComment(request)).listOfComments;
	}

	private static List<String> texts(List<Comment> comments) {
		List<String> texts = new ArrayList<String>();
		for (Comment c : comments) {
			texts.add(c.text);
		}
		return texts;
	}

	@Test
	public void connectsFromTheSessionAndTestsTheConnection() throws Exception {
		assertSame(CommentResponseType.TestConnectionSuccessResponseType, service.testConnection().getResponseType());
		// A separate session is logged off so the shared one stays usable for the other tests;
		// once logged off, getService on it must throw.
		IEnterpriseSession other = CrystalEnterprise.getSessionMgr().logon("Administrator", "Password1", "localhost:6400", "secEnterprise");
		other.logoff();
		assertThrows(SDKException.class, () -> other.getService("BICommentaryService"));
	}

	@Test
	public void addsACommentOfTheSessionUserAndAuditsIt() throws Exception {
		add("A000100Sample", "Figures checked");
		Comment c = get(new GetCommentRequest(comment("A000100Sample", null))).get(0);
		assertEquals("Figures checked", c.text);
		assertEquals("Administrator", c.userName);
		// The same owner value that AuditEventTest expects as the audit user for this logon.
		assertEquals("AZvKDy5eXtVMpo9BVRrRMBs", c.ownerCUID);
		assertTrue(c.creationTimeStamp > 0);
		String log = new String(Files.readAllBytes(auditLog.toPath()));
		// (?s) lets the dot match line breaks, so the event number and the document under detail
		// key 12 may sit anywhere in the multi-line log; the log text doubles as the failure
		// message.
		assertTrue(log, log.matches("(?s).*\"event\":1005.*\"12\":\"A000100Sample\".*"));
	}

	@Test
	public void getsSortedFilteredAndCutToTheTop() throws Exception {
		String doc = "A000101Sample";
		add(doc, "old");
		// The sleeps keep creation times apart: "old" is stamped before since, and a, b and c each
		// come after it and after one another, so sorting by creation time is unambiguous.
		Thread.sleep(5);
		long since = System.currentTimeMillis();
		for (String text : new String[] { "a", "b", "c" }) {
			Thread.sleep(5);
			add(doc, text);
		}
		GetCommentRequest newest = new GetCommentRequest(comment(doc, null));
		newest.sortParams.add(new SortParam(SortAttribute.SORTATTRIBUTE_CREATIONTIME, SortOrder.SORTORDER_DESCENDING));
		newest.qualifiers.add(new CommentQualifier(CommentQualifierAttribute.COMMENTQUALIFIERATTRIBUTE_TOP, "2"));
		// Descending by creation time gives c, b, a, old; TOP 2 keeps c and b.
		assertEquals(Arrays.asList("c", "b"), texts(get(newest)));

		GetCommentRequest since2 = new GetCommentRequest(comment(doc, null));
		since2.sortParams.add(new SortParam(SortAttribute.SORTATTRIBUTE_CREATIONTIME, SortOrder.SORTORDER_ASCENDING));
		since2.qualifiers.add(new CommentQualifier(CommentQualifierAttribute.COMMENTQUALIFIERATTRIBUTE_TOP, "2"));
		// The range runs from since to the time of this call, which excludes "old" and includes a,
		// b and c; ascending order with TOP 2 then yields a and b.
		since2.filter = new CompoundFilter(new SimpleFilter(FilterAttribute.CREATION_TIME, FilterOperator.gteq, String.valueOf(since)),
				new SimpleFilter(FilterAttribute.CREATION_TIME, FilterOperator.lteq, String.valueOf(System.currentTimeMillis())),
				CompoundFilter.Conjunction.and);
		assertEquals(Arrays.asList("a", "b"), texts(get(since2)));
	}

	@Test
	public void modifiesThenDeletesAndAnswersNotFoundForAGoneId() throws Exception {
		add("A000102Sample", "draft");
		Comment change = comment("A000102Sample", "final");
		// The modify request needs the stored ID, read back from the document's only comment.
		change.commentID = get(new GetCommentRequest(comment("A000102Sample", null))).get(0).commentID;
		assertSame(CommentResponseType.ModifyCommentSuccessResponseType, service.modifyComment(new ModifyCommentRequest(change)).getResponseType());
		Comment read = get(new GetCommentRequest(comment("A000102Sample", null))).get(0);
		assertEquals("final", read.text);
		assertEquals("Administrator", read.lastModifiedUserName);

		// The same request, ID included, deletes the comment; modifying it again afterwards
		// answers error code CMNTRY 022 instead of a success.
		assertSame(CommentResponseType.DeleteCommentSuccessResponseType, service.deleteComment(new DeleteCommentRequest(change)).getResponseType());
		assertTrue(get(new GetCommentRequest(comment("A000102Sample", null))).isEmpty());
		assertEquals("CMNTRY 022", ((ErrorResponse) service.modifyComment(new ModifyCommentRequest(change))).errorCode);
	}

	@Test
	public void hidesTheListedComments() throws Exception {
		add("A000103Sample", "keep");
		add("A000103Sample", "hide");
		List<Comment> both = get(new GetCommentRequest(comment("A000103Sample", null)));
		assertSame(CommentResponseType.HideCommentSuccessResponseType,
				service.hideComment(new HideCommentRequest(new ArrayList<Integer>(Arrays.asList(both.get(1).commentID)), "A000103Sample")).getResponseType());
		both = get(new GetCommentRequest(comment("A000103Sample", null)));
		assertFalse(both.get(0).hidden);
		assertTrue(both.get(1).hidden);
	}

	@Test
	public void duplicatesTheCommentsToAnotherDocument() throws Exception {
		add("A000110Sample", "shared");
		assertSame(CommentResponseType.DuplicateCommentSuccessResponseType,
				service.duplicateComment(new DuplicateCommentRequest(comment("A000110Sample", null), "A000120Sample")).getResponseType());
		Comment copy = get(new GetCommentRequest(comment("A000120Sample", null))).get(0);
		assertEquals("shared", copy.text);
		// The copy must carry an ID of its own, not the source comment's.
		assertNotEquals(get(new GetCommentRequest(comment("A000110Sample", null))).get(0).commentID, copy.commentID);
	}

	@Test
	public void addsCommentsInBulk() throws Exception {
		BulkAddCommentRequest bulk = new BulkAddCommentRequest(new ArrayList<Comment>(Arrays.asList(comment("A000200Sample", "one"), comment("A000200Sample", "two"))));
		assertSame(CommentResponseType.BulkAddCommentSuccessResponseType, service.addBulkComments(bulk).getResponseType());
		// The bulk comments come back in the order they were listed.
		assertEquals(Arrays.asList("one", "two"), texts(get(new GetCommentRequest(comment("A000200Sample", null)))));
	}

	@Test
	public void executesARequestsJsonAndRefusesAnUnknownLogonToken() throws Exception {
		AddCommentRequest add = new AddCommentRequest(comment("A000300Sample", "raw"));
		// A request sent through execute carries its own logon token, taken here from the
		// session's security session.
		add.setLogonToken(((IEnterpriseSessionSecurity) session).getSecuritySession().getLogonToken());
		String answer = ((ICommentaryServiceClientBase) service).execute(add.toJSON());
		assertSame(CommentResponseType.AddCommentSucessResponseType, CommentResponseFactory.createCommentResponse(answer).getResponseType());

		// With an unknown token the same JSON answers an error response, and the final read shows
		// that only the first add was stored.
		add.setLogonToken("no-session");
		answer = ((ICommentaryServiceClientBase) service).execute(add.toJSON());
		assertSame(CommentResponseType.ErrorCommentResponseType, CommentResponseFactory.createCommentResponse(answer).getResponseType());
		assertEquals(Arrays.asList("raw"), texts(get(new GetCommentRequest(comment("A000300Sample", null)))));
	}

	@Test
	public void refusesABlankCommentWithoutSendingIt() throws Exception {
		long logged = auditLog.length();
		// Text made only of spaces is refused with CMNTRY 011, and an unchanged audit log length
		// shows that no audit event was written for it.
		ErrorResponse error = (ErrorResponse) service.addComment(new AddCommentRequest(comment("A000400Sample", "  ")));
		assertEquals("CMNTRY 011", error.errorCode);
		assertEquals(logged, auditLog.length());
	}
}
