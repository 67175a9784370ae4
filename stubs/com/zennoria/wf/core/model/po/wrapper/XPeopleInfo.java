package com.zennoria.wf.core.model.po.wrapper;

/**
 * Stand-in for the framework's signed-in user (not served by any registry).
 */
public class XPeopleInfo {

	private final String peopleCode;
	private final String orgNo;

	public XPeopleInfo(String peopleCode, String orgNo) {
		this.peopleCode = peopleCode;
		this.orgNo = orgNo;
	}

	public String getPeopleCode() {
		return peopleCode;
	}

	public String getOrgNo() {
		return orgNo;
	}
}
