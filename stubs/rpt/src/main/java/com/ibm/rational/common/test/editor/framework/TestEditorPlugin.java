/*
 * Stand-in, not the real product: the test workbench's test editor plug-in. Its test editors are
 * not to be had, so no open editor holds any element here.
 */
package com.ibm.rational.common.test.editor.framework;

public class TestEditorPlugin {

	private TestEditorPlugin() {
	}

	/** @return the open test editor that holds the element, or null */
	public static TestEditor getEditorFor(Object element) {
		return null;
	}
}
