/*
 * Rewrites object and attribute names in an ODI file to the spellings listed in an ATR file.
 * populateMap runs first, reading "name" lines of the form object.attribute into
 * objectToAttribsMap, keyed by ATRKey so lookups ignore case and punctuation. convertODIFile then
 * replaces each name on a *OBJECT: line with its listed spelling. It passes the lines that follow
 * to convertODIFileObject, which rewrites *ATTR: names from the matched object's attribute map and
 * stops at the next object, rewinding so the outer loop reads it. Names without a match are
 * printed as errors and kept as they are.
 */
package com.ibm.rpa.itm.metadata.util;

import com.ibm.icu.util.StringTokenizer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

public class ProcessODIFile {
	
	/**
	 * One ATR object: objName is the first spelling seen for it, and attributesMap maps an ATRKey
	 * of each attribute name to that attribute's spelling.
	 */
	private class ATRObject {
		public String objName;
		public Map attributesMap;
	}

	// Key comparing names case-insensitively, ignoring non-alphanumeric characters
	private class ATRKey {
		private String _name;

		public ATRKey(String name) {
			_name = name;
		}
		
		/**
		 * Hashes only letters and digits, lowercased, so it agrees with equals: "Disk_Name" and
		 * "disk name" both hash the characters d,i,s,k,n,a,m,e.
		 */
		public int hashCode() {
			int len = _name.length();
			int hashVal = 0;

			for (int i=0; i<len; i++) {
				if (Character.isLetterOrDigit(_name.charAt(i))) {
					hashVal = (hashVal * 31) + Character.toLowerCase(_name.charAt(i));
				}
			}
			
			return hashVal;
		}

		public boolean equals(Object o) {
			if (!(o instanceof ATRKey)) return false;
			
			ATRKey key2 = (ATRKey) o;
			int len1 = _name.length();
			int len2 = key2._name.length();
			
			int i = 0;
			int j = 0;
			// Two cursors skip non-alphanumeric characters independently and compare the next
			// letter or digit of each name case-insensitively.
			while (i < len1 && j < len2) {
				while (i < len1 && !Character.isLetterOrDigit(_name.charAt(i))) i++;
				while (j < len2 && !Character.isLetterOrDigit(key2._name.charAt(j))) j++;
				
				if (i < len1 && j < len2) {
					if (Character.toLowerCase(_name.charAt(i++)) != 
						Character.toLowerCase(key2._name.charAt(j++))) {
						return false;
					}
				}
			}

			// When one name runs out, the other may hold only skipped characters; any remaining
			// letter or digit means the names differ, so "Disk" does not equal "Disk2".
			while (i < len1) {
				while (i < len1 && !Character.isLetterOrDigit(_name.charAt(i))) i++;
				if (i < len1) return false; // remaining chars
			}
			
			while (j < len2) {
				while (j < len2 && !Character.isLetterOrDigit(key2._name.charAt(j))) j++;
				if (j < len2) return false; // remaining chars
			}
			
			return true;
		}
	}
	
	/**
	 * Keyed by ATRKey of the object name with ATRObject values; filled by populateMap before
	 * conversion reads it.
	 */
	private Map objectToAttribsMap = new HashMap();

	public static void printUsage() {
		System.out.println(
			"Usage: java com.ibm.rpa.itm.metadata.util.ProcessODIFile " + 
			"<odi_file> <atr_file> <new_odi_file>");
	}
	
	public static void main(String[] args) throws Exception {
		
		if (args.length != 3) {
			printUsage();
			System.exit(-1);
		}
		
		ProcessODIFile pf = new ProcessODIFile();
		pf.process(args[0], args[1], args[2]);		
	}
	
	public void process(String odiFilename, String atrFilename, String newOdiFilename) throws Exception {
		BufferedReader odiReader = new BufferedReader(new FileReader(odiFilename));
		try {
			BufferedReader atrReader = new BufferedReader(new FileReader(atrFilename));
			try {
				PrintWriter odiWriter = new PrintWriter(new BufferedWriter(new FileWriter(newOdiFilename)));
				try {
					// The map must be filled before conversion starts, since convertODIFile looks
					// every name up in it.
					populateMap(atrReader);
					convertODIFile(odiReader,odiWriter);
				} finally {
					odiWriter.close();
				}
			} finally {
				atrReader.close();
			}
		} finally {
			odiReader.close();
		}
	}
	
	private String getName(String line) {
		int idx = line.indexOf(':');
		idx++;
		return line.substring(idx).trim();
	}
	
	private void convertODIFile(BufferedReader odiReader, PrintWriter odiWriter)
		throws IOException 
	{
		String line;
		while ((line = odiReader.readLine()) != null) {
 			if (line.startsWith("*OBJECT:")) {
 				// Sized to hold every comma-separated name on the line.
 				String objNames[] = new String[Math.max(5, line.split(",").length)];
 				int idx = 0;
 				// With a comma, the tokens below overwrite this slot, so objNames[0] becomes the
 				// first trimmed name.
 				objNames[0] = getName(line);
 				
 				if (objNames[0].indexOf(',') >= 0) {
 					StringTokenizer tok = new StringTokenizer(objNames[0], ",");
 					while (tok.hasMoreTokens()) {
 						objNames[idx++] = tok.nextToken().trim();
 					}
 				}
 				
 				ATRKey atrKey = new ATRKey(objNames[0]);
 				ATRObject atrObj = (ATRObject) objectToAttribsMap.get(atrKey);
 				
 				// An unmatched first name copies the object line unchanged and skips
 				// convertODIFileObject, so the outer loop then copies its attribute lines as they
 				// are.
 				if (atrObj == null) {
 					System.out.println("Error! Unable to convert object properly: " + objNames[0]);
 					odiWriter.println(line);
 				}
 				else {
 					// For "*OBJECT: disk, cpu" with ATR names Disk and CPU, this writes "*OBJECT:
 					// Disk, CPU".
 					odiWriter.print("*OBJECT:   " + atrObj.objName);
 					for (int i=1; i<idx; i++) {
 						atrKey = new ATRKey(objNames[i]);
 						// A further name missing from the ATR map keeps its spelling. atrObj ends as
 						// the last found name's entry, so its attributes drive the conversion below.
 						ATRObject nextObj = (ATRObject) objectToAttribsMap.get(atrKey);
 						if (nextObj == null) {
 							System.out.println("Error! Unable to convert object properly: " + objNames[i]);
 							odiWriter.print(", " + objNames[i]);
 						}
 						else {
 							atrObj = nextObj;
 							odiWriter.print(", " + atrObj.objName);
 						}
 					}
 					odiWriter.println();
 					
 					// Process attributes
 					convertODIFileObject(odiReader,odiWriter,atrObj.attributesMap);
 				}
			}
 			else {
 				// not an obj line
 				odiWriter.println(line);
 			}
		}
	}

	private void convertODIFileObject(
		BufferedReader odiReader, PrintWriter odiWriter, Map attributesMap)
		throws IOException
	{
		String line;
		
		// keep looking for attribute names
		while (true) {
			// Marking before each read lets the reset at the end rewind to the *OBJECT: line that
			// ended the scan; the line read after a mark must fit within the 1024-character limit
			// for the reset to work.
			odiReader.mark(1024);
			line = odiReader.readLine();
			if (line == null) break; // EOF detected
			if (line.startsWith("*OBJECT:")) break; // another object detected
			
			if (line.startsWith("*ATTR:")) {
				// obtain attribute name
				String attrName = getName(line);
				
				ATRKey atrKey = new ATRKey(attrName);
				// Values are the ATR spellings, so "*ATTR: free space" becomes "*ATTR:
				// Free_Space" when the ATR file lists Free_Space.
				String properAttrName = (String) attributesMap.get(atrKey);
				
				if (properAttrName == null) {
					System.out.println("Error! Unable to convert attribute properly: " + attrName);
					odiWriter.println(line);
				}
				else {
					odiWriter.println("*ATTR:   " + properAttrName);
				}
				
			}			
			else {
				// Not an attribute
				odiWriter.println(line);
			}
		}
		
		// reset stream
		odiReader.reset();
	}
	
	private void populateMap(BufferedReader atrReader)
		throws IOException
	{
		String line;
		while ((line = atrReader.readLine()) != null) {
			// For "name Disk.Free_Space", the text after the first space is split at its first dot
			// into object Disk and attribute Free_Space.
			if (line.startsWith("name")) { // name entry detected
				int objIdx = line.indexOf(' ');
				line = line.substring(objIdx).trim();

                int atrIdx = line.indexOf('.');
				String objName = line.substring(0,atrIdx);
				String attribName = line.substring(atrIdx+1);

				ATRKey key = new ATRKey(objName);
				// The first spelling of an object stays in the map; later lines with a matching
				// key add attributes to the same entry.
				ATRObject obj = (ATRObject) objectToAttribsMap.get(key);
				
				if (obj == null) {
					obj = new ATRObject();
					obj.objName = objName;
					obj.attributesMap = new HashMap();
				
					ATRObject prevObj = (ATRObject) objectToAttribsMap.put(key,obj);
					if (prevObj != null) {
						System.out.println("Failing assumption about object names: " + 
							prevObj.objName + ", and, " + objName);
					}
				}

				ATRKey attribKey = new ATRKey(attribName);
				// A second attribute spelling with an equal key replaces the first in the map and
				// is reported.
				String prev = (String) obj.attributesMap.put(attribKey,attribName);
				if (prev != null) {
					System.out.println("Failing assumption about attribute names: " +
						prev + ", and, " + attribName + "; for object: " + objName);
				}
			}
		}
	}

}
