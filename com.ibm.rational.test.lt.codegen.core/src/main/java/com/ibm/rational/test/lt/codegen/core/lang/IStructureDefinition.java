package com.ibm.rational.test.lt.codegen.core.lang;

/**
 * The structure that generated language elements are put into and written out as; what
 * translators feed it is in the internal interface of the same name.
 */
public interface IStructureDefinition {
}
