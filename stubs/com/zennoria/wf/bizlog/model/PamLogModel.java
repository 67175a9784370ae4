package com.zennoria.wf.bizlog.model;

/**
 * Stand-in for the framework's parameter-change log record (not served by any registry).
 */
public class PamLogModel extends BaseLogModel {

	private String groupName;
	private String memo;

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}
}
