package com.ibm.rpa.asi.liberty170.ui.elements;

import com.ibm.rpa.asi.liberty160.ui.elements.Liberty160OptionsUI;
import com.ibm.rpa.asi.liberty170.registry.model.Liberty170ApplicationServerElement;
import com.ibm.rpa.asi.registry.model.ApplicationServerElement;

public class Liberty170OptionsUI extends Liberty160OptionsUI {

	/**
	 * Constructor.
	 */
	public Liberty170OptionsUI()
	{
		super();
	}

	public ApplicationServerElement getServerInfo()
	{
		// Overridden so that the element built is the 17.0 type. Each call replaces the previous
		// one.
		server = new Liberty170ApplicationServerElement();

		// An empty name keeps the default; a name of only spaces is treated as empty.
		if ( !_name.getText().trim().isEmpty() )
		{
			server.setServerName( _name.getText().trim() );
		}
		
		server.setPath( _path.getText().trim() );
		
		return( server );
	}
	
}
