package com.ibm.rational.test.lt.codegen.core.storage.eclipse;

import com.ibm.rational.test.lt.codegen.core.CodegenPlugin;
import com.ibm.rational.test.lt.codegen.core.config.ConfigurationException;
import com.ibm.rational.test.lt.core.logging.IPDLog;
import com.ibm.rational.test.lt.core.utils.ExternalFiles;
import com.ibm.rational.test.lt.models.behavior.lttest.LTFeature;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IAccessRule;
import org.eclipse.jdt.core.IClasspathAttribute;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaModelMarker;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.osgi.util.ManifestElement;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleException;
import org.osgi.framework.Constants;

/**
 * Configures a Java test project: adds project and library classpath entries from the
 * testProjectDependency and extLibraryDependency extensions, removes stale ones, writes test data
 * zips and builds the project. armEnabled, featureList and extLibFeatures are static, so every
 * instance shares them.
 */
public class ProjectConfiguration {
	private static IPDLog log = CodegenPlugin.getInstance().getCodegenLog();
	private static CodegenPlugin codegenPlugin = CodegenPlugin.getInstance();
	private IPath[] projectLibPaths = null;
	private List relevantExtensions;
	private IProject project;
	private IWorkspaceRoot wsRoot = ResourcesPlugin.getWorkspace().getRoot();
	
	// This map links test project names to the URL containing the associated javadoc
	private HashMap<String, String> javadocClasspathMap = new HashMap<String, String>();
	
	// The features enabled for this test script
	private static List featureList = null;

	// The extra features/libraries enabled for this test script. Used in limited situations
	// to turn on libraries that are not listed at the feature level.  Note that for these
	// extra libraries to be enabled, they have to actually be defined in some feature. They
	// can't just add some feature to this list. It is a way to add optional libraries that
	// are part of existing features.
	private static ArrayList extLibFeatures = new ArrayList();

	// This static indicator is set to true if ARM is enabled. If ARM information is to be
	// logged during test execution, add the libraries defined in this
	// 'com.ibm.rational.test.lt.codegen.http.httpArmProjectDependencies' extension point
	private static boolean armEnabled = false;
	
	// Call this routine before you call configureProject to turn on the ARM feature.
	public static void setArmEnabled(boolean aE) {
		// This flag is shared by all instances; initLibPaths reads it and clears it.
		armEnabled = aE;
	}
	
	// Call this routine before you call configureProject to add an additional library.
	// f - is the string ("feature" name) of the feature to add to the featureList. It
	//     must be associated with a supported feature somewhere to actually cause a 
	//     new library to be added to the build.
	public static void addExtLibFeature(String f) {
		// Shared by all instances. findExternalLibraries reads this list and configureProject
		// clears it at the end.
		extLibFeatures.add(f);
	}

	// Handles to the large test data zip file and to the test suite file used for markers
	private ZipOutputStream largeDataZos = null;
	private IFile testSuiteIFile = null;

	public ProjectConfiguration(IProject project) {
		this.project = project;
		relevantExtensions = new ArrayList();
	}

	public ProjectConfiguration(IProject project, List featureList) {
		this(project);
		// featureList is static. This sets the features for every instance and every later
		// configureProject call until another instance replaces it.
		ProjectConfiguration.featureList = featureList;
	}

	/*
	 * This is the method that should be called by codegen to configure the
	 * project.
	 */
	public void configureProject() throws ProjectConfigurationException {
		// Order matters. Lib paths must exist before addLibsToProject reads projectLibPaths.
		// addExternalLibsToProject reads the raw classpath again, so it sees the first update. The
		// data zip is closed before the build.
		initLibPaths();
		addLibsToProject();
		addExternalLibsToProject();
		processTestData();
		buildProject();
		// The list is static and is cleared so extra features do not carry into the next
		// configuration. This line runs only when every step above succeeded, so a thrown
		// exception leaves the list in place.
		extLibFeatures = new ArrayList();
	}

	public void setRelevantExtensions(List relevantExts) {
		relevantExtensions = relevantExts;
	}

	/*
	 * This routine reads the association between projects and plugins to put
	 * into the project's property. This mapping is specified in extensions to
	 * the testProjectDependency extension point in codegenCore.
	 */
	private void initLibPaths() throws ProjectConfigurationException {
		setupJavadocExtensionPoints();
		IExtensionPoint projDepExtPt = Platform.getExtensionRegistry()
				.getExtensionPoint(
						CodegenPlugin.getInstance().getBundle()
								.getSymbolicName(), "testProjectDependency");

		if (projDepExtPt == null) {
			String[] args = { "testProjectDependency" };
			String message = log
					.prepareMessage(codegenPlugin, "RPTA0357E_MISSING_REQ_EXT_PT",
							69,
							args);
			throw new ProjectConfigurationException(message);
		}

		// Now we know the extension registry was successfully defined
		// continue on and set up the configuration
		
		// If the ARM is enabled for this codegen, then it includes those libraries that
		// are defined in the com.ibm.rational.test.lt.codegen.http.httpArmProjectDependencies
		// extension point to the list of extensions. Those libraries are used to log ARM
		// information during test execution.
		if (armEnabled) {
			relevantExtensions.add("com.ibm.rational.test.lt.codegen.http.httpArmProjectDependencies");
			// The flag is cleared after use. A later configuration adds the ARM extension only if
			// setArmEnabled(true) is called again.
			armEnabled = false;
		}

		ArrayList projDepExtList = new ArrayList();
		// Look up each relevant extension in the testProjectDependency extension point;
		// every one of them must be defined there.
		Iterator relevantIter = relevantExtensions.iterator();
		while (relevantIter.hasNext()) {
			String extensionNm = (String) relevantIter.next();
			IExtension projDepExt = projDepExtPt.getExtension(extensionNm);
			// Every relevant extension must be defined; one missing aborts configuration.
			if (projDepExt == null) {
				String[] args = { "testProjectDependency" };
				String message = log
						.prepareMessage(codegenPlugin,
								"RPTA0358E_MISSING_REQ_EXT_PT",
								69,
								args);
				throw new ProjectConfigurationException(message);
			}
			projDepExtList.add(projDepExt);
		}

		// The HashSet drops duplicate paths, so the order of the resulting array is unspecified.
		HashSet libPathList = new HashSet();
		StringBuffer msgBuf = new StringBuffer();
		Iterator projDepExtIter = projDepExtList.iterator();
		while (projDepExtIter.hasNext()) {
			IExtension extension = (IExtension) projDepExtIter.next();
			IConfigurationElement[] configElems = extension
					.getConfigurationElements();
			for (int elemIdx = 0; elemIdx < configElems.length; elemIdx++) {
				String projName = configElems[elemIdx]
						.getAttribute("projName");
				// An element without projName is logged and skipped; the other elements still
				// count.
				if (projName == null) {
					formatBufForMsg(msgBuf, "testProjectDependency");
					msgBuf.append(codegenPlugin.getI18NString(
							"RPTA0194E_MISSING_REQ_ATTRIBUTE")
							+ "projName");

					String[] msgArgs = { msgBuf.toString() };
					log.log(
							codegenPlugin, "RPTA0166E_ERROR",
							49,
							msgArgs);
				} else {
					// An existing workspace project of that name becomes a project entry.
					// Otherwise the bundle of that name supplies library paths.
					IProject project = wsRoot.getProject(projName);
					if (project != null && project.exists()) {
						// The trailing "P" segment marks a workspace project. Library paths end in
						// "L" instead. Every path in projectLibPaths ends in one of these markers,
						// and addLibsToProject strips it to choose a project or a library entry.
						libPathList.add(project.getFullPath().append(
								"/P"));
					} else {
						libPathList.addAll(getProjectLibPaths(projName));
					}
				}
			}
		}
		projectLibPaths = new Path[libPathList.size()];
		libPathList.toArray(projectLibPaths);
	}

	/*
	 * This routine loads the association between a test project and the associated
	 * javadoc docs. This is specified in the javadocProjectDependency extension
	 * point.
	 */
	private void setupJavadocExtensionPoints() {
		// get extension point
		IExtensionPoint extPt = Platform.getExtensionRegistry()
				.getExtensionPoint(
						CodegenPlugin.getInstance().getBundle()
								.getSymbolicName(), "javadocProjectDependency");
		if (extPt != null) {
			// list of actual extensions
			IExtension[] extensions = extPt.getExtensions();
			// go through and add any extensions for this new map into the map
			for (int i = 0; i < extensions.length; i++) {
				// Each extension has its own try, so a failing extension is logged and the rest
				// still load.
				try {
					String javadocPath = null;
					String javadocProjectName = null;
					String testProjectName = null;
					IConfigurationElement[] elements = extensions[i]
							.getConfigurationElements();
					for (int elementIdx = 0; elementIdx < elements.length; elementIdx++) {
						javadocPath = elements[elementIdx]
								.getAttribute("javadocPath");
						javadocProjectName = elements[elementIdx]
								.getAttribute("javadocProjectName");
						testProjectName = elements[elementIdx]
								.getAttribute("testProjectName");

						// Elements lacking any of the three attributes, or whose bundle or entry
						// is absent, are ignored.
						if (javadocPath != null && javadocProjectName != null
								&& testProjectName != null) {
							// get url for javadoc resource
							Bundle projBundle = Platform
									.getBundle(javadocProjectName);
							if (projBundle != null) {
								URL projUrl = projBundle.getEntry(javadocPath);
								if(projUrl != null){
									projUrl = FileLocator.toFileURL(FileLocator
										.resolve(projUrl));
									// A later element with the same test project name replaces the
									// earlier URL.
									if(projUrl != null)
										// keyed by the test project name
										javadocClasspathMap.put(testProjectName, projUrl.toExternalForm());
								}

							}
						}
					}
				} catch (Throwable outsideInfoBeCareful) {
					String[] msgArgs = { "Unable to load javadocProjectDependency "
							+ outsideInfoBeCareful.toString() };
					log
							.log(
									codegenPlugin,
									"RPTA0166E_ERROR",
									19,
									msgArgs);
				}
			}
		}
	}

	private List getProjectLibPaths(String projName) {
		ArrayList pathList = new ArrayList();
		Bundle projBundle = Platform.getBundle(projName);
		// A missing bundle is logged and yields no paths.
		if (projBundle == null) {
			String[] msgArgs = { projName };
			log
					.log(
							codegenPlugin,
							"RPTA0128E_COULD_NOT_FIND_PLUGIN",
							49,
							msgArgs);
			return pathList;
		}
		URL projUrl = null;
		String projAbsFilePath = null;
		try {
			projUrl = projBundle
					.getEntry("/");
			projUrl = FileLocator.toFileURL(FileLocator.resolve(projUrl));
			projAbsFilePath = projUrl.getPath();
		} catch (Throwable e) {
			String[] msgArgs = { projName };
			log
					.log(
							codegenPlugin,
							"RPTA0128E_COULD_NOT_FIND_PLUGIN",
							49,
							msgArgs);
			return pathList;
		}
		// Strips a "file:" and a "jar:" prefix in either order, then a trailing "!/". Example:
		// "jar:file:/opt/p.jar!/" and "file:/opt/p.jar!/" both become "/opt/p.jar".
		String filePref = "file:";
		if (projAbsFilePath.startsWith(filePref)) {
			projAbsFilePath = projAbsFilePath
					.substring(filePref.length());
		}
		String jarPref = "jar:";
		if (projAbsFilePath.startsWith(jarPref)) {
			projAbsFilePath = projAbsFilePath.substring(jarPref
					.length());
		}
		if (projAbsFilePath.startsWith(filePref)) {
			projAbsFilePath = projAbsFilePath
					.substring(filePref.length());
		}
		if (projAbsFilePath.startsWith(jarPref)) {
			projAbsFilePath = projAbsFilePath.substring(jarPref
					.length());
		}
		String suff = "!/";
		if (projAbsFilePath.endsWith(suff)) {
			projAbsFilePath = projAbsFilePath.substring(0,
					(projAbsFilePath.length() - suff.length()));
		}

		IPath path = new Path(projAbsFilePath);
		// Add jar path for this plugin
		try {
			// A bundle with a "bin" entry is a directory layout with compiled classes, and that
			// folder is linked into the test project. Otherwise a .jar bundle is used as one
			// library, and a directory bundle contributes its Bundle-ClassPath entries.
			if (projBundle.getEntry("bin") == null) {
				if (projAbsFilePath.endsWith(".jar")) {
					pathList.add(path
							.append("/L"));
				} else {
					addManifestClasspath(projBundle, path, pathList);
				}
			} else {
				String libName = path.lastSegment();
				IJavaProject javaProj = JavaCore.create(project);

				// Removes an earlier link of this name so createLink below does not meet an
				// existing resource.
				project.getFolder(libName).delete(true, null);

				IPath binPath = path.append("bin");
				if (!binPath.toFile().exists()) {
					String[] args = { binPath.toString(), projName };
					log.log(
							codegenPlugin, "RPTA0192E_MISSING_PLUGIN_JAR",
							49,
							args);
				} else {
					project.getFolder(libName).createLink(binPath, 0, null);
					// The library path is the linked folder inside the test project, not the
					// bundle's own location.
					pathList
							.add(javaProj
									.getPath()
									.append(new Path(libName))
									.append("/L"));
					addManifestClasspath(projBundle, path, pathList);
				}

			}
		} catch (Throwable e) {
			String[] args = { path.toString() };
			log.log(codegenPlugin, "RPTA0128E_COULD_NOT_FIND_PLUGIN",
					49, args);
		}
		// Now add paths for all of the fragments of this plugin
		Bundle[] fragments = Platform.getFragments(projBundle);
		if (fragments != null) {
			for (int i = 0; i < fragments.length; i++) {
				Bundle frag = fragments[i];
				// obtain URL for the nl* translations JAR file
				Enumeration fragEntries = frag.findEntries(
						"/", "*nl*.jar",
						false);
				while (fragEntries != null
						&& fragEntries.hasMoreElements()) {
					URL fragURL = (URL) fragEntries.nextElement();
					// obtain the actual path to the JAR file
					try {
						fragURL = FileLocator.toFileURL(FileLocator
								.resolve(fragURL));
					} catch (Throwable urlException) {
						String[] msgArgs = { projName };
						log
								.log(
										codegenPlugin,
										"RPTA0128E_COULD_NOT_FIND_PLUGIN",
										49,
										msgArgs);
						fragURL = null;
					}
					if (fragURL != null) {
						String fragPath = fragURL.getPath();
						// use an IPath for consistency w/the rest of this
						// method
						IPath fragIPath = new Path(fragPath);
						// check that this JAR file was found
						if (fragIPath != null
								&& fragIPath.toFile().exists()) {
							pathList.add(fragIPath
									.append("/L"));
						}
					}
				}
			}
			return pathList;
		} else {
			return pathList;
		}
	}

	private void addLibsToProject() throws ProjectConfigurationException {
		IJavaProject javaProj = JavaCore.create(project);
		if (javaProj == null) {
			String message = log
					.prepareMessage(codegenPlugin,
							"RPTA0216E_PROJ_IS_NOT_JAVA",
							69,
							new String[] { project.getName() });
			throw new ProjectConfigurationException(message);
		}
		IClasspathEntry[] cp = (IClasspathEntry[]) null;
		IClasspathEntry[] resolved;
		ArrayList entriesToRemove = new ArrayList();
		ArrayList newCPEntries = new ArrayList();
		try {
			cp = javaProj.getRawClasspath();

			for (int cpIdx = 0; cpIdx < cp.length; cpIdx++) {
				resolved = new IClasspathEntry[1];

				// A null result is logged, and the entry stays on the classpath.
				resolved[0] = JavaCore.getResolvedClasspathEntry(cp[cpIdx]);

				if (resolved[0] == null) {
					String entryPath = cp[cpIdx].getPath().toString();
					log.log(codegenPlugin,
							"RPTA0603W_UNRESOLVED_CLASSPATH_ENTRY",
							49, new String[] { entryPath });
					continue;
				}
				// Only paths with a device, such as a Windows drive letter, are checked. A library
				// entry whose file is missing is dropped from the classpath.
				if (resolved[0].getPath().getDevice() != null
						&& resolved[0].getEntryKind() == IClasspathEntry.CPE_LIBRARY) {
					File f = resolved[0].getPath().toFile();
					if (f != null && !f.exists()) {
						entriesToRemove.add(cp[cpIdx]);
						continue;
					}
				}
				
				// Add library entries to the entriesToRemove array list.
				int nrOfSegments = resolved[0].getPath().segmentCount();
				// Takes the plugin directory name from the second-last segment, or from the last
				// segment when the entry sits directly under "plugins". Example:
				// ".../plugins/com.ibm.rational.test.lt.x_6.1.0/a.jar" gives
				// "com.ibm.rational.test.lt.x_6.1.0", and ".../plugins/org.x_1.0.jar" gives
				// "org.x_1.0.jar".
				if (nrOfSegments >= 2) {
					String pluginName = resolved[0].getPath().segment(
							nrOfSegments - 2);
					if (pluginName.equals("plugins")) {
						pluginName = resolved[0].getPath().segment(
								nrOfSegments - 1);
					}
					int underscoreIdx = pluginName.indexOf('_');
					if (underscoreIdx > 0) {
						// The version is everything after the first underscore. For
						// "com.ibm.rational.test.lt.x_6.1.0" it is "6.1.0", so that entry is
						// removed.
						String versionNr = pluginName.substring(pluginName.indexOf('_') + 1);
						// check if the plugin name is 'common' plugin
						if (pluginName.startsWith("org.eclipse.hyades.test.common")) {
							entriesToRemove.add(cp[cpIdx]);
						}
						// check if the version number starts with '6'
						if (pluginName.startsWith("com.ibm.rational.test.lt")
								&& (versionNr.startsWith("6"))) {
							entriesToRemove.add(cp[cpIdx]);
						}
					}
				}
			}

		} catch (JavaModelException e) {
			String message = log
					.prepareMessage(codegenPlugin,
							"RPTA0131E_COULD_NOT_GET_CLASSPATH",
							69,
							new String[] { project.getName() });
			throw new ProjectConfigurationException(message, e);
		}
		// Remove JAR files that will be added as a part of this task as well as
		// those added while
		// installing it in the eclipse workbench.
		boolean foundDup = false;
		if (cp != null) {
			for (int pathIdx = 0; pathIdx < projectLibPaths.length; pathIdx++) {
				// Drops the "P" or "L" marker so the comparisons below see the real location.
				IPath projLibPath = projectLibPaths[pathIdx].removeLastSegments(1);
				for (int dupCpIdx = 0; dupCpIdx < cp.length; dupCpIdx++) {
					resolved = new IClasspathEntry[1];
					resolved[0] = JavaCore.getResolvedClasspathEntry(cp[dupCpIdx]);

					// Stop comparing at the first unresolved classpath entry
					if (resolved[0] == null)
						break;
					
					// The same file is already on the classpath, so this path is not added again.
					if (resolved[0].getPath().toFile().equals(
							projLibPath.toFile())) {
						foundDup = true;
						break;
					}
					
					// Compare the JAR file name of the resolved classpath entry with the one of
					// projLibPath. If they only differ by the version number, remove the
					// classpath entry.
					String resolvedStr = resolved[0].getPath().lastSegment();
					String projLibStr = projLibPath.lastSegment();
					// Example: "org.x_1.0/a.jar" and "org.x_2.0/a.jar" have the same file name and
					// agree before the first underscore of their directories. The existing entry
					// is removed and the new path added.
					if (resolvedStr.equals(projLibStr)) {
						// The two JAR file names are equal
						String resolvedDirName = resolved[0].getPath().removeLastSegments(1).lastSegment();
						int indUS = resolvedDirName.indexOf('_');
						if (indUS != -1) {
							// In this case the directory name has a version number appended to the
							// name by an underscore character
							resolvedDirName = resolvedDirName.substring(0, indUS);
							String projLibPathDirName = projLibPath.removeLastSegments(1).lastSegment();
							int projLibIndUS = projLibPathDirName.indexOf('_');
							if (projLibIndUS != -1) {
								projLibPathDirName = projLibPathDirName.substring(0, projLibIndUS);
							}
							if (resolvedDirName.equals(projLibPathDirName)) {
								if (!entriesToRemove.contains(cp[dupCpIdx])) {
									entriesToRemove.add(cp[dupCpIdx]);
									foundDup = false;
								}
							} 
						}
					}
					
					// Compares last segments split at their first underscore. "org.junit_3.8.1"
					// and "org.junit_4.0" share the name "org.junit" but differ in version, so the
					// existing entry is removed.
					int resolvedUsIdx = resolvedStr.indexOf('_');;
					int projLibUsIdx = projLibStr.indexOf('_');
					if ((resolvedUsIdx != -1) && (projLibUsIdx != -1)) {
						// StringPath names have an underscore character in them.  Compare names to determine
						// whether they are equal.
						String resolvedName = resolvedStr.substring(0, resolvedUsIdx);
						String projLibName = projLibStr.substring(0, projLibUsIdx); 
						if (resolvedName.equals(projLibName)) {
							String resolvedVersion = resolvedStr.substring(resolvedUsIdx + 1); 
							String projLibVersion = projLibStr.substring(projLibUsIdx + 1);
							if ((resolvedVersion.indexOf('/') == -1) && (projLibVersion.indexOf('/') == -1)) {
								// The file names match, but the version numbers differ
								if (!resolvedVersion.equals(projLibVersion)) {
									if (!entriesToRemove.contains(cp[dupCpIdx])) {
										entriesToRemove.add(cp[dupCpIdx]);
										foundDup = false;
									}
								}
							}
						}
					}
				
					// Sometimes names of libraries have the version name as part of the path name.  For instance, in this
					// case /eclipse_6.3.0.1/eclipse/plugins/org.junit_3.8.1. Search for an underscore in both paths and check
					// if resolved classpath is the same as the projLib plugin but different versions.
					resolvedStr = resolved[0].getPath().toString();
					projLibStr = projLibPath.toString();
					resolvedUsIdx = resolvedStr.lastIndexOf('_');;
					projLibUsIdx = projLibStr.lastIndexOf('_');
					if ((resolvedUsIdx != -1) && (projLibUsIdx != -1)) {
						// StringPath names have an underscore character in them.  Compare names to determine
						// whether they are equal.
						String resolvedName = resolvedStr.substring(0, resolvedUsIdx);
						String projLibName = projLibStr.substring(0, projLibUsIdx); 
						if (resolvedName.equals(projLibName)) {
							String resolvedVersion = resolvedStr.substring(resolvedUsIdx + 1); 
							String projLibVersion = projLibStr.substring(projLibUsIdx + 1);
							if ((resolvedVersion.indexOf('/') == -1) && (projLibVersion.indexOf('/') == -1)) {
								// The file names match, but the version numbers differ
								if (!resolvedVersion.equals(projLibVersion)) {
									if (!entriesToRemove.contains(cp[dupCpIdx])) {
										entriesToRemove.add(cp[dupCpIdx]);
										foundDup = false;
									}
								}
							}
						}
					}
				}
				if (!foundDup) {
					// Add in a new library path and put a project before a library
					// if it is a project.
					int lastSegIdx = projectLibPaths[pathIdx].segmentCount() - 1;
					if (projectLibPaths[pathIdx].segment(lastSegIdx).equals(
							"P")) {
						// Project entries go to the front so they come before library entries on
						// the new classpath.
						newCPEntries.add(0, projectLibPaths[pathIdx]);
					} else {
						newCPEntries.add(projectLibPaths[pathIdx]);
					}
				}
				// Reset for the next library path.
				foundDup = false;
			}
		}
		// With nothing to add or remove, the raw classpath is left untouched.
		if ((newCPEntries.size() == 0) && (entriesToRemove.size() == 0)) {
			String[] msgArgs = { project.getName() };
			CodegenPlugin
					.getInstance()
					.getCodegenLog()
					.log(
							codegenPlugin,
							"RPTA0204I_NO_LIB_ENTRIES_ADDED",
							13,
							msgArgs);
			return;
		}
		int cpIdx;
		IClasspathEntry[] newCP = new IClasspathEntry[newCPEntries.size()
				+ cp.length - entriesToRemove.size()];
		int newCPIdx = 0;
		cpIdx = 0;

		while (cpIdx < cp.length) {
			// The index advances inside the test, so the kept entry is cp[cpIdx - 1]. Kept entries
			// stay in their original order.
			if (entriesToRemove.contains(cp[cpIdx++]) == false) {
				newCP[newCPIdx++] = cp[cpIdx - 1];
			}
		}
		int newCPEntriesIdx = 0;
		IPath newEntryPath = null;
		IClasspathEntry newEntry = null;

		// Fills the remaining slots with the new entries in list order. All new entries follow the
		// kept ones, and new projects, which sit at the front of newCPEntries, come before new
		// libraries.
		while (newCPIdx < newCP.length) {
			newEntryPath = (IPath) newCPEntries.get(newCPEntriesIdx++);
			// A new entry should be added as a Project entry iff the newEntry
			// points to a project, i.e., if
			// the path ends in /P
			int lastSegIdx = newEntryPath.segmentCount() - 1;
			newEntry = null;
			if (newEntryPath.segment(lastSegIdx).equals("P")) {
				newEntry = JavaCore.newProjectEntry(newEntryPath
						.removeLastSegments(1).makeAbsolute());
			}
			else {
				newEntry = newLibraryEntry(newEntryPath.removeLastSegments(1)
						.makeAbsolute());
			}
			newCP[newCPIdx++] = newEntry;
		}

		try {
			javaProj.setRawClasspath(newCP, null);
		} catch (JavaModelException e) {
			String[] msgArgs = { javaProj.getElementName() };
			log.log(codegenPlugin, "RPTA0153E_COULD_NOT_SET_CLASSPATH",
					69, msgArgs, e);
			throw new ProjectConfigurationException(e);
		}
	}

	/*
	 * Routine to create a new library entry that is tied to the path delivered as
	 * a parameter. If a path segment starts with a test project name that has a
	 * javadoc location registered in the javadocProjectDependency extension point,
	 * that location is attached to the library entry.
	 */
	private IClasspathEntry newLibraryEntry(IPath path) {
		// The first segment in path order that starts with a registered test project name gives
		// the javadoc location. This is a prefix match, so "com.x.test" matches "com.x.test_1.0"
		// and also "com.x.tests". When several keys match one segment, HashMap iteration order
		// decides.
		for (int i = 0; i < path.segmentCount(); i++) {
			String seg = path.segment(i);
			Iterator<String> iter = javadocClasspathMap.keySet().iterator();
			while (iter.hasNext()) {
				String key = iter.next();
				if (seg.startsWith(key)
						|| seg.startsWith(key + "_")) {
					IClasspathAttribute attr = JavaCore.newClasspathAttribute(
							"javadoc_location", javadocClasspathMap.get(key));
					
					IClasspathEntry entry = JavaCore.newLibraryEntry(path, null,
			                null, new IAccessRule[0], new IClasspathAttribute[] {attr}, false);
					return entry;
				}
			}
		}
		// With no match, the entry gets no javadoc attribute.
		IClasspathEntry entry = JavaCore.newLibraryEntry(path, null, null);
		return entry;
	}

	private void addExternalLibsToProject() throws ProjectConfigurationException {
		IJavaProject javaProj = JavaCore.create(project);
		if (javaProj == null) {
			String message = log
					.prepareMessage(codegenPlugin,
							"RPTA0216E_PROJ_IS_NOT_JAVA",
							69,
							new String[] { project.getName() });
			throw new ProjectConfigurationException(message);
		}
		IClasspathEntry[] cp = (IClasspathEntry[]) null;
		try {
			cp = javaProj.getRawClasspath();
		} catch (JavaModelException e) {
			String message = log
					.prepareMessage(codegenPlugin,
							"RPTA0131E_COULD_NOT_GET_CLASSPATH",
							69,
							new String[] { project.getName() });
			throw new ProjectConfigurationException(message, e);
		}
		IPath outputLocation = null;

		try {
			outputLocation = javaProj.getOutputLocation();
		} catch (JavaModelException e) {
			String message = log
					.prepareMessage(
							codegenPlugin,
							"RPTA0166E_ERROR",
							69,
							new String[] { project.getName()
									+ " getOutputLocation()" });
			throw new ProjectConfigurationException(message, e);
		}

		ArrayList newCPEntries = findExternalLibraries(outputLocation);

		boolean foundDup = false;
		if (cp != null) {
			for (int cpIdx = 0; cpIdx < cp.length; cpIdx++) {
				// For each existing entry, drops the first candidate that points at the same file,
				// so external libraries already present are not added twice.
				Iterator it = newCPEntries.iterator();
				IClasspathEntry candidate = null;
				while (it.hasNext()) {
					candidate = (IClasspathEntry) it.next();
					IClasspathEntry resolved = JavaCore
							.getResolvedClasspathEntry(cp[cpIdx]);
					if (resolved != null && resolved.getPath().toFile().equals(
							candidate.getPath().toFile())) {
						foundDup = true;
						break;
					}
				}
				if (foundDup)
					newCPEntries.remove(candidate);
				foundDup = false;
			}
		}

		if (newCPEntries.size() == 0) {
			String[] msgArgs = { project.getName() };
			CodegenPlugin
					.getInstance()
					.getCodegenLog()
					.log(
							codegenPlugin,
							"RPTA0205I_NO_EXT_LIB_ENTRIES_ADDED",
							13,
							msgArgs);
			return;
		}

		// New external entries are appended after all existing ones.
		IClasspathEntry[] newCP = new IClasspathEntry[newCPEntries.size()
				+ cp.length];
		System.arraycopy(cp, 0, newCP, 0, cp.length);
		int newCPIdx = cp.length;
		int newCPEntriesIdx = 0;

		while (newCPIdx < newCP.length) {
			newCP[newCPIdx++] = (IClasspathEntry) newCPEntries
					.get(newCPEntriesIdx++);
		}

		try {
			javaProj.setRawClasspath(newCP, null);
		} catch (JavaModelException e) {
			String[] msgArgs = { javaProj.getElementName() };
			log.log(codegenPlugin, "RPTA0153E_COULD_NOT_SET_CLASSPATH",
					69, msgArgs, e);
			throw new ProjectConfigurationException(e);
		}

	}

	/*
	 * build the project - this is needed to ensure a compile problems marker
	 * doesn't exist on project after codegen
	 */
	private void buildProject() throws ProjectConfigurationException {
		try {
			// Build warnings and errors are only logged. Only an exception from the build or the
			// marker lookup is rethrown.
			project.build(IncrementalProjectBuilder.INCREMENTAL_BUILD, null);
			IMarker[] markers = project.findMarkers(
					IJavaModelMarker.JAVA_MODEL_PROBLEM_MARKER, true,
					IResource.DEPTH_INFINITE);
			boolean foundError = false;
			boolean foundWarning = false;
			Integer severity = null;
			StringBuffer errBuf = new StringBuffer();
			if (markers != null) {
				for (int idx = 0; idx < markers.length; idx++) {
					severity = (Integer) markers[idx]
							.getAttribute(IMarker.SEVERITY);
					if ((severity != null)
							&& (severity.intValue() == IMarker.SEVERITY_ERROR)) {
						foundError = true;
						errBuf.append(markers[idx]
								.getAttribute(IMarker.MESSAGE));
						errBuf.append("\n");
					}
					if ((severity != null)
							&& (severity.intValue() == IMarker.SEVERITY_WARNING)) {
						foundWarning = true;
						errBuf.append(markers[idx]
								.getAttribute(IMarker.MESSAGE));
						errBuf.append("\n");
					}
				}
			}
			if (foundWarning || foundError) {
				String[] msgArgs = { errBuf.toString() };
				log.log(codegenPlugin, "RPTA0106E_BUILD_PRODUCED_ERRORS",
						49,
						msgArgs);
			}
		} catch (Throwable e) {
			String[] msgArgs = { " Project: " + project.getName() + " error: "
					+ e.toString() };
			log.log(codegenPlugin, "RPTA0165E_ERROR_WHILE_TRYING_TO_BUILD",
					69, msgArgs, e);
			throw new ProjectConfigurationException(e);
		}

	}

	/*
	 * Formats the given string buffer's message with the given extension id
	 */
	private void formatBufForMsg(StringBuffer buf, String extId) {
		// Reset message
		if (buf.length() > 0) {
			buf.delete(0, buf.length());
		}

		buf.append(codegenPlugin.getI18NString("RPTA0167E_EXTENSION"));
		buf.append(extId);
		buf.append("\n\t");
	}

	public void addRelevantExtension(String extension) {
		relevantExtensions.add(extension);
	}

	/*
	 * Gets a collection of external library extensions.
	 */
	private IExtension[] getExternalLibExtensions() {
		String extPtId = "com.ibm.rational.test.lt.codegen.core.extLibraryDependency";
		IExtensionRegistry reg = Platform.getExtensionRegistry();

		// Obtain Extension Point
		IExtensionPoint extPoint = reg.getExtensionPoint(extPtId);
		IExtension[] psExts;
		if (extPoint != null) {
			psExts = extPoint.getExtensions();
		} else {
			psExts = new IExtension[0];
		}
		return psExts;
	}


	/*
	 * This method loads the external libraries definitions and passes them back.
	 */
	private ArrayList findExternalLibraries(IPath pp)
	 throws ProjectConfigurationException {
		ArrayList retVal = new ArrayList();
		// Without a feature list, no external library is added, even for names in extLibFeatures.
		if (featureList == null) {
			return retVal;
		}

		try {
			// get all the extLibraryDependency extensions (depending on supported feature)
			IExtension[] extensions = getExternalLibExtensions();

			for (int i = 0; i < extensions.length; i++) {
				IExtension currentExtension = extensions[i];
				IConfigurationElement[] configElements = currentExtension.getConfigurationElements();
				String supportedFeatureName = null;
				// Obtain the supporting feature.	
				for (int j = 0; j < configElements.length; j++) {
					IConfigurationElement currentConfigElement = configElements[j];
					if (currentConfigElement.getName().equals("supportedFeature")) {
						supportedFeatureName = currentConfigElement.getAttribute("featureName");
					}
				}
				for (int j = 0; j < configElements.length; j++) {
					IConfigurationElement currentConfigElement = configElements[j];
					if (currentConfigElement.getName().equals("extLibraryLocation") || currentConfigElement.getName().equals("optionalExtLibraryLocation")) {
						// Check external library (feature) supported by the test script
						if (supportedFeatureName != null) {
							boolean foundFeature = false;
							if (featureList != null) {
								Iterator it = featureList.iterator();
								while(it.hasNext()) {
									String fName = ((LTFeature)(it.next())).getValue();
									if (fName.equals(supportedFeatureName)) {
										foundFeature = true;
										break;
									}
								}
							}
							if (extLibFeatures != null) {
								Iterator it = extLibFeatures.iterator();
								while(it.hasNext()) {
									String fName = (String)(it.next());
									if (fName.equals(supportedFeatureName)) {
										foundFeature = true;
										break;
									}
								}
							}
							// All elements of an extension share one feature, so the first
							// location of an unsupported feature ends the whole extension.
							if (!foundFeature) {
								// Not a supported feature. Skip the remaining elements of this extension.
								break;
							}
						}
						// By default, install file location is 'bundleName'/pathname, but
						// if RelativeToExternalFiles is set to true, then location is:
						// <tpInstallDir>/<pathname>
						String relative = currentConfigElement.getAttribute("RelativeToExternalFiles");
						IPath installIPath;
						if (relative != null && relative.equals("true")) { //$NON-NLS-1$
							// Gets the absolute path for the installation directory
							ExternalFiles ef = new ExternalFiles();
							installIPath = new Path(ef.getExternalFileDir());
						} else {
							// Gets the bundle path
							URL installURL = Platform.getBundle(currentExtension.getNamespaceIdentifier()).getEntry("/");
							String installLoc = FileLocator.resolve(installURL).getFile();	    	  
							installIPath = new Path(installLoc);
						}
						// Obtain relative path to the external library file
						String relPath = currentConfigElement.getAttribute("pathname");
						IPath relIPath = new Path(relPath);
						// Obtain absolute path to the external library file
						IPath libFileIPath = installIPath.append(relIPath);
						String libFilePath = libFileIPath.toString();
						
						// Remove the 'file' tag at the beginning of path
						String filePref = "file:"; //$NON-NLS-1$
						// Removes a "file:" prefix that the resolved bundle URL may leave in the
						// path string.
						if (libFilePath.startsWith(filePref)) {
							libFilePath = libFilePath.substring(filePref.length());
							libFileIPath = new Path(libFilePath);
						}
						File libFile = libFileIPath.toFile();
						
						// check if the external library exists
						if ((currentConfigElement.getName().equals("extLibraryLocation")) && (!libFile.exists())) {
							String[] msgArgs = {libFile.getPath()};
							String msg = log.prepareMessage(codegenPlugin, "RPTA0224E_REQ_EXT_LIBRARY_NOT_FOUND", 69, msgArgs); //$NON-NLS-1$
							log.log(codegenPlugin, "RPTA0224E_REQ_EXT_LIBRARY_NOT_FOUND", 69, msgArgs); //$NON-NLS-1$
							throw new ProjectConfigurationException(msg);
						} else if (currentConfigElement.getName().equals("optionalExtLibraryLocation")) {
							if (!libFile.exists()) {
								// The optional extension library could not be located.  Skip the remaining
								// elements of this extension.
								break;
							}
						}
						
						IPath workspaceLoc = ResourcesPlugin.getWorkspace().getRoot().getLocation();
						String libFilename = relIPath.lastSegment();
						IPath zippedLibFileIPath = new Path(libFilename);
						// Non-jar libraries are zipped into "zippedExtLibs" under the workspace
						// root, with the extension replaced by "zip". Example: "conf/settings.xml"
						// becomes "zippedExtLibs/settings.zip". Jar files are referenced in place.
						if (!libFilename.endsWith(".jar")) {
							zippedLibFileIPath = zippedLibFileIPath.removeFileExtension().addFileExtension("zip");
						}
						workspaceLoc = workspaceLoc.append(new Path("zippedExtLibs"));
						File dir = workspaceLoc.toFile();
						if (!dir.exists()) {
							// mkdir creates only this last level; the workspace root already
							// exists.
							dir.mkdir();
						}
						IPath zippedLoc = workspaceLoc.append(zippedLibFileIPath);
						File zippedFile = zippedLoc.toFile();
						// don't zip jar files - add them directly
						if (!libFilename.endsWith(".jar")) {
							// convert library file or directory to a zip file
							if (!createZip(libFile, zippedFile)) {
								// An empty directory gives no zip and ends this extension's
								// remaining elements.
								break;
							}
						} else {
							// use jar file directly
							zippedFile = libFile;
						}
						IClasspathEntry zippedEntry = JavaCore.newLibraryEntry(
								new Path(zippedFile.getPath()), null, null);
						retVal.add(zippedEntry);
					}
				}
			}
		} catch (Throwable t) {
			// Any failure, including the required-library error above, is rethrown with only its
			// toString text.
			throw new ProjectConfigurationException(t.toString());
		}
		return retVal;
	}

	/*
	 * get all of the files in a directory structure.
	 */
	private static void getAllFilesAndDirectories(ArrayList<File> allFiles, File curLevel)
	 throws Exception {
		File[] curFilesAndDirs = curLevel.listFiles();
		for (int i = 0; i < curFilesAndDirs.length; i++) {
			if (curFilesAndDirs[i].isDirectory()) {
				// Recurses into subdirectories. Only regular files are collected, never
				// directories themselves.
				getAllFilesAndDirectories(allFiles, curFilesAndDirs[i]);
			} else if (curFilesAndDirs[i].isFile()) {
				allFiles.add(curFilesAndDirs[i]);
			}
		}
	}

	/*
	 * this makes the name of a zip entry relative to the name of the root directory
	 * and strips a leading path separator
	 */
	private static String makeRelative(File base, File file) {
		String baseStr = base.toString();
		String fileStr = file.toString();
		// Example: base "/a/lib" and file "/a/lib/sub/x.txt" give "sub/x.txt".
		if (fileStr.startsWith(baseStr)) {
			String retVal = fileStr.substring(baseStr.length());
			if (retVal.startsWith("/") || retVal.startsWith("\\")) { //$NON-NLS-1$ //$NON-NLS-2$
				retVal = retVal.substring(1);
			}
			return retVal;
		}
		// should never happen
		return file.getName();
	}

	/*
	 * this method creates the zip file outFile unless it is already up to date.
	 * if inFile is a file, outFile will be created as a zip file containing inFile
	 * if inFile is a directory then all files in the directory structure will be added
	 * to the zip. Returns false if there was nothing to add.
	 */
	private boolean createZip(File inFile, File outFile) throws ProjectConfigurationException {
		// first check if the outFile is up to date
		boolean zipStatus = true;
		// An existing zip that still matches its sources is not rebuilt.
		if (zipUpToDate(outFile, inFile) == false) {
			try {
				File inFiles[];
				if (inFile.isDirectory()) {
					ArrayList allFiles = new ArrayList<File>();
					getAllFilesAndDirectories(allFiles, inFile);
					inFiles = new File[allFiles.size()];
					inFiles = (File[])allFiles.toArray(inFiles);
				} else {
					inFiles = new File[1];
					inFiles[0] = inFile;
				}

				// An empty directory writes no file and returns false.
				if (inFiles.length != 0) {
					ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(outFile));
					for (int i = 0; i < inFiles.length; i++) {
						ZipEntry entry = null;
						if (inFile.isDirectory()) {
							entry = new ZipEntry(makeRelative(inFile, inFiles[i]));
						} else {
							entry = new ZipEntry(inFiles[i].getName());
						}

						zos.setMethod(ZipEntry.DEFLATED);
						zos.setLevel(Deflater.DEFAULT_COMPRESSION);
						// The entry time is the source file's modification time, which zipUpToDate
						// compares on the next run.
						entry.setTime(inFiles[i].lastModified());
						zos.putNextEntry(entry);
						InputStream ins = new FileInputStream(inFiles[i]); 
						byte[] bin = new byte[4096];
						int bread;
						while ( (bread = ins.read(bin, 0, 4096)) != -1) {
							zos.write(bin, 0, bread);
						}
						ins.close();
						zos.closeEntry(); 
					}
					zos.close(); 
				} else {
					zipStatus = false;
				}
			} catch (Exception e) {
				throw new ProjectConfigurationException(e.toString() + "(" + inFile.getName() + "," + outFile.getName() + ")");
			}
		}
		return zipStatus;
	}

	/*
	 * this method checks to see if the zip file is up to date by checking if the 
	 * timestamps of the files in the zip match current timestamps of the files in the 
	 * directory structure.
	 * Timestamps are compared in 5 second units, so small differences are tolerated.
	 */
	private boolean zipUpToDate(File theZipFile, File contents) throws ProjectConfigurationException {
		try {
			// No zip yet, so it must be built.
			if (theZipFile.exists() == false) {
				return false;
			}
			File[] files;
			if (contents.isDirectory()) {
				files = contents.listFiles();
			} else {
				// if file is a plain file
				files = new File[1];
				files[0] = contents;
			}
			ZipFile zipfile = null;

			zipfile = new java.util.zip.ZipFile(theZipFile);
			try {
			// must enumerate over all entries and compare them to current directory
			Enumeration e = zipfile.entries();
			int numEntries = 0;

			while(e.hasMoreElements()) {
				ZipEntry zipEntry = (ZipEntry)e.nextElement();
				File fileEntry = findFile(zipEntry.getName(), files);
				if (fileEntry == null) {
					return false;
				}
				if (fileEntry.length() != zipEntry.getSize()) {
					return false;
				}
				// Times are compared in 5000 ms buckets, which absorbs the coarse time stored in
				// zip entries. Example: 10001 ms and 14999 ms both give 2 and match. 14999 and
				// 15000 give 2 and 3 and force a rebuild.
				if (fileEntry.lastModified()/5000 != zipEntry.getTime()/5000) {
					return false;
				}
				numEntries++;
			}
			// A source added since zipping leaves the counts unequal and forces a rebuild.
			if (numEntries != files.length) {
				return false;
			}
			} finally {
				zipfile.close();
			}
		} catch (Exception e) {
			// Any read error counts as out of date, so the zip is rebuilt.
			return false;
		}
		return true;
	}

	/*
	 * support routine used by zipUpToDate to find the appropriate file in the
	 * File array.
	 */
	private File findFile(String name, File[] files) {
		for (int i = 0; i < files.length; i++) {
			File file = files[i];
			// Matches on the plain file name only; the first file with that name wins.
			if (file.getName().equals(name)) {
				return file;
			}
		}
		return null;
	}

	/*
	 * this routine is used to create a zip data file entry from the string input
	 * by the caller, encoded as UTF-8.
	 */
	public void createFileDataEntry(String dataFileName,
			String entryName, String entryData) throws ConfigurationException {
		try {
			// Text is stored as UTF-8 bytes.
			createFileDataEntry(dataFileName, entryName, entryData.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new ConfigurationException(e.toString());
		}
	}

	/*
	 * start a zip file for a given dataFile name
	 */
	public ZipOutputStream createZipFile(String dataFileName) throws ConfigurationException {
		try {
			// The data file is "tmp/<name>.testdata" in the project; for example, "abc.dat"
			// becomes "tmp/abc.testdata". The tmp folder is created when absent.
			IPath dataFileIPath = new Path("tmp");
			IFolder tmpIFldr = project.getFolder(dataFileIPath);
			if (!tmpIFldr.exists())
				tmpIFldr.create(true, true, null);
			dataFileIPath = dataFileIPath.append(dataFileName);
			dataFileIPath = dataFileIPath.removeFileExtension().
					addFileExtension("testdata");
			IFile dataIFile = project.getFile(dataFileIPath);
			if (!dataIFile.exists()) {
				// Creates an empty workspace file so the resource exists. The stream below then
				// writes to its file system location directly, replacing any earlier content.
				dataIFile.create(null, true, null);
			}
			ZipOutputStream zipFile = new
					ZipOutputStream(new FileOutputStream(dataIFile.getLocation().toFile()));
			// The caller owns the returned stream and must close it, for example through
			// closeZipFile.
			return zipFile;
		} catch (Exception e) {
			throw new ConfigurationException(e.toString());
		}
	}

	/*
	 * given a zipFile begun by a call to createZipFile, add an entry
	 */
	public void addDataEntryToZip(ZipOutputStream zipFile, String entryName, byte[] entryData)
	 throws ConfigurationException {
		// Does not close the stream, since more entries may follow.
		try {
			ZipEntry entry = new ZipEntry(entryName);
			zipFile.setMethod(ZipEntry.DEFLATED);
			zipFile.setLevel(Deflater.DEFAULT_COMPRESSION);
			zipFile.putNextEntry(entry);
			InputStream ins = new ByteArrayInputStream(entryData);
			byte[] bin = new byte[4096];
			int bread;
			while ( (bread = ins.read(bin, 0, 4096)) != -1) {
				zipFile.write(bin, 0, bread);
			}
			zipFile.closeEntry(); 
		} catch (Exception e) {
			throw new ConfigurationException(e.toString());
		}
	}

	/*
	 * Adds a data entry to the large data zip file, creating that zip file
	 * on first use.
	 */
	public void createFileDataEntry(String dataFileName,
	 String entryName, byte[] entryData) throws ConfigurationException {
		// There is one zip per instance. The name passed on the first call decides the file, and
		// later names are ignored. processTestData closes it during configureProject.
		if (largeDataZos == null) {
			largeDataZos = createZipFile(dataFileName);
		}
		addDataEntryToZip(largeDataZos, entryName, entryData);
	}

	/*
	 * this is a method that can be used by codegen and/or driver to load a
	 * class whose name is obtained from the runtime parameter file, e.g.
	 * validators.
	 * This routine will return null if it can't find the arbitrary
	 * class to allow codegen/runtime to still run to help with diagnosis
	 */
	public Class loadArbitrary(String fullClassName) {
		Class cls = null;
		try {
			// the class file is looked up in the bin sub directory of the
			// java project
			String dirs = "bin/" + fullClassName.substring(0, 
					fullClassName.lastIndexOf('.'));
			dirs = dirs.replace('.', '/');
			IPath dataFileIPath = new Path(dirs);
			String className = fullClassName.substring(fullClassName.
					lastIndexOf('.') + 1);
			dataFileIPath = dataFileIPath.append(className);
			dataFileIPath = dataFileIPath.addFileExtension(
					"class");
			IFile dataIFile = project.getFile(dataFileIPath);
			dataFileIPath = dataIFile.getFullPath();
			
			// now create file from correct place
			IPath projectLoc = project.getLocation();
			// The full path already starts with the project name, so it is appended to the parent
			// of the project location, giving "<parent>/<project>/bin/a/b/C.class".
			projectLoc = projectLoc.removeLastSegments(1);
			dataFileIPath = projectLoc.append(dataFileIPath);
			File f = dataFileIPath.toFile();
			if (!f.exists()) {
				return null;
			}
			byte[] buf = new byte[(int)f.length()];
			
			DataInputStream in = new DataInputStream(new FileInputStream(f));
			in.readFully(buf);
			in.close();
			// A new loader is made per call and delegates to this class's loader.
			CustomCodeClassLoader classLoader = new CustomCodeClassLoader(
					getClass().getClassLoader());
			cls = classLoader.findCustomCodeClass(fullClassName, buf);
			return cls;
		} catch (Throwable e) {
			return null;
		}
	}
	
	/*
	 * for markers we need to reference the testsuite, but we may not have that
	 * right away in our project configuration object. This method allows the
	 * caller to tell us this.
	 */
	public void setTestsuite(IFile iFile) {
		testSuiteIFile = iFile;
	}

	/*
	 * this method performs any post processing for the test data that
	 * is needed, e.g. closing the zipFile for large data items and
	 * also clearing the marker for the test data file
	 */
	private void processTestData() throws ProjectConfigurationException {
		try {
			// Closing finishes the large data zip. Only when none was written is the old test data
			// marker removed from the test suite.
			if (largeDataZos != null) {
				largeDataZos.close();				
			} else if (testSuiteIFile != null) {
				// no large data file, but still clear old marker for 
				// non-existent test data file
				testSuiteIFile.deleteMarkers("com.ibm.rational.test.lt.codegen.core.testDataFile",
						false, IResource.DEPTH_INFINITE);
			}
		} catch (Exception e) {
			throw new ProjectConfigurationException(e.toString());
		}
	}

	/*
	 * explicitly closes the given zip file
	 */
	public void closeZipFile(ZipOutputStream zipFile) throws ProjectConfigurationException {
		try {
			zipFile.close();
		} catch (Exception e) {
			throw new ProjectConfigurationException(e.toString());
		}
	}

	/*
	 * utility to add the existing Bundle-ClassPath entries of a bundle as
	 * library paths; missing entries are logged
	 */
	private void addManifestClasspath(Bundle projBundle, IPath path, List pathList)
	 throws BundleException {
		// The Bundle-ClassPath header lists the bundle's internal class path entries, and each one
		// is resolved against path. An absent header yields no elements.
		String requires = (String)projBundle.getHeaders().get(Constants.BUNDLE_CLASSPATH);
		ManifestElement[] elements = ManifestElement.parseHeader(Constants.BUNDLE_CLASSPATH, requires);
		if (elements != null) {
			for (int i = 0; i < elements.length; i++) {
				IPath entryPath = path.append(elements[i].getValue());

				// Missing entries are logged and skipped rather than failing the call.
				if (!entryPath.toFile().exists()) {
					String[] args = { entryPath.toString(), String.valueOf(projBundle.getSymbolicName()) };
					log
						.log(codegenPlugin, "RPTA0192E_MISSING_PLUGIN_JAR", 49, args);
				} else {
					pathList.add(entryPath.append("/L"));
				}
			}
		}
	}
}
