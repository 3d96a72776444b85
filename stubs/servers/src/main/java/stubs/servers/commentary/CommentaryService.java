/*
 * Stand-in for the host's commentary service (see README, "Stand-ins"): not the host's code,
 * written from this project's callers.
 */
package stubs.servers.commentary;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.framework.CrystalEnterprise;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.crystaldecisions.sdk.occa.audit.IAudit;
import com.sap.businessobjects.commentary.common.CommentFilter;
import com.sap.businessobjects.commentary.common.CommentQualifier;
import com.sap.businessobjects.commentary.common.CommentaryException;
import com.sap.businessobjects.commentary.common.CompoundFilter;
import com.sap.businessobjects.commentary.common.ICommentResponse;
import com.sap.businessobjects.commentary.common.SimpleFilter;
import com.sap.businessobjects.commentary.common.SortParam;
import com.sap.businessobjects.commentary.common.internal.AddCommentSuccessResponse;
import com.sap.businessobjects.commentary.common.internal.AuditEvent;
import com.sap.businessobjects.commentary.common.internal.BulkAddCommentRequest;
import com.sap.businessobjects.commentary.common.internal.BulkAddCommentSuccessResponse;
import com.sap.businessobjects.commentary.common.internal.Comment;
import com.sap.businessobjects.commentary.common.internal.CommentRequestFactory;
import com.sap.businessobjects.commentary.common.internal.DefaultCommentRequest;
import com.sap.businessobjects.commentary.common.internal.DeleteCommentSuccessResponse;
import com.sap.businessobjects.commentary.common.internal.DuplicateCommentRequest;
import com.sap.businessobjects.commentary.common.internal.DuplicateCommentSuccessResponse;
import com.sap.businessobjects.commentary.common.internal.ErrorResponse;
import com.sap.businessobjects.commentary.common.internal.GetCommentRequest;
import com.sap.businessobjects.commentary.common.internal.GetCommentSuccessResponse;
import com.sap.businessobjects.commentary.common.internal.HideCommentRequest;
import com.sap.businessobjects.commentary.common.internal.HideCommentSuccessResponse;
import com.sap.businessobjects.commentary.common.internal.ModifyCommentSuccessResponse;
import com.sap.businessobjects.commentary.common.internal.TestConnectionSuccessResponse;
import com.sap.businessobjects.commentary.generated.BICommentaryService;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;

/**
 * The commentary service: takes each JSON request through the project's request classes, checks
 * its logon token against the live sessions, does it on the comments it keeps in memory (for the
 * life of this JVM) and answers with the project's response classes. Add, view, modify, delete, hide and duplicate are audited on the host's audit
 * service ("Auditing").
 */
public class CommentaryService implements BICommentaryService {

	private final List<Comment> comments = new ArrayList<Comment>();
	private int lastId = 0;

	public boolean _is_a(String repositoryId) {
		return repositoryId.equals("IDL:BICommentaryService:1.0");
	}

	public synchronized String execute(String json) {
		try {
			DefaultCommentRequest request = CommentRequestFactory.createCommentRequest(json);
			if (request == null) {
				throw CommentaryException.makeInvalidArgumentException("requestType");
			}
			IEnterpriseSession session = CrystalEnterprise.getSessionMgr().getSession(request.getLogonToken());
			return answer(request, session).toJSON();
		} catch (CommentaryException e) {
			return error(new ErrorResponse(e.errorCode, e.errorDesc));
		} catch (JSONException e) {
			CommentaryException invalid = CommentaryException.makeInvalidJSONExcpetion(e.getMessage());
			return error(new ErrorResponse(invalid.errorCode, invalid.errorDesc));
		} catch (Exception e) {
			// a logon token that is no live session, or the audit service out of reach
			return error(new ErrorResponse(-1, String.valueOf(e.getMessage())));
		}
	}

	private static String error(ErrorResponse response) {
		try {
			return response.toJSON();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private ICommentResponse answer(DefaultCommentRequest request, IEnterpriseSession session) throws Exception {
		long start = System.currentTimeMillis();
		Comment c = request.getComment();
		switch (request.getRequestType()) {
		case AddCommentRequestType:
			add(c, session, start);
			return new AddCommentSuccessResponse();
		case BulkAddCommentRequestType:
			for (Comment each : ((BulkAddCommentRequest) request).listOfComments) {
				add(each, session, start);
			}
			return new BulkAddCommentSuccessResponse();
		case GetCommentRequestType:
			List<Comment> found = get((GetCommentRequest) request);
			audit(session, c.sourceCUID, start, AuditEvent.VIEW_AUDIT_EVENT_ID, null);
			return new GetCommentSuccessResponse(found.iterator());
		case ModifyCommentRequestType:
			modify(find(c.commentID, c.sourceCUID), c, session);
			audit(session, c.sourceCUID, start, AuditEvent.MODIFY_AUDIT_EVENT_ID, c.text);
			return new ModifyCommentSuccessResponse();
		case DeleteCommentRequestType:
			comments.remove(find(c.commentID, c.sourceCUID));
			audit(session, c.sourceCUID, start, AuditEvent.DELETE_AUDIT_EVENT_ID, null);
			return new DeleteCommentSuccessResponse();
		case HideCommentRequestType:
			List<Comment> hide = new ArrayList<Comment>();
			for (int id : ((HideCommentRequest) request).commentIdList) {
				hide.add(find(id, c.sourceCUID));
			}
			for (Comment each : hide) {
				each.hidden = true;
			}
			audit(session, c.sourceCUID, start, AuditEvent.HIDE_AUDIT_EVENT_ID, null);
			return new HideCommentSuccessResponse();
		case DuplicateCommentRequestType:
			String target = ((DuplicateCommentRequest) request).getTargetDocCUID();
			for (Comment each : new ArrayList<Comment>(comments)) {
				if (Objects.equals(each.sourceCUID, c.sourceCUID)) {
					Comment copy = Comment.fromJSON(each.toJSON());
					copy.commentID = ++lastId;
					copy.sourceCUID = target;
					comments.add(copy);
				}
			}
			audit(session, c.sourceCUID, start, AuditEvent.DUPLICATE_AUDIT_EVENT_ID, target);
			return new DuplicateCommentSuccessResponse();
		case TestConnectionRequestType:
			return new TestConnectionSuccessResponse();
		default:
			throw CommentaryException.makeInvalidArgumentException(request.getRequestType().name());
		}
	}

	private void add(Comment c, IEnterpriseSession session, long start) throws SDKException {
		c.commentID = ++lastId;
		c.ownerCUID = session.getUserInfo().getUserCUID();
		c.userName = session.getUserInfo().getUserName();
		c.creationTimeStamp = c.lastModifiedTimestamp = System.currentTimeMillis();
		c.hidden = false;
		comments.add(c);
		audit(session, c.sourceCUID, start, AuditEvent.CREATE_AUDIT_EVENT_ID, c.text);
	}

	private Comment find(int id, String sourceCUID) throws CommentaryException {
		for (Comment c : comments) {
			if (c.commentID == id && Objects.equals(c.sourceCUID, sourceCUID)) {
				return c;
			}
		}
		throw CommentaryException.makeNotFoundException("comment " + id + " of " + sourceCUID);
	}

	private static void modify(Comment c, Comment given, IEnterpriseSession session) throws SDKException {
		c.text = given.text != null ? given.text : c.text;
		c.logicalReportId = given.logicalReportId != null ? given.logicalReportId : c.logicalReportId;
		c.contextCommon = given.contextCommon != null ? given.contextCommon : c.contextCommon;
		c.appName = given.appName != null ? given.appName : c.appName;
		c.appContext = given.appContext != null ? given.appContext : c.appContext;
		c.appDatapath = given.appDatapath != null ? given.appDatapath : c.appDatapath;
		c.optionKey1 = given.optionKey1 != null ? given.optionKey1 : c.optionKey1;
		c.optionKey2 = given.optionKey2 != null ? given.optionKey2 : c.optionKey2;
		c.optionKey3 = given.optionKey3 != null ? given.optionKey3 : c.optionKey3;
		c.optionKey4 = given.optionKey4 != null ? given.optionKey4 : c.optionKey4;
		c.lastModifiedUserCuid = session.getUserInfo().getUserCUID();
		c.lastModifiedUserName = session.getUserInfo().getUserName();
		c.lastModifiedTimestamp = System.currentTimeMillis();
	}

	/**
	 * The comments of the request's document that pass its filter, in the order of its sort
	 * parameters, cut to the number of a top qualifier.
	 */
	private List<Comment> get(GetCommentRequest request) throws CommentaryException {
		List<Comment> found = new ArrayList<Comment>();
		for (Comment c : comments) {
			if (Objects.equals(c.sourceCUID, request.getComment().sourceCUID) && (request.filter == null || passes(request.filter, c))) {
				found.add(c);
			}
		}
		Comparator<Comment> order = null;
		for (final SortParam sort : request.sortParams) {
			Comparator<Comment> next = new Comparator<Comment>() {
				public int compare(Comment a, Comment b) {
					int result = sort.attribute == SortParam.SortAttribute.SORTATTRIBUTE_CREATIONTIME
							? Long.compare(a.creationTimeStamp, b.creationTimeStamp)
							: Long.compare(a.lastModifiedTimestamp, b.lastModifiedTimestamp);
					return sort.sortOrder == SortParam.SortOrder.SORTORDER_DESCENDING ? -result : result;
				}
			};
			order = order == null ? next : order.thenComparing(next);
		}
		if (order != null) {
			found.sort(order);
		}
		for (CommentQualifier qualifier : request.qualifiers) {
			if (qualifier.attribute == CommentQualifier.CommentQualifierAttribute.COMMENTQUALIFIERATTRIBUTE_TOP) {
				int top;
				try {
					top = Integer.parseInt(qualifier.value);
				} catch (NumberFormatException e) {
					throw CommentaryException.makeInvalidValueException(qualifier.value);
				}
				found = new ArrayList<Comment>(found.subList(0, Math.max(0, Math.min(top, found.size()))));
			}
		}
		return found;
	}

	private static boolean passes(CommentFilter filter, Comment c) {
		if (filter instanceof CompoundFilter) {
			CompoundFilter compound = (CompoundFilter) filter;
			return compound.conjunction == CompoundFilter.Conjunction.and
					? passes(compound.filter1, c) && passes(compound.filter2, c)
					: passes(compound.filter1, c) || passes(compound.filter2, c);
		}
		SimpleFilter simple = (SimpleFilter) filter;
		long time = simple.filterAttribute == SimpleFilter.FilterAttribute.CREATION_TIME ? c.creationTimeStamp : c.lastModifiedTimestamp;
		long value = Long.parseLong(simple.filterValue);
		switch (simple.filterOperator) {
		case gt:
			return time > value;
		case lt:
			return time < value;
		case gteq:
			return time >= value;
		default:
			return time <= value;
		}
	}

	private static void audit(IEnterpriseSession session, String documentCUID, long start, int eventId, String description) throws SDKException {
		HashMap<String, String> details = new HashMap<String, String>();
		if (description != null) {
			details.put(AuditEvent.AUDIT_EVENT_DETAIL_KEY_DESCRIPTION, description);
		}
		AuditEvent.addAuditEvent((IAudit) session.getService("Auditing"), session, documentCUID, start,
				(int) (System.currentTimeMillis() - start), 0, eventId, details);
	}
}
