package com.ibm.rational.test.lt.recorder.core.internal.remote;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A call of a method of an object by name, sent to another virtual machine: from the session to
 * a remote delegate, or from a remote delegate's context back to the session.
 */
public class DelegateCall implements Command {

	private static final long serialVersionUID = -6153521924580306183L;

	private final String method;
	private final Object[] args;

	public DelegateCall(String method, Object... args) {
		this.method = method;
		this.args = args;
	}

	public String getMethod() {
		return method;
	}

	/** Calls the public method (of the API or of Object) of that name and number of arguments on the target. */
	public Object invoke(Object target, Class<?> api) throws Exception {
		List<Method> methods = new ArrayList<Method>(Arrays.asList(api.getMethods()));
		methods.addAll(Arrays.asList(Object.class.getMethods()));
		for (Method m : methods) {
			if (m.getName().equals(method) && m.getParameterCount() == args.length) {
				try {
					return m.invoke(target, args);
				} catch (InvocationTargetException e) {
					if (e.getCause() instanceof Exception)
						throw (Exception) e.getCause();
					throw e;
				}
			}
		}
		throw new NoSuchMethodException(api.getName() + "." + method); //$NON-NLS-1$
	}
}
