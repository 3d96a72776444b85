/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAi;

/**
 * An info object as it travels: its base properties and its packed property bag.
 */
public class info_wire_ob3 {

	public int id;
	public int parentId;
	public String name;
	public int type;
	public int flags;
	public int security;
	public char[] props;
	public char[] extra1;
	public char[] extra2;

	public info_wire_ob3(int id, int parentId, String name, int type, int flags, int security, char[] props, char[] extra1, char[] extra2) {
		this.id = id;
		this.parentId = parentId;
		this.name = name;
		this.type = type;
		this.flags = flags;
		this.security = security;
		this.props = props;
		this.extra1 = extra1;
		this.extra2 = extra2;
	}
}
