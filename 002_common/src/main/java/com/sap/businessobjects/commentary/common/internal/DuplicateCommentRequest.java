/*
 * Request to copy a comment to another document: adds a targetDocCuid to the base request, read
 * from and written to the top level of the JSON beside "comment".
 */
package com.sap.businessobjects.commentary.common.internal;

import org.json.JSONException;
import org.json.JSONObject;

public class DuplicateCommentRequest extends DefaultCommentRequest {
	private String targetDocCuid = null;

	public DuplicateCommentRequest() throws Exception {
		super();
	}

	public DuplicateCommentRequest(Comment c, String targetDocCuid) throws Exception {
		super(c);
		this.targetDocCuid = targetDocCuid;
	}

	public String toJSON(JSONObject json) throws Exception {
		super.toJSON(json);
		// Put after the base output, so it is added even when the base has written only the error
		// object.
		json.put("targetDocCuid", targetDocCuid);
		return json.toString();
	}

	public DuplicateCommentRequest(String json) throws JSONException {
		super(json);
		
		JSONObject jsonObj = new JSONObject(json);
		this.targetDocCuid = jsonObj.getString("targetDocCuid");
	}

	@Override
	public commentRequestType getRequestType() {
		return commentRequestType.DuplicateCommentRequestType;
	}

	public String getTargetDocCUID() {
		return this.targetDocCuid;
	}

	@Override
	public boolean isValidComment() {
		boolean isValidObject = true;
		
		// Both the source and the target must be set; an empty target string is rejected, but an
		// empty sourceCUID is not.
		if (comment.sourceCUID == null || this.targetDocCuid == null || this.targetDocCuid.length() == 0) {
			isValidObject = false;
		}
		return isValidObject;
	}
}
