package com.sap.businessobjects.platform.search.restoreScript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.crystaldecisions.sdk.framework.CrystalEnterprise;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.IInfoObjects;
import com.crystaldecisions.sdk.occa.infostore.IInfoStore;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.apache.lucene.analysis.KeywordAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.Term;
import org.apache.lucene.store.FSDirectory;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The tool run in its own JVM under a pseudo-terminal (util-linux script), as its users run
 * it, on a copy of the sample repository and the backup folders that {@link #layOut} writes.
 * Each answer is typed only after its prompt shows: the tool opens a new reader for each menu, so
 * answers typed ahead would be lost in the first reader's buffer.
 */
public class RestoreScriptTest {

	private static final String APS = "localhost.AdaptiveProcessingServer";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File cms;
	private File home;
	/** <install>/data/PlatformSearchData, where the sample's locations point */
	private File data;
	private final StringBuffer output = new StringBuffer();
	private int seen;

	@Before
	public void copyRepository() throws Exception {
		cms = tmp.newFile("cms.json");
		Files.copy(Paths.get("../stubs/data/repository.json"), cms.toPath(), StandardCopyOption.REPLACE_EXISTING);
		System.setProperty("boe.cms.repository", cms.getPath());
		home = tmp.newFolder("boe");
		data = new File(home, "data/PlatformSearchData");
	}

	/**
	 * The backups: index (uids 5, 41, 7, "_UID_" and a deleted 99) with IndexInfo under
	 * MasterIndex/Backup/<engine>, content store 5 whose CSInfo names csIndexModTs (the index
	 * backup's is 1600) under Backup/<APS>/ContentStores beside the work location; and the live
	 * index and content store 3 they replace.
	 */
	private void layOut(long csIndexModTs) throws Exception {
		File engine = new File(data, "workspace/MasterIndex/Backup/Lucene Index Engine");
		write(new File(engine, "IndexInfo/IndexInfo.properties"), "MAX_SI_ID=120\nLAST_SI_ID=110\nLAST_UPDATE_TS=1500\n"
				+ "LAST_INDEX_MOD_TS=1600\nDELETEDIDS_CLEANUP_TS=1400\nMAX_FOLDER_SI_ID=11\nLAST_FOLDER_SI_ID=10\nLAST_FOLDER_UPDATE_TS=1300\n");
		write(new File(engine, "IndexInfo/SuggestionInfo.properties"), "LAST_MAX_DOC_ID_SUGG=3\nLAST_UPDATED_TIME_SUGG=1550\n");
		IndexWriter index = new IndexWriter(FSDirectory.open(new File(engine, "index")), new KeywordAnalyzer(), true,
				IndexWriter.MaxFieldLength.UNLIMITED);
		for (String uid : new String[] { "5", "41", "7", "_UID_", "99" }) {
			Document doc = new Document();
			doc.add(new Field("boe.search.uid", uid, Field.Store.YES, Field.Index.NOT_ANALYZED));
			index.addDocument(doc);
		}
		index.deleteDocuments(new Term("boe.search.uid", "99"));
		index.close();
		write(new File(data, "workspace/MasterIndex/Lucene Index Engine/live"), "");
		write(new File(data, "workspace/" + APS + "/ContentStores/3/live"), "");
		File store = new File(data, "Backup/" + APS + "/ContentStores/5");
		write(new File(store, "CSInfo.properties"), "CS_CHECKSUM=11\nAPS_NAME=" + APS + "\nOBJECT_UID=42\nWORKING_CHECKSUM=12\n"
				+ "LAST_DEFRAG_TS=1450\nLAST_CONTENT_STORE_SEQ_ID=5\nLAST_CONTENT_STORE_GEN_TS=1580\nLAST_INDEX_MOD_TS=" + csIndexModTs + "\n");
		write(new File(store, "segments"), "content");
	}

	private static void write(File file, String text) throws Exception {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
	}

	/**
	 * Starts the tool under script, answers the logon prompts, then each menu prompt of
	 * promptsAndAnswers with the answer after it, and waits for the tool to end.
	 */
	private void run(String... promptsAndAnswers) throws Exception {
		output.setLength(0);
		seen = 0;
		String command = "'" + Paths.get(System.getProperty("java.home"), "bin", "java") + "' -cp '" + System.getProperty("java.class.path")
				+ "' '-Dboe.cms.repository=" + cms.getPath() + "' " + RestoreScript.class.getName();
		final Process p = new ProcessBuilder("script", "-qfec", command, "/dev/null").redirectErrorStream(true).start();
		Thread reader = new Thread() {
			public void run() {
				try (InputStream in = p.getInputStream()) {
					byte[] buf = new byte[4096];
					for (int n; (n = in.read(buf)) > 0;) {
						output.append(new String(buf, 0, n, StandardCharsets.UTF_8));
					}
				} catch (Exception e) {
					output.append(e);
				}
			}
		};
		reader.start();
		String[] logon = { "install location : ", home.getPath(), "CMS NAME: ", "localhost:6400", "USER NAME: ", "Administrator",
				"PASSWORD: ", "Password1", "AUTHENTICATION: ", "secEnterprise", "want to exit  :", "y" };
		OutputStream keyboard = p.getOutputStream();
		try {
			for (String[] answers : new String[][] { logon, promptsAndAnswers }) {
				for (int i = 0; i < answers.length; i += 2) {
					for (long end = System.currentTimeMillis() + 20000; output.indexOf(answers[i], seen) < 0;) {
						assertTrue("no prompt " + answers[i] + " in\n" + output, System.currentTimeMillis() < end && p.isAlive());
						Thread.sleep(20);
					}
					seen = output.indexOf(answers[i], seen) + answers[i].length();
					keyboard.write((answers[i + 1] + "\n").getBytes(StandardCharsets.UTF_8));
					keyboard.flush();
				}
			}
			assertTrue(output.toString(), p.waitFor(30, java.util.concurrent.TimeUnit.SECONDS));
			reader.join(5000);
			assertEquals(output.toString(), 0, p.exitValue());
		} finally {
			p.destroyForcibly();
		}
	}

	private IInfoObject object(int id) throws Exception {
		IInfoStore infoStore = (IInfoStore) CrystalEnterprise.getSessionMgr()
				.logon("Administrator", "Password1", "localhost:6400", "secEnterprise").getService("InfoStore");
		IInfoObjects objs = infoStore.query("SELECT * FROM CI_INFOOBJECTS WHERE SI_ID=" + id);
		return objs.size() == 0 ? null : objs.get(0);
	}

	private long value(int id, String property) throws Exception {
		return ((Number) object(id).properties().getProperty(property).getValue()).longValue();
	}

	private void assertIndexRestored() throws Exception {
		assertTrue(output.toString(), output.indexOf("Index Restore completed Successfully!!") > 0);
		File live = new File(data, "workspace/MasterIndex/Lucene Index Engine");
		assertFalse(new File(live, "live").exists());
		assertTrue(new File(live, "index/segments.gen").exists());
		assertTrue(new File(live, "IndexInfo/IndexInfo.properties").exists());
		for (int gone : new int[] { 701, 711, 405, 1200 }) {
			assertEquals("object " + gone, null, object(gone));
		}
		for (int emptied : new int[] { 402, 403, 404 }) {
			assertEquals(0, object(emptied).properties().getProperties("SI_PLATFORM_SEARCH_OBJECTS").getInt("SI_TOTAL"));
		}
		assertEquals(1, object(401).properties().getProperties("SI_PLATFORM_SEARCH_OBJECTS").getInt("SI_TOTAL"));
		assertEquals(42, value(301, "SI_PLATFORM_SEARCH_PAYLOAD_ID"));
		assertEquals(110, value(301, "SI_PLATFORM_SEARCH_LAST_TO_BE_EXTRACTED_ID"));
		assertEquals(1300, value(301, "SI_PLATFORM_SEARCH_LAST_TO_BE_EXTRACTED_FOLDER_TIMESTAMP"));
		assertEquals(1600, value(501, "SI_PLATFORM_SEARCH_LAST_INDEX_MODIFICATION_TIME"));
		assertEquals(1400, value(501, "SI_PLATFORM_SEARCH_DELETEDIDS_CLEANUP_TIMESTAMP"));
		assertEquals(1550, value(501, "SI_PLATFORM_SEARCH_LAST_UPDATED_TIME_SUGG"));
	}

	@Test
	public void option1RestoresTheIndexAndResetsTheCrawlingState() throws Exception {
		layOut(1500);
		run(" 4. Exit ?", "1", "(y/n)? :", "y");
		assertIndexRestored();
		assertTrue(new File(data, "workspace/" + APS + "/ContentStores/3/live").exists());
	}

	@Test
	public void option2CopiesTheContentStoreBackupAndResetsTheSessionObject() throws Exception {
		layOut(1500);
		run(" 4. Exit ?", "2", "(y/n)? :", "y");
		assertTrue(output.toString(), output.indexOf("Content Store Restore completed Successfully!!") > 0);
		File stores = new File(data, "workspace/" + APS + "/ContentStores");
		assertFalse(new File(stores, "3").exists());
		assertEquals("content", new String(Files.readAllBytes(new File(stores, "5/segments").toPath()), StandardCharsets.ISO_8859_1));
		assertTrue(new File(stores, "working/segments").exists());
		assertEquals(5, value(601, "SI_PLATFORM_SEARCH_LAST_CONTENT_STORE_SEQUENCE_ID"));
		assertEquals(11, value(601, "SI_PLATFORM_SEARCH_LAST_CONTENT_STORE_CHECKSUM"));
		assertEquals(1580, value(601, "SI_PLATFORM_SEARCH_LAST_CONTENT_STORE_GENERATION_TIME"));
		assertEquals(1450, value(601, "SI_PLATFORM_SEARCH_LAST_CONTENT_STORE_DEFRAGMENTATION_TIMESTAMP"));
		assertTrue(new File(data, "workspace/MasterIndex/Lucene Index Engine/live").exists());
		assertEquals(1, value(301, "SI_PLATFORM_SEARCH_PAYLOAD_ID"));
	}

	@Test
	public void option3RestoresTheIndexAndEmptiesContentStoresNewerThanIt() throws Exception {
		layOut(1700);
		run(" 4. Exit ?", "3", "(y/n)? :", "y");
		assertIndexRestored();
		assertEquals(0, new File(data, "workspace/" + APS + "/ContentStores").list().length);
		assertEquals(-1, value(601, "SI_PLATFORM_SEARCH_LAST_CONTENT_STORE_SEQUENCE_ID"));
		assertEquals(-1, value(601, "SI_PLATFORM_SEARCH_LAST_CONTENT_STORE_CHECKSUM"));
		assertEquals(0, value(601, "SI_PLATFORM_SEARCH_LAST_CONTENT_STORE_OBJECT_UID"));
	}

	@Test
	public void option1KeepsTheLiveIndexWithoutItsBackupAndSavesNothingWithoutIndexInfo() throws Exception {
		layOut(1500);
		File backup = new File(data, "workspace/MasterIndex/Backup");
		assertTrue(backup.renameTo(new File(data, "workspace/MasterIndex/Backup.old")));
		run(" 4. Exit ?", "1", "(y/n)? :", "y");
		assertTrue(output.toString(), output.indexOf("Restore could not happen for index") > 0);
		assertTrue(new File(data, "workspace/MasterIndex/Lucene Index Engine/live").exists());

		assertTrue(new File(data, "workspace/MasterIndex/Backup.old").renameTo(backup));
		assertTrue(new File(backup, "Lucene Index Engine/IndexInfo/IndexInfo.properties").delete());
		run(" 4. Exit ?", "1", "(y/n)? :", "y");
		assertTrue(output.toString(), output.indexOf("ERROR: Crawling state could not be restored") > 0);
		assertFalse(output.toString(), output.indexOf("Index Restore completed Successfully!!") > 0);
		assertNull(object(501).properties().getProperty("SI_PLATFORM_SEARCH_LAST_INDEX_MODIFICATION_TIME"));
	}

	@Test
	public void option2KeepsTheLiveContentStoresWithoutTheirBackupAndSavesNothingFromABrokenCSInfo() throws Exception {
		layOut(1500);
		File store = new File(data, "Backup/" + APS + "/ContentStores/5");
		assertTrue(store.renameTo(new File(data, "Backup/" + APS + "/5")));
		run(" 4. Exit ?", "2", "(y/n)? :", "y");
		assertTrue(output.toString(), output.indexOf("Restore could not happen for ContentStore") > 0);
		assertTrue(new File(data, "workspace/" + APS + "/ContentStores/3/live").exists());

		assertTrue(new File(data, "Backup/" + APS + "/5").renameTo(store));
		write(new File(store, "CSInfo.properties"), "CS_CHECKSUM=11\nAPS_NAME=" + APS + "\n");
		run(" 4. Exit ?", "2", "(y/n)? :", "y");
		assertFalse(output.toString(), output.indexOf("Content Store Restore completed Successfully!!") > 0);
		assertTrue(new File(data, "workspace/" + APS + "/ContentStores/3/live").exists());
		assertNull(object(601).properties().getProperty("SI_PLATFORM_SEARCH_LAST_CONTENT_STORE_CHECKSUM"));
	}

	/** Ctrl-D at the menu ends the input. */
	@Test
	public void theEndOfInputAtTheMenuExits() throws Exception {
		run(" 4. Exit ?", "\u0004");
		assertTrue(output.toString(), output.indexOf("Program will exit...") > 0);
	}

	@Test
	public void option4ExitsAfterAnInvalidAnswerShowsTheMenuAgain() throws Exception {
		String before = objects();
		run(" 4. Exit ?", "x", " 4. Exit ?", "4", "(y/n)? :", "y");
		assertTrue(output.toString(), output.indexOf("ERROR: Invalid Input...") > 0);
		assertTrue(output.toString(), output.indexOf("Program will exit...") > 0);
		assertEquals(before, objects());
	}

	/** The repository's objects, each with its properties in name order */
	private String objects() throws Exception {
		return new JSONObject(new String(Files.readAllBytes(cms.toPath()), StandardCharsets.UTF_8)).getJSONArray("objects").toString(1);
	}
}
