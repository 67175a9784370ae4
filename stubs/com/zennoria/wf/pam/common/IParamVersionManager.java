package com.zennoria.wf.pam.common;

import com.zennoria.pam.common.ParamException;
import com.zennoria.wf.pam.db.ParamVersion;

/**
 * Stand-in for the framework's parameter-group versions (not served by any registry).
 */
public interface IParamVersionManager {

	int getParamVersionValue(String groupName) throws ParamException;

	/** null for an unknown group. */
	ParamVersion getParamVersion(String groupName) throws ParamException;
}
