package com.ibm.rational.test.lt.recorder.core.config;

/**
 * Tells whether the client should be installed or not
 */
public enum DeploymentMode {
    /** The client has to be deployed first to participate into the recording */
    LOCAL,

    /** The client is already set up in a running environment (Eclipse instance, Browser instance, etc.) */
    REMOTE
}
