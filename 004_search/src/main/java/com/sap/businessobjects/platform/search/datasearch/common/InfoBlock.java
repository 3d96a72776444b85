package com.sap.businessobjects.platform.search.datasearch.common;

import com.sap.businessobjects.platform.search.common.DataSearchProtocolConstants.DataType;
import com.sap.businessobjects.platform.search.datasearch.IRowSet;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.util.LinkedHashSet;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/**
 * This class contains tags that are generic to all the
 * types of information needed to build a block of information.
 */
public class InfoBlock
{
	/**
	 * enum for output formats
	 */
	public enum OutputType {
		METADATA,
		DATA
	}

	/**
	 * The blockId.
	 */
	private String blockId = "-1";

	/**
	 * The blockName.
	 */
	private String blockName = "default";


	/**
	 * The blockType.
	 */
	private String blockType = "default";

	/**
	 * The componentId.
	 */
	private String componentId = "-1";

	/**
	 * The blockStatus.
	 */
	private String blockStatus = "default";

	/**
	 * The blockScore.
	 */
	private String blockScore;

	/**
	 * The blockSummary.
	 */
	private String blockSummary = "default";

	/**
	 * Metadata object to store the details of a row set
	 */
	private InfoBlockMetadata metadata = null;

	/**
	 * The rowset of an InfoBlock
	 */
	private IRowSet rowset = null;

	/**
	 * Constructs an InfoBlock.
	 */
	public InfoBlock()
	{
		super();
	}


	/**
     * Gets the blockId.
     *
     * @return The blockId
     */
	public String getBlockId()
	{
		return blockId;
	}
   /**
     * Sets the blockId.
     *
     * @param blockId The blockId to set
     */
	public void setBlockId(String blockId)
	{
		this.blockId = blockId;
	}
   	/**
     * Gets the blockName.
     *
     * @return The blockName
     */
	public String getBlockName(){
		return blockName;
	}
   /**
     * Sets the blockName.
     *
     * @param blockName The blockName to set
     */
	public void setBlockName(String blockName)
	{
		this.blockName = blockName;
	}

	/**
     * Gets the blockType.
     *
     * @return The blockType
     */
	public String getBlockType()
	{
		return blockType;
	}
   /**
     * Sets the blockType.
     *
     * @param blockType The blockType to set
     */
	public void setBlockType(String blockType)
	{
		this.blockType = blockType;
	}
	/**
     * Gets the componentId.
     *
     * @return The componentId
     */
	public String getComponentId()
	{
		return componentId;
	}
   /**
     * Sets the componentId.
     *
     * @param componentId The componentId to set
     */
	public void setComponentId(String componentId)
	{
		this.componentId = componentId;
	}
   /**
     * Gets the blockStatus.
     *
     * @return The blockStatus
     */
	public String getBlockStatus()
	{
		return blockStatus;
	}
   /**
     * Sets the blockStatus.
     *
     * @param blockStatus The blockStatus to set
     */
	public void setBlockStatus(String blockStatus)
	{
		this.blockStatus = blockStatus;
	}

   /**
     * Gets the blockScore.
     *
     * @return The blockScore.
     */
	public String getBlockScore()
	{
		// Unlike the other block fields, blockScore has no default and stays null until set.
		return blockScore;
	}
   /**
     * Sets the blockScore.
     *
     * @param blockScore The blockScore to set.
     */
	public void setBlockScore(String blockScore)
	{
		this.blockScore = blockScore;
	}

	/**
     * Gets the blockSummary.
     *
     * @return The blockSummary.
     */
	public String getBlockSummary()
	{
		return blockSummary;
	}
	/**
     * Sets the blockSummary.
     *
     * @param blockSummary The blockSummary to set.
     */
	public void setBlockSummary(String blockSummary)
	{
		this.blockSummary=blockSummary;
	}

    /**
     * Sets the metadata.
     *
     * @param metadata The metadata for a rowset
     */
	public void setMetadata(InfoBlockMetadata metadata)
	{
		this.metadata = metadata;
	}

	/**
     * Gets the metadata of a rowset.
     *
     * @return The metadata
     */
	public InfoBlockMetadata getMetadata()
	{
		return metadata;
	}

	/**
     * Sets the rowset.
     *
     * @param rowSet The rowset of an InfoBlock
     */
	public void setRowset(IRowSet rowSet)
	{
		this.rowset = rowSet;
	}

	/**
     * Gets the rowset of this InfoBlock.
     *
     * @return The rowset of an InfoBlock
     */
	public IRowSet getRowset()
	{
		return rowset;
	}

	/**
	 * gets InfoBlock metadata in xml format
	 * @return String containing the xml of a InfoBlockMetadata instance
	 */
	public String getInfoBlockMetaData()
	{
	    String responseStr = null;
	    XmlSerializer xs;
	    XmlPullParserFactory parserFactory = null;
	    try
        {
	        parserFactory = XmlPullParserFactory.newInstance();
            parserFactory.setNamespaceAware(false);
            xs = parserFactory.newSerializer();
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            final String enc = "UTF-8";
            xs.setOutput(bout, enc);
            xs.setProperty("http://xmlpull.org/v1/doc/properties.html#serializer-indentation", " ");
            // The same encoding goes to setOutput and to toString, so the bytes decode exactly as
            // they were encoded.
            xs.startDocument(enc, new Boolean(true));//$NON-NLS-1$
            // With no metadata set this throws NullPointerException. Any exception here makes the
            // method return null.
            writeInfoBlockMetadata(xs);
            xs.endDocument();
            // Flush so all buffered output is in bout before it is decoded.
            xs.flush();
            responseStr = bout.toString(enc);
        }
	    catch (Exception e)
        {
            e.printStackTrace();
        }
	    catch (Throwable e)
	    {
	        // an error that is not an exception goes on to the caller
	        throw e;
	    }
	    return responseStr;
	}

	/**
	 * sets analyzer metadata in the form of InfoBlockMetadata by parsing
	 * the xml passed in as a string
	 * @param request The String of InfoBlockMetadata xml
	 */
	public void setInfoBlockMetaData(String request)
	{
        try
        {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(false);
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(new StringReader(request));
            // metadata is assigned only after parsing returns. On any exception the previous
            // metadata is kept, including a null request, where StringReader throws
            // NullPointerException.
            metadata = parseInfoBlockMetadata(xpp);
        }
        catch (XmlPullParserException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
	}

	/**
	 * parse the xml and build an instance of InfoBlockMetadata
	 * @param xpp the parser reading the metadata xml
	 * @return the parsed metadata
	 * @throws Exception if the xml cannot be read
	 */
	public InfoBlockMetadata parseInfoBlockMetadata(XmlPullParser xpp)
	throws Exception
	{
		InfoBlockMetadata abi = new InfoBlockMetadata();
		int eventType = xpp.getEventType();
		while (eventType != xpp.END_DOCUMENT){
			if (eventType == xpp.END_TAG)
			{
				// The loop ends at a closing Block tag or at the end of the document. A document
				// whose root is Metadata, as the writer produces, runs to the document end.
				if (xpp.getName().trim().equalsIgnoreCase("Block"))
				{
					break;
				}
			}
			else
			if (eventType == XmlPullParser.START_TAG)
			{
				if (xpp.getName().trim().equalsIgnoreCase("Version"))
				{
					// nextText leaves the parser on the closing Version tag. Only version "1"
					// (trimmed, any case) has a reader. For any other version the result holds
					// that version string and every other field keeps its default.
					abi.setMetaDataVersion(xpp.nextText());
					if (abi.getMetaDataVersion().trim().equalsIgnoreCase("1"))
						processVersionOne(xpp,abi);
				}
			}
			eventType = xpp.next();

		}
		return abi;
	}

	/**
	 * get dataType from an ordinal value; unknown ordinals map to STRING
	 * @param ordinal the ordinal of the data type
	 * @return the matching data type
	 */
	public static  DataType getDataTypeFromOrdinal(int ordinal)
	{
		if (ordinal == DataType.DOUBLE.ordinal())
			return DataType.DOUBLE;
		else if (ordinal == DataType.INT.ordinal())
			return DataType.INT;
		// Every earlier branch returns, so the outcome is unchanged. Any ordinal other than
		// DOUBLE, INT or LONG, negatives included, yields STRING.
		if (ordinal == DataType.LONG.ordinal())
			return DataType.LONG;
		else return DataType.STRING;
	}

	/**
	 * writes the xml which can be read into the InfoBlockMetadata instance
	 * @param xs the XmlSerializer
	 * @throws Exception if the xml cannot be written
	 */
    public void writeInfoBlockMetadata(XmlSerializer xs) throws Exception {
        xs.startTag(null, "Metadata"); //$NON-NLS-1$
        xs.startTag(null, "Version");
        xs.text(metadata.getMetaDataVersion());
        xs.endTag(null, "Version");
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
        xs.startTag(null, "Objects");

        // serialize dimension objects
        xs.startTag(null, "Dimensions");
        // Dimension names, keys and types are parallel lists read with the same index i. Keys and
        // types must be at least as long as names, or get(i) throws IndexOutOfBoundsException.
        // Values are looked up by object key, but time settings are looked up by dimension name.
        for (int i = 0; i < metadata.getDimension_names().size(); i++) {
            String dim_name = metadata.getDimension_names().get(i);
            xs.startTag(null, "Dimension");
            xs.startTag(null, "Name");
            xs.text(dim_name);
            xs.endTag(null, "Name");
            xs.startTag(null, "ObjectKey");
            xs.text(metadata.getDimension_keys().get(i));
            xs.endTag(null, "ObjectKey");
            xs.startTag(null, "Type");
            // The type is written as its ordinal, and getDataTypeFromOrdinal maps it back on read.
            // Any type other than DOUBLE, INT or LONG comes back as STRING.
            xs.text(String.valueOf(metadata.getDimension_types().get(i).ordinal()));
            xs.endTag(null, "Type");
            Set<String> dim_values = metadata.getDimension_values().get(
                    metadata.getDimension_keys().get(i));
            // An empty or absent value set writes no Values element, so after a round trip the key
            // has no map entry at all instead of an empty set.
            if (dim_values != null && dim_values.size() > 0) {
                xs.startTag(null, "Values");
                for (String value : dim_values) {
                    xs.startTag(null, "Value");
                    xs.text(value);
                    xs.endTag(null, "Value");
                }
                xs.endTag(null, "Values");
            }
            String dim_time_name = metadata.getDimension_time_name().get(dim_name);
            if (dim_time_name != null) {
                xs.startTag(null, "TimeConfig");
                xs.startTag(null, "TimeDimName");
                xs.text(dim_time_name);
                xs.endTag(null, "TimeDimName");
                xs.startTag(null, "TimeDimFreq");
                // If a name has a time name but no frequency, String.valueOf writes the text
                // "null", and Integer.parseInt throws on it when the xml is read back.
                xs.text(String.valueOf(metadata.getDimension_time_freq().get(dim_name)));
                xs.endTag(null, "TimeDimFreq");
                xs.endTag(null, "TimeConfig");
            }
            xs.endTag(null, "Dimension");
        }
        xs.endTag(null, "Dimensions");

        // serialize measure objects
        xs.startTag(null, "Measures");
        for (int i = 0; i < metadata.getMeasure_names().size(); i++) {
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
            Set<String> msr_values = metadata.getMeasure_values().get(
                    metadata.getMeasure_keys().get(i));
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
        xs.endTag(null, "Metadata"); //$NON-NLS-1$
    }

    /**
     * Reads the version 1 metadata format up to the closing Metadata tag.
     * @param xpp the parser positioned inside the metadata xml
     * @param metadata the metadata instance to fill
     * @throws Exception if the xml cannot be read
     */
    private void processVersionOne(XmlPullParser xpp, InfoBlockMetadata metadata)
            throws Exception {
        // On entry the parser sits on the closing Version tag left by nextText. That matches none
        // of the names below, so the loop just moves on.
        int eventType = xpp.getEventType();
        // version 1
        while (eventType != xpp.END_DOCUMENT) {
            if (eventType == XmlPullParser.END_TAG) {
                // Reading stops at the closing Metadata tag. The caller then calls next() and
                // continues until a closing Block tag or the document end.
                if (xpp.getName().trim().equalsIgnoreCase("Metadata")) {
                    break;
                }
            } else if (eventType == XmlPullParser.START_TAG) {
                // Tag names are compared trimmed and case-insensitively, so "SQL" reads the same
                // as "Sql".
                if (xpp.getName().trim().equalsIgnoreCase("AnalyzerClass")) {
                    metadata.setAnalyzerClassName(xpp.nextText());
                } else if (xpp.getName().trim().equalsIgnoreCase("Score")) {
                    metadata.setScore(xpp.nextText());
                } else if (xpp.getName().trim().equalsIgnoreCase("Summary")) {
                    metadata.setSummary(xpp.nextText());
                } else if (xpp.getName().trim().equalsIgnoreCase("DataSource")) {
                    metadata.setDataSourceCuid(xpp.nextText());
                } else if (xpp.getName().trim().equalsIgnoreCase("DataSourceName")) {
                    metadata.setDataSourceName(xpp.nextText());
                } else if (xpp.getName().trim().equalsIgnoreCase("DataSourceURI")) {
                    metadata.setDataSourceUri(xpp.nextText());
                } else if (xpp.getName().trim().equalsIgnoreCase("Sql")) {
                    metadata.setSql(xpp.nextText());
                } else if (xpp.getName().trim().equalsIgnoreCase("SqlOperator")) {
                    metadata.setSqloperator(xpp.nextText());
                } else if (xpp.getName().trim().equalsIgnoreCase("Dimension")) {
                    String dim_name = null, dim_key = null;
                    eventType = xpp.next();
                    while (!(eventType == XmlPullParser.END_TAG && xpp.getName().trim()
                            .equalsIgnoreCase("Dimension"))) {
                        if (eventType == XmlPullParser.START_TAG) {
                            if (xpp.getName().trim().equalsIgnoreCase("Name")) {
                                dim_name = xpp.nextText();
                                // Name, ObjectKey and Type each append to their own list, so a
                                // Dimension missing one of them leaves the parallel lists out of
                                // step for every later dimension.
                                metadata.getDimension_names().add(dim_name);
                            }
                            else if (xpp.getName().trim().equalsIgnoreCase("ObjectKey")) {
                                // Values are stored under the current object key and time settings
                                // under the current name. So inside a Dimension, ObjectKey must
                                // come before Values and Name before TimeConfig, which is the
                                // order the writer emits them. If either is missing, the entries
                                // land under a null key.
                                dim_key = xpp.nextText();
                                metadata.getDimension_keys().add(dim_key);
                            }
                            else if (xpp.getName().trim().equalsIgnoreCase("Type")) {
                                // Type text must be a decimal integer. Anything else throws
                                // NumberFormatException, which ends the whole parse.
                                metadata.getDimension_types().add(
                                        getDataTypeFromOrdinal(Integer.parseInt(xpp.nextText())));
                            }
                            else if (xpp.getName().trim().equalsIgnoreCase("Values")) {
                                // The LinkedHashSet drops repeated values and keeps first-seen
                                // order, which is the order the writer emits. A second Values
                                // block for the same key replaces the first.
                                Set<String> curr_values = new LinkedHashSet<String>();
                                eventType = xpp.next();
                                while (!(eventType == XmlPullParser.END_TAG && xpp.getName()
                                        .trim().equalsIgnoreCase("Values"))) {
                                    if (eventType == XmlPullParser.START_TAG) {
                                        if (xpp.getName().trim().equalsIgnoreCase("Value"))
                                            curr_values.add(xpp.nextText());
                                    }
                                    eventType = xpp.next();
                                }
                                metadata.getDimension_values().put(dim_key,
                                        curr_values);
                            } else if (xpp.getName().trim().equalsIgnoreCase("TimeConfig")) {
                                eventType = xpp.next();
                                while (!(eventType == XmlPullParser.END_TAG && xpp.getName()
                                        .trim().equalsIgnoreCase("TimeConfig"))) {
                                    if (eventType == XmlPullParser.START_TAG) {
                                        if (xpp.getName().trim().equalsIgnoreCase("TimeDimName"))
                                            metadata.getDimension_time_name().put(dim_name, xpp.nextText());
                                        else if (xpp.getName().trim().equalsIgnoreCase("TimeDimFreq"))
                                            metadata.getDimension_time_freq().put(dim_name, Integer.parseInt(xpp.nextText()));
                                    }
                                    eventType = xpp.next();
                                }
                            }
                        }
                        eventType = xpp.next();
                    } // end of while
                } else if (xpp.getName().trim().equalsIgnoreCase("Measure")) {
                    String msr_name = null, msr_key = null;
                    eventType = xpp.next();
                    while (!(eventType == XmlPullParser.END_TAG && xpp.getName()
                            .trim().equalsIgnoreCase("Measure"))) {
                        if (eventType == XmlPullParser.START_TAG) {
                            if (xpp.getName().trim().equalsIgnoreCase("Name")) {
                                msr_name = xpp.nextText();
                                metadata.getMeasure_names().add(msr_name);
                            }
                            else if (xpp.getName().trim().equalsIgnoreCase("ObjectKey")) {
                                msr_key = xpp.nextText();
                                metadata.getMeasure_keys().add(msr_key);
                            }
                            else if (xpp.getName().trim().equalsIgnoreCase("Type")) {
                                metadata.getMeasure_types().add(getDataTypeFromOrdinal(Integer.parseInt(xpp.nextText())));
                            }
                            else if (xpp.getName().trim().equalsIgnoreCase("Values")) {
                                Set<String> curr_values = new LinkedHashSet<String>();
                                eventType = xpp.next();
                                while (!(eventType == XmlPullParser.END_TAG && xpp.getName()
                                        .trim().equalsIgnoreCase("Values"))) {
                                    if (eventType == XmlPullParser.START_TAG) {
                                        if (xpp.getName().trim().equalsIgnoreCase("Value"))
                                            curr_values.add(xpp.nextText());
                                    }
                                    eventType = xpp.next();
                                }
                                metadata.getMeasure_values().put(msr_key,curr_values);
                            }
                        }
                        eventType = xpp.next();
                    } // end of while
                }
            }
            eventType = xpp.next();
        }
    }
}
