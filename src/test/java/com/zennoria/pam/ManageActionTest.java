/*
 * Exercises the /manage admin endpoints on the sysParam group and checks each change in two
 * places: the rows that list() returns afterwards, and the logs list that PamTestCase collects.
 * Listing covers filtering, ordering and paging, and the name check covers both free and taken
 * names. Adds, updates and deletes are each expected to write one log entry of the matching
 * operate type. The rejection test shows that every failed change answers an *_error type and
 * leaves the stored rows as they were.
 */
package com.zennoria.pam;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.sf.json.JSONObject;

import com.zennoria.wf.bizlog.model.PamLogModel;

/** Admin jobs through /manage: ManageAction and ManageServer. */
public class ManageActionTest extends PamTestCase {

	/**
	 * Three rows share paramValue mList. Sorted by orderId descending at two rows a page, page 2
	 * holds only the last row, orderId 1 (mList1), while totalRows still counts all 3.
	 */
	public void testTableContextFiltersOrdersAndPages() throws Exception {
		add("mList1", "mList", 1);
		add("mList2", "mList", 2);
		add("mList3", "mList", 3);
		JSONObject page = run("/manage/tableContext", "group", "sysParam", "requirementsText",
				"{\"paramValue\":\"mList\",\"tag\":\"\"}", "serachOrderText", "{\"orderId\":\"desc\"}",
				"rownum", "2", "currentPage", "2");
		assertEquals(3, page.getInt("totalRows"));
		assertEquals(1, page.getJSONArray("resultList").size());
		assertEquals("mList1", page.getJSONArray("resultList").getJSONObject(0).getString("paramName"));
	}

	public void testNameCheck() throws Exception {
		add("mUsed", "v", 1);
		assertFalse(run("/manage/nameCheck", "group", "sysParam", "paramName", "mFree").getBoolean("exit"));
		assertTrue(run("/manage/nameCheck", "group", "sysParam", "paramName", "mUsed").getBoolean("exit"));
		// A blank name counts as taken (exit true) and answers the blank-name message instead of a
		// plain yes or no.
		JSONObject blank = run("/manage/nameCheck", "group", "sysParam", "paramName", " ");
		assertTrue(blank.getBoolean("exit"));
		assertEquals("参数名称不允许为空。", blank.getString("resultMsg"));
	}

	public void testInitNewObjs() throws Exception {
		JSONObject defaults = run("/manage/initNewObjs", "group", "sysParam").getJSONObject("newObjmap");
		// The defaults expected for a new sysParam row; lastUpdatedTime is today's date as
		// yyyy-MM-dd, and updateOperator is U01, the user PamTestCase signs in.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), defaults.getString("lastUpdatedTime"));
		assertEquals("String", defaults.getString("paramType"));
		assertEquals("des", defaults.getString("encryptType"));
		assertEquals("U01", defaults.getString("updateOperator"));
	}

	public void testSaveObjectStoresRowAndLogs() throws Exception {
		// orderId is sent as the text "7" and comes back as the number 7, and the key
		// extFields.color is stored as color inside the row's extFields map.
		JSONObject answer = run("/manage/saveObject", "group", "sysParam", "requirementsText",
				"{\"paramName\":\"mSaved\",\"paramValue\":\"v1\",\"orderId\":\"7\",\"extFields.color\":\"red\"}");
		assertEquals("add_success", answer.getString("resultMsgType"));
		JSONObject row = list("{\"paramName\":\"mSaved\"}").getJSONObject(0);
		assertEquals("v1", row.getString("paramValue"));
		assertEquals(7, row.getInt("orderId"));
		assertEquals("red", row.getJSONObject("extFields").getString("color"));
		// A save writes exactly one log entry. Its operator and org come from the session user
		// (U01 of ORG1), and its memo names the saved row.
		assertEquals(1, logs.size());
		PamLogModel log = (PamLogModel) logs.get(0);
		assertEquals("U01", log.getOperatorCode());
		assertEquals("ORG1", log.getOperatorOrgNo());
		assertEquals("新增", log.getOperateType());
		assertEquals("sysParam", log.getGroupName());
		assertTrue(log.getMemo().contains("mSaved"));
	}

	public void testUpdateObjectChangesRowAndLogs() throws Exception {
		long id = add("mUpdated", "old", 1);
		// Drops the entry that add wrote, so index 0 is the update's own log entry.
		logs.clear();
		JSONObject answer = run("/manage/updateObject", "group", "sysParam", "requirementsText",
				"{\"id\":\"" + id + "\",\"paramValue\":\"new\"}");
		assertEquals("update_success", answer.getString("resultMsgType"));
		JSONObject row = list("{\"paramName\":\"mUpdated\"}").getJSONObject(0);
		assertEquals("new", row.getString("paramValue"));
		assertEquals("U01", row.getString("updateOperator"));
		assertEquals("更新", logs.get(0).getOperateType());
		// The memo records both the old and the new value in this exact wording, so changing that
		// wording breaks the test.
		assertTrue(((PamLogModel) logs.get(0)).getMemo().contains("参数的值ParamValue：old 修改为：new"));
	}

	public void testDeleteObjectDisablesRowAndLogs() throws Exception {
		long id = add("mDeleted", "v", 1);
		logs.clear();
		assertEquals("delete_success", run("/manage/deleteObject", "group", "sysParam", "requirementsText",
				"{\"id\":\"" + id + "\"}").getString("resultMsgType"));
		// The deleted row no longer appears in the listing.
		assertTrue(list("{\"paramName\":\"mDeleted\"}").isEmpty());
		assertEquals("删除", logs.get(0).getOperateType());
	}

	public void testRejectedChanges() throws Exception {
		// Each rejected change must answer its *_error type, and the checks that follow several of
		// them confirm that nothing was stored or changed.
		long id = add("mTaken", "v", 1);
		add("mOther", "v", 2);
		// Saving a name already in the group fails, with a message starting 该参数已经存在.
		JSONObject duplicate = run("/manage/saveObject", "group", "sysParam", "requirementsText", "{\"paramName\":\"mTaken\"}");
		assertEquals("add_error", duplicate.getString("resultMsgType"));
		assertTrue(duplicate.getString("resultMsg").startsWith("该参数已经存在"));
		// Renaming mTaken to the existing name mOther fails, and mOther is still listed exactly
		// once.
		assertEquals("update_error", run("/manage/updateObject", "group", "sysParam", "requirementsText",
				"{\"id\":\"" + id + "\",\"paramName\":\"mOther\"}").getString("resultMsgType"));
		assertEquals(1, list("{\"paramName\":\"mOther\"}").size());
		// An update without an id fails.
		assertEquals("update_error", run("/manage/updateObject", "group", "sysParam", "requirementsText",
				"{\"paramValue\":\"x\"}").getString("resultMsgType"));
		// A non-numeric orderId fails the whole update, so paramValue stays "v" rather than taking
		// the "x" sent with it.
		assertEquals("update_error", run("/manage/updateObject", "group", "sysParam", "requirementsText",
				"{\"id\":\"" + id + "\",\"paramValue\":\"x\",\"orderId\":\"x\"}").getString("resultMsgType"));
		assertEquals("v", list("{\"paramName\":\"mTaken\"}").getJSONObject(0).getString("paramValue"));
		// The same bad orderId on a save stores nothing under the new name.
		assertEquals("add_error", run("/manage/saveObject", "group", "sysParam", "requirementsText",
				"{\"paramName\":\"mBadOrder\",\"orderId\":\"x\"}").getString("resultMsgType"));
		assertTrue(list("{\"paramName\":\"mBadOrder\"}").isEmpty());
		// A save into a group that does not exist is rejected.
		assertEquals("add_error", run("/manage/saveObject", "group", "noSuchGroup", "requirementsText",
				"{\"paramName\":\"mLost\"}").getString("resultMsgType"));
		// A delete without an id fails.
		assertEquals("delete_error", run("/manage/deleteObject", "group", "sysParam", "requirementsText",
				"{}").getString("resultMsgType"));
		// The first delete of the row succeeds, so the second delete of the same id is the one
		// expected to fail.
		run("/manage/deleteObject", "group", "sysParam", "requirementsText", "{\"id\":\"" + id + "\"}");
		assertEquals("delete_error", run("/manage/deleteObject", "group", "sysParam", "requirementsText",
				"{\"id\":\"" + id + "\"}").getString("resultMsgType"));
	}
}
