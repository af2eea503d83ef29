/*
 * Stand-in, not the real product: the test workbench's web-service data model, a key store that a
 * test's security algorithms use.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.security;

public class KeyStoreConfiguration {
}
