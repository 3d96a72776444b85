/*
 * Carries a search-index statistics request and converts it to and from XML in one fixed element
 * order: a searchagent attribute, the query, a range element holding page data and maxinstances,
 * then maxDocuments, categories and qualifiers, each list preceded by a size attribute. toXML
 * writes that sequence, and fromXML walks forward to each named start tag in turn, so the reader
 * depends on the writer's order. The base class handles the header, query and page parts.
 * Categories, qualifiers, maxDocuments and maxInstances are held here; they can be set before
 * toXML, and fromXML replaces them.
 */
package com.sap.businessobjects.platform.search.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class SearchIndexStatRequest extends AbstractSearchIndexRequest {

    /**
     * Default agent sent in the param element; fromXML overwrites it with the searchagent
     * attribute, which is null if the attribute is absent.
     */
    private String searchAgent = "ASI0onT91.dNr2tsIg6THso"; //$NON-NLS-1$

    public static String DETAIL_SEARCH = "FullSearch";

    public static String QUICK_SEARCH = "QuickSearch";

    /**
     * @return The search agent
     */
    public String getSearchAgent() {
        return searchAgent;
    }

    /**
     * Set the categories for the search
     * 
     * @param categories
     *            A String[] of categories
     */
    public void setCategories(final String[] categories) {
        this.categories = categories;
    }

    /**
     * @return The categories for the search
     */
    public String[] getCategories() {
        return categories;
    }

    /**
     * Plain string map from property to value, so it holds one value per property, and
     * serialization follows the map's iteration order.
     */
    public class Qualifiers extends HashMap<String, String> {

    }

    private Qualifiers qualifiers = new Qualifiers();

    /**
     * Add a qualifier for search
     * 
     * @param property
     * @param value
     */
    public void addQualifier(final String property, final String value) {
        // Putting a property that is already present replaces its earlier value.
        qualifiers.put(property, value);
    }

    /**
     * @return The qualifiers to use to qualify the search
     */
    public Qualifiers qualifiers() {
        return qualifiers;
    }

    public int getMaxInstances() {
        return maxInstances;
    }

    public void setMaxInstances(final int maxInstances) {
        this.maxInstances = maxInstances;
    }

    /**
     * @return the maxDocuments
     */
    public int getMaxDocuments() {
        return maxDocuments;
    }

    /**
     * @param maxDocuments
     *            the maxDocuments to set
     */
    public void setMaxDocuments(final int maxDocuments) {
        this.maxDocuments = maxDocuments;
    }

    // Range related
    private int maxInstances = -1;

    private String[] categories = null;

    private int maxDocuments = 1000;

    /**
     * Deserialization
     * 
     * @param p
     *            XmlPullParser
     * @throws Exception
     */
    public void fromXML(final XmlPullParser p) throws Exception {
        super.fromXMLStart(p);

        int eventType = p.getEventType();

        // Read right after fromXMLStart, so the parser must still sit on the element that carries
        // searchagent.
        searchAgent = p.getAttributeValue("", "searchagent");

        super.fromXMLQuery(p, eventType);

        // Refreshed because fromXMLQuery has moved the parser.
        eventType = p.getEventType();
        while (!(eventType == XmlPullParser.START_TAG && "range".equals(p.getName()))) {
            eventType = p.next();
        }
        super.fromXMLPage(p);
        // maxinstances is read from the range start tag itself; a missing attribute makes parseInt
        // throw NumberFormatException.
        maxInstances = Integer.parseInt(p.getAttributeValue("", "maxinstances"));

        // MaxDocuments
        while (!(eventType == XmlPullParser.START_TAG && "maxDocuments".equals(p.getName()))) {
            eventType = p.next();
        }
        maxDocuments = Integer.parseInt(p.getAttributeValue("", "value"));

        // categories
        while (!(eventType == XmlPullParser.START_TAG && "categories".equals(p.getName()))) {
            eventType = p.next();
        }
        // size gives how many category elements follow; for example, size 2 collects the next two
        // category tags in document order.
        int nb = Integer.parseInt(p.getAttributeValue("", "size"));
        List<String> categoryList = new ArrayList<String>();

        for (int i = 0; i < nb; i++) {
            while (!(eventType == XmlPullParser.START_TAG && "category".equals(p.getName()))) {
                eventType = p.next();
            }
            categoryList.add(p.getAttributeValue("", "value"));
            // Step past the matched tag so the next pass looks for a new category instead of
            // matching this one again.
            eventType = p.next();
        }
        // With size 0, categories becomes an empty array, not null.
        this.categories = categoryList.toArray(new String[categoryList.size()]);

        // Qualifiers
        while (!(eventType == XmlPullParser.START_TAG && "qualifiers".equals(p.getName()))) {
            eventType = p.next();
        }
        nb = Integer.parseInt(p.getAttributeValue("", "size"));
        // Drop qualifiers left from an earlier use of this object so that only those in the XML
        // remain.
        if (this.qualifiers != null) {
            this.qualifiers.clear();
        }
        if (nb != 0 && this.qualifiers == null) {
            this.qualifiers = new Qualifiers();
        }

        for (int i = 0; i < nb; i++) {
            while (!(eventType == XmlPullParser.START_TAG && "qualifier".equals(p.getName()))) {
                eventType = p.next();
            }
            String prop = p.getAttributeValue("", "property");
            String value = p.getAttributeValue("", "value");
            // A repeated property keeps the last value read.
            this.qualifiers.put(prop, value);
            eventType = p.next();
        }

        super.fromXMLEnd(p);

    }

    /**
     * Serialization
     * 
     * @param serializer
     *            XmlSerializer
     * @throws Exception
     */
    public void toXML(final XmlSerializer serializer) throws Exception {
        /* Header */
        super.toXMLStart(serializer);
        serializer
                .attribute("",
                        "name",
                        "com.sap.businessobjects.platform.search.framework.common.SearchIndexStatServerRequest");

        serializer.startTag("", "param");
        serializer.attribute("", "searchagent", this.searchAgent);

        /* querystring */
        super.toXMLQuery(serializer);

        /* Page info */
        serializer.startTag("", "range");
        super.toXMLRange(serializer);
        serializer.attribute("", "maxinstances",
                maxInstances > -1 ? String.valueOf(maxInstances) : "0"); // default
                                                                         // 0
        serializer.endTag("", "range");

        // MaxDocuments
        serializer.startTag("", "maxDocuments");
        serializer.attribute("", "value", String.valueOf(maxDocuments));
        serializer.endTag("", "maxDocuments");

        // categories
        serializer.startTag("", "categories");
        // size is written before the items so fromXML knows how many category tags to read; null
        // categories gives size 0, and null entries are written as empty strings.
        serializer.attribute("", "size", categories != null ? Integer.toString(categories.length)
                : "0");
        for (int i = 0; categories != null && i < categories.length; i++) {
            serializer.startTag("", "category");
            serializer.attribute("", "value", categories[i] != null ? categories[i] : "");
            serializer.endTag("", "category");
        }
        serializer.endTag("", "categories");

        // Qualifiers
        serializer.startTag("", "qualifiers");
        // The count comes before the qualifier tags for the same reason; null keys or values are
        // written as empty strings, so they come back as "" rather than null.
        serializer.attribute("", "size", qualifiers != null ? Integer.toString(qualifiers.size())
                : "0");
        if (qualifiers != null) {
            Set<String> props = qualifiers.keySet();
            Iterator<String> i = props.iterator();
            while (i.hasNext()) {
                String prop = i.next();
                String value = qualifiers.get(prop);

                serializer.startTag("", "qualifier");
                serializer.attribute("", "property", prop != null ? prop : "");
                serializer.attribute("", "value", value != null ? value : "");
                serializer.endTag("", "qualifier");
            }
        }
        serializer.endTag("", "qualifiers");

        // The end
        super.toXMLEnd(serializer);
    }

}
