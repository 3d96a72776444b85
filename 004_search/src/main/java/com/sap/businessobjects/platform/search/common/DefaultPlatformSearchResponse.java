/*
 * Base class for search responses that are serialized as a "response" element and read back from
 * XML. toXMLStart opens that element and toXMLEnd closes it, so the two must be called as a pair
 * around any content written between them. When reading, fromXMLStart consumes parser events up to
 * the "searchtype" element and stores its value. For any search other than data-only, it then
 * advances the parser to the "result" start tag.
 */
package com.sap.businessobjects.platform.search.common;

import com.crystaldecisions.sdk.occa.pluginmgr.IPluginMgr;
import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public abstract class DefaultPlatformSearchResponse implements PlatformSearchResponse {
    protected ISecuritySession session;
    protected IPluginMgr pluginMgr;
    protected DataSearchProtocolConstants.SearchType type;

    public String getSearchType() {
        // Returns the enum constant's name, or null if no type has been set or read yet.
        return type == null ? null : type.name();
    }

    public void setSearchType(DataSearchProtocolConstants.SearchType type) {
        this.type = type;
    }

    public void setSession(ISecuritySession session) {
        this.session = session;
    }

    public void setPluginMgr(IPluginMgr pluginMgr) {
        this.pluginMgr = pluginMgr;
    }

    protected void toXMLStart(XmlSerializer xmlSerializer) throws Exception {
        xmlSerializer.startTag("", "response");
        // Uses the runtime class's fully qualified name, so a concrete subclass records its own
        // name rather than this abstract class's.
        xmlSerializer.attribute("", "name", getClass().getName());
    }

    protected void toXMLEnd(XmlSerializer xmlSerializer) throws Exception {
        xmlSerializer.endTag("", "response");
    }

    protected void fromXMLStart(XmlPullParser xmlPullParser) throws Exception {
        readSearchType(xmlPullParser);
        if (getSearchType() == DataSearchProtocolConstants.SearchType.DATA_SEARCH_ONLY.name()) {
            // do nothing in data search
        }
        else {
            // Skips events until the parser sits on a "result" start tag, leaving it there for the
            // reading that follows.
            while (xmlPullParser.getEventType() != XmlPullParser.START_TAG ||
                    !"result".equals(xmlPullParser.getName())) {
                xmlPullParser.next();
            }
        }
    }

    protected  void fromXMLEnd(XmlPullParser xmlPullParser) throws Exception {
    }


    private void readSearchType(XmlPullParser xmlPullParser) throws Exception {
        // Any elements that come before "searchtype" are passed over unread.
        while (xmlPullParser.getEventType() != XmlPullParser.START_TAG ||
                !"searchtype".equals(xmlPullParser.getName())) {
            xmlPullParser.next();
        }

        // nextText returns the element's text. A value that matches none of the three names leaves
        // the previous type unchanged.
        String stype = xmlPullParser.nextText();
        if (stype.equals(DataSearchProtocolConstants.SearchType.CONTENT_SEARCH_ONLY.name()))
            setSearchType(DataSearchProtocolConstants.SearchType.CONTENT_SEARCH_ONLY);
        else if (stype.equals(DataSearchProtocolConstants.SearchType.DATA_SEARCH_ONLY.name()))
            setSearchType(DataSearchProtocolConstants.SearchType.DATA_SEARCH_ONLY);
        else if (stype.equals(DataSearchProtocolConstants.SearchType.ALL.name()))
            setSearchType(DataSearchProtocolConstants.SearchType.ALL);
    }
}
