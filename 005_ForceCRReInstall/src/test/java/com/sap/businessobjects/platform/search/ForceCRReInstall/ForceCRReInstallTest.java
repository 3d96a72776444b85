/*
 * Runs ForceCRReInstall in its own JVM with the test's class path and a temporary copy of the
 * sample repository, then logs on in this JVM to check the result. Exactly one object with the
 * queried SI_DFO_CUID must remain, stored under a new SI_ID instead of 200, keeping its SI_CUID
 * and with SI_DEPLOYED false. The repository path reaches the child as a -D option, because a
 * system property set here does not carry over to another JVM.
 */
package com.sap.businessobjects.platform.search.ForceCRReInstall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.crystaldecisions.sdk.framework.CrystalEnterprise;
import com.crystaldecisions.sdk.occa.infostore.IInfoObjects;
import com.crystaldecisions.sdk.occa.infostore.IInfoStore;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The tool run as its users run it, in its own JVM, on a copy of the sample repository.
 */
public class ForceCRReInstallTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void storesTheDeploymentObjectAgainAsNotDeployed() throws Exception {
		File cms = tmp.newFile("cms.json");
		Files.copy(Paths.get("../stubs/data/repository.json"), cms.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		System.setProperty("boe.cms.repository", cms.getPath());

		Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), "-Dboe.cms.repository=" + cms.getPath(),
				ForceCRReInstall.class.getName(), "Administrator", "Password1", "localhost:6400", "secEnterprise")
				.inheritIO().start();
		// inheritIO shows the tool's output in the test log, and exit code 0 is the success this
		// test expects.
		assertEquals(0, p.waitFor());

		IInfoStore infoStore = (IInfoStore) CrystalEnterprise.getSessionMgr()
				.logon("Administrator", "Password1", "localhost:6400", "secEnterprise").getService("InfoStore");
		IInfoObjects objs = infoStore.query("SELECT * FROM CI_INFOOBJECTS WHERE SI_DFO_CUID='Ab3BmkVMDhtCvGGm0X5QY8o'");
		assertEquals(1, objs.size());
		// A different SI_ID with the same SI_CUID shows that the object was stored again rather
		// than edited in place.
		assertNotEquals(200, objs.get(0).getID());
		assertEquals("A000200Sample", objs.get(0).properties().getString("SI_CUID"));
		assertEquals(Boolean.FALSE, objs.get(0).properties().getProperty("SI_DEPLOYED").getValue());
	}
}
