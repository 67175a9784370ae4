package com.zennoria.wf.pam.common;

import com.zennoria.pam.common.ParamException;
import com.zennoria.wf.pam.db.BaseParam;
import com.zennoria.wf.pam.query.ParamQuery;

import java.util.List;

/**
 * Stand-in for the framework's parameter manager (not served by any registry).
 */
public interface IParamManager {

	List<BaseParam> getAllParamsByGroup(String groupName) throws ParamException;

	List<BaseParam> getParamByCondition(String groupName, ParamQuery paramQuery) throws ParamException;

	int countByCondition(String groupName, ParamQuery paramQuery) throws ParamException;

	Class<?> getClassByGroupName(String groupName) throws ParamException;

	void addParam(String groupName, BaseParam param) throws ParamException;

	void updateParam(String groupName, BaseParam param) throws ParamException;

	void deleteParam(String groupName, BaseParam param) throws ParamException;

	void makeParamDisableById(String groupName, long id) throws ParamException;
}
