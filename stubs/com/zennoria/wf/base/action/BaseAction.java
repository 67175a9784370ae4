package com.zennoria.wf.base.action;

import com.opensymphony.xwork2.ActionSupport;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONSerializer;

import org.apache.struts2.ServletActionContext;

/**
 * Stand-in for the framework's base action (not served by any registry): writes an answer as
 * JSON to the current HTTP response.
 */
public class BaseAction extends ActionSupport {

	private static final long serialVersionUID = 1L;

	/**
	 * Writes the object as JSON, UTF-8, and returns null so that no further result runs.
	 */
	protected String ajaxResponseMessage(Object obj) {
		HttpServletResponse response = ServletActionContext.getResponse();
		response.setContentType("application/json;charset=UTF-8");
		try {
			response.getWriter().write(JSONSerializer.toJSON(obj).toString());
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return null;
	}
}
