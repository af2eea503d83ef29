/*
 * A launch configuration tab that edits three JVM monitoring settings: the polling interval, the
 * timeout interval and whether counters are reset. createControl builds a JVMOptionsUI and a
 * PollingIntervalUI, and any change in either refreshes the dialog. initializeFrom loads the three
 * attributes into those widgets, and performApply and setDefaults write them into a working copy.
 * The constructor registers two listeners: one with the launch manager, and one in the plugin's
 * resource-monitor listener map under the given id. When the tracked configuration changes, they
 * copy the current widget values into the plugin preference store, and dispose unregisters both.
 * createControl must run before any method that reads _ui or _intervalUI.
 */
package com.ibm.rpa.rm.jvm.ui.launching;

import com.ibm.rpa.internal.ui.IRPAUIConstants;
import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.elements.PollingIntervalUI;
import com.ibm.rpa.rm.jvm.ui.IJVMMessages;
import com.ibm.rpa.rm.jvm.ui.JVMUIConstants;
import com.ibm.rpa.rm.jvm.ui.elements.JVMOptionsUI;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationListener;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.PlatformUI;

/**
 * Launch configuration tab for the Options
 * 
 */
public class JVMOptionsLaunchConfigurationTab extends AbstractLaunchConfigurationTab {

   /**
    * Polling and timeout editor, created in createControl; it is null before then, so
    * getErrorMessage, isValid, initializeFrom and performApply all depend on createControl having
    * run.
    */
   private PollingIntervalUI _intervalUI;

   /**
    * The saved configuration this tab edits, set only by initializeFrom when it receives a working
    * copy; both listeners compare incoming configurations against it.
    */
   private ILaunchConfiguration _configuration;
   /**
    * Kept so dispose can remove this exact listener from the launch manager.
    */
   private ILaunchConfigurationListener _listener;
   /**
    * Kept so dispose can find and remove this listener from the plugin's map by value.
    */
   private ILaunchConfigurationListener _pluginListener;

   private JVMOptionsUI _ui;

   private JVMUIConstants constants;

   private IJVMMessages messages;

   /**
    * Constructor
    */
   public JVMOptionsLaunchConfigurationTab(JVMUIConstants constants, IJVMMessages messages, String id) {
      super();
      this.constants = constants;
      this.messages = messages;
      // The manager calls this listener for every configuration in the workspace, so it filters to
      // the one this tab edits. Until initializeFrom sets _configuration, equals(null) is false
      // and nothing is saved.
      ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
      manager.addLaunchConfigurationListener(_listener = new ILaunchConfigurationListener() {

         public void launchConfigurationAdded(ILaunchConfiguration configuration) {
         }

         public void launchConfigurationChanged(ILaunchConfiguration configuration) {
            if (configuration.equals(_configuration)) {
               performSave(configuration);
            }
         }

         public void launchConfigurationRemoved(ILaunchConfiguration configuration) {
         }
      });
      // This listener is keyed by the id passed in, so a later tab built with the same id replaces
      // this entry in the map. It matches by name rather than by identity.
      RPAUIPlugin.getResourceMonitorListeners().put(id, _pluginListener = new ILaunchConfigurationListener() {

         public void launchConfigurationAdded(ILaunchConfiguration configuration) {
         }

         public void launchConfigurationChanged(ILaunchConfiguration configuration) {
            // The empty catch also absorbs the NullPointerException raised while _configuration is
            // still unset, so that case is a silent no-op.
            try {
               if (configuration.getName().equals(_configuration.getName())) {
                  performSave(configuration);
               }
            } catch (Exception e) {
            }
         }

         public void launchConfigurationRemoved(ILaunchConfiguration configuration) {
         }
      });
   }

   /*
    * (non-Javadoc)
    * @see
    * org.eclipse.debug.ui.ILaunchConfigurationTab#createControl(org.eclipse
    * .swt.widgets.Composite)
    */
   public void createControl(Composite parent) {

      Composite contents = new Composite(parent, SWT.NONE);
      GridLayout layout = new GridLayout(1, true);
      // Zero spacing and margin stack the heading, the options block and the interval block
      // tightly in one column.
      layout.verticalSpacing = 0;
      layout.marginWidth = 0;
      contents.setLayout(layout);
      // The dialog shows whatever control is registered here; the widgets created below are
      // children of it.
      setControl(contents);

      // Create the JVM Options UI
      Composite labelComposite = new Composite(contents, SWT.NONE);
      labelComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      labelComposite.setLayout(new GridLayout(1, true));
      Label heading = new Label(labelComposite, SWT.WRAP);
      heading.setText(messages.getRmJVMOptions());
      heading.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      _ui = new JVMOptionsUI(messages);
      Control c = _ui.createControl(contents);
      // updateLaunchConfigurationDialog makes the dialog re-query getErrorMessage, isValid and the
      // dirty state after each edit.
      _ui.addListener(new Listener() {

         public void handleEvent(Event event) {
            updateLaunchConfigurationDialog();
         }
      });
      c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      // The same refresh wiring as for _ui, so interval edits are validated as they are typed.
      _intervalUI = new PollingIntervalUI();
      c = _intervalUI.createControl(contents);
      _intervalUI.addListener(new Listener() {

         public void handleEvent(Event event) {
            updateLaunchConfigurationDialog();
         }
      });
      c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

      // Register help context id
      PlatformUI.getWorkbench().getHelpSystem()
         .setHelp(contents, constants.ID_PLUGIN_DOC_USER + "." + constants.optionsHelpId);

   }

   /*
    * (non-Javadoc)
    * @see
    * org.eclipse.debug.ui.ILaunchConfigurationTab#canSave()
    */
   public boolean canSave() {
      return true;
   }

   /*
    * (non-Javadoc)
    * @see
    * org.eclipse.debug.ui.ILaunchConfigurationTab#getErrorMessage()
    */
   public String getErrorMessage() {
      // PollingIntervalUI.isValid returns a message string rather than a boolean: null means no
      // error, and the dialog shows any non-null value.
      return _intervalUI.isValid();
   }

   /*
    * (non-Javadoc)
    * @see
    * org.eclipse.debug.ui.ILaunchConfigurationTab#getImage()
    */
   public Image getImage() {
      return RPAUIPluginImages.getImage("IMG_OBJ_OPTIONS");
   }

   /*
    * (non-Javadoc)
    * @see
    * org.eclipse.debug.ui.ILaunchConfigurationTab#getName()
    */
   public String getName() {
      return RPAUIMessages.launchingTabOptionsName;
   }

   /*
    * (non-Javadoc)
    * @see
    * org.eclipse.debug.ui.ILaunchConfigurationTab#initializeFrom(org
    * .eclipse.debug.core.ILaunchConfiguration)
    */
   public void initializeFrom(ILaunchConfiguration configuration) {

      // A working copy made from a saved configuration reports that configuration as its original.
      // A new, unsaved copy has a null original, so the copy itself is tracked instead.
      if (configuration instanceof ILaunchConfigurationWorkingCopy) {
         ILaunchConfigurationWorkingCopy wc = (ILaunchConfigurationWorkingCopy) configuration;
         _configuration = wc.getOriginal() != null ? wc.getOriginal() : configuration;
      }

      // Defaults are preset so that a CoreException partway through keeps the values read so far.
      // For example, if reading the timeout fails, the polling value already read stays, and the
      // timeout and reset flag keep their defaults.
      int pollingInterval = IRPAUIConstants.DEFAULT_POLLING_INTERVAL;
      int timeoutInterval = IRPAUIConstants.DEFAULT_TIMEOUT;
      boolean resetCounters = constants.DEFAULT_RESET_COUNTERS;
      try {
         pollingInterval =
            configuration.getAttribute(constants.PREFERENCE_KEY_STATISTICAL_JVM_POLLING_INTERVAL, IRPAUIConstants.DEFAULT_POLLING_INTERVAL);
         timeoutInterval =
            configuration.getAttribute(constants.PREFERENCE_KEY_STATISTICAL_JVM_TIMEOUT_INTERVAL, IRPAUIConstants.DEFAULT_TIMEOUT);
         resetCounters =
            configuration.getAttribute(constants.PREFERENCE_KEY_STATISTICAL_JVM_COUNTER_RESET,
               constants.DEFAULT_RESET_COUNTERS);
      } catch (CoreException e) {
         RPAUIPlugin.log(RPAUIInternalMessages.loggingError19t, e, (short) 40);
      }

      // The widgets are filled even after an error, so the tab always shows a complete set of
      // values.
      _intervalUI.setPollingInterval(pollingInterval);
      _intervalUI.setTimeoutInterval(timeoutInterval);
      _ui.setResetCounters(resetCounters);
   }

   /*
    * (non-Javadoc)
    * @see
    * org.eclipse.debug.ui.AbstractLaunchConfigurationTab#isValid(org.eclipse
    * .debug.core.ILaunchConfiguration)
    */
   public boolean isValid(ILaunchConfiguration launchConfig) {
      // The same null-means-valid rule as getErrorMessage, so the dialog's error text and validity
      // never disagree.
      if (_intervalUI.isValid() == null) {
         return true;
      }
      return false;
   }

   /*
    * (non-Javadoc)
    * @see
    * org.eclipse.debug.ui.ILaunchConfigurationTab#performApply(org
    * .eclipse.debug.core.ILaunchConfigurationWorkingCopy)
    */
   public void performApply(ILaunchConfigurationWorkingCopy configuration) {
      // The UI reports -1 for these fields; -1 is never stored and is replaced by the shared
      // default instead.
      if (_intervalUI.getPollingInterval() != -1) {
         configuration.setAttribute(constants.PREFERENCE_KEY_STATISTICAL_JVM_POLLING_INTERVAL,
            _intervalUI.getPollingInterval());
      } else {
         configuration.setAttribute(constants.PREFERENCE_KEY_STATISTICAL_JVM_POLLING_INTERVAL, IRPAUIConstants.DEFAULT_POLLING_INTERVAL);
      }
      if (_intervalUI.getTimeoutInterval() != -1) {
         configuration.setAttribute(constants.PREFERENCE_KEY_STATISTICAL_JVM_TIMEOUT_INTERVAL,
            _intervalUI.getTimeoutInterval());
      } else {
         configuration.setAttribute(constants.PREFERENCE_KEY_STATISTICAL_JVM_TIMEOUT_INTERVAL, IRPAUIConstants.DEFAULT_TIMEOUT);
      }
      // The counter-reset flag has no unset state and is copied as shown.
      configuration.setAttribute(constants.PREFERENCE_KEY_STATISTICAL_JVM_COUNTER_RESET, _ui.getResetCounters());
   }

   /*
    * (non-Javadoc)
    * @see
    * org.eclipse.debug.ui.AbstractLaunchConfigurationTab#setDefaults(org.eclipse
    * .debug.core.ILaunchConfigurationWorkingCopy)
    */
   public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
      // The same keys and defaults that initializeFrom falls back to, so a fresh configuration and
      // a failed read look the same.
      configuration.setAttribute(constants.PREFERENCE_KEY_STATISTICAL_JVM_POLLING_INTERVAL, IRPAUIConstants.DEFAULT_POLLING_INTERVAL);
      configuration.setAttribute(constants.PREFERENCE_KEY_STATISTICAL_JVM_TIMEOUT_INTERVAL, IRPAUIConstants.DEFAULT_TIMEOUT);
      configuration.setAttribute(constants.PREFERENCE_KEY_STATISTICAL_JVM_COUNTER_RESET,
         constants.DEFAULT_RESET_COUNTERS);
   }

   /**
    * Takes the intervals from the UI, not from the configuration argument; -1 is stored as the default,
    * as performApply does.
    * The counter reset preference is written as the checkbox shows.
    */
   private void performSave(ILaunchConfiguration configuration) {
      int pollingInterval = _intervalUI.getPollingInterval();
      int timeoutInterval = _intervalUI.getTimeoutInterval();
      if (pollingInterval == -1)
         pollingInterval = IRPAUIConstants.DEFAULT_POLLING_INTERVAL;
      if (timeoutInterval == -1)
         timeoutInterval = IRPAUIConstants.DEFAULT_TIMEOUT;
      // The preference store is plugin-wide, so every tab instance writing here overwrites the
      // same three keys rather than a per-configuration value.
      IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
      store.setValue(constants.PREFERENCE_KEY_STATISTICAL_JVM_POLLING_INTERVAL, pollingInterval);
      store.setValue(constants.PREFERENCE_KEY_STATISTICAL_JVM_TIMEOUT_INTERVAL, timeoutInterval);
      store.setValue(constants.PREFERENCE_KEY_STATISTICAL_JVM_COUNTER_RESET, _ui.getResetCounters());
   }

   public void dispose() {
      // Without these removals, a disposed tab would still be called on later changes and would
      // write its stale widget values into preferences.
      DebugPlugin.getDefault().getLaunchManager().removeLaunchConfigurationListener(_listener);
      // Removal goes through values() because the id used as the key is not kept; this removes the
      // entry whose value is this tab's listener.
      RPAUIPlugin.getResourceMonitorListeners().values().remove(_pluginListener);
      super.dispose();
   }
}
