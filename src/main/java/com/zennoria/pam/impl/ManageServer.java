/*
 * Serves the parameter management page by turning text posted from the page into parameter records
 * and queries, and routing them through the injected IParamManager for listing, counting, adding,
 * updating and deleting. Add, update and delete each parse the text into a name-to-value map and
 * check for a duplicate name or a missing record. They then apply the change, build a PamLogModel
 * and hand it to pamCurrLogService. Posted values are written onto a record by reflection: each
 * key is matched to a one-argument setter, and the string is converted to that setter's primitive
 * or wrapper type. Results come back as ResultMsg objects, and the last message text is also kept
 * in the resultMsg and resultMsgType fields, which every operation on the instance overwrites.
 */
package com.zennoria.pam.impl;

import com.zennoria.pam.common.ResultMsg;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;

public class ManageServer {

	/**
	 * Storage facade for parameter groups; every query, count and change goes through it, with the
	 * group name selecting the record class.
	 */
	public IParamManager paramManager;
	
	/**
	 * Receives one audit record after each add, update or delete that reaches its logging step.
	 */
	public ILogService pamCurrLogService;
	public void setPamCurrLogService(ILogService pamCurrLogService) {
		this.pamCurrLogService = pamCurrLogService;
	}

	public ManageServer() {
		System.out.println("参数管理界面服务启动");
	}

	public void init() {

	}

	/**
	 * Shared by all calls on this instance together with resultMsgType; each operation overwrites
	 * both before returning a new ResultMsg built from them.
	 */
	private String resultMsg = "";

	private String resultMsgType = "";
	
	/**
	 * When false, the default, delete only marks the record disabled through makeParamDisableById;
	 * when true it removes the record with deleteParam.
	 */
	private boolean ifPhysicalDel=false; 
	
	
	/**
	 * @param paramQuery
	 * @return  结果集总数
	 */
	public int countByCondition(String groupName,ParamQuery paramQuery) throws ParamException {
		// Used by totalRows with the same equality filters as tableContext but without first or
		// max result, so the count covers every matching row.
		return paramManager.countByCondition(groupName, paramQuery);
	}

	/**
	 * 返回sql查询后的列表字段
	 * 
	 * @param paramQuery
	 *            查询条件
	 * @return 列表字段
	 */
	public List<BaseParam> getTablesContext(String groupName,ParamQuery paramQuery) throws ParamException {

		return paramManager.getParamByCondition(groupName, paramQuery);

	}

	/**
	 * 删除对象
	 * 
	 * @param groupName
	 * @param requirementsText
	 * @param peopleInfo
	 * @return
	 */
	public ResultMsg deletObject(String groupName,String requirementsText, XPeopleInfo peopleInfo)
			throws ParamException {

		try {
			Map<String, String> paramMap = ParseTransTextUtil.parsePropertiesText(requirementsText);

			String paramIdStr = paramMap.get("id");

			if (paramIdStr == null) {
				resultMsg = "页面中应包含参数的id属性，否则无法删除";
				resultMsgType = "delete_error";
				return new ResultMsg(resultMsg, resultMsgType);
			}

			// A non-numeric id throws NumberFormatException, which is not a ParamException and so
			// propagates to the caller instead of becoming a delete_error result.
			long paramId = Long.parseLong(paramIdStr);

			ParamQuery paramQuery = new ParamQuery();
			paramQuery.addEqPropery("id", paramId);

			List<BaseParam> tempBaseParam = getTablesContext(groupName,paramQuery);
			// No row with that id means the record is already gone; the call reports an error
			// without changing anything.
			if (tempBaseParam.size() <= 0) {
				resultMsg ="该数据已被删除。";
				resultMsgType = "delete_error";
				return new ResultMsg(resultMsg, resultMsgType);
			}
			BaseParam baseParam = tempBaseParam.get(0);
			
			
			
			//物理删除参数
			if(ifPhysicalDel){
				paramManager.deleteParam(groupName, baseParam);
			}else{//逻辑删除，使参数失效
				paramManager.makeParamDisableById(groupName,baseParam.getId());
			}
			
			
		
			
			// The same record is passed twice; for a delete only the first is read, so the memo
			// lists its current values.
			PamLogModel pamLogModel=getPamLogModel("delete", baseParam,tempBaseParam.get(0));	
			pamLogModel.setGroupName(groupName);	

			try {
				pamLogModel.setOperateDate(DateTime.get10LenDate());
				pamLogModel.setOperateTime(DateTime.get8LenTime24());
				pamLogModel.setOperateType("删除");
				pamLogModel.setOperatorCode(peopleInfo.getPeopleCode());
				pamLogModel.setOperatorOrgNo(peopleInfo.getOrgNo());
				pamLogModel.setSysId("参数系统");

				// The log is written after the change, so a LogException is rethrown as
				// ParamException, caught below and reported as delete_error although the record is
				// already deleted or disabled.
				pamCurrLogService.writeLog(pamLogModel);
			} catch (LogException e) {
				e.printStackTrace();
				throw new ParamException(e);
			}
			

		} catch (ParamException e) {
			// Any ParamException from the query, the change or the log ends here and becomes an
			// error result rather than being thrown.
			resultMsg = "删除数据失败。原因：" + e.getMessage();
			resultMsgType = "delete_error";
			e.printStackTrace();
			return new ResultMsg(resultMsg, resultMsgType);
		}

		resultMsg = "删除数据成功。";
		resultMsgType = "delete_success";

		return new ResultMsg(resultMsg, resultMsgType);

	}

	/**
	 * 添加 参数对象
	 * 
	 * @param groupName
	 * @param requirementsText
	 *            输入对象字段
	 * @return
	 */
	public ResultMsg save(String groupName,String requirementsText, XPeopleInfo peopleInfo)
			throws ParamException {

		Map<String, String> paramMap = ParseTransTextUtil.parsePropertiesText(requirementsText);

		// The group name picks the concrete BaseParam subclass to instantiate.
		Class<?> clazz = paramManager.getClassByGroupName(groupName);

		try {

			// 是否唯一性检查
			String paramName = paramMap.get("paramName");

			// Name uniqueness is enforced only when the page sends a paramName; any existing row
			// in the group with that name rejects the add.
			if (paramName != null) {
				ParamQuery paramQuery = new ParamQuery();
				paramQuery.addEqPropery("paramName", paramName);

				List<BaseParam> tempBaseParam = getTablesContext(groupName,paramQuery);
				if (tempBaseParam.size() > 0) {
					resultMsg ="该参数已经存在,参数名称不允许重复。";							
					resultMsgType = "add_error";
					return new ResultMsg(resultMsg, resultMsgType);
				}				
				
			}			

			// Needs an accessible no-argument constructor; reflection failures are caught by the
			// outer catch of Exception and reported as add_error.
			BaseParam param = (BaseParam) clazz.newInstance();

			// Copies every posted key onto the fresh instance through its setters; see
			// updateParamObject for how keys are matched.
			BaseParam baseParam = updateParamObject(paramMap, param);			
			
			ResultMsg tempResultMsg=new ResultMsg("","");
			if(!checkDate(baseParam,tempResultMsg)){
				return tempResultMsg;
			}
			
			// 文档记录构建
			paramManager.addParam(groupName,baseParam);
			// Null is passed as the second record because a save memo lists only the new record's
			// values.
			PamLogModel pamLogModel=getPamLogModel("save", baseParam,null);		
			pamLogModel.setGroupName(groupName);

			try {
				pamLogModel.setOperateDate(DateTime.get10LenDate());
				pamLogModel.setOperateTime(DateTime.get8LenTime24());
				pamLogModel.setOperateType("新增");
				pamLogModel.setOperatorCode(peopleInfo.getPeopleCode());
				pamLogModel.setOperatorOrgNo(peopleInfo.getOrgNo());
				pamLogModel.setSysId("参数系统");

				pamCurrLogService.writeLog(pamLogModel);
			} catch (LogException e) {
				e.printStackTrace();
				// Rethrown so the outer catch reports add_error, although the record has already
				// been added at this point.
				throw new ParamException(e);
			}

		} catch (Exception e) {
			// Unlike delete and update, this catches every Exception, so bad numbers in posted
			// values also become add_error results.
			e.printStackTrace();
			resultMsg = "添加数据失败。原因:" + e.getMessage();
			resultMsgType = "add_error";
			return new ResultMsg(resultMsg, resultMsgType);
		}
		resultMsg = "添加数据成功。";
		resultMsgType = "add_success";
		return new ResultMsg(resultMsg, resultMsgType);

	}

	 /**
     * 获取日志模型
     * @param type
     * @return
     * @throws ParamException
     */
	private PamLogModel getPamLogModel(String type, BaseParam baseParam, BaseParam baseParamsrc) throws ParamException {
		// Builds an audit record: the memo text describes each field, and BeanUtils then copies
		// matching properties of baseParam onto the record.
		PamLogModel pamLogModel = new PamLogModel();

		StringBuffer sb = new StringBuffer();

		// Types other than update, save and delete get no prefix and fall into the two-value
		// branches below, which need baseParamsrc to be non-null.
		if ("update".equals(type)) {
			sb.append("修改参数   ");
		} else if ("save".equals(type)) {
			sb.append("新增参数   ");
		} else if ("delete".equals(type)) {
			sb.append("删除参数   ");
		}

		// For an update each field shows the first record's value, then the 修改为 label and the
		// second record's value; save and delete list only the first record, so baseParamsrc may
		// be null there.
		if (!"save".equals(type) && !"delete".equals(type)) {
			sb.append("  启用时间ActiveTime：" + baseParam.getActiveTime() + " 修改为：" + baseParamsrc.getActiveTime());
		} else {
			sb.append("  启用时间ActiveTime：" + baseParam.getActiveTime());
		}

		if (!"save".equals(type) && !"delete".equals(type)) {
			sb.append("  关闭时间DeactiveTime：" + baseParam.getDeactiveTime() + " 修改为：" + baseParamsrc.getDeactiveTime());
		} else {
			sb.append("  关闭时间DeactiveTime：" + baseParam.getDeactiveTime());
		}

		if (!"save".equals(type) && !"delete".equals(type)) {
			sb.append("  编码格式EncryptType：" + baseParam.getEncryptType() + " 修改为：" + baseParamsrc.getEncryptType());
		} else {
			sb.append("  编码格式EncryptType：" + baseParam.getEncryptType());
		}

		if (!"save".equals(type) && !"delete".equals(type)) {
			sb.append("  参数 的唯一标示Id：" + baseParam.getId() + " 修改为：" + baseParamsrc.getId());
		} else {
			sb.append("  参数 的唯一标示Id：" + baseParam.getId());
		}

		if (!"save".equals(type) && !"delete".equals(type)) {
			sb.append("  参数 的唯一标示IsNeedAutoRefresh：" + baseParam.getIsNeedAutoRefresh() + " 修改为："
					+ baseParamsrc.getIsNeedAutoRefresh());
		} else {
			sb.append("  参数 的唯一标示IsNeedAutoRefresh：" + baseParam.getIsNeedAutoRefresh());
		}

		if (!"save".equals(type) && !"delete".equals(type)) {
			sb.append("  参数 的唯一标示IsNeedCache：" + baseParam.getIsNeedCache() + " 修改为："
					+ baseParamsrc.getIsNeedCache());
		} else {
			sb.append("  参数 的唯一标示IsNeedCache：" + baseParam.getIsNeedCache());
		}

		if (!"save".equals(type) && !"delete".equals(type)) {
			sb.append("  最后修改时间LastUpdatedTime：" + baseParam.getLastUpdatedTime() + " 修改为："
					+ baseParamsrc.getLastUpdatedTime());
		} else {
			sb.append("  最后修改时间LastUpdatedTime：" + baseParam.getLastUpdatedTime());
		}

		if (!"save".equals(type) && !"delete".equals(type)) {
			sb.append("  参数的排序编号OrderId：" + baseParam.getOrderId() + " 修改为：" + baseParamsrc.getOrderId());
		} else {
			sb.append("  参数的排序编号OrderId：" + baseParam.getOrderId());
		}

		if (!"save".equals(type) && !"delete".equals(type)) {
			sb.append("  参数标示ParamFlag：" + baseParam.getParamFlag() + " 修改为：" + baseParamsrc.getParamFlag());
		} else {
			sb.append("  参数标示ParamFlag：" + baseParam.getParamFlag());
		}

		if (!"save".equals(type) && !"delete".equals(type)) {
			sb.append("  参数的类型ParamType：" + baseParam.getParamType() + " 修改为：" + baseParamsrc.getParamType());
		} else {
			sb.append("  参数的类型ParamType：" + baseParam.getParamType());
		}

		if (!"save".equals(type) && !"delete".equals(type)) {
			sb.append("  参数的名称ParamName：" + baseParam.getParamName() + " 修改为：" + baseParamsrc.getParamName());
		} else {
			sb.append("  参数的名称ParamName：" + baseParam.getParamName());
		}

		if (!"save".equals(type) && !"delete".equals(type)) {
			sb.append("  参数的值ParamValue：" + baseParam.getParamValue() + " 修改为：" + baseParamsrc.getParamValue());
		} else {
			sb.append("  参数的值ParamValue：" + baseParam.getParamValue());
		}

		if (!"save".equals(type) && !"delete".equals(type)) {
			sb.append("  参数的标签Tag：" + baseParam.getTag() + " 修改为：" + baseParamsrc.getTag());
		} else {
			sb.append("  参数的标签Tag：" + baseParam.getTag());
		}

		if (!"save".equals(type) && !"delete".equals(type)) {
			sb.append(
					"  最后更新人员名称UpdateOperator：" + baseParam.getUpdateOperator() + " 修改为：" + baseParamsrc.getUpdateOperator());
		} else {
			sb.append("  最后更新人员名称UpdateOperator：" + baseParam.getUpdateOperator());
		}

		try {
			// Properties come from the first argument, so for an update, where Update passes the
			// pre-change copy first, the copied fields hold the old values while the memo shows
			// both.
			BeanUtils.copyProperties(pamLogModel, baseParam);
			pamLogModel.setMemo(sb.toString());
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			// Both reflection failures become the same ParamException with fixed codes.
			throw new ParamException("拷贝属性异常",100,100);
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			throw new ParamException("拷贝属性异常",100,100);
		}
		return pamLogModel;
	}

	/**
	 * 修改参数
	 * 
	 * @param groupName
	 * @param requirementsText
	 * @param peopleInfo
	 * @return
	 * @throws ParamException
	 */
	public ResultMsg Update(String groupName,String requirementsText, XPeopleInfo peopleInfo)
			throws ParamException {

		// Parsing happens outside the try, so anything it throws is not converted into an
		// update_error result.
		Map<String, String> paramMap = ParseTransTextUtil.parsePropertiesText(requirementsText);

		try {

			String paramIdStr = paramMap.get("id");

			if (paramIdStr == null) {
				resultMsg = "页面中应包含参数的id属性，否则无法修改";
				resultMsgType = "update_error";
				return new ResultMsg(resultMsg, resultMsgType);
			}

			// As in delete, a non-numeric id throws NumberFormatException past the ParamException
			// handler.
			long paramId = Long.parseLong(paramIdStr);

			// 是否唯一性检查
			String paramName = paramMap.get("paramName");

			if (paramName != null) {
				ParamQuery paramQuery = new ParamQuery();
				paramQuery.addEqPropery("paramName", paramName);

				List<BaseParam> tempBaseParam = getTablesContext(groupName,paramQuery);
				// Rejects the change only when a row with this name has a different id; if the
				// only match is the record itself, for example id 5 keeping its own name, the
				// check passes.
				for (BaseParam baseParam : tempBaseParam) {
					if(baseParam.getId()!=paramId){
						resultMsg ="参数名重复，修改失败";							
						resultMsgType = "update_error";
						return new ResultMsg(resultMsg, resultMsgType);
					}					
				}				
				
			}

			ParamQuery paramQuery = new ParamQuery();
			paramQuery.addEqPropery("id", paramId);

			List<BaseParam> tempBaseParam = getTablesContext(groupName,paramQuery);

			// The record is read by id after the name check; an empty result means it no longer
			// exists.
			if (tempBaseParam.size() <= 0) {
				resultMsg = "该参数已被删除。";

				resultMsgType = "update_error";
				return new ResultMsg(resultMsg, resultMsgType);
			}

			BaseParam param = tempBaseParam.get(0);
			BaseParam oldParam;
			try {
				// The copy is taken before the setters run so the log can show old values; the
				// loaded object itself is then modified in place.
				oldParam = (BaseParam) BeanUtils.cloneBean(param);
			} catch (Exception e) {
				e.printStackTrace();
				throw new ParamException("拷贝属性异常",100,100);
			}
			
		    BaseParam baseParam = updateParamObject(paramMap, param);
		    
		    ResultMsg tempResultMsg=new ResultMsg("","");
			if(!checkDate(baseParam,tempResultMsg)){
				return tempResultMsg;
			}
			// Set after the page values are applied, so any updateOperator posted by the page is
			// replaced by the current user's code.
			baseParam.setUpdateOperator(peopleInfo.getPeopleCode());
			
			paramManager.updateParam(groupName, baseParam);
			
			// The old copy goes first and the updated object second, giving memo entries of the
			// form old value 修改为 new value.
			PamLogModel pamLogModel=getPamLogModel("update", oldParam, baseParam);	
			
			pamLogModel.setGroupName(groupName);
			
			

			try {
				pamLogModel.setOperateDate(DateTime.get10LenDate());
				pamLogModel.setOperateTime(DateTime.get8LenTime24());
				pamLogModel.setOperateType("更新");
				pamLogModel.setOperatorCode(peopleInfo.getPeopleCode());
				pamLogModel.setOperatorOrgNo(peopleInfo.getOrgNo());
				pamLogModel.setSysId("参数系统");

				pamCurrLogService.writeLog(pamLogModel);
			} catch (LogException e) {
				e.printStackTrace();
				throw new ParamException(e);
			}
		} catch (ParamException e) {
			e.printStackTrace();
			resultMsg = "修改数据失败。原因:" + e.getMessage();

			resultMsgType = "update_error";
			return new ResultMsg(resultMsg, resultMsgType);
		}
		resultMsg = "修改数据成功。";

		resultMsgType = "update_success";

		return new ResultMsg(resultMsg, resultMsgType);

	}

	/**
	 * 校验
	 * 
	 * @param groupName
	 * @param paramName
	 * @param resultMsgs
	 * @return
	 */
	public boolean nameCheck(String groupName,String paramName, ResultMsg resultMsgs) {
		// A true result means the name cannot be used: it is blank, or at least one row in the
		// group already has it.
		boolean exit = false;// 不存在
		if (paramName == null || "".equals(paramName.trim())) {
			resultMsg = "参数名称不允许为空。";
			resultMsgType = "add_error";
			resultMsgs.setMsg(resultMsg);
			resultMsgs.setMsgType(resultMsgType);
			return true;
		}
		
		try {
			// 是否唯一性检查

			ParamQuery paramQuery = new ParamQuery();
			paramQuery.addEqPropery("paramName", paramName);

			List<BaseParam> temp = getTablesContext(groupName,paramQuery);
			if (temp.size() <= 0) {
				exit = false;
			} else {
				exit = true;
			}
		} catch (ParamException e) {
			// A failed query fills resultMsgs but leaves the result false, so callers must check
			// the message as well as the return value.
			e.printStackTrace();
			resultMsg = "添加数据失败。原因:" + e.getMessage();
			resultMsgType = "add_error";
			resultMsgs.setMsg(resultMsg);
			resultMsgs.setMsgType(resultMsgType);
		}
		return exit;
	}

	/**
	 * 页面内容显示
	 * 
	 * @param groupName 
	 * @param resultList
	 * @param requirementsText
	 * @param rownum
	 * @param currentPage
	 * @param resultMsgs
	 * @return 
	 */
	public List tableContext(String groupName,List resultList, String requirementsText, String rownum, String currentPage,
			ResultMsg resultMsgs, String serachOrderText) {
		// With a null group the list passed in is returned unchanged; otherwise it is replaced by
		// the query result, not appended to.
		if (groupName != null) {
			try {
				// 分析requiremengText语发
				Map map = ParseTransTextUtil.parseRequriementsText(requirementsText);
				ParamQuery paramQuery = new ParamQuery();
				// Only the entries under the = key become conditions, each compared for equality.
				Map<String, String> values = (Map) map.get("=");
				if (values != null) {
					//删除空值条件
					Iterator<Map.Entry<String, String>> it = values.entrySet().iterator();
					while (it.hasNext()) {
						Map.Entry<String, String> entry = it.next();

						// Null or blank values are dropped, so an empty search field does not
						// filter on an empty string.
						if (entry.getValue() == null || "".equals(entry.getValue().trim())) {
							it.remove();
						}
					}

					paramQuery.getEqConditions().putAll(values);
				}

				// Pages start at 1: with rownum 10 and currentPage 3 the query starts at row 20
				// and returns at most 10 rows; non-numeric values throw NumberFormatException,
				// which is not caught here.
				paramQuery.setFirstResult(Integer.valueOf(rownum) * (Integer.valueOf(currentPage) - 1));
				paramQuery.setMaxResults(Integer.valueOf(rownum));
				String orderText=ParseTransTextUtil.parseOrderText(serachOrderText);
				// The keyword is added only when there is an ordering, so a blank result is passed
				// on without it.
				if(!StringUtils.isNullOrBlank(orderText)){
					orderText="order by "+orderText;
				}
				
				paramQuery.setOrderByCondition(orderText);

				resultList = getTablesContext(groupName,paramQuery);

			} catch (ParamException e) {
				// On failure the message goes into resultMsgs and the list passed in is returned.
				resultMsg = "查询参数失败。原因:" + e.getMessage();
				resultMsgType = "query_fail";
				e.printStackTrace();
				resultMsgs.setMsg(resultMsg);
				resultMsgs.setMsgType(resultMsgType);
			}

		}
		return resultList;
	}

	/**
	 *计算总记录数量 
	 * 
	 * @param groupName
	 * @param resultMsgs
	 * @param requirementsText
	 * @return 
	 */
	public int totalRows(String groupName,ResultMsg resultMsgs, String requirementsText) {
		// Stays 0 when the group is null or the count fails.
		int totalRows = 0;
		if (groupName != null) {
			try {
				// 分析requiremengText语发
				Map map = ParseTransTextUtil.parseRequriementsText(requirementsText);
				ParamQuery paramQuery = new ParamQuery();
				Map<String, String> values = (Map) map.get("=");
				if (values != null) {
					//删除空值条件
					Iterator<Map.Entry<String, String>> it = values.entrySet().iterator();
					while (it.hasNext()) {
						Map.Entry<String, String> entry = it.next();

						if (entry.getValue() == null || "".equals(entry.getValue().trim())) {
							it.remove();
						}
					}
					paramQuery.getEqConditions().putAll(values);
				}
				
				totalRows += countByCondition(groupName,paramQuery);
				
			} catch (ParamException e) {
				resultMsg = "查询参数失败。原因:" + e.getMessage();
				resultMsgType = "query_fail";
				resultMsgs.setMsg(resultMsg);
				resultMsgs.setMsgType(resultMsgType);
			}
		}
		return totalRows;
	}

    /**
     * 修改参数对象的属性
     * @param paramMap
     * 			页面传过来的参数名+参数值
     * @param param
     * 			修改前的参数实例   
     * @return
     *      修改后的参数实例
     */
	private BaseParam updateParamObject( Map<String, String> paramMap, BaseParam param) throws ParamException {
		
		try {
			
			// Applies each posted key to param in place and returns that same object.
			Class<?> clazz = param.getClass();
			Iterator<String> iter = paramMap.keySet().iterator();

			while (iter.hasNext()) {
				String key = iter.next();
				String value = paramMap.get(key);

				// 寻找set方法将值反射到参数状态对象中
				Method[] methods = clazz.getMethods();
				for (Method method : methods) {
					String methodeName = method.getName();
					// 确保方法只有唯一参数
					if (methodeName.substring("set".length()).equals(this.toUpperCaseFirstLetter(key))
							&& method.getParameterTypes().length == 1) {
						// getParameters converts the string; a value that does not parse, or a
						// parameter type it does not handle, makes invoke fail and stops the loop
						// with ParamException, leaving earlier keys already applied.
						method.invoke(param, getParameters(method, value));
					}					
					//扩展信息处理
					if(methodeName.equals("setExtField")&&method.getParameterTypes().length==2&&key.startsWith("extFields.")){
						method.invoke(param,key.substring("extFields.".length()),value);						
					}
				}
			}
		} catch (Exception e) {
			// Every failure, including an empty key reaching toUpperCaseFirstLetter, is wrapped in
			// ParamException.
			e.printStackTrace();
			throw new ParamException(e);
		}
		return param;
	
	}

	/**
	 * 获取方法参数对象
	 * 
	 * @param method
	 * @param values
	 * @return
	 */
	private Object[] getParameters(Method method, String... values) {

		// One slot per value, while the loop runs over the method's parameter types, so callers
		// pass exactly one value per parameter.
		Object[] parameters = new Object[values.length];

		Class[] parameterTypes = method.getParameterTypes();

		for (int i = 0, length = parameterTypes.length; i < length; i++) {

			Class<?> parameterType = parameterTypes[i];

			String typeName = parameterType.getName();

			Object parameter = null;

			// Primitive and wrapper names are both checked, so setters taking int or Integer each
			// receive a parsed number, for example 42 from "42".
			if (Integer.class.getName().equals(typeName) || "int".equals(typeName)) {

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

				// Any text other than true, ignoring case, becomes false rather than failing.
				parameter = Boolean.parseBoolean(values[i]);

			} else {

				// Every other type, such as String, receives the raw text.
				parameter = values[i];
			}

			parameters[i] = parameter;
		}
		return parameters;

	}

	/**
	 * 首字母转大写
	 * 
	 * @param inputString
	 * @return
	 */
	private String toUpperCaseFirstLetter(String inputString) {

		// Only the first character changes, so orderId becomes OrderId; an empty string throws
		// StringIndexOutOfBoundsException.
		String firstLetter = inputString.substring(0, 1);
		String otherLetter = inputString.substring(1, inputString.length());

		StringBuffer sb = new StringBuffer(firstLetter.toUpperCase());

		sb.append(otherLetter);

		return sb.toString();

	}

	/**
	 * 时间处理函数
	 * 
	 * @param style
	 * @return
	 */
	public String getTime(String style) {
		// Formats the current moment with the given SimpleDateFormat pattern; an invalid pattern
		// throws IllegalArgumentException.
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat(style);

		return sdf.format(date);

	}
	
	/**
	 * 时间格式校验（目前不做校验，始终返回true）
	 * @param baseParam
	 * @param resultMsgs

	 * @return
	 */
	private boolean checkDate(BaseParam baseParam,ResultMsg resultMsgs ){
	    
		
		return true;
	}

	public IParamManager getParamManager() {
		return paramManager;
	}

	public void setParamManager(IParamManager paramManager) {
		this.paramManager = paramManager;
	}
	
    public boolean isIfPhysicalDel() {
		return ifPhysicalDel;
	}

	public void setIfPhysicalDel(boolean ifPhysicalDel) {
		this.ifPhysicalDel = ifPhysicalDel;
	}
}
