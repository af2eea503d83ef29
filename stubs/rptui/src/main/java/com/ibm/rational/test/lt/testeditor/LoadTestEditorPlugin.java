/*
 * Stand-in, not the real product: the test workbench's performance test editor plug-in, for the
 * colours it gives to data correlation (references, substitutions, data pools, variables).
 */
package com.ibm.rational.test.lt.testeditor;

import org.eclipse.jface.resource.ColorRegistry;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

public class LoadTestEditorPlugin {

	private static ColorRegistry registry;

	private LoadTestEditorPlugin() {
	}

	/** @return the editor's colours by key, e.g. used.reference.color.bg (background) and .fg (border) */
	public static synchronized ColorRegistry getColorRegistry() {
		if (registry == null) {
			// made on the thread that asks first, which need not be the UI thread
			registry = new ColorRegistry(Display.getDefault(), true);
			put("used.reference.color", new RGB(255, 255, 200), new RGB(160, 160, 0)); //$NON-NLS-1$
			put("unused.reference.color", new RGB(235, 235, 235), new RGB(128, 128, 128)); //$NON-NLS-1$
			put("field.reference.color", new RGB(255, 240, 200), new RGB(200, 120, 0)); //$NON-NLS-1$
			put("substituted.reference.color", new RGB(220, 255, 220), new RGB(0, 128, 0)); //$NON-NLS-1$
			put("substituted.failed.color", new RGB(255, 220, 220), new RGB(200, 0, 0)); //$NON-NLS-1$
			put("datapooled.text.color", new RGB(220, 235, 255), new RGB(0, 70, 200)); //$NON-NLS-1$
			put("substituted.testvar.color", new RGB(240, 225, 255), new RGB(110, 0, 180)); //$NON-NLS-1$
			put("substituted.builtin.color", new RGB(225, 255, 255), new RGB(0, 130, 130)); //$NON-NLS-1$
			put("src.custom.code.color", new RGB(255, 230, 245), new RGB(180, 0, 110)); //$NON-NLS-1$
		}
		return registry;
	}

	private static void put(String key, RGB background, RGB border) {
		registry.put(key + ".bg", background); //$NON-NLS-1$
		registry.put(key + ".fg", border); //$NON-NLS-1$
	}

	public static Color getColor(String key) {
		return getColorRegistry().get(key);
	}
}
