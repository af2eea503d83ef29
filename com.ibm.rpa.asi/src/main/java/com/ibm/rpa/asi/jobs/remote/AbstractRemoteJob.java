package com.ibm.rpa.asi.jobs.remote;

import com.ibm.rpa.asi.RPAInstrumentMessages;
import com.ibm.rpa.asi.jobs.AbstractJob;
import com.ibm.rpa.asi.registry.model.ApplicationServerElement;
import com.ibm.rpa.asi.remote.RemoteHostRegistry;
import com.ibm.rpa.asi.remote.SshHostElement;
import com.ibm.rpa.asi.table.model.TreeInstrumentModel;
import com.ibm.rpa.asi.ui.ConsoleAction;
import com.ibm.rpa.asi.ui.dialogs.SshAuthenticationDialog;
import com.ibm.rpa.install.remote.CommandGenerator;
import com.ibm.rpa.install.remote.SshConnectionParameter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;

/**
 * AbstractRemoteJob extends {@link AbstractJob} and is a class which implements functionality which is common to all operations which interact with the remote DTC instrumentation scripts
 * @see AbstractJob
 */
public abstract class AbstractRemoteJob extends AbstractJob {
	/** Path to properties file on Windows systems, assuming default install location */
	protected static final String 	CDI_REF_HOME_WINDOWS 			= "/IBM/IBMAGENT_70/.sdpinst/cdi_ref.properties";
	/** Path to properties file on Linux systems, assuming default install location */
	protected static final String 	CDI_REF_HOME_LINUX 				= "/etc/IBM/IBMAGENT_70/.sdpinst/cdi_ref.properties";
	/** Key used to locate install location of DCI installation from cdi_ref.properties file */
	protected static final String	CDI_CONTENT_KEY_DCI_LOCATION 	= "dci_install_info.installLocation.location";

	/** Folder of the DCI's instrumentation script and of the registry it keeps, below the DCI location */
	protected static final String INSTRUMENTATION_BIN_LOCATION = "/rpa_prod/tivoli_comp/app/instrument/6.103.0000/bin";
	/** Path to InstrumentationRegistry file on all systems: where the DCI's instrumentation script keeps it */
	protected static final String INSTRUMENTATION_REGISTRY_LOCATION = INSTRUMENTATION_BIN_LOCATION + "/InstrumentationRegistry.xml";
	/** The DCI's instrumentation script */
	protected static final String INSTRUMENTATION_SCRIPT_LOCATION = INSTRUMENTATION_BIN_LOCATION + "/instrumentServer.sh";
	
	/** Local copy of the remote host's instrumentation registry, read back by performInstrumentationAction for the jobs that run no command */
	protected String localRegistryFile;
	

	
	/** The {@link ApplicationServerElement} associated with the operation */
	protected ApplicationServerElement				_server;
	/** The {@link SshHostElement} associated with the operation */
	protected SshHostElement						_host;
	/**
	 * Constructor which forwards calls to {@link AbstractJob} constructor
	 * @param name 			The name of the job instance
	 */
	public AbstractRemoteJob(String name) {
		// Leaves _server and _host null; subclasses must set _host before removeHost or
		// performInstrumentationAction read it.
		super(name);
	}
	
	/**
	 * Main method. Run method at execution.
	 * @see IProgressMonitor
	 */
	protected abstract IStatus run(IProgressMonitor monitor);
		
	
	
	/**
	 * Gathers information regarding the location of the DCI-based scripts for instrumentation actions.
	 * @param CDIFile local CDI_REF.properties file which contains information regarding dynamic installation of DCI and DTC dci-based instrumentation scripts.
	 * @return	HashMap of key-value pairs from CDI_REF file
	 * 
	 */
	protected HashMap parseCDIFile(File CDIFile) {
		//verify that we have a valid local CDIFile
		if(!CDIFile.exists())
			return null;

		
		// Null is returned only when the file does not exist; an existing file that fails mid-read
		// still returns a map holding the lines read so far.
		HashMap contents = null;
		
		try {
			contents = new HashMap();
			FileReader reader = new FileReader(CDIFile);
			BufferedReader bReader = new BufferedReader(reader);
			String curLine;
			String key;
			String value;
			//parse lines manually
			while(true) {
				curLine = bReader.readLine();
				//end of file condition
				if(curLine == null) break;
				//correct line
				if(!curLine.startsWith("#") && curLine.indexOf("=") > 0) {
					// parse contents from line
					key = curLine.substring(0, curLine.indexOf("="));
					// Splits at the first '=', so "a=b=c" gives key "a" and value "b=c"; neither
					// part is trimmed. A line starting with '=' was already skipped because its
					// key would be empty.
					value = curLine.substring(curLine.indexOf("=")+1, curLine.length());
					
					// A repeated key keeps the value from its last line.
					contents.put(key, value);
				}
			}
			reader.close();
			bReader.close();
		} catch (FileNotFoundException e) {
			//exceptional condition, should never happen since we verify this file before we investigate the contents
		} catch (IOException e) {
			//exceptional condition, probably permission-based or disk issue
		}
		
		return contents;
	}
	
	
	/**
	 * Delete helper file which was downloaded for parsing during execution of a {@link AbstractRemoteJob}
	 * 
	 * @param files String list of absolute paths to local files which were generated for debugging purposes
	 * @return boolean representing the success of the delete operation
	 * 
	 */
	protected boolean deleteRemoteInstrFile(String[] files) {
		// Starts true so an empty array reports success. Because of the short-circuit &&, no
		// further files are deleted after the first failed delete.
		boolean result = true;
		for(int i=0; i<files.length; i++)
			result = result && (new File(files[i]).delete());
		return result;
	}
	
	/**
	 * Helper method to parse a string generated for a unix-based command to run which expects escaped whitespace characters.
	 * <br>
	 * All instances of ' ' are replaced with '\ ' in the input string
	 * @param badString String to process
	 * @return normalized unix string
	 */
	protected String normalizeUnixString(String badString) {
		// Only spaces are escaped; tabs, quotes and other shell characters pass through unchanged.
		// Example: "/opt/IBM/dci dir/run.sh" becomes "/opt/IBM/dci\ dir/run.sh". Empty input gives
		// an empty string.
		StringBuffer normalized = new StringBuffer();
		
		for(int i=0; i<badString.length(); i++) {
			if(badString.charAt(i) == ' ') {
				normalized.append('\\');
				normalized.append(' ');
			}
			else {
				normalized.append(badString.charAt(i));
			}
		}
		
		return normalized.toString();
	}

	/**
	 * Wraps a value in single quotes so the remote shell passes it as one literal argument
	 */
	protected static String shellQuote(String value) {
		return "'" + value.replace("'", "'\\''") + "'";
	}
	
	/**
	 * Remove host from Registry if there are no attached servers
	 */
	protected void removeHost() {
		//trigger removal of child host entry from UI tree
		if (_element != null && _host != null && _element.numChildren() == 0) {
			// syncExec blocks this job thread until the UI thread has finished deregistering,
			// saving and removing the tree node.
			Display.getDefault().syncExec(new Runnable() {

				@Override
				public void run() {
					// Deregister before saving so the saved registry no longer lists this host.
					RemoteHostRegistry.getInstance().deregisterHost(_host);
					//serialize back out
					RemoteHostRegistry.getInstance().saveSshHostRegistry();
					TreeInstrumentModel.getInstance().removeHost(_element, true);
				}
			});
		}
	}
	
	/**
	 * Perform a remote instrument action based on the job type of the {@link AbstractJob} and the associated {@link ApplicationServerElement}
	 * @param monitor 		Progress monitor associated with the {@link AbstractJob} 
	 * @param jobname 		Job name for console display purposes
	 * @return the output of the instrumentation command for an {@link AbstractRemoteInstrument} job, else null
	 *         (the other jobs leave the remote registry's local copy in localRegistryFile);
	 *         the error when the host cannot be reached or read
	 */
	protected String performInstrumentationAction(IProgressMonitor monitor, String jobname) {
		// setup    
		monitor.beginTask(new RPAInstrumentMessages().getString(jobname), 5);
		// now we begin
		monitor.subTask(new RPAInstrumentMessages().getFormattedString("progress.remote.connect",_host.getHostname()));
		ConsoleAction.getInstance().println(new RPAInstrumentMessages().getFormattedString("progress.remote.connect",_host.getHostname()));

		//grab password: a host read from the hosts file has none yet, its user is asked for it
		if (_host.getPassword() == null) {
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					SshAuthenticationDialog dialog = new SshAuthenticationDialog(_shell, _host);
					if (dialog.open() == Window.OK)
						_host.setPassword(dialog.get_hostPassword());
				}
			});
		}
		SshConnectionParameter param = new SshConnectionParameter(_host.getHostname(), _host.getUser(), _host.getPassword(),
				_host.getPort(), _host.isTrust(), _host.getKnownHosts(), _host.getKeyFile(), _host.getPassphrase());
		String result = null;
		
		// Each stage below reports one tick of the five given to beginTask.
		try {
			
			//Pre-requisite 2 -- dci location		
			if(monitor.isCanceled()) return null;
			
			//one tick worked
			monitor.worked(1);
            monitor.subTask(new RPAInstrumentMessages().getFormattedString("progress.remote.dci.locating",_host.getHostname()));
            ConsoleAction.getInstance().println(new RPAInstrumentMessages().getFormattedString("progress.remote.dci.locating",_host.getHostname()));
            
            HashMap cdiRefContents = null;
            // the remote CDI file is fetched into a local copy; a host that cannot be reached or
            // read leaves no copy, and parseCDIFile tells so
            File cdiCopy = File.createTempFile("cdi_ref", ".properties");
            cdiCopy.delete();
            String localCDIFile = cdiCopy.getPath();
            try {
            	String cdi = CommandGenerator.execSshCmd("cat " + CDI_REF_HOME_LINUX, param, true);
            	Files.write(cdiCopy.toPath(), cdi.getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
            	ConsoleAction.getInstance().println(e.getMessage());
            }
            monitor.worked(1);
            
            //parse contents of CDIFile
            cdiRefContents = parseCDIFile(new File(localCDIFile));
            
            // Errors are returned, for the caller's own result != null handling to show them.
            if(cdiRefContents == null) {
            	return new RPAInstrumentMessages().getString("progress.remote.analyze.io");
            }
            
            //check key/value pair in map
            if(!cdiRefContents.containsKey(CDI_CONTENT_KEY_DCI_LOCATION)) {
            	return new RPAInstrumentMessages().getString("progress.remote.dci.unavailable");
            }
            // Raw text after '=' in the file, untrimmed; it may contain spaces, which
            // generateInstrString escapes.
            String dciLocation = (String)cdiRefContents.get(CDI_CONTENT_KEY_DCI_LOCATION);
            ConsoleAction.getInstance().println(new RPAInstrumentMessages().getFormattedString("progress.remote.dci.located", dciLocation));
            
            //get 1/3 of ticks worked
            monitor.worked(1);
            
            monitor.subTask(new RPAInstrumentMessages().getString("progress.remote.instrument.script.verify"));
            
            ConsoleAction.getInstance().println(new RPAInstrumentMessages().getString("progress.remote.instrument.script.verify"));
            
			// Cancelling returns null, the same value as success, so callers show no error for it.
			if(monitor.isCanceled()) return null;
			
			//cleanup local file
			String[] delete = {localCDIFile};
			// The delete result is ignored; a leftover local copy does not fail the action.
			deleteRemoteInstrFile(delete);

			if (this instanceof AbstractRemoteInstrument) {
				// the instrumentation jobs run their command; its output is their result
				String cmd = ((AbstractRemoteInstrument) this).generateInstrString(dciLocation.trim() + INSTRUMENTATION_SCRIPT_LOCATION);
				ConsoleAction.getInstance().println(cmd.replaceAll("-password \\S+", "-password ****"));
				result = CommandGenerator.execSshCmd(cmd, param, false);
				ConsoleAction.getInstance().println(result);
			} else {
				// the others read back the registry of the remote host
				String registry = CommandGenerator.execSshCmd("cat \"" + dciLocation.trim() + INSTRUMENTATION_REGISTRY_LOCATION + "\"", param, false);
				if (registry.indexOf('<') >= 0) {
					File registryCopy = File.createTempFile("InstrumentationRegistry", ".xml");
					Files.write(registryCopy.toPath(), registry.substring(registry.indexOf('<')).getBytes(StandardCharsets.UTF_8));
					localRegistryFile = registryCopy.getPath();
				}
			}
			monitor.worked(1);
		} 
		catch (Exception e) { //the error is the result
			result = e.toString();
		}
		return result;
	}
}
