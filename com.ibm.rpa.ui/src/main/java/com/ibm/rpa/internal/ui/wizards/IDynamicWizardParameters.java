package com.ibm.rpa.internal.ui.wizards;

/**
 * A no op interface used to link dynamic wizards to tasks.
 */
public interface IDynamicWizardParameters {

}
