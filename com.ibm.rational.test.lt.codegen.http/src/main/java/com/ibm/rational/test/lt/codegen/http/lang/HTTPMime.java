package com.ibm.rational.test.lt.codegen.http.lang;

import com.ibm.rational.test.lt.models.behavior.http.HTTPRequest;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Holds post data that is multi-part mime.  When the data model
 * is stored, the post data is stored as one big text field in the
 * model.  It isn't really a mime object, it's just a big string.
 * ie not a binary mime object.  So the parts are actually one big
 * string, where the parts are separated by a boundary.  
 * 
 * In the template, we use this object to determine where are the 
 * different parts are as given by the boundary.  We need to know
 * 1. where does the part to add mime headerst to
 * 2. where are the chunks of text/binary data
 */
public class HTTPMime {
	
	
	//This is the boundary denoting a new part
	private byte[] boundaryBytes;
	//These are just a collection of the different parts
	ArrayList<HTTPBoundary> parts = new ArrayList<HTTPBoundary>();
	//The request this mime is part of.
	HTTPRequest req;
	
	/**
	 * Parts are computed in the constructor, so req must already carry data with a boundary.
	 */
	public HTTPMime(HTTPRequest req) {
		this.req = req;
		findParts();
	}

	/**
	 * Returns true if starting at position pos, we find a string
	 * that matches boundaryBytes
	 * 
	 * @param bytes
	 * @param pos
	 * @return
	 */
	private boolean boundaryMatch(byte[] bytes, int pos) {
		int i = 0;
		// Compares byte by byte until a mismatch or until either array runs out. The result is
		// true only if every boundary byte matched. For boundary "ab" and data "xab", pos 1
		// matches both bytes and returns true.
		while (bytes[pos] == boundaryBytes[i]) {
			pos++;
			i++;
			if ((pos >= bytes.length) || (i >= boundaryBytes.length)) {
				break;
			}
		}
		if (boundaryBytes.length == i) {
			return true;
		} else {
			return false;
		}
	}
	
		
	/**
	 * Walk through the postdata and find the different parts that
	 * are separated by boundaries.  Each part can be of different
	 * content types and its headers can be of different content types.
	 */
	private void findParts(){
		int i = 0, pos = 0;  //Current pos, and pos offset by boundary length

		byte dash = '-';
		//The last part, doesn't have a boundary at 
		//it's end, eg
		//------=_Part_357_9150263.1223907222256--
		//no boundary!!
		boolean  endOfPostData = false;
			
		try {
			// The dash is encoded in the request charset so it compares against the encoded data.
			// The platform default charset is the fallback.
			dash = "-".getBytes(req.getCharset())[0];//$NON-NLS-1$
		} catch (UnsupportedEncodingException ex) {
			dash = "-".getBytes()[0]; //$NON-NLS-1$
		}
				
		byte[] bytes = (byte[])null;
		try {
				bytes = req.getData2().getBytes();
				boundaryBytes = req.getData2().getBoundary().getBytes(
						req.getCharset());
		} catch (UnsupportedEncodingException e) {
				//cant happen, charset should be been validated upfront.
		}

		// Each pass records one part from pos up to the start of the next boundary. The search
		// starts boundaryBytes.length bytes past pos so that the boundary at pos is not found
		// again.
		for (i = pos; i < bytes.length && !endOfPostData; i++) {
			
			//Find the next boundary
			for (i = pos + boundaryBytes.length; i < bytes.length; i++) {
				if( boundaryMatch(bytes, i)) {
					break;
				}
			}
			//if i == bytes.length, we didn't find a terminating boundary
			//assume eof, and add on last part
			if( i < bytes.length) {			
				//Not at end of posdata, we found a boundary
				if (i > 1 ) { //This is to make sure we don't array index outofbounds.
					//if the boundary ends with a -- then we hit the last part of the postdata
					//assume its the terminator
					if( bytes[i-1] == dash && bytes[i-2] == dash) {
						//Force i -= 2, so we include the last part
						i -= 2;
					}
				}
			} else {
				i = bytes.length; //there is no terminating boundary, cant happen usually
				endOfPostData = true;
			}
			// If two dashes come right before the found boundary, the part ends before them. For
			// example, a boundary at 22 with dashes at 20 and 21 gives a part of length 20 - pos,
			// and the next part starts at 20. With no further boundary, the last part runs to the
			// end of the data.
			parts.add(new HTTPBoundary(pos, i-pos));

			//Set the starting pos which is past the boundary
			//keep looking for next boundary
			pos = i; 
		}

	}
	
	/**
	 * Get the different parts as an ArrayList
	 * @return
	 */
	public ArrayList getParts() {
		// Returns the live list, not a copy.
		return parts;
	}
	
}
