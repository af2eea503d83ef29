/*
 * Static entry points to native routines for OLE start and shutdown, registry and appearance
 * settings, showing, hiding and raising windows, and installing a hook. Most wrappers catch every
 * Throwable, so a failed call or an unlinked native method passes silently, and the getters return
 * fixed defaults instead. loadLibrary must run before any native method can link.
 */
package com.ibm.bridge2java;

/**
 * Handles OLE control of the environment.
 * 
 */
public class OleEnvironment implements COMconstants {

	private native static void DoOleInitialize();

	private native static void DoOleUninitialize();

	private native static void DoSapSetRegistry();

	private native static void DoSapAppearanceSet(int on, String theme);

	private native static void DoSapAppearanceSet2(int on, String theme,
			int signature);

	private native static String DoSapAppearanceGet();

	private native static boolean DoSapEnjoyGet();

	private native static boolean DoSapSignatureGet();

	private native static void DoHideWindow(int hWnd);

	private native static void DoShowWindow(int hWnd);

	private native static void DoDump();

	private native static void DoBringWindowToTop(int hWnd);

	private native static int DoGetSAPGUIObject();

	private native static void DoInstallHook();

 	private native static void DoUnInstallHook();

	public static void Initialize() {
		try {
			DoOleInitialize();
		} catch (Throwable t) {
		}
	}

	public static void UnInitialize() {
		try {
			DoOleUninitialize();
		} catch (Throwable t) {
		}
	}

	public static void setSapRegistry() {
		try {
			DoSapSetRegistry();
		} catch (Throwable t) {
		}
	}

	/**
	 * On failure prints the stack trace and returns null.
	 */
	public static String getSapAppearance() {
		try {
			return DoSapAppearanceGet();
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return null;
	}

	/**
	 * On failure reports true, whereas getSapSignatureMode reports false.
	 */
	public static boolean getSapEnjoyMode() {
		try {
			return DoSapEnjoyGet();
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return true;
    }

    public static boolean getSapSignatureMode() {
        try {
            return DoSapSignatureGet();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

	public static void setSapAppearance(int on, String theme) {
		try {
			DoSapAppearanceSet(on, theme);
		} catch (Throwable t) {
		}
	}

    /**
     * The signature flag goes to native code as 1. If the three-argument call throws, for example
     * UnsatisfiedLinkError when the library lacks that routine, the two-argument form is tried,
     * and its own failure is ignored.
     */
    public static void setSapAppearance(int on, String theme, boolean signature) {
        try {
            if(signature) {
                DoSapAppearanceSet2(on, theme, 1);
            } else {
                DoSapAppearanceSet(on, theme);
            }
        } catch (Throwable t) {
            // Fall back to the call without the signature flag
            setSapAppearance(on, theme);
        }
    }

	public static void HideWindow(int hWnd) {
		try {
			DoHideWindow(hWnd);
		} catch (Throwable t) {

		}
	}

	public static void ShowWindow(int hWnd) {
		try {
			DoShowWindow(hWnd);
		} catch (Throwable t) {

		}
	}

	public static void BringWindowToTop(int hwnd) {
		try {
			DoBringWindowToTop(hwnd);
		} catch (Throwable t) {

		}

	}

	public static void InstallHook() {
		try {
		    DoInstallHook();
		} catch (Throwable t) {

		}
	}

	public static void UnInstallHook() {
		try {
			DoUnInstallHook();
		} catch (Throwable t) {

		}
	}

	/**
	 * Unlike most wrappers here, lets any failure reach the caller, as dump also does.
	 */
	public static int GetSAPGUIObject() {
		return DoGetSAPGUIObject();
	}

	
	/**
	 * Cleared only after System.loadLibrary returns, so a failed load is tried again on the next
	 * call.
	 */
	static boolean libraryMustBeLoaded = true;
	
	public static void loadLibrary() {
		if (libraryMustBeLoaded) {
			System.loadLibrary("bridge2java");
			libraryMustBeLoaded = false;
		}
	}
	
	static public void dump() {
		DoDump();
	}
}
