/*
 * Option names for test generation, held as public static strings that the static block sets to
 * their own field names through reflection.
 */
package com.ibm.rational.test.lt.recorder.ws.testgen;

import java.lang.reflect.Field;

public class ISoaTestgenOptionDefinitions {

	public static String doNotGenerateBinaryCalls = null;
	public static String clientTruststorePath = null;
	public static String clientTruststorePass = null;
	public static String wsdlList = null;
	public static String xsdList = null;
	public static String filterPacketOnStatus = null;
	public static String transformationClassName  = null;
	
	// each option's value is its own field name
	static {
		Class<ISoaTestgenOptionDefinitions> cls = ISoaTestgenOptionDefinitions.class;
		Field[] flist = cls.getFields();
		for (Field f : flist) {
			String name = f.getName();
			try {
				// For a static field the first argument is ignored; afterwards, e.g., wsdlList
				// equals "wsdlList".
				f.set(cls, name);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
	
}
