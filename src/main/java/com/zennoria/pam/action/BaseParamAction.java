/*
 * Looks up parameter entries for a named group and reports the group's version number. The fields
 * groupName, columnName and columnValue must be set before a lookup runs. The injected
 * IParamManager supplies the entries and IParamVersionManager supplies the versions. Each lookup
 * packs its result into a map or a WebResponseJson and returns whatever ajaxResponseMessage in
 * BaseAction makes of it.
 */
package com.zennoria.pam.action;

import com.zennoria.wf.base.action.BaseAction;
import com.zennoria.wf.base.action.common.WebResponseJson;
import com.zennoria.wf.pam.common.IParamManager;
import com.zennoria.wf.pam.common.IParamVersionManager;
import com.zennoria.pam.common.ParamException;
import com.zennoria.wf.pam.db.BaseParam;
import com.zennoria.wf.pam.db.ParamVersion;
import com.zennoria.wf.pam.query.ParamQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 获取参数的接口 <br>
 * ①根据参数组和字段获取单一唯一值.<br>
 * ②根据参数组获取多个值.<br>
 * ③获取参数组的版本号.
 */
public class BaseParamAction extends BaseAction {

	private static final long serialVersionUID = 7403488376985781961L;
	private Logger logger = LoggerFactory.getLogger(this.getClass());
    private String groupName;
    private String columnName;
    private String columnValue;
	/**
	 * Both managers are set through the setters below and are used without a null check, so each
	 * lookup needs them in place first.
	 */
	private IParamManager paramManager ;
	private IParamVersionManager paramVersionManager;
	
	/**
	 * 变量的set方法
	 *
	 */
	
	public void setParamManager(IParamManager paramManager){
		this.paramManager = paramManager;
	}
	
	public void setParamVersionManager(IParamVersionManager paramVersionManager) {
		this.paramVersionManager = paramVersionManager;
	}
	
		
	/**
	 * 根据参数组获取多个值
	 * @return
	 */
	public String getParamByGroup(){
		this.logger.debug("getParamByGroup beigin...");
		Map<String, Object> obj = new HashMap<String, Object>();
		List<BaseParam> list = new ArrayList<BaseParam>();
		
		// Starts at 0, but on a ParamException neither "data" nor "_version" is put, so the
		// response map is then empty rather than carrying this default.
		int ver = 0;
		
		try{
			list = this.paramManager.getAllParamsByGroup(groupName);
			
			// The version is read after the entries, so a failure here also drops the entries
			// already fetched.
			ver = this.paramVersionManager.getParamVersionValue(groupName);
			obj.put("data", list);
			obj.put("_version",ver);
		}catch(ParamException e) {
			this.logger.error("查找参数的异常信息{}",e);
		}
		this.logger.debug("getParamByGroup end...");
		
		return super.ajaxResponseMessage(obj);
	}
	
	/**
	 * 根据参数组和字段获取单一唯一值
	 */
	public String getParamByGroupAndColumn(){
		this.logger.debug("getParamByGroupAndColumn beigin...");
		Map<String, Object> obj = new HashMap<String, Object>();
		List<BaseParam> params = new ArrayList<BaseParam>();
		int ver = 0;
		
		try{
			ParamQuery paramQuery = new ParamQuery();
			// Builds a single equality condition, columnName equal to columnValue; the result is
			// still a list and may hold zero or several entries.
			paramQuery.addEqPropery(columnName, columnValue);
			
			params = this.paramManager.getParamByCondition(groupName, paramQuery);
			ver = this.paramVersionManager.getParamVersionValue(groupName);
			obj.put("data", params);
			obj.put("_version",ver);
			
		}catch(ParamException e){
			this.logger.error("查找参数的异常信息{}",e);
		}
		this.logger.debug("getParamByGroupAndColumn end...");
		
		return super.ajaxResponseMessage(obj);
	}
	
	
	/**
	 * 查找参数组的version
	 */
	public String getParamGroupVersion(){
		this.logger.debug("getParamGroupVersion beigin...");
		WebResponseJson webResponseJson = WebResponseJson.getNormalInstance();
		ParamVersion paramVersion = null;
		
		try {
			paramVersion = this.paramVersionManager.getParamVersion(groupName);
			
			// A group with no version record and a failed lookup both yield -1, so callers cannot
			// tell the two apart from the data alone.
			if(paramVersion!=null){
				
				webResponseJson.setData(paramVersion.getVersion());
				
			}else{
				
				webResponseJson.setData(-1);
			}
			
		} catch (ParamException e) {
			
			this.logger.error("获取参数版本号失败",e);
			
			webResponseJson.setData(-1);
		}
		
		
		this.logger.debug("getParamGroupVersion end...");
		
		return super.ajaxResponseMessage(webResponseJson);
		
	}
	
	
	/**
	 * 各属性值的set、get方法
	 */
	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getColumnValue() {
		return columnValue;
	}

	public void setColumnValue(String columnValue) {
		this.columnValue = columnValue;
	}
}
