package com.ibm.rational.llc.engine.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Decoding a coverage-unit mapping: one entry per method, separated by commas; each character is
 * a unit, '#' with its digits is one unit, '+' is skipped.
 */
public class HitListDecoderTest {

	@Test
	public void methodBoundariesAndTotal() {
		HitListDecoder decoder = new HitListDecoder("12#34+5,ab,#7#8");
		// 4 units, then 2, then 2
		assertArrayEquals(new int[] { 0, 4, 6 }, decoder.getMethodCoverageUnitBoundary());
		assertEquals(8, decoder.getTotalCoverageUnits());
	}
}
