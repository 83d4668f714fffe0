// Stand-in for the modbus4j library (not served by any registry here): only the members this program calls;
// the Modbus work itself is handed on to j2mod.
package com.serotonin.modbus4j;

import java.util.HashMap;
import java.util.Map;

/**
 * The values of a BatchRead, under the keys they were asked for.
 */
public class BatchResults<K> {

	private final Map<K, Object> values = new HashMap<K, Object>();

	void addResult(K id, Object value) {
		values.put(id, value);
	}

	public Object getValue(K id) {
		return values.get(id);
	}

	public Integer getIntValue(K id) {
		Object value = values.get(id);
		return value == null ? null : ((Number) value).intValue();
	}
}
