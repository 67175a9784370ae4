package com.zennoria.wf.base.action.common;

/**
 * Stand-in for the framework's JSON answer wrapper (not served by any registry).
 */
public class WebResponseJson {

	private Object data;

	public static WebResponseJson getNormalInstance() {
		return new WebResponseJson();
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
