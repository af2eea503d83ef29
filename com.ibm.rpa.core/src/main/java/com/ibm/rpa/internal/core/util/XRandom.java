package com.ibm.rpa.internal.core.util;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

class XRandom  
{
	Random random;
	XRandom()
	{
		// Requests the SHA2DRBG algorithm, falling back to the default SecureRandom when no
		// installed provider offers it.
		try {
			random = SecureRandom.getInstance("SHA2DRBG");
		}catch (NoSuchAlgorithmException e)
		{
			random = new SecureRandom();
		}
	}
	
	
	public long nextLong()
	{
		return random.nextLong();
	}
}
