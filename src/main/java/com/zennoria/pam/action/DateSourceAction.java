/*
 * Supplies six fixed sort options, keyed "1" to "6", which getOrderSelect puts into the public map
 * and getMap exposes.
 */
package com.zennoria.pam.action;

import com.opensymphony.xwork2.ActionSupport;

import java.util.HashMap;
import java.util.Map;

public class DateSourceAction extends ActionSupport {
	private static final long serialVersionUID = 7930048152834683365L;
	
	public Map<String, String> map = new HashMap<String, String>();

	public String getOrderSelect() {
		// Repeated calls overwrite the same keys.
		map.put("1", "排序1");
		map.put("2", "排序2");
		map.put("3", "排序3");
		map.put("4", "排序4");
		map.put("5", "排序5");
		map.put("6", "排序6");
		return "success";
	}

	public Map<String, String> getMap() {
		return map;
	}

}
