/*
 * An AWT canvas that lends its native window handle to native code: addNotify stores the handle
 * once the peer exists, each resize passes it to the native resize routine, and CloseCanvas passes
 * it to the native close routine.
 */
package com.ibm.bridge2java;

import java.awt.event.ComponentEvent;

public class ActiveXCanvas extends java.awt.Canvas implements java.awt.event.ComponentListener {
	private static final long serialVersionUID = -5605187894768608390L;

	private synchronized native void ResizeCanvas(int hWnd);

	private synchronized native int GetNativeHwnd();
	
	private synchronized native void NativeCloseCanvas(int hWnd);

	/**
	 * Stays 0 until addNotify runs, so a resize or close before the peer exists passes 0.
	 */
	private int m_hWnd;

	public ActiveXCanvas() {
		this.addComponentListener(this);
	}

	public void CloseCanvas() {
		NativeCloseCanvas(m_hWnd);
	}
	
	private int getHWND() {
		int hwnd = 0;
		hwnd = GetNativeHwnd();
		return hwnd;
	}

	@Override
	public void componentResized(ComponentEvent arg0) {
		ResizeCanvas(m_hWnd);
	}

	@Override
	public void componentShown(ComponentEvent arg0) {
		// Interface implementation

	}

	@Override
	public void componentMoved(ComponentEvent arg0) {
		// Interface implementation

	}

	@Override
	public void componentHidden(ComponentEvent arg0) {
		// Interface implementation

	}

	
	public void addNotify() {
		super.addNotify();
		m_hWnd = getHWND();
	}

	public int getCanvasHwnd() {
		return m_hWnd;
	}
}
