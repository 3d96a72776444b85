/*
 * Sends Platform Search requests to a remote service through a managed OCA stub and turns the
 * replies back into typed response objects. The constructor calls init, which binds the stub and a
 * plugin manager to the caller's security session. Each typed request is validated, written as
 * UTF-8 XML with the session ID as its logon token, and sent as a string. The reply is parsed into
 * an instance of the class named in its response element. The search, create, stat and data
 * methods all go through that path and cast the result, while start, stop and clean call the stub
 * directly.
 */
package com.sap.businessobjects.platform.search.sdk.oca;

import com.crystaldecisions.enterprise.ocaframework.AbstractStubHelper;
import com.crystaldecisions.enterprise.ocaframework.IManagedService;
import com.crystaldecisions.enterprise.ocaframework.OCAFrameworkException;
import com.crystaldecisions.enterprise.ocaframework.ServerSpec;
import com.crystaldecisions.enterprise.ocaframework.ServiceMgrFactory;
import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.pluginmgr.IPluginMgr;
import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;
import com.crystaldecisions.sdk.occamgr.internal.OCCAMgrFactory;
import com.crystaldecisions.thirdparty.org.omg.CORBA.OBJECT_NOT_EXIST;
import com.sap.businessobjects.platform.search.IPlatformSearchAdminClient;
import com.sap.businessobjects.platform.search.IPlatformSearchService;
import com.sap.businessobjects.platform.search.IPlatformSearchServiceEx;
import com.sap.businessobjects.platform.search.common.CreateDocumentRequest;
import com.sap.businessobjects.platform.search.common.CreateDocumentResponse;
import com.sap.businessobjects.platform.search.common.DataSearchResult;
import com.sap.businessobjects.platform.search.common.InfoBlocksRetrieveRequest;
import com.sap.businessobjects.platform.search.common.Lock;
import com.sap.businessobjects.platform.search.common.PlatformSearchRequest;
import com.sap.businessobjects.platform.search.common.PlatformSearchResponse;
import com.sap.businessobjects.platform.search.common.SearchIndexRequest;
import com.sap.businessobjects.platform.search.common.SearchIndexResponse;
import com.sap.businessobjects.platform.search.common.SearchIndexStatRequest;
import com.sap.businessobjects.platform.search.common.SearchIndexStatResponse;
import com.sap.businessobjects.platform.search.common.ValidateIndexLocationRequest;
import com.sap.businessobjects.platform.search.common.ValidateIndexLocationResponse;
import com.sap.businessobjects.platform.search.generated.oca.PlatformSearchServiceIDLInterfaceHelper;
import com.sap.businessobjects.platform.search.generated.oca.PlatformSearchServiceIDLInterfaceOperations;
import com.sap.businessobjects.platform.search.generated.oca.RemoteMethodInvocationException;
import com.sap.businessobjects.platform.search.generated.oca._PlatformSearchServiceIDLInterfaceProxy;
import com.sap.tracelog.TraceLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.rmi.RemoteException;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class PlatformSearchServiceClientOCA implements IPlatformSearchServiceEx, IPlatformSearchService, IPlatformSearchAdminClient {
	
    /**
     * Sends an already serialized request string. A RemoteMethodInvocationException is rethrown as
     * a RemoteException that keeps only its message, which matches the base interface's throws
     * clause.
     */
    public String executeRequest(String request) throws RemoteException {
        try {
            return stub.executeRequest(request);
        } catch (RemoteMethodInvocationException e) {
        	e.printStackTrace();
            throw new RemoteException(e.getMessage());
        }
    }

    /**
     * start, stop and clean call the stub directly and change no local state.
     */
    public void start() {
        stub.start();
    }

    public void stop() {
        stub.stop();
    }
    
    public void clean() {
        stub.clean();
    }

    /**
     * Any OCAFrameworkException from init is converted by SDKException.map, so construction can
     * only fail with an SDKException.
     */
    public PlatformSearchServiceClientOCA(String svr, ISecuritySession session)
            throws SDKException {
        try {
            init(svr, session);
        }

        catch (OCAFrameworkException e) {
            throw SDKException.map(e);
        }
    }

    /**
     * One helper factory is shared by every client instance and passed to the service manager in
     * init. It tells the framework how to narrow and release stubs for this service.
     */
    private static final IManagedService.IHelperFactory asHelperFactory = new PlatformSearchServiceHelperFactory();

    private static class PlatformSearchServiceHelperFactory implements
            IManagedService.IHelperFactory {
        public IManagedService.IStubHelper makeHelper() {
            return new StubHelper();
        }

        private static class StubHelper extends AbstractStubHelper {
            /**
             * Converts a generic CORBA reference into the generated Platform Search interface
             * type.
             */
            public Object narrow(com.crystaldecisions.thirdparty.org.omg.CORBA.Object object) {
                return PlatformSearchServiceIDLInterfaceHelper.narrow(object);
            }

            /**
             * Does nothing, because there is no per-stub cleanup.
             */
            public void release(Object object) {
            }

            @Override
            public boolean isRecoverable(Throwable t) {
                // OBJECT_NOT_EXIST is always reported as not recoverable, and every other
                // throwable is judged by the base helper.
                if (t instanceof OBJECT_NOT_EXIST) {
                    return false;
                }

                return super.isRecoverable(t);
            }

            /**
             * Declares the service stateless to the managed-service framework.
             */
            public boolean isStateful() {
                return false;
            }
        }
    }

    /**
     * The order of steps matters here. The session is stored first. The managed handler is then
     * looked up with a ServerSpec built from the server name and the session's APS and cluster
     * names. The stub is built on top of that handler, and last of all the plugin manager comes
     * from the PluginDistribution factory for the same server and session.
     */
    private void init(String svr, ISecuritySession session)
            throws OCAFrameworkException, SDKException {
        this.session = session;
        this.handler = ServiceMgrFactory.getServiceMgr().getManagedService(
                "NO_ID", "PlatformSearchServiceOCA", new ServerSpec(
                                                                                           svr, "pjs",
                                                                                           session
                                                                                                   .getAPSName(),
                                                                                           session
                                                                                                   .getClusterName()),
                session.getUserURI(), session.getLogonToken(),
                PlatformSearchServiceClientOCA.asHelperFactory);
        // The proxy wraps the handler, so the handler must already be assigned.
        this.stub = new _PlatformSearchServiceIDLInterfaceProxy(this.handler);
        // This plugin manager is later given to every response parsed in executeRequest.
        this.pluginMgr = (IPluginMgr) OCCAMgrFactory.getOCCAMgr()
                .getOCCAFactory("PluginDistribution").makeOCCA(svr, session);
    }

    private ISecuritySession session;
    private IManagedService handler;
    private PlatformSearchServiceIDLInterfaceOperations stub;
    private IPluginMgr pluginMgr;
    
    /**
     * Created lazily and shared by every later parser and serializer call on this client; reads
     * and writes of it go through the lock below.
     */
    private XmlPullParserFactory pullParserFactory = null;
    private Lock pullParserFactoryLock = new Lock();

    private XmlPullParserFactory getParserFactory()
            throws XmlPullParserException {
        // The null check and the creation happen together under the lock, so two threads cannot
        // both create a factory. Every call after the first returns the same instance.
        synchronized (pullParserFactoryLock) {
            if (pullParserFactory == null) {
				pullParserFactory = XmlPullParserFactory.newInstance();
			}
        }
        return pullParserFactory;
    }

    /**
     * Get parser for buffer
     */
    private XmlPullParser getParser(String buff)
            throws XmlPullParserException {
        // Reads the field directly instead of calling getParserFactory, so the factory must
        // already exist. executeRequest makes sure of this by building the serializer, which
        // creates the factory, before it calls this method.
        XmlPullParser parser = pullParserFactory.newPullParser();
        parser.setInput(new StringReader(buff));
        return parser;
    }

    /**
     * Get serializer for stream
     */
    private XmlSerializer getSerializer(OutputStream ostream, String enc)
            throws XmlPullParserException, IllegalArgumentException,
            IllegalStateException, IOException {
        XmlSerializer serializer = getParserFactory().newSerializer();
        serializer.setOutput(ostream, enc);
        // Sets one-space indentation, so the request XML is written pretty-printed.
        serializer.setProperty("http://xmlpull.org/v1/doc/properties.html#serializer-indentation", " "); //$NON-NLS-1$
        // Writes the XML declaration with the given encoding and standalone set to true.
        serializer.startDocument(enc, Boolean.valueOf(true));
        return serializer;
    }

    public PlatformSearchResponse executeRequest(PlatformSearchRequest request)
            throws Exception {
        try {
            // Validate request on the client side
            request.validateRequest();

            // Serialize request into stream
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            // The same encoding is used for the serializer and for bout.toString, so the bytes
            // decode back into the text that was written.
            String enc = "UTF-8"; //$NON-NLS-1$
            XmlSerializer serializer = getSerializer(bout, enc);
            // The logon token is set to the session ID before toXML, so it is part of the
            // serialized request.
            request.setLogonToken(session.getSessionID());
            request.toXML(serializer);
            // endDocument and flush must run before bout is read, or buffered output could be
            // missing from the request string.
            serializer.endDocument();
            serializer.flush();

            // Convert request buffer to string
            String requestStr = bout.toString(enc);

            // Execute
            String responseStr = executeRequest(requestStr);

            // Parse response into response object
            XmlPullParser parser = getParser(responseStr);
            // Starts as START_TAG so the loop checks the parser's current name at once. At the
            // start of the document that name is null, so next() is called until the first start
            // tag named response is reached.
            int event = XmlPullParser.START_TAG;

            while ((event != XmlPullParser.START_TAG)
                    || (!"response".equals(parser.getName()))) {
                event = parser.next();
            }

            // The name attribute gives the fully qualified response class. It is loaded and built
            // with its no-argument constructor, and a class that is not a PlatformSearchResponse
            // fails the cast with a ClassCastException.
            String responseClass = parser.getAttributeValue("", "name"); //$NON-NLS-1$
            Class clazz = Class.forName(responseClass);
            PlatformSearchResponse responseObj = (PlatformSearchResponse) clazz
                    .newInstance();
            // The session and plugin manager are set on the response before fromXML reads the rest
            // of the reply from the same parser.
            responseObj.setSession(session);
            responseObj.setPluginMgr(pluginMgr);
            responseObj.fromXML(parser);
            return responseObj;
        } catch (RemoteMethodInvocationException e) {
            throw new RemoteException(e.getMessage());
        }
    }

	/**
	 * Each typed wrapper casts the generic response, so a reply naming a different class raises a
	 * ClassCastException.
	 */
	public CreateDocumentResponse createDocument(CreateDocumentRequest request)
			throws Exception {
		return (CreateDocumentResponse)executeRequest(request);
	}

	public SearchIndexResponse search(SearchIndexRequest request)
			throws Exception {
        return (SearchIndexResponse)executeRequest(request);
	}

	public SearchIndexStatResponse searchError(SearchIndexStatRequest request)
			throws Exception {
        return (SearchIndexStatResponse)executeRequest(request);
	}
	
	/**
	 * Sends only the query text. If clientLocale is null the request keeps its own default locale.
	 */
	public SearchIndexResponse fullSearch(String queryString, Locale clientLocale) throws Exception {
		SearchIndexRequest request = new SearchIndexRequest();
        request.setQuery(queryString);
        if (clientLocale != null) {
            request.setClientLocale(clientLocale);
        }
        return (SearchIndexResponse)executeRequest(request);
	}
	
	/**
	 * Passes maxInstances, page and pageSize through without checking them. It turns off category
	 * info, grouping under parent, highlighting, prompts and links to keep the reply small.
	 */
	public SearchIndexResponse quickSearch(String queryString, Locale clientLocale, int maxInstances, int page, int pageSize, String[] categories) throws Exception {
		SearchIndexRequest request = new SearchIndexRequest();
		request.setQuery(queryString);
        if (clientLocale != null) {
            request.setClientLocale(clientLocale);
        }
        request.setMaxInstances(maxInstances);
        request.setPageSize(pageSize);
        request.setPage(page);
        // If categories is null, setCategories is never called, so the search is not limited to
        // any kinds.
        if (categories != null) {
        	request.setCategories(categories);
        }
        request.setCategoryInfoEnabled(false);
        request.setGroupInstancesUnderParent(false);
        request.setHighLightingInfoEnabled(false);
        request.setHitPromptsEnabled(false);
        request.setHitLinksEnabled(false);
        
        return (SearchIndexResponse)executeRequest(request);
	}
	
	public DataSearchResult dataSearch(InfoBlocksRetrieveRequest request) throws Exception {
        return (DataSearchResult)executeRequest(request);
	}

	/**
	 * Unlike the other calls, any exception here is logged and swallowed, so callers get null
	 * instead of an exception when the check fails.
	 */
	public ValidateIndexLocationResponse isLocationValid(String location) {
		ValidateIndexLocationRequest request = new ValidateIndexLocationRequest();
		
		request.setLocation(location);
		
		ValidateIndexLocationResponse response = null;
		try{
			response = (ValidateIndexLocationResponse)executeRequest(request);
		}
		catch(Exception e){
			TraceLog.XS.fromHere().Error().println("Caught exception in PlatformSearchServiceClientOCA: " + e);
		}
		return response;
	}
}
