/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.crystaldecisions.celib.properties;

import com.crystaldecisions.sdk.properties.internal.PropertyIDs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list view of a bag that holds an array: a count under the total id and the items under
 * "1" to "n". Changes are written back to the bag.
 */
public class PropertyArrayHelper<T> {

	private final PropertyBag bag;
	private final Integer totalId;

	public PropertyArrayHelper(PropertyBag bag, Integer totalId) {
		this.bag = bag;
		this.totalId = totalId;
	}

	public int size() {
		return bag.getInt(totalId);
	}

	@SuppressWarnings("unchecked")
	public T get(int index) {
		return (T) bag.getItem(PropertyIDs.nameToID(Integer.toString(index + 1))).getValue();
	}

	public void add(T item) {
		int n = size() + 1;
		bag.setProperty(Integer.toString(n), item);
		bag.setProperty(totalId, Integer.valueOf(n));
	}

	public void clear() {
		for (int i = size(); i > 0; i--) {
			bag.remove(Integer.toString(i));
		}
		bag.setProperty(totalId, Integer.valueOf(0));
	}

	public void removeAll(Collection<?> toRemove) {
		List<T> kept = new ArrayList<T>();
		for (int i = 0; i < size(); i++) {
			T item = get(i);
			if (!toRemove.contains(item)) {
				kept.add(item);
			}
		}
		clear();
		for (T item : kept) {
			add(item);
		}
	}
}
