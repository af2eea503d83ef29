/*
 * Stand-in, not the real product: TPTP's editor of a test suite. The test editors of the test
 * workbench that extend it are not to be had, so no such editor opens here.
 */
package org.eclipse.hyades.test.ui.internal.editor;

import org.eclipse.ui.part.EditorPart;

public abstract class TestSuiteEditorPart extends EditorPart {

	/** @return the test suite being edited */
	public abstract Object getEditorObject();
}
