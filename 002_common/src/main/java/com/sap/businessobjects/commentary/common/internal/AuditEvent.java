package com.sap.businessobjects.commentary.common.internal;

import com.businessobjects.foundation.logging.ILogger;
import com.businessobjects.foundation.logging.LoggerManager;
import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.crystaldecisions.sdk.occa.audit.IAudit;
import com.crystaldecisions.sdk.occa.audit.IEventDetails;
import com.crystaldecisions.sdk.occa.audit.IEventObject;
import com.crystaldecisions.sdk.occa.audit.IEventObjects;

import java.util.HashMap;

/**
 * Define Auditing Event Ids and called common audit, event add method
 * 
 */
public class AuditEvent {

	/**
	 * Event Id for audit Add comment Event
	 */
	public static final int CREATE_AUDIT_EVENT_ID = 1005;
	/**
	 * Event Id for audit View comment Event
	 */
	public static final int VIEW_AUDIT_EVENT_ID = 1002;
	/**
	 * Event Id for audit Modify comment Event
	 */
	public static final int MODIFY_AUDIT_EVENT_ID = 1007;
	/**
	 * Event Id for audit Delete Comment Event
	 */
	public static final int DELETE_AUDIT_EVENT_ID = 1006;
	/**
	 * Event Id for audit Hide Comment Event
	 */
	public static final int HIDE_AUDIT_EVENT_ID = 1017;
	/**
	 * Event Id for audit Duplicate Comment Event
	 */
	public static final int DUPLICATE_AUDIT_EVENT_ID = 1008;
	/**
	 * Event Detail ID for Element Name, Comment Event i.e. "comment" 
	 */
	public static final int ELEMENTNAME_EVENT_DETAIL_ID = 3;
	/**
	 * Event Detail ID for "Document CUID"
	 */
	public static final int PARENT_DOCUMENTID_EVENT_DETAIL_ID = 12;
	/**
	 * Event Detail ID for "Description", optional parameter
	 */
	public static final int DESCRIPTION_EVENT_DETAIL_ID = 24;
	/**
	 * Event Detail ID for "Size", optional parameter
	 */
	public static final int SIZE_EVENT_DETAIL_ID = 17;
	/**
	 * Event Detail ID for "File Name", optional parameter
	 */
	public static final int FILE_NAME_EVENT_DETAIL_ID = 18;
	
	/* Audit Event Detail Keys */
	
	/**
	 * Audit DetailID Key for Description.
	 */
	public static final String AUDIT_EVENT_DETAIL_KEY_DESCRIPTION = "Description";

	/**
	 * Audit DetailID Key for Size.
	 */
	public static final String AUDIT_EVENT_DETAIL_KEY_SIZE = "Size";

	/**
	 * Audit DetailID Key for Filename.
	 */
	public static final String AUDIT_EVENT_DETAIL_KEY_FILENAME = "Filename";
	
	private static final ILogger logger = LoggerManager.getLogger(AuditEvent.class.getName());

	
	/**
	 * Common Audit Event data structure and event addition function
	 * 
	 * @param audit			IAudit object
	 * @param session		IEnterpriseSession Object
	 * @param objectCUID	CUID of comment containing object
	 * @param start_time	Start time of an event
	 * @param duration		duration of event
	 * @param status		audit status of the event
	 * @param auditEventID	Audit Event ID as per event nature - Add, View, Modify, Delete, Hide, Duplicate
	 * @param auditEventDetails		Audit Details Map containing details of events
	 */
	public static void addAuditEvent(IAudit audit, IEnterpriseSession session, String objectCUID, long start_time, int duration,
			int status, int auditEventID, HashMap<String, String> auditEventDetails) {
		// Only SDKException is caught. It is logged and the method returns normally, so the caller
		// is not told the audit was lost. The details map must not be null.
		try {
			IEventObjects eventObjects = audit.createEventObjects();
			String userCUID = session.getUserInfo().getUserCUID();
			String sessionCUID = session.getSessionCUID();

			// The object id is always "0"; the document is identified through a detail below.
			// Status is stored as its absolute value, so -3 is recorded as 3.
			IEventObject eventObject = eventObjects.add(auditEventID, sessionCUID, "0", start_time, duration, userCUID,
					Math.abs(status));

			IEventDetails eventdetails = eventObject.getEventDetails();
			// Every event carries these two details, and the element name is always "comment".
			eventdetails.add(ELEMENTNAME_EVENT_DETAIL_ID, "comment");
			eventdetails.add(PARENT_DOCUMENTID_EVENT_DETAIL_ID, objectCUID);
			
			// Optional details are added only when their key maps to a non-null value; other keys
			// in the map are ignored.
			String eventDetailValue = null;
			
			if ((eventDetailValue = auditEventDetails.get(AUDIT_EVENT_DETAIL_KEY_DESCRIPTION)) != null) {
				eventdetails.add(DESCRIPTION_EVENT_DETAIL_ID, eventDetailValue);
			}
			
			if ((eventDetailValue = auditEventDetails.get(AUDIT_EVENT_DETAIL_KEY_SIZE)) != null) {
				eventdetails.add(SIZE_EVENT_DETAIL_ID, eventDetailValue);
			}
			
			if ((eventDetailValue = auditEventDetails.get(AUDIT_EVENT_DETAIL_KEY_FILENAME)) != null) {
				eventdetails.add(FILE_NAME_EVENT_DETAIL_ID, eventDetailValue);
			}
			
			// Nothing is sent until this call, so a failure earlier leaves no partial event.
			audit.event(eventObjects);
		} catch (SDKException e) {
			logger.error("Could not audit the events." + e.getMessage());
		}
	}
}
