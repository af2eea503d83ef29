package com.ibm.rational.test.lt.runtime.sap.recorder;

import com.ibm.rational.test.lt.runtime.sap.common.SapMessageBox;

public class SapRecorderCst {
	
	// RECORDING CONFIGURATION
	public static final String CONNECTION_PARAM = "connectionParam";
	public static final String USENEWVISUALDESIGN = "useNewVisualDesign";
	public static final String SAPVISUALDESIGNTHEME = "sapVisualDesignTheme";
	public static final String SAPVISUALDESIGNSIGNATURE = "sapVisualDesignSignature";
	public static final String CONNECTION_TYPE = "connectionType";
	public static final String RECORD_FROM_PLAYBACK_CLASS = "recordFromPlaybackClass";
	public static final String RECORD_FROM_PLAYBACK_DIR = "recordFromPlaybackDir";
	public static final String SCREENSHOT_REC_OPT = "screenshot";
	public static final String SCREENSHOT_TMP_DIR = "screenshotdir";
	public static final String TRAVERSE_REC_OPT = "traverse";

	public static final int SCREENSHOT_REC_OPT_NONE = 0;
	public static final int SCREENSHOT_REC_OPT_ON_NEW_SCREEN = 1;
	public static final int SCREENSHOT_REC_OPT_ON_START_REQUEST= 2;
	public static final int SCREENSHOT_REC_OPT_BOTH= 3;
	
	public static final int SCREENSHOT_BUFFER_SIZE = 1024*1024;

	// RECORDER ID
	public static final String SAP_RECORDER_ID = 
		"com.ibm.rational.test.lt.recorder.sap.SapRecorder";
	public static final String SAP_NEW_RECORDER_ID = 
		"com.ibm.rational.test.lt.runtime.sap.sapRecorder";
	
	public static boolean recorderEnhancedMode = false;
	public static String extraClasspathEntries = null;
	
	// CUSTOM CONFIGURATION MESSAGES
	public static final String INSERT_NEW_RECORDING_START = "insertNewRecordingStart";
	public static final String INSERT_NEW_RECORDING_STOP = "insertNewRecordingStop";

	public static final Object insertNewRecordingStartMutex = new Object();
	public static final Object insertNewRecordingStopMutex = new Object();

	/**
	 * Every character outside the range '!'..'~', and every ';', ',', '<' or '>',
	 * is replaced by its decimal unicode codepoint value surrounded by '<' '>' characters.
	 * For example: "abc\0d" is encoded as "abc<0>d"
	 * 
	 * @param aString the string to encode
	 * @return The encoded string 
	 */
	public static String encode(String aString)
	{
		StringBuffer strBuf = new StringBuffer ();
		if (aString != null) {
			for (int i=0; i < aString.length(); i++) {
				char c = aString.charAt(i);
				if ((c < '!') || (c > '~') || (c == ';') || (c == ',') || (c == '<') || (c == '>')) {
					char[] cArray = new char[] {c};
					strBuf.append('<');
					strBuf.append(Character.codePointAt(cArray, 0, 1));
					strBuf.append('>');
				} else {
					strBuf.append(c);
				}
			}
		}
		return strBuf.toString();
	}

	public static String decode(String aString)
	{
		StringBuffer strBuf = new StringBuffer ();
		if (aString != null) {
			for (int i=0; i < aString.length(); i++) {
				char c = aString.charAt(i);
				if (c == '<') {
					String codePo = aString.substring(i + 1);
					int idxEnd = codePo.indexOf('>');
					if ((idxEnd > 0) && (idxEnd < 10)) {
						codePo = codePo.substring(0, idxEnd);
						try {
							char[] cArray = Character.toChars(Integer.parseInt(codePo));
							strBuf.append(new String(cArray));
							i += (idxEnd + 1);
						} catch (Throwable t) {
							strBuf.append(c);
						}
					} else {
						strBuf.append(c);
					}
				} else {
					strBuf.append(c);
				}
			}
		}
		return strBuf.toString();
	}

	private static final String[] entries = new String[] {
		"Konfigurationsprogramm f\u00fcr Installation/Aktualisierung",
		"Configurador de instalaci\u00f3n/actualizaci\u00f3n",
		"Configurateur d'installation/mise \u00e0 jour",
		"\uad6c\uc131\uc790 \uc124\uce58/\uac31\uc2e0",
		"Instalar/Atualizar o Configurador",
		"\u5b89\u88c5\uff0f\u66f4\u65b0\u914d\u7f6e\u7a0b\u5e8f",
		"\u5b89\u88dd/\u66f4\u65b0\u914d\u7f6e\u5668",
		"a!a~a\t\u00e9\u00e9\u00a81\u00e4a a<a>a~a\u007fa\u0007a</ccc/ccc \\ x xx<<>  \"\t",
		"essai,;/\\/::;,<aaa a, ,b  bb;<cc\u00A5cc\000cc\txx\tx",
	};

	public static void main(String[] args) {
		for (String oneEntry : entries) {

			String encoded = SapRecorderCst.encode(oneEntry);

			System.out.println("   -> " + encoded);

			String decoded = SapRecorderCst.decode(encoded);
			if (oneEntry.equals(decoded))
				System.out.println("OK => " + decoded);
			else
				System.err.println("KO => " + decoded);

			System.out.println("----> " + oneEntry);
			SapMessageBox msg = new SapMessageBox(
				"Test",
				decoded,
				"OK");
			msg.run();
		}
		String encoded = "<23433><35037><26x356><26032><1234567890123456789><32622><22120>";
		String decoded = SapRecorderCst.decode(encoded);
		if (decoded.contains("<26x356>"))
			System.out.println("OK => " + decoded);
		else
			System.err.println("KO => " + decoded);
		SapMessageBox msg = new SapMessageBox(
			"Decode Only",
			decoded,
			"OK");
		msg.run();
	}

}
