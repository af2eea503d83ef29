/*
 * Reads and writes a project's XSD catalog as a text file in the project root, mapping each XSD
 * path to its kind. getXSDCatalog parses the file into a new catalog and addXsdToCatalog changes
 * it only in memory. saveXSDCatalog rewrites the whole file from the entries, so changes are lost
 * unless saved.
 */
package com.ibm.rational.test.lt.recorder.ws.xsd;

import com.ibm.rational.test.lt.models.wscore.datamodel.xsd.XSDCatalog;
import com.ibm.rational.test.lt.models.wscore.datamodel.xsd.XSDPathKind;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * A project's XSD catalog, kept in the project's file {@value #CATALOG_FILE}: one line per XSD,
 * its kind, a tab, and its path.
 */
public final class XsdUtil {

	public static final String CATALOG_FILE = ".xsdCatalog"; //$NON-NLS-1$

	private XsdUtil() {
	}

	/** @return the project's catalog, empty when the project has none yet */
	public static XSDCatalog getXSDCatalog(IProject project) throws CoreException {
		XSDCatalog catalog = new XSDCatalog();
		IFile file = project.getFile(CATALOG_FILE);
		if (file.exists()) {
			try (InputStream in = file.getContents()) {
				// Lines are split on LF only, so the CR of a CRLF line stays at the end of the
				// path.
				for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) { //$NON-NLS-1$
					int tab = line.indexOf('\t');
					if (tab > 0) {
						// Only the first tab splits the line, so a path may hold tabs. Lines with
						// no tab, or a tab at the start, are skipped, and a repeated path keeps
						// the kind from its last line. An unknown kind name makes valueOf throw
						// IllegalArgumentException.
						catalog.getEntries().put(line.substring(tab + 1), XSDPathKind.valueOf(line.substring(0, tab)));
					}
				}
			} catch (IOException e) {
				throw new CoreException(new org.eclipse.core.runtime.Status(org.eclipse.core.runtime.IStatus.ERROR,
						"com.ibm.rational.test.lt.recorder.ws", e.getMessage(), e)); //$NON-NLS-1$
			}
		}
		return catalog;
	}

	/** @return the paths of the catalog's XSDs */
	public static List<String> getXsdList(XSDCatalog catalog) {
		// A copy, so changing the list leaves the catalog as it was.
		return new ArrayList<String>(catalog.getEntries().keySet());
	}

	public static void addXsdToCatalog(XSDCatalog catalog, String path, XSDPathKind kind) {
		catalog.getEntries().put(path, kind);
	}

	public static void saveXSDCatalog(XSDCatalog catalog, IProject project) throws CoreException {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, XSDPathKind> e : catalog.getEntries().entrySet()) {
			sb.append(e.getValue().name()).append('\t').append(e.getKey()).append('\n');
		}
		IFile file = project.getFile(CATALOG_FILE);
		ByteArrayInputStream in = new ByteArrayInputStream(sb.toString().getBytes(StandardCharsets.UTF_8));
		// The existing file is replaced with force set, and a missing one is created, so both
		// cases end with the same contents.
		if (file.exists()) {
			file.setContents(in, true, false, null);
		} else {
			file.create(in, true, null);
		}
	}
}
