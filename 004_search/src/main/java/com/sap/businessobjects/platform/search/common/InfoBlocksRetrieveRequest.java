/*
 * Builds and reads the XML command that carries one info block request to the search index. toXML
 * writes a cmd element with the logon token and locale, then a param element holding searchagent,
 * datarowsize and a single Block with its Metadata and an empty Data element. fromXML reads the
 * same shape back: ltoken and locale from cmd, then datarowsize, then the Block and its nested
 * Metadata through parseInfoBlocks and parseInfoBlockMetadata. Dimension and measure lists are
 * written and read in parallel by index, while value sets are keyed by object key and time
 * settings by dimension name. The client session is opened lazily from the logon token, so
 * setLogonToken must run before getClientSession, which toXMLStart calls when no locale is set.
 */
package com.sap.businessobjects.platform.search.common;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.framework.CrystalEnterprise;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.sap.businessobjects.platform.search.common.DataSearchProtocolConstants.DataType;
import com.sap.businessobjects.platform.search.datasearch.common.InfoBlock;
import com.sap.businessobjects.platform.search.datasearch.common.InfoBlockMetadata;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class InfoBlocksRetrieveRequest extends SearchIndexRequest {
	
	/**
	 * The single block that is sent or received; toXML reads its fields directly, so it must be
	 * set or parsed before serializing.
	 */
	private InfoBlock infoblock;
	
	public InfoBlock getInfoblock() {
		return infoblock;
	}

	public void setInfoblock(InfoBlock infoblock) {
		this.infoblock = infoblock;
	}
	
	/**
	 * Stays -1 until set or parsed; toXML writes it as is, so an unset request sends value "-1".
	 */
	private int dataRowSize = -1;
	/**
	 * Default written as the searchagent attribute and returned by getSearchAgent; nothing here
	 * changes it.
	 */
	private String searchAgent = "AXkeVQpC0UNKkTjThvEiA34";
	private String ltoken = null;
	/**
	 * Cached on the first getClientSession call and reused afterwards.
	 */
	private IEnterpriseSession clientSession = null;
	
	@Override
	public IEnterpriseSession getClientSession() throws SDKException {
		// The session is opened from ltoken only once; later calls return the cached session even
		// if setLogonToken has changed the token since.
		if(clientSession == null)
			clientSession = CrystalEnterprise.getSessionMgr().getSession(ltoken);
		return clientSession;
	}
	
	/**
	 * @return Returns the datarowsize.
	 */
	public int getDataRowSize() {
		return dataRowSize;
	}
	/**
	 * @param dataRowSize The datarowsize to set.
	 */
	public void setDataRowSize(int dataRowSize) {
		this.dataRowSize = dataRowSize;
	}
		
	@Override
	protected void toXMLStart(XmlSerializer serializer)	throws Exception {
		serializer.startTag("", "cmd");
		// The id attribute is always written empty.
		serializer.attribute("", "id", "");
		serializer.attribute("", "ltoken", ltoken);
		// Locale resolution order: an explicit clientLocale wins, otherwise the session user's
		// locale; if the lookup throws SDKException or yields null, the JVM default is used. The
		// result is stored in clientLocale, so later calls skip the session lookup.
		try {
			if(clientLocale == null)
				clientLocale = getClientSession().getUserInfo().getLocale();
		} catch(SDKException e) {
			clientLocale = Locale.getDefault();
		}
		if(clientLocale == null)
			clientLocale = Locale.getDefault();		
		serializer.attribute("", "localeLanguage", clientLocale.getLanguage());
		// localeCountry is written whenever getCountry returns non-null; for a language-only
		// locale such as "en" it is the empty string.
		if(clientLocale.getCountry() != null)
			serializer.attribute("", "localeCountry", clientLocale.getCountry());
	}
	
	@Override
	protected void toXMLEnd(XmlSerializer serializer) throws Exception {
		// Closes the param element opened in toXML before closing cmd, so param must be the
		// innermost open element when this runs.
		serializer.endTag("", "param");
		serializer.endTag("", "cmd");
	}
	
	@Override
	protected void fromXMLStart(XmlPullParser parser) throws Exception {
		// Expects the parser to be positioned on the cmd start tag, where the ltoken and locale
		// attributes are read.
		int event = parser.getEventType();
		ltoken = parser.getAttributeValue("", "ltoken");
		String language = parser.getAttributeValue("", "localeLanguage");
		String country = parser.getAttributeValue("", "localeCountry");
		// Without localeCountry the locale is built from the language alone; if localeLanguage is
		// also absent, the Locale constructor throws NullPointerException.
		if(country != null)
			clientLocale = new Locale(language, country);
		else
			clientLocale = new Locale(language);
			
		
		// Skips every event up to the param start tag, leaving the parser there for fromXML.
		while(!(event == XmlPullParser.START_TAG && "param".equals(parser.getName()))) {
			event = parser.next(); //ignore other tags and get next
		}
	}
	
	/**
	 * Nothing is read here: parsing ends once parseInfoBlocks reaches the Block end tag, leaving
	 * the closing param and cmd tags unread.
	 */
	@Override
	protected void fromXMLEnd(XmlPullParser parser) throws Exception {
		
	}
	
	@Override
	public void fromXML(XmlPullParser parser) throws Exception {
		fromXMLStart(parser);
		
		// The scan runs forward only, so datarowsize must come before Block, as toXML writes it.
		int event = parser.getEventType();
		
		// read datarowsize
		while(!(event == XmlPullParser.START_TAG && "datarowsize".equals(parser.getName()))) {
			event = parser.next(); //ignore other tags and get next
		}
		// A missing or non-numeric value attribute makes parseInt throw NumberFormatException,
		// which aborts the whole parse.
		dataRowSize = Integer.parseInt(parser.getAttributeValue("", "value"));
		
		// read Info blocks
		parseInfoBlocks(parser);
		fromXMLEnd(parser);
	}
	
	public void parseInfoBlocks(XmlPullParser xpp) throws Exception {
		// Replaces any previous block, so each call yields a fresh InfoBlock.
		infoblock = new InfoBlock();
		
		int eventType = xpp.getEventType();
		// Scans until the first Block end tag or the end of the document, so only one Block is
		// read; tag names are trimmed and compared case-insensitively.
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if(eventType == XmlPullParser.END_TAG) {
				if(xpp.getName().trim().equalsIgnoreCase("Block")) {
					break;
				}
			} else if(eventType == XmlPullParser.START_TAG) {
				if(xpp.getName().trim().equalsIgnoreCase("Block")) {
					infoblock.setBlockId(xpp.getAttributeValue(null, "id"));
					infoblock.setBlockName(xpp.getAttributeValue(null, "name"));
					infoblock.setBlockType(xpp.getAttributeValue(null, "type"));
					infoblock.setComponentId(xpp.getAttributeValue(null, "componentid"));
					infoblock.setBlockStatus(xpp.getAttributeValue(null, "status"));
					infoblock.setBlockScore(xpp.getAttributeValue(null, "score"));
					infoblock.setBlockSummary(xpp.getAttributeValue(null, "summary"));
					
					// Steps past the Block start tag, so parseInfoBlockMetadata begins at the next
					// event, normally the Metadata start tag.
					eventType = xpp.next();
					infoblock.setMetadata(parseInfoBlockMetadata(xpp));
				}				
			}
			eventType = xpp.next();
		}
	}
	
	public InfoBlockMetadata parseInfoBlockMetadata(XmlPullParser xpp) throws Exception {
		// Reads until the Metadata end tag. Scalar fields take their element's text, and Dimension
		// and Measure elements are handled by nested loops that each stop at their own end tag.
		// Wrapper tags such as Objects, Dimensions and Measures match no branch and are stepped
		// over.
		InfoBlockMetadata metadata = new InfoBlockMetadata();
		
		int eventType = xpp.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if(eventType == XmlPullParser.END_TAG) {
				if(xpp.getName().trim().equalsIgnoreCase("Metadata")) {
					break;
				}
			} else if(eventType == XmlPullParser.START_TAG) {
				if(xpp.getName().trim().equalsIgnoreCase("AnalyzerClass")) {
					// nextText leaves the parser on the element's end tag, which the outer next
					// then steps past.
					metadata.setAnalyzerClassName(xpp.nextText());
				} else if(xpp.getName().trim().equalsIgnoreCase("Score")) {
					metadata.setScore(xpp.nextText());
				} else if(xpp.getName().trim().equalsIgnoreCase("Summary")) {
					metadata.setSummary(xpp.nextText());
				} else if(xpp.getName().trim().equalsIgnoreCase("DataSource")) {
					metadata.setDataSourceCuid(xpp.nextText());
				} else if(xpp.getName().trim().equalsIgnoreCase("DataSourceName")) {
					metadata.setDataSourceName(xpp.nextText());
				} else if(xpp.getName().trim().equalsIgnoreCase("DataSourceURI")) {
					metadata.setDataSourceUri(xpp.nextText());
				} else if(xpp.getName().trim().equalsIgnoreCase("Sql")) {
					metadata.setSql(xpp.nextText());
				} else if(xpp.getName().trim().equalsIgnoreCase("SqlOperator")) {
					metadata.setSqloperator(xpp.nextText());
				} else if(xpp.getName().trim().equalsIgnoreCase("Dimension")) {
					// These hold the latest Name and ObjectKey seen in this Dimension, so Values
					// and TimeConfig must follow them, as writeInfoBlockMetadata emits them; a
					// Values element that came before ObjectKey would be stored under a null key.
					String dim_name = null;
					String dim_key = null;
					
					eventType = xpp.next();
					while(true) {
						if((eventType == XmlPullParser.END_TAG) && (xpp.getName().trim().equalsIgnoreCase("Dimension"))) {
							break;
						}
						if(eventType == XmlPullParser.START_TAG) {
							if(xpp.getName().trim().equalsIgnoreCase("Name")) {
								dim_name = xpp.nextText();
								metadata.getDimension_names().add(dim_name);
							} else if(xpp.getName().trim().equalsIgnoreCase("ObjectKey")) {
								dim_key = xpp.nextText();
								metadata.getDimension_keys().add(dim_key);
							} else if(xpp.getName().trim().equalsIgnoreCase("Type")) {
								// The Type text is an enum ordinal; getDataTypeFromOrdinal maps
								// unknown numbers to STRING.
								metadata.getDimension_types().add(getDataTypeFromOrdinal(Integer.parseInt(xpp.nextText())));
							} else if(xpp.getName().trim().equalsIgnoreCase("Values")) {
								// LinkedHashSet keeps document order and drops duplicates, so
								// values a, b, a become [a, b].
								Set<String> curr_values = new LinkedHashSet<String>();
								
								eventType = xpp.next();
								while(true) {
									if((eventType == XmlPullParser.END_TAG) && (xpp.getName().trim().equalsIgnoreCase("Values"))) {
										break;
									}
									if((eventType == XmlPullParser.START_TAG) && (xpp.getName().trim().equalsIgnoreCase("Value"))) {
										curr_values.add(xpp.nextText());
									}
									eventType = xpp.next();
								}
								
								// Values are keyed by object key rather than name; a repeated key
								// replaces the earlier set.
								metadata.getDimension_values().put(dim_key, curr_values);
							} else if(xpp.getName().trim().equalsIgnoreCase("TimeConfig")) {
								eventType = xpp.next();
								while(true) {
									if((eventType == XmlPullParser.END_TAG) && (xpp.getName().trim().equalsIgnoreCase("TimeConfig"))) {
										break;
									}
									if(eventType == XmlPullParser.START_TAG) {
										if(xpp.getName().trim().equalsIgnoreCase("TimeDimName")) {
											// Time settings are keyed by dimension name, matching
											// the lookup in writeInfoBlockMetadata.
											metadata.getDimension_time_name().put(dim_name, xpp.nextText());
										} else if(xpp.getName().trim().equalsIgnoreCase("TimeDimFreq")) {
											metadata.getDimension_time_freq().put(dim_name, Integer.parseInt(xpp.nextText()));
										}
									}
									eventType = xpp.next();
								}
							}
						}
						
						eventType = xpp.next();
					}
				} else if(xpp.getName().trim().equalsIgnoreCase("Measure")) {
					// Parsed like Dimension but with no TimeConfig branch; value sets are keyed by
					// msr_key.
					String msr_name = null;
					String msr_key = null;
					
					eventType = xpp.next();
					while(true) {
						if((eventType == XmlPullParser.END_TAG) && (xpp.getName().trim().equalsIgnoreCase("Measure"))) {
							break;
						}
						if(eventType == XmlPullParser.START_TAG) {
							if(xpp.getName().trim().equalsIgnoreCase("Name")) {
								msr_name = xpp.nextText();
								metadata.getMeasure_names().add(msr_name);
							} else if(xpp.getName().trim().equalsIgnoreCase("ObjectKey")) {
								msr_key = xpp.nextText();
								metadata.getMeasure_keys().add(msr_key);
							} else if(xpp.getName().trim().equalsIgnoreCase("Type")) {
								metadata.getMeasure_types().add(getDataTypeFromOrdinal(Integer.parseInt(xpp.nextText())));
							} else if(xpp.getName().trim().equalsIgnoreCase("Values")) {
								Set<String> curr_values = new LinkedHashSet<String>();
								
								eventType = xpp.next();
								while(true) {
									if((eventType == XmlPullParser.END_TAG) && (xpp.getName().trim().equalsIgnoreCase("Values"))) {
										break;
									}
									if((eventType == XmlPullParser.START_TAG) && (xpp.getName().trim().equalsIgnoreCase("Value"))) {
										curr_values.add(xpp.nextText());
									}
									eventType = xpp.next();
								}
								
								metadata.getMeasure_values().put(msr_key, curr_values);
							}
						}
						eventType = xpp.next();
					}
				}
			}
			eventType = xpp.next();
		}
		
		return metadata;
	}
	
	/**
	 * Maps a numeric type code back to DataType by comparing it with the ordinals of DOUBLE, INT
	 * and LONG; any other number, such as -1, becomes STRING.
	 */
	public static DataType getDataTypeFromOrdinal(int ordinal) {
		if(ordinal == DataType.DOUBLE.ordinal())
			return DataType.DOUBLE;
		else if(ordinal == DataType.INT.ordinal())
			return DataType.INT;
		else if(ordinal == DataType.LONG.ordinal())
			return DataType.LONG;
		else
			return DataType.STRING; //by-default
	}
	
	@Override
	public void toXML(XmlSerializer serializer) throws Exception {
		toXMLStart(serializer);
		// Still on the cmd element, because param has not yet been opened.
		serializer.attribute("", "name", "com.sap.businessobjects.platform.search.framework.common.InfoBlocksRetreiveServerRequest");
		
		// Add the param tag
		serializer.startTag("", "param");
		serializer.attribute("", "searchagent", searchAgent);
		
		// Add datarowsize tag
		serializer.startTag("", "datarowsize");
		serializer.attribute("", "value", Integer.toString(dataRowSize));
		serializer.endTag("", "datarowsize");
		
		// Add Block tag 
		serializer.startTag(null, "Block");
		// All Block attributes must be added before writeInfoBlockMetadata starts child elements,
		// since a serializer attribute applies only to the most recently started tag.
		serializer.attribute(null, "id", infoblock.getBlockId());
		// A fixed literal sent with every block; parseInfoBlocks never reads it back.
		serializer.attribute(null, "operationid", "889817a1-decf-4af6-a7d2-94156426aa90");
		serializer.attribute(null, "name", infoblock.getBlockName());
		serializer.attribute(null, "type", infoblock.getBlockType());
		serializer.attribute(null, "componentid", infoblock.getComponentId());
		serializer.attribute(null, "status", infoblock.getBlockStatus());
		serializer.attribute(null, "score", infoblock.getBlockScore());
		serializer.attribute(null, "summary", infoblock.getBlockSummary());
		
		writeInfoBlockMetadata(infoblock.getMetadata(), serializer);
		
		// Add Data tag 
		serializer.startTag(null, "Data");
		serializer.endTag(null, "Data");
	
		// Add the Block end-tag.
		serializer.endTag(null, "Block");
		
	
		toXMLEnd(serializer);
	}
	
	/**
	 * Writes the scalar elements first, then Objects holding Dimensions and Measures;
	 * parseInfoBlockMetadata matches these names anywhere inside Metadata, but it needs Name and
	 * ObjectKey before Values within each object.
	 */
	public void writeInfoBlockMetadata(InfoBlockMetadata metadata, XmlSerializer xs) throws Exception {
		xs.startTag(null, "Metadata");
		
		xs.startTag(null, "AnalyzerClass");
		xs.text(metadata.getAnalyzerClassName());
		xs.endTag(null, "AnalyzerClass");
		
		xs.startTag(null, "Score");
		xs.text(metadata.getScore());
		xs.endTag(null, "Score");
		
		xs.startTag(null, "DataSource");
		xs.text(metadata.getDataSourceCuid());
		xs.endTag(null, "DataSource");
		
		xs.startTag(null, "DataSourceName");
		xs.text(metadata.getDataSourceName());
		xs.endTag(null, "DataSourceName");
		
		xs.startTag(null, "DataSourceURI");
		xs.text(metadata.getDataSourceUri());
		xs.endTag(null, "DataSourceURI");
		
		xs.startTag(null, "Summary");
		xs.text(metadata.getSummary());
		xs.endTag(null, "Summary");
		
		xs.startTag(null, "Sql");
		xs.text(metadata.getSql());
		xs.endTag(null, "Sql");
		
		xs.startTag(null, "SqlOperator");
		xs.text(metadata.getSqloperator());
		xs.endTag(null, "SqlOperator");
		
		// Write all objects
		xs.startTag(null, "Objects");
		
		// write all dimensions
		xs.startTag(null, "Dimensions");
		// Walks the names by index and reads keys and types at the same index, so the three
		// dimension lists must be equally long; a shorter key or type list throws
		// IndexOutOfBoundsException.
		for(int i=0; i<metadata.getDimension_names().size(); i++) {
			String dim_name = metadata.getDimension_names().get(i);
			xs.startTag(null, "Dimension");
			
			xs.startTag(null, "Name");
			xs.text(dim_name);
			xs.endTag(null, "Name");
			
			xs.startTag(null, "ObjectKey");
			xs.text(metadata.getDimension_keys().get(i));
			xs.endTag(null, "ObjectKey");
			
			xs.startTag(null, "Type");
			xs.text(String.valueOf(metadata.getDimension_types().get(i).ordinal()));
			xs.endTag(null, "Type");
			
			Set<String> dim_values = metadata.getDimension_values().get(metadata.getDimension_keys().get(i));
			// Values is omitted when the set is missing or empty, and parsing then adds no entry
			// for that key.
			if(dim_values != null && dim_values.size() > 0) {
				xs.startTag(null, "Values");
				for(String value: dim_values) {
					xs.startTag(null, "Value");
					xs.text(value);
					xs.endTag(null, "Value");
				}
				xs.endTag(null, "Values");
			}
			
			String dim_time_name = metadata.getDimension_time_name().get(dim_name);
			// TimeConfig is written only when this dimension name has a time name; String.valueOf
			// turns a missing frequency into the text "null".
			if(dim_time_name != null) {
				xs.startTag(null, "TimeConfig");
				
				xs.startTag(null, "TimeDimName");
				xs.text(dim_time_name);
				xs.endTag(null, "TimeDimName");
				
				xs.startTag(null, "TimeDimFreq");
				xs.text(String.valueOf(metadata.getDimension_time_freq().get(dim_name)));
				xs.endTag(null, "TimeDimFreq");
				
				xs.endTag(null, "TimeConfig");
			}
			
			xs.endTag(null, "Dimension");
		}
		xs.endTag(null, "Dimensions");
		
		// write all measures
		xs.startTag(null, "Measures");
		// The same parallel-list rule holds for measure names, keys and types; measures carry no
		// time settings.
		for(int i=0; i<metadata.getMeasure_names().size(); i++) {
			String msr_name = metadata.getMeasure_names().get(i);
			xs.startTag(null, "Measure");
			
			xs.startTag(null, "Name");
			xs.text(msr_name);
			xs.endTag(null, "Name");
			
			xs.startTag(null, "ObjectKey");
			xs.text(metadata.getMeasure_keys().get(i));
			xs.endTag(null, "ObjectKey");
			
			xs.startTag(null, "Type");
			xs.text(String.valueOf(metadata.getMeasure_types().get(i).ordinal()));
			xs.endTag(null, "Type");
			
			Set<String> msr_values = metadata.getMeasure_values().get(metadata.getMeasure_keys().get(i));
			if(msr_values != null && msr_values.size() > 0) {
				xs.startTag(null, "Values");
				for(String value: msr_values) {
					xs.startTag(null, "Value");
					xs.text(value);
					xs.endTag(null, "Value");
				}
				xs.endTag(null, "Values");
			}
			
			xs.endTag(null, "Measure");
		}
		xs.endTag(null, "Measures");
		
		xs.endTag(null, "Objects");
		xs.endTag(null, "Metadata");
	}
	
	/**
	 * Also supplies the ltoken attribute; call it before the first getClientSession, since the
	 * session is opened from this token only once.
	 */
	@Override
	public void setLogonToken(String ltoken) {
		this.ltoken = ltoken;
	}
	
	@Override
	public void validateRequest() {
	}

	/**
	 * Set by setClientLocale or fromXMLStart, or filled lazily in toXMLStart.
	 */
	private Locale clientLocale = null;
	@Override
	@Deprecated
	public void setClientLocale(Locale loc) {
		clientLocale = loc;
	}
	@Override
	@Deprecated
	public Locale getClientLocale() {
		return clientLocale;
	}

	@Override
	public String getSearchAgent() {
		return searchAgent;
	}
}// End of class definition
