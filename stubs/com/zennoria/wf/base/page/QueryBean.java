package com.zennoria.wf.base.page;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the framework's page query (not served by any registry): page size, page number
 * and search fields, set from the request as queryBean.pageSize, queryBean.pageNo and
 * queryBean.params.&lt;field&gt;.
 */
public class QueryBean {

	private int pageSize;
	private int pageNo;
	private Map<String, String> params = new HashMap<String, String>();

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public Map<String, String> getParams() {
		return params;
	}
}
