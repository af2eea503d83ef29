/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of HTTPPostDataChunk. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.http.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.lt.models.behavior.data.Substituter;
import com.ibm.rational.test.lt.models.behavior.http.HTTPPostDataChunk;
import org.eclipse.emf.common.util.EList;

public class HTTPPostDataChunkImpl extends CBActionElementImpl implements HTTPPostDataChunk {

	public HTTPPostDataChunkImpl() {
		super(HttpModel.HTTP_POST_DATA_CHUNK);
	}

	public String getType() {
		return HTTPPostDataChunk.class.getName();
	}

	public byte[] getBytes() {
		return (byte[]) get("bytes"); //$NON-NLS-1$
	}

	public String getCharset() {
		return getString("charset"); //$NON-NLS-1$
	}

	public String getString() {
		return getString("string"); //$NON-NLS-1$
	}

	public boolean isBinary() {
		return getBoolean("binary"); //$NON-NLS-1$
	}

	public EList getSubstituters() {
		return list("substituters"); //$NON-NLS-1$
	}
}
