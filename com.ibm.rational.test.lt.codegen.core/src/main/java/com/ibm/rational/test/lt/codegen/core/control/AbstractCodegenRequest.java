package com.ibm.rational.test.lt.codegen.core.control;

import com.ibm.rational.test.lt.codegen.core.CodegenException;
import com.ibm.rational.test.lt.codegen.core.config.ICodegenConfiguration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

/**
 * Base of the requests. The input is either handed in, or loaded on demand from its platform URI
 * (ensureInputObjectIsLoaded) and then unloaded again by unloadInputObjectIfLoaded.
 */
public abstract class AbstractCodegenRequest implements ICodegenRequest {

	protected ICodegenConfiguration config;
	protected Object input;
	protected IContainer outputLoc;
	protected List targets = new ArrayList();
	protected List children = new ArrayList();
	private Resource loadedResource;

	protected AbstractCodegenRequest(ICodegenConfiguration config, Object input, IContainer outputLoc) {
		this.config = config;
		this.input = input;
		this.outputLoc = outputLoc;
	}

	public ICodegenConfiguration getConfiguration() {
		return config;
	}

	public Object getInput() {
		return input;
	}

	public IContainer getOutputLoc() {
		return outputLoc;
	}

	public IFile getOutputFile() {
		return targets.isEmpty() ? null : ((CodegenTarget) targets.get(0)).getFile();
	}

	public List getTargets() {
		return targets;
	}

	public List getChildren() {
		return children;
	}

	public List getStaleTargets() {
		List stale = new ArrayList();
		long inputTimeStamp = getInputTimeStamp();
		for (Iterator iter = targets.iterator(); iter.hasNext();) {
			CodegenTarget target = (CodegenTarget) iter.next();
			if (target.isStale(inputTimeStamp))
				stale.add(target);
		}
		return stale;
	}

	public void clear() {
		targets = new ArrayList();
		children = new ArrayList();
	}

	/** @return when the input last changed */
	protected abstract long getInputTimeStamp();

	/** @return where the input is loaded from, or null when it is handed in */
	protected abstract URI getInputObjectsPlatformURI();

	/**
	 * Loads the input from its platform URI unless it is already there.
	 */
	protected void ensureInputObjectIsLoaded() throws CodegenException {
		if (input != null)
			return;
		URI uri = getInputObjectsPlatformURI();
		if (uri == null)
			return;
		try {
			loadedResource = new ResourceSetImpl().getResource(uri, true);
		} catch (RuntimeException e) {
			throw new CodegenException(e);
		}
		if (!loadedResource.getContents().isEmpty())
			input = loadedResource.getContents().get(0);
	}

	/**
	 * Unloads an input that ensureInputObjectIsLoaded loaded; an input handed in stays.
	 */
	public void unloadInputObjectIfLoaded() {
		if (loadedResource != null) {
			loadedResource.unload();
			loadedResource = null;
			input = null;
		}
	}
}
