/*
 * Sets up a build definition and a build engine for a predefined project area and build workspace
 * during project setup, reusing any that already exist under the same id. contributeArtifacts
 * wraps createBuildDefinitions with progress reporting and turns any exception into a
 * TeamRepositoryException; contributeToProcessSpec does nothing. createBuildDefinitions stores the
 * setup context in a field that decorateForTVT reads, so that field must be set before any id is
 * decorated. The definition is built from an Ant template plus a Jazz SCM element, the engine is
 * linked to it, and both are registered back into the context.
 */
package com.ibm.team.build.setup.junit.internal;

import com.ibm.team.build.client.ClientFactory;
import com.ibm.team.build.client.ITeamBuildClient;
import com.ibm.team.build.common.BuildItemFactory;
import com.ibm.team.build.common.builddefinition.BuildConfigurationRegistry;
import com.ibm.team.build.common.builddefinition.IBuildDefinitionTemplate;
import com.ibm.team.build.common.model.IBuildConfigurationElement;
import com.ibm.team.build.common.model.IBuildDefinition;
import com.ibm.team.build.common.model.IBuildEngine;
import com.ibm.team.build.common.model.IBuildProperty;
import com.ibm.team.build.common.model.IConfigurationProperty;
import com.ibm.team.build.setup.junit.constants.JUnitBuildDefinition;
import com.ibm.team.build.setup.junit.constants.JUnitBuildEngine;
import com.ibm.team.filesystem.setup.junit.constants.JUnitWorkspaces;
import com.ibm.team.foundation.setup.client.IProjectSetupContribution;
import com.ibm.team.foundation.setup.client.ProcessDescription;
import com.ibm.team.foundation.setup.client.repository.IPredefinedArtifact;
import com.ibm.team.foundation.setup.client.repository.ISetupContext;
import com.ibm.team.process.common.IProcessArea;
import com.ibm.team.process.setup.junit.constants.JUnitProjectArea;
import com.ibm.team.repository.client.ITeamRepository;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.common.util.NLS;
import com.ibm.team.scm.client.IWorkspaceConnection;

import java.io.File;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

/**
 * <p>
 * Contribution to setup the build artifacts needed for a test practice.
 * </p>
 */
public class BuildContribution implements IProjectSetupContribution {

	/**
	 * Assigned at the start of createBuildDefinitions; decorateForTVT dereferences it, so calling
	 * that helper earlier would throw a NullPointerException.
	 */
	private ISetupContext fContext;
	
	/* (non-Javadoc)
	 * @see com.ibm.team.foundation.setup.client.IProjectSetupContribution#contributeToProcessSpec(com.ibm.team.foundation.setup.client.repository.ISetupContext, com.ibm.team.foundation.setup.client.ProcessDescription, org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	public void contributeToProcessSpec(ISetupContext setup,
			final ProcessDescription processSpec,
			IProgressMonitor monitor) throws TeamRepositoryException {
		
	}

	/* (non-Javadoc)
	 * @see com.ibm.team.foundation.setup.client.IProjectSetupContribution#contributeArtifacts(com.ibm.team.foundation.setup.client.repository.ISetupContext, com.ibm.team.foundation.setup.client.ProcessDescription, org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	public void contributeArtifacts(ISetupContext setup,
			ProcessDescription processDescription,
			IProgressMonitor monitor) throws TeamRepositoryException {
		// Allots 100 units of work, of which the definition step gets 25.
		final SubMonitor progress = SubMonitor.convert(monitor, Messages.BuildContribution_PROGRESS, 100);
		try {
			createBuildDefinitions(setup, progress.newChild(25));
		} catch (Exception e) {
			// Every exception is rewrapped, including unchecked ones and TeamRepositoryException
			// itself, so callers only ever see TeamRepositoryException.
			throw new TeamRepositoryException(e);
		}
		finally {
			// Marks the caller's monitor done even when setup fails.
			monitor.done();
		}
	}
	
	protected void createBuildDefinitions(ISetupContext context, IProgressMonitor monitor) throws TeamRepositoryException {
		// Must come first because every id lookup below goes through decorateForTVT, which reads
		// this field.
		fContext= context;
		ITeamRepository repo = context.getTeamRepository();
		ITeamBuildClient buildClient = ClientFactory.getTeamBuildClient(repo);
		
		IProcessArea processArea = (IProcessArea) context.getArtifact((IPredefinedArtifact) JUnitProjectArea.JUnit);
		IWorkspaceConnection buildWorkspace = (IWorkspaceConnection) context.getArtifact((IPredefinedArtifact) JUnitWorkspaces.Build);

		// Both artifacts are fetched before either is checked, so a missing project area is
		// reported even when the workspace is also missing.
		if (processArea == null) {
			throw new TeamRepositoryException(
					NLS.bind(
							Messages.BuildContribution_NO_TEAM_AREA,
							"JUnitTeamArea.Junit")); //$NON-NLS-1$
		}
		
		if (buildWorkspace == null) {
			throw new TeamRepositoryException(
					NLS.bind(
							Messages.BuildContribution_NO_WORKSPACE,
							"JUnitWorkspaces.Build")); //$NON-NLS-1$
		}

		// A new definition is built and saved only when nothing exists under the decorated id, so
		// rerunning setup leaves an existing definition and its properties untouched.
		IBuildDefinition buildDefinition = buildClient.getBuildDefinition(decorateForTVT(JUnitBuildDefinition.JUnit.getId()), monitor);
		if (buildDefinition == null) {
			buildDefinition = BuildItemFactory.createBuildDefinition(processArea);
			buildDefinition.setId(decorateForTVT(JUnitBuildDefinition.JUnit.getId()));			
			// set the ignore warnings flag to true
			buildDefinition.setIgnoreWarnings(true);
			
			IBuildDefinitionTemplate template = BuildConfigurationRegistry.getInstance().getBuildDefinitionTemplate("com.ibm.team.build.ant"); //$NON-NLS-1$			
			// The Ant template is applied first, and the Jazz SCM element is then added on top of
			// it.
			buildDefinition.initializeConfiguration(template);

			IBuildConfigurationElement jazzScmElement = BuildConfigurationRegistry.getInstance().getBuildConfigurationElement("com.ibm.team.build.jazzscm"); //$NON-NLS-1$
			buildDefinition.initializeConfiguration(jazzScmElement);
			
			// Energize the build steps
			IBuildConfigurationElement antElement = buildDefinition.getConfigurationElement("com.ibm.team.build.ant");
			String fetchDestination = "sandbox"; //$NON-NLS-1$
			// With "/" as the separator this gives "sandbox/releng/build.xml", which places the
			// build file inside the tree that SCM fetches into the fetch destination.
			String buildFilePath = fetchDestination + File.separator + "releng" + File.separator + "build.xml"; //$NON-NLS-1$ //$NON-NLS-2$
			addProperty(antElement, "com.ibm.team.build.ant.buildFile", buildFilePath); //$NON-NLS-1$
			// On Unix this yields "-lib sandbox/releng/compiler/ecj.jar", which adds that jar to
			// Ant's classpath.
			addProperty(antElement, "com.ibm.team.build.ant.antArgs", "-lib " + fetchDestination + File.separator + "releng" + File.separator + "compiler" + File.separator + "ecj.jar"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			// Energize the SCM step
			addProperty(buildDefinition, "team.scm.fetchDestination", fetchDestination); //$NON-NLS-1$
			// Ties the build to the registered build workspace through its resolved item UUID.
			addProperty(buildDefinition, "team.scm.workspaceUUID", buildWorkspace.getResolvedWorkspace().getItemId().getUuidValue()); //$NON-NLS-1$
			addProperty(buildDefinition, "team.scm.acceptBeforeFetch", "true"); //$NON-NLS-1$ //$NON-NLS-2$
			addProperty(buildDefinition, "team.scm.deleteDestinationBeforeFetch", "true"); //$NON-NLS-1$ //$NON-NLS-2$

			// This is the only property created with generic editing allowed; the three-argument
			// overload passes false.
			addProperty(buildDefinition, "buildLabelPrefix", "I", true); //$NON-NLS-1$
			
			buildClient.save(buildDefinition, monitor);
		}
		// Registered whether it was just created or already existed.
		context.registerArtifact(JUnitBuildDefinition.JUnit, buildDefinition);
		
		// An engine found under this id is left as is, so it is not linked to the definition here
		// unless it is newly created.
		IBuildEngine buildEngine = buildClient.getBuildEngine(decorateForTVT(JUnitBuildEngine.JUnit.getId()), monitor);
		if (buildEngine == null) {
			buildEngine = BuildItemFactory.createBuildEngine(processArea);
			buildEngine.setId(decorateForTVT(JUnitBuildEngine.JUnit.getId()));
			buildEngine.setActive(true);
			buildEngine.setMonitoringThreshold(3);

			// Lets this engine run the definition saved above.
			buildEngine.getSupportedBuildDefinitions().add(buildDefinition);
			buildClient.save(buildEngine, monitor);
		}
		context.registerArtifact(JUnitBuildEngine.JUnit, buildEngine);		
	}
	
	/**
	 * Looks the property up by name, creating and appending it only when it is absent, then sets
	 * its value, so repeated calls with the same name overwrite the value instead of adding
	 * duplicates.
	 */
	private void addProperty(IBuildConfigurationElement element, String name, String value) {
		IConfigurationProperty property = element.getConfigurationProperty(name);
		if (property == null) {
			property = BuildItemFactory.createConfigurationProperty();
			property.setName(name);
			element.getConfigurationProperties().add(property);
		}
		property.setValue(value);
	}
	
	/**
	 * Creates a property if necessary, or set the value of an existing property.
	 * A newly created property is configured with the given generic edit flag.
	 * 
	 * @param buildDefinition the build definition holding the property
	 * @param name the non-null name of the property we want to add / update
	 * @param value the non-null value of the property we want to add / update
	 * @param isGenericEditAllowed boolean that controls if a newly created property can be edited generically
	 */
	private void addProperty(IBuildDefinition buildDefinition, String name,
			String value, boolean isGenericEditAllowed) {		
		
		// The generic-edit flag is applied only when the property is created; an existing property
		// keeps its flag and only its value changes.
		IBuildProperty property = buildDefinition.getProperty(name);
		
		if (property == null) {
			property = BuildItemFactory.createBuildProperty();
			property.setName(name);
			property.setGenericEditAllowed(isGenericEditAllowed);
			buildDefinition.getProperties().add(property);
		}
		property.setValue(value);		
	}
	
	/**
	 * Defaults to disallowing generic edits for newly created properties.
	 */
	private void addProperty(IBuildDefinition buildDefinition, String name, String value) {
		addProperty(buildDefinition, name, value, false);
	}

	/**
	 * For example, with TVT use enabled, "abc" becomes "ZZZabcZZZ"; otherwise the input is
	 * returned unchanged. Lookups and creation both call this, so their ids stay consistent.
	 */
	private String decorateForTVT(String input) {
		if (! fContext.createForTVTUse()) {
			return input;
		}
		else {
			return "ZZZ"+input+"ZZZ"; //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
}
