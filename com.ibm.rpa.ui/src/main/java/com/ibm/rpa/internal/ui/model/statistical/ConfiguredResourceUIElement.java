package com.ibm.rpa.internal.ui.model.statistical;

import com.ibm.rpa.internal.core.util.LocationUtil;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.graphics.Image;

public class ConfiguredResourceUIElement extends AbstractResourceUIElement
{
	public ConfiguredResourceUIElement ()
	{
		super ();
	}
	/**
	 * The file is turned into a resource URI so both constructors share one path.
	 */
	public ConfiguredResourceUIElement (IFile file)
	{
		this (LocationUtil.createResourceURI (file));
	}
	public ConfiguredResourceUIElement (URI uri)
	{
		super (uri);
	}
	/**
	 * Uses the host icon when at least one launch configuration uses this data source, and a
	 * warning icon otherwise. The host Image is the shared one of the plug-in's image registry.
	 */
	public Image getImage (Object object)
	{
		if (getLaunchConfigurationsByDataSource().size() > 0)
		{
			return RPAUIPluginImages.getImage ("IMG_OBJ_TRC_HOST");
		}
		return Dialog.getImage(Dialog.DLG_IMG_MESSAGE_WARNING);
	}
}
