package com.sap.businessobjects.commentary.common.internal;

import com.sap.businessobjects.commentary.common.CommentFilter;
import com.sap.businessobjects.commentary.common.CommentQualifier;
import com.sap.businessobjects.commentary.common.CommentaryException;
import com.sap.businessobjects.commentary.common.ICommentRequest;
import com.sap.businessobjects.commentary.common.SortParam;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GetCommentRequest class is used to encapsulate a request for retrieving comments.
 * Attributes of the Comment class, sort parameters, qualifiers and a filter can be used to 
 * restrict the data result.
 * 
 */
public class GetCommentRequest extends DefaultCommentRequest {

	/**
	 * The lists start empty rather than null, so toJSON always writes arrays and the json
	 * constructor can append directly.
	 */
	public ArrayList<SortParam> sortParams = new ArrayList<SortParam>();
	public ArrayList<CommentQualifier> qualifiers = new ArrayList<CommentQualifier>();
	public CommentFilter filter = null;
	
	/**
	 * Create an instance of GetCommentRequest.
	 */
	public GetCommentRequest() throws Exception 
	{
		super();
	}
	
	
	/**
	 * Create an instance of GetCommentRequest.
	 * 
	 * @param <code>c<code>. Default comment object used for filtering data result. 
	 * 
	 */
	public GetCommentRequest(Comment c) throws Exception 
	{
		super(c);
	}
	
	/*
	 * Creates an instance of GetCommentRequest from String containing json formatted GetCommentRequest information.
	 * 
	 * @param <code>json<code>. String containing json formatted GetCommentRequest information.
	 */
	public GetCommentRequest(String json) throws JSONException, CommentaryException 
	{
		super(json);
		
		JSONObject jsonObj = new JSONObject(json);
		
		// getJSONArray throws JSONException when "sortparams" or "qualifiers" is missing; toJSON
		// always writes both, even when empty.
		JSONArray sortParamsJsonArray = jsonObj.getJSONArray("sortparams");		
		for (int i = 0 ; i < sortParamsJsonArray.length(); i++)
		{
			sortParams.add(new SortParam(sortParamsJsonArray.getJSONObject(i)));
		}
		
		JSONArray qualiefiersJsonArray = jsonObj.getJSONArray("qualifiers");
		for (int i = 0 ; i < qualiefiersJsonArray.length(); i++)
		{
			qualifiers.add(new CommentQualifier(qualiefiersJsonArray.getJSONObject(i)));
		}
		
		// The filter is optional: toJSON writes JSONObject.NULL when it is unset, and isNull
		// treats that as absent.
		if (!jsonObj.isNull("filter"))
			filter = CommentFilter.makeFilter(jsonObj.getString("filter"));
	}
	
	/**
	 * Returns requestType of GetCommentRequest object.
	 */
	public ICommentRequest.commentRequestType getRequestType()
	{
		return ICommentRequest.commentRequestType.GetCommentRequestType;
	}
	
	/**
	 * Adds sort parameters, qualifiers and filter of this request to the given json object.
	 * @return json formatted comment request string.
	 * @throws <code>Exception<code>
	 */
	public String toJSON (JSONObject json) throws Exception 
	{
		// Base fields go into the same object first, so the returned string holds the base data
		// plus sort parameters, qualifiers and filter.
		super.toJSON(json);

		// copy Sort parameters to JSONArray which on json parsing is converted to array of SortParam objects.
		JSONArray jsonSortParamArray = new JSONArray();		
		for (int i =0; i< sortParams.size(); i++)
		{
			SortParam sortParam = sortParams.get(i);					
			jsonSortParamArray.put(sortParam.toJSONObject());
		}
		json.put("sortparams", jsonSortParamArray);
		
		// Copy CommentQualifier object to JSONArray which on json parsing is converted to array of CommentQualifier objects.
		JSONArray jsonArrayQualifiers = new JSONArray();
		CommentQualifier commentQualifer = null;
		for(int i = 0; i < qualifiers.size(); ++i)
		{
			commentQualifer = qualifiers.get(i);									 			
			jsonArrayQualifiers.put(commentQualifer.toJSONObject()); 				
		}	
		json.put("qualifiers", jsonArrayQualifiers);
		
		if (filter != null)
			json.put("filter", filter.toJSONObject());
		else
			json.put("filter", JSONObject.NULL);

		return json.toString();
	}

	/**
	 * Only the source CUID is required; sort parameters, qualifiers and filter may all be empty.
	 */
	public boolean isValidComment()
	{
		boolean isValidObject = false;
		if (comment.sourceCUID != null)
			isValidObject = true;
		
		return isValidObject;
	}
}
