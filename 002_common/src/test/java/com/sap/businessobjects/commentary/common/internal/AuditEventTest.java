/*
 * Writes two events through AuditEvent.addAuditEvent for a logon whose audit log is redirected to
 * a temporary file, then reads the log back as one JSON object per line. Given three detail
 * entries, the first event records five keys: the given three, the document under key 12 and
 * "comment" under key 3. Given an empty map, the second event records two keys, the document among
 * them. So the helper adds its own keys to whatever it is given.
 */
package com.sap.businessobjects.commentary.common.internal;

import static org.junit.Assert.assertEquals;

import com.crystaldecisions.sdk.framework.CrystalEnterprise;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.crystaldecisions.sdk.occa.audit.IAudit;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * An event on the host's audit service, with its details.
 */
public class AuditEventTest {

	/**
	 * A fresh folder for each test, created before it and removed after it.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void recordsTheEventWithTheGivenDetailsOnly() throws Exception {
		File cms = tmp.newFile("cms.json");
		// REPLACE_EXISTING is needed because newFile already created the target file.
		Files.copy(Paths.get("../stubs/data/repository.json"), cms.toPath(), StandardCopyOption.REPLACE_EXISTING);
		System.setProperty("boe.cms.repository", cms.getPath());
		File log = tmp.newFile("audit.log");
		System.setProperty("boe.audit.log", log.getPath());
		IEnterpriseSession session = CrystalEnterprise.getSessionMgr().logon("Administrator", "Password1", "localhost:6400", "secEnterprise");
		IAudit audit = (IAudit) session.getService("Auditing");

		HashMap<String, String> details = new HashMap<String, String>();
		details.put(AuditEvent.AUDIT_EVENT_DETAIL_KEY_DESCRIPTION, "Budget notes");
		details.put(AuditEvent.AUDIT_EVENT_DETAIL_KEY_SIZE, "2048");
		details.put(AuditEvent.AUDIT_EVENT_DETAIL_KEY_FILENAME, "notes.txt");
		// With -3 among its arguments the event is logged with status 3. Its user is the same
		// value CommentaryClientTest expects as a comment's owner CUID.
		AuditEvent.addAuditEvent(audit, session, "A000100Sample", 1700000000000L, 12, -3, AuditEvent.CREATE_AUDIT_EVENT_ID, details);
		AuditEvent.addAuditEvent(audit, session, "A000101Sample", 1700000000000L, 0, 0, AuditEvent.VIEW_AUDIT_EVENT_ID, new HashMap<String, String>());

		List<String> lines = Files.readAllLines(log.toPath());
		assertEquals(2, lines.size());
		JSONObject event = new JSONObject(lines.get(0));
		assertEquals(1005, event.getInt("event"));
		assertEquals(3, event.getInt("status"));
		assertEquals("AZvKDy5eXtVMpo9BVRrRMBs", event.getString("user"));
		JSONObject recorded = event.getJSONObject("details");
		assertEquals(5, recorded.length());
		assertEquals("comment", recorded.getString("3"));
		assertEquals("A000100Sample", recorded.getString("12"));
		assertEquals("Budget notes", recorded.getString("24"));
		assertEquals("2048", recorded.getString("17"));
		assertEquals("notes.txt", recorded.getString("18"));
		recorded = new JSONObject(lines.get(1)).getJSONObject("details");
		assertEquals(2, recorded.length());
		assertEquals("A000101Sample", recorded.getString("12"));
	}
}
