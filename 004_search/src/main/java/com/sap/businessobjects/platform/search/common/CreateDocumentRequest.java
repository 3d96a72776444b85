/*
 * Describes a request to build a new document on a universe, given by its CUID, with a title,
 * autorun and autodrill flags, result object names and filters. Filters are kept as two parallel
 * vectors, object names in one and String arrays of values in the other, matched by position.
 * toXML writes them as a newDoc element inside param, between the inherited cmd start and end, and
 * fromXML parses that same shape back into the vectors.
 */
package com.sap.businessobjects.platform.search.common;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class CreateDocumentRequest extends DefaultPlatformSearchRequest {

	private String m_cuid = "";
	private String m_title = "";
	private boolean m_bAutoRun = false;
	private boolean m_bAutoDrill = false;
	/**
	 * These vectors hold String names, and m_filterValuesObjects holds a String[] for each entry
	 * of m_filerObjects, in the same order.
	 */
	Vector m_resultObjects = new Vector();
	Vector m_filerObjects = new Vector();
	Vector m_filterValuesObjects = new Vector();

	
	
	public CreateDocumentRequest()
	{
		super();
	}

	@Override
	public void validateRequest() {
	}

	@Override
	public String getSearchAgent() {
		return (null);
	}

	public void setUniverseCUID(String cuid) {
		m_cuid = cuid;	
	}
	
	public String getUniverseCUID() {
		return m_cuid;	
	}
	
	public void setTitle(String title) {
		m_title = title;	
	}
	
	public String getTitle() {
		return m_title;	
	}
	
	public void setAutoRun(boolean value) {
		m_bAutoRun = value;
	}
	
	public boolean getAutoRun() {
		return m_bAutoRun;
	}

	public void setAutoDrill(boolean value) {
		m_bAutoDrill = value;
	}
	
	public boolean getAutoDrill() {
		return m_bAutoDrill;
	}
	
	public void addResultObjectName(String name) {
		m_resultObjects.add(name);
	}

	/**
	 * Adds the name and its values together so that both vectors keep the same length and index i
	 * pairs name i with values i.
	 */
	public void addFilter(String objectName, String [] values) {
		m_filerObjects.add(objectName);
		m_filterValuesObjects.add(values);
	}

	@Override
	public void fromXML(XmlPullParser parser) throws Exception {
		super.fromXMLStart(parser);
		
		// fromXMLStart has already moved the parser to the param start tag; this loop moves on to
		// newDoc.
		int event = parser.getEventType();
		// <newDoc>
		while ((event != XmlPullParser.START_TAG) ||
			!"newDoc".equals(parser.getName())) {
			event = parser.next();
		}
		
		m_cuid = parser.getAttributeValue("", "cuid");
		m_title = parser.getAttributeValue("", "title");
		// autorun and autodrill must be present because equals is called on the returned values;
		// any text other than "true" gives false.
		String sautoRun = parser.getAttributeValue("", "autorun");
		m_bAutoRun = sautoRun.equals("true");
		String sautoDrill = parser.getAttributeValue("", "autodrill");
		m_bAutoDrill = sautoDrill.equals("true");

		event = parser.next();

		// One list is reused for every filter: it is cleared at each filterObject start, filled by
		// that filter's filterValue children and copied to an array at its end tag.
		ArrayList values = new ArrayList();
		// Parsed entries are appended to whatever the vectors already hold, so calling fromXML on
		// a used request keeps the earlier entries.
		while ((event != XmlPullParser.END_TAG) ||
				!"newDoc".equals(parser.getName())) {
			event = parser.next();
			
			String name = parser.getName();
			
			if (event == XmlPullParser.START_TAG) {
				if ("resultObject".equals(name)) {
					String objectName = parser.getAttributeValue("", "value");
			    	m_resultObjects.add(objectName);
				}
				
				if ("filterObject".equals(name)) {
					String objectName = parser.getAttributeValue("", "value");
					m_filerObjects.add(objectName);
					values.clear();
				}
				
				if ("filterValue".equals(name)) {
					String value = parser.getAttributeValue("", "value");
					values.add(value);
				}
			}
			
			if (event == XmlPullParser.END_TAG) {
				if ("filterObject".equals(name)) {
					m_filterValuesObjects.add((String[])values.toArray(new String[values.size()]));
				}	
			}
		}
		super.fromXMLEnd(parser);
	}

	@Override
	public void toXML(XmlSerializer serializer) throws Exception {
		super.toXMLStart(serializer);

		// The name attribute must come right after toXMLStart because XmlSerializer accepts
		// attributes only before any child tag is started.
		serializer.attribute("", "name", 
				"com.sap.businessobjects.platform.search.framework.common.CreateDocumentServerRequest");

		serializer.startTag("",  "param");
		serializer.startTag("",  "newDoc");
		
		// The attributes of newDoc are written before its child elements for the same reason.
		serializer.attribute("", "cuid", m_cuid);
		serializer.attribute("", "title", m_title);
		serializer.attribute("", "autorun", (m_bAutoRun == true) ? "true" : "false");
		serializer.attribute("", "autodrill", (m_bAutoDrill == true) ? "true" : "false");
		
	    Iterator iter = m_resultObjects.iterator();
	    while (iter.hasNext()) {
	        String objectName = (String)iter.next();
			serializer.startTag("", "resultObject");
			serializer.attribute("", "value", objectName);
			serializer.endTag("", "resultObject");
	    }

	    Iterator iterO = m_filerObjects.iterator();
	    Iterator iterV = m_filterValuesObjects.iterator();
	    // Stops at the shorter of the two vectors; for example, addFilter("Country", {"US","FR"})
	    // yields one filterObject with value Country holding two filterValue children.
	    while (iterO.hasNext() && iterV.hasNext()) {
	        String objectName = (String)iterO.next();
			serializer.startTag("", "filterObject");
			serializer.attribute("", "value", objectName);
			// for each filterObject add values
			String [] values = (String[])iterV.next();
			for (int i=0; i<values.length; i++) {
				serializer.startTag("", "filterValue");
				serializer.attribute("", "value", values[i]);
				serializer.endTag("", "filterValue");
			}
			serializer.endTag("", "filterObject");
	    }

        // param is closed by toXMLEnd in the parent class, after newDoc is closed here.
        serializer.endTag("", "newDoc");
		super.toXMLEnd(serializer);
	}

	/**
	 * These accessors return and replace the live vectors, so changes made through them show up in
	 * toXML.
	 */
	public Vector getM_resultObjects() {
		return m_resultObjects;
	}

	public void setM_resultObjects(Vector objects) {
		m_resultObjects = objects;
	}

	public Vector getM_filerObjects() {
		return m_filerObjects;
	}

	public void setM_filerObjects(Vector objects) {
		m_filerObjects = objects;
	}

	public Vector getM_filterValuesObjects() {
		return m_filterValuesObjects;
	}

	public void setM_filterValuesObjects(Vector valuesObjects) {
		m_filterValuesObjects = valuesObjects;
	}
}
