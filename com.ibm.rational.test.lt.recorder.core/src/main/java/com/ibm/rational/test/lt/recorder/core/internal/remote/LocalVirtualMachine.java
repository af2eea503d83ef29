package com.ibm.rational.test.lt.recorder.core.internal.remote;

import com.ibm.rational.test.lt.recorder.core.deploy.IClasspathEntry;
import com.ibm.rational.test.lt.recorder.core.deploy.IVirtualMachine;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A Java virtual machine of this machine (the workbench's own Java), started with the class path
 * and properties that a remote launcher sets.
 */
public class LocalVirtualMachine implements IVirtualMachine {

	private final List<IClasspathEntry> classpath = new ArrayList<IClasspathEntry>();
	private final Map<String, String> properties = new LinkedHashMap<String, String>();

	public void addClasspathEntry(IClasspathEntry entry) {
		classpath.add(entry);
	}

	public void setProperty(String name, String value) {
		if (value == null)
			properties.remove(name);
		else
			properties.put(name, value);
	}

	/**
	 * Starts the main class; its standard error goes to the workbench's.
	 * @param debugPort a JDWP port to listen on, or 0
	 */
	public Process launch(String mainClass, int debugPort, boolean suspend) throws IOException {
		List<String> cmd = new ArrayList<String>();
		cmd.add(new File(new File(System.getProperty("java.home"), "bin"), "java").getPath()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		if (debugPort > 0)
			cmd.add("-agentlib:jdwp=transport=dt_socket,server=y,suspend=" + (suspend ? "y" : "n") + ",address=" + debugPort); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		for (Map.Entry<String, String> p : properties.entrySet())
			cmd.add("-D" + p.getKey() + "=" + p.getValue()); //$NON-NLS-1$ //$NON-NLS-2$
		StringBuilder cp = new StringBuilder();
		for (IClasspathEntry e : classpath) {
			if (cp.length() > 0)
				cp.append(File.pathSeparatorChar);
			cp.append(e.getFile().getAbsolutePath());
		}
		cmd.add("-cp"); //$NON-NLS-1$
		cmd.add(cp.toString());
		cmd.add(mainClass);
		return new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.INHERIT).start();
	}
}
