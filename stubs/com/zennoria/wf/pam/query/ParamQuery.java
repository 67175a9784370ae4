package com.zennoria.wf.pam.query;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the framework's parameter query (not served by any registry): equality
 * conditions, an "order by ..." text, and first/max results (max 0 for all).
 */
public class ParamQuery {

	private final Map<String, Object> eqConditions = new LinkedHashMap<String, Object>();
	private int firstResult;
	private int maxResults;
	private String orderByCondition = "";

	public void addEqPropery(String name, Object value) {
		eqConditions.put(name, value);
	}

	public Map<String, Object> getEqConditions() {
		return eqConditions;
	}

	public int getFirstResult() {
		return firstResult;
	}

	public void setFirstResult(int firstResult) {
		this.firstResult = firstResult;
	}

	public int getMaxResults() {
		return maxResults;
	}

	public void setMaxResults(int maxResults) {
		this.maxResults = maxResults;
	}

	public String getOrderByCondition() {
		return orderByCondition;
	}

	public void setOrderByCondition(String orderByCondition) {
		this.orderByCondition = orderByCondition;
	}
}
