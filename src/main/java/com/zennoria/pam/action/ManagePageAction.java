/*
 * A paged variant of the parameter maintenance action: the same defaults, name check, delete, save
 * and update operations, with the message fields set the same way, but table paging comes from a
 * QueryBean. tableContext fetches the total count and the rows from ManagePageServer and converts
 * each row bean to a key-value map through json-lib. It then wraps the maps, with page size, page
 * number and total, in the inherited pageBean field and returns the result of
 * ajaxResponsePageMessage instead of "success". queryBean must be set before tableContext, since
 * list2PageBean reads it directly.
 */
package com.zennoria.pam.action;

import com.zennoria.pam.common.ResultMsg;
import com.zennoria.pam.impl.ManagePageServer;
import com.zennoria.wf.base.action.BasePageAction;
import com.zennoria.wf.base.page.PageBean;
import com.zennoria.wf.base.page.QueryBean;
import com.zennoria.wf.core.model.po.wrapper.XPeopleInfo;
import com.zennoria.pam.common.ParamException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

import org.apache.struts2.interceptor.SessionAware;
import org.apache.struts2.json.annotations.JSON;

public class ManagePageAction extends BasePageAction implements SessionAware {

	private static final long serialVersionUID = 602141662876498810L;
	private ManagePageServer managePageServer;
	private List resultList = new ArrayList();
	private String group = "";
	/**
	 * Held as int here; getTotalRows widens it to long, and setTotalRows takes int.
	 */
	private int totalRows;
	private String requirementsText;
	private String serachOrderText;

	private String resultMsg;
	private String resultMsgType;
	private Map<String, Object> sessionmap;
	/**
	 * Defaults for a new record form, filled by initNewObjs; updateOperator comes from the session
	 * person's code.
	 */
	private Map<String, Object> newObjmap = new HashMap<String, Object>();
	private String paramName;
	private boolean exit;
	private String edit = "";
	/**
	 * Carries the page size and page number and is also passed to both server calls; a null value
	 * makes list2PageBean throw NullPointerException.
	 */
	private QueryBean queryBean;

	public String initNewObjs() {
		this.newObjmap.put("lastUpdatedTime",
				this.managePageServer.getTime("yyyy-MM-dd"));
		this.newObjmap.put("paramType", "String");
		this.newObjmap.put("encryptType", "des");
		// Throws NullPointerException when the session lacks an "XPEOPLEINFO" entry.
		this.newObjmap.put("updateOperator", ((XPeopleInfo) sessionmap
				.get("XPEOPLEINFO")).getPeopleCode());
		return "success";
	}

	public String nameCheck() {
		ResultMsg resultMsgtemp = new ResultMsg("", "");
		exit = this.managePageServer.nameCheck(group, paramName, resultMsgtemp);
		resultMsg = resultMsgtemp.getMsg();
		resultMsgType = resultMsgtemp.getMsgType();
		return "success";

	}

	// 用于构造table内容的方法
	public String tableContext() {
		// Cleared before being passed to the server; the returned list then replaces the field.
		resultList.clear();

		ResultMsg resultMsgtemp = new ResultMsg("", "");
		totalRows = this.managePageServer.totalRows(group, resultMsgtemp,
				this.queryBean);
		resultList = this.managePageServer.tableContext(group, resultList,
				this.queryBean, resultMsgtemp, serachOrderText);
		// Sets the pageBean field inherited from BasePageAction, which getPageBean returns.
		pageBean = list2PageBean(resultList);
		resultMsg = resultMsgtemp.getMsg();
		resultMsgType = resultMsgtemp.getMsgType();

		return super.ajaxResponsePageMessage();
	}

	private PageBean list2PageBean(final List list) {
		PageBean pageBean = new PageBean();
		// Page size and number are copied as given, not recomputed from the rows; for example,
		// page 3 of size 10 with totalRows 42 yields a bean holding those three numbers and
		// however many rows the server returned.
		pageBean.setPageSize(queryBean.getPageSize());
		pageBean.setPageNo(queryBean.getPageNo());
		pageBean.setTotalRecords(totalRows);

		List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
		// Each row is converted separately, so the server's row order is kept in mapList.
		for (int i = 0; i < list.size(); i++) {
			Map<String, Object> map = this.object2Map(list.get(i));
			mapList.add(map);
		}

		pageBean.setData(mapList);
		return pageBean;
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> object2Map(final Object object) {
		Map<String, Object> map = new HashMap<String, Object>();
		// json-lib reads the object's bean properties, so a row whose getParamName returns "a"
		// becomes the entry paramName -> "a"; nested values arrive as json-lib types, not as the
		// original objects.
		JSONObject jsonObject = JSONObject.fromObject(object);
		// The raw iterator yields Object keys, hence String.valueOf.
		for (Iterator it = jsonObject.keys(); it.hasNext();) {
			String key = String.valueOf(it.next());
			Object value = jsonObject.get(key);
			map.put(key, value);
		}
		return map;
	}

	public String deleteObject() {
		// Clears earlier messages so only this delete's outcome is reported; on ParamException the
		// type becomes delete_error and the result code stays "success".
		cleanMsg();
		ResultMsg resultMsgtemp = new ResultMsg("", "");
		try {
			resultMsgtemp = this.managePageServer.deletObject(group,
					this.requirementsText,
					(XPeopleInfo) this.sessionmap.get("XPEOPLEINFO"));
		} catch (ParamException e) {
			e.printStackTrace();
			resultMsg = e.getMessage();
			resultMsgType = "delete_error";
			return "success";
		}
		resultMsg = resultMsgtemp.getMsg();
		resultMsgType = resultMsgtemp.getMsgType();

		return "success";
	}

	public String saveObject() {
		// 新增保存
		cleanMsg();
		ResultMsg resultMsgtemp = new ResultMsg("", "");
		try {
			resultMsgtemp = this.managePageServer.save(group,
					requirementsText,
					(XPeopleInfo) sessionmap.get("XPEOPLEINFO"));
		} catch (ParamException e) {
			e.printStackTrace();
			resultMsg = e.getMessage();
			resultMsgType = "add_error";
			return "success";
		}
		resultMsg = resultMsgtemp.getMsg();
		resultMsgType = resultMsgtemp.getMsgType();
		return "success";
	}

	public String updateObject() {
		// 修改保存
		cleanMsg();
		ResultMsg resultMsgtemp = new ResultMsg("", "");

		try {
			resultMsgtemp = this.managePageServer
					.Update(group, requirementsText,
							(XPeopleInfo) sessionmap.get("XPEOPLEINFO"));
		} catch (ParamException e) {
			e.printStackTrace();
			resultMsg = e.getMessage();
			resultMsgType = "update_error";
			return "success";
		}
		resultMsg = resultMsgtemp.getMsg();
		resultMsgType = resultMsgtemp.getMsgType();
		return "success";
	}

	private void cleanMsg() {
		resultMsg = "";
		resultMsgType = "";
	}

	public void init() {
		System.out.println("初始化数据");
	}

	/**
	 * Kept out of JSON output so the service object is not serialized.
	 */
	@JSON(serialize = false)
	public ManagePageServer getManagePageServer() {
		return managePageServer;
	}

	public void setManagePageServer(final ManagePageServer managePageServer) {
		this.managePageServer = managePageServer;
	}

	public List getResultList() {
		return resultList;
	}

	public void setResultList(final List resultList) {
		this.resultList = resultList;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(final String group) {
		this.group = group;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public long getTotalRows() {
		return totalRows;
	}

	public void setTotalRows(final int totalRows) {
		this.totalRows = totalRows;
	}

	public String getRequirementsText() {
		return requirementsText;
	}

	public void setRequirementsText(final String requirementsText) {
		this.requirementsText = requirementsText;
	}

	public String getSerachOrderText() {
		return serachOrderText;
	}

	public void setSerachOrderText(final String serachOrderText) {
		this.serachOrderText = serachOrderText;
	}

	public String getResultMsgType() {
		return resultMsgType;
	}

	public Map<String, Object> getNewObjmap() {
		return newObjmap;
	}

	@Override
	public void setSession(final Map<String, Object> session) {
		this.sessionmap = session;
	}

	public String getParamName() {
		return paramName;
	}

	public void setParamName(final String paramName) {
		this.paramName = paramName;
	}

	public boolean isExit() {
		return exit;
	}

	public void setExit(final boolean exit) {
		this.exit = exit;
	}

	public String getEdit() {
		return edit;
	}

	public void setEdit(final String edit) {
		this.edit = edit;
	}

	public QueryBean getQueryBean() {
		return queryBean;
	}

	public void setQueryBean(final QueryBean queryBean) {
		this.queryBean = queryBean;
	}

	public PageBean getPageBean() {
		return pageBean;
	}


}
