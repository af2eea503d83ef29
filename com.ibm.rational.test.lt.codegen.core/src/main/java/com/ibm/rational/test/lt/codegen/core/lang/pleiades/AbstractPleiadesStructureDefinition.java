/*
 * Base for structure definitions that turn a tree of LanguageElement nodes into a generated
 * script. After init receives the codegen request, subclasses add elements, fetch templates by
 * name, push parent instance names into child templates, and walk the tree to collect import lines
 * and non-public class definitions. They also write test-data entries through the project
 * configuration and mark the source files. Import lines and definition kinds per element type come
 * from two extension points and are read once into static maps shared by every instance; name
 * counters and the feature list are static too.
 */
package com.ibm.rational.test.lt.codegen.core.lang.pleiades;

import com.ibm.rational.test.lt.codegen.core.CodegenPlugin;
import com.ibm.rational.test.lt.codegen.core.config.ConfigurationException;
import com.ibm.rational.test.lt.codegen.core.config.InitializationException;
import com.ibm.rational.test.lt.codegen.core.control.ICodegenRequest;
import com.ibm.rational.test.lt.codegen.core.internal.lang.IStructureDefinition;
import com.ibm.rational.test.lt.codegen.core.lang.ICoreTranslationConstants;
import com.ibm.rational.test.lt.codegen.core.lang.ILanguageElement;
import com.ibm.rational.test.lt.codegen.core.lang.LanguageElement;
import com.ibm.rational.test.lt.codegen.core.lang.TranslationException;
import com.ibm.rational.test.lt.codegen.core.storage.eclipse.ProjectConfiguration;
import com.ibm.rational.test.lt.codegen.core.template.ITemplate;
import com.ibm.rational.test.lt.codegen.core.template.eclipse.EclipseTemplateProvider;
import com.ibm.rational.test.lt.core.logging.IPDLog;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.jdt.core.ToolFactory;
import org.eclipse.jdt.core.formatter.CodeFormatter;

public abstract class AbstractPleiadesStructureDefinition 
	implements IStructureDefinition
{
	protected static IPDLog log = CodegenPlugin.getInstance().getCodegenLog();
	protected static CodegenPlugin codegenPlugin = CodegenPlugin.getInstance();
	/**
	 * Static caches filled by the constructor. elemTypeImportsMap maps an element type to its full
	 * "import ...;" lines, and typeDefDescMap maps it to its definitionType string.
	 */
	protected static HashMap elemTypeImportsMap;
	protected static HashMap typeDefDescMap;
	/**
	 * One counter per base name, shared by all instances, so names from getUniqueName stay
	 * distinct across definitions.
	 */
	private static HashMap nameCounterMap = new HashMap();
	
	protected ICodegenRequest cgRequest;
	protected ITemplate scriptTemplate;
	protected ArrayList langElements;
	protected ProjectConfiguration projConfig;

	protected CodeFormatter formatter = ToolFactory.createCodeFormatter(null);
	/**
	 * Static, so setFeatureList on any instance affects every init that runs after it.
	 */
	protected static java.util.List testFeatureList = null;
	IFile testSuite;
	protected List ipotSchedArmOptionList = null;
	
	/**
	 * Locks on the runtime class, and each map is loaded only while it is null. Because clear()
	 * nulls elemTypeImportsMap, the next construction rereads that extension point.
	 */
	protected AbstractPleiadesStructureDefinition() throws InitializationException
	{
		// Note: do not process extensions more than once.
		synchronized(getClass())
		{
			if(elemTypeImportsMap == null)
				populateImportsMap();
		
			if(typeDefDescMap == null)
				populateTypeDefDescMap();
		}
	}

	public void init(Object initData) throws InitializationException
	{
		// Expects exactly new Object[]{request}. Each wrong shape (not an array, wrong length,
		// wrong element type) raises its own InitializationException message.
		if(!(initData instanceof Object[]))
		{
			throw new InitializationException(
					codegenPlugin.getI18NString("RPTA0175E_INCORRECT_INIT_DATA_TYPE_OBJ_ARRAY"));
		}
		Object[] initArray = (Object[]) initData;
		if(initArray.length != 1)
		{		
			throw new InitializationException(
					codegenPlugin.getI18NString("RPTA0173E_INCORRECT_INIT_ARRAY_LEN"));
		}
		if(!(initArray[0] instanceof ICodegenRequest))
		{
			throw new InitializationException(
					codegenPlugin.getI18NString("RPTA0169E_FIRST_INIT_ARRAY_ELEM_MUST_BE"));
		}
		
		cgRequest = (ICodegenRequest) initArray[0];
		// Takes the static feature list as it stands at this moment, so a later setFeatureList
		// does not reach this configuration.
		projConfig = new ProjectConfiguration(
				cgRequest.getOutputLoc().getProject(), testFeatureList);
		langElements = new ArrayList();
	    // Passes whatever setTestSuite stored earlier, which is null if it was never called.
	    projConfig.setTestsuite(this.testSuite);
	}
	
	/**
	 * Adds the specified script element to this definition.
	 * 
	 * @param element the script element to add.
	 */
	public void addLanguageElement(LanguageElement element)
	{
		this.langElements.add(element);
	}
	/**
	 * Adds the specified collection of elements to this definition.
	 * This is a convenience method provided as a short-hand for the 
	 * addLanguageElement method.
	 * 
	 * @see addLanguageElement(LanguageElement)
	 * 
	 * @param elements collection of LanguageElements
	 */
	public void addLanguageElements(Collection elements)
	{
		Iterator iter = elements.iterator();
		while(iter.hasNext())
		{
			this.langElements.add(iter.next());
		}
	}
	
	/**
	 * Use of this method is restricted to subclasses.
	 */
	public ITemplate getTemplate(String name) throws TranslationException
	{
		URL templateLoc = null;
		// Resolves the name to a URL first. A malformed location and a missing one raise
		// TranslationException with different messages, so a template is only requested for a
		// non-null location.
		try {
			templateLoc = EclipseTemplateProvider.getInstance().getLocationOfTemplate(name);
		} catch (MalformedURLException e) {
			String str = log.prepareMessage(codegenPlugin, "RPTA0151E_COULD_NOT_RETRIEVE_TEMPLATE",
					69,
					new String[]{name});
			throw new TranslationException(str,e);
		}
		
		if(templateLoc == null)
		{
			String str = log.prepareMessage(codegenPlugin, "RPTA0140E_COULD_NOT_LOAD_TEMPLATE",
					69, new String[]{name});
			throw new TranslationException(str);
		}
		
		return EclipseTemplateProvider.getInstance().getTemplate(templateLoc);
	}
	
	/**
	 * Imports added by addScriptImport, merged into every set that getScriptImports returns.
	 */
	private ArrayList<String> extraImports = new ArrayList<String> ();
	@Override
	public void addScriptImport(List importNames) {
	  // A null list is ignored, and list entries are added without checks.
	  if (importNames == null) return ;
	  
	  extraImports.addAll(importNames);	  
	}
	
	protected Set getScriptImports(List langElemList)
	{
		// TreeSet sorts the lines and drops duplicates, so an import contributed by several
		// element types appears once.
		TreeSet importSet = new TreeSet();
		
		// Collects the imports of these elements and, recursively, of their children
		Iterator elemIter = langElemList.iterator();
		while(elemIter.hasNext())
		{
			ILanguageElement elem = (ILanguageElement) elemIter.next();
			
			List elemImports = this.getImportsForElemType(elem.getType());
			if(elemImports != null)
				importSet.addAll(elemImports);
			
			List children = elem.getChildren();
			// Recursion reaches every descendant. Each level also adds extraImports, and the set
			// collapses the repeats, so an empty input list still yields extraImports.
			Set childSet = this.getScriptImports(children);
			importSet.addAll(childSet);
		}
		
		importSet.addAll(extraImports);
		return importSet;
	}
	
	public List getImportsForElemType(String type)
	{
		// Returns null for a type with no elementTypeImportMapping contribution, and
		// getScriptImports skips such types.
		return (List) elemTypeImportsMap.get(type);
	}
	
	protected String getTypeDefinitionDesc(String elemType)
	{
		return (String) typeDefDescMap.get(elemType);
	}
	
	/**
	 * @param inList chain or parent list - the first element of which
	 * 				 may be a "definition" element
	 * @param outList the list into which these elements will be added
	 */	
	protected void getNonPublicClassDefElems(List inList, List outList)
	{
		Iterator iter = inList.iterator();
		while(iter.hasNext())
		{
			ILanguageElement elem = (ILanguageElement) iter.next();
			// Walks depth-first in pre-order, so a matching element is added before its matching
			// descendants. Children are searched even when their parent does not match. Example:
			// A(nonPublic) > B > C(nonPublic) yields [A, C].
			if(ICoreTranslationConstants.DEF_TYPE_NONPUBLIC_CLASS.equals(this.getTypeDefinitionDesc(elem.getType())))
			{
				outList.add(elem);
			}
			this.getNonPublicClassDefElems(elem.getChildren(),outList);
		}
	}
	
	protected List getDirectScriptChildren()
	{
		ArrayList directScriptChildren = new ArrayList();
		
		Iterator iter = this.langElements.iterator();
		while(iter.hasNext())
		{
			ILanguageElement elem = (ILanguageElement) iter.next();
			// Keeps elements whose parent is null, in the order they were added. A child whose
			// setParent was never called would show up here as well.
			if(elem.getParent() == null)
					directScriptChildren.add(elem);
		}
		
		return directScriptChildren;
	}
	
	protected void setParentNameInChildren(List elements)
	{
		Iterator iter = elements.iterator();
		while(iter.hasNext())
		{
			ILanguageElement parent = (ILanguageElement) iter.next();

			// Top-level elements get "this" as parent name on their create and config templates.
			// Their decl template is left unchanged.
			if(parent.getParent() == null)
			{
				ITemplate tmplt = parent.getTemplate("createTemplate");
				if(tmplt != null)
					tmplt.setParameterValue(
							ICoreTranslationConstants.PARAM_NAME_PARENT_INSTANCE_NM,"this");
				
				tmplt = parent.getTemplate("configTemplate");
				if(tmplt != null)
					tmplt.setParameterValue(
							ICoreTranslationConstants.PARAM_NAME_PARENT_INSTANCE_NM,"this");
			}
			
			String instanceNm = parent.getInstanceName();
			List children = parent.getChildren();
			// Children of an element without an instance name keep whatever parent name they
			// already had, but the recursion below still visits them.
			if(instanceNm != null)
			{
				Iterator childIter = children.iterator();
				while(childIter.hasNext())
				{
					ILanguageElement child = (ILanguageElement) childIter.next();
					
					ITemplate tmplt = child.getTemplate("createTemplate");
					if(tmplt != null)
					{
						tmplt.setParameterValue(
								ICoreTranslationConstants.PARAM_NAME_PARENT_INSTANCE_NM,instanceNm);
					}
					
					tmplt = child.getTemplate("configTemplate");
					if(tmplt != null)
					{
						tmplt.setParameterValue(
								ICoreTranslationConstants.PARAM_NAME_PARENT_INSTANCE_NM, instanceNm);
					}
					
					tmplt = child.getTemplate("declTemplate");
					if(tmplt != null)
					{
						tmplt.setParameterValue(
								ICoreTranslationConstants.PARAM_NAME_PARENT_INSTANCE_NM,instanceNm);
					}					
				}
			}
			
			// Recursing after the loop means each level receives its own parent's name. The
			// top-level "this" branch applies only to elements whose parent is null.
			setParentNameInChildren(children);
		}
	
	}
	
	protected String getUniqueName(String baseName)
	{
		int suffix = 1;
		
		// Example: the first call with "loop" stores 1 and returns "loop_1", and the next call
		// returns "loop_2". Counts are kept separately per base name.
		Object counter = nameCounterMap.get(baseName);
		if(counter != null)
			suffix = ((Integer)counter).intValue()+1;
		
		nameCounterMap.put(baseName, new Integer(suffix));

		StringBuffer buf = new StringBuffer(baseName);
		buf.append("_");
		buf.append(suffix);
		
		return buf.toString();
	}
	
	private void populateImportsMap() throws InitializationException
	{
		// Only a missing extension point throws. Problems inside individual contributions are
		// logged and skipped.
		elemTypeImportsMap = new HashMap();
		
		// Read in extensions
		IExtensionPoint extPt = Platform.getExtensionRegistry().getExtensionPoint(
					CodegenPlugin.getInstance().getBundle().getSymbolicName(),
					"elementTypeImportMapping");
		if(extPt == null)
		{
			String str = log.prepareMessage(codegenPlugin, "RPTA0351E_MISSING_REQ_EXT_PT",
					69, 
					new String[]{"elementTypeImportMapping"});
			throw new InitializationException(str);
		}			

		IExtension[] extensions = extPt.getExtensions();
		StringBuffer msgBuf = new StringBuffer();
		for (int extIdx = 0; extIdx < extensions.length; extIdx++)
		{
			String extId = extensions[extIdx].getUniqueIdentifier();
			IConfigurationElement[] elems = extensions[extIdx].getConfigurationElements();

			for (int elemIdx = 0; elemIdx < elems.length; elemIdx++)
			{
				String elemType = elems[elemIdx].getAttribute("elementType");
				if (elemType != null) 
				{
					ArrayList importList = new ArrayList();
					// The buffer keeps the 7-character "import " prefix, and delete(7, ...) drops
					// the previous name before each append. Example: the name java.util.List gives
					// "import java.util.List;".
					StringBuffer importBuf = new StringBuffer("import ");
					IConfigurationElement[] importRefs = elems[elemIdx].getChildren();
					for (int impRefIdx = 0; impRefIdx < importRefs.length; impRefIdx++) 
					{
						String importName = importRefs[impRefIdx].getAttribute("name");
						// An import entry without a name is logged and skipped, while the other
						// entries for that element type are kept.
						if (importName == null) 
						{
							formatBufForMsg(msgBuf, extId);
							msgBuf.append(codegenPlugin
												.getI18NString("RPTA0194E_MISSING_REQ_ATTRIBUTE")
											+"name");
							String[] msgArgs = new String[] {msgBuf.toString()};
							log.log(codegenPlugin, "RPTA0166E_ERROR",49,msgArgs);
						} 
						else 
						{
							importBuf.delete(7,importBuf.length());
							importBuf.append(importName);
							importBuf.append(";");
							importList.add(importBuf.toString());
						}	
					}
					// Overwrite old imports if multiple extensions contribute for the same elem type
					elemTypeImportsMap.put(elemType, importList);
				} 
				else 
				{
					// A configuration element without elementType is logged and ignored, and
					// nothing is thrown.
					formatBufForMsg(msgBuf, extId);
					
					msgBuf.append(codegenPlugin.getI18NString("RPTA0194E_MISSING_REQ_ATTRIBUTE")
										+"elementType");
					String[] msgArgs = new String[] {msgBuf.toString()};
					log.log(codegenPlugin, "RPTA0166E_ERROR", 49,msgArgs);
				}
			}	
		}
	}
	
	private void populateTypeDefDescMap() throws InitializationException
	{
		typeDefDescMap = new HashMap();
		
		// Read in extensions
		IExtensionPoint extPt = Platform.getExtensionRegistry().getExtensionPoint(
					CodegenPlugin.getInstance().getBundle().getSymbolicName(),
					"typeDefDescription");
		if(extPt == null)
		{
			String str = log.prepareMessage(codegenPlugin, "RPTA0352E_MISSING_REQ_EXT_PT",
					69,
					new String[]{"typeDefDescription"});
			throw new InitializationException(str);
		}			

		IExtension[] extensions = extPt.getExtensions();
		StringBuffer msgBuf = new StringBuffer();
		for (int extIdx = 0; extIdx < extensions.length; extIdx++)
		{
			String extId = extensions[extIdx].getUniqueIdentifier();
			IConfigurationElement[] elems = extensions[extIdx].getConfigurationElements();

			for (int elemIdx = 0; elemIdx < elems.length; elemIdx++)
			{
				String elemType = elems[elemIdx].getAttribute("elementType");
				if (elemType == null) 
				{
					formatBufForMsg(msgBuf, extId);
					
					msgBuf.append(
							codegenPlugin.getI18NString("RPTA0194E_MISSING_REQ_ATTRIBUTE")
										+"elementType");
					String[] msgArgs = new String[] {msgBuf.toString()};
					log.log(codegenPlugin, "RPTA0166E_ERROR", 49,msgArgs);
				}
				else
				{
					// Both elementType and definitionType are required. A later extension for the
					// same type replaces an earlier value.
					String typeDesc = elems[elemIdx].getAttribute("definitionType");
					if (typeDesc == null) 
					{
						formatBufForMsg(msgBuf, extId);
						
						msgBuf.append(
								codegenPlugin.getI18NString("RPTA0194E_MISSING_REQ_ATTRIBUTE")
											+"definitionType");
						String[] msgArgs = new String[] {msgBuf.toString()};
						log.log(codegenPlugin, "RPTA0166E_ERROR",49,msgArgs);
					} 
					else 
					{
						typeDefDescMap.put(elemType, typeDesc);
					}					
				}
			}	
		}
	}
	
	/**
	 * Clears the shared buffer before writing the extension header, so each logged message carries
	 * only the current problem.
	 */
	private void formatBufForMsg(StringBuffer buf, String extId)
	{
		if (buf.length() > 0) 
		{
			buf.delete(0,buf.length());
		}
		buf.append(codegenPlugin.getI18NString("RPTA0167E_EXTENSION"));
		buf.append(extId);
		buf.append("\n\t");
	}
	
	protected String processLiteralString(String in)
	{
		// Null and empty both give "". The output is the body of a Java string literal: backslash
		// and double quote get a leading backslash, tab and newline become \t and \n, and carriage
		// return becomes the octal escape \015.
		if(in == null || in.length() == 0)
			return "";
		
		StringBuffer buf = new StringBuffer();
		StringCharacterIterator iter = new StringCharacterIterator(in);
		char c = iter.first();
		while(c != CharacterIterator.DONE)
		{
			if(c == '\\')
			{
				buf.append('\\');
			}
			else if(c == '"')
			{
				buf.append('\\');
			}
			else if(c == '\t')
			{
				buf.append('\\');
				buf.append("t");
				c = iter.next();
				continue;
			}
			else if(c == '\n')
			{
				buf.append('\\');
				buf.append("n");
				c = iter.next();
				continue;
			}
			else if(c == '\r')
			{
				buf.append('\\');
				buf.append("015");
				c = iter.next();
				continue;
			}
			else if((c < ' ') ||
					(c > '~'))
			{
				// non-printable characters are escaped to their Unicode
				// form: a 'u' followed by four hex digits
				String uni = Integer.toHexString(c&0xFFFF);
				buf.append('\\');
				buf.append("u");
				if(uni.length() == 1)
					buf.append("000");
				if(uni.length() == 2)
					buf.append("00");
				if(uni.length() == 3)
					buf.append("0");
				buf.append(uni.toUpperCase());
				c = iter.next();
				continue;
			}
			
			// Printable ASCII passes through unchanged. For backslash and quote this appends the
			// character after the escaping backslash added above.
			buf.append(c);
			c = iter.next();
		}
		
		return buf.toString();
	}
	
	public void createFileDataEntry(String filename, String entryName, String entryData)
		throws ConfigurationException
	{
		
		try {
			// Every Java platform supports UTF-8, so the catch only converts the checked
			// exception.
			createFileDataEntry(filename, entryName, entryData.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new ConfigurationException(e.toString());
		}
	}
	
	public void createFileDataEntry(String fileName, String entryName, byte[] entryData) 
		throws ConfigurationException
	{
		// Write resource entry and save metadata for resource file to the output project
		this.projConfig.createFileDataEntry(fileName, entryName,entryData);
		// Get the location of the input test suite resource
		Resource rsrc = ((TPFTestSuite)this.cgRequest.getInput()).eResource();
		// The request input must be a TPFTestSuite with an EMF resource. Its URI path names the
		// workspace file that will carry the marker.
		URI  rsrcUri = rsrc.getURI();

        String decodedString;
		try {
			// Percent-escapes are decoded so that names with spaces resolve. If decoding throws,
			// the raw path is used instead.
			decodedString = java.net.URLDecoder.decode(rsrcUri.path());
		} catch (Exception e) {
			decodedString = rsrcUri.path();
		}
		// Example: the path /resource/Proj/tests/a.testsuite gives project Proj, and dropping two
		// segments leaves file tests/a.testsuite.
		IPath rsrcPath =  new Path(decodedString);

		// Segment 1 of the resource path is the project name
		String projName = rsrcPath.segment(1);
		// Strip off the platform resource and project name segments
		rsrcPath = rsrcPath.removeFirstSegments(2);

		IProject rsrcProj = ResourcesPlugin.getWorkspace().getRoot().getProject(projName);
		IFile rsrcFile = rsrcProj.getFile(rsrcPath);
		// Deleting existing markers first leaves a single test-data marker on the suite, recording
		// the latest file name. Any failure while handling markers becomes a
		// ConfigurationException.
		try
		{
			// Delete existing markers
			rsrcFile.deleteMarkers(ICoreTranslationConstants.TESTDATA_MARKER_ID, false, IResource.DEPTH_INFINITE);
				
			// Create marker
			IMarker marker = rsrcFile.createMarker(ICoreTranslationConstants.TESTDATA_MARKER_ID);
			marker.setAttribute(ICoreTranslationConstants.TESTDATA_MARKER_ATTR_FILENAME, fileName);
		}
		catch(Exception e)
		{
			throw new ConfigurationException(e.toString());
		}

		
	}

	public Class loadArbitrary(String className) {
		// Needs init to have run, since projConfig is created there.
		return projConfig.loadArbitrary(className);
	}
	
	public void setTestSuite(IFile tsuite)
	{
		// Only init reads this value, so it must be set before init.
		this.testSuite = tsuite;
	}

	public void setFeatureList(java.util.List featureList)
	{
		// Writes the static field shared by all instances.
		testFeatureList = featureList;
	}
	
	public void setIpotSchedArmOptionList(List l)
	{
		ipotSchedArmOptionList = l;
	}
	
	public List getIpotSchedArmOptionList()
	{
		return ipotSchedArmOptionList;
	}
	
	protected void clear()
	{
		// Drops the element list and the shared import and name-counter maps, while typeDefDescMap
		// stays loaded.
		langElements = null;
		elemTypeImportsMap = null;	
		nameCounterMap = null;
	}
	
	public void markAttachedFile(IFile attachedFile, String guid) throws TranslationException
	{
		// Uses the same replace-then-create pattern as the test-data marker, keyed by the
		// attachment GUID. Failures become a TranslationException.
		try
		{
			// Delete existing markers
			attachedFile.deleteMarkers(ICoreTranslationConstants.ATTACHED_FILE_MARKER_ID, false, IResource.DEPTH_INFINITE);
				
			// Create marker
			IMarker marker = attachedFile.createMarker(ICoreTranslationConstants.ATTACHED_FILE_MARKER_ID);
			marker.setAttribute(ICoreTranslationConstants.ATTACHED_FILE_MARKER_ATTR_GUID, guid);
		}
		catch(Exception e)
		{	
			throw new TranslationException(e.toString());
		}
	}
	
}
