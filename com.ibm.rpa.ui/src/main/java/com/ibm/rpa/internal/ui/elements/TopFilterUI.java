/*
 * Extends the inherited event-filter panel and, after building it, trims the duration-type combo
 * held in a private field of FilterEventsUI, reaching the field through reflection. If the field
 * is missing or cannot be accessed, the failure is logged and the panel is returned unchanged.
 */
package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIPlugin;

import java.lang.reflect.Field;

import org.eclipse.hyades.trace.views.adapter.internal.FilterEventsUI;
import org.eclipse.hyades.ui.filters.FiltersStandardTabUI;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class TopFilterUI extends FilterEventsUI {

	public TopFilterUI(FiltersStandardTabUI standardTabUI) {
		super(standardTabUI);
	}

	public Control createControl(Composite parent) {
		Control control = super.createControl(parent);

		/* Remove the trailing entries of the inherited duration type combo,
		 * reached through reflection since the field is private.
		 */
		Field field;
		try {
			field = FilterEventsUI.class.getDeclaredField("typeOfDurationCombo");
			field.setAccessible(true);
			Combo combo = (Combo)field.get(this);
			// Entries are removed from index 6 down to 3 so that each removal leaves the lower
			// indices in place, which keeps entries 0 to 2. A combo with fewer than seven entries
			// makes remove throw IllegalArgumentException, and this exception is not caught here.
			combo.remove(6);
			combo.remove(5);
			combo.remove(4);
			combo.remove(3);
		} catch (NoSuchFieldException e) {
			RPAUIPlugin.log("The field typeOfDurationCombo is no found in class FilterEventsUI.", e, (short) 50);
		} catch (IllegalAccessException e) {
			RPAUIPlugin.log("Unable to access field typeOfDurationCombo in class FilterEventsUI.", e, (short) 50);
		}
		return control;
	}
}
