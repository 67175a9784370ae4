package com.zennoria.wf.base.action;

import com.zennoria.wf.base.page.PageBean;

/**
 * Stand-in for the framework's paged action (not served by any registry): subclasses fill
 * pageBean, which is written as JSON.
 */
public class BasePageAction extends BaseAction {

	private static final long serialVersionUID = 1L;

	protected PageBean pageBean;

	protected String ajaxResponsePageMessage() {
		return ajaxResponseMessage(pageBean);
	}
}
