/*
 * Stand-in, not the real product: the test workbench's test generation, what a generator is given:
 * its options, the test being generated, the recording's recorders and time reference, a log.
 */
package com.ibm.rational.test.lt.testgen.core.testgen;

import com.ibm.rational.test.lt.recorder.core.ITimeReference;
import com.ibm.rational.test.lt.recorder.core.config.RecorderConfiguration;
import com.ibm.rational.test.lt.testgen.core.LogMessageSeverity;
import com.ibm.rational.test.lt.testgen.core.configuration.TestGeneratorConfiguration;

public interface ITestGeneratorContext {

	TestGeneratorConfiguration getConfiguration();

	ITestStack getStack();

	/** @return the configuration of the recording's recorder of that id */
	RecorderConfiguration getRecorderConfiguration(short recorderId);

	ITimeReference getTimeReference();

	void logMessage(LogMessageSeverity severity, String message);
}
