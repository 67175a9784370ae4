/*
 * A mutable pair of message text and message type; the constructor sets both, each has its own
 * getter and setter, and neither value is checked.
 */
package com.zennoria.pam.common;

/**
 * 操作结果信息：提示内容与提示类型（如 add_success、update_error）
 */
public class ResultMsg {

	private String msg;
	private String msgType;

	public ResultMsg(String msg, String msgType) {
		this.msg = msg;
		this.msgType = msgType;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}
}
