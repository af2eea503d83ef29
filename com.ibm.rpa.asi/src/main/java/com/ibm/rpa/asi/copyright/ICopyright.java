package com.ibm.rpa.asi.copyright;

/**
 * The ICopyright provides a copyright string for source code.
 * 
 */

public class ICopyright {

        /**
         * Notice text kept as a constant; the NON-NLS marker excludes it from string
         * externalization.
         */
        public static final String COPYRIGHT = 
                                "IBM Confidential - OCO Source Materials - IBM Performance Optimization Toolkit - " +
                                "(c) Copyright IBM Corp. 2004, 2006, 2007 All Rights Reserved."; //$NON-NLS-1$	
}
