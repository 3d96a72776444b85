/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.crystaldecisions.sdk.occa.infostore.internal;

import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAi.info_wire_ob3;
import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.IInfoObjects;
import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;
import com.crystaldecisions.sdk.properties.IProperties;
import com.crystaldecisions.sdk.properties.IProperty;
import com.crystaldecisions.sdk.properties.internal.PropertyIDs;
import com.crystaldecisions.sdk.properties.internal.SDKPropertyBag;

/**
 * Base of every info object: its property bag, and save and delete on the CMS repository.
 * Dirty means the properties differ from what was last read or written.
 */
public abstract class AbstractInfoObject implements IInfoObject, IPersistInfoObject {

	private final SDKPropertyBag props = new SDKPropertyBag();
	private String clean = props.pack();
	private boolean deleted;

	public IProperties properties() {
		return props;
	}

	public int getID() {
		return props.getInt(PropertyIDs.SI_ID);
	}

	public String getTitle() {
		return props.getString(PropertyIDs.SI_NAME);
	}

	public boolean isDirty() {
		return !props.pack().equals(clean);
	}

	protected IProperty setProperty(Object id, Object value) {
		return props.setProperty(id, value);
	}

	/**
	 * Stamps SI_UPDATE_TS and writes the object; an object already deleted stays deleted.
	 */
	public void save() throws SDKException {
		if (!deleted) {
			Repository.write(java.util.Collections.singletonList(this), true);
		}
	}

	public void deleteNow() throws SDKException {
		Repository.delete(java.util.Collections.singletonList(this));
		deleted = true;
	}

	public void unpack(ISecuritySession session, IInfoObjects parent, info_wire_ob3 wire) {
		load(new String(wire.props));
	}

	/**
	 * Replaces the properties by the packed text, which then counts as clean.
	 */
	void load(String packed) {
		props.unpack(packed);
		markClean();
	}

	void markClean() {
		clean = props.pack();
	}

	SDKPropertyBag bag() {
		return props;
	}
}
