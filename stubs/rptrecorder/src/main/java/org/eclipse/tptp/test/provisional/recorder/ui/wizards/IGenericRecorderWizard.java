/*
 * Stand-in, not the real product: TPTP's recorder user interface; the recording wizard, as its
 * recorder pages see it.
 */
package org.eclipse.tptp.test.provisional.recorder.ui.wizards;

import org.eclipse.jface.wizard.IWizard;

public interface IGenericRecorderWizard extends IWizard {

	/** @return the type of the recorder the wizard sets up */
	String getRecorderID();
}
