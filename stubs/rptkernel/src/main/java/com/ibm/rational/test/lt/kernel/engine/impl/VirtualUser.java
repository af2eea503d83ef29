/*
 * Stand-in, not the real product: the test workbench's execution kernel. A virtual user: the root
 * of the action tree it runs, holding its data area "VirtualUserDataArea".
 */
package com.ibm.rational.test.lt.kernel.engine.impl;

import java.util.HashMap;

import com.ibm.rational.test.lt.kernel.IDataArea;
import com.ibm.rational.test.lt.kernel.action.impl.KContainer;

public class VirtualUser extends KContainer {

	private static final String DATA_AREA = "VirtualUserDataArea"; //$NON-NLS-1$

	private final IDataArea dataArea = new DataArea();

	public VirtualUser(String name) {
		super(null, name, name);
	}

	@Override
	public VirtualUser getVirtualUser() {
		return this;
	}

	@Override
	public IDataArea findDataArea(String name) {
		return DATA_AREA.equals(name) ? dataArea : null;
	}

	private static class DataArea extends HashMap<String, Object> implements IDataArea {
		private static final long serialVersionUID = 1L;

		public synchronized Object get(Object key) {
			return super.get(key);
		}

		public synchronized Object put(String key, Object value) {
			return super.put(key, value);
		}

		public synchronized Object remove(Object key) {
			return super.remove(key);
		}
	}
}
