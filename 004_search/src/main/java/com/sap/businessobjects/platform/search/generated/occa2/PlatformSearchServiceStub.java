package com.sap.businessobjects.platform.search.generated.occa2;

import com.sap.businessobjects.platform.search.RemoteException;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.OMNamespace;
import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.ServiceClient;
import org.apache.axis2.context.ConfigurationContext;

/**
 * Axis2 client stub of the platform search web service: sends the XML request in an
 * executeRequest element and returns the text of the reply; a SOAP fault becomes
 * RemoteExceptionException.
 */
public class PlatformSearchServiceStub implements PlatformSearchService {

    private static final String NAMESPACE = "http://occa2.generated.search.platform.businessobjects.sap.com";

    private final ServiceClient serviceClient;

    public PlatformSearchServiceStub(ConfigurationContext configurationContext, String targetEndpoint) throws AxisFault {
        serviceClient = new ServiceClient(configurationContext, null);
        serviceClient.getOptions().setTo(new EndpointReference(targetEndpoint));
        serviceClient.getOptions().setAction("urn:executeRequest");
    }

    public String executeRequest(String xmlRequest) throws java.rmi.RemoteException, RemoteExceptionException {
        OMFactory factory = OMAbstractFactory.getOMFactory();
        OMNamespace ns = factory.createOMNamespace(NAMESPACE, "");
        OMElement request = factory.createOMElement("executeRequest", ns);
        factory.createOMElement("xmlRequest", ns, request).setText(xmlRequest);
        try {
            return serviceClient.sendReceive(request).getFirstElement().getText();
        } catch (AxisFault fault) {
            // A fault without a reason is a transport failure and is thrown as it is.
            if (fault.getFaultReasonElement() == null) {
                throw fault;
            }
            RemoteExceptionException ree = new RemoteExceptionException(fault.getReason());
            RemoteException faultMessage = new RemoteException();
            faultMessage.setException(fault.getReason());
            ree.setFaultMessage(faultMessage);
            throw ree;
        } finally {
            serviceClient.cleanupTransport();
        }
    }

}
