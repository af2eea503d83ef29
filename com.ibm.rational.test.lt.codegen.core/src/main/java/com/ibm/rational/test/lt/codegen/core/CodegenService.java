/*
 * Runs code generation for a test suite model inside one workspace operation and reports progress
 * and errors through the generator's status reporter. A static method first picks the extension
 * preferences whose provider supports a feature list, and keeps that list in a static field. The
 * constructor builds a configuration from those preferences. generateCode then creates the request
 * tree and walks it depth-first: arbitrary-code requests go to a lazily created ArbitraryService,
 * and all others go to the configured code generator. A private listener records the last
 * operation status, which decides whether generation aborts and whether the project is then
 * checked for compile errors.
 */
package com.ibm.rational.test.lt.codegen.core;

import com.ibm.rational.test.lt.codegen.core.arbitrary.ArbitraryCodegenRequest;
import com.ibm.rational.test.lt.codegen.core.arbitrary.ArbitraryService;
import com.ibm.rational.test.lt.codegen.core.config.ICodegenConfiguration;
import com.ibm.rational.test.lt.codegen.core.config.eclipse.EclipseCodegenConfiguration;
import com.ibm.rational.test.lt.codegen.core.config.eclipse.EclipseCodegenFactory;
import com.ibm.rational.test.lt.codegen.core.control.AbstractCodegenRequest;
import com.ibm.rational.test.lt.codegen.core.control.ICodegenRequest;
import com.ibm.rational.test.lt.codegen.core.internal.config.IExtensionPreferences;
import com.ibm.rational.test.lt.codegen.core.storage.eclipse.ProjectConfiguration;
import com.ibm.rational.test.lt.codegen.core.template.eclipse.EclipseTemplateProvider;
import com.ibm.rational.test.lt.core.logging.IPDLog;
import com.ibm.rational.test.lt.execution.rac.LoadTestInfoManager;
import com.ibm.rational.test.lt.models.behavior.data.Arbitrary;
import com.ibm.rational.test.lt.models.behavior.lttest.LTFeature;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.hyades.models.common.facades.behavioral.ITestSuite;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

/**
 * Entry point to the Codegen service.  The client/provider configuration
 * is set up from the supplied extension preferences.
 * <ul>
 * <li> Access to Codegen <b>Providers</b> is provided thru
 *          <b>Configuration/Factory</b> instances</li>
 * <li> Work is described by <b>Request</b> objects</li> 
 * <li> <b>Callback</b> support for status information</li>
 * </ul>
 */

@SuppressWarnings({"restriction"})
public final class CodegenService {
	
    private static IPDLog log = CodegenPlugin.getInstance().getCodegenLog();
    private static CodegenPlugin codegenPlugin = CodegenPlugin.getInstance();
	
    /**
     *  Listener that records the operation status.
     */
    private ServiceListener serviceListener = null;
 
    // Built from prefs in the constructor; supplies the code generator, its status reporter and
    // the structure definition, and is set to null at the end of generateCode.
    private ICodegenConfiguration config;
    private IExtensionPreferences prefs;
    // Created on the first arbitrary request by genCode and set to null at the end of
    // generateCode.
    private ArbitraryService arbService;
 	// Set true by genCode once a request actually generates output; generateCode configures the
 	// project only when it stays false.
 	private boolean gendCode = false;
    

	// Feature list shared by all instances. findInterestedCodegenProtocolExtension sets it or
	// merges into it. The first consumer, either the structure definition in genCode or the
	// project configuration in generateCode, takes it and resets it to null.
	private static List testFeatureList = null;
	
	
    /**
     * Creates new codegen service using the provided preferences 
     *   to set the client/provider configuration.
     */
    public CodegenService(IExtensionPreferences prefs) throws CodegenException {
    	this.prefs = prefs;
        config = new EclipseCodegenConfiguration(prefs);
        serviceListener = new ServiceListener();
        // Registering the private listener here lets it see every operation end, which genCode and
        // the finally block use to decide on abort and error checking.
        config.getCodeGenerator().getStatusReporter().addStatusListener(serviceListener);
    }
    
    public void addStatusListener(IStatusListener listener) {
    	config.getCodeGenerator().getStatusReporter().addStatusListener(listener);
    }
    public void removeStatusListener(IStatusListener listener){
    	config.getCodeGenerator().getStatusReporter().removeStatusListener(listener);
    }
    
    /**
     * Generate Code if necessary.
     * @param input - the model to use as input
     * @param outputLoc - the output location
     */
    public void generateCode(ITestSuite input, IContainer outputLoc) {
    	
    	
    	// Compares the plugin versions recorded as markers on the output container with the
    	// registered ones; isStaleMarker also rewrites the markers when they differ.
    	// deleteStaleMarkers then deletes each resource below the container, other than the
    	// container itself, that carries such a marker.
    	VersionMarkers vms = new VersionMarkers(outputLoc);
    	if (vms.isStaleMarker()) {
    		
    		vms.deleteStaleMarkers();
    	}	
    	final ICodegenRequest request;
    	try {
    		// If the request cannot be created, the failure is logged and reported and no
    		// workspace operation is started.
    		request = prefs.createCodegenRequest(config, input, outputLoc);
    	} catch(Throwable t) {
    		log.log(codegenPlugin, "RPTA9100E_CG_REQ_ERR", 69, t);
	           
    		config.getCodeGenerator().getStatusReporter().reportError(
	        			codegenPlugin.getI18NString("RPTA5002E_CG_ERROR" ),
	        			log.prepareMessage(codegenPlugin, 
	        					"RPTA9100E_CG_REQ_ERR", 69, new String[]{}),
	        					t
	        		);
    		return;
    	}
    	
    	
    	// run the generation as a single workspace operation
    	IWorkspaceRunnable runnable = new IWorkspaceRunnable() {
    		public void run(IProgressMonitor monitor) throws CoreException {
    			try {

    				// Reset so that a value from an earlier run cannot suppress project
    				// configuration.
    				gendCode = false;
    				genCode(request);
    				// When no request produced output, for example because every request had zero
    				// stale targets, the project is still configured with the pending feature
    				// list, which is then cleared.
    				if (!gendCode) {
    					ProjectConfiguration projConfig = new ProjectConfiguration(request.getOutputLoc().getProject(), testFeatureList);
    					testFeatureList = null;
    					projConfig.configureProject();
    			
    				}
    			} catch (CodegenException e1) {
    				// genCode throws this when a listener reported status 1; the finally block
    				// still runs.
    				return;
    			} finally {
    				// Compile errors are checked only for status 0, and the check can be turned
    				// off by the system property. It must come before the clean-up below because
    				// checkErrorsInProject reads config.
    				if (serviceListener.getOpStatus() == 0
    						&& !System.getProperties().containsKey("rptIgnoreCompileErrors")) {
    					checkErrorsInProject(input);
    				}
    				// Clean-up component classes and cached instances.
    				config = null;
    				EclipseTemplateProvider.clearInstance();
    				EclipseCodegenFactory.clearInstance();
    				prefs = null;
    				arbService = null;
    				request.clear();
    			}
    		}	
    	};
    	IWorkspace workspace = ResourcesPlugin.getWorkspace();
    	// Fetched before the run because the runnable sets config to null, so the reporter stays
    	// usable in the catch below.
    	IStatusReporter reporter = config.getCodeGenerator().getStatusReporter();
    	try {
    		workspace.run(runnable, new NullProgressMonitor());
    	} catch (CoreException e){
    		log.log(codegenPlugin, "RPTA9006E_CODEGEN", 69, e);
    		reporter.reportError(codegenPlugin.getI18NString("RPTA9006E_CODEGEN"), "core exception", e);
    	}
    }
    
    /** 
     * Checks to see if there are compile errors in a Java Project when a generated Behavior is completed 
     */
    public void checkErrorsInProject(ITestSuite input) {
    	IStatusReporter reporter = config.getCodeGenerator().getStatusReporter();
    	try {
    		// The first pass initializes LoadTestInfoManager with the suite and scans problem
    		// markers on the files it associates with the run. The first error-severity marker is
    		// reported with its file path and message, and that ends the check.
    		LoadTestInfoManager infoMan = new LoadTestInfoManager();
    		infoMan.initialize(input);
    		
    		Iterator<IFile> runFilesIter = LoadTestInfoManager.getIFilesAssociatedWithRun().iterator();
    		while (runFilesIter.hasNext()){
    			IFile iFile = runFilesIter.next();
    			IMarker[] markers = iFile.findMarkers(IMarker.PROBLEM, true, 
    					IResource.DEPTH_INFINITE);
    			for (int i=0; i<markers.length;i++){
    				if (markers[i].exists())
    					if (markers[i].getAttribute(IMarker.SEVERITY, 0)==IMarker.SEVERITY_ERROR)
    					{
    						String msg = log.prepareMessage(codegenPlugin,
									       	"RPTA9095E_MARKER_ERROR",
									       	70,
									       	new String[]{iFile.getFullPath().toString(),markers[i].getAttribute(IMarker.MESSAGE, "N/A")});

						reporter.reportError(codegenPlugin.getI18NString("RPTA9093E_CG_PROJECT_ERRORS" ),
								msg,
								new CodegenException(codegenPlugin.getI18NString("RPTA9092W_PROBLEM_VIEW")));
						return; // stop at the first error marker
    					}
    			}
    		}
    		
    		// For a platform resource URI such as platform:/resource/P/x, the second segment is
    		// the project name P; the cast requires the suite to be a TPFTestSuite.
    		String projectName = ((TPFTestSuite) input).eResource().getURI().segments()[1];
	    	IProject[] projects= ResourcesPlugin.getWorkspace().getRoot().getProjects();
	    	if (projects == null) return;
	    	int i = 0;
	    	// Linear search by exact name; if nothing matches, i ends equal to the array length
	    	// and the method returns.
	    	for( i =0; i< projects.length;i++) {
	    		if (projects[i].getName().compareTo(projectName)==0) {
	    			break;
	    		}		
	    	}
	    	if (i>=projects.length) return;
	    	// collect the Java problem markers of the matching project
	    	IMarker[] markers = projects[i].findMarkers("org.eclipse.jdt.core.problem", true, 
	    			IResource.DEPTH_INFINITE);
	
	    	// need to examine the markers to see what type they are
	    	String message;
	    	int errorCount = 0;
	    	// Only error-severity JDT problem markers are counted; warnings and infos are ignored.
	    	for (int count=0;count <markers.length;count++) {
	    		if (markers[count].getAttribute(IMarker.SEVERITY, 0)==IMarker.SEVERITY_ERROR)
	    			errorCount++;
	    	}
	    	log.log(codegenPlugin, 
		        	"RPTA6400I_PROJECT_ERRORS",
		        	15,
		     		new int[]{errorCount});
	    	message = "";
	    	// One error selects the singular message key and two or more the plural one; with 0
	    	// the message stays empty and nothing is reported. For example, 3 errors give
	    	// RPTA9090W with the count 3.
	    	switch (errorCount) {
	    		case 0:
	    			break;
	    		case 1:
	    			 message = log.prepareMessage(codegenPlugin, 
	    		        	"RPTA9091W_COMPILE_ERRORS", 
	    		        	70,
	    		         	new int[]{errorCount} );
	    			 break;
	    		default:
	    	    	message = log.prepareMessage(codegenPlugin, 
	    		        	"RPTA9090W_COMPILE_ERRORS", 
	    		        	70,
	    		         	new int[]{errorCount} );
	    	}
	    	if (errorCount > 0)
	    		reporter.reportError(codegenPlugin.getI18NString("RPTA9093E_CG_PROJECT_ERRORS" ),
	    				message,
	    				new CodegenException(codegenPlugin.getI18NString("RPTA9092W_PROBLEM_VIEW")));

	    	
    	} catch (CoreException ce) {
    		reporter.reportError(codegenPlugin.getI18NString("RPTA9006E_CODEGEN"), "core exception", ce);
    	}
    }
    /**
     * Generate code for a single request and its children.
     */
    private void genCode(ICodegenRequest request) throws CodegenException {
            // The request is initialized, then each child is processed recursively before the
            // request's own output.
            request.init();
            
            String outputFileName = String.valueOf(request.getOutputFile());
            for(Iterator childIter = request.getChildren().iterator(); childIter.hasNext();) {
                ICodegenRequest child = (ICodegenRequest)childIter.next();
                genCode(child);
                // After each child, its loaded input model is released and the template and
                // factory caches are cleared. Children of other kinds whose input is not a test
                // suite are left loaded.
                if (child instanceof AbstractCodegenRequest) {   
	                ((AbstractCodegenRequest)child).unloadInputObjectIfLoaded();  
	        		EclipseTemplateProvider.clearInstance(); // After Child Gen, clear cache  	        		
	        		EclipseCodegenFactory.clearInstance(); // After Child Gen, clear cache	 
	        		child.clear();
                } else if (child.getInput() instanceof TPFTestSuite) {   
                	child.getConfiguration().getModelReader().unloadModel();  
	        		EclipseTemplateProvider.clearInstance(); // After Child Gen, clear cache  	        		
	        		EclipseCodegenFactory.clearInstance(); // After Child Gen, clear cache	 
	         		child.clear();
			    } 
	    	}      
            
            // An arbitrary request whose output file already exists is skipped without setting
            // gendCode.
            if(request instanceof ArbitraryCodegenRequest) {
                    IFile outFile = request.getOutputFile();
                    if (outFile != null && outFile.exists()) {                    		
                    	return;
                    }
                    // Lazy creation of Arbitrary Service, to avoid unnecessary init.
                    if (arbService == null) {
                    	// The new service gets the main reporter's listeners plus the private
                    	// listener, so its operation end also updates the recorded status.
                    	arbService = createArbService();
                    	arbService.addStatusListener(serviceListener);
                    }
                    arbService.createArbitrary((Arbitrary) request.getInput(),request.getOutputLoc());
            } else {
                    // With zero stale targets, the request is logged and skipped. Otherwise the
                    // pending feature list is passed to the structure definition and cleared
                    // before generation.
                    int numStaleTargets = request.getStaleTargets().size();
                    log.log(codegenPlugin, 
                        	"RPTA6401I_STALE_TARGETS",
                        	11,
                     		new String[]{String.valueOf(numStaleTargets), outputFileName});
                    if(numStaleTargets == 0) {
                    	return;
                    }
                    config.getStructureDefinition().setFeatureList(testFeatureList);
                    testFeatureList = null;
                    config.getCodeGenerator().generateCode(request);
            }
            gendCode = true;
            // An operation-end status of 1 aborts the whole tree: the exception propagates up
            // through the recursive calls to the runnable.
            if (serviceListener.getOpStatus() == 1) {
            	throw new CodegenException("");
            }
    }
    // Copies the listeners registered on the main reporter at this moment; listeners added later
    // are not copied by this method.
    private ArbitraryService createArbService() {
	    	ArbitraryService svc = new ArbitraryService();
	    	// Copy status listeners from main codegen provider.
	    	for(Iterator iter = config.getCodeGenerator().getStatusReporter().getStatusListeners().iterator(); iter.hasNext();) {
	    		svc.addStatusListener((IStatusListener)iter.next());
	    	}
	    	return svc;
    }
    
    /**
     * Local class to record the status of the entire operation.
     * Used to determine operation status at the end of the workspace operation.
     */
    private class ServiceListener extends StatusListenerAdapter {
 
        /**
         * Holds the status of the most recent operation end and stays 0 until one is reported.
         */
        private int opStatus;
		
		@Override
		public void operationEnded(int status, String statusMsg) {
	    	opStatus = status;
		}

		public int getOpStatus() {
			return opStatus;
		}
    }
    // Accessor for our extension point
    private final static IExtension[] getCodegenProtocolExtensions() {
    	// When the extension point is not registered, an empty array is returned and the caller
    	// finds no providers.
    	IExtensionPoint extPoint = Platform.getExtensionRegistry().getExtensionPoint("com.ibm.rational.test.lt.codegen.core.codegenProtocolExtension");
		IExtension[] psExts;
    	if (extPoint != null) {
			psExts = extPoint.getExtensions();
    	} else {
			psExts = new IExtension[]{};
    	}
		return psExts;
    }

	public static IExtensionPreferences findInterestedCodegenProtocolExtension( List featureList) throws CodegenException {
		IExtensionPreferences preferences = null;
		// A pending list from an earlier call is merged in place: each incoming feature whose
		// value matches none already present is appended, so pending [A,B] plus [B,C] gives
		// [A,B,C]. Otherwise the incoming list itself becomes the pending one.
		if ( testFeatureList != null ) {
			Iterator it = featureList.iterator();
			while ( it.hasNext() ) {
				LTFeature f = (LTFeature)it.next();
				Iterator it1 = testFeatureList.iterator();
				boolean found = false;
				while ( it1.hasNext() ) {
					LTFeature f1 = (LTFeature)it1.next();
					if ( f.getValue().equals(f1.getValue()) ) {
						found = true;
						break;
					}				
				}
				if ( !found ) {
					testFeatureList.add(f);
				}
			}
		} else {
			testFeatureList = featureList;
		}

		try {
		    IExtension[] extensions = getCodegenProtocolExtensions();
			for (int i = 0; i < extensions.length; i++) {
				IExtension currentExtension = extensions[i];
				IConfigurationElement[] configElements = currentExtension.getConfigurationElements();
				for (int j = 0; j < configElements.length; j++) {
					IConfigurationElement currentConfigElement = configElements[j];
					// Each protocolExtension element's class is instantiated and queried with the
					// incoming list, not the merged one.
					if (currentConfigElement.getName().equals("protocolExtension")) {
						IExtensionPreferences provider = (IExtensionPreferences) currentConfigElement.createExecutableExtension("class");
						IExtensionPreferences newPreferences = provider.supportsFeatures(featureList);
						// If we already have a preferences object, replace it only by one of the same or a more specific class
						if (preferences == null 
								||   ( newPreferences != null
									  && preferences.getClass().isAssignableFrom(newPreferences.getClass())) 
						   ) {
							preferences = newPreferences;
						}
					}
				}
			}
		} catch (Throwable t) {
			// Any failure, including class loading or the cast to IExtensionPreferences, is
			// wrapped in a CodegenException.
			throw new CodegenException(t);
		}
		return preferences;
	}
}
