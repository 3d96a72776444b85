/*
 * Gathers the literal XML element names, attribute names, namespace settings and small enums
 * shared by the data search readers and writers. Each value is the exact text written to or read
 * from the wire, so changing one changes the format for every class that uses it. Element and
 * attribute names sit in separate groups, and some attribute names share the same text, such as
 * "type" for blocks, tables and columns. These are told apart only by the element they appear on.
 */
package com.sap.businessobjects.platform.search.common;

/**
 * DataSearchProtocolConstants - Constants being used in Data Search  
 * 
 */
public class DataSearchProtocolConstants {
	/**
	 * The prefix and URI form one namespace declaration, and XML_ENCODING names the character
	 * encoding that goes with them.
	 */
	public static final String XML_NAMESPACE_NAME = "de";
	public static final String XML_NAMESPACE_URL = "http://decisionengine.example";
	public static final String XML_ENCODING = "UTF-8";

	/**
	 * Element names; DataSearchResult.writeInfoBlock uses BLOCK_TAG and DATA_TAG for each block it
	 * writes.
	 */
	public static final String REQUEST_TAG				= "Request";
	public static final String REQUEST_METADATA_TAG		= "RequestMetadata";
	public static final String REQUEST_DATA_TAG			= "RequestData";
	public static final String REQUEST_CLASS_TAG		= "RequestClass";
	public static final String AGENT_UUID_TAG			= "AgentUUID";
	public static final String RESPONSE_TAG				= "Response";
	public static final String RESPONSE_URL_TAG			= "ResponseURL";
	public static final String RESPONSE_CLASS_TAG		= "ResponseClass";
	public static final String RESPONSE_METADATA_TAG	= "ResponseMetadata";
	public static final String RESPONSE_DATA_TAG		= "ResponseData";
	public static final String BLOCK_TAG				= "Block";
	public static final String TABLE_TAG				= "Table";
	public static final String METADATA_TAG				= "Metadata";
	public static final String COLUMN_TAG				= "Column";
	public static final String DATA_TAG					= "Data";
	public static final String ROW_TAG					= "Row";
	public static final String CELL_TAG					= "Cell";
	public static final String ANALYZER_CLASS_TAG		= "AnalyzerClass";
	public static final String DATA_SOURCE_LIST_TAG		= "DataSourceList";
	public static final String DATA_SOURCE_NAME_LIST_TAG = "DataSourceNameList";

	/**
	 * Attribute names on a Block element; writeInfoBlock in DataSearchResult writes id,
	 * operationid, name, type, componentid, status, score and summary from these constants.
	 */
	public static final String BLOCK_TYPE_ATTR     		= "type";
	public static final String BLOCK_ID_ATTR       		= "id";
	public static final String BLOCK_STATUS_ATTR       	= "status";
	public static final String BLOCK_NAME_ATTR     		= "name";
	public static final String BLOCK_SCORE_ATTR     	= "score";
	public static final String BLOCK_SUMMARY_ATTR     	= "summary";
	/**
	 * This attribute name has the same text as DATASOURCE_TAG, so the two differ only in whether
	 * they appear as an attribute or as an element.
	 */
	public static final String BLOCK_DATASOURCE_ATTR	= "DataSource";
	public static final String BLOCK_COMPONENTID_ATTR	= "componentid";
  	public static final String BLOCK_OPERATION_ID_ATTR	= "operationid";
  	
	
	/**
	 * Attribute names for tables, columns and value annotations; like BLOCK_TYPE_ATTR, both
	 * TABLE_TYPE_ATTR and COLUMN_TYPE_ATTR carry the text "type".
	 */
	public static final String TABLE_TYPE_ATTR       	= "type";
	public static final String COLUMN_NAME_ATTR     	= "name";
	public static final String COLUMN_TYPE_ATTR     	= "type";
	public static final String COLUMN_XAXIS_ATTR     	= "xaxis";
	public static final String FORECAST_ATTR     		= "forecast";
	public static final String OUTLIER_ATTR     		= "outlier";
	public static final String VALUE_MATCH_ATTR     	= "match";
	public static final String CHANGE_PCT_ATTR     		= "changepct";
	public static final String CHANGE_DIR_ATTR     		= "changedir";

	/*
	 * Exception tags
	 */
	public static final String ERROR_TAG			= "Error";
	/**
	 * Element names for an error report, holding a code and a message under ERROR_TAG.
	 */
	public static final String ERROR_CODE_TAG		= "ErrorCode";
	public static final String ERROR_MESSAGE_TAG	= "ErrorMessage";
	
	public static final String SCORE_TAG			= "Score";
	public static final String DATASOURCE_TAG       = "DataSource";
	public static final String DATASOURCE_URI_TAG   = "DataSourceURI";
	public static final String DATASOURCE_NAME_TAG  = "DataSourceName";
	public static final String DATASOURCE_TITLE_TAG = "DataSourceTitle";
    public static final String SUMMARY_TAG          = "Summary";
    public static final String SQL_TAG              = "Sql";
    public static final String OPERATOR_TAG         = "SqlOperator";

	/**
	 * Element names for object listings; dimensions and measures each have a plural container name
	 * and a singular entry name.
	 */
	public static final String OBJECTS_TAG			= "Objects";
	public static final String DIMENSIONS_TAG		= "Dimensions";
	public static final String DIMENSION_TAG		= "Dimension";
	public static final String MEASURES_TAG			= "Measures";
	public static final String MEASURE_TAG			= "Measure";
	public static final String NAME_TAG				= "Name";
    public static final String OBJECT_KEY_TAG     	= "ObjectKey";
	public static final String TYPE_TAG				= "Type";
	public static final String VALUES_TAG			= "Values";
	public static final String VALUE_TAG			= "Value";
	/**
	 * Element names for time settings: a time dimension name and its frequency.
	 */
	public static final String TIME_CONFIG_TAG		= "TimeConfig";
	public static final String TIME_DIM_NAME_TAG	= "TimeDimName";
	public static final String TIME_DIM_FREQ_TAG	= "TimeDimFreq";
	
	/**
	 * Pattern of the XML_ILLEGAL_CHARACTERS that get replaced
	 */
	public static final  String XML_STR_REPLACE_REGEX = "[&<>\"']";
	/**
	 * Replacement string to replace certain XML_ILLEGAL_CHARACTERS
	 */
	public static final String XML_STR_REPLACE_STR   = "_";
	
	/*
	 * trend component id
	 */
	public static final String TREND_COMPONENT_ID	= "trend";
	
	/*
	 * discrete component id
	 */
	public static final String DISCRETE_COMPONENT_ID	= "discrete";
	
  	public static final String UNIQUE_METADATA_TAG = "UniqueMetadata";

  	/* This string is the tag used to represent all the summary blocks. */
	public static final String SUMMARY_BLOCKS_TAG = "SummaryBlocks";  	 

    /**
     * The constant's name differs from its text, because the element is written as QueryTag.
     */
    public static final String RAW_QUERY_TAG = "QueryTag";
    
    public static final String VERSION = "Version";

	// ---- enums ----
    public enum BlockType { GRAPH, TABLE };
    
    /**
     * Enums for block, table and data types, block status, node type and search scope;
     * DataSearchResult.setSearchType takes a SearchType.
     */
    public enum TableType { NODES, RELATIONSHIPS, DATA };

    public enum DataType { INT, LONG, DOUBLE, STRING };

    public enum BlockStatus { RUNNING, SUCCESS, FAILED };

	public enum NodeType { QUERY, TABLE, OBJECT, VALUE };

	public enum SearchType { CONTENT_SEARCH_ONLY, DATA_SEARCH_ONLY, ALL, ERROR };



	
}
