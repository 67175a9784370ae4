package com.zennoria.wf.bizlog.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the framework's date helpers (not served by any registry).
 */
public final class DateTime {

	private DateTime() {
	}

	/** Today as yyyy-MM-dd. */
	public static String get10LenDate() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/** Now as HH:mm:ss. */
	public static String get8LenTime24() {
		return new SimpleDateFormat("HH:mm:ss").format(new Date());
	}
}
