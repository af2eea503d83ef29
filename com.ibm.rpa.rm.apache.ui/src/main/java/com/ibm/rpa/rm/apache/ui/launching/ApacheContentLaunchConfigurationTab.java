/*
 * Provides the launch-dialog tab where the user chooses which Apache counters to collect, backed
 * by an ApacheDescriptorTreeSelectionUI. createControl builds the widgets and wires an
 * authentication listener that reads and writes credentials through the sibling
 * ApacheLocationLaunchConfigurationTab. activated takes host, port and user from the configuration
 * and the password from the location tab. It then loads the saved or default descriptor map into
 * the tree inside the dialog's progress runner, and leaves the tab disabled if that fails.
 * performApply writes the checked descriptors back as a string attribute; the tab is valid only
 * when the tree reports no error, is complete, and the stored map is non-empty.
 */
package com.ibm.rpa.rm.apache.ui.launching;

import com.ibm.rpa.internal.core.util.SecurityUtil;
import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.dialogs.ExceptionDialog;
import com.ibm.rpa.internal.ui.model.statistical.AbstractTreeUIElement;
import com.ibm.rpa.internal.ui.preferences.PreferenceUtility;
import com.ibm.rpa.internal.ui.util.DefaultCounterUtil;
import com.ibm.rpa.internal.util.IAuthenticationInfoChangeListener;
import com.ibm.rpa.rm.apache.ui.elements.ApacheDescriptorTreeSelectionUI;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.PlatformUI;

/**
 * UI for the Apache content launching tab from the statistical view.
 */
public class ApacheContentLaunchConfigurationTab extends AbstractLaunchConfigurationTab
    {

    /**
     * Counter tree and its server parameters; created in createControl, so every other method
     * assumes that has run.
     */
    private ApacheDescriptorTreeSelectionUI _ui;

    /**
     * Working copy from the most recent activation; stays null until activated runs, which makes
     * isValid false and getErrorMessage report an error.
     */
    private ILaunchConfigurationWorkingCopy _launchConfiguration;

    /**
     * Set by activated and cleared by deactivated; performApply writes descriptors only while this
     * is true.
     */
    private boolean _isActivated;

    /**
     * Its enabled state follows setEnabled, so performApply treats an enabled heading as a sign
     * that the descriptors were loaded.
     */
    private Label _heading;

    /**
     * @see org.eclipse.debug.ui.AbstractLaunchConfigurationTab#activated(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
     */
    public void activated( final ILaunchConfigurationWorkingCopy configuration )
        {
        // The tab stays disabled while loading; setEnabled(true) is reached only if the progress
        // run below finishes without an exception.
        setEnabled( false );

        // The tree runs its own long operations in the launch dialog's progress area.
        _ui.setRunnableContext( getLaunchConfigurationDialog() );

        _launchConfiguration = configuration;
        _isActivated = true;
        // get preferences
        int portNumber = 8880;
        String hostName = "";
        String userName = "";
        String password = "";
        Map descriptors = null;
        try
            {
            hostName = configuration.getAttribute("com.ibm.rpa.internal.preference.host.target.name", "");
            descriptors = null;
            descriptors = PreferenceUtility.stringToMap(configuration.getAttribute(
                    "com.ibm.rpa.preference.statistical.apache.descriptors", (String)null));
            portNumber = configuration.getAttribute("com.ibm.rpa.preference.statistical.apache.portNumber", 8880);
            userName = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.apache.userName", "");
            ApacheLocationLaunchConfigurationTab locationTab = getLocationTab();
            // The password comes from the location tab, not from a configuration attribute.
            password = locationTab.getPassword();
            }
        catch (CoreException e)
            {
            RPAUIPlugin.log( RPAUIInternalMessages.loggingError19, e, (short) 50 );
            }

        // Parameters must be set before setDescriptors, because setting the descriptors may
        // contact the server with them.
        _ui.setParameters(hostName, portNumber, userName, password);

        try
            {
            final Map finalDescriptors = descriptors;
            ILaunchConfigurationDialog dialog = getLaunchConfigurationDialog();
            // Runs forked and not cancellable; the one-unit task only marks the descriptor load as
            // a single step.
            dialog.run(true, false, new IRunnableWithProgress()
                {

                    /**
                     * @see org.eclipse.jface.operation.IRunnableWithProgress#run(org.eclipse.core.runtime.IProgressMonitor)
                     */
                    public void run( IProgressMonitor monitor ) throws InvocationTargetException, InterruptedException
                        {

                        monitor.beginTask(RPAUIMessages.wizardImportStatisticalPage3Progress, 1);
                        // A configuration with no stored descriptors starts from the default
                        // counter map.
                        if (finalDescriptors != null)
                            {
                            _ui.setDescriptors(finalDescriptors);
                            }
                        else
                            {
                            _ui.setDescriptors(DefaultCounterUtil.getDefaultCountersMap());
                            }
                        monitor.worked(1);
                        monitor.done();
                        }
                });
            updateLaunchConfigurationDialog();
            setEnabled( true );
            }
        catch( final Exception e )
            {
            // The error dialog is opened through syncExec, so it is shown on the UI thread.
            Display.getDefault().syncExec(new Runnable()
                {
                    public void run()
                        {
                        ExceptionDialog.openException(RPAUIPlugin.getActiveWorkbenchShell(),
                                RPAUIMessages.commonErrorDialogTitle, RPAUIMessages.jobRefreshError1, e);
                        }
                });

            RPAUIPlugin.log( RPAUIMessages.jobRefreshError1, e, (short) 50 );

            setEnabled( false );
            }
        }

    /**
     * @see org.eclipse.debug.ui.AbstractLaunchConfigurationTab#canSave()
     */
    public boolean canSave()
        {
        // Uses the stored working copy, not the tree's live selection, so saving reflects the last
        // applied descriptors.
        return isValid( _launchConfiguration );
        }

    /**
     * @see org.eclipse.debug.ui.AbstractLaunchConfigurationTab#createControl(org.eclipse.swt.widgets.Composite)
     */
    public void createControl( Composite parent )
        {

        Composite contents = new Composite( parent, SWT.NONE );
        GridLayout layout = new GridLayout( 1, true );
        // No vertical spacing and no side margin, so the heading sits directly above the tree.
        layout.verticalSpacing = 0;
        layout.marginWidth = 0;
        contents.setLayout( layout );

        setControl( contents );

        Composite labelComposite = new Composite( contents, SWT.NONE );
        labelComposite.setLayoutData( new GridData( GridData.FILL_HORIZONTAL ) );
        labelComposite.setLayout( new GridLayout( 2, false ) );

        _heading = new Label( labelComposite, SWT.WRAP );
        _heading.setText( RPAUIMessages.wizardImportStatisticalPage3Description );
        _heading.setLayoutData( new GridData( GridData.FILL_HORIZONTAL ) );

        // create a ui through which the descriptors can be set
        _ui = new ApacheDescriptorTreeSelectionUI(new IAuthenticationInfoChangeListener()
            {
            // A failed read gives an empty host name after logging a warning.
            public String getHostName()
                {
                try
                    {
                    return _launchConfiguration.getAttribute("com.ibm.rpa.internal.preference.host.target.name", "");
                    }
                catch (CoreException e)
                    {
                    RPAUIPlugin.log (RPAUIInternalMessages.loggingWarn8, e, (short) 30); 
                    return "";
                    }
                    
                }

            public String getUserName()
                {
                ApacheLocationLaunchConfigurationTab locationTab = getLocationTab();
                return locationTab.getUserName();
                }

            // Always null here; the Apache client takes only host, port, user and password.
            public String getDomainName()
                {
                //not used for apache
                return null;
                }

            public String getPassword()
                {
                ApacheLocationLaunchConfigurationTab locationTab = getLocationTab();
                return locationTab.getPassword();
                }
            /** 
             * Get the flag saying persist password or not
             */
            public boolean getSavePassword()
                {
                ApacheLocationLaunchConfigurationTab locationTab = getLocationTab();
                return locationTab.getSavePassword();
                }
            
            /** 
             * @param domainName
             * @param userName
             * @param password
             * @param shouldSave 
             */
            public void authenticationInfoChanged(final String domainName, final String userName,
                    final String password, final boolean shouldSave)
                {
                // Runs on the UI thread because this can be called from the fetch running in the
                // forked progress thread.
                Display.getDefault().syncExec( new Runnable()
                    {
                    public void run()
                        {
                        ApacheLocationLaunchConfigurationTab locationTab = getLocationTab();
                        locationTab.setName( userName );
                        locationTab.setSavePassword( shouldSave );
                        // The tab keeps the password either way; it goes to secure storage only
                        // when saving is chosen.
                        locationTab.setPassword( password );
                        if(shouldSave)
                            {
                            // Stores under the location tab's host and the Apache launch type, the
                            // same host and type key that ApacheRootUIElement checks for a
                            // persisted password.
                            SecurityUtil.setServerPassword( locationTab.getHostName(), userName,
                                    "com.ibm.rpa.rm.apache.ui.launching.type.statistical.apache", password, shouldSave );
                            }
                         
                        }
                    });
                }
            });

        Control c = _ui.createControl(contents);

        // Any change in the tree refreshes the dialog, which calls isValid and getErrorMessage
        // again.
        _ui.addListener( new Listener()
            {
                /**
                 * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
                 */
                public void handleEvent( Event event )
                    {
                    updateLaunchConfigurationDialog();
                    }
            });

        c.setLayoutData( new GridData( GridData.FILL_BOTH ) );

        PlatformUI.getWorkbench().getHelpSystem().setHelp(contents, "com.ibm.rpa.rm.apache.ui.rm_apache_tab_resource");
        }

    /**
     * @see org.eclipse.debug.ui.AbstractLaunchConfigurationTab#deactivated(ILaunchConfigurationWorkingCopy)
     */
    public void deactivated( ILaunchConfigurationWorkingCopy workingCopy )
        {
        super.deactivated( workingCopy );
        _isActivated = false;
        }

    public void dispose()
        {
        if (_ui != null)
            {
            // The root element holds the tree's fetched children and cached client, so it is
            // disposed with the tab.
            AbstractTreeUIElement model = _ui.getRootElement();
            if( model != null )
                model.dispose();
            }
        super.dispose();
        }

    /**
     * @see org.eclipse.debug.ui.AbstractLaunchConfigurationTab#getErrorMessage()
     */
    public String getErrorMessage()
        {
        return isValid( _launchConfiguration ) ? null : RPAUIMessages.launchingTabContentError1;
        }

    /**
     * @see org.eclipse.debug.ui.AbstractLaunchConfigurationTab#getImage()
     */
    public Image getImage()
        {
        return RPAUIPluginImages.getImage( "IMG_OBJ_COUNTER_FOLDER" );
        }

    /**
     * @see org.eclipse.debug.ui.AbstractLaunchConfigurationTab#getName()
     */
    public String getName()
        {
        return RPAUIMessages.launchingTabContentName;
        }

    /**
     * @see org.eclipse.debug.ui.AbstractLaunchConfigurationTab#initializeFrom(org.eclipse.debug.core.ILaunchConfiguration)
     */
    public void initializeFrom( ILaunchConfiguration configuration )
        {
        try
            {
            Map descriptors = PreferenceUtility.stringToMap(configuration.getAttribute(
                    "com.ibm.rpa.preference.statistical.apache.descriptors", (String)null));
            // A configuration without descriptors resets the tree; otherwise activated reloads
            // everything from a working copy of it.
            if (descriptors == null)
                {
                _ui.reset();
                }
            else
                {
                activated( configuration.getWorkingCopy() );
                }
            }
        catch (CoreException e)
            {
            RPAUIPlugin.log( RPAUIInternalMessages.loggingError19, e, (short) 40 );
            }
        }

    /**
     * @see org.eclipse.debug.ui.AbstractLaunchConfigurationTab#isValid(org.eclipse.debug.core.ILaunchConfiguration)
     */
    public boolean isValid( ILaunchConfiguration launchConfig )
        {
        // isValid() on the tree returns an error message, so null means no error; all three
        // conditions must hold.
        if ((_ui.isValid() == null) && (_ui.isComplete() == true) && (hasDescriptors(launchConfig)))
            {
            return true;
            }
        return false;
        }

    /**
     * @see org.eclipse.debug.ui.AbstractLaunchConfigurationTab#performApply(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
     */
    public void performApply( ILaunchConfigurationWorkingCopy configuration )
        {
        // only set the descriptors when the tab control is visible
        if (_isActivated && _heading.isEnabled())
            {
            configuration.setAttribute("com.ibm.rpa.preference.statistical.apache.descriptors", PreferenceUtility.mapToString(_ui.getDescriptors()));
            }
        }

    /**
     * @see org.eclipse.debug.ui.AbstractLaunchConfigurationTab#setDefaults(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
     */
    public void setDefaults( ILaunchConfigurationWorkingCopy configuration )
        {
        IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
        // Copies the preference string as is, so the defaults are the descriptors last saved in
        // preferences.
        configuration.setAttribute("com.ibm.rpa.preference.statistical.apache.descriptors",
        		store.getString("com.ibm.rpa.preference.statistical.apache.descriptors"));
        }

    /**
     * Enables or disables the tab's controls.
     */
    public void setEnabled( boolean value )
        {
        _ui.setEnabled( value );
        _heading.setEnabled( value );
        }

    /**
     * Returns true if the launch configuration contains any counters
     */
    private boolean hasDescriptors(ILaunchConfiguration configuration)
        {
        if (configuration != null)
            {
            try
                {
                // For a missing attribute, stringToMap may return null, and the isEmpty call then
                // throws into the catch below.
                Map descriptors = PreferenceUtility.stringToMap(configuration.getAttribute(
                        "com.ibm.rpa.preference.statistical.apache.descriptors", (String)null));
                return !(descriptors.isEmpty());
                }
            catch (Exception e)
                {
                // unreadable or missing descriptors count as none
                }
            }
        return false;
        }
        
    /**
      * Returns the location tab of the launch configuration dialog,
      * or null if there is none.
      */
    private ApacheLocationLaunchConfigurationTab getLocationTab()
        {
        // Returns the first tab of the location type; the tabs are looked up on every call rather
        // than cached.
        ILaunchConfigurationTab[] tabs = getLaunchConfigurationDialog().getTabs();
        for (int i = 0; i < tabs.length; i ++)
            {
            if (tabs[i] instanceof ApacheLocationLaunchConfigurationTab)
                {
                return (ApacheLocationLaunchConfigurationTab)tabs[i];
                }
            }
        return null; 
        }

    }
