/*
 * Builds a tab folder with a filters tab backed by ARMFiltersUI and a sampling tab backed by
 * SamplingUI, then forwards every getter and setter to one of the two. Both child UIs are created
 * inside createControl. Every forwarding method except getShell therefore needs createControl to
 * have run first, and getShell returns null until then.
 */
package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.util.AbstractUI;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class ARMPolicyUI extends AbstractUI {
	
	/**
	 * Assigned in createControl and null before it runs.
	 */
	private ARMFiltersUI _filtersUI;
	private SamplingUI _samplingUI;

	public Control createControl(Composite parent) {

		_filtersUI = new ARMFiltersUI();
		_samplingUI = new SamplingUI();

		// The folder fills the parent in both directions, so the parent needs a GridLayout for
		// this layout data to take effect.
		TabFolder folder = new TabFolder(parent, SWT.TOP);
		folder.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		TabItem tab1 = new TabItem(folder, SWT.NONE);
		tab1.setImage(RPAUIPluginImages.getImage("IMG_OBJ_FILTERS"));
		tab1.setText(RPAUIMessages.filterPage2Title);
		// Each child UI builds its control with the folder as its parent, because SWT requires a
		// tab's control to be a child of that tab's folder.
		tab1.setControl(_filtersUI.createControl(folder));

		TabItem tab2 = new TabItem(folder, SWT.NONE);
		tab2.setImage(RPAUIPluginImages.getImage("IMG_OBJ_SAMPLING"));
		tab2.setText(RPAUIMessages.filterPage4Title);
		tab2.setControl(_samplingUI.createControl(folder));

		return folder;
		
	}

	public String[] getApplicationPatterns() {
		return _filtersUI.getApplicationPatterns();
	}

	public int getSampleOption() {
		return _samplingUI.getSampleOption();
	}

	public int getSamplePercent() {
		return _samplingUI.getSamplePercent();
	}

	public int getSamplesPerMinute() {
		return _samplingUI.getSamplesPerMinute();
	}

	/**
	 * Before createControl, the sampling UI is still null, so null is returned instead of a shell.
	 */
	public Shell getShell() {
		if (_samplingUI != null) {
			return _samplingUI.getShell();
		}

		return null;
	}

	public String[] getTransactionPatterns() {
		return _filtersUI.getTransactionPatterns();
	}

	public void setApplicationPatterns(String[] patterns) {
		_filtersUI.setApplicationPatterns(patterns);
	}

	public void setSampleOption(int option) {
		_samplingUI.setSampleOption(option);
	}

	public void setSamplePercent(int percent) {
		_samplingUI.setSamplePercent(percent);
	}

	public void setSamplesPerMinute(int samples) {
		_samplingUI.setSamplesPerMinute(samples);
	}

	public void setTransactionPatterns(String[] patterns) {
		_filtersUI.setTransactionPatterns(patterns);
	}
	
}
