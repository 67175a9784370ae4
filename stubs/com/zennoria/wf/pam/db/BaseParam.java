package com.zennoria.wf.pam.db;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the framework's parameter row (not served by any registry); a group's class is
 * this one or a subclass with a no-arg constructor. Page keys extFields.&lt;name&gt; land in
 * extFields.
 */
public class BaseParam implements Cloneable {
	private long id;
	private String paramName;
	private String paramValue;
	private String paramType;
	private String encryptType;
	private String activeTime;
	private String deactiveTime;
	private String lastUpdatedTime;
	private int orderId;
	private String paramFlag;
	private String tag;
	private String updateOperator;
	private String isNeedAutoRefresh;
	private String isNeedCache;
	private Map<String, String> extFields = new HashMap<String, String>();

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getParamName() {
		return paramName;
	}

	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	public String getParamValue() {
		return paramValue;
	}

	public void setParamValue(String paramValue) {
		this.paramValue = paramValue;
	}

	public String getParamType() {
		return paramType;
	}

	public void setParamType(String paramType) {
		this.paramType = paramType;
	}

	public String getEncryptType() {
		return encryptType;
	}

	public void setEncryptType(String encryptType) {
		this.encryptType = encryptType;
	}

	public String getActiveTime() {
		return activeTime;
	}

	public void setActiveTime(String activeTime) {
		this.activeTime = activeTime;
	}

	public String getDeactiveTime() {
		return deactiveTime;
	}

	public void setDeactiveTime(String deactiveTime) {
		this.deactiveTime = deactiveTime;
	}

	public String getLastUpdatedTime() {
		return lastUpdatedTime;
	}

	public void setLastUpdatedTime(String lastUpdatedTime) {
		this.lastUpdatedTime = lastUpdatedTime;
	}

	public int getOrderId() {
		return orderId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public String getParamFlag() {
		return paramFlag;
	}

	public void setParamFlag(String paramFlag) {
		this.paramFlag = paramFlag;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getUpdateOperator() {
		return updateOperator;
	}

	public void setUpdateOperator(String updateOperator) {
		this.updateOperator = updateOperator;
	}

	public String getIsNeedAutoRefresh() {
		return isNeedAutoRefresh;
	}

	public void setIsNeedAutoRefresh(String isNeedAutoRefresh) {
		this.isNeedAutoRefresh = isNeedAutoRefresh;
	}

	public String getIsNeedCache() {
		return isNeedCache;
	}

	public void setIsNeedCache(String isNeedCache) {
		this.isNeedCache = isNeedCache;
	}

	public Map<String, String> getExtFields() {
		return extFields;
	}

	public void setExtField(String name, String value) {
		extFields.put(name, value);
	}

	/** A copy that shares no state with this row. */
	@Override
	public BaseParam clone() {
		try {
			BaseParam copy = (BaseParam) super.clone();
			copy.extFields = new HashMap<String, String>(extFields);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
