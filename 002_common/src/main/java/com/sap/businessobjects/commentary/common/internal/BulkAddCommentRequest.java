/*
 * Request that carries several comments at once: from JSON it reads the base logon token and
 * single comment, then the "comments" array; on output it writes the base fields and appends the
 * same array.
 */
package com.sap.businessobjects.commentary.common.internal;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BulkAddCommentRequest extends DefaultCommentRequest {
	public ArrayList<Comment> listOfComments = new ArrayList<Comment>();

	public BulkAddCommentRequest() throws Exception {
		super();
	}

	public BulkAddCommentRequest(String json) throws JSONException {
		super(json);
		// The text is parsed a second time because the base constructor keeps no JSONObject; the
		// input must hold "comment" as well as "comments", or a JSONException is thrown.
		JSONObject jsonObj = new JSONObject(json);
		JSONArray commentsJsonArray = jsonObj.getJSONArray("comments");
		for (int i = 0; i < commentsJsonArray.length(); i++) {
			listOfComments.add(Comment.fromJSON(commentsJsonArray.getJSONObject(i)));
		}
	}

	public BulkAddCommentRequest(ArrayList<Comment> comments) throws Exception {
		this.listOfComments = comments;
		// the first comment also serves as the request's single comment
		if (!comments.isEmpty()) {
			super.comment = comments.get(0);
		}
	}

	@Override
	public commentRequestType getRequestType() {
		return commentRequestType.BulkAddCommentRequestType;
	}

	@Override
	public String toJSON(JSONObject json) throws Exception {
		// Validity needs only a non-empty list, so three comments give "comment" (the first one)
		// plus a three-element "comments" array; the array is appended whether or not the base
		// wrote its error object.
		super.toJSON(json); // add logon token, request type and comment
		
		JSONArray jsonCommentArray = new JSONArray();
		for (int i = 0; i < listOfComments.size(); i++) {
			Comment c = listOfComments.get(i);
			jsonCommentArray.put(c.toJSON());
		}
		json.put("comments", jsonCommentArray);

		return json.toString();
	}

	@Override
	public boolean isValidComment() {  
		
		if( listOfComments == null || listOfComments.isEmpty()){
		    return false;
		}			
	    
		return true;
	}

}
