/*
 * Carries a search failure as a response: the Throwable constructor wraps the failure in an SDK
 * exception wrapper, and toXML writes its serialized form as a CDATA section inside the result
 * element. fromXML works the other way and never returns normally: it rebuilds the serialized
 * error and throws it. toXML needs an instance built with the Throwable constructor, because the
 * no-argument one leaves the error field null.
 */
package com.sap.businessobjects.platform.search.common;

import com.businessobjects.foundation.exception.IException;
import com.crystaldecisions.sdk.exception.SDKException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class PlatformSearchErrorResponse extends DefaultPlatformSearchResponse {
  
  public static String ERROR = "error";
  
  private SDKException error = null;
  
  public PlatformSearchErrorResponse(Throwable t) {
    if (t instanceof SDKException) {
      // An SDKException is first nested as the cause of a RuntimeException, so the wrapper gets a
      // RuntimeException whose cause chain holds the original.
      Throwable t1 = new RuntimeException("SDK Exception received", t);
      error = new SDKException.ExceptionWrapper(t1);
    } else {
      error = new SDKException.ExceptionWrapper(t);      
    }
  }
  
  public PlatformSearchErrorResponse() {
  }
  
  @Override
  public void toXML(XmlSerializer serializer) throws Exception
  {
    super.toXMLStart(serializer);
    
    serializer.startTag(NAMESPACE, SEARCH_TYPE);
    serializer.text(super.getSearchType());
    serializer.endTag(NAMESPACE, SEARCH_TYPE);    
    
    serializer.startTag(NAMESPACE, CONTENT_SEARCH_RESULT);
    serializer.startTag(NAMESPACE, ERROR);
    String serializedError = error.serialize();
    serializer.cdsect(serializedError);
    serializer.endTag(NAMESPACE, ERROR);
    serializer.endTag(NAMESPACE, CONTENT_SEARCH_RESULT);

    super.toXMLEnd(serializer);
  }

  @Override
  public void fromXML(XmlPullParser parser) throws Exception {
    super.fromXMLStart(parser);
    
    // skip ahead to the error tag
    int event = parser.getEventType();
    while ((event != XmlPullParser.START_TAG) || !ERROR.equals(parser.getName()))
    {
      event = parser.next();
    }
    
    // read the CDATA section
    event = parser.next();
    String error = parser.getText();    
    
    // Rebuilds the exception through the IException factory and throws it, so a caller parsing
    // this response gets the server error as an exception.
    throw new SDKException.SDKServerExceptionWrapper(IException.Factory.deserialize(error));
  }

}
