/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.crystaldecisions.enterprise.ocaframework;

/**
 * Which server a managed service is looked for on.
 */
public class ServerSpec {

	private final String server;
	private final String kind;
	private final String apsName;
	private final String clusterName;

	public ServerSpec(String server, String kind, String apsName, String clusterName) {
		this.server = server;
		this.kind = kind;
		this.apsName = apsName;
		this.clusterName = clusterName;
	}

	public String toString() {
		return server + "/" + kind + "@" + apsName + "/" + clusterName;
	}
}
