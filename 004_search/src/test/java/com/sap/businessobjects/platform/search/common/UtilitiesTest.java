/*
 * Exercises Utilities.atomicExecute on a temporary copy of the sample repository. A commit that
 * names objects the CMS lacks must lead to a retry after those entries are dropped, an empty
 * result must skip the callback, and a lock file held by another JVM must hold the callback back
 * until the lock is released. Each test gets its own repository copy and a logged-on Utilities
 * from utilities().
 */
package com.sap.businessobjects.platform.search.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.crystaldecisions.celib.properties.PropertyArrayHelper;
import com.crystaldecisions.celib.properties.PropertyBag;
import com.crystaldecisions.sdk.framework.CrystalEnterprise;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.IInfoObjects;
import com.crystaldecisions.sdk.properties.internal.PropertyIDs;
import com.crystaldecisions.sdk.properties.internal.SDKPropertyBag;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Queue updates through Utilities on a copy of the sample repository.
 */
public class UtilitiesTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Utilities utilities() throws Exception {
		File cms = tmp.newFile("cms.json");
		Files.copy(Paths.get("../stubs/data/repository.json"), cms.toPath(), StandardCopyOption.REPLACE_EXISTING);
		System.setProperty("boe.cms.repository", cms.getPath());
		Utilities utilities = new Utilities(CrystalEnterprise.getSessionMgr()
				.logon("Administrator", "Password1", "localhost:6400", "secEnterprise"));
		// A delay of 1 keeps any wait between attempts short, so the retry that the first test
		// forces does not slow the run.
		utilities.setAtomicExecuteDelay(1);
		return utilities;
	}

	@Test
	public void atomicExecuteRetriesAfterRemovingNonExistentObjectsFromTheQueue() throws Exception {
		final Utilities utilities = utilities();
		// The query selects the one queue object whose SI_PLATFORM_SEARCH_OBJECTS list the
		// callback reads and grows.
		StringBuffer include = new StringBuffer("SELECT SI_ID, SI_PLATFORM_SEARCH_OBJECTS FROM CI_SYSTEMOBJECTS WHERE SI_CUID='AaG24UgW8QVAgn3fhRZ2_sE'");
		final List<List<Integer>> seen = new ArrayList<List<Integer>>();

		// The callback records the ids it finds on each call. On the first call the queue is
		// empty, so it adds 998, 100 and 999 and commits. The commit is refused, and atomicExecute
		// calls the callback again with only 100 left, which gives [[], [100]].
		utilities.atomicExecute(include, new Lock(), null, new Callback<IInfoObjects>() {
			public void process(IInfoObjects queues) throws Exception {
				IInfoObject queue = queues.get(0);
				PropertyArrayHelper<PropertyBag> docs = new PropertyArrayHelper<PropertyBag>(
						(PropertyBag) queue.properties().getProperties("SI_PLATFORM_SEARCH_OBJECTS"), PropertyIDs.SI_TOTAL);
				List<Integer> ids = new ArrayList<Integer>();
				for (int i = 0; i < docs.size(); i++) {
					ids.add(docs.get(i).getInt(PropertyIDs.SI_ID));
				}
				seen.add(ids);
				if (seen.size() == 1) {
					// 998 and 999 name no object: the CMS refuses the commit
					for (int id : new int[] { 998, 100, 999 }) {
						PropertyBag doc = new SDKPropertyBag();
						doc.setProperty(PropertyIDs.SI_ID, id);
						docs.add(doc);
					}
					utilities.commitObjectWithoutUpdTS(queue);
				}
			}
		});
		assertEquals(Arrays.asList(Arrays.asList(), Arrays.asList(100)), seen);
		IInfoObjects queues = utilities.execQuery(include.toString());
		// After the retry, the query still returns only the queue object 402.
		assertEquals(Arrays.asList(402), utilities.getObjectIds(queues));
		// Because the commit went through commitObjectWithoutUpdTS, the queue has no SI_UPDATE_TS.
		assertNull(queues.get(0).properties().getProperty("SI_UPDATE_TS"));

		// No object has SI_ID 99999, so the callback, which fails the test, must never run.
		utilities.atomicExecute(new StringBuffer("SELECT * FROM CI_INFOOBJECTS WHERE SI_ID=99999"), new Lock(), null,
				objs -> fail("called on an empty result"));
	}

	/** Another process holds the lock file until its standard input closes. */
	@Test
	public void atomicExecuteWaitsWhileAnotherProcessHoldsTheLockFile() throws Exception {
		Utilities utilities = utilities();
		File lockFile = tmp.newFile("queue.lock");
		File holder = tmp.newFile("Hold.java");
		// A one-file Java program, run directly by the java launcher, opens the lock file, takes
		// an exclusive FileLock, prints "locked" and holds the lock until its standard input
		// closes.
		Files.write(holder.toPath(), ("public class Hold { public static void main(String[] a) throws Exception {"
				+ " try (java.nio.channels.FileChannel c = java.nio.channels.FileChannel.open(java.nio.file.Paths.get(a[0]),"
				+ " java.nio.file.StandardOpenOption.WRITE); java.nio.channels.FileLock l = c.lock()) {"
				+ " System.out.println(\"locked\"); System.in.read(); } } }").getBytes(StandardCharsets.UTF_8));
		Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), holder.getPath(),
				lockFile.getPath()).start();
		try (FileChannel channel = FileChannel.open(lockFile.toPath(), StandardOpenOption.WRITE)) {
			// Waiting for the "locked" line ensures the child holds the lock before atomicExecute
			// starts.
			assertEquals("locked", new BufferedReader(new InputStreamReader(p.getInputStream())).readLine());
			AtomicBoolean called = new AtomicBoolean();
			// atomicExecute runs on its own thread with a channel on the same file, so the main
			// thread can watch it block.
			Thread queue = new Thread(() -> utilities.atomicExecute(new StringBuffer("SELECT * FROM CI_INFOOBJECTS WHERE SI_ID=402"),
					new Lock(), channel, objs -> called.set(true)));
			queue.start();
			Thread.sleep(500);
			// After 500 ms, while the other process still holds the lock, the callback must not
			// have run.
			assertFalse(called.get());
			// Closing the child's standard input ends it and releases the lock; the join then
			// allows up to 10 s for the callback to run.
			p.getOutputStream().close();
			queue.join(10000);
			assertTrue(called.get());
		} finally {
			// destroy in finally ends the child even when an assertion fails first.
			p.destroy();
		}
	}
}
