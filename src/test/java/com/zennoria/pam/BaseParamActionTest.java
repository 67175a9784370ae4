/*
 * Drives the client parameter endpoints under /param and the order options under /dataSource, and
 * checks the JSON each one answers. Tests first add rows to the sysParam group through
 * PamTestCase's add. version() then re-reads that group's version, so a test can compare it with
 * the _version an answer carries or count how many changes moved it.
 */
package com.zennoria.pam;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/** Client API through /param (BaseParamAction) and the order options (DateSourceAction). */
public class BaseParamActionTest extends PamTestCase {

	/**
	 * Reads the current sysParam version from the answer's data field; tests call it after their
	 * own changes so that it already reflects them.
	 */
	private int version() throws Exception {
		return run("/param/getParamGroupVersion", "groupName", "sysParam").getInt("data");
	}

	public void testGetParamByGroup() throws Exception {
		add("cAll", "v", 1);
		JSONObject answer = run("/param/getParamByGroup", "groupName", "sysParam");
		// The group answer carries the version under _version, which must equal what
		// getParamGroupVersion reports at that moment.
		assertEquals(version(), answer.getInt("_version"));
		boolean found = false;
		for (Object row : answer.getJSONArray("data")) {
			found |= "cAll".equals(((JSONObject) row).getString("paramName"));
		}
		assertTrue(found);
		// An unknown group is expected to give an empty JSON object, not an error answer.
		assertTrue(run("/param/getParamByGroup", "groupName", "noSuchGroup").isEmpty());
	}

	public void testGetParamByGroupAndColumn() throws Exception {
		add("cCol1", "cColWanted", 1);
		add("cCol2", "cColOther", 2);
		JSONObject answer = run("/param/getParamByGroupAndColumn", "groupName", "sysParam",
				"columnName", "paramValue", "columnValue", "cColWanted");
		JSONArray data = answer.getJSONArray("data");
		assertEquals(1, data.size());
		assertEquals("cCol1", data.getJSONObject(0).getString("paramName"));
		assertEquals(version(), answer.getInt("_version"));
		// Asking about a column the rows do not have also gives an empty object.
		assertTrue(run("/param/getParamByGroupAndColumn", "groupName", "sysParam",
				"columnName", "noSuchColumn", "columnValue", "x").isEmpty());
	}

	public void testGetParamGroupVersion() throws Exception {
		int before = version();
		add("cVersion", "v", 1);
		assertEquals(before + 1, version());
		// An unknown group reports version -1.
		assertEquals(-1, run("/param/getParamGroupVersion", "groupName", "noSuchGroup").getInt("data"));
	}

	public void testVersionGrowsWithEachChange() throws Exception {
		long disabled = add("cDisabled", "v", 1);
		long removed = add("cRemoved", "v", 2);
		int before = version();
		run("/manage/updateObject", "group", "sysParam", "requirementsText", "{\"id\":\"" + disabled + "\",\"tag\":\"t\"}");
		run("/manage/deleteObject", "group", "sysParam", "requirementsText", "{\"id\":\"" + disabled + "\"}");
		run("/managePage/deleteObject", "group", "sysParam", "requirementsText", "{\"id\":\"" + removed + "\"}");
		// Three changes (an update, a /manage delete and a /managePage delete) each raise the
		// version by one, so the expected value is before + 3.
		assertEquals(before + 3, version());
	}

	public void testGetOrderSelect() throws Exception {
		JSONObject options = run("/dataSource/getOrderSelect").getJSONObject("map");
		// Exactly six options, keyed "1" to "6", each labelled 排序 followed by its key; for example
		// key "3" maps to 排序3.
		assertEquals(6, options.size());
		for (int i = 1; i <= 6; i++) {
			assertEquals("排序" + i, options.getString(String.valueOf(i)));
		}
	}
}
