/*
 * Stand-in for the host's platform search service (see README, "Stand-ins"): not the host's code,
 * written from this project's callers.
 */
package stubs.servers.search;

import com.crystaldecisions.celib.properties.PropertyArrayHelper;
import com.crystaldecisions.celib.properties.PropertyBag;
import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.infostore.CePropertyID;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.IInfoStore;
import com.crystaldecisions.sdk.properties.IProperties;
import com.crystaldecisions.sdk.properties.IProperty;
import com.crystaldecisions.sdk.properties.internal.PropertyIDs;
import com.sap.businessobjects.platform.search.common.DataSearchProtocolConstants.SearchType;
import com.sap.businessobjects.platform.search.common.PlatformSearchConstants;
import com.sap.businessobjects.platform.search.common.SearchIndexRequest;
import com.sap.businessobjects.platform.search.common.SearchIndexResponse;
import com.sap.businessobjects.platform.search.common.SearchIndexStatRequest;
import com.sap.businessobjects.platform.search.common.SearchIndexStatResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Search over the names and descriptions of the CMS objects. A hit holds every query word (case
 * ignored); its score is how often the words occur in its name and description. The answer is the
 * packed property bag that SearchIndexResponse and SearchIndexStatResponse unpack.
 */
class ContentSearch {

	private static final String[] BASE_PROPERTIES = { "SI_ID", "SI_CUID", "SI_NAME", "SI_KIND", "SI_PARENTID",
			"SI_PARENT_CUID", "SI_DESCRIPTION" };

	private static final int MAX_SUGGESTIONS = 5;

	/**
	 * Hits in the requested kinds (categories) with the qualifiers' property values; objects that
	 * hold only some of the words are suggested.
	 */
	static SearchIndexResponse search(SearchIndexRequest request, IInfoStore infoStore) throws SDKException {
		List<String> suggestions = new ArrayList<String>();
		List<IInfoObject> hits = hits(infoStore, request.getQuery(), request.getCategories(), request.qualifiers(), null, suggestions);
		if (request.getMaxInstances() > 0 && hits.size() > request.getMaxInstances()) {
			hits = hits.subList(0, request.getMaxInstances());
		}
		PropertyBag xrl = page(hits, request.getPage(), request.getPageSize(), request.getClientLocale());
		if (request.isCategoryInfoEnabled()) {
			PropertyBag categories = new PropertyBag();
			for (IInfoObject hit : hits) {
				String kind = hit.properties().getString(PropertyIDs.SI_KIND);
				categories.setProperty(kind, Integer.valueOf(categories.getInt(kind) + 1));
			}
			xrl.setProperty(PropertyIDs.SI_HIT_CATEGORIES, categories);
		}
		if (request.isSuggestedQueriesEnabled()) {
			PropertyBag bag = new PropertyBag();
			PropertyArrayHelper<String> helper = new PropertyArrayHelper<String>(bag, PropertyIDs.SI_TOTAL);
			helper.clear();
			for (String suggestion : suggestions.subList(0, Math.min(MAX_SUGGESTIONS, suggestions.size()))) {
				helper.add(suggestion);
			}
			xrl.setProperty(PropertyIDs.SI_HIT_SUGGESTIONS, bag);
		}
		SearchIndexResponse response = new SearchIndexResponse();
		response.setSearchType(SearchType.CONTENT_SEARCH_ONLY);
		response.setContent(xrl.pack());
		return response;
	}

	/**
	 * The documents held in the failed queue, in the requested kinds and with the qualifiers'
	 * property values; the query (which the request must carry) selects nothing further.
	 */
	static SearchIndexStatResponse failedDocuments(SearchIndexStatRequest request, IInfoStore infoStore) throws SDKException {
		IInfoObject queue = infoStore.query("SELECT * FROM CI_INFOOBJECTS WHERE SI_CUID = '"
				+ PlatformSearchConstants.TOBE_FAILED_QUEUE_CUID + "'").get(0);
		IProperties held = queue.properties().getProperties("SI_PLATFORM_SEARCH_OBJECTS");
		Set<Integer> ids = new HashSet<Integer>();
		for (int i = 1; held != null && i <= held.getInt(PropertyIDs.SI_TOTAL); i++) {
			ids.add(Integer.valueOf(held.getProperties(Integer.toString(i)).getInt(PropertyIDs.SI_ID)));
		}
		List<IInfoObject> hits = hits(infoStore, "", request.getCategories(), request.qualifiers(), ids, null);
		SearchIndexStatResponse response = new SearchIndexStatResponse();
		response.setSearchType(SearchType.CONTENT_SEARCH_ONLY);
		response.setContent(page(hits, request.getPage(), request.getPageSize(), request.getClientLocale()).pack());
		return response;
	}

	/**
	 * The objects of the given kinds (all when none), with the qualifiers' property values and (when
	 * ids is not null) one of those ids, that hold every word, best score first, each with its
	 * SI_HIT_SCORE; the names of those that hold only some go to suggestions (when not null).
	 */
	private static List<IInfoObject> hits(IInfoStore infoStore, String query, String[] kinds, Map<String, String> qualifiers,
			Set<Integer> ids, List<String> suggestions) throws SDKException {
		String[] words = query.trim().isEmpty() ? new String[0] : query.trim().toLowerCase(Locale.ROOT).split("\\s+");
		List<IInfoObject> hits = new ArrayList<IInfoObject>();
		for (IInfoObject obj : infoStore.query("SELECT * FROM CI_INFOOBJECTS")) {
			if (!selected(obj, kinds, qualifiers, ids)) {
				continue;
			}
			String description = obj.properties().getString("SI_DESCRIPTION");
			String text = (obj.getTitle() + (description == null ? "" : " " + description)).toLowerCase(Locale.ROOT);
			int found = 0;
			int score = 0;
			for (String word : words) {
				int n = 0;
				for (int at = text.indexOf(word); at >= 0; at = text.indexOf(word, at + word.length())) {
					n++;
				}
				found += n > 0 ? 1 : 0;
				score += n;
			}
			if (found == words.length) {
				obj.properties().setProperty(CePropertyID.SI_HIT_SCORE, Float.valueOf(score));
				hits.add(obj);
			} else if (found > 0 && suggestions != null) {
				suggestions.add(obj.getTitle());
			}
		}
		Collections.sort(hits, new Comparator<IInfoObject>() {
			public int compare(IInfoObject a, IInfoObject b) {
				return Float.compare(score(b), score(a));
			}
		});
		return hits;
	}

	private static boolean selected(IInfoObject obj, String[] kinds, Map<String, String> qualifiers, Set<Integer> ids) {
		if (kinds != null && kinds.length > 0 && !Arrays.asList(kinds).contains(obj.properties().getString(PropertyIDs.SI_KIND))) {
			return false;
		}
		for (Map.Entry<String, String> qualifier : qualifiers.entrySet()) {
			if (!qualifier.getValue().equals(obj.properties().getString(qualifier.getKey()))) {
				return false;
			}
		}
		return ids == null || ids.contains(Integer.valueOf(obj.getID()));
	}

	private static float score(IInfoObject hit) {
		return ((Number) hit.properties().getProperty(CePropertyID.SI_HIT_SCORE).getValue()).floatValue();
	}

	/**
	 * The hits of the page (pages count from 0) by section: universes are queries, analytic
	 * documents their own section, everything else documents; with the page info.
	 */
	private static PropertyBag page(List<IInfoObject> hits, int page, int pageSize, Locale locale) {
		PropertyBag docs = new PropertyBag();
		PropertyBag queries = new PropertyBag();
		PropertyBag analytics = new PropertyBag();
		for (PropertyBag section : new PropertyBag[] { docs, queries, analytics }) {
			new PropertyArrayHelper<PropertyBag>(section, PropertyIDs.SI_TOTAL).clear();
		}
		List<IInfoObject> shown = hits.subList(Math.min(hits.size(), page * pageSize), Math.min(hits.size(), (page + 1) * pageSize));
		for (IInfoObject hit : shown) {
			PropertyBag bag = new PropertyBag();
			for (String name : BASE_PROPERTIES) {
				IProperty property = hit.properties().getProperty(name);
				if (property != null) {
					bag.setProperty(name, property.getValue());
				}
			}
			bag.setProperty(CePropertyID.SI_HIT_SCORE, Float.valueOf(score(hit)));
			String kind = bag.getString(PropertyIDs.SI_KIND);
			PropertyBag section = "Universe".equals(kind) ? queries : "Analytic".equals(kind) ? analytics : docs;
			new PropertyArrayHelper<PropertyBag>(section, PropertyIDs.SI_TOTAL).add(bag);
		}
		PropertyBag pageInfo = new PropertyBag();
		pageInfo.setProperty("SI_ESTIMATED_PAGES", Integer.valueOf((hits.size() + pageSize - 1) / pageSize));
		pageInfo.setProperty(PropertyIDs.SI_HIT_DOCCOUNT, Integer.valueOf(hits.size()));
		pageInfo.setProperty(PropertyIDs.SI_HIT_HITCOUNT, Integer.valueOf(shown.size()));
		pageInfo.setProperty("SI_PLATFORM_SEARCH_LOCALE_USED", locale.toString());
		PropertyBag xrl = new PropertyBag();
		xrl.setProperty(PropertyIDs.SI_HIT_DOCS, docs);
		xrl.setProperty(PropertyIDs.SI_HIT_QUERIES, queries);
		xrl.setProperty("SI_HIT_POLESTAR_DOCS", analytics);
		xrl.setProperty("SI_HIT_PAGE_INFO", pageInfo);
		return xrl;
	}
}
