package com.sap.businessobjects.commentary.common.internal;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plain data holder mapped to and from the comment JSON. The value -1 marks an unset id or
 * timestamp, and null marks any unset text field.
 */
public class Comment {
	public int commentID; // only for reading from and writing to JSON, no logic
							// associated.
	public String sourceCUID; // only for reading from and writing to JSON, no
								// logic associated.
	public String text; // only for reading from and writing to JSON, no logic
						// associated.

	public String userName; // only for reading from and writing to JSON, no
								// logic associated.
	public String lastModifiedUserCuid; // only for reading from and writing to
											// JSON, no logic associated.
	public String lastModifiedUserName; // only for reading from and writing to
											// JSON, no logic associated.
	public String ownerCUID; // only for reading from and writing to JSON, no
								// logic associated.
	public long creationTimeStamp; // only for reading from and writing to JSON,
						// no logic associated.
	public long lastModifiedTimestamp; // only for reading from and writing to
										// JSON, no logic associated.
	public String logicalReportId; // only for reading from and writing to JSON,
						// no logic associated.
	public String contextCommon; // only for reading from and writing to JSON,
						// no logic associated.
	public String appName; // only for reading from and writing to JSON, no
						// logic associated.
	public String appContext; // only for reading from and writing to JSON, no
						// logic associated.
	public String appDatapath; // only for reading from and writing to JSON, no
						// logic associated.
	public String optionKey1; // only for reading from and writing to JSON, no
						// logic associated.
	public String optionKey2; // only for reading from and writing to JSON, no
						// logic associated.
	public String optionKey3; // only for reading from and writing to JSON, no
						// logic associated.
	public String optionKey4; // only for reading from and writing to JSON, no
						// logic associated.
	public boolean hidden; // only for reading from and writing to JSON, no
						// logic associated.

	public Comment() {
		commentID = -1;
		sourceCUID = null;
		text = null;
		userName = null;
		lastModifiedUserCuid = null;
		lastModifiedUserName = null;
		ownerCUID = null;
		creationTimeStamp = -1;
		lastModifiedTimestamp = -1;
		logicalReportId = null;
		contextCommon = null;
		appName = null;
		appContext = null;
		appDatapath = null;
		optionKey1 = null;
		optionKey2 = null;
		optionKey3 = null;
		optionKey4 = null;
		hidden = false;
	}

	/**
	 * Null fields and an id of -1 are left out. Hidden and both timestamps are always written, so
	 * a fresh Comment yields timestamps of -1.
	 */
	public JSONObject toJSON() throws JSONException {
		JSONObject commentObj = new JSONObject();

		if (sourceCUID != null) {
			commentObj.put("sourceCUID", sourceCUID);
		}
		if (ownerCUID != null) {
			commentObj.put("ownerCUID", ownerCUID);
		}
		if (text != null) {
			commentObj.put("text", text);
		}

		// The key is "commentId", spelled differently from the field name.
		if (commentID != -1) {
			commentObj.put("commentId", commentID);
		}

		if (logicalReportId != null) {
			commentObj.put("logicalReportId", logicalReportId);
		}
		if (contextCommon != null) {
			commentObj.put("contextCommon", contextCommon);
		}
		if (appName != null) {
			commentObj.put("appName", appName);
		}
		if (appContext != null) {
			commentObj.put("appContext", appContext);
		}
		if (appDatapath != null) {
			commentObj.put("appDatapath", appDatapath);
		}
		if (optionKey1 != null) {
			commentObj.put("optionKey1", optionKey1);
		}
		if (optionKey2 != null) {
			commentObj.put("optionKey2", optionKey2);
		}
		if (optionKey3 != null) {
			commentObj.put("optionKey3", optionKey3);
		}
		if (optionKey4 != null) {
			commentObj.put("optionKey4", optionKey4);
		}
		if (userName != null) {
			commentObj.put("userName", userName);
		}
		if (lastModifiedUserCuid != null) {
			commentObj.put("lastModifiedUserCuid", lastModifiedUserCuid);
		}
		if (lastModifiedUserName != null) {
			commentObj.put("lastModifiedUserName", lastModifiedUserName);
		}
		
		commentObj.put("hidden", hidden);
		// Timestamp keys are lower case; fromJSON reads the same spelling.
		commentObj.put("lastmodifiedtimestamp", lastModifiedTimestamp);
		commentObj.put("creationtimestamp", creationTimeStamp);

		return commentObj;
	}

	/**
	 * Nests this comment under the "comment" key of the given object, replacing any value already
	 * there.
	 */
	public void toJSON(JSONObject obj) throws JSONException {
		JSONObject objComemntJSon = this.toJSON();
		obj.put("comment", objComemntJSon);
	}

	/**
	 * Throws JSONException for text that is not a JSON object.
	 */
	public static Comment fromJSON(String json) throws JSONException {
		JSONObject jsonObj = new JSONObject(json);
		return fromJSON(jsonObj);
	}

	/**
	 * Keys that are missing or JSON null keep the constructor defaults.
	 */
	public static Comment fromJSON(JSONObject jsonObj) throws JSONException {
		String value = null;
		Comment objComment = new Comment();

		if (!jsonObj.isNull("sourceCUID")) {
			value = jsonObj.getString("sourceCUID");
			objComment.sourceCUID = value;
		}
		if (!jsonObj.isNull("ownerCUID")) {
			value = jsonObj.getString("ownerCUID");
			objComment.ownerCUID = value;
		}
		if (!jsonObj.isNull("text")) {
			value = jsonObj.getString("text");
			objComment.text = value;
		}
		if (!jsonObj.isNull("commentId")) {
			objComment.commentID = jsonObj.getInt("commentId");
		}

		if (!jsonObj.isNull("hidden")) {
			objComment.hidden = jsonObj.getBoolean("hidden");
		}

		if (!jsonObj.isNull("logicalReportId")) {
			objComment.logicalReportId = jsonObj.getString("logicalReportId");
		}

		if (!jsonObj.isNull("contextCommon")) {
			objComment.contextCommon = jsonObj.getString("contextCommon");
		}
		if (!jsonObj.isNull("appName")) {
			objComment.appName = jsonObj.getString("appName");
		}
		if (!jsonObj.isNull("appContext")) {
			objComment.appContext = jsonObj.getString("appContext");
		}
		if (!jsonObj.isNull("appDatapath")) {
			objComment.appDatapath = jsonObj.getString("appDatapath");
		}
		if (!jsonObj.isNull("optionKey1")) {
			objComment.optionKey1 = jsonObj.getString("optionKey1");
		}
		if (!jsonObj.isNull("optionKey2")) {
			objComment.optionKey2 = jsonObj.getString("optionKey2");
		}
		if (!jsonObj.isNull("optionKey3")) {
			objComment.optionKey3 = jsonObj.getString("optionKey3");
		}
		if (!jsonObj.isNull("optionKey4")) {
			objComment.optionKey4 = jsonObj.getString("optionKey4");
		}
		if (!jsonObj.isNull("userName")) {
			objComment.userName = jsonObj.getString("userName");
		}
		if (!jsonObj.isNull("lastModifiedUserCuid")) {
			objComment.lastModifiedUserCuid = jsonObj.getString("lastModifiedUserCuid");
		}
		if (!jsonObj.isNull("lastModifiedUserName")) {
			objComment.lastModifiedUserName = jsonObj.getString("lastModifiedUserName");
		}
		
		// Unlike the other fields, these two are required: getLong throws JSONException when
		// either is absent.
		objComment.lastModifiedTimestamp = jsonObj.getLong("lastmodifiedtimestamp");
		objComment.creationTimeStamp = jsonObj.getLong("creationtimestamp");
		
		return objComment;
	}
	
	/**
	 * The value is read as milliseconds since the epoch; the unset value -1 gives one millisecond
	 * before it.
	 */
	Date getLastModifiedTimestamp(){
		return (new Date(lastModifiedTimestamp));
	}
	
	Date getCreationTimestamp(){
		return (new Date(creationTimeStamp));
	}
	
	/**
	 * Returns the user name, not the owner CUID; getOwnerCuid returns that.
	 */
	String getOwner(){
		return userName;
	}
	
	String getOwnerCuid(){
		return ownerCUID;
	}
	
	String getLastModifiedUser(){
		return lastModifiedUserName;
	}
	
	String getLastModifiedUserCuid(){
		return lastModifiedUserCuid;
	}
}
