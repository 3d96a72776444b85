/*
 * Serializes and parses a data search response: a response element naming this class, a result
 * element, and inside it an infoblocks list with one Block element per InfoBlock. toXML and
 * fromXML each call the start hook, the block step and the end hook in that order. Block metadata
 * is handed to InfoBlock in both directions. The info block list is the state that the two
 * directions share, while the session, plugin manager and output type are held for callers through
 * setters and getters.
 */
package com.sap.businessobjects.platform.search.common;

import com.crystaldecisions.sdk.occa.pluginmgr.IPluginMgr;
import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;
import com.sap.businessobjects.platform.search.datasearch.common.InfoBlock;

import java.util.ArrayList;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * Response of the data search service, carrying a list of info blocks.
 */
public class DataSearchResult implements PlatformSearchResponse
{
	
	protected ISecuritySession session;
	protected IPluginMgr pluginMgr;
    
	private String searchLocale = null;
    
    public String getSearchLocale() {
        return searchLocale;
    }


	public void setSession(ISecuritySession session)
	{
		this.session = session;
	}

	public void setPluginMgr(IPluginMgr pluginMgr)
	{
		this.pluginMgr = pluginMgr;
	}

	private InfoBlock.OutputType outputType;
	
	public static final String NAMESPACE = ""; 
	public static String RESPONSE = "response";
	public static String RESULT = "result";
	public static String RESPONSE_CLASS = "name";

	public static String CONTENT = "content";
	
	public static final int DEFAULT_MAX_VALUES = 5;
	
	protected int maxValuesPerDimension = DEFAULT_MAX_VALUES;

	/**
	 * This list is replaced as a whole by setInfoBlocks or by parseInfoBlocks, and toXML needs it
	 * to be non-null.
	 */
	private ArrayList<InfoBlock>  infoBlocks;


	public ArrayList<InfoBlock> getInfoBlocks()
	{
		return infoBlocks;
	}

	
	public void setInfoBlocks(ArrayList<InfoBlock>  infoBlocks)
	{
		this.infoBlocks = infoBlocks;
	}
	  
	  protected void toXMLStart(XmlSerializer serializer)
	    throws Exception{
	    serializer.startTag(NAMESPACE, RESPONSE);
	    serializer.attribute(NAMESPACE, RESPONSE_CLASS, getClass().getName());
	    serializer.startTag(NAMESPACE, RESULT);
	  }

	  protected void toXMLEnd(XmlSerializer serializer) throws Exception {
		serializer.endTag(NAMESPACE, RESULT);
		serializer.endTag(NAMESPACE, RESPONSE);
	  }

	/**
	 * Skips every event before the result start tag and leaves the parser on it, which is where
	 * parseInfoBlocks begins.
	 */
	protected void fromXMLStart(XmlPullParser parser) throws Exception
	{
		int event = parser.getEventType();

		while ((event != XmlPullParser.START_TAG) || (!RESULT.equals(parser.getName())))
		{
			event = parser.next();
		}
	}

	protected void fromXMLEnd(XmlPullParser parser) throws Exception
	{}

	
	public void toXML(XmlSerializer xs) throws Exception {
		toXMLStart(xs);
		writeInfoBlocks(xs);
		toXMLEnd(xs);
	}

	public void writeInfoBlocks(XmlSerializer xs) throws Exception {
		// Blocks are written in list order; an empty list still yields an empty infoblocks
		// element.
		xs.startTag(null, "infoblocks");
		Iterator iter = infoBlocks.iterator();
		while (iter.hasNext()) {
			InfoBlock b = (InfoBlock) iter.next();
			writeInfoBlock(b, xs);
		}
		
		xs.endTag(null, "infoblocks");
	}

	public void writeInfoBlock(InfoBlock b, XmlSerializer xs) throws Exception {
		xs.startTag(null, DataSearchProtocolConstants.BLOCK_TAG);
		xs.attribute(null, DataSearchProtocolConstants.BLOCK_ID_ATTR, b.getBlockId());
		// Every block gets the same fixed operationid literal, whatever the InfoBlock holds.
		xs.attribute(null, DataSearchProtocolConstants.BLOCK_OPERATION_ID_ATTR, "889817a1-decf-4af6-a7d2-94156426aa90");
		xs.attribute(null, DataSearchProtocolConstants.BLOCK_NAME_ATTR, b.getBlockName());
		xs.attribute(null, DataSearchProtocolConstants.BLOCK_TYPE_ATTR, b.getBlockType());
		xs.attribute(null, DataSearchProtocolConstants.BLOCK_COMPONENTID_ATTR, b.getComponentId());
		xs.attribute(null, DataSearchProtocolConstants.BLOCK_STATUS_ATTR, b.getBlockStatus());
		xs.attribute(null, DataSearchProtocolConstants.BLOCK_SCORE_ATTR, b.getBlockScore());
		xs.attribute(null, DataSearchProtocolConstants.BLOCK_SUMMARY_ATTR, b.getBlockSummary());
		
		// Metadata children must follow the attributes, since XmlSerializer accepts no attributes
		// after a child tag is opened.
		b.writeInfoBlockMetadata(xs);
		
		// We don't actually write out any data in an infoblock, but keeping the tag
		xs.startTag(null, DataSearchProtocolConstants.DATA_TAG);
		xs.endTag(null, DataSearchProtocolConstants.DATA_TAG);

		
		xs.endTag(null, DataSearchProtocolConstants.BLOCK_TAG);
	}
	
	public void fromXML(XmlPullParser parser) throws Exception {
		fromXMLStart(parser);
		parseInfoBlocks(parser);
		fromXMLEnd(parser);
	}

    @SuppressWarnings("unused")
    public void parseInfoBlocks(XmlPullParser xpp) throws Exception {
        // Any previous list is dropped, so parsing always starts from an empty result.
        infoBlocks = new ArrayList<InfoBlock>();
  
        int eventType = xpp.getEventType();
        // Walks events until the closing infoblocks tag or the end of the document, whichever
        // comes first. Tag names are trimmed and compared without regard to case, so both Block
        // and block match.
        while (eventType != xpp.END_DOCUMENT) {
            // stop at the closing </infoblocks> tag
            if (eventType == xpp.END_TAG && xpp.getName().trim().equalsIgnoreCase("infoblocks")) 
            {
            	return;
            } 
            else 
            	if (eventType == xpp.START_TAG && xpp.getName().trim().equalsIgnoreCase("Block"))
                {
                    InfoBlock b = new InfoBlock();
                    // The attributes read back have the same names that writeInfoBlock writes,
                    // except operationid, which is not kept.
                    b.setBlockId(xpp.getAttributeValue(null, "id"));
                    b.setBlockName(xpp.getAttributeValue(null, "name"));
                    b.setBlockType(xpp.getAttributeValue(null, "type"));
                    b.setComponentId(xpp.getAttributeValue(null, "componentid"));
                    b.setBlockStatus(xpp.getAttributeValue(null, "status"));
                    b.setBlockScore(xpp.getAttributeValue(null, "score")); 
                    b.setBlockSummary(xpp.getAttributeValue(null, "summary")); 

                    // Moves past the Block start tag so that InfoBlock.parseInfoBlockMetadata
                    // begins on the next event; the outer next() below then advances past wherever
                    // that parser stopped.
                    eventType = xpp.next();
                    
                    b.setMetadata(b.parseInfoBlockMetadata(xpp));
                    infoBlocks.add(b);
                }	
            
            eventType = xpp.next();
        }
    }
    
	public InfoBlock.OutputType getOutputType() {
		return this.outputType;
	}
	
	public void setOutputType(InfoBlock.OutputType outputType) {
		this.outputType = outputType;
	}

	/**
	 * The search type is not stored: the setter ignores its argument and this getter returns null.
	 */
	@Override
	public String getSearchType(){
		return null;
	}
	@Override
	public void setSearchType(DataSearchProtocolConstants.SearchType stype) {
		
		
	}


}
