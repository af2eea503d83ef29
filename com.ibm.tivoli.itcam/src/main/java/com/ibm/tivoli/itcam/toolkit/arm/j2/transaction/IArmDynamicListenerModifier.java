/*
 * Declares a run-time contract for adding, removing and querying Arm4EventInterface listeners; all
 * three methods act on the same registration state, kept by the implementing class.
 */
package com.ibm.tivoli.itcam.toolkit.arm.j2.transaction;

import com.ibm.tivoli.itcam.toolkit.arm.common.Arm4EventInterface;

public interface IArmDynamicListenerModifier
{
    public final String ID =
        "@(#)94 1.1 itcam.toolkit/arm/java/com/ibm/tivoli/itcam/toolkit/arm/j2/transaction/IArmDynamicListenerModifier.java, itcam.toolkit, itcam_wr_71, 20090219A 9/5/06 15:38:31";

    public final String MAINT = "@(#) 162669";

    public final String COPYRIGHT = "Licensed Materials - Property of IBM\n\n" +
    "5724-L62\n\n" +
    "(C) Copyright IBM Corp. 2004, 2006 All Rights Reserved.\n\n" +
    "US Government Users Restricted Rights - Use, duplication or\n" +
    "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

    /**
     * Registers a listener; how null or a duplicate is handled is up to implementations.
     */
    void defineNewListener(Arm4EventInterface listener);

    void removeListener(Arm4EventInterface listener);

    /**
     * Lets callers check registration before adding or removing a listener.
     */
    boolean isRegisteredListener(Arm4EventInterface listener);
}
