/*
 * Supplies the options page of the ARM profiling type and the attribute values it contributes to a
 * profiling set. createControl builds a title, a wrapping description and an ARMPolicyUI, then
 * fills that UI from the default set's attributes, using fixed defaults for any attribute that is
 * absent. getAttributes reads the UI back into eight attributes, joining pattern lists with tabs,
 * so it needs createControl to have run first. The built composite is kept in the inherited
 * _control, which getControl returns.
 */
package com.ibm.rpa.internal.ui.launching;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.elements.ARMPolicyUI;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.hyades.trace.ui.launcher.ProfilingAttribute;
import org.eclipse.hyades.trace.ui.launcher.ProfilingSetsManagerCopy;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;

public class ArmProfilingType extends AbstractARMProfilingType {

	/**
	 * The policy UI.
	 */
	private ARMPolicyUI _ui;

	/**
	 * @see org.eclipse.hyades.trace.ui.launcher.IProfilingType#createControl(Composite, ProfilingSetsManagerCopy)
	 */
	public Control createControl(Composite parent, ProfilingSetsManagerCopy config) {
		final Composite contents = new Composite(parent, SWT.NONE);
		final GridLayout layout = new GridLayout(1, false);
		layout.verticalSpacing = 10;
		contents.setLayout(layout);
		contents.setLayoutData(new GridData(GridData.FILL_BOTH));

		Label title = new Label(contents, SWT.LEFT);
		title.setText(RPAUIMessages.getString("launching.profilingType.arm.title"));
		GridData d = new GridData(GridData.FILL_HORIZONTAL);
		title.setLayoutData(d);
		title.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));

		Font font = title.getFont();
		if (font != null) {
			FontData[] fonts = font.getFontData();
			if (fonts != null && fonts.length >= 1) {
				// Derives a bold title font three points larger than the label's first font, e.g.
				// a 9-point font gives a 12-point bold title.
				final Font titleFont = new Font(Display.getDefault(), fonts[0].getName(), fonts[0].getHeight() + 3, SWT.BOLD);
				title.setFont(titleFont);
				// The font is created here rather than borrowed, so it is disposed together with
				// the title label to release the native resource.
				title.addDisposeListener(new DisposeListener() {

					public void widgetDisposed(DisposeEvent e) {
						titleFont.dispose();
					}
				});
			}
		}

		Label description = new Label(contents, SWT.LEFT | SWT.WRAP);
		description.setText(RPAUIMessages.getString("launching.profilingType.arm.description"));
		final GridData labelData = new GridData();
		// A fixed starting width lets the wrapped description compute a height before the
		// composite's real size is known.
		labelData.widthHint = 375;
		description.setLayoutData(labelData);
		// After the first resize, the description is rewrapped to the client width minus both side
		// margins, e.g. a 500-pixel client area with 5-pixel margins gives a 490 hint; the first
		// resize keeps the 375 hint.
		contents.addControlListener(new ControlAdapter() {

			private boolean firstResize = true;

			public void controlResized(ControlEvent e) {
				if (!firstResize) {
					labelData.widthHint = contents.getClientArea().width - 2 * layout.marginWidth;
					contents.layout(true);
				}
				firstResize = false;
			}
		});

		_ui = new ARMPolicyUI();
		_ui.createControl(contents);

		// Runs only after _ui is created, since it calls the UI's setters.
		initializeValues(config);

		_control = contents;
		return _control;
	}

	/**
	 * @see org.eclipse.hyades.trace.ui.launcher.IProfilingType#getAttributes()
	 */
	public ProfilingAttribute[] getAttributes() {
		List attributes = new ArrayList();
		// Flags are sent as the decimal string of 0xFFFF, i.e. 65535; flags, application
		// properties and hosts are constants, while the other five values come from the UI.
		attributes.add(new ProfilingAttribute("KEY_PROFILING_ATTR_FLAGS", String
				.valueOf(0xFFFF)));
		attributes.add(new ProfilingAttribute(
				"KEY_PROFILING_ATTR_APPLICATION", arrayToString(_ui
						.getApplicationPatterns())));
		attributes.add(new ProfilingAttribute(
				"KEY_PROFILING_ATTR_APPLICATION_PROPERTIES", ","));
		attributes.add(new ProfilingAttribute(
				"KEY_PROFILING_ATTR_TRANSACTIONS", arrayToString(_ui
						.getTransactionPatterns())));
		attributes.add(new ProfilingAttribute("KEY_PROFILING_ATTR_HOSTS", "*"));
		attributes.add(new ProfilingAttribute(
				"KEY_PROFILING_ATTR_SAMPLE_OPTION", String.valueOf(_ui
						.getSampleOption())));
		attributes.add(new ProfilingAttribute(
				"KEY_PROFILING_ATTR_SAMPLE_PERCENT", String.valueOf(_ui
						.getSamplePercent())));
		attributes.add(new ProfilingAttribute(
				"KEY_PROFILING_ATTR_SAMPLE_PER_MINUTE", String.valueOf(_ui
						.getSamplesPerMinute())));

		ProfilingAttribute[] array = new ProfilingAttribute[attributes.size()];
		attributes.toArray(array);
		return array;
	}

	/**
	 * Initialize the values based on the configuration information.
	 * 
	 * @param config The configuration
	 */
	private void initializeValues(ProfilingSetsManagerCopy config) {
		// Values in this map are read as ProfilingAttribute objects keyed by attribute name.
		Map configAttributes = config.getDefaultSet().getAttributes();
		Object option = configAttributes.get("KEY_PROFILING_ATTR_APPLICATION");
		if (option != null) {
			// Tab-separated patterns are split back into an array; StringTokenizer drops empty
			// segments between adjacent tabs.
			_ui.setApplicationPatterns(stringToArray(((ProfilingAttribute) option).getValue()));
		} else {
			_ui.setApplicationPatterns(new String[] { "*"});
		}

		option = configAttributes.get("KEY_PROFILING_ATTR_TRANSACTIONS");
		if (option != null) {
			_ui.setTransactionPatterns(stringToArray(((ProfilingAttribute) option).getValue()));
		} else {
			_ui.setTransactionPatterns(new String[] { "*"});
		}

		option = configAttributes.get("KEY_PROFILING_ATTR_SAMPLE_OPTION");
		if (option != null) {
			// A stored value that is not an integer makes parseInt throw NumberFormatException,
			// which is not caught here.
			_ui.setSampleOption(Integer.parseInt(((ProfilingAttribute) option).getValue()));
		} else {
			_ui.setSampleOption(0);
		}

		option = configAttributes.get("KEY_PROFILING_ATTR_SAMPLE_PERCENT");
		if (option != null) {
			_ui.setSamplePercent(Integer.parseInt(((ProfilingAttribute) option).getValue()));
		} else {
			_ui.setSamplePercent(20);
		}

		option = configAttributes.get("KEY_PROFILING_ATTR_SAMPLE_PER_MINUTE");
		if (option != null) {
			_ui.setSamplesPerMinute(Integer.parseInt(((ProfilingAttribute) option).getValue()));
		} else {
			_ui.setSamplesPerMinute(5);
		}
	}

}
