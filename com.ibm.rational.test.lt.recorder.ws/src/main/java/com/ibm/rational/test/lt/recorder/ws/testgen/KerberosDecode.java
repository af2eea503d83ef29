package com.ibm.rational.test.lt.recorder.ws.testgen;

import com.ibm.rational.test.lt.provider.crypto.Base64;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.eclipse.hyades.test.core.testgen.TestgenException;

/**
 * Class that gathers information from a Base64-encoded string containing a Kerberos
 * message request or response that has been parsed according to instructions provided
 * by the parameters.  The intended use is for passing in a String representation of
 * the Base64 and calling with an array of bytes which indicate which tokens to drill
 * in to in order to get the value of a String or Integer token. 
 * 
 *
 */
public class KerberosDecode {

	// used to contain extracted values
	private String stringVar = "";
	/**
	 * Stays -255 until an integer token is decoded. Decoding state lives in fields, so one
	 * instance handles one decode at a time.
	 */
	private int intVar = -255;
	
	// temp variable to hold length of a length
	private int lenLen;
	// blob currently being decoded
	private ASN1Blob current = new ASN1Blob();
	// where in the input byte array the decoder is
	private int offset = 0;
	// the length of this blob as indicated by the header
	private int blobLen = 0;
	// content of the message following the SPNEGO OID
	private byte[] theBlob;
	
	// header that we'll be looking for at the beginning of a Kerberos decode
	// (the length can be different, though)
	final byte[] SPNEGO_OID = {0x06, 0x06, 0x2b, 0x06, 0x01, 0x05, 0x05, 0x02};

	/**  decodeKerbMessage - Drill into nested ASN1 blob eventually to find
	 *	a string or an integer, always taking the first token of the
	 *	requested type at each depth
	 * @param BASE64String Base 64 string that will need decoding and drilling in to it
	 * @param sequence sequence of type codes to search for
	 * @return boolean true if a value was found, false otherwise
	 * @throws TestgenException
	 * @throws UnsupportedEncodingException
	 */
	protected boolean decodeKerbMessage(String BASE64String, byte[] sequence) 
		throws TestgenException, UnsupportedEncodingException {
	
		// allocate and fill array with zeros
		byte[] instance = new byte[sequence.length];
		// All-zero instances select the first token of each requested type at every depth.
		for (int j = 0; j<instance.length; j++) {
			instance[j] = 0;
		}
		// call twin method
		return decodeKerbMessage(BASE64String, sequence, instance);
	}

	/**
	 *  decodeKerbMessage - Drill into nested ASN1 blob eventually to find
     * a string or an integer.  This method allows for the token to not necessarily be the first of any type at a given
     * depth
     * @param BASE64String Base 64 string that will need decoding and drilling in to it
	 * @param sequence sequence of type codes to search for
	 * @param instance array of instances (the Nth of the particular token type at a given depth) 
	 * @return boolean true if a value was found, false otherwise
	 * @throws TestgenException
	 * @throws  UnsupportedEncodingException
	 */
    protected boolean decodeKerbMessage(String BASE64String, byte[] sequence, byte[] instance)
            throws TestgenException, UnsupportedEncodingException {
    	// make sure that the offset iterator is zeroed at beginning of call
    	offset = 0;
    	// used later, create base64 decoder
        Base64 b64d = new Base64();
        // only pieces placed in the array blob are Base64-decoded message
        byte[] blob = (byte[]) null;
        // decode the base 64
        try {
			// A decoding failure is rethrown as TestgenException carrying the IO message.
			blob = b64d.decode(BASE64String.getBytes("UTF8"));
		} catch (IOException e1) {
			throw new TestgenException(e1.getMessage());
		}
		// Fewer than two bytes cannot hold the leading tag and a length byte.
		if (blob == null || blob.length < 2) return false;
		// consume expected initial byte, header to Kerb messages, 0x60
		if (blob[offset++] != (byte) 0x60) return false;
        // Same length rules as ASN1Blob: one short-form byte, or 0x80 plus up to four length
        // bytes. For example 0x81 0x9A gives 154.
        if ((blob[offset] & 0x80) == 0) {
            lenLen = 1;
        } else {
            // record number of bytes that are used by the length
            lenLen = blob[offset++] & 0x7f;
            if (lenLen > 4) return false;
        }
        // Each matched OID byte below is taken off blobLen, so a header length of 100 leaves 92
        // for the content after the eight OID bytes.
        if (offset >= blob.length) return false;
        // determine blobLen
        blobLen = current.absByte(blob[offset++]);
        while (--lenLen > 0) {
            if (offset >= blob.length) return false;
        	// within length, implement left shift
            blobLen *= 256;
            // grab the next byte
            blobLen += current.absByte(blob[offset++]);
        }
        // check beginning token for SPNEGO_OID
        for (int j = 0; j< SPNEGO_OID.length; j++) {
        	// not found right after length, so do nothing and return
        	if (offset >= blob.length || SPNEGO_OID[j] != blob[offset]) return false;
        	// iterate for next test
        	offset++;
        	// because this byte was consumed during the check
        	blobLen--;
        }       
        // The remaining length must fit within the decoded bytes.
        if (blobLen < 0 || blobLen > blob.length - offset) return false;
        // outer token has type code 0x60 (96 decimal)
        current.setType_code(0x60);
        // The root node holds only the content after the OID and sits at depth 0. Its children
        // start at depth 1.
        current.setDepth(0);
        current.setInstance(0);
        current.setLength(blobLen);
        theBlob = new byte[blobLen];
        System.arraycopy(blob, offset, theBlob, 0, blobLen);
        current.setBlob(theBlob);
        // get the next layers of tokens found at this depth
        ASN1Blob[] tempAry = current.descendBlob();

        // To drill in to an arbitrary location find the user type code and instance difference at each depth
        while ((tempAry != null) && (tempAry[0].depth < sequence.length)) {
        	// which instance we're looking for
        	int instanceToUse = instance[tempAry[0].depth];
        	// running count of instances for this type code
        	int instanceFound = 0;
        	// the type code we're looking for
            int type_codeToFind = current.absByte(sequence[tempAry[0].depth]);
            // Entry d of sequence and of instance picks the type code, and which occurrence of it,
            // among the nodes at depth d. The walk ends once the depth reaches sequence.length.
            boolean found = false;
            for (int j = 0; j < tempAry.length; j++) {
                // this token is of the desired type
                if (tempAry[j].type_code == type_codeToFind) {
                	// count this instance and check whether it is the wanted one
            		if (instanceToUse == instanceFound++) {
            			// descend into it
            			tempAry = tempAry[j].descendBlob();
            			found = true;
                		// step out of this for loop to get grandchildren
            			break;
            		} // found correct instance
                } // found correct type code
            } // inspecting siblings of current token
            // A missing type or occurrence ends the walk, and the call returns false.
            if (!found) {
                // requested token is not present at this depth
                tempAry = null;
            }
        } // eventually we are at the correct depth or nothing was found
        
        // first, make sure that something was found, then deal with the end type code
        if (tempAry != null) {
        	// The result is the first node of the last layer. A matched primitive node arrives
        	// here because descendBlob returns it alone.
        	current = tempAry[0];
        	// Code 27 (0x1b) is read as UTF-8 text. Code 2 is read as a big-endian unsigned value.
        	if (current.type_code == 27) {
                // set to the value of the current blob.
                String stringVar = new String(current.blob, "UTF8");
                setStringVar(stringVar);
            	return true;
        	} else if (current.type_code == 2 && current.blob != null && current.blob.length > 0) {
        		// For example, bytes 0x01 0x00 give 256.
        		int value = current.absByte(current.blob[0]);
        		for (int k = 1; k < current.length && k < current.blob.length; k++) {
        		    value *= 256;
        		    value += current.absByte(current.blob[k]);
        		}
        		setIntVar(value);
            	return true;
        	}
        }
		// On false the previous string and integer values are kept, initially "" and -255.
		return false;
    }

	/**
	 * @return stringVar the String value of the parsed token 
	 * or the empty string
	 */
	protected String getStringVar() {
		return stringVar;
	}

	/**
	 * @param stringVar The String to set stringVar to. 
	 */
	protected void setStringVar(String stringVar) {
		this.stringVar = stringVar;
	}

	/**
	 * @return intVar the integer value of the parsed token
	 * or -255
	 */
	protected int getIntVar() {
		return intVar;
	}

	/**
	 * @param intVar The integer value calculated from the 
	 * parsed code
	 */
	protected void setIntVar(int intVar) {
		this.intVar = intVar;
	}

}
