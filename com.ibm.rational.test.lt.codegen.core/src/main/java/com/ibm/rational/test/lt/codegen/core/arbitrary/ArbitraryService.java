package com.ibm.rational.test.lt.codegen.core.arbitrary;

import com.ibm.rational.test.lt.codegen.core.CodegenPlugin;
import com.ibm.rational.test.lt.codegen.core.CodegenStatusReporter;
import com.ibm.rational.test.lt.codegen.core.IStatusListener;
import com.ibm.rational.test.lt.codegen.core.IStatusReporter;
import com.ibm.rational.test.lt.codegen.core.control.CodegenTarget;
import com.ibm.rational.test.lt.codegen.core.storage.eclipse.EclipseStorageUnit;
import com.ibm.rational.test.lt.kernel.custom.ICustomCode;
import com.ibm.rational.test.lt.models.behavior.data.Arbitrary;

import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IContainer;

/**
 * Writes the skeleton of a custom code class (an ICustomCode of the class name the Arbitrary
 * element gives) for the user to fill in. The end of each creation is reported with status 0, or
 * 1 after an error.
 */
public class ArbitraryService {

	private final IStatusReporter reporter = new CodegenStatusReporter();

	public void addStatusListener(IStatusListener listener) {
		reporter.addStatusListener(listener);
	}

	public void createArbitrary(Arbitrary arbitrary, IContainer outputLoc) {
		String className = arbitrary.getClassName();
		reporter.reportOperationStart(className);
		try {
			int dot = className.lastIndexOf('.');
			String pkg = dot < 0 ? null : className.substring(0, dot);
			CodegenTarget target = new CodegenTarget(outputLoc, pkg, className.substring(dot + 1));
			StringBuffer src = new StringBuffer();
			if (pkg != null)
				src.append("package ").append(pkg).append(";\n\n"); //$NON-NLS-1$ //$NON-NLS-2$
			src.append("import ").append(ICustomCode.class.getName()).append(";\n\n"); //$NON-NLS-1$ //$NON-NLS-2$
			src.append("public class ").append(target.getSimpleClassName()).append(" implements ICustomCode {\n\n"); //$NON-NLS-1$ //$NON-NLS-2$
			src.append("\tpublic String exec(String[] args) {\n\t\treturn null;\n\t}\n}\n"); //$NON-NLS-1$
			EclipseStorageUnit unit = new EclipseStorageUnit();
			unit.init(target.getFile());
			if (!unit.exists())
				unit.create();
			unit.setContents(src.toString().getBytes(StandardCharsets.UTF_8));
			unit.save();
			reporter.reportOperationEnd(0, className);
		} catch (Exception e) {
			reporter.reportError(CodegenPlugin.getInstance().getI18NString("RPTA5002E_CG_ERROR"), e.getMessage(), e); //$NON-NLS-1$
			reporter.reportOperationEnd(1, className);
		}
	}
}
