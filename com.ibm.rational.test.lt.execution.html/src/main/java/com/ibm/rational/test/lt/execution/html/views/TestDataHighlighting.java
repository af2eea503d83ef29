/*
 * A HighlightingInfo subtype whose collate ignores its argument entirely.
 */
package com.ibm.rational.test.lt.execution.html.views;

public class TestDataHighlighting extends HighlightingInfo {

    @Override
    public void collate(Object object) {
        // nothing to collate
        
    }

}
