package com.ibm.rational.test.lt.recorder.core.internal.extensibility;

import com.ibm.rational.test.lt.recorder.core.deploy.IRemoteLauncher;
import com.ibm.rational.test.lt.recorder.core.extensibility.IClientConfigurationDecorator;
import com.ibm.rational.test.lt.recorder.core.extensibility.IClientDelegate;
import com.ibm.rational.test.lt.recorder.core.extensibility.IRecorderConfigurationDecorator;
import com.ibm.rational.test.lt.recorder.core.extensibility.IRecorderDelegate;
import com.ibm.rational.test.lt.recorder.core.extensibility.IRecordingComponentPrerequisiteValidator;
import com.ibm.rational.test.lt.recorder.core.extensibility.IRecordingSessionConfigurationDecorator;
import com.ibm.rational.test.lt.recorder.core.internal.RecorderConstants;
import com.ibm.rational.test.lt.recorder.core.internal.RecorderLog;
import com.ibm.rational.test.lt.recorder.core.internal.RecorderMessages;
import com.ibm.rational.test.lt.recorder.core.internal.remote.RemoteRecorderDelegate;
import com.ibm.rational.test.lt.recorder.core.session.IClientListener;
import com.ibm.rational.test.lt.recorder.core.session.IRecorderListener;
import com.ibm.rational.test.lt.recorder.core.session.IRecordingSessionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/**
 * The recorders, clients, bindings, configuration decorators and static listeners contributed to
 * the extension point "com.ibm.rational.test.lt.recorder.core.recordingComponents":
 * <ul>
 * <li>recorder: id, name, class (IRecorderDelegate), pauseSupported, validator
 * (IRecordingComponentPrerequisiteValidator), remoteLauncher (IRemoteLauncher: the recorder then runs
 * in a virtual machine of its own, which the launcher prepares)</li>
 * <li>client: id, name, class (IClientDelegate), validator</li>
 * <li>binding: client (a client type, or "*" for every client), recorder</li>
 * <li>recorderConfigurationDecorator, clientConfigurationDecorator: type, class</li>
 * <li>sessionConfigurationDecorator: class, and optionally recorderType and clientType: the
 * decorator applies when the session holds a recorder or client of one of those types (always
 * when neither is given)</li>
 * <li>sessionListener: class; recorderListener, clientListener: type, class</li>
 * </ul>
 */
public class RecorderExtensionRegistry {

	public static final String EXTENSION_POINT = RecorderConstants.PLUGIN_ID + ".recordingComponents"; //$NON-NLS-1$
	private static final String ANY = "*"; //$NON-NLS-1$

	private IConfigurationElement[] elements() {
		IExtensionRegistry registry = RegistryFactory.getRegistry();
		if (registry == null)
			return new IConfigurationElement[0];
		return registry.getConfigurationElementsFor(EXTENSION_POINT);
	}

	private List<IConfigurationElement> elements(String kind, String typeAttribute, String type) {
		List<IConfigurationElement> ret = new ArrayList<IConfigurationElement>();
		for (IConfigurationElement e : elements()) {
			if (kind.equals(e.getName()) && (typeAttribute == null || type.equals(e.getAttribute(typeAttribute))))
				ret.add(e);
		}
		return ret;
	}

	private IConfigurationElement find(String kind, String id) {
		List<IConfigurationElement> l = elements(kind, "id", id); //$NON-NLS-1$
		return l.isEmpty() ? null : l.get(0);
	}

	private IConfigurationElement get(String kind, String id) throws CoreException {
		IConfigurationElement e = find(kind, id);
		if (e == null)
			throw new CoreException(new Status(IStatus.ERROR, RecorderConstants.PLUGIN_ID,
					NLS.bind("recorder".equals(kind) ? RecorderMessages.REGISTRY_UNKNOWN_RECORDER : RecorderMessages.REGISTRY_UNKNOWN_CLIENT, id))); //$NON-NLS-1$
		return e;
	}

	@SuppressWarnings("unchecked")
	private <T> List<T> create(List<IConfigurationElement> elements) throws CoreException {
		List<T> ret = new ArrayList<T>();
		for (IConfigurationElement e : elements)
			ret.add((T) e.createExecutableExtension("class")); //$NON-NLS-1$
		return ret;
	}

	/** Like create, but a class that fails is logged and left out. */
	private <T> List<T> createLogged(List<IConfigurationElement> elements) {
		List<T> ret = new ArrayList<T>();
		for (IConfigurationElement e : elements) {
			try {
				ret.addAll(this.<T> create(List.of(e)));
			} catch (CoreException | RuntimeException ex) {
				RecorderLog.logError(NLS.bind(RecorderMessages.REGISTRY_CREATE_FAILED, e.getAttribute("class")), ex); //$NON-NLS-1$
			}
		}
		return ret;
	}

	// --- recorders and clients

	public boolean isRecorderExist(String type) {
		return find("recorder", type) != null; //$NON-NLS-1$
	}

	public boolean isClientExist(String type) {
		return find("client", type) != null; //$NON-NLS-1$
	}

	public String getRecorderName(String type) throws CoreException {
		return get("recorder", type).getAttribute("name"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String getClientName(String type) throws CoreException {
		return get("client", type).getAttribute("name"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public boolean isRecorderPauseSupported(String type) throws CoreException {
		return Boolean.parseBoolean(get("recorder", type).getAttribute("pauseSupported")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * @return the recorder delegate of the type; for a type with a remote launcher, the delegate
	 *         that runs it in a virtual machine of its own
	 */
	public IRecorderDelegate createRecorderDelegate(String type) throws CoreException {
		IConfigurationElement e = get("recorder", type); //$NON-NLS-1$
		if (e.getAttribute("remoteLauncher") != null) //$NON-NLS-1$
			return new RemoteRecorderDelegate(e.getAttribute("class"), (IRemoteLauncher) e.createExecutableExtension("remoteLauncher"), //$NON-NLS-1$ //$NON-NLS-2$
					e.getContributor().getName());
		return (IRecorderDelegate) e.createExecutableExtension("class"); //$NON-NLS-1$
	}

	public IClientDelegate createClientDelegate(String type) throws CoreException {
		return (IClientDelegate) get("client", type).createExecutableExtension("class"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** @return the prerequisite validator of a recorder or client type, or null if it has none */
	public IRecordingComponentPrerequisiteValidator createPrerequisiteValidator(String kind, String type) throws CoreException {
		IConfigurationElement e = get(kind, type);
		if (e.getAttribute("validator") == null) //$NON-NLS-1$
			return null;
		return (IRecordingComponentPrerequisiteValidator) e.createExecutableExtension("validator"); //$NON-NLS-1$
	}

	/** @return whether recorders of the type may be bound to clients of the type */
	public boolean hasClientRecorderBinding(String clientType, String recorderType) throws CoreException {
		get("recorder", recorderType); //$NON-NLS-1$
		for (IConfigurationElement e : elements("binding", "recorder", recorderType)) { //$NON-NLS-1$ //$NON-NLS-2$
			String c = e.getAttribute("client"); //$NON-NLS-1$
			if (ANY.equals(c) || clientType.equals(c))
				return true;
		}
		return false;
	}

	// --- decorators

	public List<IRecorderConfigurationDecorator> createRecorderConfigurationDecorators(String type) throws CoreException {
		return create(elements("recorderConfigurationDecorator", "type", type)); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public List<IClientConfigurationDecorator> createClientConfigurationDecorators(String type) throws CoreException {
		return create(elements("clientConfigurationDecorator", "type", type)); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public List<IRecordingSessionConfigurationDecorator> createRecordingSessionConfigurationDecorators(Set<String> recorderTypes, Set<String> clientTypes) throws CoreException {
		List<IConfigurationElement> applicable = new ArrayList<IConfigurationElement>();
		for (IConfigurationElement e : elements("sessionConfigurationDecorator", null, null)) { //$NON-NLS-1$
			String rt = e.getAttribute("recorderType"); //$NON-NLS-1$
			String ct = e.getAttribute("clientType"); //$NON-NLS-1$
			if ((rt == null && ct == null) || (rt != null && recorderTypes.contains(rt)) || (ct != null && clientTypes.contains(ct)))
				applicable.add(e);
		}
		return create(applicable);
	}

	// --- static listeners

	public List<IRecordingSessionListener> createStaticRecordingSessionListeners() {
		return createLogged(elements("sessionListener", null, null)); //$NON-NLS-1$
	}

	public List<IRecorderListener> createStaticRecorderListeners(String type) {
		return createLogged(elements("recorderListener", "type", type)); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public List<IClientListener> createStaticClientListeners(String type) {
		return createLogged(elements("clientListener", "type", type)); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
