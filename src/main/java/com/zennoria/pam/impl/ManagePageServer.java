/*
 * Serves a parameter-management page by turning the page's submitted property text into lookups,
 * inserts, updates and deletes on a parameter group through the injected IParamManager, then
 * recording each change through the injected ILogService. Save, Update and deletObject each parse
 * the text with ParseTransTextUtil and check the id or name against existing rows via
 * getTablesContext. Save and Update then copy the submitted values onto a BaseParam by reflection
 * in updateParamObject. Each change calls the manager and writes a PamLogModel built by
 * getPamLogModel. Results come back as a ResultMsg pairing a message with a type such as
 * add_success or update_error; the same text is also left in the resultMsg and resultMsgType
 * fields, which every such call overwrites. tableContext and totalRows turn a QueryBean's params
 * into equality conditions for one page of rows and for the matching row count.
 */
package com.zennoria.pam.impl;

import com.zennoria.pam.common.ResultMsg;
import com.zennoria.wf.base.page.QueryBean;
import com.zennoria.wf.bizlog.common.ILogService;
import com.zennoria.wf.bizlog.common.LogException;
import com.zennoria.wf.bizlog.model.PamLogModel;
import com.zennoria.wf.bizlog.util.DateTime;
import com.zennoria.wf.common.util.StringUtils;
import com.zennoria.wf.core.model.po.wrapper.XPeopleInfo;
import com.zennoria.wf.pam.common.IParamManager;
import com.zennoria.pam.common.ParamException;
import com.zennoria.wf.pam.db.BaseParam;
import com.zennoria.wf.pam.query.ParamQuery;
import com.zennoria.wf.ui.custompage.util.ParseTransTextUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

import org.apache.commons.beanutils.BeanUtils;

public class ManagePageServer
{
	//服务调用至应用层后的初始化属性信息
	public IParamManager paramManager;
  /**
   * Receives the audit record from Save, Update and deletObject; a LogException it throws is
   * rewrapped as a ParamException, so the caller sees the operation as failed.
   */
  public ILogService pamCurrLogService;
	//消息提示内容
	private String resultMsg = "";
	//消息提示类型
	private String resultMsgType = "";
	
	/**
	 * Starts as true: deletObject removes the row. setIfPhysicalDel(false) makes it disable the row.
	 */
	private boolean ifPhysicalDel = true;
	public void setPamCurrLogService(ILogService pamCurrLogService)
	{
		this.pamCurrLogService = pamCurrLogService;
	}
  	/**
	 * 构造方法
	 */
	public ManagePageServer() {
		System.out.println("参数管理界面服务启动");
	}

	/**
	 * 初始化方法，对象创建完毕后会调用初始化方法
	 */
	public void init() {
		
	}
	
	
	/**
	 * Counts rows in the group that match the query's conditions; totalRows uses this for paging.
	 */
	public int countByCondition(String groupName,ParamQuery paramQuery) throws ParamException{
		return paramManager.countByCondition(groupName,paramQuery);
	}
	
	/**
	 * 获取表的内容
	 * @return
	 * @throws ParamException
	 */
	public List<BaseParam> getTablesContext(String groupName,ParamQuery paramQuery) throws ParamException 
	{
		return paramManager.getParamByCondition(groupName,paramQuery);
	}

	/**
	 * 删除表单中选中的记录
	 * @return
	 * @throws ParamException
	 */
	public ResultMsg deletObject(String groupName,String requirementsText, XPeopleInfo peopleInfo) throws ParamException 
	{
		try {
		// Only the "id" entry of the parsed page text is read; other submitted fields play no part
		// in a delete.
		Map<String,String> paramMap = ParseTransTextUtil.parsePropertiesText(requirementsText);
		
		String paramIdStr = paramMap.get("id");
		if(paramIdStr == null){
			resultMsg = "页面中应包含参数的id属性，否则无法删除";
			resultMsgType = "delete_error";
			return new ResultMsg(resultMsg, resultMsgType);
		}
		
		// A non-numeric id throws NumberFormatException, which is not a ParamException, so it
		// escapes the catch below and reaches the caller instead of becoming a delete_error
		// message.
		long paramId = Long.parseLong(paramIdStr);
		ParamQuery paramQuery = new ParamQuery();
		paramQuery.addEqPropery("id", paramId);
		
		
		// Reloading by id means a row removed earlier yields the "already deleted" message instead
		// of a call to the manager.
		List<BaseParam> tempBaseParam = this.getTablesContext(groupName,paramQuery);
		if(tempBaseParam.size() <= 0){
			resultMsg = "该数据已被删除。";
			resultMsgType = "delete_error";
			return new ResultMsg(resultMsg, resultMsgType);
		}
		BaseParam baseParam = tempBaseParam.get(0);
		
		// With the default true the row is removed; after setIfPhysicalDel(false) it is only
		// disabled by id and stays queryable by the manager.
		if (ifPhysicalDel){
			paramManager.deleteParam(groupName,baseParam);
		}else{
			paramManager.makeParamDisableById(groupName,baseParam.getId());
			System.out.println(baseParam.getId());
		}
		
		//写日志
		PamLogModel pamLogModel = getPamLogModel("delete",baseParam,tempBaseParam.get(0));
		// The group name is set on the log model after getPamLogModel, so the bean copy inside it
		// cannot replace this value.
		pamLogModel.setGroupName(groupName);
	  try
		{
			pamLogModel.setOperateDate(DateTime.get10LenDate());
	  	pamLogModel.setOperateTime(DateTime.get8LenTime24());
	  	pamLogModel.setOperateType("删除");
		  pamLogModel.setOperatorCode(peopleInfo.getPeopleCode());
		  pamLogModel.setOperatorOrgNo(peopleInfo.getOrgNo());
		  pamLogModel.setSysId("参数系统");
		  // The log is written after the delete or disable has gone through, so a logging failure
		  // still reports delete_error although the row has already changed.
		  pamCurrLogService.writeLog(pamLogModel);
		}
		catch (LogException e)
		{
			e.printStackTrace();
			// Turning the LogException into a ParamException routes it into the outer catch, which
			// builds the delete_error result.
			throw new ParamException(e);
		}
	  
	  
		}
		catch (ParamException e)
		{
			resultMsg = "删除数据失败。原因："+e.getMessage();
			resultMsgType = "delete_error";
			e.printStackTrace();
			return new ResultMsg(resultMsg, resultMsgType);
		}
		
		
		resultMsg = "删除数据成功。";
		resultMsgType = "delete_success";
		return new ResultMsg(resultMsg, resultMsgType);
		
	}
	
	/**
	 * 
	 * 保存信息
	 * @param groupName 
	 * @return
	 * @throws ParamException
	 */
	public ResultMsg save(String groupName,String requirementsText, XPeopleInfo peopleInfo) throws ParamException {
		Map<String, String> paramMap = ParseTransTextUtil.parsePropertiesText(requirementsText);
		// The manager supplies the concrete BaseParam subclass for this group; it is instantiated
		// below with its no-argument constructor.
		Class<?> clazz = paramManager.getClassByGroupName(groupName);
		try {
				
			String paramName = paramMap.get("paramName");
			
			// The duplicate-name check runs only when paramName is submitted; without it the new
			// row is added without any name check.
			if(paramName != null){
				ParamQuery paramQuery = new ParamQuery();
				paramQuery.addEqPropery("paramName", paramName);
				
				
				List<BaseParam> tempBaseParam = this.getTablesContext(groupName,paramQuery);
				
				if(tempBaseParam.size() > 0){
					resultMsg = "该参数已经存在,参数名称不允许重复。";
					resultMsgType = "add_error";
					return new ResultMsg(resultMsg, resultMsgType);
				}
			}
			
			BaseParam param = (BaseParam) clazz.newInstance();

			// Every submitted key is applied by reflection to the fresh instance, so the added row
			// holds only what the page sent plus the subclass defaults.
			BaseParam baseParam = updateParamObject(paramMap, param);

			// The empty ResultMsg is passed to checkDate so that a failing check could hand back
			// its own message; the caller gets that object directly on the else branch.
			ResultMsg tempResultMsg = new ResultMsg("", "");
			if(checkDate(baseParam,tempResultMsg)){
				paramManager.addParam(groupName,baseParam);
				//写日志
				PamLogModel pamLogModel = getPamLogModel("save",baseParam,null);
				pamLogModel.setGroupName(groupName);
			  try
				{
					pamLogModel.setOperateDate(DateTime.get10LenDate());
			  	pamLogModel.setOperateTime(DateTime.get8LenTime24());
			  	pamLogModel.setOperateType("新增");
				  pamLogModel.setOperatorCode(peopleInfo.getPeopleCode());
				  pamLogModel.setOperatorOrgNo(peopleInfo.getOrgNo());
				  pamLogModel.setSysId("参数系统");
				  pamCurrLogService.writeLog(pamLogModel);
				}
				catch (LogException e)
				{
					e.printStackTrace();
					throw new ParamException(e);
				}
			}
			else
			{
				return tempResultMsg;
			}
		} catch (Exception e) {
			e.printStackTrace();
			resultMsg = "添加数据失败。"+"原因:"+e.getMessage();
			resultMsgType = "add_error";
			return new ResultMsg(resultMsg, resultMsgType);
		}
		resultMsg = "添加数据成功。";
		resultMsgType = "add_success";
		return new ResultMsg(resultMsg, resultMsgType);
	}
	
	
	
	
	/**
	 * Builds a log model whose memo starts with an action label chosen by type, then lists
	 * fourteen fields. For "save" and "delete" each field shows baseParam's value only. For any
	 * other type, "update" included, each shows baseParam's value then "修改为" and baseParamsrc's
	 * value, so baseParamsrc must be non-null there. Example: Update passes old ParamValue "a" and
	 * new "b", giving "参数的值ParamValue：a 修改为：b".
	 */
	private PamLogModel getPamLogModel(String type,BaseParam baseParam, BaseParam baseParamsrc) throws ParamException{
		PamLogModel pamLogModel = new PamLogModel();
		StringBuffer sb = new StringBuffer();
				if( "update".equals(type)){
					sb.append("修改参数   ");
				}else if("save".equals(type)){
					sb.append("新增参数   ");
					
				}else if("delete".equals(type)){
					sb.append("删除参数   ");
				}
				
				
				if( "save".equals(type) || "delete".equals(type)){
					sb.append("  启用时间ActiveTime："+baseParam.getActiveTime());
				}else{
					sb.append("  启用时间ActiveTime："+baseParam.getActiveTime()+" 修改为："+baseParamsrc.getActiveTime());
				}
				if( "save".equals(type) || "delete".equals(type)){
					sb.append("  关闭时间DeactiveTime："+baseParam.getDeactiveTime());
				}else{
					sb.append("  关闭时间DeactiveTime："+baseParam.getDeactiveTime()+" 修改为："+baseParamsrc.getDeactiveTime());
				}
				if( "save".equals(type) || "delete".equals(type)){
					sb.append("  编码格式EncryptType："+baseParam.getEncryptType());
				}else{
					sb.append("  编码格式EncryptType："+baseParam.getEncryptType()+" 修改为："+baseParamsrc.getEncryptType());
				}
				if( "save".equals(type) || "delete".equals(type)){
					sb.append("  参数 的唯一标示Id："+baseParam.getId());
				}else{
					sb.append("  参数 的唯一标示Id："+baseParam.getId()+" 修改为："+baseParamsrc.getId());
				}
				if( "save".equals(type) || "delete".equals(type)){
					sb.append("  参数 的唯一标示IsNeedAutoRefresh："+baseParam.getIsNeedAutoRefresh());
				}else{
					sb.append("  参数 的唯一标示IsNeedAutoRefresh："+baseParam.getIsNeedAutoRefresh()+" 修改为："+baseParamsrc.getIsNeedAutoRefresh());
				}
				if( "save".equals(type) || "delete".equals(type)){
					sb.append("  参数 的唯一标示IsNeedCache："+baseParam.getIsNeedCache());
				}else{
					sb.append("  参数 的唯一标示IsNeedCache："+baseParam.getIsNeedCache()+" 修改为："+baseParamsrc.getIsNeedCache());
				}
				if( "save".equals(type) || "delete".equals(type)){
					sb.append("  最后修改时间LastUpdatedTime："+baseParam.getLastUpdatedTime());
				}else{
					sb.append("  最后修改时间LastUpdatedTime："+baseParam.getLastUpdatedTime()+" 修改为："+baseParamsrc.getLastUpdatedTime());
				}
				if( "save".equals(type) || "delete".equals(type)){
					sb.append("  参数的排序编号OrderId："+baseParam.getOrderId());
				}else{
					sb.append("  参数的排序编号OrderId："+baseParam.getOrderId()+" 修改为："+baseParamsrc.getOrderId());
				}
				if( "save".equals(type) || "delete".equals(type)){
					sb.append("  参数标示ParamFlag："+baseParam.getParamFlag());
				}else{
					sb.append("  参数标示ParamFlag："+baseParam.getParamFlag()+" 修改为："+baseParamsrc.getParamFlag());
				}
				if( "save".equals(type) || "delete".equals(type)){
					sb.append("  参数的类型ParamType："+baseParam.getParamType());
				}else{
					sb.append("  参数的类型ParamType："+baseParam.getParamType()+" 修改为："+baseParamsrc.getParamType());
				}
				if( "save".equals(type) || "delete".equals(type)){
					sb.append("  参数的名称ParamName："+baseParam.getParamName());
				}else{
					sb.append("  参数的名称ParamName："+baseParam.getParamName()+" 修改为："+baseParamsrc.getParamName());
				}
				if( "save".equals(type) || "delete".equals(type)){
					sb.append("  参数的值ParamValue："+baseParam.getParamValue());
				}else{
					sb.append("  参数的值ParamValue："+baseParam.getParamValue()+" 修改为："+baseParamsrc.getParamValue());
				}
				if( "save".equals(type) || "delete".equals(type)){
					sb.append("  参数的标签Tag："+baseParam.getTag());
				}else{
					sb.append("  参数的标签Tag："+baseParam.getTag()+" 修改为："+baseParamsrc.getTag());
				}
				if( "save".equals(type) || "delete".equals(type)){
					sb.append("  最后更新人员名称UpdateOperator："+baseParam.getUpdateOperator());
				}else{
					sb.append("  最后更新人员名称UpdateOperator："+baseParam.getUpdateOperator()+" 修改为："+baseParamsrc.getUpdateOperator());
				}
				
				
		try
		{
			// Copies same-named readable properties from baseParam onto the log model; the memo is
			// set afterwards, so the text built above is the value kept.
			BeanUtils.copyProperties(pamLogModel, baseParam);
			pamLogModel.setMemo(sb.toString());
			
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
			// Both reflection failures are reported with the same message and the same two codes.
			throw new ParamException("拷贝属性异常",100,100);
		}
		catch (InvocationTargetException e)
		{
			e.printStackTrace();
			throw new ParamException("拷贝属性异常",100,100);
		}
		return pamLogModel;
	}
	
	
	/**
	 * 修改
	 * 
	 * @return
	 * @throws ParamException
	 */
	public ResultMsg Update(String groupName, String requirementsText, XPeopleInfo peopleInfo) throws ParamException {

		Map<String, String> paramMap = ParseTransTextUtil.parsePropertiesText(requirementsText);
		try {
			// 根据id进行更新，所以id不允许修改
			
			String paramIdStr = paramMap.get("id");
			// Rows are updated by id, so without an id there is no row to change and the update is
			// refused.
			if (paramIdStr == null) {
				resultMsg = "页面中应包含参数的id属性，否则无法修改";
				resultMsgType = "update_error";
				return new ResultMsg(resultMsg, resultMsgType);
			}
			long paramId = Long.parseLong(paramIdStr);
			
			String paramName = paramMap.get("paramName");
			
			// Any other row already using the submitted name blocks the update, while the row
			// being edited is skipped. Example: editing id 7 to name "X" passes when only id 7 has
			// "X", and fails when id 9 also has it.
			if(paramName != null){
				ParamQuery paramQuery = new ParamQuery();
				paramQuery.addEqPropery("paramName", paramName);
				
				
				List<BaseParam> tempBaseParam = this.getTablesContext(groupName,paramQuery);
				for(BaseParam baseParam : tempBaseParam){
					if(baseParam.getId() == paramId){
						continue;
					}else{
						resultMsg = "参数名重复，修改失败";
						resultMsgType = "update_error";
						return new ResultMsg(resultMsg, resultMsgType);
					}
				}
				
			}
			
			ParamQuery paramQuery = new ParamQuery();
			paramQuery.addEqPropery("id", paramId);
			
			
			// Reloading by id catches a row deleted since the page was shown and returns
			// update_error instead of calling updateParam.
			List<BaseParam> tempBaseParam = this.getTablesContext(groupName,paramQuery);
			if(tempBaseParam.size() <= 0){
				resultMsg = "该参数已被删除。";
				resultMsgType = "update_error";
				return new ResultMsg(resultMsg, resultMsgType);
			}
			BaseParam param = tempBaseParam.get(0);
			BaseParam oldParam;
			try {
				// The snapshot is taken before updateParamObject changes the loaded object in
				// place; without it the log could not show the old values.
				oldParam = (BaseParam) BeanUtils.cloneBean(param);
			} catch (Exception e) {
				e.printStackTrace();
				throw new ParamException("拷贝属性异常",100,100);
			}
			
			// updateParamObject returns the same instance it was given, so param and baseParam are
			// one object after this call.
			BaseParam baseParam = updateParamObject(paramMap, param);
			
			ResultMsg tempResultMsg = new ResultMsg("", "");
			if(checkDate(baseParam,tempResultMsg)){
				// Setting the operator after the reflective copy means the logged-in person's code
				// replaces any submitted updateOperator value.
				baseParam.setUpdateOperator(peopleInfo.getPeopleCode());
				paramManager.updateParam(groupName,baseParam);
				// The old snapshot goes first and the updated object second, so the memo reads
				// "old 修改为 new" for each field.
				PamLogModel pamLogModel = getPamLogModel("update",oldParam,baseParam);
				pamLogModel.setGroupName(groupName);

				//写日志
			  try
				{
					pamLogModel.setOperateDate(DateTime.get10LenDate());
			  	pamLogModel.setOperateTime(DateTime.get8LenTime24());
			  	pamLogModel.setOperateType("更新");
				  pamLogModel.setOperatorCode(peopleInfo.getPeopleCode());
				  pamLogModel.setOperatorOrgNo(peopleInfo.getOrgNo());
				  pamLogModel.setSysId("参数系统");
				  pamCurrLogService.writeLog(pamLogModel);
				}
				catch (LogException e)
				{
					e.printStackTrace();
					throw new ParamException(e);
				}
			}else{
				return tempResultMsg;
			}
			
		}
		catch(ParamException e){
			e.printStackTrace();
			resultMsg = "修改数据失败。"+"原因:"+e.getMessage();
			resultMsgType = "update_error";
			return new ResultMsg(resultMsg, resultMsgType);
		}
		
		resultMsg = "修改数据成功。";
		resultMsgType = "update_success";
		return new ResultMsg(resultMsg, resultMsgType);
	}

	/**
	 * Returns true when the name is blank or already used in the group, and false when no row has
	 * it. When the query fails it also returns false, with the failure text written into
	 * resultMsgs. Example: "  " gives true with the empty-name message; "timeout" gives true when
	 * a row named "timeout" exists.
	 */
	public boolean nameCheck(String groupName,String paramName,ResultMsg resultMsgs) {
		boolean exit = false;
		if(paramName==null||("".equals(paramName.trim())))
		{
			resultMsg = "参数名称不允许为空。";
			resultMsgType = "add_error";
			resultMsgs.setMsg(resultMsg);
			resultMsgs.setMsgType(resultMsgType);
			exit = true;
			return exit;
		}
		
		try {
			ParamQuery paramQuery = new ParamQuery();
			paramQuery.addEqPropery("paramName", paramName);
			
			
			List<BaseParam> temp = this.getTablesContext(groupName,paramQuery);
			if(temp.size()<=0)
			{
				exit=false;
			}
			else{
				exit = true;
			}
		} catch (ParamException e) {
			e.printStackTrace();
			resultMsg = "添加数据失败。"+"原因:"+e.getMessage();
			resultMsgType = "add_error";
			resultMsgs.setMsg(resultMsg);
			resultMsgs.setMsgType(resultMsgType);
		}
		return exit;
	}

	/**
	 * 查询得到表的数据信息
	 * 
	 * @param groupName
	 * @param resultList
	 * @param queryBean
	 * @param resultMsgs
	 * @param serachOrderText
	 * @return
	 */
	public List tableContext(String groupName,List resultList, QueryBean queryBean, ResultMsg resultMsgs, String serachOrderText) {
		
		
		// Page size and page number come from the QueryBean; pages are counted from 1.
		int rownum = queryBean.getPageSize();
		int currentPage = queryBean.getPageNo();
		if(groupName != null){
			try {
				ParamQuery paramQuery = new ParamQuery();
				
				//封装查询条件
				Map<String, String> values = object2Map(queryBean.getParams());
				if(values != null){
					
					Iterator<Map.Entry<String, String>> it = values.entrySet().iterator();
					while(it.hasNext()){
						Map.Entry<String, String> entry = it.next();
						// Blank filter fields are dropped so an empty search box does not become
						// an equality condition on an empty string.
						if(entry.getValue() == null || "".equals(entry.getValue().trim())){
							it.remove();
						}
					}
					// The remaining filters are added to the query's own equality map, so every
					// one of them must match.
					paramQuery.getEqConditions().putAll(values);
				}
				
				
				// The offset skips the earlier pages. Example: size 20 on page 3 starts at row 40
				// and reads at most 20 rows.
				paramQuery.setFirstResult(rownum * (currentPage - 1));
				paramQuery.setMaxResults(rownum);
				
				String orderText = ParseTransTextUtil.parseOrderText(serachOrderText);
				if(!StringUtils.isNullOrBlank(orderText))
				{
					// A non-blank order text is prefixed with "order by" only when isOrderText
					// accepts it, and is replaced by an empty string otherwise; a null or blank
					// text is passed on unchanged.
					orderText = isOrderText(orderText) ? "order by "+orderText : "";
				}
				
				paramQuery.setOrderByCondition(orderText);
				
				// The caller's list is replaced only on success; with a null group name or a
				// failed query, the list passed in is returned as it was.
				resultList = this.getTablesContext(groupName,paramQuery);
			} catch (ParamException e) {
					resultMsg = "查询参数失败。"+"原因:"+e.getMessage();
					resultMsgType = "query_fail";
					e.printStackTrace();
					resultMsgs.setMsg(resultMsg);
					resultMsgs.setMsgType(resultMsgType);
					
				
				}
				
			
			
		}
		return resultList;
	}
	
	
	/**
	 * Applies the same blank-filter removal as tableContext so the count matches the listed rows;
	 * returns 0 for a null group name or a failed count.
	 */
	public int totalRows(String groupName,ResultMsg resultMsgs, QueryBean queryBean) {
		
		
		int totalRows = 0;
		
		if(groupName != null){
			try {
				ParamQuery paramQuery = new ParamQuery();
				
				//封装查询条件
				Map<String, String> values = object2Map(queryBean.getParams());
				if(values != null){
					
					Iterator<Map.Entry<String, String>> it = values.entrySet().iterator();
					while(it.hasNext()){
						Map.Entry<String, String> entry = it.next();
						if(entry.getValue() == null || "".equals(entry.getValue().trim())){
							it.remove();
						}
					}
					paramQuery.getEqConditions().putAll(values);
				}
				
				
				
				
				totalRows = totalRows + this.countByCondition(groupName, paramQuery);
			} catch (ParamException e) {
					resultMsg = "查询参数失败。"+"原因:"+e.getMessage();
					resultMsgType = "query_fail";
					resultMsgs.setMsg(resultMsg);
					resultMsgs.setMsgType(resultMsgType);
				
				} 
				
			
			
		}
		return totalRows;
	}
	
	/**
	 * 对象转map
	 * @param object
	 * @return
	 */
	private Map<String, String> object2Map(Object object) {
		Map<String, String> map = new HashMap<String, String>();
		
		// Serializes the params object to JSON so that its properties or entries can be read as
		// key/value pairs.
		JSONObject jsonObject = JSONObject.fromObject(object);
		Iterator it = jsonObject.keys();
		while(it.hasNext()){
			String key = String.valueOf(it.next());
			// Each value is cast to String, so a number or nested object in the params throws
			// ClassCastException, which the callers' ParamException catches do not handle.
			String value = (String) jsonObject.get(key);
			
			map.put(key, value);
		}
		
		return map;
	}
	/**
	 * 更新对象
	 * 
	 * @param paramMap
	 * @param param
	 * @return
	 */
	private BaseParam updateParamObject(Map<String, String> paramMap,
			BaseParam param) throws ParamException {

		try {
			Class<?> clazz = param.getClass();

			// For each submitted key, every public method of the concrete class is scanned, so one
			// key can reach more than one matching method.
			Iterator<String> iter = paramMap.keySet().iterator();

			while (iter.hasNext()) {
				String key = iter.next();
				String value = paramMap.get(key);

				Method[] methods = clazz.getMethods();
				for (Method method : methods) {
					String methodeName = method.getName();
					// Matches a method whose name, after its first three characters, equals the
					// key with a capital first letter and which takes one argument. Example: key
					// "paramValue" becomes "ParamValue" and matches setParamValue.
					if (methodeName.substring("set".length()).equals(
							toUpperCaseFirstLetter(key))
							&& method.getParameterTypes().length == 1) {

						method.invoke(param, this.getParameters(method, value));
					}
					// Keys with the "extFields." prefix go to the two-argument setExtField.
					// Example: "extFields.color" = "red" calls setExtField("color", "red").
					if(methodeName.equals("setExtField") && method.getParameterTypes().length == 2 && key.startsWith("extFields.")){
						method.invoke(param, key.substring("extFields.".length()), value);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Conversion errors, invoke failures and an empty key (which toUpperCaseFirstLetter
			// cannot handle) all surface here as a ParamException.
			throw new ParamException(e);
		}

		return param;
	}

	/**
	 * 获取参数
	 * 
	 * @param method
	 * @param values
	 * @return
	 */
	private Object[] getParameters(Method method, String... values) {
		// Converts each string to its parameter's type; the loop runs over the method's parameter
		// types, so values must hold at least that many entries.
		Object[] parameters = new Object[values.length];
		Class[] parameterTypes = method.getParameterTypes();
		for (int i = 0, len = parameterTypes.length; i < len; i++) {
			Class<?> parameterType = parameterTypes[i];
			String typeName = parameterType.getName();
			Object parameter = null;
			if (Integer.class.getName().equals(typeName) || "int".equals(typeName)) {
				// A null or non-numeric string makes the numeric parses throw
				// NumberFormatException.
				parameter = Integer.parseInt(values[i]);
			} else if (typeName.equals(Long.class.getName()) || typeName.equals("long")) {
				parameter = Long.parseLong(values[i]);
			} else if (typeName.equals(Byte.class.getName()) || typeName.equals("byte")) {
				parameter = Byte.parseByte(values[i]);
			} else if (typeName.equals(Short.class.getName()) || typeName.equals("short")) {
				parameter = Short.parseShort(values[i]);
			} else if (typeName.equals(Float.class.getName()) || typeName.equals("float")) {
				parameter = Float.parseFloat(values[i]);
			} else if (typeName.equals(Double.class.getName()) || typeName.equals("double")) {
				parameter = Double.parseDouble(values[i]);
			} else if (typeName.equals(Boolean.class.getName()) || typeName.equals("boolean")) {
				// parseBoolean returns true only for "true" in any case; null or any other text
				// gives false.
				parameter = Boolean.parseBoolean(values[i]);
			} else {
				// Any other type receives the raw string, so a setter taking, say, a Date fails
				// when invoked.
				parameter = values[i];
			}

			parameters[i] = parameter;
		}
		return parameters;
	}

	/**
	 * Accepts a comma-separated list where each item is a column name, optionally dotted, followed
	 * by nothing, "asc" or "desc". Example: "orderId desc, paramName" passes; "orderId desc nulls"
	 * has three parts and fails.
	 */
	private boolean isOrderText(String orderText) {
		for (String item : orderText.split(",")) {
			String[] parts = item.trim().split("\\s+");
			if (parts.length > 2 || !parts[0].matches("[A-Za-z_][A-Za-z0-9_.]*")) {
				return false;
			}
			if (parts.length == 2 && !"asc".equalsIgnoreCase(parts[1]) && !"desc".equalsIgnoreCase(parts[1])) {
				return false;
			}
		}
		return true;
	}

	private String toUpperCaseFirstLetter(String inputString) {
		// Example: "paramName" gives "ParamName"; an empty input makes substring(0, 1) throw
		// StringIndexOutOfBoundsException.
		String firstLetter = inputString.substring(0, 1);
		String otherLetter = inputString.substring(1, inputString.length());
		StringBuffer sb = new StringBuffer(firstLetter.toUpperCase());
		sb.append(otherLetter);
		return sb.toString();
	}
	/**
	 * 获取当前时间
	 * @param style
	 * @return
	 */
	public String getTime(String style){
		Date date=new Date();
        // The style is a SimpleDateFormat pattern such as "yyyy-MM-dd"; a new formatter is built
        // on each call, and an invalid pattern throws IllegalArgumentException.
        SimpleDateFormat sdf=new SimpleDateFormat(style); 

        return sdf.format(date);
	}

	/**
	 * 数据校验，目前不做校验，始终通过
	 * @param baseParam
	 * @return 
	 */
	private boolean checkDate(BaseParam baseParam,ResultMsg resultMsgs) {
		// The ResultMsg passed in is left unchanged, so the else branches in Save and Update that
		// return it are not reached.
		return true;
	}

  public IParamManager getParamManager()
  {
    return paramManager;
  }

  public void setParamManager(IParamManager paramManager)
  {
    this.paramManager = paramManager;
  }

	public boolean isIfPhysicalDel()
	{
		return ifPhysicalDel;
	}
	public void setIfPhysicalDel(boolean ifPhysicalDel)
	{
		this.ifPhysicalDel =ifPhysicalDel;
		System.out.println(ifPhysicalDel);
	}

}
