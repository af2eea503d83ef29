/*
 * Builds a fresh Liberty 8.5 server element from the dialog's name and path fields.
 */
package com.ibm.rpa.asi.liberty85.ui.elements;

import com.ibm.rpa.asi.liberty.ui.elements.LibertyOptionsUI;
import com.ibm.rpa.asi.liberty85.registry.model.Liberty85ApplicationServerElement;
import com.ibm.rpa.asi.registry.model.ApplicationServerElement;

public class Liberty85OptionsUI extends LibertyOptionsUI{

	public ApplicationServerElement getServerInfo() {
		server = new Liberty85ApplicationServerElement();
		// A blank or whitespace-only name keeps the element's default name, while the path is set
		// even when empty.
		if (!_name.getText().trim().isEmpty()) {
			server.setServerName(_name.getText().trim());
		}
		server.setPath(_path.getText().trim());
		return server;
	}
}
