/*
 * Stand-in for the host's platform search service (see README, "Stand-ins"): not the host's code,
 * written from this project's callers.
 */
package stubs.servers.search;

import com.crystaldecisions.celib.properties.PropertyArrayHelper;
import com.crystaldecisions.celib.properties.PropertyBag;
import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.IInfoObjects;
import com.crystaldecisions.sdk.occa.infostore.IInfoStore;
import com.crystaldecisions.sdk.occa.infostore.internal.AbstractInfoObject;
import com.crystaldecisions.sdk.properties.IProperties;
import com.crystaldecisions.sdk.properties.internal.PropertyIDs;
import com.sap.businessobjects.platform.search.common.AbstractSearchIndexRequest;
import com.sap.businessobjects.platform.search.common.CreateDocumentRequest;
import com.sap.businessobjects.platform.search.common.CreateDocumentResponse;
import com.sap.businessobjects.platform.search.common.DataSearchProtocolConstants.SearchType;
import com.sap.businessobjects.platform.search.common.InfoBlocksRetrieveRequest;
import com.sap.businessobjects.platform.search.common.PSSExceptionFactory;
import com.sap.businessobjects.platform.search.common.PlatformSearchConstants;
import com.sap.businessobjects.platform.search.common.PlatformSearchErrorResponse;
import com.sap.businessobjects.platform.search.common.PlatformSearchRequest;
import com.sap.businessobjects.platform.search.common.PlatformSearchResponse;
import com.sap.businessobjects.platform.search.common.SearchIndexRequest;
import com.sap.businessobjects.platform.search.common.SearchIndexStatRequest;
import com.sap.businessobjects.platform.search.common.ServiceManagementRequest;
import com.sap.businessobjects.platform.search.common.ServiceManagementResponse;
import com.sap.businessobjects.platform.search.common.ValidateIndexLocationRequest;
import com.sap.businessobjects.platform.search.common.ValidateIndexLocationResponse;
import com.sap.businessobjects.platform.search.generated.oca.PlatformSearchServiceIDLInterface;
import com.sap.businessobjects.platform.search.generated.oca.PlatformSearchServiceIDLInterfaceHelper;
import com.sap.businessobjects.platform.search.generated.oca.RemoteMethodInvocationException;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/**
 * The platform search service, the server object that the OCA client's stub calls in this JVM.
 * executeRequest reads the server request named by the cmd element with the project's request
 * class, does the work on the CMS of the request's session and answers with the project's response
 * class; any failure answers a PlatformSearchErrorResponse. Searches need the service started.
 */
public class PlatformSearchService implements PlatformSearchServiceIDLInterface {

	private volatile int state = PlatformSearchConstants.STARTED;
	private final DataSearch dataSearch = new DataSearch();

	public boolean _is_a(String repositoryId) {
		return PlatformSearchServiceIDLInterfaceHelper.id().equals(repositoryId);
	}

	public void start() {
		state = PlatformSearchConstants.STARTED;
	}

	public void stop() {
		state = PlatformSearchConstants.STOPPED;
	}

	public void clean() {
		state = PlatformSearchConstants.CLEANED;
	}

	public String executeRequest(String xml) throws RemoteMethodInvocationException {
		try {
			return write(answer(xml));
		} catch (Exception e) {
			PlatformSearchErrorResponse error = new PlatformSearchErrorResponse(e);
			error.setSearchType(SearchType.ERROR);
			try {
				return write(error);
			} catch (Exception e2) {
				throw new RemoteMethodInvocationException(e2.toString());
			}
		}
	}

	private PlatformSearchResponse answer(String xml) throws Exception {
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		parser.setInput(new StringReader(xml));
		while (parser.next() != XmlPullParser.START_TAG || !PlatformSearchRequest.REQUEST.equals(parser.getName())) {
			// on to the cmd element, which names the server request
		}
		PlatformSearchRequest request = newRequest(parser.getAttributeValue("", PlatformSearchRequest.REQUEST_CLASS));
		request.fromXML(parser);
		IInfoStore infoStore = (IInfoStore) request.getClientSession().getService("InfoStore");
		if (request instanceof AbstractSearchIndexRequest) {
			((AbstractSearchIndexRequest) request).setThreadLocale();
			if (state != PlatformSearchConstants.STARTED) {
				throw PSSExceptionFactory.Index_Is_Not_Ready.create(null);
			}
		}
		if (request instanceof InfoBlocksRetrieveRequest) {
			return dataSearch.retrieve((InfoBlocksRetrieveRequest) request);
		} else if (request instanceof SearchIndexRequest) {
			return ContentSearch.search((SearchIndexRequest) request, infoStore);
		} else if (request instanceof SearchIndexStatRequest) {
			return ContentSearch.failedDocuments((SearchIndexStatRequest) request, infoStore);
		} else if (request instanceof CreateDocumentRequest) {
			return createDocument((CreateDocumentRequest) request, infoStore);
		} else if (request instanceof ValidateIndexLocationRequest) {
			return validateLocation(((ValidateIndexLocationRequest) request).getLocation());
		}
		return manage((ServiceManagementRequest) request);
	}

	/**
	 * The project's request class of a server request name.
	 */
	private static PlatformSearchRequest newRequest(String name) {
		switch (name == null ? "" : name.substring(name.lastIndexOf('.') + 1)) {
		case "SearchIndexServerRequest":
			return new SearchIndexRequest();
		case "SearchIndexStatServerRequest":
			return new SearchIndexStatRequest();
		case "InfoBlocksRetreiveServerRequest":
			return new InfoBlocksRetrieveRequest();
		case "CreateDocumentServerRequest":
			return new CreateDocumentRequest();
		case "ValidateIndexLocationServerRequest":
			return new ValidateIndexLocationRequest();
		case "ServiceManagementServerRequest":
			return new ServiceManagementRequest();
		default:
			throw new IllegalArgumentException("Unknown server request: " + name);
		}
	}

	/**
	 * Stores a new document under the temporary storage folder and answers its id.
	 */
	private static CreateDocumentResponse createDocument(CreateDocumentRequest request, IInfoStore infoStore) throws SDKException {
		IInfoObject folder = infoStore.query("SELECT * FROM CI_INFOOBJECTS WHERE SI_CUID = '"
				+ PlatformSearchConstants.TEMPORARY_STORAGE_FOLDER_CUID + "'").get(0);
		AbstractInfoObject document = new AbstractInfoObject() {
		};
		IProperties props = document.properties();
		props.setProperty("SI_CUID", UUID.randomUUID().toString());
		props.setProperty(PropertyIDs.SI_NAME, request.getTitle());
		props.setProperty(PropertyIDs.SI_KIND, "Webi");
		props.setProperty(PropertyIDs.SI_PARENTID, Integer.valueOf(folder.getID()));
		props.setProperty("SI_PARENT_CUID", PlatformSearchConstants.TEMPORARY_STORAGE_FOLDER_CUID);
		props.setProperty("SI_UNIVERSE_CUID", request.getUniverseCUID());
		props.setProperty("SI_RESULT_OBJECTS", array(request.getM_resultObjects().toArray()));
		PropertyBag filters = new PropertyBag();
		PropertyArrayHelper<PropertyBag> filterArray = new PropertyArrayHelper<PropertyBag>(filters, PropertyIDs.SI_TOTAL);
		for (int i = 0; i < request.getM_filerObjects().size(); i++) {
			PropertyBag filter = new PropertyBag();
			filter.setProperty(PropertyIDs.SI_NAME, request.getM_filerObjects().get(i));
			filter.setProperty("SI_VALUES", array((Object[]) request.getM_filterValuesObjects().get(i)));
			filterArray.add(filter);
		}
		props.setProperty("SI_FILTERS", filters);
		IInfoObjects objects = infoStore.newInfoObjectCollection();
		objects.add(document);
		infoStore.commit(objects);
		CreateDocumentResponse response = new CreateDocumentResponse();
		response.setTempFolderId(String.valueOf(document.getID()));
		return response;
	}

	private static PropertyBag array(Object[] items) {
		PropertyBag bag = new PropertyBag();
		PropertyArrayHelper<Object> helper = new PropertyArrayHelper<Object>(bag, PropertyIDs.SI_TOTAL);
		helper.clear();
		for (Object item : items) {
			helper.add(item);
		}
		return bag;
	}

	/**
	 * A usable index location is a directory that can be written; otherwise the reason is told.
	 */
	private static ValidateIndexLocationResponse validateLocation(String location) {
		File dir = new File(location);
		String reason = !dir.exists() ? "does not exist" : !dir.isDirectory() ? "is not a directory"
				: !dir.canWrite() ? "cannot be written" : null;
		ValidateIndexLocationResponse response = new ValidateIndexLocationResponse();
		response.setIsLocationValid(String.valueOf(reason == null));
		if (reason != null) {
			response.setExceptionMessage("The index location " + location + " " + reason);
		}
		return response;
	}

	/**
	 * The actions are PlatformSearchConstants.ACTION_TYPE_START and ACTION_TYPE_STOP.
	 */
	private ServiceManagementResponse manage(ServiceManagementRequest request) {
		if (String.valueOf(PlatformSearchConstants.ACTION_TYPE_START).equals(request.getAction())) {
			start();
		} else if (String.valueOf(PlatformSearchConstants.ACTION_TYPE_STOP).equals(request.getAction())) {
			stop();
		} else {
			throw new IllegalArgumentException("Unknown service action: " + request.getAction());
		}
		ServiceManagementResponse response = new ServiceManagementResponse();
		response.setSearchType(SearchType.CONTENT_SEARCH_ONLY);
		return response;
	}

	/**
	 * Written as the OCA client writes its requests.
	 */
	private static String write(PlatformSearchResponse response) throws Exception {
		StringWriter out = new StringWriter();
		XmlSerializer serializer = XmlPullParserFactory.newInstance().newSerializer();
		serializer.setOutput(out);
		serializer.setProperty("http://xmlpull.org/v1/doc/properties.html#serializer-indentation", " ");
		serializer.startDocument("UTF-8", Boolean.TRUE);
		response.toXML(serializer);
		serializer.endDocument();
		return out.toString();
	}
}
