/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.crystaldecisions.celib.properties;

import com.crystaldecisions.enterprise.ocaframework.WireOb3Unpacker;
import com.crystaldecisions.sdk.properties.IProperties;
import com.crystaldecisions.sdk.properties.IProperty;
import com.crystaldecisions.sdk.properties.internal.PropertyIDs;
import com.crystaldecisions.sdk.properties.internal.SDKPropertyBag;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Properties keyed by id. Its packed text form (what the search responses carry and
 * WireOb3Unpacker reads) is a JSON object of property name to value, nested bags as objects.
 */
public class PropertyBag implements IProperties {

	private final Map<Integer, Property> items = new LinkedHashMap<Integer, Property>();

	static Integer key(Object id) {
		return id instanceof Integer ? (Integer) id : PropertyIDs.nameToID(id.toString());
	}

	public Property getItem(Object id) {
		return items.get(key(id));
	}

	public IProperty getProperty(Object id) {
		return getItem(id);
	}

	public PropertyBag getPropertyBag(Object id) {
		Property p = getItem(id);
		return p == null ? null : p.getPropertyBag();
	}

	public IProperties getProperties(Object id) {
		return getPropertyBag(id);
	}

	public String getString(Object id) {
		Property p = getItem(id);
		return p == null || p.getValue() == null ? null : p.toString();
	}

	public int getInt(Object id) {
		Property p = getItem(id);
		if (p == null || p.getValue() == null) {
			return 0;
		}
		Object v = p.getValue();
		if (v instanceof Boolean) {
			return ((Boolean) v).booleanValue() ? 1 : 0;
		}
		return v instanceof Number ? ((Number) v).intValue() : Integer.parseInt(v.toString().trim());
	}

	public IProperty setProperty(Object id, Object value) {
		Integer k = key(id);
		Property p = items.get(k);
		if (p == null) {
			p = new Property(k, value);
			items.put(k, p);
		} else {
			p.setValue(value);
		}
		return p;
	}

	public void remove(Object id) {
		items.remove(key(id));
	}

	public String pack() {
		return toJSON().toString();
	}

	public void unpack(WireOb3Unpacker unpacker) {
		unpack(unpacker.getText());
	}

	public void unpack(String packed) {
		items.clear();
		if (packed == null || packed.trim().length() == 0) {
			return;
		}
		try {
			fromJSON(new JSONObject(packed));
		} catch (JSONException e) {
			throw new IllegalArgumentException("not a packed property bag: " + packed, e);
		}
	}

	public JSONObject toJSON() {
		JSONObject json = new JSONObject();
		try {
			for (Property p : items.values()) {
				Object v = p.getValue();
				json.put(PropertyIDs.idToName(p.getID().intValue()), v instanceof PropertyBag ? ((PropertyBag) v).toJSON() : v == null ? JSONObject.NULL : v);
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return json;
	}

	public void fromJSON(JSONObject json) throws JSONException {
		for (Iterator<?> i = json.keys(); i.hasNext();) {
			String name = (String) i.next();
			Object v = json.get(name);
			if (v instanceof JSONObject) {
				PropertyBag bag = new SDKPropertyBag();
				bag.fromJSON((JSONObject) v);
				v = bag;
			} else if (v == JSONObject.NULL) {
				v = null;
			} else if (v instanceof Long && ((Long) v).longValue() == ((Long) v).intValue()) {
				v = Integer.valueOf(((Long) v).intValue());
			}
			setProperty(name, v);
		}
	}
}
