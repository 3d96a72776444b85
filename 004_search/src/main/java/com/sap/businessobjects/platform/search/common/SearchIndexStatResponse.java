package com.sap.businessobjects.platform.search.common;

import com.crystaldecisions.celib.properties.PropertyBag;
import com.crystaldecisions.enterprise.ocaframework.WireOb3Unpacker;
import com.crystaldecisions.sdk.occa.infostore.IInfoObjects;
import com.crystaldecisions.sdk.properties.internal.PropertyIDs;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * A statistics response holding only document hits and page info.
 */
public class SearchIndexStatResponse extends DefaultPlatformSearchResponse {
	private String content = null;

	private SearchInfoObjects hitObjects;

	private int estimatedPages;

	private int docsCount;

	private int instCount;

	/**
	 * Deserialization
	 * 
	 * @param p
	 *            XmlPullParser
	 * @throws Exception
	 */
	public void fromXML(final XmlPullParser p) throws Exception {
		super.fromXMLStart(p);

		// An empty result element gives "".
		content = p.nextText();
		super.fromXMLEnd(p);

		// An empty string or "err" marks no result; hitObjects then stays null and the counts stay
		// 0.
		if (content.equals("") || content.equals("err")) {
			return;
		}

		PropertyBag XRLPropertyBag = this.getXRLPropertyBag(content);

		hitObjects = new SearchInfoObjects(session, pluginMgr, XRLPropertyBag
				.getPropertyBag(PropertyIDs.SI_HIT_DOCS));

		// Extract the page info
		this.extractPageInfo(XRLPropertyBag);

	} // fromXML

	/**
	 * Unlike SearchIndexResponse, this expects the SI_HIT_PAGE_INFO section to be present.
	 */
	private void extractPageInfo(final PropertyBag pb) {
		PropertyBag pageInfo = pb.getPropertyBag("SI_HIT_PAGE_INFO");

		estimatedPages = pageInfo.getInt("SI_ESTIMATED_PAGES");
		docsCount = pageInfo.getInt(PropertyIDs.SI_HIT_DOCCOUNT);
		instCount = pageInfo.getInt(PropertyIDs.SI_HIT_HITCOUNT);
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
		unpacker.initialize(hitsXrl);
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

		serializer.startTag("", "result");
		// content must be set through fromXML or setContent before serializing, since result is
		// always written.
		serializer.text(content.toString());
		serializer.endTag("", "result");

		super.toXMLEnd(serializer);
	}

	/**
	 * @param content
	 *            The Xrl content
	 */
	public void setContent(final String content) {
		this.content = content;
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
	 * @return An IInfoObjects of Documents
	 */
	public IInfoObjects getHitObjects() {
		return hitObjects;
	}

}
