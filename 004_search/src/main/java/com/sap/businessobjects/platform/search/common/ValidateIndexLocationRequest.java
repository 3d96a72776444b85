/*
 * Request carrying one index location string to be validated, in the XML layout shown in the
 * sample below. toXML names the server-side request class and writes the location as an attribute
 * of locationEntry inside param. fromXML skips parser events until that element and reads the
 * attribute back.
 */
package com.sap.businessobjects.platform.search.common;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class ValidateIndexLocationRequest extends DefaultPlatformSearchRequest
{
  private String location = "";
  
  public String getLocation()
  {
    return location;
  }

  public void setLocation(String location)
  {
    this.location = location;
  }

  /**
   * Performs no checks, so any location passes, including the default empty one.
   */
  public void validateRequest()
  {
    
  }
  
  public void fromXML(XmlPullParser p)
  throws Exception
  {
    super.fromXMLStart(p);
    while(!(p.getEventType() == XmlPullParser.START_TAG && "locationEntry".equals(p.getName())))
        p.next();
    location = p.getAttributeValue("", "location");
    super.fromXMLEnd(p);
  }

  /*
    <?xml version="1.0" encoding="UTF-8"?>
    <si_platformsearch>
	  <request name="com.sap.businessobjects.platform.search.framework.common.ValidateIndexLocationServerRequest">
	    <param>
	      <locationEntry location="somedir2"/>
	    </param>
	  </request>
    </si_platformsearch>
  */

  public String getSearchAgent() {
	return null;
  }
  
  public void toXML(XmlSerializer serializer)
  throws Exception
  {
    super.toXMLStart(serializer);
    serializer.attribute("", "name", "com.sap.businessobjects.platform.search.framework.common.ValidateIndexLocationServerRequest");
    serializer.startTag("", "param");
    serializer.startTag("", "locationEntry");
    serializer.attribute("", "location", location);
    serializer.endTag("", "locationEntry");

    super.toXMLEnd(serializer);
  }
}
