/*
 * Runs as a background job that loads the first class provided on the licenseCounting extension
 * point and calls its countLicenses(String) method by reflection for the rpt_rpa license. It then
 * passes ten times that count to DCILicenseManager as the licensed core count. If no extension
 * class loads, the manager is not called; if the reflective call fails, the count stays 0 and the
 * manager is given 0. The job returns an OK status in every case.
 */
package com.ibm.rpa.internal.ui.util;

import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.launching.controls.DCILicenseManager;

import java.lang.reflect.Method;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class ResponseTimeBreakdownLicenseJob extends Job
{
	private static final String RPT_RPA_LICENSE = "rpt_rpa";
	private static final int LICENSE_PACK_MULTIPLIER = 10;
	private static final String COUNT_LICENSES_METHOD = "countLicenses";
	
	private String extensionID = "com.ibm.rational.test.lt.licensing.licenseCounting";
	
	public ResponseTimeBreakdownLicenseJob(String name)
	{
		super(name);
		// A system job is kept out of the usual progress views.
		setSystem(true);
	}
	
	protected IStatus run(IProgressMonitor monitor)
	{
		Object obj = getLicenseCountExtension();
		if (obj != null){
			int licenseCount = getLicenseCount(obj);
			// For example, 3 licenses give 3 * 10 = 30 cores.
			int licensedCoreCount = licenseCount * LICENSE_PACK_MULTIPLIER;
			DCILicenseManager.setLicensedCores(licensedCoreCount);
		}
		return new Status(IStatus.OK,
				RPAUIPlugin.getUniqueIdentifier(),
				IStatus.OK,
				"",
				null);
	}

	private int getLicenseCount(Object licenseCounter){
		int licenseCount = 0;
		Class clazz = licenseCounter.getClass();
		try{
			Method method = clazz.getMethod(COUNT_LICENSES_METHOD,new Class[]{String.class});
			Integer temp = (Integer)method.invoke(licenseCounter,new Object[]{new String(RPT_RPA_LICENSE)});
			// A null result throws here and is caught like any other failure, so the count stays
			// 0.
			licenseCount = temp.intValue();
		}
		catch (Exception ex){
			ex.printStackTrace();
		}
				
		return licenseCount;
	}
	
	
	private Object getLicenseCountExtension() 
	{
		IExtensionRegistry reg = Platform.getExtensionRegistry();
		IExtensionPoint ep = reg.getExtensionPoint(extensionID);
		IExtension [] extensions = ep.getExtensions();
		for (int i = 0; i < extensions.length; i++)
		{
			IExtension ext = extensions[i];
			IConfigurationElement[] exts = ext.getConfigurationElements();
		    for (int j = 0; j < exts.length; j++)
		    {
		        try{
			        // Returns the first configuration element whose class attribute loads;
			        // elements failing with CoreException are skipped.
			        final Object obj = (Object) exts[j].createExecutableExtension("class");
			        return obj;
		        }
		        catch (CoreException e){
		            //dont do anything
		        }
		    }
		}
		return null;
	}
}
