package com.zennoria.wf.pam.common;

import com.zennoria.pam.common.ParamException;
import com.zennoria.wf.pam.db.BaseParam;
import com.zennoria.wf.pam.db.ParamVersion;
import com.zennoria.wf.pam.query.ParamQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Stand-in for the framework's parameter store (not served by any registry): keeps the rows of
 * each configured group (group name → BaseParam class) in memory. Lookups hand out copies, so only
 * add, update, delete and disable change stored rows; each change bumps the group's version.
 */
public class MemoryParamManager implements IParamManager, IParamVersionManager {

	private static class Group {
		final Class<?> paramClass;
		final Map<Long, BaseParam> rows = new LinkedHashMap<Long, BaseParam>();
		final Set<Long> disabled = new HashSet<Long>();
		int version;

		Group(Class<?> paramClass) {
			this.paramClass = paramClass;
		}
	}

	private final Map<String, Group> groups = new HashMap<String, Group>();
	private long lastId;

	public synchronized void setGroups(Map<String, Class<?>> classes) {
		for (Map.Entry<String, Class<?>> entry : classes.entrySet()) {
			groups.put(entry.getKey(), new Group(entry.getValue()));
		}
	}

	@Override
	public synchronized List<BaseParam> getAllParamsByGroup(String groupName) throws ParamException {
		return getParamByCondition(groupName, new ParamQuery());
	}

	@Override
	public synchronized List<BaseParam> getParamByCondition(String groupName, ParamQuery paramQuery) throws ParamException {
		List<BaseParam> found = match(group(groupName), paramQuery);
		sort(found, paramQuery.getOrderByCondition());
		int from = Math.min(Math.max(paramQuery.getFirstResult(), 0), found.size());
		int to = paramQuery.getMaxResults() > 0 ? Math.min(from + paramQuery.getMaxResults(), found.size()) : found.size();
		List<BaseParam> page = new ArrayList<BaseParam>();
		for (BaseParam row : found.subList(from, to)) {
			page.add(row.clone());
		}
		return page;
	}

	@Override
	public synchronized int countByCondition(String groupName, ParamQuery paramQuery) throws ParamException {
		return match(group(groupName), paramQuery).size();
	}

	@Override
	public synchronized Class<?> getClassByGroupName(String groupName) throws ParamException {
		return group(groupName).paramClass;
	}

	@Override
	public synchronized void addParam(String groupName, BaseParam param) throws ParamException {
		Group group = group(groupName);
		param.setId(++lastId);
		group.rows.put(param.getId(), param.clone());
		group.version++;
	}

	@Override
	public synchronized void updateParam(String groupName, BaseParam param) throws ParamException {
		Group group = stored(groupName, param.getId());
		group.rows.put(param.getId(), param.clone());
		group.version++;
	}

	@Override
	public synchronized void deleteParam(String groupName, BaseParam param) throws ParamException {
		Group group = stored(groupName, param.getId());
		group.rows.remove(param.getId());
		group.disabled.remove(param.getId());
		group.version++;
	}

	@Override
	public synchronized void makeParamDisableById(String groupName, long id) throws ParamException {
		Group group = stored(groupName, id);
		group.disabled.add(id);
		group.version++;
	}

	@Override
	public synchronized int getParamVersionValue(String groupName) throws ParamException {
		return group(groupName).version;
	}

	@Override
	public synchronized ParamVersion getParamVersion(String groupName) {
		Group group = groups.get(groupName);
		if (group == null) {
			return null;
		}
		ParamVersion paramVersion = new ParamVersion();
		paramVersion.setVersion(group.version);
		return paramVersion;
	}

	private Group group(String groupName) throws ParamException {
		Group group = groups.get(groupName);
		if (group == null) {
			throw new ParamException("参数组不存在：" + groupName);
		}
		return group;
	}

	private Group stored(String groupName, long id) throws ParamException {
		Group group = group(groupName);
		if (!group.rows.containsKey(id)) {
			throw new ParamException("参数不存在：" + id);
		}
		return group;
	}

	/** The rows that are not disabled and whose every condition equals the property, as text. */
	private static List<BaseParam> match(Group group, ParamQuery paramQuery) throws ParamException {
		List<BaseParam> found = new ArrayList<BaseParam>();
		for (BaseParam row : group.rows.values()) {
			boolean equal = !group.disabled.contains(row.getId());
			for (Map.Entry<String, Object> condition : paramQuery.getEqConditions().entrySet()) {
				Object value = property(row, condition.getKey());
				equal &= value != null && value.toString().equals(String.valueOf(condition.getValue()));
			}
			if (equal) {
				found.add(row);
			}
		}
		return found;
	}

	/** Sorts by "order by name [asc|desc], ..."; numbers compare as numbers, the rest as text. */
	private static void sort(List<BaseParam> rows, String orderBy) throws ParamException {
		String text = orderBy == null ? "" : orderBy.trim().replaceFirst("(?i)^order\\s+by\\s", "").trim();
		if (text.isEmpty()) {
			return;
		}
		final String[] items = text.split(",");
		final boolean[] desc = new boolean[items.length];
		for (int i = 0; i < items.length; i++) {
			String[] parts = items[i].trim().split("\\s+");
			items[i] = parts[0];
			desc[i] = parts.length > 1 && "desc".equalsIgnoreCase(parts[1]);
		}
		final Map<BaseParam, Object[]> keys = new IdentityHashMap<BaseParam, Object[]>();
		for (BaseParam row : rows) {
			Object[] key = new Object[items.length];
			for (int i = 0; i < items.length; i++) {
				key[i] = property(row, items[i]);
			}
			keys.put(row, key);
		}
		rows.sort((a, b) -> {
			for (int i = 0; i < items.length; i++) {
				int c = compare(keys.get(a)[i], keys.get(b)[i]);
				if (c != 0) {
					return desc[i] ? -c : c;
				}
			}
			return 0;
		});
	}

	private static int compare(Object a, Object b) {
		if (a == null || b == null) {
			return a == null ? (b == null ? 0 : -1) : 1;
		}
		if (a instanceof Number && b instanceof Number) {
			return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
		}
		return a.toString().compareTo(b.toString());
	}

	private static Object property(BaseParam row, String name) throws ParamException {
		try {
			return PropertyUtils.getProperty(row, name);
		} catch (Exception e) {
			throw new ParamException("参数属性不存在：" + name, e);
		}
	}
}
