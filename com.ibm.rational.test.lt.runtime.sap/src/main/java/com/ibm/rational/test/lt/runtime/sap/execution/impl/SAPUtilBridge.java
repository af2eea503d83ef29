/*
 * Finds items under one SAP GUI component. getGuiCtrlTreeNode resolves a slash-separated path of
 * node texts to a node key by walking the tree through index paths such as "2/1".
 * getGuiContainerItem returns the first label child whose text matches. Both match text with
 * Util.testResult, either exactly or by pattern.
 */
package com.ibm.rational.test.lt.runtime.sap.execution.impl;

import com.ibm.rational.test.lt.runtime.sap.bridge.GuiComponent;
import com.ibm.rational.test.lt.runtime.sap.bridge.GuiComponentCollection;
import com.ibm.rational.test.lt.runtime.sap.bridge.GuiContainer;
import com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlTree;
import com.ibm.rational.test.lt.runtime.sap.bridge.GuiLabel;
import com.ibm.rational.test.lt.runtime.sap.common.Util;

public class SAPUtilBridge {
	private final GuiComponent guiComponent;

	public SAPUtilBridge(GuiComponent myComponent) {
		guiComponent = myComponent;
	}
	
	private class SapNode {
		final String sapName;
		final String sapPath;
		final String sapKey;
		SapNode(String name, String path, String key) {
			sapName = name;
			sapPath = path;
			sapKey = key;
		}
	}

	/**
	 * Depth-first search from the parent index path, where child indexes start at 1 and "" means
	 * the root. It returns the first node whose text matches. With recursion on, expandable
	 * folders are expanded, with a 100 ms pause, before their children are read; without it only
	 * direct children are checked.
	 */
	private SapNode getGuiCtrlTreeNodeRec(GuiCtrlTree guiCtrlTree, String parent, String nodeName, boolean usePattern, boolean recurcif) {
		// Navigate recursively in the SapGuiCtrlTree
		int len = guiCtrlTree.GetNodeChildrenCountByPath(parent);
		for (int index=1; index <= len; index++) {
			String sapPath = parent.isEmpty() ? String.valueOf(index) : parent + "/" + index;
			String sapName = guiCtrlTree.GetNodeTextByPath(sapPath);
			String sapKey = guiCtrlTree.GetNodeKeyByPath(sapPath);
			if (Util.testResult(nodeName, sapName, usePattern)) {
				return new SapNode(sapName, sapPath, sapKey);
			}
			if (recurcif) {
				if (guiCtrlTree.IsFolderExpandable(sapKey)) {
					guiCtrlTree.ExpandNode(sapKey);
					try {
						Thread.sleep(100);
					} catch (Throwable e) {
					}
					
				}
				SapNode sapNode = getGuiCtrlTreeNodeRec(guiCtrlTree, sapPath, nodeName, usePattern, true);
				if (sapNode != null) {
					return sapNode;
				}
			}
		}
		return null;
	}

	public String getGuiCtrlTreeNode(String text, boolean usePattern) {
		SapNode sapNode = null;
		if (guiComponent != null) {
			GuiCtrlTree guiCtrlTree = new GuiCtrlTree(guiComponent);
			// The first segment is searched at any depth and later segments only among the
			// previous match's direct children. An empty segment toggles this: for "/A", A must be
			// a direct child of the root, and for "A//B", B is searched at any depth below A.
			String[] nodeNames = text.trim().split("/");
			boolean recurcif = true;
			for (int i=0;i<nodeNames.length;i++) {
				String nodeName = nodeNames[i];
				if (nodeName != null && !nodeName.isEmpty()) {
					String parent = (sapNode != null) ? sapNode.sapPath : new String();
					sapNode = getGuiCtrlTreeNodeRec(guiCtrlTree, parent, nodeName, usePattern, recurcif);
					if (sapNode == null) {
						return null;
					}
					if (i == nodeNames.length-1) {
						return sapNode.sapKey;
					}
					// Expands the intermediate match so the next segment can read its children.
					if (guiCtrlTree.IsFolderExpandable(sapNode.sapKey)) {
						guiCtrlTree.ExpandNode(sapNode.sapKey);
						try {
							Thread.sleep(100);
						} catch (Throwable e) {
						}
					}
					recurcif = false;
				}
				else {
					recurcif = !recurcif;
				}
			}
		}
		// Reached only when no segment is non-empty, because split drops trailing empty segments,
		// so sapNode is null here.
		return (sapNode != null) ? sapNode.sapKey : null;
	}

	/**
	 * Returns the first GuiLabel child whose text matches and leaves its COM reference to the
	 * caller. Each child that is not returned, and the collection itself, is released.
	 */
	public GuiComponent getGuiContainerItem(String text, boolean usePattern) {
		if (guiComponent != null) {
			GuiContainer myUserArea = new GuiContainer(guiComponent);
			GuiComponentCollection chidren = myUserArea.get_Children();
			int len = chidren.get_Length();
			for (int i=0; i < len; i++) {
				GuiComponent result = chidren.ElementAt(i);
				if ("GuiLabel".equals(result.get_Type())) {
					GuiLabel label = new GuiLabel(result);
					if (Util.testResult(text, label.get_Text(), usePattern)) {
						chidren.DoRelease();
						return result;
					}
				}
				// Release GuiComponent COM reference
				result.DoRelease();
			}
			// Release GuiComponentCollection COM reference
			chidren.DoRelease();
		}
		return null;
	}
}
