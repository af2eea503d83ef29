/*
 * Serialized under context code 0 to announce a new context id; the reader then reads the code
 * that id is bound to.
 */
package com.ibm.rational.test.lt.recorder.core.internal.contextstream;

import java.io.Serializable;

class ContextDeclaration implements Serializable {

	private static final long serialVersionUID = 3174860417006514147L;
	
	private String contextId;
	
	public ContextDeclaration(String contextId) {
		this.contextId = contextId;
	}
	
	protected ContextDeclaration(){}
	
	public final String getContextId() {
		return contextId;
	}
	
}
