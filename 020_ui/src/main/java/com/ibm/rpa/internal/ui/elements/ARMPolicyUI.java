package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * UI for objects which have ARM filters policies.
 */
public class ARMPolicyUI extends AbstractUI {
	private ARMFiltersUI _filtersUI;
	private SamplingUI _samplingUI;

	/**
	 * @see com.ibm.rpa.internal.ui.elements.AbstractUI#createControl(Composite)
	 */
	public Control createControl(Composite parent) {
		// The children exist only after this call. Every delegating getter and setter except
		// getShell throws NullPointerException if it is called earlier.
		_filtersUI = new ARMFiltersUI();
		_samplingUI = new SamplingUI();

		// GridData layout data means the parent is expected to use a GridLayout.
		TabFolder folder = new TabFolder(parent, SWT.TOP);
		folder.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Tab 1: Filters
		TabItem tab1 = new TabItem(folder, SWT.NONE);
		tab1.setImage(RPAUIPluginImages.getImage("IMG_OBJ_FILTERS")); //$NON-NLS-1$
		tab1.setText(RPAUIMessages.getString("filter.page2.title")); //$NON-NLS-1$
		// Each tab control is created with the folder as its parent, which TabItem.setControl
		// requires.
		tab1.setControl(_filtersUI.createControl(folder));

		// Tab 2: Sampling
		TabItem tab2 = new TabItem(folder, SWT.NONE);
		tab2.setImage(RPAUIPluginImages.getImage("IMG_OBJ_SAMPLING")); //$NON-NLS-1$
		tab2.setText(RPAUIMessages.getString("filter.page4.title")); //$NON-NLS-1$
		tab2.setControl(_samplingUI.createControl(folder));

		return folder;
	}

	/**
	 * @return application filter patterns
	 */
	public String[] getApplicationPatterns() {
		return _filtersUI.getApplicationPatterns();
	}

	/**
	 * Gets the sampling options.
	 * 
	 * @return option
	 */
	public int getSampleOption() {
		return _samplingUI.getSampleOption();
	}

	/**
	 * @return sample percent
	 */
	public int getSamplePercent() {
		return _samplingUI.getSamplePercent();
	}

	/**
	 * @return samples per minute
	 */
	public int getSamplesPerMinute() {
		return _samplingUI.getSamplesPerMinute();
	}

	/**
	 * @see com.ibm.rpa.internal.ui.elements.AbstractUI#getShell()
	 */
	public Shell getShell() {
		// Returns null until createControl has built the sampling tab.
		if (_samplingUI != null)
			return _samplingUI.getShell();
		else
			return null;
	}

	/**
	 * @return transaction filter patterns
	 */
	public String[] getTransactionPatterns() {
		return _filtersUI.getTransactionPatterns();
	}

	/**
	 * Sets the application filter patterns.
	 * 
	 * @param patterns filters
	 */
	public void setApplicationPatterns(String[] patterns) {
		_filtersUI.setApplicationPatterns(patterns);
	}

	/**
	 * Sets the sampling option.
	 * 
	 * @param option percent, rate, or no sampling
	 */
	public void setSampleOption(int option) {
		_samplingUI.setSampleOption(option);
	}

	/**
	 * Sets the sample percent.
	 * 
	 * @param percent
	 */
	public void setSamplePercent(int percent) {
		_samplingUI.setSamplePercent(percent);
	}

	/**
	 * Sets the samples per minute.
	 * 
	 * @param samples
	 */
	public void setSamplesPerMinute(int samples) {
		_samplingUI.setSamplesPerMinute(samples);
	}

	/**
	 * Sets the transaction filter patterns.
	 * 
	 * @param patterns filters
	 */
	public void setTransactionPatterns(String[] patterns) {
		_filtersUI.setTransactionPatterns(patterns);
	}
}
