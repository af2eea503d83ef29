/*
 * Builds a key file from an ODI text file. Each line starting with *OBJECT: becomes one output
 * line: the object name and a colon, then the names of the *ATTR: lines after it, each ending in a
 * comma. genKeyFile scans for objects and hands the shared reader to processAttributes. That
 * method reads until the next object, then rewinds so the outer scan sees that line again. An
 * object line listing several comma-separated names stops the program with status -1.
 */
package com.ibm.rpa.itm.metadata.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class CreateKeyFile {

	public static void printUsage() {
		System.out.println(
			"Usage: java com.ibm.rpa.itm.metadata.util.CreateKeyFile " + 
			"<odi_file> <key_file>");
	}
	
	public static void main(String[] args) throws Exception {
		
		if (args.length != 2) {
			printUsage();
			System.exit(-1);
		}
		
		CreateKeyFile cf = new CreateKeyFile();
		cf.process(args[0], args[1]);		
	}
	
	public void process(String odiFilename, String keyFilename) throws Exception {
		BufferedReader odiReader = new BufferedReader(new FileReader(odiFilename));
		try {
			PrintWriter keyWriter = new PrintWriter(new BufferedWriter(new FileWriter(keyFilename)));
			try {
				genKeyFile(odiReader,keyWriter);
			} finally {
				keyWriter.close();
			}
		} finally {
			odiReader.close();
		}
	}
	
	/**
	 * Returns the trimmed text after the first colon; callers pass only lines whose prefix holds a
	 * colon.
	 */
	private String getName(String line) {
		int idx = line.indexOf(':');
		idx++;
		return line.substring(idx).trim();
	}
	
	private void genKeyFile(BufferedReader odiReader, PrintWriter keyWriter)
		throws IOException
	{
		String line;
		while ((line = odiReader.readLine()) != null) {
			if (line.startsWith("*OBJECT:")) {
				// object name detected
				String objName = getName(line);
								
				// check if single name
				if (objName.indexOf(',') >= 0) {
					// multiple object names
					System.out.println(
						"Detected multiple object names for one OBJECT entry (" +
						objName + ")" + ". Run the ODIObjectDuplicator utility first");
					System.exit(-1);
				}

				// For "*OBJECT: Disk" followed by "*ATTR: Name" and "*ATTR: Size", the output line
				// is "Disk:Name,Size,".
				keyWriter.print(objName + ":");					
				processAttributes(odiReader,keyWriter);
				keyWriter.println();
			}
		}
	}
	
	private void processAttributes(
		BufferedReader odiReader, PrintWriter keyWriter)
		throws IOException
	{
		String line;
		
		while (true) {
			// Each read comes after a mark, so the reset below returns to the start of the last
			// line read; that line must fit within the 1024-character read-ahead limit for the
			// reset to work.
			odiReader.mark(1024);
			line = odiReader.readLine();
			if (line == null) break;
			if (line.startsWith("*OBJECT:")) break;

			if (line.startsWith("*ATTR:")) {
				String attrName = getName(line);
				
				keyWriter.print(attrName + ",");
			}
		}
		
		// reset stream
		odiReader.reset();
	}		
}
