/*
 * Checks that SapRecorderCst.encode writes commas, semicolons, '<', spaces, control and non-ASCII
 * characters as their decimal code in angle brackets, and that decode undoes it.
 */
package com.ibm.rational.test.lt.runtime.sap.recorder;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The encoding of recorded strings, as SapRecorderCst.main checks it.
 */
public class SapRecorderCstTest {

	@Test
	public void encodeThenDecodeGivesTheString() {
		String s = "essai,;/\\/::;,<aaa a, ,b  bb;<cc\u00A5cc\000cc\txx\tx\u5b89\u88dd";
		String encoded = SapRecorderCst.encode(s);
		assertEquals("essai<44><59>/\\/::<59><44><60>aaa<32>a<44><32><44>b<32><32>bb<59><60>cc<165>cc<0>cc<9>xx<9>x<23433><35037>", encoded);
		assertEquals(s, SapRecorderCst.decode(encoded));
	}

	@Test
	public void decodeLeavesWhatIsNoCodePoint() {
		// Bracketed text that is not a decimal number, or is too large for a code point, is left
		// as it is.
		assertEquals("\u5b89<26x356>\u65b0<1234567890123456789>", SapRecorderCst.decode("<23433><26x356><26032><1234567890123456789>"));
	}
}
