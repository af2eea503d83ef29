/*
 * Stand-in, not the real product: a test editor of the test workbench, as far as the project asks
 * it about the elements it shows.
 */
package com.ibm.rational.common.test.editor.framework;

public interface TestEditor {

	/** @return the providers (labels, tool tips) of the element's kind */
	public Providers getProviders(Object element);

	public interface Providers {
		public LabelProvider getLabelProvider();
	}

	public interface LabelProvider {
		public String getTooltipText(Object element);
	}
}
