/*
 * Keeps the known SSH hosts in one static list, shared through a lazily created singleton. The
 * list is loaded from and saved to the remote hosts file, one host per line, in the format
 * SshHostElement.toString writes and its String constructor reads. Callers load first, change the
 * list through registerHost and deregisterHost, then save. Name lookups search the same list.
 */
package com.ibm.rpa.asi.remote;

import com.ibm.rpa.asi.RPAInstrumentPlugin;
import com.ibm.rpa.asi.ui.ConsoleAction;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;

/*
 * ssh registry
 */
public class RemoteHostRegistry {

	/**
	 * Static, so every caller of getInstance sees and edits the same list; getHostRegistry hands
	 * out this list itself.
	 */
	private static ArrayList<SshHostElement> _hostRegistry = new ArrayList<SshHostElement>();
	private static RemoteHostRegistry _registry = null;
	
	private RemoteHostRegistry() {
		
	}
	
	public static RemoteHostRegistry getInstance()
	{
		if (_registry==null){
			_registry = new RemoteHostRegistry();
		}
		return _registry;
	}
	
	/**
	 * Loads the ssh connections file into memory
	 */
	public void load() {
		// Clearing first makes load replace the list rather than append to it; if the file does
		// not exist the registry stays empty.
		_hostRegistry.clear();
		try {
			File reg = new File(RPAInstrumentPlugin.REMOTE_HOSTS_FILE);
			BufferedReader bReader = new BufferedReader(new FileReader(reg));
			try {
				String line;
				while((line = bReader.readLine()) != null) {
					SshHostElement connection = new SshHostElement(line);
					_hostRegistry.add(connection);
				}
			} finally {
				bReader.close();
			}
			
		} catch (FileNotFoundException e) {
			// No hosts have been registered yet
		} catch (IOException e) {
			
		}
	}
	
	public ArrayList<SshHostElement> getHostRegistry() {
		return _hostRegistry;
	}
	
	/**
	 * Adds a specified host to the host registry if this host is not already
	 * present
	 * 
	 * @param element the host element to add
	 */
	public void registerHost(SshHostElement element) {
		// The element's static type selects SshHostElement.equals(SshHostElement), which compares
		// host, user, trust, known hosts, key file and port but not the password, so the same host
		// with a new password is not added again.
		for (int i=0;i<_hostRegistry.size();i++) {
			if (_hostRegistry.get(i).equals(element))
				return;
		}
		_hostRegistry.add(element);
	}
	
	public void deregisterHost(SshHostElement element) {
		// ArrayList.remove compares with equals(Object), which SshHostElement inherits from
		// Object, so only the same instance is removed.
		_hostRegistry.remove(element);
	}
	
	/**
	 * Saves the ssh host elements back to the connections file
	 */
	public void saveSshHostRegistry() {
		try {
			// Creates any missing parent folders; the file is then overwritten, and passwords and
			// passphrases are not written because toString leaves them out.
			new File(RPAInstrumentPlugin.REMOTE_HOSTS_FILE).getParentFile().mkdirs();
			BufferedWriter writer = new BufferedWriter(new FileWriter(RPAInstrumentPlugin.REMOTE_HOSTS_FILE));
			
			for(int i=0; i<_hostRegistry.size(); i++) {
				SshHostElement connection = _hostRegistry.get(i);
				writer.write(connection.toString());
				writer.newLine();
			}
			
			writer.flush();
			writer.close();
		} catch (IOException e) {
			ConsoleAction.getInstance().println(e.toString());
		}
	}
	
	public SshHostElement findHostElement(String hostname) {
		// Tries the exact name, then the canonical name from DNS, then the part before the first
		// dot; e.g. "db1.lab.local" whose canonical name is not registered is finally matched as
		// "db1". A name that cannot be resolved ends the search with null.
		SshHostElement result = searchRegistry(hostname);
		if(result == null) {
			InetAddress addr;
			try {
				addr = InetAddress.getByName(hostname);
				result = searchRegistry(addr.getCanonicalHostName());
				// Requiring indexOf > 0 skips names that start with a dot, which would give an
				// empty short name.
				if(result == null && hostname.indexOf(".") > 0) {
					hostname = hostname.substring(0, hostname.indexOf("."));
					result = searchRegistry(hostname);
				}
			} catch (UnknownHostException e) {}
		}
	
		return result;
	}
	
	private SshHostElement searchRegistry(String hostname) {
		SshHostElement curr;
		Iterator i = _hostRegistry.iterator();
		while(i.hasNext()) {
			curr = (SshHostElement)i.next();
			if(curr.getHostname().equals(hostname)) {
				return curr;
			}
		}
		
		return null;
	}
	
	
	
}
