package com.zennoria.wf.base.page;

import java.util.List;

/**
 * Stand-in for the framework's page of results (not served by any registry).
 */
public class PageBean {

	private int pageSize;
	private int pageNo;
	private int totalRecords;
	private List data;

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

	public int getTotalRecords() {
		return totalRecords;
	}

	public void setTotalRecords(int totalRecords) {
		this.totalRecords = totalRecords;
	}

	public List getData() {
		return data;
	}

	public void setData(List data) {
		this.data = data;
	}
}
