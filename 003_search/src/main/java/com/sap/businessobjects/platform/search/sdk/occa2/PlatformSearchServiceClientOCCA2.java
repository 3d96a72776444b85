/*
 * Sends search requests to the Platform Search web service and rebuilds the typed reply. The
 * request is stamped with the session's logon token, serialized to indented UTF-8 XML and sent as
 * a string through the generated stub. The response XML is parsed up to its response element,
 * whose name attribute selects the response class to instantiate. That object gets the session and
 * a plugin manager, then reads the rest of the XML from the same parser.
 */
package com.sap.businessobjects.platform.search.sdk.occa2;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.pluginmgr.IPluginMgr;
import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;
import com.crystaldecisions.sdk.occamgr.internal.OCCAMgrFactory;
import com.sap.businessobjects.platform.search.IPlatformSearchServiceEx;
import com.sap.businessobjects.platform.search.common.PlatformSearchRequest;
import com.sap.businessobjects.platform.search.common.PlatformSearchResponse;
import com.sap.businessobjects.platform.search.generated.occa2.PlatformSearchServiceStub;
import com.sap.businessobjects.platform.search.generated.occa2.RemoteExceptionException;
import com.sap.tracelog.TraceLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.rmi.RemoteException;

import org.apache.axis2.AxisFault;
import org.apache.axis2.context.ConfigurationContext;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class PlatformSearchServiceClientOCCA2 implements
		IPlatformSearchServiceEx
{

  public String executeRequest(String sInXML) throws RemoteException
  {
	  try {
		  return serviceClient.executeRequest(sInXML);
	  } catch (RemoteExceptionException ree) {
			// Only the message of the stub's exception is carried into the RemoteException; its
			// cause and stack trace are dropped.
			throw new RemoteException(ree.getMessage());
	  }
  }

  private ISecuritySession session = null;
  
  private PlatformSearchServiceStub serviceClient = null;
  
  /**
   * Constructor
   * 
   * @param configContext
   *          Configuration context
   * @param serviceURL
   *          URL of the service
   * @param session
   *          Logon session
   * @throws SDKException
   *           Failed to communicate with the BusinessObjects server
   */
  public PlatformSearchServiceClientOCCA2(ConfigurationContext configContext,
      String serviceURL, ISecuritySession	session) throws SDKException
  {
	try {
	  this.session = session;
      // Stub creation can raise AxisFault, which is traced and rethrown wrapped in SDKException.
      serviceClient = new PlatformSearchServiceStub(configContext, serviceURL);
    } catch (AxisFault e) {
      TraceLog.L.fromHere().println(e.fillInStackTrace());
      throw new SDKException.ExceptionWrapper(e);
    }
  }
   
  private XmlPullParserFactory pullParserFactory = null;
  private Object	  pullParserFactoryLock = new Object();
  
  /**
   * Creates the factory on first use under its own lock, so parsing and serialization reuse one
   * instance per client.
   */
  private XmlPullParserFactory getParserFactory() throws XmlPullParserException  {
	  synchronized (pullParserFactoryLock) {
		  if (pullParserFactory == null) {
			  pullParserFactory = XmlPullParserFactory.newInstance();
		  }
	  }
	  return pullParserFactory;
  }

  private XmlPullParser getParser(String buff) throws XmlPullParserException {
  	XmlPullParser parser = getParserFactory().newPullParser();
  	parser.setInput(new StringReader(buff));
  	return parser;
  }
  
  private XmlSerializer getSerializer(OutputStream ostream, String enc) 
  	throws XmlPullParserException, IllegalArgumentException, IllegalStateException, IOException {
  	XmlSerializer serializer = getParserFactory().newSerializer();
  	serializer.setOutput(ostream, enc);
  	serializer.setProperty("http://xmlpull.org/v1/doc/properties.html#serializer-indentation", " ");
  	// Writes the XML declaration with the given encoding and standalone set to true.
  	serializer.startDocument(enc, new Boolean(true));
  	return serializer;
  }
  
  public PlatformSearchResponse executeRequest( PlatformSearchRequest request )
  	throws Exception {
  	ByteArrayOutputStream	bout = new ByteArrayOutputStream();
  	String enc = "UTF-8";
  	XmlSerializer serializer = getSerializer(bout, enc);
  	
  	// The token must be set before toXML so that it appears in the serialized request.
  	request.setLogonToken(session.getSessionID());
  	
  	request.toXML(serializer);
  	
  	serializer.endDocument();
  	
  	// Flushing pushes buffered serializer output into bout before it is read; decoding uses the
  	// same encoding the serializer wrote.
  	serializer.flush();
  	String requestStr = bout.toString(enc);
  	
  	String responseStr = executeRequest(requestStr);
  	
  	XmlPullParser parser = getParser(responseStr);
  	
  	// Advance to the <response> start tag
  	int event = XmlPullParser.START_TAG;
  	// event starts as START_TAG, so the first test checks the parser's current position. The loop
  	// stops at the first start tag named response and leaves the parser on it for fromXML.
  	while ( (event != XmlPullParser.START_TAG) || 
  			(!"response".equals(parser.getName()))
  		  )
  	{
  	   event = parser.next();
  	}
  	
  	String responseClass = parser.getAttributeValue("", "name");
  	
  	// The class named in the attribute must be a PlatformSearchResponse with a public no-argument
  	// constructor, or loading, instantiation or the cast throws.
  	Class clazz = Class.forName(responseClass);
  	PlatformSearchResponse responseObj = (PlatformSearchResponse)clazz.newInstance();
  	responseObj.setSession(session);
  	responseObj.setPluginMgr((IPluginMgr) OCCAMgrFactory.getOCCAMgr().getOCCAFactory("PluginDistribution").makeOCCA("", session));
  	responseObj.fromXML(parser);
  	
  	return responseObj;	
  }
  
}
