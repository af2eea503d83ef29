package com.ibm.rpa.runtime;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Generates and stores generated unique identifiers for MSIDs and MAIDs.
 */
public class MAIDManager {

	/** Cache of currently generated MAIDs */
	private Set _registry = new HashSet();
	
	/** Singleton instance of the MAIDManager */
	private static MAIDManager _manager;

	/** Static Secured Random Number Generator */
	private static SecureRandom _secureRandom = new SecureRandom();
	
	/** Static Digest Engine */
	private static MessageDigest _digest;
	static {
		try {
			_digest = MessageDigest.getInstance("SHA-256"); //$NON-NLS-1$
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Singleton constructor
	 */
	private MAIDManager() {
	}
	
	/**
	 * Gets a singleton instance of the MAIDManager utility class.
	 * @return MAIDManager instance.
	 */
	public static MAIDManager getInstance() {
		if (_manager == null) {
			_manager = new MAIDManager();
		}
		return _manager;
	}
	
	/**
	 * Generates a unique identifier
	 * @return String - Unique identifier
	 */
	public String generateUniqueIdentifier() {
		return generateUniqueIdentifier(null);
	}

	/**
	 * Generates a unique identifier with an option user-defined code key
	 *
	 * @param codeBytes A user-defined code key to include as part of the uniquie identifier generation process. 
	 * 
	 * @return String - Unique Identifier
	 */
	public String generateUniqueIdentifier(byte[] codeBytes) {
		long currentTime = System.currentTimeMillis();
		String localAddress;
		// InetAddress.toString gives "hostname/address", and that whole string feeds the hash.
		try { localAddress = InetAddress.getLocalHost().toString(); } catch (UnknownHostException e) { localAddress = "127.0.0.1"; }  //$NON-NLS-1$
		long randomNumber = _secureRandom.nextLong();
		
		StringBuffer code = new StringBuffer();
		code.append(localAddress);
		code.append(":"); //$NON-NLS-1$
		code.append(currentTime);
		code.append(":"); //$NON-NLS-1$
		code.append(randomNumber);
		if (codeBytes != null) {
			code.append(":"); //$NON-NLS-1$
			code.append(Arrays.toString(codeBytes));
		}
		_digest.update(code.toString().getBytes());
		// digest() also resets the engine, so the next call starts from an empty input.
		byte[] digestedBytes = _digest.digest();
		StringBuffer hashCodeBuffer = new StringBuffer();
		for (int j=0; j<digestedBytes.length; j++) {
		    // The mask maps the signed byte to 0..255, and the padding keeps two digits per byte.
		    // For example, -1 becomes "ff" and 10 becomes "0a". The 32 bytes of SHA-256 give 64
		    // hex characters.
		    int b = digestedBytes[j]&0xff;
		    if (b < 0x10) hashCodeBuffer.append('0');
		    hashCodeBuffer.append(Integer.toHexString(b));
		}
		String hashCode = hashCodeBuffer.toString();

		StringBuffer formattedHashCode = new StringBuffer();
		// Only the first 29 of the 64 hex characters are kept.
		formattedHashCode.append(hashCode.substring(0, 29));
		String identifier = formattedHashCode.toString();
		
		// Uniqueness is checked only against identifiers this instance has issued. A repeat
		// triggers a retry with a new time and a new random number.
		if (_registry.contains(identifier))
			return generateUniqueIdentifier(codeBytes);
		_registry.add(identifier);
		return identifier;
	}
}
