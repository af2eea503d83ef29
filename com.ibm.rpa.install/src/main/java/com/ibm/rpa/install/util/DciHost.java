/*
 * Collects, over one SSH connection, what a remote DCI host reports: its OS code, the matching
 * path separator, its DCI properties and the instrumentation registry read from a file under the
 * DCI install location. All of it is fetched once in the constructor, and the getters return the
 * stored values.
 */
package com.ibm.rpa.install.util;

import com.ibm.rpa.install.remote.CommandGenerator;
import com.ibm.rpa.install.remote.SshConnectionParameter;
import com.ibm.rpa.internal.install.RPAInstrumentPlugin;

import java.util.ArrayList;
import java.util.HashMap;

public class DciHost {
	
	protected SshConnectionParameter _sshConnParam;
	protected int _os;
	protected char _pathSeparator;
	protected HashMap _dciProperties;
	protected ArrayList _remoteInstrumentationRegistry;
	
	public DciHost(SshConnectionParameter sshConnParam) throws NotDciHostException{
		_sshConnParam = sshConnParam;
		_os = CommandGenerator.getOs(_sshConnParam);
		// OS code 3 denotes Windows
		_pathSeparator = (_os == 3) ? '\\' : '/';
		// The OS code is fetched first because both this call and the registry read below take it.
		_dciProperties = CommandGenerator.createDciProperties(_os, _sshConnParam);
		
		String dciRoot = (String)_dciProperties.get("dci_install_info.installLocation.location");
		
		// Uses the remote host's separator rather than the local one, giving
		// dciRoot/rpa_prod/tivoli_comp/app/instrument/<engine
		// version>/bin/InstrumentationRegistry.xml, with backslashes when the OS code is 3.
		String registryFile = dciRoot + _pathSeparator + "rpa_prod" + _pathSeparator + "tivoli_comp" +
			_pathSeparator + "app" + _pathSeparator + "instrument" + _pathSeparator + 
			RPAInstrumentPlugin.TIVOLI_ENGINE_VERSION + _pathSeparator + "bin" + _pathSeparator + 
			"InstrumentationRegistry.xml";
		
		_remoteInstrumentationRegistry = CommandGenerator.getInstrumentationRegistry(registryFile, _os, _sshConnParam);
	}
	
	public char getPathSeparator(){
		return _pathSeparator;
	}
	
	public int getOs(){
		return _os;
	}
	
	public SshConnectionParameter getSshConnectionParameter(){
		return _sshConnParam;
	}
	
	public HashMap getDciProperties(){
		return _dciProperties;
	}
	
	public ArrayList getInstrumentationRegistry(){
		return _remoteInstrumentationRegistry;
	}
	
	
}
