// Stand-in for the modbus4j library (not served by any registry here): only the members this program calls;
// the Modbus work itself is handed on to j2mod.
package com.serotonin.modbus4j;

import com.serotonin.modbus4j.locator.BaseLocator;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Values to read in one go, each under a key of the caller's choice.
 */
public class BatchRead<K> {

	private final Map<K, BaseLocator<?>> locators = new LinkedHashMap<K, BaseLocator<?>>();

	public void addLocator(K id, BaseLocator<?> locator) {
		locators.put(id, locator);
	}

	Map<K, BaseLocator<?>> getLocators() {
		return locators;
	}
}
