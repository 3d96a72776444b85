/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.crystaldecisions.sdk.occa.infostore.internal;

import com.crystaldecisions.celib.properties.PropertyArrayHelper;
import com.crystaldecisions.celib.properties.PropertyBag;
import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.properties.internal.PropertyIDs;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The CMS stand-in: a JSON repository file named by the system property boe.cms.repository. It
 * names its CMS ("cms"), its users ("users": name to password, CUID and locale), the plugin kinds
 * it knows ("plugins": kind to type and factory class), its objects ("objects": each a JSON
 * object of property name to value) and the logon tokens of its live sessions ("sessions"). Every
 * change reads the file, applies the change and writes it back, so another process sees it.
 */
public final class Repository {

	public static final String FILE_PROPERTY = "boe.cms.repository";

	private Repository() {
	}

	public static synchronized JSONObject load() throws SDKException {
		String path = System.getProperty(FILE_PROPERTY);
		if (path == null) {
			throw new SDKException("No CMS repository: set the system property " + FILE_PROPERTY);
		}
		try {
			return new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new SDKException("Cannot read the CMS repository " + path, e);
		} catch (JSONException e) {
			throw new SDKException("The CMS repository " + path + " is not valid JSON", e);
		}
	}

	private static void store(JSONObject repository) throws SDKException {
		String path = System.getProperty(FILE_PROPERTY);
		try {
			Files.write(new File(path).toPath(), repository.toString(1).getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new SDKException("Cannot write the CMS repository " + path, e);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Records the user of a logon token ("sessions": token to user name), or removes the token when
	 * the user is null, so that another process of the same repository finds the session.
	 */
	public static synchronized void recordSession(String token, String user) throws SDKException {
		JSONObject repository = load();
		try {
			JSONObject sessions = repository.optJSONObject("sessions");
			repository.put("sessions", (sessions == null ? new JSONObject() : sessions).put(token, user));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		store(repository);
	}

	/**
	 * The objects that the query selects, in the repository's order or as ORDER BY asks.
	 */
	static synchronized List<JSONObject> query(String query) throws SDKException {
		JSONArray objects = load().optJSONArray("objects");
		List<JSONObject> all = new ArrayList<JSONObject>();
		for (int i = 0; objects != null && i < objects.length(); i++) {
			all.add(objects.optJSONObject(i));
		}
		return new Query(query).select(all);
	}

	/**
	 * Writes the objects (a new one gets the next free id), after checking that each
	 * SI_PLATFORM_SEARCH_OBJECTS entry names an object that exists; a refused write changes nothing.
	 */
	static synchronized void write(List<? extends IInfoObject> objs, boolean stampUpdateTime) throws SDKException {
		JSONObject repository = load();
		JSONArray objects = repository.optJSONArray("objects");
		int nextId = 1;
		Set<Integer> ids = new HashSet<Integer>();
		for (int i = 0; i < objects.length(); i++) {
			int id = objects.optJSONObject(i).optInt("SI_ID");
			ids.add(Integer.valueOf(id));
			nextId = Math.max(nextId, id + 1);
		}
		for (IInfoObject obj : objs) {
			ids.add(Integer.valueOf(obj.getID()));
		}
		for (IInfoObject obj : objs) {
			checkReferences(((AbstractInfoObject) obj).bag(), ids);
		}
		try {
			for (IInfoObject obj : objs) {
				AbstractInfoObject o = (AbstractInfoObject) obj;
				if (o.getID() == 0) {
					o.bag().setProperty(PropertyIDs.SI_ID, Integer.valueOf(nextId++));
				}
				if (stampUpdateTime) {
					o.bag().setProperty("SI_UPDATE_TS", Long.valueOf(System.currentTimeMillis()));
				}
				int index = indexOf(objects, o.getID());
				objects.put(index < 0 ? objects.length() : index, o.bag().toJSON());
				o.markClean();
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		store(repository);
	}

	private static void checkReferences(PropertyBag bag, Set<Integer> ids) throws InfoStoreException {
		PropertyBag contained = bag.getPropertyBag("SI_PLATFORM_SEARCH_OBJECTS");
		if (contained == null) {
			return;
		}
		PropertyArrayHelper<PropertyBag> helper = new PropertyArrayHelper<PropertyBag>(contained, PropertyIDs.SI_TOTAL);
		StringBuilder missing = new StringBuilder();
		for (int i = 0; i < helper.size(); i++) {
			Integer id = Integer.valueOf(helper.get(i).getInt(PropertyIDs.SI_ID));
			if (!ids.contains(id)) {
				missing.append(missing.length() > 0 ? ", " : "").append(id);
			}
		}
		if (missing.length() > 0) {
			throw new InfoStoreException("The property list(s) SI_PLATFORM_SEARCH_OBJECTS committed on the object named "
					+ bag.getString(PropertyIDs.SI_NAME) + " with id number " + bag.getInt(PropertyIDs.SI_ID)
					+ " contained reference(s) to non-existant object(s) with id number(s) " + missing + ".");
		}
	}

	static synchronized void delete(List<? extends IInfoObject> objs) throws SDKException {
		JSONObject repository = load();
		JSONArray objects = repository.optJSONArray("objects");
		JSONArray kept = new JSONArray();
		Set<Integer> gone = new HashSet<Integer>();
		for (IInfoObject obj : objs) {
			gone.add(Integer.valueOf(obj.getID()));
		}
		for (int i = 0; i < objects.length(); i++) {
			if (!gone.contains(Integer.valueOf(objects.optJSONObject(i).optInt("SI_ID")))) {
				kept.put(objects.optJSONObject(i));
			}
		}
		try {
			repository.put("objects", kept);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		store(repository);
	}

	private static int indexOf(JSONArray objects, int id) {
		for (int i = 0; i < objects.length(); i++) {
			if (objects.optJSONObject(i).optInt("SI_ID") == id) {
				return i;
			}
		}
		return -1;
	}
}
