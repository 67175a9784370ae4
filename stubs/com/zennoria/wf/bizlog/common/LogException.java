package com.zennoria.wf.bizlog.common;

/**
 * Stand-in for the framework's log failure (not served by any registry).
 */
public class LogException extends Exception {

	private static final long serialVersionUID = 1L;

	public LogException(Throwable cause) {
		super(cause);
	}
}
