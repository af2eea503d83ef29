/*
 * Static helpers that turn hexadecimal text into bytes, hash a string into a dash-separated hex
 * digest, and join or split string arrays on tab characters.
 */
package com.ibm.rpa.internal.core.util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.StringTokenizer;

public class ConvertUtil {

	public static final String HASH_CODE_MD5 = "MD5"; //$NON-NLS-1$
	public static final String HASH_CODE_SHA = "SHA"; //$NON-NLS-1$
	
	private static final int LIMIT = 36;
	
	public static byte[] HexadecimalToByteArray(String uuid) {
	    // An odd-length input gets a leading zero so the digits pair up; "abc" becomes "0abc" and
	    // yields the two bytes 0x0a and 0xbc.
	    if(uuid.length() % 2==1){
	    	uuid="0"+uuid;
	    }
		
		byte[] guid = new byte[uuid.length()/2];
	    ByteBuffer buffer = ByteBuffer.wrap(guid); 
	   
	    for (int i=0;i<uuid.length();i+=2){
	        String hex=uuid.substring(i,i+2);
	        // Integer.decode parses each pair as hex and byteValue keeps only the low 8 bits, so
	        // "ff" (255) is stored as -1.
	        buffer.put( Integer.decode( "0x"+hex).byteValue());
	    }
		return guid;
	}

	public static String hash(String value, String HASH_CODE)
			throws NoSuchAlgorithmException {
	
			MessageDigest md = MessageDigest.getInstance(HASH_CODE);
			md.reset();
			md.update(value.getBytes());
	
			byte[] hash = md.digest();
	
			// The result is cut to the first 35 characters (LIMIT - 1), so the formatted digest
			// must be at least that long or substring throws StringIndexOutOfBoundsException.
			return getString(hash).substring(0, LIMIT-1);
	}


	private static String getString(byte data[]){
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < data.length; i++) {
			byte b = data[i];
			// Integer.toHexString drops leading zeros, so byte 0x0a is written as "a" and each
			// byte takes one or two characters.
			sb.append(Integer.toHexString(0xFF & b));
			if (i + 1 < data.length) {
				sb.append("-"); //$NON-NLS-1$
			}
		}
	
		return sb.toString();
	}
	
	public static String arrayToString(String[] str) {
		StringBuffer buf = new StringBuffer();
		for(int i=0; i< str.length; i++){
			if(i!=0){
				buf.append('\t');
			}
			buf.append(str[i]);
		}
		
		return buf.toString();
	}
	
	public static String[] stringToArray(String str){
		// StringTokenizer merges adjacent tabs and drops empty tokens, so {"a","","b"} joined by
		// arrayToString as "a\t\tb" splits back into {"a","b"}.
		StringTokenizer tok = new StringTokenizer(str, "\t"); //$NON-NLS-1$
		String[] array = new String[tok.countTokens()];
		for(int i=0; i<array.length; i++)
			array[i] = tok.nextToken();
		
		return  array;
	}
		
}
