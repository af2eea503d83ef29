package com.ibm.rpa.asi.liberty160.ui.elements;

import com.ibm.rpa.asi.liberty.ui.elements.LibertyOptionsUI;
import com.ibm.rpa.asi.liberty160.registry.model.Liberty160ApplicationServerElement;
import com.ibm.rpa.asi.registry.model.ApplicationServerElement;

public class Liberty160OptionsUI extends LibertyOptionsUI {

	/**
	 * Constructor.
	 */
	public Liberty160OptionsUI()
	{
		super();
	}

	public ApplicationServerElement getServerInfo()
	{
		// Each call builds a new element and replaces the one from the previous call.
		server = new Liberty160ApplicationServerElement();

		// An empty name leaves the element's default name. A name of only spaces is treated
		// as empty.
		if ( !_name.getText().trim().isEmpty() )
		{
			server.setServerName( _name.getText().trim() );
		}
		
		server.setPath( _path.getText().trim() );
		
		return( server );
	}
	
}
