/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.crystaldecisions.sdk.properties.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Property ids: each property name gets a stable number on first use, and the name can be had
 * back from the number.
 */
public class PropertyIDs {

	private static final Map<String, Integer> ids = new HashMap<String, Integer>();
	private static final List<String> names = new ArrayList<String>();

	public static final Integer SI_ID = nameToID("SI_ID");
	public static final Integer SI_NAME = nameToID("SI_NAME");
	public static final Integer SI_KIND = nameToID("SI_KIND");
	public static final Integer SI_PARENTID = nameToID("SI_PARENTID");
	public static final Integer SI_TOTAL = nameToID("SI_TOTAL");
	public static final Integer SI_HIT_DOCS = nameToID("SI_HIT_DOCS");
	public static final Integer SI_HIT_QUERIES = nameToID("SI_HIT_QUERIES");
	public static final Integer SI_HIT_CATEGORIES = nameToID("SI_HIT_CATEGORIES");
	public static final Integer SI_HIT_SUGGESTIONS = nameToID("SI_HIT_SUGGESTIONS");
	public static final Integer SI_HIT_DOCCOUNT = nameToID("SI_HIT_DOCCOUNT");
	public static final Integer SI_HIT_HITCOUNT = nameToID("SI_HIT_HITCOUNT");

	public static synchronized Integer nameToID(String name) {
		String key = name.toUpperCase();
		Integer id = ids.get(key);
		if (id == null) {
			id = Integer.valueOf(names.size() + 1);
			names.add(key);
			ids.put(key, id);
		}
		return id;
	}

	public static synchronized String idToName(int id) {
		return names.get(id - 1);
	}
}
