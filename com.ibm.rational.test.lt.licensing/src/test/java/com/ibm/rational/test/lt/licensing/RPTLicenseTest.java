package com.ibm.rational.test.lt.licensing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The licence check in force against a licence server that refuses every check-out (the only
 * kind here): runs above the free virtual testers and protocol extensions are refused.
 */
public class RPTLicenseTest {

	@BeforeClass
	public static void createPlugin() {
		// the framework makes the plug-in before any of its classes runs
		new LicensingPlugin();
	}

	@Test
	public void checkOutsAreRefused() throws Exception {
		// up to the free count, no licence is asked for
		RPTLicense.AcquireRCLLicense(RPTLicense.getFreeVTCount());

		try {
			RPTLicense.AcquireRCLLicense(60);
			fail("60 virtual testers ran without a licence"); //$NON-NLS-1$
		} catch (RPTLicenseException e) {
			assertEquals("RPTK1005E The licence server could not be reached.", e.getMessage()); //$NON-NLS-1$
		}

		try {
			RPTLicense.checkOn("com.ibm.rational.test.lt.feature.sap"); //$NON-NLS-1$
			fail("a protocol licence was found"); //$NON-NLS-1$
		} catch (RPTLicenseException e) {
			assertEquals("RPTK1007E The licence could not be acquired.", e.getMessage()); //$NON-NLS-1$
		}

		try {
			RPTLicense.checkProtocolLicense("com.ibm.rational.test.lt.ws.feature"); //$NON-NLS-1$
			fail("the web-service protocol ran without a licence"); //$NON-NLS-1$
		} catch (RPTLicenseException e) {
			assertEquals("RPTK1005E The licence server could not be reached.", e.getMessage()); //$NON-NLS-1$
		}
	}
}
