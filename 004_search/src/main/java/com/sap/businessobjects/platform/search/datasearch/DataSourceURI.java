/*
 * Splits a data source URI into host, port, CUID and type strings, or builds that URI from those
 * parts. toString returns the text of the held java.net.URI.
 */
package com.sap.businessobjects.platform.search.datasearch;

import com.sap.tracelog.TraceLog;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.StringTokenizer;

public class DataSourceURI {

	private String cmsName, portNum, dataSrc_CUID, dataSrc_type;
	private void setCmsName(String name){

		cmsName = name;
	}
	public String getCmsName(){
		return cmsName;
	}

	private void setPortNum(String number){
		portNum = number;
	}
	public String getPortNum(){
		return portNum;
	}
	/**
	 * Stores the cuid without its leading '/'.
	 * @param cuid
	 */
	private void setDataSrc_CUID(String cuid){

		//make it a substring so we dont start with '/'.
		dataSrc_CUID = cuid.substring(1,cuid.length());
	}
	public String getDataSrc_CUID(){
		return dataSrc_CUID;
	}


	private void setDataSrc_type(String type){
		dataSrc_type = type;
	}
	public String getDataSrc_type(){
		return dataSrc_type;
	}



	/**
	 * Any failure, including a null uri, is traced and thrown as IllegalArgumentException.
	 */
	public DataSourceURI(String uri){

		try{
			// Thrown only so that a null uri goes through the same catch as parse errors.
			if (uri == null) throw new NullPointerException();

			m_uri = new URI(uri);

			setCmsName(m_uri.getHost());
			// A URI without a port gives -1 here, which is stored as the string "-1".
			setPortNum(Integer.toString(m_uri.getPort()));
			// An empty path makes the leading-slash strip throw, and the catch turns that into
			// IllegalArgumentException.
			setDataSrc_CUID(m_uri.getPath());
			setDataSrc_type(m_uri.getQuery());

		}catch (Exception whateva){
			TraceLog.L.fromHere().println(whateva);
			throw new IllegalArgumentException("Invalid data source URI: " + uri, whateva);
		}

	}

	public DataSourceURI(String cms, String Cuid, String DataSrcType) throws NumberFormatException, URISyntaxException {

		String schema = "boe";
		// cms must have the form host:port. A missing port makes the second nextToken throw
		// NoSuchElementException, and a non-numeric one makes parseInt throw
		// NumberFormatException.
		StringTokenizer tokenizer = new StringTokenizer(cms, ":", false);

		setCmsName(tokenizer.nextToken());
		setPortNum(tokenizer.nextToken());

		// java.net.URI needs an absolute path when a host is given, and setDataSrc_CUID strips
		// this slash again for the stored CUID.
		Cuid = '/' +  Cuid;// dont forget leading '/'
		setDataSrc_CUID(Cuid);
		setDataSrc_type(DataSrcType);

		m_uri = new URI(schema, null, getCmsName(), Integer.parseInt(getPortNum()), Cuid, DataSrcType, null);

	}

	private DataSourceURI(){

	}

	@Override
	public String toString(){
		return m_uri.toString();
	}

	private URI m_uri;

}
