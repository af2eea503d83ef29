/*
 * Repairs and edits an install.xml provisioning manifest. From the command line, main picks the
 * manifest from a single argument or a per-OS default path. It uses ManifestParser to learn
 * whether a domain-object carries the DO_INCORRECT name, and if so rewrites the file line by line
 * through a temporary file and a backup swap. Separately, callers can load the manifest as a DOM
 * with getManifest, find or add feature elements under the domain-object named DO_CORRECT with
 * getFeature and addFeature, and write the result with saveDocument. These DOM helpers share no
 * state and work on the Document they are given.
 */
package com.ibm.collaboration.realtime.util;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Checks an install.xml provisioning manifest and corrects the domain object 
 * name of the installation manager manifest, and offers helpers to look up, 
 * add and save features in such a manifest.
 */
public class ManifestMgr {
	/**
	 * Domain object name that getFeature and addFeature look up as the manifest root; it is also
	 * the replacement text written by fixupManifest.
	 */
	static final String DO_CORRECT = "com.ibm.rcp.installmanifest";

	/**
	 * Name that ManifestParser compares against; a domain-object carrying it makes
	 * checkProvisioningManifest rewrite the file.
	 */
	static final String DO_INCORRECT =  "com.ibm.collaboration.realtime.installmanifest";
	
	/**
	 * Written after every line in fixupManifest, because readLine strips the original terminators;
	 * the rewritten file therefore uses this platform's line endings.
	 */
	private static String lineSeparator = System.getProperty("line.separator");
	
	/**
	 * Lower-cased once so that the isWin32, isLinux and isMac prefix checks ignore case, e.g. "Mac
	 * OS X" becomes "mac os x" and matches "mac".
	 */
	private static final String osName =System.getProperty("os.name").toLowerCase();
	
	/**
	 * Locates the install manifest (from the argument or the default install 
	 * location) and, if its installation manager manifest uses
	 * com.ibm.collaboration.realtime.installmanifest as domain object name, 
	 * renames it to the RCP constant.
	 * 
	 * @param args optional path to install.xml
	 */
	public static void main(String[] args) {
		try {
			ManifestMgr mgr = new ManifestMgr();
			// Null here means either usage was printed or no default path exists for this OS, so
			// nothing is checked.
			File manifest = mgr.getInstallManifest(args);
			if (manifest!=null)
				mgr.checkProvisioningManifest(manifest);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	private File getInstallManifest(String[] args) {
		File manifest = null;
		// More than one argument, or a single help token, prints usage and returns null. One other
		// argument is taken as the manifest path. No arguments selects the default install
		// location for the detected OS, or null on any other OS.
		if (args.length > 1) {
			usage();
		} else if (args.length == 1) {
			String arg = args[0];
			if (arg.equals("?") || arg.equals("-?") ||
					arg.equals("help") || arg.equals("-help")) {
				usage();
			} else {
				manifest = new File(args[0]);
			}
		} else {
			if (isWin32()) {
				manifest = 
					new File("C:/Program Files/IBM/Lotus/Sametime Connect/rcp/deploy/install.xml");
			} else if (isLinux()) {
				manifest = 
					new File("/opt/ibm/lotus/Sametime/rcp/deploy/install.xml");
			} else if (isMac()) {
				manifest = 
					new File("/Applications/Sametime.app/Contents/MacOS/rcp/deploy/install.xml");
			}
		}
		return manifest;
	}
	
	private void usage() {
		log("Usage");
		log("java -jar manifest-patch.jar \"<path-to-install.xml>\"");
		log("For example java -jar manifest-patch.jar \"C:/Sametime/rcp/deploy/install.xml\"");
		log("You can omit the <path-to-install.xml> arg if Sametime is installed in the default location.");
	}
	
	private void log(String s) {
		System.out.println(s);
	}
	
	/**
	 * The SAX pass decides whether a fix is needed before any file is written; a null or missing
	 * manifest is only logged.
	 */
	public void checkProvisioningManifest(File manifest) throws IOException {
		// check/alter domain name
		
		if (manifest==null) {
			log("Install manifest is null. No action taken");
			return;
		}
		
		if (!manifest.exists()) {
			log(
				new StringBuffer("No action taken - could not locate install manifest: ").
					append(manifest.getAbsolutePath()).toString());
			return;
		}
		
		InputSource inputSrc = getInputSource(manifest); 

		ManifestParser parser = new ManifestParser();
		// Parse errors are logged inside ManifestParser rather than thrown, so a malformed file
		// can report that no fixup is needed.
		parser.parse(inputSrc);
			
		boolean needsFixup = parser.needsFixup();
		if (needsFixup) {
			log(
				new StringBuffer("Manifest [").append(manifest).
					append("] needs fixup.").toString());
			fixupManifest(manifest);
			log("Completed manifest fix up.");
		} else {
			log(
				new StringBuffer("Manifest ").append(manifest).
				append(" does not need fixup. No action taken.").toString());
					
		}
	}

	/**
	 * This just alters the feature domain object name.
	 * 
	 * @throws IOException
	 */
	private void fixupManifest(File manifest) throws IOException {
		// write the corrected manifest to a temporary file
		File parentDir = manifest.getParentFile();
		// The temporary file and the backup both sit beside the manifest under fixed names, so any
		// leftover from an earlier run is deleted first.
		File manifestTemp = new File(parentDir, "install.xml.temp");
		
		// delete in case the file was not properly cleaned up
		if (manifestTemp.exists())
			manifestTemp.delete();
		
		BufferedReader reader = new BufferedReader(new FileReader(manifest));
		BufferedWriter writer = null;
		try {
			writer = new BufferedWriter(new FileWriter(manifestTemp));

			String line = null;
			while ((line=reader.readLine()) != null) {
				String lineToWrite = line;
				// Only a line containing the full name="..." attribute text is changed, and on
				// such a line every occurrence of the old name is replaced.
				if (line.indexOf("name=\"com.ibm.collaboration.realtime.installmanifest\"") > -1) {
					lineToWrite = 
						line.replaceAll("com.ibm.collaboration.realtime.installmanifest", "com.ibm.rcp.installmanifest");
					log("Correcting domain object name");
				}
				writer.write(lineToWrite);
				writer.write(lineSeparator);
			}
		} finally {
			// The nested finally closes the reader even if closing the writer throws.
			try {
				if (writer != null)
					writer.close();
			} finally {
				reader.close();
			}
		}

		File bak = new File(parentDir, "install.xml.bak");
		// delete in case the file was not properly cleaned up
		if (bak.exists())
			bak.delete();
		// Swap order: the original is renamed to .bak, then the temp file to install.xml, then
		// .bak is dropped. If the second rename fails, the backup is renamed back before the
		// exception is thrown.
		if (!manifest.renameTo(bak))
			throw new IOException("Could not rename " + manifest + " to " + bak);
		if (!manifestTemp.renameTo(manifest)) {
			bak.renameTo(manifest);
			throw new IOException("Could not rename " + manifestTemp + " to " + manifest);
		}
		bak.delete();
	}
	
	protected InputSource getInputSource(File file) throws IOException {
		InputStream inputStream = new FileInputStream(file);
		// Decodes the file as UTF-8 whatever the platform default, and since a character stream is
		// supplied, the parser does not use the encoding declared in the XML.
		InputStreamReader reader = new InputStreamReader(inputStream, "UTF8");
		return new InputSource(reader);
	}

	/**
	 * Builds a DOM for the edit helpers with external entities turned off; entity references are
	 * kept as nodes rather than expanded.
	 */
	public Document getManifest(File installXml) 
					throws IOException, SAXException, ParserConfigurationException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// do not resolve external entities
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setExpandEntityReferences(false);
		DocumentBuilder builder = factory.newDocumentBuilder();
		return builder.parse(installXml);
	}
	
	/**
	 * Searches first in the installfeature whose id matches the requirement's install feature id,
	 * ignoring case. If that yields nothing and checkAllInstallFeatures is set, scans every
	 * installfeature in document order and writes the id of the first one holding a match back
	 * into featureReq. Returns null when nothing matches. Expects a domain-object named DO_CORRECT
	 * in the document.
	 */
	public Element getFeature(
			Document doc, FeatureRequirement featureReq,
			boolean checkAllInstallFeatures,
			boolean matchVersion) {
		Element feature = null;
		Element rcpInstallMfst = getRcpInstallManifest(doc);
		Element installFeature =
			getInstallFeature(rcpInstallMfst, featureReq.getInstallFeatureId());
		if (installFeature != null) {
			feature = getFeature(installFeature, featureReq, matchVersion);
		}
		
		if (feature==null && checkAllInstallFeatures) {
			// try to find in any of the install features
			List installFeatures = getInstallFeatures(rcpInstallMfst);
			for (Iterator it=installFeatures.iterator(); it.hasNext();) {
				installFeature = (Element)it.next();
				feature = getFeature(installFeature, featureReq, matchVersion);
				if (feature!=null) {
					String installFeatureId = installFeature.getAttribute("id");
					featureReq.setInstallFeatureId(installFeatureId);
					break;
				}
			}
		}
		return feature;
	}
	
	private Element getFeature(
			Element installFeature,
			FeatureRequirement featureReq,
			boolean matchVersion) {
		Element result = null;
		if (installFeature != null) {
			// getElementsByTagName searches all descendants, so nested feature elements count and
			// the first one in document order wins. A missing attribute reads as an empty string,
			// so it never equals a non-empty id or version.
			NodeList features = installFeature.getElementsByTagName("feature");
			for (int i = 0, n = features.getLength(); i < n; i++) {
				Element feature = (Element)features.item(i);
				String fid = feature.getAttribute("id");
				if (matchVersion) {
					String fver = feature.getAttribute("version");
					if (fid.equals(featureReq.getId()) &&
							fver.equals(featureReq.getVersion())) {
						result = feature;
						break;
					} 
				} else {
					if (fid.equals(featureReq.getId())) {
						result = feature;
						break;
					}
				}
			} // end for i
		}
		return result;
	}
	
	private Element getInstallFeature(Element rcpInstallMfst, String id) {
		Element installFeature = null;

		List installFeatures = getInstallFeatures(rcpInstallMfst);
		for (Iterator it=installFeatures.iterator(); it.hasNext();) {
			Element elmt = (Element)it.next();
			String temp = elmt.getAttribute("id");
			// id must not be null; matching ignores case, so "ABC" matches an installfeature with
			// id "abc".
			if (id.equalsIgnoreCase(temp)) {
				installFeature = elmt;
				break;
			}
		}
		return installFeature;
	}
	
	private List getInstallFeatures(Element rcpInstallMfst) {
		NodeList nodeList = 
			rcpInstallMfst.getElementsByTagName("installfeature");
		// Copies the live NodeList into a list so callers iterate over a fixed snapshot.
		ArrayList list = new ArrayList(nodeList.getLength());
		for (int i = 0, n = nodeList.getLength(); i < n; i++) {
			list.add(nodeList.item(i));
		}
		return list;
	}
	
	private Element getRcpInstallManifest(Document doc) {
		return getDomainObject(doc, DO_CORRECT);
	}
	
	private Element getDomainObject(Document document, String name) {
		Element result = null;
		// Returns the first domain-object whose name equals the argument exactly, or null if there
		// is none.
		NodeList nodeList = document.getElementsByTagName("domain-object");
		for (int i = 0, n = nodeList.getLength(); i < n; i++) {
			Node node = nodeList.item(i);
			if (node instanceof Element) {
				Element elem = (Element)node;
				String dn = elem.getAttribute("name");
				if (name.equals(dn)) {
					result = elem;
					break;
				}
			}
		}
		return result;
	}
	
	/**
	 * If no installfeature with the requirement's id exists, one marked required="true" is
	 * appended under the first install element beneath the manifest domain object. The feature
	 * then goes into that installfeature's first requirements element. No duplicate check is made,
	 * so adding the same requirement twice yields two feature elements.
	 */
	public void addFeature(Document doc, FeatureRequirement featureReq) {
		Element rcpInstallMfst = getRcpInstallManifest(doc);
		String installFeatureId = featureReq.getInstallFeatureId();
		Element installFeature = getInstallFeature(rcpInstallMfst, installFeatureId);
		
		if (installFeature == null) {
			// add new elmt
			Element iFeature = doc.createElement("installfeature");
			iFeature.setAttribute("id", installFeatureId);
			iFeature.setAttribute("required", "true");
			
			NodeList installElmts = rcpInstallMfst.getElementsByTagName("install");
			if (installElmts != null && installElmts.getLength() > 0) {
				Element installElmt = (Element)installElmts.item(0);
				installFeature = (Element)installElmt.appendChild(iFeature);
			}
		}
		
		// now add feature
		Element reqsElmt = getRequirements(doc, installFeature);
		
		Element feature = doc.createElement("feature");
		feature.setAttribute("id", featureReq.getId());
		feature.setAttribute("version", featureReq.getVersion());
		feature.setAttribute("action", featureReq.getAction());
		feature.setAttribute("shared", featureReq.getShared());

		reqsElmt.appendChild(feature);

	}
	
	/**
	 * Reuses the first requirements element found anywhere under the install feature; otherwise it
	 * appends an empty one and returns it.
	 */
	private Element getRequirements(Document doc, Element installFeature) {
		Element reqs = null;
		NodeList nodeList = 
			installFeature.getElementsByTagName("requirements");
		if (nodeList.getLength() == 0) {
			// add elmt
			Element reqsElmt = doc.createElement("requirements");
			reqs = (Element)installFeature.appendChild(reqsElmt);
		} else {
			reqs = (Element)nodeList.item(0);
		}
		
		return reqs;
	}
	
	/**
	 * Serialises the whole document with indentation to outputFile, replacing any existing
	 * content.
	 */
	public void saveDocument(Document doc, File outputFile) throws Exception {
		TransformerFactory factory = TransformerFactory.newInstance();
		Transformer transformer = factory.newTransformer();
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		transformer.setOutputProperty(OutputKeys.METHOD, "xml");
		BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(outputFile));
		Source input = new DOMSource(doc);
		Result output = new StreamResult(out);
		transformer.transform(input, output);
		out.flush();
		out.close();
	}
	
	/**
	 * Each platform check tests whether the lower-cased os.name starts with the given text, e.g.
	 * "windows 10" passes isWin32.
	 */
	public static boolean isWin32() {
		if (osName.indexOf("win") == 0)
			return true;
		return false;
	}

	public static boolean isLinux() {
		if (osName.indexOf("linux") == 0)
			return true;
		return false;
	}

	public static boolean isMac() {
		if (osName.indexOf("mac") == 0)
			return true;
		return false;
	}
}
