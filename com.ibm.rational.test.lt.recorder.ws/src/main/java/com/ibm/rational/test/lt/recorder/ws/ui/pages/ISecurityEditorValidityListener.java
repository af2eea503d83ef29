/*
 * Callback told whether the security editor's current input is valid.
 */
package com.ibm.rational.test.lt.recorder.ws.ui.pages;

public interface ISecurityEditorValidityListener {
	public void valid(boolean valid);
}
