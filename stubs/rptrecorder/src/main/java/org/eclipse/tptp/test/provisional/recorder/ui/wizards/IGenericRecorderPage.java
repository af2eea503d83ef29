/*
 * Stand-in, not the real product: TPTP's recorder user interface; a page that a recorder adds to
 * the recording wizard; the wizard reads the recorder's settings from it by key.
 */
package org.eclipse.tptp.test.provisional.recorder.ui.wizards;

import org.eclipse.jface.wizard.IWizardPage;

public interface IGenericRecorderPage extends IWizardPage {

	String getRecorderData(String key);

	Object getRecorderObjectData(String key);

	/** Keeps the page's settings for the next recording. */
	void saveSettings();
}
