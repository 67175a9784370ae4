package com.zennoria.wf.bizlog.common;

import com.zennoria.wf.bizlog.model.BaseLogModel;

/**
 * Stand-in for the framework's operation-log service (not served by any registry).
 */
public interface ILogService {

	void writeLog(BaseLogModel model) throws LogException;
}
