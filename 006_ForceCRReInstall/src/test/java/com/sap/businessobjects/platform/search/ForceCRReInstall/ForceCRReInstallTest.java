/*
 * Runs ForceCRReInstall in a child JVM against a fresh temporary copy of the sample repository for
 * each test and checks the outcome by exit code. A run that stores the deployment object again as
 * not deployed must exit with 0. A failed logon, or a run where an object with that CUID is
 * already registered, must exit with 8 and leave the objects unchanged. run() merges the child's
 * standard error into its output and keeps the text in output, which each assertion shows when it
 * fails.
 */
package com.sap.businessobjects.platform.search.ForceCRReInstall;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.crystaldecisions.sdk.framework.CrystalEnterprise;
import com.crystaldecisions.sdk.occa.infostore.IInfoObjects;
import com.crystaldecisions.sdk.occa.infostore.IInfoStore;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The tool run in its own JVM on a copy of the sample repository, with its exit codes.
 */
public class ForceCRReInstallTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File cms;
	/**
	 * Text of the last run(), used as the assertion message.
	 */
	private String output;

	@Before
	public void copyRepository() throws Exception {
		cms = tmp.newFile("cms.json");
		Files.copy(Paths.get("../stubs/data/repository.json"), cms.toPath(), StandardCopyOption.REPLACE_EXISTING);
		System.setProperty("boe.cms.repository", cms.getPath());
	}

	private int run(String password) throws Exception {
		Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), "-Dboe.cms.repository=" + cms.getPath(),
				ForceCRReInstall.class.getName(), "Administrator", password, "localhost:6400", "secEnterprise")
				.redirectErrorStream(true).start();
		// All output is read before waitFor, so a full pipe cannot stall the child.
		output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		return p.waitFor();
	}

	@Test
	public void storesTheDeploymentObjectAgainAsNotDeployedAndExits0() throws Exception {
		assertEquals(output, 0, run("Password1"));

		IInfoStore infoStore = (IInfoStore) CrystalEnterprise.getSessionMgr()
				.logon("Administrator", "Password1", "localhost:6400", "secEnterprise").getService("InfoStore");
		IInfoObjects objs = infoStore.query("SELECT * FROM CI_INFOOBJECTS WHERE SI_DFO_CUID='Ab3BmkVMDhtCvGGm0X5QY8o'");
		assertEquals(1, objs.size());
		assertNotEquals(200, objs.get(0).getID());
		assertEquals(Boolean.FALSE, objs.get(0).properties().getProperty("SI_DEPLOYED").getValue());
	}

	@Test
	public void wrongPasswordOrRegisteredObjectChangesNothingAndExits8() throws Exception {
		// The raw bytes taken before the run let the test show that a failed logon writes nothing.
		byte[] before = Files.readAllBytes(cms.toPath());
		assertEquals(output, 8, run("wrong"));
		// The output must name SDKException, which is how the failed logon shows.
		assertTrue(output, output.contains("SDKException"));
		assertArrayEquals(before, Files.readAllBytes(cms.toPath()));

		JSONObject repository = new JSONObject(new String(before, StandardCharsets.UTF_8));
		// Adds a Crystal Reports object whose SI_CUID equals the queried deployment CUID; with
		// that object present, the tool must report nothing to do and exit with 8.
		repository.getJSONArray("objects").put(new JSONObject().put("SI_ID", 1000)
				.put("SI_CUID", "Ab3BmkVMDhtCvGGm0X5QY8o").put("SI_NAME", "Crystal Reports").put("SI_KIND", "CrystalReport"));
		Files.write(cms.toPath(), repository.toString().getBytes(StandardCharsets.UTF_8));
		assertEquals(output, 8, run("Password1"));
		assertTrue(output, output.contains("nothing to do"));
		JSONObject after = new JSONObject(new String(Files.readAllBytes(cms.toPath()), StandardCharsets.UTF_8));
		// The objects are compared as indented JSON rather than as bytes, because the test itself
		// rewrote the file.
		assertEquals(repository.getJSONArray("objects").toString(1), after.getJSONArray("objects").toString(1));
	}
}
