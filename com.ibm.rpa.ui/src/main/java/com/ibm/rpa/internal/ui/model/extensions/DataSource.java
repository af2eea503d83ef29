/*
 * Wraps one launchConfigurationTypes extension element as a data source and links it to the
 * contributions of the org.eclipse.debug.ui launchConfigurationTabGroups and
 * launchConfigurationTypeImages extension points that name this element's id. Name, modes and
 * delegates come from the launch configuration type that the launch manager returns for that id.
 * Description, help context and tab group UI come from the tab group contribution, and the icon
 * comes from the image contribution. Each lookup is cached in a field after its first successful
 * result, and equality and hashing use only the id.
 */
package com.ibm.rpa.internal.ui.model.extensions;

import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;

import java.util.Locale;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.model.ILaunchConfigurationDelegate;
import org.eclipse.debug.ui.ILaunchConfigurationTabGroup;
import org.eclipse.jface.resource.ImageDescriptor;

public class DataSource implements IDataSource {
  /**
   * Source of the id: getId reads this element on every call, so every other lookup depends on it
   * being non-null.
   */
  protected IConfigurationElement _launchConfigurationTypeElement = null;
  /**
   * Cached matches from the debug UI extension points; they stay null while nothing matches, so
   * the search runs again on every call.
   */
  protected IConfigurationElement _launchConfigurationTypeImageElement = null;
  protected IConfigurationElement _launchConfigurationTabGroupElement = null;

  /**
   * Filled lazily: each getter sets its field once and returns the cached object after that.
   */
  protected ILaunchConfigurationType _launchConfigurationType = null;
  protected ILaunchConfigurationDelegate _delegate = null;
  protected ILaunchConfigurationTabGroup _ui = null;
  protected ImageDescriptor _icon = null;

	public DataSource(IConfigurationElement element) {
		_launchConfigurationTypeElement = element;
	}
  
	/**
	 * Returns the IConfigurationElement for the extension that defined the LaunchConfigurationType
	 * 
	 * @return
	 */
	public IConfigurationElement getLaunchConfigurationTypeElement() {
		return _launchConfigurationTypeElement;
	}
	
	/**
	 * Resolve and retrieve the extension element containing the UI description of
	 * the launch configuration.
	 * @return The extension containing the UI for the launch configuration type, or NULL if there is no associated UI contribution.
	 */
	protected IConfigurationElement getLaunchConfigurationTabGroupElement() {
		if (_launchConfigurationTabGroupElement == null) {
			// Scans every tab group contribution and keeps the first whose type attribute equals
			// this id; any later contribution for the same type is ignored.
			IExtensionPoint extensionPoint = Platform.getExtensionRegistry().getExtensionPoint("org.eclipse.debug.ui", "launchConfigurationTabGroups"); //$NON-NLS-1$ //$NON-NLS-2$
			IConfigurationElement[] contributions = extensionPoint.getConfigurationElements();
			String _typeId = null;
			for (int i = 0; i < contributions.length; i++) {
				_typeId = contributions[i].getAttribute(EXTENSION_POINT_ATTR_TYPE);
				if (_typeId.equals(getId())){
					_launchConfigurationTabGroupElement = contributions[i];
					break;
				}
			}
		}
		return _launchConfigurationTabGroupElement;
	}
	
	protected IConfigurationElement getLaunchConfigurationTypeImageElement(){
		if (_launchConfigurationTypeImageElement == null) {
			IExtensionPoint extensionPoint = Platform.getExtensionRegistry().getExtensionPoint("org.eclipse.debug.ui", "launchConfigurationTypeImages"); //$NON-NLS-1$ //$NON-NLS-2$
			IConfigurationElement[] contributions = extensionPoint.getConfigurationElements();
			String _typeId = null;
			for (int i = 0; i < contributions.length; i++) {
				// Image contributions name their launch type in configTypeID rather than type, so
				// the same first-match scan uses that attribute instead.
				_typeId = contributions[i].getAttribute(EXTENSION_POINT_ATTR_CONFIG_TYPE_ID);
				if (_typeId.equals(getId())){
					_launchConfigurationTypeImageElement = contributions[i];
					break;
				}
			}
		}
		return _launchConfigurationTypeImageElement;
	}
	/* (non-Javadoc)
	 * @see com.ibm.rpa.internal.ui.model.extensions.IDataSource#getId()
	 */
	public String getId() {
		return getLaunchConfigurationTypeElement().getAttribute(EXTENSION_POINT_ATTR_ID);
	}

	/* (non-Javadoc)
	 * @see com.ibm.rpa.internal.ui.model.extensions.IDataSource#getName()
	 */
	public String getName() {
		// The name comes from the launch type, whereas getName(Locale) reads the extension element
		// directly.
		return getLaunchConfigurationType().getName();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rpa.internal.ui.model.extensions.IDataSource#getName(java.util.Locale)
	 */
	public String getName(Locale locale) {
		// With a multi-language registry, the locale string (fr_FR for a French France locale, for
		// example) selects the translation; otherwise the locale is ignored and the default name
		// attribute is returned.
		if (Platform.getExtensionRegistry().isMultiLanguage()){
			return _launchConfigurationTypeElement.getAttribute("name", locale.toString()); //$NON-NLS-1$
		}
		return _launchConfigurationTypeElement.getAttribute("name"); //$NON-NLS-1$
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rpa.internal.ui.model.extensions.IDataSource#getModes()
	 */
	public Set getModes() {
		return getLaunchConfigurationType().getSupportedModes();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rpa.internal.ui.model.extensions.IDataSource#getLaunchConfigurationType()
	 */
	public ILaunchConfigurationType getLaunchConfigurationType() {
		// Resolved through the launch manager by id on first use; getName, getModes and
		// getDelegate all go through this cached type.
		if (_launchConfigurationType == null)
			_launchConfigurationType = RPAUIPlugin.getLaunchManager().getLaunchConfigurationType(getId());
		return _launchConfigurationType;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rpa.internal.ui.model.extensions.IDataSource#getDescription()
	 */
	public String getDescription() {
		IConfigurationElement element = getLaunchConfigurationTabGroupElement();
		// With no tab group contribution there is no description; getHelpContextId follows the
		// same rule.
		if (element == null)
			return null;
		return element.getAttribute(EXTENSION_POINT_ATTR_DESCRIPTION);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rpa.internal.ui.model.extensions.IDataSource#getUI()
	 */
	public ILaunchConfigurationTabGroup getUI() throws CoreException {
		if (_ui == null){
			IConfigurationElement element = getLaunchConfigurationTabGroupElement();
			// Instantiates the class named by the class attribute and casts it to a tab group; a
			// failure to create it surfaces as CoreException.
			if (element != null)
				_ui = (ILaunchConfigurationTabGroup) element.createExecutableExtension(EXTENSION_POINT_ATTR_CLASS);
		}
		return _ui;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rpa.internal.ui.model.extensions.IDataSource#getIcon()
	 */
	public ImageDescriptor getIcon() {
		if (_icon== null){
			IConfigurationElement element = getLaunchConfigurationTypeImageElement();
			if (element != null){
				// Built from the icon attribute of the image contribution; it stays null, and is
				// tried again on later calls, while no image contribution matches.
				_icon = RPAUIPluginImages.getImageDescriptor(element, EXTENSION_POINT_ATTR_ICON);
			}
		}
		return _icon;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rpa.internal.ui.model.extensions.IDataSource#getHelpContextId()
	 */
	public String getHelpContextId(){
		IConfigurationElement element = getLaunchConfigurationTabGroupElement();
		if (element == null)
			return null;
		return element.getAttribute(EXTENSION_POINT_ATTR_HELP_CONTEXT_ID);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rpa.internal.ui.model.extensions.IDataSource#getDelegate(java.lang.String)
	 */
	public ILaunchConfigurationDelegate getDelegate(String mode) throws CoreException {
		return getLaunchConfigurationType().getDelegate(mode);
	}
	
	/**
	 * Attribute to allow hiding of data source
	 */
	private boolean _grayed = false;
	/**
	 * A plain stored flag that defaults to false; it does not affect any other lookup here.
	 */
	public boolean isGrayed(){
		return _grayed;
	}
	public void setGrayed(boolean state){
		_grayed = state;
	}
	/* (non-Javadoc)
	 * @see com.ibm.rpa.internal.ui.model.extensions.IDataSource#releaseUI()
	 */
	public void releaseUI() throws CoreException  {
		// Goes through getUI, so a tab group that has not been created yet is instantiated before
		// it is disposed.
		ILaunchConfigurationTabGroup ui = getUI();
		if (ui != null)
			ui.dispose();
	}

  public int hashCode() {
    // Consistent with equals: both depend only on getId, so any instance with the same id finds a
    // DataSource used as a map key.
    return getId().hashCode();
  }
  
  /**
   * Equality is decided by comparing the values of getId().
   */
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // Any IDataSource with an equal id counts as equal, whatever its class or cached state.
    if (obj instanceof IDataSource) {
      if (getId().equals(((IDataSource) obj).getId())) {
        return true;
      }
      else 
        return false;
    }
    else
      return false;
  }

}
