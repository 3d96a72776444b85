/*
 * Starts the search web service on a free loopback port against a temporary copy of the sample
 * repository, logs on, and drives the OCCA2 search client three ways: with a request object, with
 * the request's XML text, and with XML that is not a search request. The typed call must return
 * one hit, the XML call must return a reply naming the response class, and the bad XML must end in
 * RemoteException. The repository and port properties are set before the service is started and
 * the session opened.
 */
package com.sap.businessobjects.platform.search.sdk.occa2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.crystaldecisions.sdk.framework.CrystalEnterprise;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.crystaldecisions.sdk.framework.internal.IEnterpriseSessionSecurity;
import com.sap.businessobjects.platform.search.IPlatformSearchServiceEx;
import com.sap.businessobjects.platform.search.common.SearchIndexRequest;
import com.sap.businessobjects.platform.search.common.SearchIndexResponse;

import java.io.File;
import java.io.StringWriter;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.rmi.RemoteException;

import org.junit.Test;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

import stubs.servers.search.PlatformSearchWebService;

/**
 * The OCCA2 client from the session, over HTTP on loopback, to the search web service
 * stand-in working on a copy of the sample repository.
 */
public class PlatformSearchServiceClientOCCA2Test {

	@Test
	public void executesRequestsOverHttp() throws Exception {
		// The test works on its own copy of the repository, and deleteOnExit removes that copy
		// when the JVM ends.
		File copy = File.createTempFile("repository", ".json");
		copy.deleteOnExit();
		Files.copy(Paths.get("../stubs/data/repository.json"), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
		System.setProperty("boe.cms.repository", copy.getPath());
		// Binding port 0 lets the OS pick a free port; the socket closes at the end of the try, so
		// the service can bind that port afterwards.
		try (ServerSocket free = new ServerSocket(0)) {
			System.setProperty("boe.occa2.port", String.valueOf(free.getLocalPort()));
		}
		PlatformSearchWebService.start();
		IEnterpriseSession session = CrystalEnterprise.getSessionMgr().logon("Administrator", "Password1", "localhost:6400", "secEnterprise");
		IPlatformSearchServiceEx client = (IPlatformSearchServiceEx) session.getService("PlatformSearchServiceOCCA2");

		SearchIndexRequest request = new SearchIndexRequest();
		request.setQuery("marketing plan");
		// The typed call takes the request object and returns a response object, so the hit list
		// can be checked directly.
		SearchIndexResponse response = (SearchIndexResponse) client.executeRequest(request);
		assertEquals(1, response.getHitObjects().size());
		assertEquals("Marketing Plan", response.getHitObjects().get(0).getTitle());

		// The text call receives nothing but the serialized request, so the logon token is set on
		// the request before it is written as XML.
		request.setLogonToken(((IEnterpriseSessionSecurity) session).getSecuritySession().getLogonToken());
		StringWriter xml = new StringWriter();
		XmlSerializer serializer = XmlPullParserFactory.newInstance().newSerializer();
		serializer.setOutput(xml);
		request.toXML(serializer);
		// flush pushes any buffered output into the StringWriter, so the whole request is there
		// before it is sent.
		serializer.flush();
		String reply = client.executeRequest(xml.toString());
		// The reply is checked as plain text: it must name SearchIndexResponse's class and contain
		// the hit's title, and the reply itself is the failure message.
		assertTrue(reply, reply.contains("name=\"" + SearchIndexResponse.class.getName() + "\"") && reply.contains("Marketing Plan"));

		// XML that the service cannot read as a search request must come back as a
		// RemoteException.
		assertThrows(RemoteException.class, () -> client.executeRequest("<hello/>"));
		session.logoff();
	}
}
