package com.ibm.rpa.internal.ui.launching;

import static org.junit.Assert.assertEquals;

import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.model.statistical.AbstractTreeUIElement;
import com.ibm.rpa.internal.ui.model.statistical.ITMManagementServerUIElement;
import com.ibm.rpa.stubs.itmserver.ITMServerStandIn;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.junit.Test;

/**
 * The ITM Content tab's counter tree for a target host given as an IP address, when the tab's own
 * query on activation was refused (a wrong password on the location tab) and the management server
 * node fetched the agents itself, after the password prompt: the host of the agents at that
 * address is shown. Against the stand-in ITM server on 127.0.0.1.
 */
public class ITMContentTargetFilterTest {

	@Test(timeout = 60000)
	public void targetAddressShowsItsHostAfterThePrompt() throws Exception {
		ITMServerStandIn server = new ITMServerStandIn(ITMServerStandIn.DEFAULT_USER, ITMServerStandIn.DEFAULT_PASSWORD, 0);
		server.start(0);
		System.setProperty("com.ibm.rpa.itm.metadata.basedir", "../com.ibm.rpa.itm.runtime");
		final IPreferenceStore store = new PreferenceStore();
		store.setValue("com.ibm.rpa.internal.preference.connection.timeout", 10);
		new RPAUIPlugin() {
			public IPreferenceStore getPreferenceStore() {
				return store;
			}
		};
		ITMContentLaunchConfigurationTab tab = new ITMContentLaunchConfigurationTab();
		Field workingCopy = ITMContentLaunchConfigurationTab.class.getDeclaredField("_launchConfigurationWorkingCopy");
		workingCopy.setAccessible(true);
		workingCopy.set(tab, Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { ILaunchConfigurationWorkingCopy.class },
				(proxy, method, args) -> "com.ibm.rpa.internal.preference.host.target.name".equals(args[0]) ? "127.0.0.1" : args[1]));
		ITMManagementServerUIElement ms = new ITMManagementServerUIElement("127.0.0.1", ITMServerStandIn.DEFAULT_USER,
				ITMServerStandIn.DEFAULT_PASSWORD, server.getPort(), false, false, null, tab.new LiveStatisticalDataFilter(), null);
		try {
			ms.performFetchDeferredChildren(ms, null, new NullProgressMonitor());
			Object[] hosts = ms.getChildren(ms);
			assertEquals(1, hosts.length);
			assertEquals("localhost", ((AbstractTreeUIElement) hosts[0]).getName());
		} finally {
			ms.dispose();
			server.stop();
		}
	}
}
