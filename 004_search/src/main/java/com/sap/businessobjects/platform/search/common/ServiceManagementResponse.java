/*
 * Reads and writes a service-management response that carries no result data: the result element
 * is always written empty.
 */
package com.sap.businessobjects.platform.search.common;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class ServiceManagementResponse extends DefaultPlatformSearchResponse {

	public void fromXML(final XmlPullParser p) throws Exception {
		super.fromXMLStart(p);

		// Advance one event past where fromXMLStart leaves the parser before fromXMLEnd runs.
		p.next();

		super.fromXMLEnd(p);

	}

	public void toXML(final XmlSerializer serializer) throws Exception {
		super.toXMLStart(serializer);
		serializer.startTag("", "searchtype");
		serializer.text(super.getSearchType());
		serializer.endTag("", "searchtype");
		serializer.startTag("", "result");
		serializer.endTag("", "result");
		super.toXMLEnd(serializer);

	}

}
