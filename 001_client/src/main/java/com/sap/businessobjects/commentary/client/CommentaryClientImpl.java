/*
 * Sends comment operations to the BICommentaryService over CORBA. The constructor runs init, which
 * obtains a managed service handle for the given server and session, wraps it in the generated
 * proxy stub and loads a plugin manager. Every comment method, including addBulkComments and
 * testConnection, delegates to doOperations, which validates the request, stamps it with the
 * session ID, serialises it to JSON, sends it through execute and parses the JSON reply into a
 * response. The session and stub set in init are shared by all later calls.
 */
package com.sap.businessobjects.commentary.client;

import com.businessobjects.foundation.logging.ILogger;
import com.businessobjects.foundation.logging.LoggerManager;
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
import com.sap.businessobjects.commentary.common.ICommentRequest;
import com.sap.businessobjects.commentary.common.ICommentResponse;
import com.sap.businessobjects.commentary.common.ICommentaryService;
import com.sap.businessobjects.commentary.common.ICommentaryServiceClientBase;
import com.sap.businessobjects.commentary.common.internal.CommentResponseFactory;
import com.sap.businessobjects.commentary.common.internal.DefaultCommentRequest;
import com.sap.businessobjects.commentary.common.internal.TestConnectionRequest;
import com.sap.businessobjects.commentary.generated.BICommentaryServiceHelper;
import com.sap.businessobjects.commentary.generated.BICommentaryServiceOperations;
import com.sap.businessobjects.commentary.generated._BICommentaryServiceProxy;

/**
 * Client side of the BICommentaryService. Every comment operation is sent to
 * the service as a JSON request.
 */
@SuppressWarnings("unused")
public class CommentaryClientImpl implements ICommentaryService,
		ICommentaryServiceClientBase {

	private static final ILogger logger = LoggerManager
			.getLogger(CommentaryClientImpl.class.getName());

	private ISecuritySession session;
	private IManagedService handler;
	/**
	 * Set once in init; each request travels through it as a JSON string.
	 */
	private BICommentaryServiceOperations stub;
	private IPluginMgr pluginMgr;

	public CommentaryClientImpl(String svr, ISecuritySession session)
			throws SDKException {
		logger.debug("CommentaryClientImpl enter");
		try {

			// An OCAFrameworkException is mapped to an SDKException, while an SDKException thrown
			// by init passes through unchanged; either way no instance is returned.
			init(svr, session);

		} catch (OCAFrameworkException e) {

			logger.error(" Service initialisation failed on the client side"
					+ e.getMessage());
			throw SDKException.map(e);
		}
		logger.debug("CommentaryClientImpl exit");
	}

	/**
	 * Shared by all instances; the service manager uses it to build the stub helper for each
	 * managed service handle.
	 */
	private static final IManagedService.IHelperFactory asHelperFactory = new BICommentaryServiceHelperFactory();

	private static class BICommentaryServiceHelperFactory implements
			IManagedService.IHelperFactory {

		@Override
		public IManagedService.IStubHelper makeHelper() {
			return new StubHelper();
		}

		private static class StubHelper extends AbstractStubHelper {

			@Override
			public Object narrow(
					com.crystaldecisions.thirdparty.org.omg.CORBA.Object object) {
				// Turns the raw CORBA reference into the typed BICommentaryService interface via
				// the generated helper.
				return BICommentaryServiceHelper.narrow(object);
			}

			@Override
			public void release(Object object) {
				// No per-object cleanup is done when the framework releases a stub object.
				return;
			}

			@Override
			public boolean isRecoverable(Throwable t) {
				// A missing remote object is reported as not recoverable, while any other
				// throwable defers to the default rule.
				if (t instanceof OBJECT_NOT_EXIST) {
					return false;
				}
				return super.isRecoverable(t);
			}

			@Override
			public boolean isStateful() {
				// Reported as stateless, since each call carries its own logon token in the JSON
				// body.
				return false;
			}
		}
	}

	private void init(String svr, ISecuritySession session)
			throws OCAFrameworkException, SDKException {
		// Stored first because doOperations later reads the session ID from it on every request.
		this.session = session;
		handler = ServiceMgrFactory.getServiceMgr().getManagedService(
				"NO_ID", // ID for this service.
				"BICommentaryService", // name of corba service
				new ServerSpec(svr, "pjs", session.getAPSName(),
						session.getClusterName()), // server spec
				session.getUserURI(), // logged on user
				session.getLogonToken(), // this sessions string ID
				asHelperFactory); // helper factory for the stub

		// The handler must exist before this line, since the proxy forwards every call through it.
		stub = new _BICommentaryServiceProxy(handler);

		// Built with the same server name and session as the commentary service.
		pluginMgr = (IPluginMgr) OCCAMgrFactory.getOCCAMgr()
				.getOCCAFactory("PluginDistribution")
				.makeOCCA(svr, session);

	}

	@Override
	public ICommentResponse doOperations(ICommentRequest request)

	throws Exception {

		ICommentResponse response = null;

		// The cast requires every request to be a DefaultCommentRequest; any other type fails with
		// a ClassCastException before validation.
		if (((DefaultCommentRequest) request).isValidComment()) {

			// The token is set before toJSON so that the serialised request carries the current
			// session ID.
			request.setLogonToken(session.getSessionID());

			String req = request.toJSON();

			String resp = execute(req);

			response = CommentResponseFactory.createCommentResponse(resp);

		}

		else {

			// Invalid requests are never sent; the caller gets a validation-failed response built
			// locally.
			response = CommentResponseFactory
					.createValidationFailedErrorResponse();
		}

		return response;

	}

	@Override
	public ICommentResponse addComment(ICommentRequest request)

	throws Exception {

		// The operation kind is carried inside the request itself, so each of these methods shares
		// one path.
		return doOperations(request);

	}

	@Override
	public ICommentResponse modifyComment(ICommentRequest request)

	throws Exception {

		return doOperations(request);

	}

	@Override
	public ICommentResponse getComment(ICommentRequest request)

	throws Exception {

		return doOperations(request);

	}

	@Override
	public ICommentResponse deleteComment(ICommentRequest request)

	throws Exception {

		return doOperations(request);

	}

	@Override
	public ICommentResponse hideComment(ICommentRequest request)

	throws Exception {

		return doOperations(request);

	}

	@Override
	public ICommentResponse duplicateComment(ICommentRequest request)

	throws Exception {

		return doOperations(request);

	}

	@Override
	public ICommentResponse testConnection()

	throws Exception {

		// Goes through the same validation and JSON round trip as a real comment operation.
		return doOperations(new TestConnectionRequest());

	}

	@Override
	public String execute(String jsonString)

	throws Exception {

		logger.debug("CommentaryClientImpl-execute ");

		// Blocks on the remote call and returns the service's JSON reply as a raw string.
		return stub.execute(jsonString);

	}

	@Override
	public ICommentResponse addBulkComments(ICommentRequest request)
			throws Exception {

		// Bulk adds use the same single-request path; the request holds all the comments.
		return doOperations(request);
	}

}
