/*
 * Locates SAP GUI elements under one wrapped component: a tree node named by a slash-separated
 * text path, or a label child whose text matches. Text matching always goes through
 * Util.testResult, either as an exact match or as a pattern. Tree nodes are addressed by 1-based
 * path strings such as "2/3", and folders are expanded with a 100 ms pause before their children
 * are counted.
 */
package com.ibm.rational.test.lt.runtime.sap.execution.impl;

import com.ibm.rational.test.lt.runtime.sap.common.Util;
import com.ibm.rational.test.lt.runtime.sap.proxy.GuiComponent;
import com.ibm.rational.test.lt.runtime.sap.proxy.GuiComponentCollection;
import com.ibm.rational.test.lt.runtime.sap.proxy.GuiContainer;
import com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlTree;
import com.ibm.rational.test.lt.runtime.sap.proxy.GuiLabel;

public class SAPUtilProxy {

	private final GuiComponent guiComponent;

	public SAPUtilProxy(GuiComponent myComponent) {

		this.guiComponent = myComponent;
	}

	private class SapNode {
		final String sapName;
		final String sapPath;
		final String sapKey;

		SapNode(String name, String path, String key) {
			this.sapName = name;
			this.sapPath = path;
			this.sapKey = key;
		}
	}

	/**
	 * Depth-first search of the children of parent, returning the first child whose text matches;
	 * when recurcif is set, each non-matching child is expanded and searched before its next
	 * sibling. An empty parent means the root level, so paths start "1", not "/1".
	 */
	private SapNode getGuiCtrlTreeNodeRec(GuiCtrlTree guiCtrlTree, String parent, String nodeName, boolean usePattern,
			boolean recurcif) {
		SapNode sapNode = null;
		String sapPath, sapName, sapKey;
		int len = guiCtrlTree.GetNodeChildrenCountByPath(parent);
		for (int index = 1; index <= len; ++index) {
			if (parent.isEmpty()) {
				sapPath = String.valueOf(index);
			} else {
				sapPath = new StringBuilder(parent).append("/").append(index).toString();
			}
			sapName = guiCtrlTree.GetNodeTextByPath(sapPath);
			sapKey = guiCtrlTree.GetNodeKeyByPath(sapPath);
			if (Util.testResult(nodeName, sapName, usePattern)) {
				sapNode = new SapNode(sapName, sapPath, sapKey);
				break;
			} else {
				if (recurcif) {
					if (guiCtrlTree.IsFolderExpandable(sapKey)) {
						guiCtrlTree.ExpandNode(sapKey);
						try {
							// Pause so the child count read by the recursive call sees the nodes
							// that were just expanded.
							Thread.sleep(100);
						} catch (Throwable t) {
							//ignore
						}
					}
					sapNode = getGuiCtrlTreeNodeRec(guiCtrlTree, sapPath, nodeName, usePattern, true);
					if (sapNode != null) {
						break;
					}
				}
			}
		}
		return sapNode;
	}

	/**
	 * Resolves each segment below the node found for the previous one. Example: "A/B" finds A at
	 * any depth, but B only among A's direct children, because recurcif becomes false after a
	 * match. "A//B" flips it back, so B is searched at any depth. "/A" searches only the top
	 * level. Returns the last node's key, or null if any segment fails or the component is null.
	 */
	public String getGuiCtrlTreeNode(String text, boolean usePattern) {
		SapNode sapNode = null;
		boolean recurcif;
		if (guiComponent != null) {
			GuiCtrlTree guiCtrlTree = new GuiCtrlTree(guiComponent);
			String[] nodeNames = text.trim().split("/");

			recurcif = true;
			for (int i = 0; i < nodeNames.length; ++i) {
				String nodeName = nodeNames[i];
				if (nodeName == null || nodeName.isEmpty()) {
					recurcif = !recurcif;
				} else {
					// The first segment is searched from the root, which is the empty path.
					String parent = (sapNode != null) ? sapNode.sapPath : new String();

					sapNode = getGuiCtrlTreeNodeRec(guiCtrlTree, parent, nodeName, usePattern, recurcif);
					if (sapNode == null) {
						break;
					}

					// The final node is returned without being expanded.
					if (i == nodeNames.length - 1) {
						break;
					}

					if (guiCtrlTree.IsFolderExpandable(sapNode.sapKey)) {
						guiCtrlTree.ExpandNode(sapNode.sapKey);
						try {
							Thread.sleep(100);
						} catch (Throwable t) {
							//ignore
						}
					}
					recurcif = false;
				}
			}
		}
		return (sapNode != null) ? sapNode.sapKey : null;
	}

	/**
	 * Returns the first direct child of type "GuiLabel" whose text matches. Each rejected child
	 * and the collection are released; the returned child is not, so the caller must release it.
	 * Returns null when nothing matches or the component is null.
	 */
	public GuiComponent getGuiContainerItem(String text, boolean usePattern) {

		if (guiComponent != null) {
			com.ibm.rational.test.lt.runtime.sap.proxy.GuiComponent result;
			GuiContainer myUserArea = new GuiContainer(guiComponent);
			GuiComponentCollection chidren = myUserArea.get_Children();
			int len = chidren.get_Length();
			for (int i = 0; i < len; ++i) {
				result = chidren.ElementAt(i);
				if ("GuiLabel".equals(result.get_Type())) {
					GuiLabel label = new GuiLabel(result);
					if (Util.testResult(text, label.get_Text(), usePattern)) {
						chidren.DoRelease();

						return result;
					}
				}
				result.DoRelease();
			}
			chidren.DoRelease();

		}
		return null;
	}
}
