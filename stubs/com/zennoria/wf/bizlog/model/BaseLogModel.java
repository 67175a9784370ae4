package com.zennoria.wf.bizlog.model;

/**
 * Stand-in for the framework's operation-log record (not served by any registry).
 */
public class BaseLogModel {

	private String operateDate;
	private String operateTime;
	private String operateType;
	private String operatorCode;
	private String operatorOrgNo;
	private String sysId;

	public String getOperateDate() {
		return operateDate;
	}

	public void setOperateDate(String operateDate) {
		this.operateDate = operateDate;
	}

	public String getOperateTime() {
		return operateTime;
	}

	public void setOperateTime(String operateTime) {
		this.operateTime = operateTime;
	}

	public String getOperateType() {
		return operateType;
	}

	public void setOperateType(String operateType) {
		this.operateType = operateType;
	}

	public String getOperatorCode() {
		return operatorCode;
	}

	public void setOperatorCode(String operatorCode) {
		this.operatorCode = operatorCode;
	}

	public String getOperatorOrgNo() {
		return operatorOrgNo;
	}

	public void setOperatorOrgNo(String operatorOrgNo) {
		this.operatorOrgNo = operatorOrgNo;
	}

	public String getSysId() {
		return sysId;
	}

	public void setSysId(String sysId) {
		this.sysId = sysId;
	}
}
