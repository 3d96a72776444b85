package com.sap.businessobjects.platform.search.common;

import com.crystaldecisions.celib.properties.PropertyBag;
import com.crystaldecisions.enterprise.ocaframework.WireOb3Unpacker;
import com.crystaldecisions.sdk.occa.infostore.CePropertyID;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.IInfoObjects;
import com.crystaldecisions.sdk.properties.internal.PropertyIDs;
import com.sap.businessobjects.platform.search.datasearch.common.InfoBlock;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/**
 * PlatformSearch Response. Depending on the search type it holds the content
 * search (CSO) result, the data search (DSO) result, or both.
 */
public class SearchIndexResponse extends DefaultPlatformSearchResponse {
	/**
	 * The Content (XRL string) for the CSO search
	 */
	private String contentSearchContent = null;

	/**
	 * the DSO Search content (xml string with 'datasearchresult' tag)
	 */
	private String dataSearchContent = null;

	/**
	 * the Search info objects
	 */
	private SearchInfoObjects hitObjects,

	universeObjects, polestarObjects;

	/**
	 * bag of categories
	 */
	private PropertyBag categoryBag;

	/**
	 * Bag of suggestions
	 */
	private PropertyBag suggestionBag;

	private String searchLocale = null;
	private ArrayList<InfoBlock> infoBlocks;

	/**
	 * PageInfo : estimated pages
	 */
	private int estimatedPages;

	/**
	 * PageInfo : doc counter
	 */
	private int docsCount;

	/**
	 * PageInfo : instance counter
	 */
	private int instCount;

	/**
	 * Deserialization
	 * 
	 * @param p
	 *            XmlPullParser
	 * @throws Exception
	 */
	public void fromXML(final XmlPullParser p) throws Exception {
		// The header is consumed first, since the branches below depend on getSearchType().
		super.fromXMLStart(p);

		// The content part is read for every search type except DATA_SEARCH_ONLY, so a null search
		// type also takes this branch.
		if (!DataSearchProtocolConstants.SearchType.DATA_SEARCH_ONLY.name().equals(super.getSearchType())) {
			// Moves from the result start tag to its text; getText() is null when the element has
			// no text.
			p.next();
			this.contentSearchContent = p.getText();
			super.fromXMLEnd(p);

			if (contentSearchContent != null
					&& (contentSearchContent.equals("") || contentSearchContent.equals("err"))) {
				// An empty string or "err" marks a result without hits: there is nothing to unpack,
				// and a combined search still reads the data search part below.
			} else if (this.contentSearchContent != null) {
				// Deserialize the property bags from the XRL
				PropertyBag XRLPropertyBag = this.getXRLPropertyBag(contentSearchContent);

				// A section missing from the XRL gives an empty SearchInfoObjects, not an error.
				hitObjects = new SearchInfoObjects(session, pluginMgr, XRLPropertyBag
						.getPropertyBag(PropertyIDs.SI_HIT_DOCS));
				polestarObjects = new SearchInfoObjects(session, pluginMgr, XRLPropertyBag
						.getPropertyBag("SI_HIT_POLESTAR_DOCS"));
				universeObjects = new SearchInfoObjects(session, pluginMgr, XRLPropertyBag
						.getPropertyBag(PropertyIDs.SI_HIT_QUERIES));
				categoryBag = XRLPropertyBag
						.getPropertyBag(PropertyIDs.SI_HIT_CATEGORIES);

				suggestionBag = XRLPropertyBag
						.getPropertyBag(PropertyIDs.SI_HIT_SUGGESTIONS);

				// After the merge universeObjects holds both queries and Analytic hits, while
				// getPolestarObjects() still returns the Analytic hits alone.
				if (polestarObjects.size() > 0) {
					// add the Analytic hits to the universe docs
					universeObjects.addAll(polestarObjects);
					// sort the universeObjects by descending score
					// Every merged object must carry a numeric SI_HIT_SCORE; see ScoreComparator.
					Collections.sort(universeObjects, new ScoreComparator());
				}

				// Extract the page info
				this.extractPageInfo(XRLPropertyBag);

			}
		}

		if (!DataSearchProtocolConstants.SearchType.CONTENT_SEARCH_ONLY.name().equals(super.getSearchType())) {
			int eventType = p.getEventType();

			// Skips whatever is left of the content part until the datasearchresult start tag.
			while (eventType != XmlPullParser.END_DOCUMENT
					&& !(eventType == XmlPullParser.START_TAG && "datasearchresult".equals(p
					.getName()))) {
				eventType = p.next();
			}
			// The data search result is a nested XML document carried as text, so it is parsed
			// with a separate parser.
			// Without the element (the end of the document is reached), or with an empty one,
			// infoBlocks stays null.
			if (eventType != XmlPullParser.END_DOCUMENT) {
				p.next();
				dataSearchContent = p.getText();
			}
			if (dataSearchContent != null) {
				XmlPullParserFactory ppFactory = XmlPullParserFactory.newInstance();
				XmlPullParser pParser = ppFactory.newPullParser();
				pParser.setInput(new StringReader(dataSearchContent));
				DataSearchResult dsResult = new DataSearchResult();
				dsResult.fromXML(pParser);
				infoBlocks = dsResult.getInfoBlocks();

			}
		}

	} // fromXML

	/**
	 * Extract Page info
	 * 
	 * @param pb
	 *            The Propertybag holding the pageInfo
	 */
	private void extractPageInfo(final PropertyBag pb) {
		// The page info section is optional here; without it the counts stay 0 and searchLocale
		// stays null.
		PropertyBag pageInfo = pb.getPropertyBag("SI_HIT_PAGE_INFO");

		if (pageInfo != null) {
			this.estimatedPages = pageInfo.getInt("SI_ESTIMATED_PAGES");
			this.docsCount = pageInfo.getInt(PropertyIDs.SI_HIT_DOCCOUNT);
			this.instCount = pageInfo.getInt(PropertyIDs.SI_HIT_HITCOUNT);

			searchLocale = pageInfo.getString("SI_PLATFORM_SEARCH_LOCALE_USED");
		}
	}

	/**
	 * Convert XRL to Propertybag. Hitcontent needs to be a packet XRL string
	 * 
	 * @param hitsXrl
	 * @return PropertyBag
	 */
	private PropertyBag getXRLPropertyBag(final String hitsXrl) {
		// This unpacks the packet xrl.
		PropertyBag root = new PropertyBag();
		WireOb3Unpacker unpacker = new WireOb3Unpacker();
		// A null string leaves the unpacker uninitialized; fromXML only calls this with a non-null
		// string.
		if (hitsXrl != null) {
			unpacker.initialize(hitsXrl);
		}
		root.unpack(unpacker);
		return root;
	}

	/**
	 * Serialization
	 * 
	 * @throws Exception
	 */
	public void toXML(final XmlSerializer serializer) throws Exception {
		super.toXMLStart(serializer);

		serializer.startTag("", "searchtype");
		serializer.text(super.getSearchType());
		serializer.endTag("", "searchtype");

		// searchtype is always written; result and datasearchresult only when set.
		if (contentSearchContent != null) {
			serializer.startTag("", "result");
			serializer.text(contentSearchContent);
			serializer.endTag("", "result");
		}

		if (dataSearchContent != null) {
			serializer.startTag("", "datasearchresult");
			serializer.text(dataSearchContent);
			serializer.endTag("", "datasearchresult");
		}

		super.toXMLEnd(serializer);
	}

	/**
	 * @param content
	 *            The Xrl content
	 */
	public void setContent(final String content) {
		this.contentSearchContent = content;
	}

	/**
	 * @return the dataSearchContent
	 */
	public String getDataSearchContent() {
		return dataSearchContent;
	}

	/**
	 * @param dataSearchContent
	 *            the dataSearchContent to set
	 */
	public void setDataSearchContent(String dataSearchContent) {
		this.dataSearchContent = dataSearchContent;
	}

	/**
	 * @return The Xrl content
	 */
	public String getContent() {
		return contentSearchContent;
	}

	/**
	 * @return A PropertyBag of Categories
	 */
	public PropertyBag getCategoryBag() {
		return categoryBag;
	}

	/**
	 * @return The estimated number of pages from the result set
	 */
	public int getEstimatedPages() {
		return estimatedPages;
	}

	/**
	 * @return The total Number of documents returned by this search
	 */
	public int getTotalDocCount() {
		return docsCount;
	}

	/**
	 * @return The total number of instances returned by this search
	 */
	public int getTotalInstCount() {
		return instCount;
	}

	/**
	 * @return A PropertyBag of typed-suggestions
	 */
	public PropertyBag getSuggestionBag() {
		return suggestionBag;
	}

	/**
	 * @return An IInfoObjects of Documents
	 */
	public IInfoObjects getHitObjects() {
		return hitObjects;
	}

	/**
	 * @return An IInfoObjects of Documents (Analytic only)
	 */
	public IInfoObjects getPolestarObjects() {
		return polestarObjects;
	}

	/**
	 * @return An IInfoObjects of Queries, merged with the Analytic documents
	 *         when there are any
	 */
	public IInfoObjects getUniverseObjects() {
		return universeObjects;
	}

	/**
	 * Return the locale used for search or null if not available
	 * 
	 * @return the locale used for search
	 */
	public String getSearchLocale() {
		return searchLocale;
	}

	/**
	 * Sub Class to perform the comparison of objects based on score
	 * 
	 */
	class ScoreComparator implements Comparator {
		/**
		 * Orders by SI_HIT_SCORE parsed as Float, highest first; a missing score makes
		 * Float.valueOf throw NullPointerException and a non-numeric one NumberFormatException.
		 */
		public int compare(final Object obj1, final Object obj2) {
			String sc1 = ((IInfoObject) obj1).properties().getString(CePropertyID.SI_HIT_SCORE);
			String sc2 = ((IInfoObject) obj2).properties().getString(CePropertyID.SI_HIT_SCORE);
			Float score1 = Float.valueOf(sc1);
			Float score2 = Float.valueOf(sc2);

			// Example: scores "0.9" and "0.4" give compareTo 1, negated to -1, so the 0.9 hit
			// comes first.
			return (score1.compareTo(score2) * -1);
		}
	}

	/**
	 * @return the info blocks of the data search result
	 */
	public ArrayList<InfoBlock> getInfoBlocks() {
		return infoBlocks;
	}

}
