package com.zennoria.wf.bizlog.common;

import com.zennoria.wf.bizlog.model.BaseLogModel;

import org.apache.commons.beanutils.BeanUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the framework's operation-log service (not served by any registry): writes each
 * log model, all its fields, as one line to the server's log.
 */
public class ServerLogService implements ILogService {

	private final Logger logger = LoggerFactory.getLogger(getClass());

	@Override
	public void writeLog(BaseLogModel model) throws LogException {
		try {
			logger.info("操作日志 {}", BeanUtils.describe(model));
		} catch (Exception e) {
			throw new LogException(e);
		}
	}
}
