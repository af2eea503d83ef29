package com.ibm.rpa.webservices.dataquery.impl;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

/**
 * Random byte source that prefers the SHA2DRBG algorithm and falls back
 * to a default secure generator when it is not available.
 */

class XRandom {
    Random random;

    public XRandom(long seed) {
    	try {
			random = SecureRandom.getInstance("SHA2DRBG");
		} catch (NoSuchAlgorithmException e) {
			random = new SecureRandom();			
            // The seed is applied only to the fallback generator; a SHA2DRBG instance never
            // receives it.
            random.setSeed(seed);
		}
    }

    public void nextBytes(byte[] b) {
    	random.nextBytes(b);
     }
}
