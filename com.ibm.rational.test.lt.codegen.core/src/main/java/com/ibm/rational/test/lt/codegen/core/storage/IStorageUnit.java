package com.ibm.rational.test.lt.codegen.core.storage;

import com.ibm.rational.test.lt.codegen.core.config.IInitializable;

import java.net.URL;

/**
 * Where a piece of generated code is written.
 */
public interface IStorageUnit extends IInitializable {

	void create() throws StorageException;

	boolean exists();

	URL getLocation();

	void setContents(byte[] contents) throws StorageException;

	void save() throws StorageException;
}
