/*
 * Stand-in for the host's platform search web service (see README, "Stand-ins"): not the host's
 * code, written from this project's callers.
 */
package stubs.servers.search;

import com.sap.businessobjects.platform.search.common.PlatformSearchErrorResponse;
import com.sap.businessobjects.platform.search.generated.occa2.PlatformSearchServiceSkeletonInterface;
import com.sap.businessobjects.platform.search.generated.occa2.RemoteExceptionException;

import java.io.StringReader;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMNamespace;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axiom.soap.SOAPFactory;
import org.apache.axis2.AxisFault;
import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.context.ConfigurationContextFactory;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.description.AxisOperation;
import org.apache.axis2.description.AxisService;
import org.apache.axis2.description.InOutAxisOperation;
import org.apache.axis2.receivers.AbstractInOutMessageReceiver;
import org.apache.axis2.transport.http.SimpleHTTPServer;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * The platform search service published as an Axis2 web service (PlatformSearchServiceOCCA2) on
 * this machine's HTTP port boe.occa2.port (8089 when unset): executeRequest hands the XML to the
 * same search service that the OCA clients reach, and an error answer becomes a SOAP fault.
 */
public class PlatformSearchWebService implements PlatformSearchServiceSkeletonInterface {

	public static final String SERVICE_NAME = "PlatformSearchServiceOCCA2";
	private static final String NAMESPACE = "http://occa2.generated.search.platform.businessobjects.sap.com";

	private final PlatformSearchService service = new PlatformSearchService();

	public String executeRequest(String xmlRequest) throws RemoteExceptionException {
		try {
			String reply = service.executeRequest(xmlRequest);
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			parser.setInput(new StringReader(reply));
			while (parser.next() != XmlPullParser.START_TAG || !"response".equals(parser.getName())) {
				// on to the response element, which names the response class
			}
			if (PlatformSearchErrorResponse.class.getName().equals(parser.getAttributeValue("", "name"))) {
				new PlatformSearchErrorResponse().fromXML(parser);
			}
			return reply;
		} catch (Exception e) {
			throw new RemoteExceptionException(e.getMessage(), e);
		}
	}

	/**
	 * Starts the HTTP server; it runs until the JVM ends.
	 */
	public static void start() throws Exception {
		ConfigurationContext context = ConfigurationContextFactory.createDefaultConfigurationContext();
		final PlatformSearchServiceSkeletonInterface skeleton = new PlatformSearchWebService();
		AxisService axisService = new AxisService(SERVICE_NAME);
		AxisOperation operation = new InOutAxisOperation(new QName(NAMESPACE, "executeRequest"));
		operation.setMessageReceiver(new AbstractInOutMessageReceiver() {
			public void invokeBusinessLogic(MessageContext in, MessageContext out) throws AxisFault {
				String request = in.getEnvelope().getBody().getFirstElement().getFirstElement().getText();
				String reply;
				try {
					reply = skeleton.executeRequest(request);
				} catch (RemoteExceptionException e) {
					throw new AxisFault(e.getMessage());
				}
				SOAPFactory factory = getSOAPFactory(in);
				SOAPEnvelope envelope = factory.getDefaultEnvelope();
				OMNamespace ns = factory.createOMNamespace(NAMESPACE, "ns");
				OMElement response = factory.createOMElement("executeRequestResponse", ns, envelope.getBody());
				factory.createOMElement("return", ns, response).setText(reply);
				out.setEnvelope(envelope);
			}
		});
		axisService.addOperation(operation);
		axisService.mapActionToOperation("urn:executeRequest", operation);
		context.getAxisConfiguration().addService(axisService);
		new SimpleHTTPServer(context, Integer.parseInt(System.getProperty("boe.occa2.port", "8089"))).start();
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("Platform search web service on port " + System.getProperty("boe.occa2.port", "8089"));
	}
}
