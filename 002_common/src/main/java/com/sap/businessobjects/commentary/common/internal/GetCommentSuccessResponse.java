package com.sap.businessobjects.commentary.common.internal;

import com.sap.businessobjects.commentary.common.ICommentResponse;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GetCommentSuccessResponse class is used to encapsulate success response for retrieving comments.
 * 
 *  
 */
public class  GetCommentSuccessResponse extends SuccessResponse 
{
	public ArrayList<Comment> listOfComments = new ArrayList<Comment>();			
	
	/*
	 * Creates instance of GetCommentSuccessResponse object from the retrieved comments.
	 * 
	 */
	public GetCommentSuccessResponse( Iterator<Comment> iterComments) 
	{
		super(ICommentResponse.CommentResponseType.GetCommentSuccessResponseType);
		
		// Drains the iterator, keeping iteration order; an empty iterator gives an empty list.
		while(iterComments.hasNext())
		{
			listOfComments.add(iterComments.next());
		}
	}		
		
	/**
	 * Creates instance of GetCommentSuccessResponse class after parsing the json string to retrieve comment(s).
	 * 
	 * @param <code>jsonResponse<code> String containing json response for GetCommentSuccessResponse call.
	 * @throws <code>JSONException<code>
	 */
	public GetCommentSuccessResponse( String jsonResponse) throws JSONException 
	{
		this (new JSONObject(jsonResponse));	
	}
	
	/**
	 * Creates instance of GetCommentSuccessResponse class from the parsed json response to retrieve comment(s).
	 * Comments that cannot be parsed are skipped.
	 * 
	 * @param <code>jsonObj<code> JSONObject containing json response for GetCommentSuccessResponse call.
	 * @throws <code>JSONException<code>
	 */
	protected GetCommentSuccessResponse( JSONObject jsonObj) throws JSONException 
	{
		super(jsonObj);	
		
		// "comments" must be present or JSONException is thrown; an empty array yields no
		// comments.
		JSONArray jsonComments = jsonObj.getJSONArray("comments");
		JSONObject jsonComment = null;
		
		for (int i = 0; i < jsonComments.length(); i++)
		{
			jsonComment = jsonComments.getJSONObject(i);
			
			try 
			{
				// A comment that fails to parse is printed and dropped, so three entries with one
				// bad one give a list of two.
				listOfComments.add(Comment.fromJSON(jsonComment));
			} catch (Exception e) 
			{			
				e.printStackTrace();
			}
		}
	}
	
	public String toJSON() throws JSONException
	{
		// The base class json is parsed again so the comments array can be added to it; index
		// keeps list order.
		String superJson = super.toJSON();
		
		JSONArray jsonArray = new JSONArray();
		JSONObject obj = new JSONObject(superJson);
		Comment comment = null;
		int index = 0;
		
		Iterator<Comment> iterComments = listOfComments.iterator();
		while(iterComments.hasNext())
		{
			comment = iterComments.next();
			jsonArray.put(index++, comment.toJSON());
		}
		obj.put("comments", jsonArray);

		return obj.toString();
	}

}
