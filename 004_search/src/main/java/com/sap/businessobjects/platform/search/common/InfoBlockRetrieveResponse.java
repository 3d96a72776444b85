/*
 * Serializes one InfoBlock search result to XML and reads it back with an XmlPull parser. On the
 * write side, toXML wraps writeInfoBlock in response and result elements, and writeInfoBlock emits
 * the block attributes, then writeInfoBlockMetadata for the dimension and measure descriptions,
 * then writeInfoBlockData for a Table of column headers, rows and per-column sizes. On the read
 * side, fromXML skips to the result element, and parseInfoBlock rebuilds the block by calling
 * parseInfoBlockMetadata and then parseInfoBlockData on the same parser. Each of these consumes
 * events up to a closing tag and leaves the parser where the next one expects to start. Data types
 * are written as enum ordinals in the block metadata and as enum names in the table columns.
 */
package com.sap.businessobjects.platform.search.common;

import com.crystaldecisions.sdk.occa.pluginmgr.IPluginMgr;
import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;
import com.sap.businessobjects.platform.search.common.DataSearchProtocolConstants.DataType;
import com.sap.businessobjects.platform.search.datasearch.ColumnMetadata;
import com.sap.businessobjects.platform.search.datasearch.IRowSet;
import com.sap.businessobjects.platform.search.datasearch.Row;
import com.sap.businessobjects.platform.search.datasearch.RowSet;
import com.sap.businessobjects.platform.search.datasearch.RowSetMetadata;
import com.sap.businessobjects.platform.search.datasearch.common.InfoBlock;
import com.sap.businessobjects.platform.search.datasearch.common.InfoBlockMetadata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * The block field is what toXML and writeInfoBlock serialize and what parseInfoBlock replaces with
 * a freshly parsed InfoBlock.
 */
public class InfoBlockRetrieveResponse extends DataSearchResult {
    
    protected ISecuritySession session;
    protected IPluginMgr pluginMgr;
    private String searchLocale = null;
    
    public static final String NAMESPACE = "";
    
    public static String RESPONSE = "response";
    public static String RESULT = "result";     
    
    public static String RESPONSE_CLASS = "name";
    
    public static final int DEFAULT_MAX_VALUES = 5;
    /**
     * Caps how many values getAllowedValues keeps per non-time dimension; with the default, a
     * dimension holding seven values keeps the first five that its set iterator yields.
     */
    protected int maxValuesPerDimension = DEFAULT_MAX_VALUES;
    
	private InfoBlock block;
	
	public InfoBlock getBlock() {
		return block;
	}

	public void setBlock(InfoBlock block) {
		this.block = block;
	}

	public String getSearchLocale() {
		return searchLocale;
	}

	public void setSession(ISecuritySession session) {
		this.session = session;
	}

	public void setPluginMgr(IPluginMgr pluginMgr) {
		this.pluginMgr = pluginMgr;
	}

	/**
	 * Opens response and its nested result element, and toXMLEnd must close them in reverse order.
	 * The name attribute records getClass().getName() of the runtime object, so a subclass writes
	 * its own class name.
	 */
	protected void toXMLStart(XmlSerializer serializer) throws Exception {
		serializer.startTag(NAMESPACE, RESPONSE);
		serializer.attribute(NAMESPACE, RESPONSE_CLASS, getClass().getName());
		serializer.startTag(NAMESPACE, RESULT);
		
	}
	
	protected void toXMLEnd(XmlSerializer serializer) throws Exception {
		serializer.endTag(NAMESPACE, RESULT);
		serializer.endTag(NAMESPACE, RESPONSE);
	}
	
	protected void fromXMLStart(XmlPullParser parser) throws Exception {
        int event = parser.getEventType();  
        while (! (event == XmlPullParser.START_TAG && RESULT.equals(parser.getName()))) {
            event = parser.next(); 
        }
	}

	/**
	 * Does nothing, so any events after the closing Block tag are left unread on the parser.
	 */
	protected void fromXMLEnd(XmlPullParser parser) throws Exception {
	}
	
	public void toXML(XmlSerializer serializer) throws Exception {
       
		toXMLStart(serializer);
		writeInfoBlock(serializer);
		toXMLEnd(serializer);
    }
	
	/**
	 * Like toXML, but does not wrap the resulting XML and therefore does
	 * not require a start document   
	 * 
	 * @param  serializer format for the new XML
	 * @throws Exception  exception with cause or reason 
	 */
	public void writeInfoBlock(XmlSerializer serializer) throws Exception {
		
		//Block
		serializer.startTag(null, "Block");
		// Every attribute value comes from the block field, which must be set before this call.
		// parseInfoBlock reads these attribute names back, except operationid, which it does not
		// read.
		serializer.attribute(null, "id", block.getBlockId());
		serializer.attribute(null, "operationid", "889817a1-decf-4af6-a7d2-94156426aa90");
		serializer.attribute(null, "name", block.getBlockName());
		serializer.attribute(null, "type", block.getBlockType());
		serializer.attribute(null, "componentid", block.getComponentId());
		serializer.attribute(null, "status", block.getBlockStatus());
		serializer.attribute(null, "score", block.getBlockScore());
		serializer.attribute(null, "summary", block.getBlockSummary());
		
		//Metadata		
		writeInfoBlockMetadata(block.getMetadata(), serializer);
		
		//Data
		serializer.startTag(null, "Data");
		//write data
		if (block.getRowset() != null)
		    writeInfoBlockData(block.getRowset(), serializer, block.getMetadata());
		// parseInfoBlockData later scans forward for the Metadata and Data start tags of a Table,
		// so reading this back depends on a rowset having been written inside this element.
		serializer.endTag(null, "Data");
		
		serializer.endTag(null, "Block");
	}
	
	/**
	 * Returns a map between dimension keys and allowed values for the dimensions 
	 */
	protected Map<String, Set<String>> getAllowedValues(InfoBlockMetadata metadata) {
		// Walks the dimension keys in order and skips any key that has an entry in the time-name
		// map. For each remaining key it copies at most maxValuesPerDimension values from that
		// key's set, in iteration order, and a key with no set still maps to an empty set. For
		// example, values [A, B, C, D, E, F] with the default limit give {A, B, C, D, E}. The copy
		// is a HashSet, so that order is not kept.
		Map<String, Set<String>> allowed_values_map = new HashMap<String, Set<String>>();
		for (String dim_key : metadata.getDimension_keys()) {
			if (metadata.getDimension_time_name().get(dim_key) == null) {					
				Set<String> matched_values = metadata.getDimension_values().get(dim_key);
				Set<String> values = new HashSet<String>();
				if (matched_values != null) {
					Iterator<String> val_itr = matched_values.iterator();
					int i=0;			
					while (i < maxValuesPerDimension && val_itr.hasNext()) {
						values.add(val_itr.next());
						i++;
					}
				}
				allowed_values_map.put(dim_key, values);
			}
		}
		return allowed_values_map;
	}
	
	/**
     * @param rowset IRowSet from result set
     * @param xs XMLSerializer
     * 
     */
	 public void writeInfoBlockData(IRowSet rowset, XmlSerializer xs, InfoBlockMetadata metadata ) throws Exception {
	    
	    //get the allowed values
	    getAllowedValues(metadata);
	    
		//prepare the metadata for the query rowset
	    ArrayList<ColumnMetadata> columns = new ArrayList<ColumnMetadata>();
	    // When this is positive, the first num_time_dims dimension columns are merged into one
	    // below, so the table gets fewer dimension Column elements than there are dimension names.
	    int num_time_dims = metadata.getDimension_time_name() != null ?
                metadata.getDimension_time_name().size() : 0;
		
		xs.startTag(null, "Table");
		xs.attribute(null, "type", DataSearchProtocolConstants.TableType.DATA.name());

		xs.startTag(null, "Metadata");
		//get the dimensions list
		for (int i=0; i < metadata.getDimension_names().size(); i++) {
			
			ColumnMetadata col = new ColumnMetadata();
		 
			String next_dim_name = metadata.getDimension_names().get(i);
			String next_type_name = metadata.getDimension_types().get(i).name();
		    
		    // Once any time dimension exists, every dimension column is typed STRING in the XML.
		    // For the time group, the inner loop advances i past the remaining time dimensions and
		    // appends their names with "-", and --i leaves i on the last merged index so the for
		    // loop's i++ moves to the next dimension. With Year and Quarter as the two time
		    // dimensions, i goes from 0 to 1, the name becomes Year-Quarter, and the next pass
		    // starts at 2. For later dimensions ++i is already past the group, and --i undoes it.
		    if (num_time_dims > 0) {
		        next_type_name = DataSearchProtocolConstants.DataType.STRING.name();
                while (++i < num_time_dims) {
                    next_dim_name += "-" + metadata.getDimension_names().get(i);
                }
                --i;
		    } 
		    xs.startTag(null, "Column");
			xs.attribute(null, "name", next_dim_name);
			col.setName(next_dim_name);
			xs.attribute(null, "type", next_type_name);
			// For a merged group, i here is the index of its last dimension, so both the index
			// attribute and the ColumnMetadata type come from that dimension.
			col.setType(metadata.getDimension_types().get(i));
			xs.attribute(null, "xaxis", "true");
			col.setXAxis(true);
			xs.attribute(null, "index", String.valueOf(i));
			col.setIndex(i);
			xs.endTag(null, "Column");
			
			columns.add(col);
		}
		
		// Measure columns are numbered after all dimension names in the XML, so with three
		// dimensions the first measure gets index 3. The ColumnMetadata index keeps only the
		// position within the measures.
		int columnindex = metadata.getDimension_names().size();
		for (int i=0; i < metadata.getMeasure_names().size(); i++) {
			
			ColumnMetadata col = new ColumnMetadata();		 
			xs.startTag(null, "Column");		
			// A measure whose name matches a dimension name gets a distinct column name here. The
			// Measures section written by writeInfoBlockMetadata keeps the plain name.
			xs.attribute(null, "name", customizeMeasurename(metadata, metadata.getMeasure_names().get(i)));
			col.setName(customizeMeasurename(metadata, metadata.getMeasure_names().get(i)));
			xs.attribute(null, "type", metadata.getMeasure_types().get(i).name());
			col.setType(metadata.getMeasure_types().get(i));					
			col.setIndex(i);
			col.setXAxis(false);
			xs.attribute(null, "index", String.valueOf(columnindex + i));		
			xs.endTag(null, "Column");
			columns.add(col);
		}

		xs.endTag(null, "Metadata");
		
		xs.startTag(null, "Data");	
		
		//generate the table data rows
		int column_count = metadata.getDimension_names().size() + metadata.getMeasure_names().size();
		
		//use the metadata object to set the metadata in the rowset
		RowSetMetadata rowMetadata = new RowSetMetadata();
		// The rowset is given the merged column list before iteration, so its metadata describes
		// the table as written rather than the raw cell layout.
		rowMetadata.setColumnsMetadata(columns);
		rowset.setRowSetMetadata(rowMetadata);
				
		int rowCount = 0;
		 
		//start writing out the data rows
		while (rowset.hasNext()) {		 
		   // Rows are streamed once from the rowset, so rowCount ends as the total number of rows
		   // written.
		   Row next_row = rowset.nextRow();
		   rowCount++;
		   xs.startTag(null, "Row");
		   
		   // i indexes raw cells, and the time-group merge below advances it the same way the
		   // column loop did.
		   for (int i=0; i< column_count; i++) {	
			   xs.startTag(null, "Cell");
			   String next_value = next_row.getCellValue(i);					  
			   // This mirrors the merged time column in the metadata. The cells of the leading time
			   // group are joined with "-" into one, so each Row has as many Cell elements as there
			   // are Column elements. For example, cells [2020, Q1, EMEA, 5.0] with two time
			   // dimensions give "2020-Q1", "EMEA", "5.0".
			   if (num_time_dims > 0) {
	                while (++i < num_time_dims) {
	                    next_value += "-" + next_row.getCellValue(i);
	                }
	                --i;
			   }
		       xs.text(next_value);
		       xs.endTag(null, "Cell");
		   }
		   
		   xs.endTag(null, "Row");
		}
		xs.endTag(null, "Data");			
		
		xs.startTag(null, "UniqueMetadata");	  
		  
		//for each column write the row count as its size
		for (int i=0; i< column_count; i++) {
			xs.startTag(null, "Column");
			xs.attribute(null, "index", String.valueOf(i));			
			xs.attribute(null, "size", Integer.toString(rowCount));
			xs.endTag(null, "Column");
		}
		xs.endTag(null, "UniqueMetadata");
		xs.endTag(null, "Table");
	 }
	 
	 /**
	  * Compares the measure name against each dimension name, ignoring case, and appends "
	  * (Numeric)" on the first match. For a dimension Revenue and a measure REVENUE the result is
	  * "REVENUE (Numeric)". With no match the name is returned unchanged.
	  */
	 private String customizeMeasurename(InfoBlockMetadata metadata, String measureName ){
		 for (int i=0; i < metadata.getDimension_names().size(); i++) {
			 String next_dim_name = metadata.getDimension_names().get(i);	
			 //check the same name in the dimension
			 if(next_dim_name.equalsIgnoreCase(measureName)){
				 return measureName + " (Numeric)";
			 }
		 }
		 return measureName;
	 }
	 
	 
	/**
	 * Converts an InfoBlockMetadata object to XML 
	 * 
	 * @param  metadata  InfoBlockMetadata to write
	 * @param  xs   XMLSerializer to write XML
	 * @throws Exception   exception with cause or reason
	 */   
   
	public void writeInfoBlockMetadata(InfoBlockMetadata metadata, XmlSerializer xs) throws Exception {
		// Writes the scalar fields in a fixed order, then Objects with Dimensions and Measures.
		// The key and type lists are read by the same index as the name list, so they must hold at
		// least as many entries. Types are written as ordinals, which getDataTypeFromOrdinal maps
		// back on read.
		xs.startTag(null, "Metadata");
		
		//set the analyzer
		xs.startTag(null, "AnalyzerClass");
		xs.text(metadata.getAnalyzerClassName());
		xs.endTag(null, "AnalyzerClass");
		
		//set the block score
		xs.startTag(null, "Score");
		xs.text(metadata.getScore());
		xs.endTag(null, "Score");
		
		//set the datasource CUID
		xs.startTag(null, "DataSource");
		xs.text(metadata.getDataSourceCuid());
		xs.endTag(null, "DataSource");
		
		//set the datasource name
		xs.startTag(null, "DataSourceName");
		xs.text(metadata.getDataSourceName());
		xs.endTag(null, "DataSourceName");
		
		//set the datasource URI
		xs.startTag(null, "DataSourceURI");
		xs.text(metadata.getDataSourceUri());
		xs.endTag(null, "DataSourceURI");
		
		//set the block summary
		xs.startTag(null, "Summary");
		xs.text(metadata.getSummary());	
		xs.endTag(null, "Summary");
		
		//set the sql
		xs.startTag(null, "Sql");
		xs.text(metadata.getSql());
		xs.endTag(null, "Sql");
		
		//set the sql operator
		xs.startTag(null, "SqlOperator");
		xs.text(metadata.getSqloperator());
		xs.endTag(null, "SqlOperator");
		
		xs.startTag(null, "Objects");
		
		//write out the dimension metadata
		xs.startTag(null, "Dimensions");
		
		for (int i=0; i < metadata.getDimension_names().size(); i++) {
		 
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
		   
		
			//get the valid dim values
			//values
			Set<String> dim_values = metadata.getDimension_values().get(metadata.getDimension_keys().get(i));
			// Values are looked up by dimension key and written only for a non-empty set, so on
			// read a dimension without Values gets no entry in the value map.
			if (dim_values != null && dim_values.size() > 0) {
				xs.startTag(null, "Values");
			
				for (String value : dim_values) {
					xs.startTag(null, "Value");				
					xs.text(value);
					xs.endTag(null, "Value");
				}	     
				xs.endTag(null, "Values");
			}		
			//time dim config
			String dim_time_name = metadata.getDimension_time_name().get(dim_name);
			if (dim_time_name != null) {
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
	
		//write out the measure metadata
		xs.startTag(null, "Measures");
	
		for (int i=0; i < metadata.getMeasure_names().size(); i++) {
		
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
   
    	//get the valid msr values		
    	Set<String> msr_values = metadata.getMeasure_values().get(metadata.getMeasure_keys().get(i));
    	// Measure values are keyed by measure key, and an absent or empty set writes no Values
    	// element.
    	if (msr_values != null && msr_values.size() > 0) {
    		xs.startTag(null, "Values");
    	
    		for (String value : msr_values) {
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
	 * The parser must be at or before the result element. fromXMLStart moves to it, and
	 * parseInfoBlock then replaces the block field.
	 */
	public void fromXML(XmlPullParser parser) throws Exception {
		
		fromXMLStart(parser);	    	
		parseInfoBlock(parser);
		fromXMLEnd(parser);
	}
		

	/**
	 * Scans events until the closing Block tag or the end of the document. On the Block start tag
	 * it copies the attributes, then hands the parser to parseInfoBlockMetadata, which stops on
	 * the first closing Metadata tag, and then to parseInfoBlockData, which continues to the
	 * table's Metadata and Data. Afterwards the outer loop resumes, and the later closing Block
	 * tag ends the scan. Without a Block element the result is an empty InfoBlock.
	 */
	public void parseInfoBlock(XmlPullParser xpp) throws Exception {
		
		block = new InfoBlock();
	   	
	   	int eventType = xpp.getEventType();
	   
	   	while (eventType != XmlPullParser.END_DOCUMENT) { 
	   		if (eventType == XmlPullParser.END_TAG) {
	   			String tagName = xpp.getName();
	   			if (tagName.trim().equalsIgnoreCase("Block"))
	   				break;
	   		} else if(eventType == XmlPullParser.START_TAG) {
	   			String tagName = xpp.getName();	   			
	   			if (tagName.trim().equalsIgnoreCase("Block")) {
			 	 	block.setBlockId(xpp.getAttributeValue(null, "id"));
					block.setBlockName(xpp.getAttributeValue(null, "name"));
				 	block.setBlockType(xpp.getAttributeValue(null, "type"));
				 	block.setComponentId(xpp.getAttributeValue(null, "componentid"));
				 	block.setBlockStatus(xpp.getAttributeValue(null, "status"));
				 	block.setBlockScore(xpp.getAttributeValue(null, "score"));				
					block.setBlockSummary(xpp.getAttributeValue(null, "summary"));
			 
		   			//Metadata is next sub-element
		   			eventType = xpp.next();
					// One event past the Block start tag is consumed here, and
					// parseInfoBlockMetadata scans forward on its own from there.
					block.setMetadata(parseInfoBlockMetadata(xpp));
					//RowSet follows the metadata
					block.setRowset(parseInfoBlockData(xpp));				
	   			} 
	   		}   		
	   		eventType = xpp.next();	   		
	   	}
	}

    
	
	public InfoBlockMetadata parseInfoBlockMetadata(XmlPullParser xpp) throws Exception {
		// Reads until the first closing Metadata tag, so it must start inside the block-level
		// Metadata and not the table's. Tags are matched ignoring case and surrounding spaces, and
		// nextText leaves the parser on each element's end tag. Dimension and Measure elements are
		// consumed by nested loops, so their Name, ObjectKey and Type children are not taken as
		// other fields.
		InfoBlockMetadata metadata = new InfoBlockMetadata();
		
		int eventType = xpp.getEventType();
	   
		while (eventType != XmlPullParser.END_DOCUMENT) {
	   
			if (eventType == XmlPullParser.END_TAG) {
				String tagName = xpp.getName();
				if (tagName.trim().equalsIgnoreCase("Metadata"))
					break;  
			} else if (eventType == XmlPullParser.START_TAG) {
		   		String tagName = xpp.getName();
	   			if (tagName.trim().equalsIgnoreCase("AnalyzerClass")) {
	   				metadata.setAnalyzerClassName(xpp.nextText());
		   		} else if (tagName.trim().equalsIgnoreCase("Score")) {
		   			metadata.setScore(xpp.nextText());
		   		} else if (tagName.trim().equalsIgnoreCase("Summary")) {
		   			metadata.setSummary(xpp.nextText());
		   		} else if (tagName.trim().equalsIgnoreCase("DataSource")) {
		   			metadata.setDataSourceCuid(xpp.nextText());
		   		} else if (tagName.trim().equalsIgnoreCase("DataSourceName")) {
		   			metadata.setDataSourceName(xpp.nextText());
		   		} else if (tagName.trim().equalsIgnoreCase("DataSourceURI")) {
		   			metadata.setDataSourceUri(xpp.nextText());		   		
		   		} else if (tagName.trim().equalsIgnoreCase("Sql")) {
		   			metadata.setSql(xpp.nextText());		   		
		   		} else if (tagName.trim().equalsIgnoreCase("SqlOperator")) {
		   			metadata.setSqloperator(xpp.nextText());
		   		} else if (tagName.trim().equalsIgnoreCase("Dimension")) {
			   		// Name, key and type are appended to parallel lists in arrival order, so a
			   		// Dimension missing one of them shifts the pairing for later dimensions.
			   		// Values are stored under the latest ObjectKey and time settings under the
			   		// latest Name, which relies on these coming first, as writeInfoBlockMetadata
			   		// writes them.
			   		String dim_name = null, dim_key = null;
			   		String curr_tagName = "";
			   		eventType = xpp.next();
			   
			   		while (!(eventType == XmlPullParser.END_TAG &&
				 			xpp.getName().trim().equalsIgnoreCase("Dimension"))) {
				   
			   			if (eventType == XmlPullParser.START_TAG) {
			   				curr_tagName = xpp.getName();
			   				if (curr_tagName.trim().equalsIgnoreCase("Name")) {
			   					dim_name = xpp.nextText();
			   					metadata.getDimension_names().add(dim_name);
				   
				   			} else if (curr_tagName.trim().equalsIgnoreCase("ObjectKey")) {
				   				dim_key = xpp.nextText();
				   				metadata.getDimension_keys().add(dim_key);
				   			} else if (curr_tagName.trim().equalsIgnoreCase("Type")) {
				   				// The Type text must be an integer, or Integer.parseInt throws
				   				// NumberFormatException. Unknown ordinals fall back to STRING.
				   				metadata.getDimension_types().add(getDataTypeFromOrdinal(Integer.parseInt(xpp.nextText())));
				   			} else if (curr_tagName.trim().equalsIgnoreCase("Values")) {
				   				// LinkedHashSet keeps document order and drops repeated values, so
				   				// getAllowedValues later takes the first values as written.
				   				Set<String> curr_values = new LinkedHashSet<String>();
				   				eventType = xpp.next();
				   				
				   				while (!(eventType == XmlPullParser.END_TAG &&
				   						xpp.getName().trim().equalsIgnoreCase("Values"))) {
				   					
				   					if (eventType == XmlPullParser.START_TAG &&
				   							xpp.getName().trim().equalsIgnoreCase("Value")) {
				   						String dim_value = xpp.nextText();
				   						curr_values.add(dim_value);
				   					}
				   					eventType = xpp.next();
				   				}
				   				metadata.getDimension_values().put(dim_key, curr_values);
				   			} else if (curr_tagName.trim().equalsIgnoreCase("TimeConfig")) {
				   				eventType = xpp.next();
				   				
				   				while (!(eventType == XmlPullParser.END_TAG &&
				   						xpp.getName().trim().equalsIgnoreCase("TimeConfig"))) {
				   					if (eventType == XmlPullParser.START_TAG) {
				   						curr_tagName = xpp.getName();				   						
				   						if (curr_tagName.trim().equalsIgnoreCase("TimeDimName")) {
				   							// TimeDimName and TimeDimFreq are both stored under
				   							// this dimension's name. A non-numeric frequency makes
				   							// Integer.parseInt throw, and the exception reaches
				   							// the caller.
				   							metadata.getDimension_time_name().put(dim_name, xpp.nextText());
				   						} else if (curr_tagName.trim().equalsIgnoreCase("TimeDimFreq")) {
				   							metadata.getDimension_time_freq().put(dim_name, Integer.parseInt(xpp.nextText())) ;
				   						}				   						
				   					}
				   					eventType = xpp.next();				   					
				   				}				   			}
			   			}
			   			eventType = xpp.next();
			   		}
		   		} else if (tagName.trim().equalsIgnoreCase("Measure")) {
		   			// Mirrors the dimension branch: values are stored under the latest measure
		   			// key, and measures carry no time settings.
		   			String msr_name = null, msr_key = null;
		   			eventType = xpp.next();
		   			String curr_tagName = "";		   			
		   			while (!(eventType == XmlPullParser.END_TAG &&
		   					xpp.getName().trim().equalsIgnoreCase("Measure"))) {
		   				
		   				if (eventType == XmlPullParser.START_TAG) {
		   					curr_tagName = xpp.getName();		   					
		   					if (curr_tagName.trim().equalsIgnoreCase("Name")) {
		   						msr_name = xpp.nextText();
		   						metadata.getMeasure_names().add(msr_name);
		   					} else if (curr_tagName.trim().equalsIgnoreCase("ObjectKey")) {
		   						msr_key = xpp.nextText();
		   						metadata.getMeasure_keys().add(msr_key);
		   					} else if (curr_tagName.trim().equalsIgnoreCase("Type")) {
		   						metadata.getMeasure_types().add(getDataTypeFromOrdinal(Integer.parseInt(xpp.nextText())));
		   					} else if (curr_tagName.trim().equalsIgnoreCase("Values")) {
		   						
		   						Set<String> curr_values = new LinkedHashSet<String>();
		   						eventType = xpp.next();		   						
		   						while (!(eventType == XmlPullParser.END_TAG &&
		   								xpp.getName().trim().equalsIgnoreCase("Values"))) {
		   							
		   							if (eventType == XmlPullParser.START_TAG &&
		   									xpp.getName().trim().equalsIgnoreCase("Value")) {
		   								String msr_value = xpp.nextText();
		   								curr_values.add(msr_value);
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
     * Maps the type attribute written by writeInfoBlockData back to an enum, comparing names
     * ignoring case. Anything other than DOUBLE, INT or LONG becomes STRING, and a missing
     * attribute makes type null, so the first comparison throws NullPointerException.
     */
    private DataSearchProtocolConstants.DataType getDataType(String type) {
        if (type.equalsIgnoreCase(DataSearchProtocolConstants.DataType.DOUBLE.name()))
            return DataSearchProtocolConstants.DataType.DOUBLE;
        else if (type.equalsIgnoreCase(DataSearchProtocolConstants.DataType.INT.name()))
            return DataSearchProtocolConstants.DataType.INT;
        else if (type.equalsIgnoreCase(DataSearchProtocolConstants.DataType.LONG.name()))
            return DataSearchProtocolConstants.DataType.LONG;
        return DataSearchProtocolConstants.DataType.STRING;
    }
    
    
	/**
	 * Picks up where parseInfoBlockMetadata stopped. It skips to the next Metadata start tag,
	 * which is the table's, and reads each Column's attributes. It then skips to the next Data
	 * start tag, the Table's inner one, and collects Rows until that element closes, leaving the
	 * parser on its end tag. The columns describe the merged layout, while each Row keeps one cell
	 * per Cell element.
	 */
	public IRowSet parseInfoBlockData(XmlPullParser xpp) throws Exception{
	
    	//skip to the start tag for "Metadata"
    	int eventType = xpp.getEventType();
 
    	while (!(eventType == XmlPullParser.START_TAG &&
    			xpp.getName().equalsIgnoreCase("Metadata"))) {    	
    		eventType = xpp.next();
    	}
   
    	ArrayList<ColumnMetadata> columns = new ArrayList<ColumnMetadata>();
    	ColumnMetadata col;
	   
    	while(!(eventType == XmlPullParser.END_TAG && 
    			xpp.getName().equalsIgnoreCase("Metadata"))) {
    		if (eventType == XmlPullParser.END_TAG && 
	    			xpp.getName().equalsIgnoreCase("Metadata")) {
	    		break;
	    	} else if (eventType == XmlPullParser.START_TAG && 
	    			xpp.getName().equalsIgnoreCase("Column") ) {					 
				col = new ColumnMetadata();
			 	col.setName(xpp.getAttributeValue(null, "name"));
			 	// A missing index attribute makes Integer.parseInt throw, while a missing xaxis
			 	// parses as false.
			 	col.setIndex(Integer.parseInt(xpp.getAttributeValue(null, "index")));
			 	col.setType(getDataType(xpp.getAttributeValue(null, "type")));
			 	col.setXAxis(Boolean.parseBoolean(xpp.getAttributeValue(null, "xaxis")));
			 	columns.add(col);				 
			}
	    	
    		eventType = xpp.next();
    	}
    	 
    	while (!(eventType == XmlPullParser.START_TAG &&
    			xpp.getName().equalsIgnoreCase("Data"))) {    	
    		eventType = xpp.next();
    	}

    	ArrayList<Row> rows = new ArrayList<Row>();
	   
    	while(!(eventType == XmlPullParser.END_TAG && 
    		xpp.getName().equalsIgnoreCase("Data"))) {

    		if (eventType == XmlPullParser.END_TAG && 
	    			xpp.getName().equalsIgnoreCase("Data")) {
	    		break;
	    	} else if (eventType == XmlPullParser.START_TAG && 
	    			xpp.getName().equalsIgnoreCase("Row") ) {					 
	    		// The first inner loop moves from the Row start tag to its first Cell. The second
	    		// collects one cell per Cell element, in order, until the Row closes.
	    		Row r = new Row();
	    		
	    		//skip to the next first cell
	    		while (!(eventType == XmlPullParser.START_TAG && 
	    				xpp.getName().trim().equalsIgnoreCase("Cell"))) {
	    			eventType = xpp.next();
	    		}
	    		
	    		while (!(eventType == XmlPullParser.END_TAG &&
	    				xpp.getName().trim().equalsIgnoreCase("Row"))) {
	    			if (eventType == XmlPullParser.START_TAG && xpp.getName().equalsIgnoreCase("Cell")) {	
	    				// Only the single event after the Cell start tag is read as the cell
	    				// value.
	    				xpp.next();
	    				r.addCell(xpp.getText());
	    			}
	    			
	    			eventType = xpp.next();
	    		}
	    		
	    		rows.add(r);	    				
			}	    	
    		eventType = xpp.next();
    	}
    	
    	RowSetMetadata rowMetadata = new RowSetMetadata();
		rowMetadata.setColumnsMetadata(columns);

    	// The row set is built from the collected rows, and the column list is attached as its
    	// metadata before it is returned.
    	IRowSet rowset = new RowSet(rows);
    	rowset.setRowSetMetadata(rowMetadata);
    	return rowset;
	}
	
	
	/**
	 * converts data type int ordinal to data type enum
	 */
	public static DataType getDataTypeFromOrdinal(int ordinal) {		
		// Compares against the ordinals of DOUBLE, INT and LONG, and any other number maps to
		// STRING. The mapping only holds while the enum order matches the one used when writing.
		if (ordinal == DataType.DOUBLE.ordinal())
			return DataType.DOUBLE;
		else if (ordinal == DataType.INT.ordinal())
			return DataType.INT;
		else if (ordinal == DataType.LONG.ordinal())
			return DataType.LONG;
		else
			return DataType.STRING;
	}	

}
