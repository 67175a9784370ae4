package com.zennoria.wf.ui.custompage.util;

import com.zennoria.wf.common.util.StringUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.sf.json.JSONObject;

/**
 * Stand-in for the framework's page-text parser (not served by any registry): reads the JSON
 * texts that the page sends.
 */
public final class ParseTransTextUtil {

	private ParseTransTextUtil() {
	}

	/** A JSON object → its members, values as text; blank text → an empty map. */
	public static Map<String, String> parsePropertiesText(String text) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		if (!StringUtils.isNullOrBlank(text)) {
			JSONObject json = JSONObject.fromObject(text);
			for (Object key : json.keySet()) {
				map.put(key.toString(), json.getString(key.toString()));
			}
		}
		return map;
	}

	/** A JSON object of search fields → a map whose "=" entry holds them as equality conditions. */
	public static Map<String, Map<String, String>> parseRequriementsText(String text) {
		Map<String, Map<String, String>> map = new HashMap<String, Map<String, String>>();
		if (!StringUtils.isNullOrBlank(text)) {
			map.put("=", parsePropertiesText(text));
		}
		return map;
	}

	/** {"orderId":"desc","paramName":"asc"} → "orderId desc,paramName asc"; blank text → "". */
	public static String parseOrderText(String text) {
		StringBuilder order = new StringBuilder();
		for (Map.Entry<String, String> entry : parsePropertiesText(text).entrySet()) {
			order.append(order.length() == 0 ? "" : ",").append(entry.getKey()).append(' ').append(entry.getValue());
		}
		return order.toString();
	}
}
