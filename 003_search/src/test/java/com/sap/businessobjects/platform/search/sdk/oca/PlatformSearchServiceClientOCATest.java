/*
 * Drives PlatformSearchServiceClientOCA through a session logged on against a temporary copy of
 * the sample repository. It covers each kind of search, data search, document creation,
 * failed-queue listing, location checks, service start and stop, and raw XML requests. The session
 * and client are static and shared by all tests. Tests that stop the service therefore restart it
 * in finally blocks, and tests that need a dead session open and log off their own. Expected
 * titles and counts come from the sample repository contents.
 */
package com.sap.businessobjects.platform.search.sdk.oca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.framework.CrystalEnterprise;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.crystaldecisions.sdk.framework.internal.IEnterpriseSessionSecurity;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.IInfoObjects;
import com.crystaldecisions.sdk.occa.infostore.IInfoStore;
import com.crystaldecisions.sdk.properties.IProperties;
import com.sap.businessobjects.platform.search.IPlatformSearchService;
import com.sap.businessobjects.platform.search.common.CreateDocumentRequest;
import com.sap.businessobjects.platform.search.common.DataSearchProtocolConstants.DataType;
import com.sap.businessobjects.platform.search.common.DataSearchProtocolConstants.SearchType;
import com.sap.businessobjects.platform.search.common.InfoBlockRetrieveResponse;
import com.sap.businessobjects.platform.search.common.InfoBlocksRetrieveRequest;
import com.sap.businessobjects.platform.search.common.PlatformSearchConstants;
import com.sap.businessobjects.platform.search.common.SearchIndexRequest;
import com.sap.businessobjects.platform.search.common.SearchIndexResponse;
import com.sap.businessobjects.platform.search.common.SearchIndexStatRequest;
import com.sap.businessobjects.platform.search.common.SearchIndexStatResponse;
import com.sap.businessobjects.platform.search.common.ServiceManagementRequest;
import com.sap.businessobjects.platform.search.common.ServiceManagementResponse;
import com.sap.businessobjects.platform.search.common.ValidateIndexLocationResponse;
import com.sap.businessobjects.platform.search.datasearch.IRowSet;
import com.sap.businessobjects.platform.search.datasearch.Row;
import com.sap.businessobjects.platform.search.datasearch.common.InfoBlock;
import com.sap.businessobjects.platform.search.datasearch.common.InfoBlockMetadata;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/**
 * The OCA client from the session, through the host's service manager, to the search
 * service stand-in working on a copy of the sample repository.
 */
public class PlatformSearchServiceClientOCATest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static IEnterpriseSession session;
	private static PlatformSearchServiceClientOCA client;

	@BeforeClass
	public static void logon() throws Exception {
		File copy = File.createTempFile("repository", ".json");
		// Removed when the JVM exits, since nothing else deletes it.
		copy.deleteOnExit();
		Files.copy(Paths.get("../stubs/data/repository.json"), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
		// Set before the logon so the session works on the copy, which the document creation test
		// writes to.
		System.setProperty("boe.cms.repository", copy.getPath());
		session = newSession();
		client = (PlatformSearchServiceClientOCA) session.getService("PlatformSearchService");
	}

	@AfterClass
	public static void logoff() {
		// Ends the shared session after the last test.
		session.logoff();
	}

	private static IEnterpriseSession newSession() throws SDKException {
		return CrystalEnterprise.getSessionMgr().logon("Administrator", "Password1", "localhost:6400", "secEnterprise");
	}

	/**
	 * Keeps the order of the objects, which the list assertions depend on.
	 */
	private static List<String> titles(IInfoObjects objects) {
		List<String> titles = new ArrayList<String>();
		for (IInfoObject obj : objects) {
			titles.add(obj.getTitle());
		}
		return titles;
	}

	/** A live session connects; once logged off it gets neither a client nor answers. */
	@Test
	public void connectsForLiveSessionsOnly() throws Exception {
		IEnterpriseSession other = newSession();
		// A separate session, so logging it off leaves the shared one usable.
		IPlatformSearchService search = (IPlatformSearchService) other.getService("PlatformSearchService");
		assertEquals(Arrays.asList("Sales Forecast"), titles(search.fullSearch("forecast", null).getUniverseObjects()));
		other.logoff();
		// Once the session is gone, both the client taken before logoff and a new getService call
		// fail.
		assertThrows(SDKException.class, () -> search.fullSearch("forecast", null));
		assertThrows(SDKException.class, () -> other.getService("PlatformSearchService"));
	}

	/** Categories and a qualifier restrict the hits; analytic hits join the universes by score. */
	@Test
	public void searchMergesAnalyticHitsIntoUniversesByScore() throws Exception {
		SearchIndexRequest request = new SearchIndexRequest();
		request.setQuery("sales");
		request.setCategories(new String[] { "Universe", "Analytic" });
		request.addQualifier("SI_PARENTID", "4");
		SearchIndexResponse response = client.search(request);
		// The category bag counts one universe and one analytic hit, yet the universe list holds
		// both titles, with the analytic hit first. Plain hits stay empty, and two documents fit
		// on one page.
		assertEquals(Arrays.asList("Sales Forecast", "eFashion Sales"), titles(response.getUniverseObjects()));
		assertEquals(Arrays.asList("Sales Forecast"), titles(response.getPolestarObjects()));
		assertTrue(response.getHitObjects().isEmpty());
		assertEquals(1, response.getCategoryBag().getInt("Universe"));
		assertEquals(1, response.getCategoryBag().getInt("Analytic"));
		assertEquals(2, response.getTotalDocCount());
		assertEquals(1, response.getEstimatedPages());
		// No locale was set on the request, and the response reports en_US.
		assertEquals("en_US", response.getSearchLocale());
	}

	/** Every word must occur (case ignored); objects holding only some are suggested. */
	@Test
	public void fullSearchFindsObjectsHoldingEveryWord() throws Exception {
		// "Quarterly REPORT" matches both the report and its instance, counted as two
		// CrystalReport hits; the locale given comes back as fr_FR.
		SearchIndexResponse response = client.fullSearch("Quarterly REPORT", Locale.FRANCE);
		assertEquals(Arrays.asList("Quarterly Sales Report", "Quarterly Sales Report Instance"), titles(response.getHitObjects()));
		assertEquals(2, response.getCategoryBag().getInt("CrystalReport"));
		// Suggestions are keyed from "1".
		assertEquals("Crystal Reports deployment", response.getSuggestionBag().getString("1"));
		assertEquals("fr_FR", response.getSearchLocale());
	}

	/** The second page of two, without category info; max instances caps the hits. */
	@Test
	public void quickSearchPagesTheHitsOfItsCategories() throws Exception {
		String[] kinds = { "CrystalReport", "Webi" };
		// With these arguments one hit of three documents comes back, one of them an instance,
		// over an estimated two pages and with no category bag.
		SearchIndexResponse response = client.quickSearch("sales", null, 0, 1, 2, kinds);
		assertEquals(Arrays.asList("Quarterly Sales Report Instance"), titles(response.getHitObjects()));
		assertEquals(3, response.getTotalDocCount());
		assertEquals(1, response.getTotalInstCount());
		assertEquals(2, response.getEstimatedPages());
		assertNull(response.getCategoryBag());
		// Changing the three integer arguments to 2, 0 and 5 brings the total down to two
		// documents.
		assertEquals(2, client.quickSearch("sales", null, 2, 0, 5, kinds).getTotalDocCount());
	}

	/** The block's SQL runs on the data search database, at most dataRowSize rows. */
	@Test
	public void dataSearchAnswersTheRowsOfTheBlock() throws Exception {
		InfoBlockMetadata metadata = new InfoBlockMetadata();
		metadata.setAnalyzerClassName("");
		metadata.setScore("1");
		metadata.setSummary("");
		metadata.setDataSourceUri("");
		metadata.setSqloperator("");
		// The SQL groups revenue by region and sorts by region, so East comes before North.
		metadata.setSql("SELECT REGION, SUM(REVENUE) FROM SALES GROUP BY REGION ORDER BY REGION");
		metadata.getDimension_names().add("Region");
		metadata.getDimension_keys().add("REGION");
		metadata.getDimension_types().add(DataType.STRING);
		metadata.getMeasure_names().add("Revenue");
		metadata.getMeasure_keys().add("REVENUE");
		metadata.getMeasure_types().add(DataType.DOUBLE);
		InfoBlock block = new InfoBlock();
		block.setBlockScore("1");
		block.setMetadata(metadata);
		InfoBlocksRetrieveRequest request = new InfoBlocksRetrieveRequest();
		request.setInfoblock(block);
		// With 2 here the row set ends after the second nextRow, and hasNext is false.
		request.setDataRowSize(2);
		InfoBlockRetrieveResponse response = (InfoBlockRetrieveResponse) client.dataSearch(request);
		IRowSet rows = response.getBlock().getRowset();
		Row east = rows.nextRow();
		Row north = rows.nextRow();
		assertFalse(rows.hasNext());
		// Cells come back as strings, with the double measure given two decimals.
		assertEquals(Arrays.asList("East", "46000.00", "North", "13700.00"),
				Arrays.asList(east.getCellValue(0), east.getCellValue(1), north.getCellValue(0), north.getCellValue(1)));
		assertEquals("SUCCESS", response.getBlock().getBlockStatus());
	}

	/** The new document is in the CMS's temporary storage with its universe, objects and filters. */
	@Test
	public void createDocumentStoresItInTemporaryStorage() throws Exception {
		CreateDocumentRequest request = new CreateDocumentRequest();
		request.setTitle("Margin by Region");
		request.setUniverseCUID("A000110Sample");
		request.addResultObjectName("Region");
		request.addResultObjectName("Margin");
		request.addFilter("Year", new String[] { "2023", "2024" });
		// The response names the new object's ID, which the InfoStore query below looks up.
		String id = client.createDocument(request).getTempFolderId();
		IInfoStore infoStore = (IInfoStore) session.getService("InfoStore");
		IProperties doc = infoStore.query("SELECT * FROM CI_INFOOBJECTS WHERE SI_ID = " + id).get(0).properties();
		assertEquals("Margin by Region", doc.getString("SI_NAME"));
		// The test expects the temporary storage folder to have ID 800.
		assertEquals(800, doc.getInt("SI_PARENTID"));
		assertEquals("A000110Sample", doc.getString("SI_UNIVERSE_CUID"));
		// Result objects and filter values are property bags keyed by 1-based position in the
		// order added. So key 2 holds Margin and, for the Year filter, 2024.
		assertEquals("Margin", doc.getProperties("SI_RESULT_OBJECTS").getString("2"));
		IProperties filter = doc.getProperties("SI_FILTERS").getProperties("1");
		assertEquals("Year", filter.getString("SI_NAME"));
		assertEquals("2024", filter.getProperties("SI_VALUES").getString("2"));
	}

	/** The documents of the failed queue, restricted to the requested kinds. */
	@Test
	public void searchErrorListsTheFailedQueue() throws Exception {
		SearchIndexStatRequest request = new SearchIndexStatRequest();
		request.setQuery("failed");
		SearchIndexStatResponse response = client.searchError(request);
		// The query "failed" lists one document, Sales Analysis. With the categories limited to
		// CrystalReport the list is empty, so that document is of another kind.
		assertEquals(Arrays.asList("Sales Analysis"), titles(response.getHitObjects()));
		assertEquals(1, response.getTotalDocCount());
		request.setCategories(new String[] { "CrystalReport" });
		assertTrue(client.searchError(request).getHitObjects().isEmpty());

		// A response with empty content and no hits is written to XML and read back into a new
		// response; its hit list is then null, not an empty list.
		SearchIndexStatResponse empty = new SearchIndexStatResponse();
		empty.setSearchType(SearchType.CONTENT_SEARCH_ONLY);
		empty.setContent("");
		StringWriter xml = new StringWriter();
		XmlSerializer serializer = XmlPullParserFactory.newInstance().newSerializer();
		serializer.setOutput(xml);
		empty.toXML(serializer);
		serializer.flush();
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		parser.setInput(new StringReader(xml.toString()));
		SearchIndexStatResponse read = new SearchIndexStatResponse();
		read.fromXML(parser);
		assertNull(read.getHitObjects());
	}

	/** A directory is a valid index location; a plain file is not, with the reason. */
	@Test
	public void isLocationValidOnlyForADirectory() throws Exception {
		// tmp.newFolder gives an existing empty directory; the answer is the string "true" with an
		// empty message.
		ValidateIndexLocationResponse valid = client.isLocationValid(tmp.newFolder().getPath());
		assertEquals("true", valid.getIsLocationValid());
		assertEquals("", valid.getExceptionMessage());
		String file = tmp.newFile().getPath();
		ValidateIndexLocationResponse response = client.isLocationValid(file);
		assertEquals("false", response.getIsLocationValid());
		// The message quotes the path as given.
		assertEquals("The index location " + file + " is not a directory", response.getExceptionMessage());
	}

	/** Stop, start and clean, and the start and stop actions of a service management request. */
	@Test
	public void stopStartCleanAndServiceManagement() throws Exception {
		// The try/finally restarts the shared client whatever fails, so later tests find the
		// service running.
		try {
			client.stop();
			assertThrows(SDKException.class, () -> client.fullSearch("forecast", null));
			client.start();
			assertEquals(1, client.fullSearch("forecast", null).getUniverseObjects().size());
			// clean leaves the service stopped as well, which the following START request undoes.
			client.clean();
			assertThrows(SDKException.class, () -> client.fullSearch("forecast", null));
			assertTrue(client.executeRequest(action(PlatformSearchConstants.ACTION_TYPE_START)) instanceof ServiceManagementResponse);
			assertEquals(1, client.fullSearch("forecast", null).getUniverseObjects().size());
			client.executeRequest(action(PlatformSearchConstants.ACTION_TYPE_STOP));
			assertThrows(SDKException.class, () -> client.fullSearch("forecast", null));
			// The action value 7 is refused with an SDKException.
			assertThrows(SDKException.class, () -> client.executeRequest(action(7)));
		} finally {
			client.start();
		}
	}

	/**
	 * Sends the action constant as its decimal string.
	 */
	private static ServiceManagementRequest action(int action) {
		ServiceManagementRequest request = new ServiceManagementRequest();
		request.setAction(String.valueOf(action));
		return request;
	}

	/** A request's XML answers the response's XML; XML naming no server request answers an error. */
	@Test
	public void executeRequestAnswersXml() throws Exception {
		SearchIndexRequest request = new SearchIndexRequest();
		request.setQuery("forecast");
		// The XML carries the logon token taken from the session's security session.
		request.setLogonToken(((IEnterpriseSessionSecurity) session).getSecuritySession().getLogonToken());
		StringWriter xml = new StringWriter();
		XmlSerializer serializer = XmlPullParserFactory.newInstance().newSerializer();
		serializer.setOutput(xml);
		request.toXML(serializer);
		serializer.flush();
		String response = client.executeRequest(xml.toString());
		// The reply names the response class in a name attribute and holds the hit's title.
		assertTrue(response, response.contains("name=\"" + SearchIndexResponse.class.getName() + "\""));
		assertTrue(response, response.contains("Sales Forecast"));
		// A cmd element naming no known server request answers an error response in XML rather
		// than throwing.
		String error = client.executeRequest("<cmd name=\"NoSuchServerRequest\"/>");
		assertTrue(error, error.contains("PlatformSearchErrorResponse") && error.contains("Unknown server request"));
	}

	/** A search while the service is stopped throws the service's message. */
	@Test
	public void searchWhileStoppedThrowsTheServiceMessage() throws Exception {
		client.stop();
		try {
			// Holds for quickSearch too, with null categories; the finally block restarts the
			// shared client.
			SDKException e = assertThrows(SDKException.class, () -> client.quickSearch("sales", null, 0, 0, 5, null));
			assertEquals("The search index is not ready. Try again later.", e.getMessage());
		} finally {
			client.start();
		}
	}
}
