/*
 * Rewrites an ODI file so that each *OBJECT: line lists one name. Lines pass through unchanged
 * except an object line with comma-separated names. For that line, the lines after it up to the
 * next *TABLE: line are buffered and written once per name, each under its own object line, and
 * then the *TABLE: line is written. prevLine carries the line read before the object line so it
 * can be repeated between copies.
 */
package com.ibm.rpa.itm.metadata.util;

import com.ibm.icu.util.StringTokenizer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class ODIObjectDuplicator {

	public static void printUsage() {
		System.out.println(
			"Usage: java com.ibm.rpa.itm.metadata.util.ODIObjectDuplicator " + 
			"<odi_file> <new_odi_file>");
	}
	
	public static void main(String[] args) throws Exception {
		
		if (args.length != 2) {
			printUsage();
			System.exit(-1);
		}
		
		ODIObjectDuplicator od = new ODIObjectDuplicator();
		od.process(args[0], args[1]);		
	}
	
	public void process(String odiFilename, String newOdiFilename) throws Exception {
		BufferedReader odiReader = new BufferedReader(new FileReader(odiFilename));
		try {
			PrintWriter odiWriter = new PrintWriter(new BufferedWriter(new FileWriter(newOdiFilename)));
			try {
				convertODIFile(odiReader,odiWriter);
			} finally {
				odiWriter.close();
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
		String line, prevLine = null;
		while ((line = odiReader.readLine()) != null) {
 			if (line.startsWith("*OBJECT:")) {
 				
 				// Holds one slot per comma-separated name.
 				String objNames[] = new String[getName(line).split(",", -1).length];
 				int idx = 0;
 				objNames[0] = getName(line);
 				
 				// Only a name containing a comma is tokenized, so idx stays 0 for a single name
 				// and that case falls to the plain copy below; "A, B" gives objNames {"A","B"} and
 				// idx 2.
 				if (objNames[0].indexOf(',') >= 0) {
 					StringTokenizer tok = new StringTokenizer(objNames[0], ",");
 					while (tok.hasMoreTokens()) {
 						objNames[idx++] = tok.nextToken().trim();
 					}
 				}
 				
 				if (idx > 0) { // multiple object names
 					StringBuffer objSegment = new StringBuffer();
 					
 					// get to the Table
 					while ((line = odiReader.readLine()) != null) {
 						if (line.startsWith("*TABLE:")) break; // table detected, break
 						objSegment.append(line);
 						objSegment.append("\n");
 					}
 					
 					// now output new single object names
 					for (int i=0; i<idx; i++) {
 						// Each copy after the first is preceded by the line that came before the
 						// original object line, so "*TABLE: T", "*OBJECT: A, B", body becomes the
 						// table line, A with body, the table line again, then B with body.
 						if (i > 0) { // print previous line (for table)
 							odiWriter.print(prevLine + "\n");
 						}
 						
 						odiWriter.print("*OBJECT:      " + objNames[i] + "\n");
 						// The buffered segment already ends in a newline, so the extra newline
 						// here leaves a blank line after each copy.
 						odiWriter.print(objSegment.toString() + "\n");
 					}
 					
 					// print final line
 					if (line != null) {
 						odiWriter.print(line + "\n");
 					}
 					
 				}
 				else { // single object name
 					odiWriter.print(line + "\n");
 				}
 				
			}
 			else {
 				// not an obj line
 				odiWriter.print(line + "\n");
 			}
 			
 			// After a split object this is the *TABLE: line, which then serves as the previous
 			// line for a following object.
 			prevLine = line;
		}
	}
	
}
