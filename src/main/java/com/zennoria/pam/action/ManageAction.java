/*
 * Backs a screen for maintaining the parameter records of one group: defaults for a new record, a
 * name check, a page of table rows with a total count, and delete, save and update. Request values
 * arrive through setters and the session arrives through setSession. Each operation delegates to
 * ManageServer and copies the message and type from a ResultMsg into resultMsg and resultMsgType.
 * Every operation returns "success", including on ParamException, so the outcome is read from
 * those two fields and not from the result code.
 */
package com.zennoria.pam.action;

import com.opensymphony.xwork2.ActionSupport;
import com.zennoria.pam.common.ResultMsg;
import com.zennoria.pam.impl.ManageServer;
import com.zennoria.wf.core.model.po.wrapper.XPeopleInfo;
import com.zennoria.pam.common.ParamException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.struts2.interceptor.SessionAware;
import org.apache.struts2.json.annotations.JSON;

public class ManageAction extends ActionSupport implements SessionAware{

	private static final long serialVersionUID = 602141662876498810L;
	private ManageServer manageServer;
	private List resultList = new ArrayList();
	private String group="";
	private long totalRows;
	private String rownum;
	private String currentPage;
	private String requirementsText;
	private String serachOrderText;
	
	/**
	 * Filled by every operation except initNewObjs; they are how the page learns of success or
	 * failure.
	 */
	private String resultMsg;
	private String resultMsgType;
	private Map<String,Object> sessionmap;
	/**
	 * Default values for a new record form, filled by initNewObjs.
	 */
	private Map<String, Object> newObjmap = new HashMap<String, Object>();
	private String paramName;
	/**
	 * Holds the boolean returned by nameCheck.
	 */
	private boolean exit;
	private String edit = "";
	
	
	public String initNewObjs(){
		this.newObjmap.put("lastUpdatedTime", this.manageServer.getTime("yyyy-MM-dd"));
		this.newObjmap.put("paramType", "String");
		this.newObjmap.put("encryptType", "des");
		// Requires the session to hold an XPeopleInfo under "XPEOPLEINFO"; if the key is missing,
		// get returns null and this call throws NullPointerException.
		this.newObjmap.put("updateOperator",((XPeopleInfo)sessionmap.get("XPEOPLEINFO")).getPeopleCode());
		return "success";
	}
	
	public String nameCheck(){
		ResultMsg resultMsgtemp = new ResultMsg("","");
		// The ResultMsg is passed in and read back afterwards, so any message the server sets on
		// it reaches resultMsg and resultMsgType.
		exit = this.manageServer.nameCheck(group, paramName, resultMsgtemp);
		resultMsg = resultMsgtemp.getMsg();
		resultMsgType =  resultMsgtemp.getMsgType();
		return "success";
		
	}
	
	//用于构造table内容的方法
	public String tableContext(){
		// Empties the current list before it is handed to the server, whose returned list then
		// replaces the field.
		resultList.clear();
		
		ResultMsg resultMsgtemp = new ResultMsg("","");
		// The count and the page rows use the same group and requirementsText filter, and they
		// share one ResultMsg that is read only after both calls.
		totalRows = this.manageServer.totalRows(group, resultMsgtemp,this.requirementsText);
		resultList = this.manageServer.tableContext(group,resultList,requirementsText,rownum, currentPage, resultMsgtemp,serachOrderText);
		resultMsg = resultMsgtemp.getMsg();
		resultMsgType =  resultMsgtemp.getMsgType();
		
		return "success";
	}
	
	public String deleteObject(){
		// Resets both message fields so that only this operation's outcome is reported, whether it
		// comes from the server or from an exception.
		cleanMsg();
		ResultMsg resultMsgtemp = new ResultMsg("","");
		try {
			resultMsgtemp = this.manageServer.deletObject(group, this.requirementsText,(XPeopleInfo)this.sessionmap.get("XPEOPLEINFO"));
		} catch (ParamException e) {
			e.printStackTrace();
			// The exception's message is shown, and the type marks which operation failed:
			// delete_error here, add_error in saveObject and update_error in updateObject.
			resultMsg =  e.getMessage();
			resultMsgType =  "delete_error";
			return "success";
		}
		resultMsg = resultMsgtemp.getMsg();
		resultMsgType =  resultMsgtemp.getMsgType();
		
		return "success";
	}
	
	public String saveObject(){
		//新增保存
		cleanMsg();
		ResultMsg resultMsgtemp = new ResultMsg("","");
		try {
			resultMsgtemp = this.manageServer.save(group, requirementsText,(XPeopleInfo)sessionmap.get("XPEOPLEINFO"));
		} catch (ParamException e) {
			e.printStackTrace();
			resultMsg = e.getMessage();
			resultMsgType = "add_error";
			return "success";
		}
		resultMsg = resultMsgtemp.getMsg();
		resultMsgType =  resultMsgtemp.getMsgType();
		return "success";
	}
	
	public String updateObject(){
		// 修改保存
		cleanMsg();
		ResultMsg resultMsgtemp = new ResultMsg("","");

		try {
			resultMsgtemp = this.manageServer.Update(group, requirementsText,(XPeopleInfo)sessionmap.get("XPEOPLEINFO"));
		} catch (ParamException e) {
			e.printStackTrace();
			resultMsg = e.getMessage();
			resultMsgType = "update_error";
			return "success";
		}
		resultMsg = resultMsgtemp.getMsg();
		resultMsgType =  resultMsgtemp.getMsgType();
		return "success";
	}

	
	private void cleanMsg(){
		resultMsg = "";
		resultMsgType="";
	}
	public void init(){
		System.out.println("初始化数据");
	}

	/**
	 * Excluded from JSON serialization so the service object is not written into the response.
	 */
	@JSON(serialize = false)
	public ManageServer getManageServer() {
		return manageServer;
	}

	public void setManageServer(ManageServer manageServer) {
		this.manageServer = manageServer;
	}

	public List getResultList() {
		return resultList;
	}

	public void setResultList(List resultList) {
		this.resultList = resultList;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}
	public String getResultMsg() {
		return resultMsg;
	}
	public long getTotalRows() {
		return totalRows;
	}

	public void setTotalRows(long totalRows) {
		this.totalRows = totalRows;
	}

	public String getRownum() {
		return rownum;
	}

	public void setRownum(String rownum) {
		this.rownum = rownum;
	}

	public String getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(String currentPage) {
		this.currentPage = currentPage;
	}

	public String getRequirementsText() {
		return requirementsText;
	}

	public void setRequirementsText(String requirementsText) {
		this.requirementsText = requirementsText;
	}

	public String getSerachOrderText() {
		return serachOrderText;
	}

	public void setSerachOrderText(String serachOrderText) {
		this.serachOrderText = serachOrderText;
	}

	public String getResultMsgType() {
		return resultMsgType;
	}

	public Map<String, Object> getNewObjmap() {
		return newObjmap;
	}
	


	@Override
	public void setSession(Map<String, Object> session) {
		this.sessionmap = session;	
	}

	public String getParamName() {
		return paramName;
	}

	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	public boolean isExit() {
		return exit;
	}

	public void setExit(boolean exit) {
		this.exit = exit;
	}

	public String getEdit() {
		return edit;
	}

	public void setEdit(String edit) {
		this.edit = edit;
	}
}
