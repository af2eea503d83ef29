/*
 * Declares the contract for a structure definition that gathers language elements, maps them to
 * storage units and records what the generated output needs besides code: file data entries,
 * attached files and script imports. It also carries settings from the suite: the test suite file,
 * a feature list and an option list. It joins the initialization contract with the public
 * structure-definition interface.
 */
package com.ibm.rational.test.lt.codegen.core.internal.lang;

import com.ibm.rational.test.lt.codegen.core.config.ConfigurationException;
import com.ibm.rational.test.lt.codegen.core.config.IInitializable;
import com.ibm.rational.test.lt.codegen.core.lang.LanguageElement;
import com.ibm.rational.test.lt.codegen.core.lang.TranslationException;
import com.ibm.rational.test.lt.codegen.core.storage.StorageException;

import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IFile;

public interface IStructureDefinition extends IInitializable, com.ibm.rational.test.lt.codegen.core.lang.IStructureDefinition
{
    // Allows callers to tell structure definitions apart
    String getType();

    void addLanguageElement( LanguageElement elem );

    void addLanguageElements( Collection elements );

    /**
     * Maps elements to storage units.
     * 
     * @return The list of storage units mapped by this definition.
     * 
     * @throws TranslationException
     */
    List mapElementsToStorageUnits() throws TranslationException, StorageException;

    /**
     * Registers a file data entry whose content comes from the named output file; the overload
     * below takes the entry's bytes directly.
     */
    void createFileDataEntry( String fileName, String entryName, String outFileName ) throws ConfigurationException;

    void createFileDataEntry( String fileName, String entryName, byte[] entryData ) throws ConfigurationException;

    // Allows to load an arbitrary class
    Class loadArbitrary( String name );

    void setTestSuite( IFile ts );

    void setFeatureList(List list);
    void setIpotSchedArmOptionList(List list);
    List getIpotSchedArmOptionList();
    void markAttachedFile(IFile file, String type) throws TranslationException;
    /**
     * AbstractTranslator passes a list of complete Java import statements here, one string each,
     * whenever an error type or error behavior needs runtime classes.
     */
    void addScriptImport(List path);    
}
