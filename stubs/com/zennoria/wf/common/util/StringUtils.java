package com.zennoria.wf.common.util;

/**
 * Stand-in for the framework's string helpers (not served by any registry).
 */
public final class StringUtils {

	private StringUtils() {
	}

	public static boolean isNullOrBlank(String text) {
		return text == null || text.trim().isEmpty();
	}
}
