/*
 * Exercises the /managePage endpoints on sysParam, which answer a page bean (pageSize, pageNo,
 * totalRecords, data) rather than the resultList that /manage answers. page() sends the paging and
 * search fields as queryBean.* request parameters. Rows are added through PamTestCase's add, and
 * changes are checked by paging again and by reading the collected logs. One test switches the
 * shared server bean to non-physical deletion and switches it back in a finally block, so later
 * tests run with physical deletion on.
 */
package com.zennoria.pam;

import com.zennoria.pam.impl.ManagePageServer;
import com.zennoria.wf.bizlog.model.PamLogModel;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/** Admin jobs through /managePage: ManagePageAction and ManagePageServer. */
public class ManagePageActionTest extends PamTestCase {

	/**
	 * Asks for page 1 at two rows a page, filtered on paramValue equal to name with an empty tag
	 * field; orderText is passed unchanged as serachOrderText.
	 */
	private JSONObject page(String name, String orderText) throws Exception {
		return run("/managePage/tableContext", "group", "sysParam", "queryBean.pageSize", "2", "queryBean.pageNo", "1",
				"queryBean.params.paramValue", name, "queryBean.params.tag", "", "serachOrderText", orderText);
	}

	public void testTableContextAnswersPageBean() throws Exception {
		add("pList1", "pList", 1);
		add("pList2", "pList", 2);
		add("pList3", "pList", 3);
		// Three rows match. Ordered by orderId descending at two a page, page 1 holds pList3 then
		// pList2, while totalRecords counts all three.
		JSONObject pageBean = page("pList", "{\"orderId\":\"desc\"}");
		assertEquals(2, pageBean.getInt("pageSize"));
		assertEquals(1, pageBean.getInt("pageNo"));
		assertEquals(3, pageBean.getInt("totalRecords"));
		JSONArray data = pageBean.getJSONArray("data");
		assertEquals(2, data.size());
		assertEquals("pList3", data.getJSONObject(0).getString("paramName"));
		assertEquals("pList2", data.getJSONObject(1).getString("paramName"));
	}

	public void testTableContextLeavesOutOrderThatFailsCheck() throws Exception {
		add("qList1", "qList", 1);
		add("qList2", "qList", 2);
		// An order text with extra words after desc is expected to be left out, so qList1 comes
		// first rather than qList2, which a descending order would put first.
		JSONArray data = page("qList", "{\"orderId\":\"desc limit 1\"}").getJSONArray("data");
		assertEquals("qList1", data.getJSONObject(0).getString("paramName"));
	}

	public void testAddUpdateDelete() throws Exception {
		assertEquals("add_success", run("/managePage/saveObject", "group", "sysParam", "requirementsText",
				"{\"paramName\":\"pRow\",\"paramValue\":\"a\"}").getString("resultMsgType"));
		// Reads back the id the save assigned by searching on value a.
		long id = page("a", "").getJSONArray("data").getJSONObject(0).getLong("id");
		assertEquals("update_success", run("/managePage/updateObject", "group", "sysParam", "requirementsText",
				"{\"id\":\"" + id + "\",\"paramValue\":\"b\"}").getString("resultMsgType"));
		assertEquals("U01", page("b", "").getJSONArray("data").getJSONObject(0).getString("updateOperator"));
		assertEquals("delete_success", run("/managePage/deleteObject", "group", "sysParam", "requirementsText",
				"{\"id\":\"" + id + "\"}").getString("resultMsgType"));
		assertEquals(0, page("b", "").getInt("totalRecords"));
		// Three log entries in call order: the add, the update, then the delete.
		assertEquals(3, logs.size());
		assertTrue(((PamLogModel) logs.get(1)).getMemo().contains("参数的值ParamValue：a 修改为：b"));
		assertEquals("删除", logs.get(2).getOperateType());
		long kept = add("pKept", "k", 1);
		ManagePageServer server = applicationContext.getBean(ManagePageServer.class);
		// With physical deletion switched off, the delete is expected only to hide the row; the
		// finally block sets it back to true even if the request throws.
		server.setIfPhysicalDel(false);
		try {
			run("/managePage/deleteObject", "group", "sysParam", "requirementsText", "{\"id\":\"" + kept + "\"}");
		} finally {
			server.setIfPhysicalDel(true);
		}
		assertEquals(0, page("k", "").getInt("totalRecords"));
		// disabling again finds the row still stored; a removed row would throw
		server.getParamManager().makeParamDisableById("sysParam", kept);
	}

	public void testRejectedChanges() throws Exception {
		long id = add("pTaken", "pTakenV", 1);
		// A non-numeric orderId fails the update, and the row keeps its old value, so searching
		// for pTakenV still finds one record.
		assertEquals("update_error", run("/managePage/updateObject", "group", "sysParam", "requirementsText",
				"{\"id\":\"" + id + "\",\"paramValue\":\"x\",\"orderId\":\"x\"}").getString("resultMsgType"));
		assertEquals(1, page("pTakenV", "").getInt("totalRecords"));
		// A save with a bad orderId leaves no row with value pBad.
		assertEquals("add_error", run("/managePage/saveObject", "group", "sysParam", "requirementsText",
				"{\"paramName\":\"pBadOrder\",\"paramValue\":\"pBad\",\"orderId\":\"x\"}").getString("resultMsgType"));
		assertEquals(0, page("pBad", "").getInt("totalRecords"));
		assertEquals("add_error", run("/managePage/saveObject", "group", "noSuchGroup", "requirementsText",
				"{\"paramName\":\"pLost\"}").getString("resultMsgType"));
	}

	public void testNameCheckAndDefaults() throws Exception {
		add("pUsed", "v", 1);
		assertTrue(run("/managePage/nameCheck", "group", "sysParam", "paramName", "pUsed").getBoolean("exit"));
		assertFalse(run("/managePage/nameCheck", "group", "sysParam", "paramName", "pFree").getBoolean("exit"));
		// The defaults for a new row match /manage's: type String, and the signed-in user as
		// updateOperator.
		JSONObject defaults = run("/managePage/initNewObjs", "group", "sysParam").getJSONObject("newObjmap");
		assertEquals("String", defaults.getString("paramType"));
		assertEquals("U01", defaults.getString("updateOperator"));
	}
}
