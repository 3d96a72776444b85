package com.sap.businessobjects.commentary.common.internal;

import com.sap.businessobjects.commentary.common.ICommentRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * HideCommentRequest class is used to encapsulate a request for hiding comments.
 */
public class HideCommentRequest extends DefaultCommentRequest
{
	/**
	 * Null after the no-argument constructor, which isValidComment treats as invalid.
	 */
	public ArrayList<Integer> commentIdList;
	
	public HideCommentRequest() throws Exception 
	{
		super();		
	}
	
	/**
	 * Creates instance of HideCommentRequest class after passing in the CommentIds to hide.
	 * 
	 * @param _commentIdList List of Unique identifiers for the comments to hide.
	 * @param _sourceCUID CUID of the source the comments belong to.
	 */
	public HideCommentRequest(ArrayList<Integer> _commentIdList, String _sourceCUID) throws Exception 
	{
		// A blank Comment carries only the source CUID; the ids to hide travel in commentIdList.
		super(new Comment());
		comment.sourceCUID = _sourceCUID;
		// The list is copied, so later changes to the caller's list do not change this request.
		commentIdList = new ArrayList<Integer>(_commentIdList);
	}
	
	/*
	 * Creates instance of HideCommentRequest class for a single comment.
	 * @param c comment object specifying which comment to hide.
	 */
	public HideCommentRequest(Comment c) throws Exception
	{
		super(c);
		commentIdList = new ArrayList<Integer>();	
		// The single comment's id becomes the only entry to hide.
		commentIdList.add(c.commentID);
	}
		
	/**
	 * Adds the ids of the comments to hide to the given json object.
	 * @return json formatted string for HideCommentRequest.
	 * @throws <code>Exception<code>
	 */
	@Override
	public String toJSON (JSONObject json) throws Exception
	{
		super.toJSON (json);
		// The key "CommentIds" must match the key the json constructor reads.
		json.put("CommentIds", commentIdList);
		
		return json.toString();		
	}
	
	/*
	 * Creates instance of HideCommentRequest class after passing in the json string.
	 * @param <code>json<code> json formatted string for HideCommentRequest.
	 * throws <code>JSONException<code>
	 */
	public HideCommentRequest(String json) throws JSONException	
	{
		super(json);
		JSONObject jsonObj = new JSONObject(json);
		
		// A missing "CommentIds" throws JSONException, and each entry must be readable as an int.
		JSONArray jsonArrCmntIDs = jsonObj.getJSONArray("CommentIds");
				
		commentIdList = new ArrayList<Integer>(); 
		for (int i = 0; i < jsonArrCmntIDs.length(); i++)
			commentIdList.add(jsonArrCmntIDs.getInt(i));
		
		// getJSONObject throws when "comment" is missing or null; the parsed comment is assigned
		// to the comment field.
		JSONObject comment = jsonObj.getJSONObject("comment");
		this.comment = Comment.fromJSON(comment);
	}
	
	/**
	 * Returns requestType of HideCommentRequest object.
	 */
	public ICommentRequest.commentRequestType getRequestType()
	{
		return ICommentRequest.commentRequestType.HideCommentRequestType;
	}
	
	/*
	 * Validates the HideCommentRequest object.
	 * The request is valid when comment.sourceCUID is set and at least one comment id is given.
	 * @throws <code>Exception<code>
	 */
	@Override
	public boolean isValidComment() throws Exception 
	{
		boolean isValidJSON = false;
		
		if (comment.sourceCUID != null && commentIdList != null && commentIdList.size() != 0)
			isValidJSON = true;

		return isValidJSON;
	}
}
