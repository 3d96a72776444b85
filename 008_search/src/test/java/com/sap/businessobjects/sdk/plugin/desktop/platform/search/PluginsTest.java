/*
 * Each test logs on against its own copy of the sample repository file, named through the
 * boe.cms.repository property, so changes saved by one test never reach another test or the shared
 * file. Queries go through one helper that reads CI_SYSTEMOBJECTS. The tests check three things:
 * each plugin kind comes back as its plugin interface; settings saved in one session are seen by a
 * second session; and document ids move between the exclude and include queues.
 */
package com.sap.businessobjects.sdk.plugin.desktop.platform.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.crystaldecisions.sdk.framework.CrystalEnterprise;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.IInfoObjects;
import com.crystaldecisions.sdk.occa.infostore.IInfoStore;
import com.sap.businessobjects.sdk.plugin.desktop.platform.search.contentstore.IContentStoreInfoObject;
import com.sap.businessobjects.sdk.plugin.desktop.platform.search.extractor.IContentExtractorInfoObject;
import com.sap.businessobjects.sdk.plugin.desktop.platform.search.extractor.IContentSurrogateInfoObject;
import com.sap.businessobjects.sdk.plugin.desktop.platform.search.indexengine.IDeltaIndexInfoObject;
import com.sap.businessobjects.sdk.plugin.desktop.platform.search.indexengine.IIndexEngineInfoObject;
import com.sap.businessobjects.sdk.plugin.desktop.platform.search.searchagent.ISearchAgentInfoObject;
import com.sap.businessobjects.sdk.plugin.desktop.platform.search.searchapp.IPlatformSearchApplicationInfoObject;
import com.sap.businessobjects.sdk.plugin.desktop.platform.search.searchapp.IPlatformSearchApplicationStatusInfoObject;
import com.sap.businessobjects.sdk.plugin.desktop.platform.search.searchapp.IPlatformSearchQueueInfoObject;
import com.sap.businessobjects.sdk.plugin.desktop.platform.search.searchapp.PlatformSearchQueueUtilities;
import com.sap.businessobjects.sdk.plugin.desktop.platform.search.servicesession.IServiceSessionInfoObject;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The plugin objects, the search application's settings and the exclude/include queues
 * on a copy of the sample repository.
 */
public class PluginsTest {

	/**
	 * JUnit makes a new folder before each test and deletes it afterwards, so every test starts
	 * from the unchanged sample data.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private IEnterpriseSession session;

	@Before
	public void logon() throws Exception {
		// newFile has already created an empty file, so the copy below needs REPLACE_EXISTING;
		// without it Files.copy throws FileAlreadyExistsException.
		File cms = tmp.newFile("cms.json");
		Files.copy(Paths.get("../stubs/data/repository.json"), cms.toPath(), StandardCopyOption.REPLACE_EXISTING);
		System.setProperty("boe.cms.repository", cms.getPath());
		session = CrystalEnterprise.getSessionMgr().logon("Administrator", "Password1", "localhost:6400", "secEnterprise");
	}

	/**
	 * The condition is appended to the query as it stands, with no escaping, so callers quote
	 * literal values themselves, as in SI_KIND='PlatformSearchQueue'.
	 */
	private IInfoObjects query(IEnterpriseSession s, String where) throws Exception {
		return ((IInfoStore) s.getService("InfoStore")).query("SELECT * FROM CI_SYSTEMOBJECTS WHERE " + where);
	}

	@Test
	public void eachPluginKindQueriesAsItsPluginObject() throws Exception {
		// Each row pairs an SI_KIND value with the interface that every object of that kind must
		// implement.
		Object[][] kinds = {
				{ "PlatformSearchApplication", IPlatformSearchApplicationInfoObject.class },
				{ "PlatformSearchApplicationStatus", IPlatformSearchApplicationStatusInfoObject.class },
				{ "PlatformSearchQueue", IPlatformSearchQueueInfoObject.class },
				{ "PlatformSearchIndexEngine", IIndexEngineInfoObject.class },
				{ "PlatformSearchDeltaIndex", IDeltaIndexInfoObject.class },
				{ "PlatformSearchContentSurrogate", IContentSurrogateInfoObject.class },
				{ "PlatformSearchContentExtractor", IContentExtractorInfoObject.class },
				{ "PlatformSearchContentStore", IContentStoreInfoObject.class },
				{ "PlatformSearchSearchAgent", ISearchAgentInfoObject.class },
				{ "PlatformSearchServiceSession", IServiceSessionInfoObject.class } };
		for (Object[] kind : kinds) {
			IInfoObjects objs = query(session, "SI_KIND='" + kind[0] + "'");
			// Without this check a kind with no objects in the sample data would pass, because the
			// loop below would never run.
			assertFalse((String) kind[0], objs.isEmpty());
			for (IInfoObject obj : objs) {
				// The message includes the actual runtime class, so a wrong mapping shows what was
				// returned instead.
				assertTrue(kind[0] + ": " + obj.getClass(), ((Class<?>) kind[1]).isInstance(obj));
			}
		}
	}

	@Test
	public void searchApplicationSettingsAreSavedOnTheCMSObject() throws Exception {
		// The sample repository holds one search application object, picked out by its CUID.
		String app = "SI_CUID='AflowCUK_45Dmz91eLvS6yU'";
		IPlatformSearchApplicationInfoObject settings = (IPlatformSearchApplicationInfoObject) query(session, app).get(0);
		// These four values come straight from the sample data, before anything is changed.
		assertEquals(100, settings.getIndexingBatchSize());
		assertEquals("%7Bbobj.enterprise.home%7D/data/PlatformSearchData/workspace", settings.getInternalWorkLocation());
		assertEquals(-1, settings.getTaskDelay());
		assertEquals(100, settings.getToBeIndexedQueueSize());
		settings.setIndexingBatchSize(250);
		settings.setTaskDelay(5);
		settings.setMasterIndexLocation("/data/MasterIndex");
		settings.save();
		// The skip-instances flag is never set in this test, so it still reads false after the
		// save.
		assertFalse(settings.getSkipInstances());

		// A second logon gives a session that made none of the changes, so the values it reads
		// must come from the saved object.
		IEnterpriseSession other = CrystalEnterprise.getSessionMgr().logon("Administrator", "Password1", "localhost:6400", "secEnterprise");
		settings = (IPlatformSearchApplicationInfoObject) query(other, app).get(0);
		assertEquals(250, settings.getIndexingBatchSize());
		assertEquals(5, settings.getTaskDelay());
		assertEquals("/data/MasterIndex", settings.getMasterIndexLocation());
		// The skip-instances property is stored on the saved object even though it was never set.
		assertNotNull(settings.properties().getProperty("SI_PLATFORM_SEARCH_SKIP_INSTANCES"));
		// An object that has just been queried has no unsaved changes.
		assertFalse(settings.isDirty());
	}

	@Test
	public void excludeAndIncludeQueues() throws Exception {
		PlatformSearchQueueUtilities queues = new PlatformSearchQueueUtilities(session);
		queues.addDocumentsToExclude(new ArrayList<Integer>(Arrays.asList(100, 101)));
		// Id 103 is already excluded in the sample data, and the added ids follow it in the order
		// they were given.
		assertEquals(Arrays.asList(103, 100, 101), queues.getDocumentsInExclude());
		assertEquals(Arrays.asList(), queues.getDocumentsInInclude());

		// 102 is the child document of 100
		queues.removeDocumentsFromExclude(new ArrayList<Integer>(Arrays.asList(100)));
		// Removing 100 keeps the others in order: 103 then 101.
		assertEquals(Arrays.asList(103, 101), queues.getDocumentsInExclude());
		// Included ids are 100 and then 102, the removed document followed by its child.
		assertEquals(Arrays.asList(100, 102), queues.getDocumentsInInclude());

		// Replacing the list sets exclude to exactly 101 and 110. Here 101 stays, 110 is new, and
		// 103, which is no longer listed, drops out.
		queues.replaceAllDocumentsInExclude(new ArrayList<Integer>(Arrays.asList(101, 110)));
		assertEquals(Arrays.asList(101, 110), queues.getDocumentsInExclude());
		// The dropped id 103 is added after the ids already included, giving 100, 102, 103.
		assertEquals(Arrays.asList(100, 102, 103), queues.getDocumentsInInclude());
	}
}
