package com.sap.businessobjects.platform.search.common;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * Carries a single action; toXML names the server-side request class.
 */
public class ServiceManagementRequest extends DefaultPlatformSearchRequest {
	/**
	 * Action to perform on the service
	 */
	private String action = null;

	/**
	 * @return the action to take care of
	 */
	public String getAction() {
		return action;
	}

	/**
	 * set the action to perform on the service
	 * 
	 * @param action
	 */
	public void setAction(final String action) {
		this.action = action;
	}

	/**
	 * There is no search agent; toXML writes an empty searchagent attribute.
	 */
	public String getSearchAgent() {
		return null;
	}

	public void fromXML(final XmlPullParser p) throws Exception {
		super.fromXMLStart(p);

		int eventType = p.getEventType();

		// action node
		while (!(eventType == XmlPullParser.START_TAG && "action".equals(p.getName()))) {
			eventType = p.next();
		}
		// The value attribute of the first action element becomes the action.
		action = p.getAttributeValue("", "value");

		super.fromXMLEnd(p);

	}

	/**
	 * Serialization
	 * 
	 * @param serializer
	 *            XmlSerializer
	 * @throws Exception
	 */
	public void toXML(final XmlSerializer serializer) throws Exception {
		/* Header */
		super.toXMLStart(serializer);
		serializer
				.attribute(
						"",
						"name",
						"com.sap.businessobjects.platform.search.framework.common.ServiceManagementServerRequest");

		serializer.startTag("", "param");
		serializer.attribute("", "searchagent", "");

		// Action
		serializer.startTag("", "action");
		serializer.attribute("", "value", this.action);
		serializer.endTag("", "action");

		// The end
		super.toXMLEnd(serializer);

	}

	/**
	 * No checks; any action, including null, is accepted.
	 */
	public void validateRequest() {

	}

}
