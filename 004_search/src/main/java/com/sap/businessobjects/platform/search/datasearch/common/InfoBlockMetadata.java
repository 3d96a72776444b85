package com.sap.businessobjects.platform.search.datasearch.common;

import com.sap.businessobjects.platform.search.common.DataSearchProtocolConstants.DataType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Contains the metadata pertaining to a RowSet
 */
public class InfoBlockMetadata {

	/**
	 * analyzerClassName, score, summary, sql, sqloperator and DataSourceUri start null, while
	 * dataSourceCuid and dataSourceName start empty. writeInfoBlockMetadata hands every one of
	 * them straight to the serializer.
	 */
	private String analyzerClassName;
    private String score;
    private String summary;
	private String dataSourceCuid = "";
	private String dataSourceName = "";
    private String sql;
    private String sqloperator;

    //define dimension lists
    private List<String> dimension_names = new ArrayList<String>();
    /**
     * Names, keys and types are parallel lists: entry i of each describes the same dimension. The
     * writer reads them by one index, so they must stay equal in length.
     */
    private List<String> dimension_keys = new ArrayList<String>();
    private List<DataType> dimension_types = new ArrayList<DataType>();
    /**
     * Value sets are keyed by object key, not by name. A key with no entry simply gets no Values
     * element. HashMap accepts a null key, which the parser uses when ObjectKey is missing.
     */
    private Map<String, Set<String>> dimension_values = new HashMap<String, Set<String>>();

    //define measure lists
    private List<String> measure_names = new ArrayList<String>();
    /**
     * Measures follow the same rule: entry i of names, keys and types describes one measure, and
     * values are keyed by object key.
     */
    private List<String> measure_keys = new ArrayList<String>();
    private List<DataType> measure_types = new ArrayList<DataType>();
    private Map<String, Set<String>> measure_values = new HashMap<String, Set<String>>();

    //define dimension-timed hierarchy
    private Map<String, String> dimension_time_name = new LinkedHashMap<String, String>();
    /**
     * Both time maps are keyed by dimension name, not by object key. Every name in
     * dimension_time_name needs a frequency here, because the writer emits both together.
     */
    private Map<String, Integer> dimension_time_freq = new LinkedHashMap<String, Integer>();

    private String DataSourceUri;
    //the version of the metadata
    private String internalversion = "1";

    /**
     * setter datasource uri
     * @param dataSourceUri the data source uri
     */
	public void setDataSourceUri(String dataSourceUri)
	{
		DataSourceUri = dataSourceUri;
	}

	/**
	 * getter datasource uri
	 * @return the data source uri
	 */
	public String getDataSourceUri()
	{
		return DataSourceUri;
	}

	/**
     * Sets the analyzerClassName.
     * @param analyzerClassName the analyzer class name
     */
	public void setAnalyzerClassName(String analyzerClassName) {
        this.analyzerClassName = analyzerClassName;
    }

    /**
     * Gets the analyzerClassName.
     * @return the analyzer class name
     */
    public String getAnalyzerClassName() {
        return analyzerClassName;
    }

    /**
     * Sets the score.
     * @param score The score
     */
    public void setScore(String score) {
        this.score = score;
    }

    /**
     * Gets the score.
     * @return The score
     */
    public String getScore() {
        return score;
    }

    /**
     * Sets the summary.
     * @param summary the summary
     */
    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Gets the summary.
     * @return The summary
     */
    public String getSummary() {
        return summary;
    }

    /**
     * Sets the dataSourceCuid.
     * @param dataSourceCuid The data source Cuid
     */
    public void setDataSourceCuid(String dataSourceCuid) {
        this.dataSourceCuid = dataSourceCuid;
    }

    /**
     * Gets the dataSourceCuid.
     * @return The dataSourceCuid
     */
    public String getDataSourceCuid() {
        return dataSourceCuid;
    }

    public String getDataSourceName() {
    	return dataSourceName;
    }

    public void setDataSourceName(String dsrName) {
    	this.dataSourceName=dsrName;
    }

    /**
     * Sets the sql.
     * @param sql The sql
     */
    public void setSql(String sql) {
        this.sql = sql;
    }

    /**
     * Gets the sql.
     * @return The sql
     */
    public String getSql() {
        return sql;
    }

    /**
     * Sets the sqloperator
     * @param operator the sql operator
     */
    public void setSqloperator(String operator) {
        this.sqloperator = operator;
    }

    /**
     * gets the sql operator
     * @return sql operator
     */
    public String getSqloperator() {
        return sqloperator;
    }

    /**
     * sets names for all dimension objects
     * @param dimension_names list of dimension names
     */
    public void setDimension_names(List<String> dimension_names) {
        // The given list itself is stored, not a copy, so later changes by the caller show up in
        // the next write.
        this.dimension_names = dimension_names;
    }

    /**
     * gets names for all dimension objects
     * @return list of dimension names
     */
    public List<String> getDimension_names() {
        // The live list is returned. The parser appends to it directly through this getter, so it
        // must stay mutable.
        return dimension_names;
    }

    /**
     * set object keys for all dimension objects
     * @param dimension_keys list of dimension object keys
     */
    public void setDimension_keys(List<String> dimension_keys) {
        this.dimension_keys = dimension_keys;
    }

    /**
     * gets object keys for dimension objects
     * @return list of dimension object keys
     */
    public List<String> getDimension_keys() {
        return dimension_keys;
    }

    /**
     * sets datatype list for dimension objects
     * @param dimension_types list of dimension datatypes
     */
    public void setDimension_types(List<DataType> dimension_types) {
        this.dimension_types = dimension_types;
    }

    /**
     * gets datatype list for dimension objects
     * @return list of dimension datatypes
     */
    public List<DataType> getDimension_types() {
        return dimension_types;
    }

    /**
     * set category values for dimension objects
     * @param dimension_values Map of dimension categories
     */
    public void setDimension_values(Map<String, Set<String>> dimension_values) {
        this.dimension_values = dimension_values;
    }

    /**
     * gets category values for dimension objects
     * @return Map of dimension categories
     */
    public Map<String, Set<String>> getDimension_values() {
        return dimension_values;
    }

    /**
     * sets names for all measure objects
     * @param measure_names list of measure names
     */
    public void setMeasure_names(List<String> measure_names) {
        this.measure_names = measure_names;
    }

    /**
     * gets names for measure objects
     * @return list of measure names
     */
    public List<String> getMeasure_names() {
        return measure_names;
    }

    /**
     * set object keys for all measure objects
     * @param measure_keys list of measure object keys
     */
    public void setMeasure_keys(List<String> measure_keys) {
        this.measure_keys = measure_keys;
    }

    /**
     * gets object keys for all measure objects
     * @return list of measure object keys
     */
    public List<String> getMeasure_keys() {
        return measure_keys;
    }

    /**
     * sets data type for all measure objects
     * @param measure_types list of measure data types
     */
    public void setMeasure_types(List<DataType> measure_types) {
        this.measure_types = measure_types;
    }

    /**
     * gets list of data types for all measures
     * @return list of measure data types
     */
    public List<DataType> getMeasure_types() {
        return measure_types;
    }

    /**
     * sets measure values for all measures
     * @param measure_values Map of measure values
     */
    public void setMeasure_values(Map<String, Set<String>> measure_values) {
        this.measure_values = measure_values;
    }

    /**
     * gets measure values for all measures
     * @return Map of measure values
     */
    public Map<String, Set<String>> getMeasure_values() {
        return measure_values;
    }

    /**
     * set dimension time name for the dimension hierarchy
     * @param dimension_time_name Map of dimension name to time dimension name
     */
    public void setDimension_time_name(Map<String, String> dimension_time_name) {
        this.dimension_time_name = dimension_time_name;
    }

    /**
     * gets dimension time name for the dimension hierarchy
     * @return Map of dimension name to time dimension name
     */
    public Map<String, String> getDimension_time_name() {
        return dimension_time_name;
    }

    /**
     * set time frequency for the dimension hierarchy
     * @param dimension_time_freq Map of dimension name to time frequency
     */
    public void setDimension_time_freq(Map<String, Integer> dimension_time_freq) {
        this.dimension_time_freq = dimension_time_freq;
    }

    /**
     * get time freq for the dimension hierarchy
     * @return Map of dimension name to time frequency
     */
    public Map<String, Integer> getDimension_time_freq() {
        return dimension_time_freq;
    }

    /**
     * the version of the metadata xml
     * @return the metadata version
     */
    public String getMetaDataVersion()
    {
	// The default is "1", so a fresh instance serializes as version 1, the only version
	// parseInfoBlockMetadata reads beyond the version itself.
	return this.internalversion;
    }

    /**
     * sets the version of the metadata xml format
     * @param version the metadata version
     */
    public void setMetaDataVersion(String version)
    {
	// Any string is accepted. The parser sets this from the Version text before deciding whether
	// to read the rest.
	internalversion = version;
    }
}
