package com.ibm.rational.test.lt.recorder.http.common.ui.internal.utils;

import java.io.File;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.program.Program;

/**
 * Windows helpers.
 */
public class Win32Utils {

	/**
	 * @return the icon of the program registered under the executable's name (for example
	 *         "firefox" for ...\firefox.exe), or null
	 */
	public static Image extractImage(String appPath) {
		String name = new File(appPath).getName();
		int dot = name.lastIndexOf('.');
		if (dot > 0)
			name = name.substring(0, dot);
		for (Program p : Program.getPrograms()) {
			if (p.getName() != null && p.getName().toLowerCase().contains(name.toLowerCase())) {
				ImageData data = p.getImageData();
				if (data != null)
					return new Image(null, data);
			}
		}
		return null;
	}
}
