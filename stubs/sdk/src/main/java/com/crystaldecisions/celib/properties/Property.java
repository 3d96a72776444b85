/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.crystaldecisions.celib.properties;

import com.crystaldecisions.sdk.properties.IProperty;

/**
 * One property: a value, or a nested bag.
 */
public class Property implements IProperty {

	private final Integer id;
	private Object value;

	Property(Integer id, Object value) {
		this.id = id;
		this.value = value;
	}

	public Integer getID() {
		return id;
	}

	public Object getValue() {
		return value;
	}

	void setValue(Object value) {
		this.value = value;
	}

	public PropertyBag getPropertyBag() {
		return value instanceof PropertyBag ? (PropertyBag) value : null;
	}

	/**
	 * The value as text; a nested bag gives its packed form.
	 */
	public String toString() {
		return value instanceof PropertyBag ? ((PropertyBag) value).pack() : String.valueOf(value);
	}
}
