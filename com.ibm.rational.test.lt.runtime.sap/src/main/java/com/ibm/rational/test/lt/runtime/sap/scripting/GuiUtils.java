/*
 * Wraps a utility object from either a bridge or a proxy back end, offering a message box, text
 * output through integer handles, and a set of MESSAGE_* integer properties. Each constructor
 * assigns one of the two final delegate fields and nulls the other. Every method checks the bridge
 * field first and falls back to the proxy, so the side chosen at construction serves all calls.
 * Arguments and results pass through unchanged, and the class keeps no state beyond the delegate
 * reference.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiUtils {
	/**
	 * Non-null only when built from a bridge object or from a component with a bridge side; its
	 * presence routes all calls to the bridge.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiUtils bridgeGuiUtils;
	/**
	 * Used whenever the bridge field is null, so in that case it must be non-null or every method
	 * throws NullPointerException.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiUtils proxyGuiUtils;

	/**
	 * A null argument leaves both fields null, and each later call then fails in the proxy branch
	 * with NullPointerException.
	 */
	public GuiUtils(com.ibm.rational.test.lt.runtime.sap.bridge.GuiUtils bridgeGuiObject) {
		bridgeGuiUtils = bridgeGuiObject;
		proxyGuiUtils = null;
	}

	public GuiUtils(com.ibm.rational.test.lt.runtime.sap.proxy.GuiUtils proxyGuiObject) {
		proxyGuiUtils = proxyGuiObject;
		bridgeGuiUtils = null;
	}

	/**
	 * Prefers the bridge side: when getBridgeGuiComponent() is non-null a bridge wrapper is built
	 * over it, otherwise a proxy wrapper over getProxyGuiComponent().
	 */
	public GuiUtils(GuiComponent guiComponent) {
		if (guiComponent.getBridgeGuiComponent() != null) {
			bridgeGuiUtils = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiUtils(guiComponent.getBridgeGuiComponent());
			proxyGuiUtils = null;
		} else {
			proxyGuiUtils = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiUtils(guiComponent.getProxyGuiComponent());
			bridgeGuiUtils = null;
		}
	}

	/**
	 * Forwards title, message, type and options without checking them and returns the delegate's
	 * int result directly.
	 */
	public int showMessageBox(String title, String message, int type, int options) {
		if (bridgeGuiUtils != null) {
			return bridgeGuiUtils.ShowMessageBox(title, message, type, options);
		} else {
			return proxyGuiUtils.ShowMessageBox(title, message, type, options);
		}
	}

	/**
	 * The returned int comes straight from the delegate and is not stored here; write, writeLine
	 * and closeFile each take a handle that is forwarded exactly as given.
	 */
	public int openFile(String fileName) {
		if (bridgeGuiUtils != null) {
			return bridgeGuiUtils.OpenFile(fileName);
		} else {
			return proxyGuiUtils.OpenFile(fileName);
		}
	}

	/**
	 * This class tracks no open handles, so closing is left to the caller; an unknown handle is
	 * handled however the delegate handles it.
	 */
	public void closeFile(int handle) {
		if (bridgeGuiUtils != null) {
			bridgeGuiUtils.CloseFile(handle);
		} else {
			proxyGuiUtils.CloseFile(handle);
		}
	}

	public void write(int handle, String text) {
		if (bridgeGuiUtils != null) {
			bridgeGuiUtils.Write(handle, text);
		} else {
			proxyGuiUtils.Write(handle, text);
		}
	}

	/**
	 * Same as write except that the text goes to the delegate's WriteLine instead of Write.
	 */
	public void writeLine(int handle, String text) {
		if (bridgeGuiUtils != null) {
			bridgeGuiUtils.WriteLine(handle, text);
		} else {
			proxyGuiUtils.WriteLine(handle, text);
		}
	}

	/**
	 * Each MESSAGE_* getter and setter from here on reads or writes the delegate's property of the
	 * same name on every call, with no local copy. A value set through one wrapper is therefore
	 * seen by another only if both wrap the same delegate state.
	 */
	public int getMESSAGE_TYPE_INFORMATION() {
		if (bridgeGuiUtils != null) {
			return bridgeGuiUtils.get_MESSAGE_TYPE_INFORMATION();
		} else {
			return proxyGuiUtils.get_MESSAGE_TYPE_INFORMATION();
		}
	}

	public void setMESSAGE_TYPE_INFORMATION(int messageTypeInformation) {
		if (bridgeGuiUtils != null) {
			bridgeGuiUtils.set_MESSAGE_TYPE_INFORMATION(messageTypeInformation);
		} else {
			proxyGuiUtils.set_MESSAGE_TYPE_INFORMATION(messageTypeInformation);
		}
	}

	public int getMESSAGE_TYPE_QUESTION() {
		if (bridgeGuiUtils != null) {
			return bridgeGuiUtils.get_MESSAGE_TYPE_QUESTION();
		} else {
			return proxyGuiUtils.get_MESSAGE_TYPE_QUESTION();
		}
	}

	public void setMESSAGE_TYPE_QUESTION(int messageTypeQuestion) {
		if (bridgeGuiUtils != null) {
			bridgeGuiUtils.set_MESSAGE_TYPE_QUESTION(messageTypeQuestion);
		} else {
			proxyGuiUtils.set_MESSAGE_TYPE_QUESTION(messageTypeQuestion);
		}
	}

	public int getMESSAGE_TYPE_WARNING() {
		if (bridgeGuiUtils != null) {
			return bridgeGuiUtils.get_MESSAGE_TYPE_WARNING();
		} else {
			return proxyGuiUtils.get_MESSAGE_TYPE_WARNING();
		}
	}

	public void setMESSAGE_TYPE_WARNING(int messageTypeWarning) {
		if (bridgeGuiUtils != null) {
			bridgeGuiUtils.set_MESSAGE_TYPE_WARNING(messageTypeWarning);
		} else {
			proxyGuiUtils.set_MESSAGE_TYPE_WARNING(messageTypeWarning);
		}
	}

	public int getMESSAGE_TYPE_ERROR() {
		if (bridgeGuiUtils != null) {
			return bridgeGuiUtils.get_MESSAGE_TYPE_ERROR();
		} else {
			return proxyGuiUtils.get_MESSAGE_TYPE_ERROR();
		}
	}

	public void setMESSAGE_TYPE_ERROR(int messageTypeError) {
		if (bridgeGuiUtils != null) {
			bridgeGuiUtils.set_MESSAGE_TYPE_ERROR(messageTypeError);
		} else {
			proxyGuiUtils.set_MESSAGE_TYPE_ERROR(messageTypeError);
		}
	}

	public int getMESSAGE_TYPE_PLAIN() {
		if (bridgeGuiUtils != null) {
			return bridgeGuiUtils.get_MESSAGE_TYPE_PLAIN();
		} else {
			return proxyGuiUtils.get_MESSAGE_TYPE_PLAIN();
		}
	}

	public void setMESSAGE_TYPE_PLAIN(int messageTypePlain) {
		if (bridgeGuiUtils != null) {
			bridgeGuiUtils.set_MESSAGE_TYPE_PLAIN(messageTypePlain);
		} else {
			proxyGuiUtils.set_MESSAGE_TYPE_PLAIN(messageTypePlain);
		}
	}

	public int getMESSAGE_OPTION_OK() {
		if (bridgeGuiUtils != null) {
			return bridgeGuiUtils.get_MESSAGE_OPTION_OK();
		} else {
			return proxyGuiUtils.get_MESSAGE_OPTION_OK();
		}
	}

	public void setMESSAGE_OPTION_OK(int messageOptionOk) {
		if (bridgeGuiUtils != null) {
			bridgeGuiUtils.set_MESSAGE_OPTION_OK(messageOptionOk);
		} else {
			proxyGuiUtils.set_MESSAGE_OPTION_OK(messageOptionOk);
		}
	}

	public int getMESSAGE_OPTION_YESNO() {
		if (bridgeGuiUtils != null) {
			return bridgeGuiUtils.get_MESSAGE_OPTION_YESNO();
		} else {
			return proxyGuiUtils.get_MESSAGE_OPTION_YESNO();
		}
	}

	public void setMESSAGE_OPTION_YESNO(int messageOptionYesno) {
		if (bridgeGuiUtils != null) {
			bridgeGuiUtils.set_MESSAGE_OPTION_YESNO(messageOptionYesno);
		} else {
			proxyGuiUtils.set_MESSAGE_OPTION_YESNO(messageOptionYesno);
		}
	}

	public int getMESSAGE_OPTION_OKCANCEL() {
		if (bridgeGuiUtils != null) {
			return bridgeGuiUtils.get_MESSAGE_OPTION_OKCANCEL();
		} else {
			return proxyGuiUtils.get_MESSAGE_OPTION_OKCANCEL();
		}
	}

	public void setMESSAGE_OPTION_OKCANCEL(int messageOptionOkcancel) {
		if (bridgeGuiUtils != null) {
			bridgeGuiUtils.set_MESSAGE_OPTION_OKCANCEL(messageOptionOkcancel);
		} else {
			proxyGuiUtils.set_MESSAGE_OPTION_OKCANCEL(messageOptionOkcancel);
		}
	}

	public int getMESSAGE_RESULT_CANCEL() {
		if (bridgeGuiUtils != null) {
			return bridgeGuiUtils.get_MESSAGE_RESULT_CANCEL();
		} else {
			return proxyGuiUtils.get_MESSAGE_RESULT_CANCEL();
		}
	}

	public void setMESSAGE_RESULT_CANCEL(int messageResultCancel) {
		if (bridgeGuiUtils != null) {
			bridgeGuiUtils.set_MESSAGE_RESULT_CANCEL(messageResultCancel);
		} else {
			proxyGuiUtils.set_MESSAGE_RESULT_CANCEL(messageResultCancel);
		}
	}

	public int getMESSAGE_RESULT_OK() {
		if (bridgeGuiUtils != null) {
			return bridgeGuiUtils.get_MESSAGE_RESULT_OK();
		} else {
			return proxyGuiUtils.get_MESSAGE_RESULT_OK();
		}
	}

	public void setMESSAGE_RESULT_OK(int messageResultOk) {
		if (bridgeGuiUtils != null) {
			bridgeGuiUtils.set_MESSAGE_RESULT_OK(messageResultOk);
		} else {
			proxyGuiUtils.set_MESSAGE_RESULT_OK(messageResultOk);
		}
	}

	public int getMESSAGE_RESULT_YES() {
		if (bridgeGuiUtils != null) {
			return bridgeGuiUtils.get_MESSAGE_RESULT_YES();
		} else {
			return proxyGuiUtils.get_MESSAGE_RESULT_YES();
		}
	}

	public void setMESSAGE_RESULT_YES(int messageResultYes) {
		if (bridgeGuiUtils != null) {
			bridgeGuiUtils.set_MESSAGE_RESULT_YES(messageResultYes);
		} else {
			proxyGuiUtils.set_MESSAGE_RESULT_YES(messageResultYes);
		}
	}

	public int getMESSAGE_RESULT_NO() {
		if (bridgeGuiUtils != null) {
			return bridgeGuiUtils.get_MESSAGE_RESULT_NO();
		} else {
			return proxyGuiUtils.get_MESSAGE_RESULT_NO();
		}
	}

	public void setMESSAGE_RESULT_NO(int messageResultNo) {
		if (bridgeGuiUtils != null) {
			bridgeGuiUtils.set_MESSAGE_RESULT_NO(messageResultNo);
		} else {
			proxyGuiUtils.set_MESSAGE_RESULT_NO(messageResultNo);
		}
	}

	/**
	 * Calls DoRelease on the active delegate; the final fields keep their references afterwards,
	 * so later calls still reach the released delegate.
	 */
	public void release() {
		if (bridgeGuiUtils != null) {
			bridgeGuiUtils.DoRelease();
		} else {
			proxyGuiUtils.DoRelease();
		}
	}
}
