/*
 * Response reporting whether an index location is valid, plus an exception message and a stack
 * trace, all kept as strings. toXML writes a response element named after the runtime class, with
 * result, exceptionmessage and stacktrace children. fromXML moves forward to each of those
 * elements in turn and reads its text, so they must appear in that order.
 */
package com.sap.businessobjects.platform.search.common;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class ValidateIndexLocationResponse 
extends DefaultPlatformSearchResponse
{
	/**
	 * Holds the result element's text as-is; nothing here parses it as a boolean.
	 */
	String isLocationValid = "";
	String exceptionMessage = "";
	String stackTrace = "";
	
	public void fromXML(XmlPullParser p)
	  throws Exception
	{
		// Each search starts where the previous read stopped, so an element that appears before
		// its predecessor is never found.
		while (!(p.getEventType() == XmlPullParser.START_TAG && "result"
			.equals(p.getName())))
			p.next();
		// Reads the element text and stops on its END_TAG; an empty element gives "".
		isLocationValid = p.nextText();
		while (!(p.getEventType() == XmlPullParser.START_TAG && "exceptionmessage"
			.equals(p.getName())))
			p.next();
		exceptionMessage = p.nextText();
		while (!(p.getEventType() == XmlPullParser.START_TAG && "stacktrace"
			.equals(p.getName())))
			p.next();
    	stackTrace = p.nextText();
    
	}
	
	public void toXML(XmlSerializer serializer)
	  throws Exception
	{
	    serializer.startTag("", "response");
	    // Uses the runtime class name, so a subclass writes its own name.
	    serializer.attribute("", "name", getClass().getName());
	    serializer.startTag("", "result");
	    // A null stored through a setter makes toString throw a NullPointerException here.
	    serializer.text(isLocationValid.toString());
	    serializer.endTag("", "result");
	    serializer.startTag("", "exceptionmessage");
	    serializer.text(exceptionMessage.toString());
	    serializer.endTag("", "exceptionmessage");    
	    serializer.startTag("", "stacktrace");
	    serializer.text(stackTrace.toString());
	    serializer.endTag("", "stacktrace");
	    
	    serializer.endTag("", "response");
	}
	public String getIsLocationValid() {
		return isLocationValid;
	}
	public void setIsLocationValid(String isLocationValid) {
		this.isLocationValid = isLocationValid;
	}
	public String getExceptionMessage() {
		return exceptionMessage;
	}
	public void setExceptionMessage(String exceptionMessage) {
		this.exceptionMessage = exceptionMessage;
	}
	public String getStackTrace() {
		return stackTrace;
	}
	public void setStackTrace(String stackTrace) {
		this.stackTrace = stackTrace;
	}
}
