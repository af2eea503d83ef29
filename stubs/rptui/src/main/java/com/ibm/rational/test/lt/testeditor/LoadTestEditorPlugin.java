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

	private static volatile ColorRegistry registry;

	private LoadTestEditorPlugin() {
	}

	/** @return the editor's colours by key, e.g. used.reference.color.bg (background) and .fg (border) */
	public static ColorRegistry getColorRegistry() {
		if (registry == null) {
			final Display display = Display.getDefault();
			// the registry and its colours are made on the UI thread, whichever thread asks first
			if (display.getThread() == Thread.currentThread()) {
				create(display);
			} else {
				display.syncExec(new Runnable() {
					public void run() {
						create(display);
					}
				});
			}
		}
		return registry;
	}

	private static void create(Display display) {
		if (registry != null) {
			return;
		}
		ColorRegistry colors = new ColorRegistry(display, true);
		put(colors, "used.reference.color", new RGB(255, 255, 200), new RGB(160, 160, 0)); //$NON-NLS-1$
		put(colors, "unused.reference.color", new RGB(235, 235, 235), new RGB(128, 128, 128)); //$NON-NLS-1$
		put(colors, "field.reference.color", new RGB(255, 240, 200), new RGB(200, 120, 0)); //$NON-NLS-1$
		put(colors, "substituted.reference.color", new RGB(220, 255, 220), new RGB(0, 128, 0)); //$NON-NLS-1$
		put(colors, "substituted.failed.color", new RGB(255, 220, 220), new RGB(200, 0, 0)); //$NON-NLS-1$
		put(colors, "datapooled.text.color", new RGB(200, 225, 255), new RGB(0, 70, 200)); //$NON-NLS-1$
		put(colors, "substituted.testvar.color", new RGB(240, 225, 255), new RGB(110, 0, 180)); //$NON-NLS-1$
		put(colors, "substituted.builtin.color", new RGB(225, 255, 255), new RGB(0, 130, 130)); //$NON-NLS-1$
		put(colors, "src.custom.code.color", new RGB(255, 230, 245), new RGB(180, 0, 110)); //$NON-NLS-1$
		registry = colors;
	}

	private static void put(ColorRegistry colors, String key, RGB background, RGB border) {
		colors.put(key + ".bg", background); //$NON-NLS-1$
		colors.put(key + ".fg", border); //$NON-NLS-1$
		colors.get(key + ".bg"); //$NON-NLS-1$
		colors.get(key + ".fg"); //$NON-NLS-1$
	}

	public static Color getColor(String key) {
		return getColorRegistry().get(key);
	}
}
