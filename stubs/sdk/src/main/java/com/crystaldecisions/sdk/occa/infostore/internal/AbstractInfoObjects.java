/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.crystaldecisions.sdk.occa.infostore.internal;

import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.IInfoObjects;
import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;
import com.crystaldecisions.sdk.properties.internal.PropertyIDs;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of info object collections; remembers the objects marked for deletion.
 */
public abstract class AbstractInfoObjects extends ArrayList<IInfoObject> implements IInfoObjects {
	private static final long serialVersionUID = 1L;

	private final List<IInfoObject> deleted = new ArrayList<IInfoObject>();
	protected ISecuritySession session;

	protected AbstractInfoObjects(Object parent) {
	}

	protected void initialize(ISecuritySession session, Object context) {
		this.session = session;
	}

	protected IInfoObject newInfoObject() {
		return new InfoObject();
	}

	protected IInfoObject newInfoObject(Integer type) {
		return new InfoObject();
	}

	/**
	 * The mode argument is ignored in this stub: every copy gets all of the original's properties
	 * except SI_ID. In the SDK, the copy mode chooses how the copy is made.
	 */
	public IInfoObject copy(IInfoObject original, int mode) {
		try {
			Constructor<? extends IInfoObject> c = original.getClass().getDeclaredConstructor();
			c.setAccessible(true);
			AbstractInfoObject copy = (AbstractInfoObject) c.newInstance();
			copy.bag().unpack(((AbstractInfoObject) original).bag().pack());
			copy.bag().remove(PropertyIDs.SI_ID);
			add(copy);
			return copy;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public void delete(IInfoObject obj) {
		deleted.add(obj);
	}

	List<IInfoObject> deleted() {
		return deleted;
	}
}
