/*
 * Stand-in for TPTP's statistical console: a module loaded into a statistics graph editor, which
 * may add its slider actions.
 */
package org.eclipse.hyades.statistical.ui.editor.internal;

public interface StatConModule {

	public void applyConfig(String config) throws Exception;

	public void load(StatConInterface statCon) throws Exception;
}
