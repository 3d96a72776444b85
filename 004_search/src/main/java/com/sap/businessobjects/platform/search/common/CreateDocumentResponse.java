/*
 * Carries one string, a temporary folder id, as the text of a result element inside response.
 * toXMLStart and toXMLEnd wrap the text, and fromXMLStart seeks the result start tag so that
 * fromXML can read the text event that follows it.
 */
package com.sap.businessobjects.platform.search.common;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class CreateDocumentResponse extends DefaultPlatformSearchResponse {

	public CreateDocumentResponse()
	{
		super();
	}

	String tempFolderId = null;

	@Override
	public void fromXML(XmlPullParser parser) throws Exception {
		fromXMLStart(parser);
		parser.next();
		// Reads getText on the next event, so the id text must come directly after the result
		// start tag.
		tempFolderId = parser.getText();
		fromXMLEnd(parser);
	}

	@Override
	public void toXML(XmlSerializer serializer) throws Exception {
		toXMLStart(serializer);
		// tempFolderId must be set before this call.
		serializer.text(tempFolderId.toString());
		toXMLEnd(serializer);
	}

	public String getTempFolderId() {
		return tempFolderId;
	}

	public void setTempFolderId(String tempFolderId) {
		this.tempFolderId = tempFolderId;
	}

	@Override
	protected void toXMLStart(XmlSerializer serializer) throws Exception 
	{
		serializer.startTag("", "response");
		serializer.attribute("", "name", this.getClass().getName());
		serializer.startTag("", "result");
	}

	@Override
	protected void toXMLEnd(XmlSerializer serializer) throws Exception 
	{
		serializer.endTag("", "result");
		serializer.endTag("", "response");
	}

	@Override
	protected void fromXMLStart(XmlPullParser parser) throws Exception{
		
		int event = parser.getEventType();
		
		while ((event != XmlPullParser.START_TAG) || (!"result".equals(parser.getName())))
		{
			event = parser.next();
		}
		
	}

	@Override
	protected void fromXMLEnd(XmlPullParser parser) throws Exception
	{
		
	}
	
	
}
