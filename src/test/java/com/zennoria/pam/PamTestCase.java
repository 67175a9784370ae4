package com.zennoria.pam;

import com.zennoria.pam.impl.ManagePageServer;
import com.zennoria.pam.impl.ManageServer;
import com.zennoria.wf.bizlog.model.BaseLogModel;
import com.zennoria.wf.core.model.po.wrapper.XPeopleInfo;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.struts2.junit.StrutsSpringTestCase;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * Runs the actions through struts.xml and applicationContext.xml, signed in as U01 of ORG1, and
 * records the operation logs that the servers write.
 */
public abstract class PamTestCase extends StrutsSpringTestCase {

	protected final List<BaseLogModel> logs = new ArrayList<BaseLogModel>();

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		request.getSession().setAttribute("XPEOPLEINFO", new XPeopleInfo("U01", "ORG1"));
		applicationContext.getBean(ManageServer.class).setPamCurrLogService(logs::add);
		applicationContext.getBean(ManagePageServer.class).setPamCurrLogService(logs::add);
	}

	/** Runs one request, parameters given as name, value, ..., and reads its JSON answer. */
	protected JSONObject run(String uri, String... params) throws Exception {
		request.removeAllParameters();
		response = new MockHttpServletResponse();
		for (int i = 0; i < params.length; i += 2) {
			request.setParameter(params[i], params[i + 1]);
		}
		return JSONObject.fromObject(executeAction(uri));
	}

	/** Adds a row to sysParam through /manage and returns its id. */
	protected long add(String name, String value, int orderId) throws Exception {
		String text = "{\"paramName\":\"" + name + "\",\"paramValue\":\"" + value + "\",\"orderId\":\"" + orderId + "\"}";
		assertEquals("add_success", run("/manage/saveObject", "group", "sysParam", "requirementsText", text).getString("resultMsgType"));
		return list("{\"paramName\":\"" + name + "\"}").getJSONObject(0).getLong("id");
	}

	/** The first ten sysParam rows that /manage lists for these search fields. */
	protected JSONArray list(String requirementsText) throws Exception {
		return run("/manage/tableContext", "group", "sysParam", "requirementsText", requirementsText,
				"rownum", "10", "currentPage", "1").getJSONArray("resultList");
	}
}
