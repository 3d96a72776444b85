/*
 * Base for all comment requests: holds the comment and logon token, reads both from JSON, and
 * writes them back with the request type's ordinal. Output is guarded by isValidComment, which
 * subclasses override; this base version returns false, so without an override the output is only
 * an error object.
 */
package com.sap.businessobjects.commentary.common.internal;

import com.businessobjects.foundation.logging.ILogger;
import com.businessobjects.foundation.logging.LoggerManager;
import com.sap.businessobjects.commentary.common.ICommentRequest;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DefaultCommentRequest implements ICommentRequest {

	protected Comment comment;
	private String logonToken;

	private static final ILogger logger = LoggerManager.getLogger(DefaultCommentRequest.class.getName());

	public DefaultCommentRequest() {

	}

	public String toString() {
		try {
			// Falls back to Object.toString when serialization throws, so the exception is logged
			// and not propagated.
			return this.toJSON();
		} catch (Exception e) {
			logger.error(" JSON to String conversion failed." + e.getMessage());
			return super.toString();
		}
	}

	public DefaultCommentRequest(JSONObject jsonObj) throws JSONException {
		// Both "logonToken" and "comment" must be present; a missing key throws JSONException.
		this.logonToken = jsonObj.getString("logonToken");

		JSONObject jsonCommentObj = jsonObj.getJSONObject("comment");
		this.comment = Comment.fromJSON(jsonCommentObj);
	}

	public DefaultCommentRequest(String json) throws JSONException {
		this(new JSONObject(json));
	}

	public DefaultCommentRequest(Comment c) {
		this.comment = c;
	}

	public void setLogonToken(String logonToken) {
		this.logonToken = logonToken;
	}

	public Comment getComment() {
		return this.comment;
	}

	public commentRequestType getRequestType() {
		return commentRequestType.InvalidCommentRequestType;
	}

	public String getLogonToken() {
		return this.logonToken;
	}

	public String toJSON() throws Exception {
		JSONObject json = new JSONObject();
		return toJSON(json);
	}

	public String toJSON(JSONObject json) throws Exception {
		// An invalid request still yields JSON, {"error":"request params not set"}, instead of an
		// exception, so callers have to inspect the result.
		boolean validJSON = this.isValidComment();

		if (validJSON) {
			json.put("logonToken", getLogonToken());
			json.put("requestType", getRequestType().ordinal());

			// A null comment is skipped, leaving only logonToken and requestType.
			if (this.comment != null) {
				this.comment.toJSON(json);
			}
		} else {
			json.put("error", "request params not set");
		}
		return json.toString();
	}

	public boolean isValidComment() throws Exception {
		return false;
	}

	public static boolean isValidJSON(String jsonString) throws Exception {
		JSONObject obj = new JSONObject(jsonString);
		
		int requestType = obj.getInt("requestType");
		String commentJsonStr = obj.getString("comment");

		// Rejects only the invalid type's ordinal; a missing key fails earlier with JSONException
		// from getInt or getString.
		if (requestType == ICommentRequest.commentRequestType.InvalidCommentRequestType.ordinal() || commentJsonStr == null)
			return false;
			
		return true;
	}
}
