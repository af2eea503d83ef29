/*
 * Parses a comma-separated mapping into a count of coverage units per method, storing each
 * method's starting unit offset and the overall total. Decoding happens once in the constructor,
 * and the getters only return the stored results. An empty mapping yields one method with zero
 * units.
 */
package com.ibm.rational.llc.engine.util;

import java.util.ArrayList;
import java.util.List;

public class HitListDecoder {
	
	private int methodCoverageUnitBoundary[];
	private int totalCoverageUnits; 
	
	public HitListDecoder(String coverageUnitMapping) {
		decode(coverageUnitMapping);
	}
	
	private void decode(String coverageUnitMapping) {
		String methodMappings[] = coverageUnitMapping.split(",");
		
		List<Integer> mcm = new ArrayList<Integer>();
		int boundary = 0;
		int numOfMethods = methodMappings.length;
		// Entry i holds the sum of the units of all methods before i, so entry 0 is always 0.
		methodCoverageUnitBoundary = new int[numOfMethods];
		for (int i = 0; i < numOfMethods; i++) {
			if (i == 0)
				methodCoverageUnitBoundary[i] = 0;
	
			int currentCoverageUnitProcessed = 0;
			String methodMapping = methodMappings[i];
			int j = 0;
			while (j < methodMapping.length()) {
				char c = methodMapping.charAt(j);
				switch (c) {
				case '#':
					// '#' and the digits following it count as a single coverage unit
					int k = j+1;
					// With no digits after '#', the '#' alone still counts as one unit.
					while (k < methodMapping.length() && Character.isDigit(methodMapping.charAt(k))) {
						k++;
					}
					j = k;
					currentCoverageUnitProcessed++;
					continue;
				case '+':
					j++;
					break;
				default:
					break;
				}
				// Each character, digit or not, counts as one unit, so "12#34+5" gives 1, 2, #34
				// and 5, which makes 4 units.
				do {
					currentCoverageUnitProcessed++;
					j++;
				} while (j < methodMapping.length() && Character.isDigit(methodMapping.charAt(j)));
			}
			
			boundary += currentCoverageUnitProcessed;
			if (i < numOfMethods - 1) {
				methodCoverageUnitBoundary[i+1] = boundary;
			}
			if (i == numOfMethods - 1) {
				totalCoverageUnits = boundary;
			}
		}
	}

	public int getTotalCoverageUnits() {
		return totalCoverageUnits;
	}
	
	/**
	 * Returns the internal array itself, so a caller's writes change this decoder's state.
	 */
	public int[] getMethodCoverageUnitBoundary() {
		return methodCoverageUnitBoundary;
	}
}
