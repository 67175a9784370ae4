package com.zennoria.wf.pam.db;

/**
 * Stand-in for the framework's parameter-group version (not served by any registry).
 */
public class ParamVersion {

	private int version;

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}
}
