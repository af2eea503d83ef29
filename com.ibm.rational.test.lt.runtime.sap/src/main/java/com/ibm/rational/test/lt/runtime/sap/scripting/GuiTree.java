/*
 * Wraps a tree control behind one API that forwards to either a bridge or a proxy backend. The
 * backend is fixed at construction, either directly or from a GuiComponent depending on whether
 * that component exposes a bridge component. It is kept in two final fields, of which at most one
 * is set. Every method tests the bridge field first and forwards its arguments unchanged to the
 * bridge if set, otherwise to the proxy, returning the backend's result as is. The wrapper keeps
 * no tree state of its own, so each query asks the backend again, and release forwards DoRelease.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

// ===========================================================================
// This class is a wrapper for the interface GuiTree of SAP Gui

public class GuiTree {
    /**
     * Preferred backend; when non-null every call goes here and the proxy field is null.
     */
    private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiTree bridgeGuiTree;
    /**
     * Fallback backend, used only while the bridge field is null.
     */
    private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiTree proxyGuiTree;
    /**
     * Expects a non-null bridge: given null, both fields are null and each forwarding method
     * throws NullPointerException on the proxy branch.
     */
    public GuiTree(com.ibm.rational.test.lt.runtime.sap.bridge.GuiTree bridgeGuiObject){
    	bridgeGuiTree = bridgeGuiObject;
    	proxyGuiTree = null;
    }
    /**
     * Proxy counterpart of the previous constructor; setting the bridge field to null is what
     * routes dispatch to the proxy.
     */
    public GuiTree(com.ibm.rational.test.lt.runtime.sap.proxy.GuiTree proxyGuiObject){
    	proxyGuiTree = proxyGuiObject;
    	bridgeGuiTree = null;
    }
    /**
     * The bridge branch wins whenever getBridgeGuiComponent() returns non-null, and a bridge tree
     * is built around that component; otherwise a proxy tree is built from getProxyGuiComponent()
     * without checking its result. getBridgeGuiComponent() is called twice, once to test and once
     * to build.
     */
    public GuiTree(GuiComponent guiComponent){
    	if (guiComponent.getBridgeGuiComponent() != null)
    	{
    		bridgeGuiTree = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiTree(guiComponent.getBridgeGuiComponent());
    		proxyGuiTree = null;
    	}
    	else
    	{
    		proxyGuiTree = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiTree(guiComponent.getProxyGuiComponent());
    		bridgeGuiTree = null;
    	}
    }
  
    /**
     * The action methods from here on return nothing and do no checking of node, item or column
     * strings; null or unknown values go straight to the backend, which decides the outcome.
     */
    public void doubleClickNode(String node) {
    	if (bridgeGuiTree != null)
    		bridgeGuiTree.DoubleClickNode(node);
    	else
    		proxyGuiTree.DoubleClickNode(node);
    }
  
    public void defaultContextMenu() {
    	if (bridgeGuiTree != null)
    		bridgeGuiTree.DefaultContextMenu();
    	else
    		proxyGuiTree.DefaultContextMenu();
    }
  
    public void nodeContextMenu(String node) {
    	if (bridgeGuiTree != null)
    		bridgeGuiTree.NodeContextMenu(node);
    	else
    		proxyGuiTree.NodeContextMenu(node);
    }
  
    public void pressButton(String node, String column) {
    	if (bridgeGuiTree != null)
    		bridgeGuiTree.PressButton(node, column);
    	else
    		proxyGuiTree.PressButton(node, column);
    }
  
    /**
     * checked is a boolean here, while setCheckBoxState further down takes an int state; the two
     * go to different backend methods, and this wrapper does not translate one into the other.
     */
    public void changeCheckbox(String node, String item, boolean checked) {
    	if (bridgeGuiTree != null)
    		bridgeGuiTree.ChangeCheckbox(node, item, checked);
    	else
    		proxyGuiTree.ChangeCheckbox(node, item, checked);
    }
  
    public void pressHeader(String column) {
    	if (bridgeGuiTree != null)
    		bridgeGuiTree.PressHeader(column);
    	else
    		proxyGuiTree.PressHeader(column);
    }
  
    public void headerContextMenu(String column) {
    	if (bridgeGuiTree != null)
    		bridgeGuiTree.HeaderContextMenu(column);
    	else
    		proxyGuiTree.HeaderContextMenu(column);
    }
  
    public void itemContextMenu(String node, String item) {
    	if (bridgeGuiTree != null)
    		bridgeGuiTree.ItemContextMenu(node, item);
    	else
    		proxyGuiTree.ItemContextMenu(node, item);
    }
  
    public void doubleClickItem(String node, String item) {
    	if (bridgeGuiTree != null)
    		bridgeGuiTree.DoubleClickItem(node, item);
    	else
    		proxyGuiTree.DoubleClickItem(node, item);
    }
  
    public void clickLink(String node, String item) {
    	if (bridgeGuiTree != null)
    		bridgeGuiTree.ClickLink(node, item);
    	else
    		proxyGuiTree.ClickLink(node, item);
    }
  
    public void selectItem(String node, String item) {
    	if (bridgeGuiTree != null)
    		bridgeGuiTree.SelectItem(node, item);
    	else
    		proxyGuiTree.SelectItem(node, item);
    }
  
    public void selectNode(String node) {
    	if (bridgeGuiTree != null)
    		bridgeGuiTree.SelectNode(node);
    	else
    		proxyGuiTree.SelectNode(node);
    }
  
    public void unselectNode(String node) {
    	if (bridgeGuiTree != null)
    		bridgeGuiTree.UnselectNode(node);
    	else
    		proxyGuiTree.UnselectNode(node);
    }
  
    public void unselectAll() {
    	if (bridgeGuiTree != null)
    		bridgeGuiTree.UnselectAll();
    	else
    		proxyGuiTree.UnselectAll();
    }
  
    public void collapseNode(String node) {
    	if (bridgeGuiTree != null)
    		bridgeGuiTree.CollapseNode(node);
    	else
    		proxyGuiTree.CollapseNode(node);
    }
  
    public void expandNode(String node) {
    	if (bridgeGuiTree != null)
    		bridgeGuiTree.ExpandNode(node);
    	else
    		proxyGuiTree.ExpandNode(node);
    }
  
    /**
     * width goes through as given with no range check, negative values included.
     */
    public void setColumnWidth(String column, int width) {
    	if (bridgeGuiTree != null)
    		bridgeGuiTree.SetColumnWidth(column, width);
    	else
    		proxyGuiTree.SetColumnWidth(column, width);
    }
  
    public void selectColumn(String column) {
    	if (bridgeGuiTree != null)
    		bridgeGuiTree.SelectColumn(column);
    	else
    		proxyGuiTree.SelectColumn(column);
    }
  
    public void unselectColumn(String column) {
    	if (bridgeGuiTree != null)
    		bridgeGuiTree.UnselectColumn(column);
    	else
    		proxyGuiTree.UnselectColumn(column);
    }
  
    /**
     * key is forwarded as a plain string; this wrapper neither interprets nor validates it.
     */
    public void pressKey(String key) {
    	if (bridgeGuiTree != null)
    		bridgeGuiTree.PressKey(key);
    	else
    		proxyGuiTree.PressKey(key);
    }
  
    public void ensureVisibleHorizontalItem(String node, String column) {
    	if (bridgeGuiTree != null)
    		bridgeGuiTree.EnsureVisibleHorizontalItem(node, column);
    	else
    		proxyGuiTree.EnsureVisibleHorizontalItem(node, column);
    }
  
    /**
     * findNodeKeyByPath and getNodeKeyByPath below both take a path and return a String, but they
     * forward to different backend methods; the wrapper adds no fallback from one to the other.
     */
    public String findNodeKeyByPath(String path) {
    	if (bridgeGuiTree != null)
    		return bridgeGuiTree.FindNodeKeyByPath(path);
    	else
    		return proxyGuiTree.FindNodeKeyByPath(path);
    }
  
    public String getNodeTextByPath(String path) {
    	if (bridgeGuiTree != null)
    		return bridgeGuiTree.GetNodeTextByPath(path);
    	else
    		return proxyGuiTree.GetNodeTextByPath(path);
    }
  
    /**
     * The int count comes back from the backend unconverted, and path is not validated here.
     */
    public int getNodeChildrenCountByPath(String path) {
    	if (bridgeGuiTree != null)
    		return bridgeGuiTree.GetNodeChildrenCountByPath(path);
    	else
    		return proxyGuiTree.GetNodeChildrenCountByPath(path);
    }
  
    /**
     * Returns the backend's int code unchanged; getSelectionMode, getItemType and getCheckBoxState
     * below do the same, and this wrapper defines no constants for their values.
     */
    public int getTreeType() {
    	if (bridgeGuiTree != null)
    		return bridgeGuiTree.GetTreeType();
    	else
    		return proxyGuiTree.GetTreeType();
    }
  
    public String getNodeKeyByPath(String path) {
    	if (bridgeGuiTree != null)
    		return bridgeGuiTree.GetNodeKeyByPath(path);
    	else
    		return proxyGuiTree.GetNodeKeyByPath(path);
    }
  
    public String getNodeTextByKey(String key) {
    	if (bridgeGuiTree != null)
    		return bridgeGuiTree.GetNodeTextByKey(key);
    	else
    		return proxyGuiTree.GetNodeTextByKey(key);
    }
  
    public String getItemText(String node, String item) {
    	if (bridgeGuiTree != null)
    		return bridgeGuiTree.GetItemText(node, item);
    	else
    		return proxyGuiTree.GetItemText(node, item);
    }
  
    public String getParent(String node) {
    	if (bridgeGuiTree != null)
    		return bridgeGuiTree.GetParent(node);
    	else
    		return proxyGuiTree.GetParent(node);
    }
  
    public int getSelectionMode() {
    	if (bridgeGuiTree != null)
    		return bridgeGuiTree.GetSelectionMode();
    	else
    		return proxyGuiTree.GetSelectionMode();
    }
  
    public int getItemType(String node, String item) {
    	if (bridgeGuiTree != null)
    		return bridgeGuiTree.GetItemType(node, item);
    	else
    		return proxyGuiTree.GetItemType(node, item);
    }
  
    public int getCheckBoxState(String node, String item) {
    	if (bridgeGuiTree != null)
    		return bridgeGuiTree.GetCheckBoxState(node, item);
    	else
    		return proxyGuiTree.GetCheckBoxState(node, item);
    }
  
    /**
     * Goes from key to path string through the backend, the opposite argument and return shape of
     * getNodeKeyByPath; nothing is cached, so each call reaches the backend.
     */
    public String getNodePathByKey(String key) {
    	if (bridgeGuiTree != null)
    		return bridgeGuiTree.GetNodePathByKey(key);
    	else
    		return proxyGuiTree.GetNodePathByKey(key);
    }
  
    /**
     * Each call asks the backend afresh, so calling this and selectedItemNode separately gives two
     * independent reads rather than one snapshot of the selection.
     */
    public String selectedItemColumn() {
    	if (bridgeGuiTree != null)
    		return bridgeGuiTree.SelectedItemColumn();
    	else
    		return proxyGuiTree.SelectedItemColumn();
    }
  
    public String selectedItemNode() {
    	if (bridgeGuiTree != null)
    		return bridgeGuiTree.SelectedItemNode();
    	else
    		return proxyGuiTree.SelectedItemNode();
    }
  
    /**
     * state is an int passed through as given; compare changeCheckbox, which takes a boolean.
     */
    public void setCheckBoxState(String node, String item, int state) {
    	if (bridgeGuiTree != null)
    		bridgeGuiTree.SetCheckBoxState(node, item, state);
    	else
    		proxyGuiTree.SetCheckBoxState(node, item, state);
    }
  
    /**
     * The backend result is returned as a short, without widening or mapping to boolean.
     */
    public short getIsHighLighted(String node, String item) {
    	if (bridgeGuiTree != null)
    		return bridgeGuiTree.GetIsHighLighted(node, item);
    	else
    		return proxyGuiTree.GetIsHighLighted(node, item);
    }
  
    /**
     * Takes a key and returns a key, so the result can be passed back in to step through nodes one
     * at a time; what marks the end is up to the backend.
     */
    public String getNextNodeKey(String key) {
    	if (bridgeGuiTree != null)
    		return bridgeGuiTree.GetNextNodeKey(key);
    	else
    		return proxyGuiTree.GetNextNodeKey(key);
    }
  
    public String getPreviousNodeKey(String key) {
    	if (bridgeGuiTree != null)
    		return bridgeGuiTree.GetPreviousNodeKey(key);
    	else
    		return proxyGuiTree.GetPreviousNodeKey(key);
    }
  
    /**
     * Each of the three folder queries makes its own backend call, so checking isFolder and then
     * isFolderExpanded is two separate reads.
     */
    public boolean isFolder(String node) {
    	if (bridgeGuiTree != null)
    		return bridgeGuiTree.IsFolder(node);
    	else
    		return proxyGuiTree.IsFolder(node);
    }
  
    public boolean isFolderExpanded(String node) {
    	if (bridgeGuiTree != null)
    		return bridgeGuiTree.IsFolderExpanded(node);
    	else
    		return proxyGuiTree.IsFolderExpanded(node);
    }
  
    public boolean isFolderExpandable(String node) {
    	if (bridgeGuiTree != null)
    		return bridgeGuiTree.IsFolderExpandable(node);
    	else
    		return proxyGuiTree.IsFolderExpandable(node);
    }
  
    public String getNodeToolTip(String node) {
    	if (bridgeGuiTree != null)
    		return bridgeGuiTree.GetNodeToolTip(node);
    	else
    		return proxyGuiTree.GetNodeToolTip(node);
    }
  
    public String getItemToolTip(String node, String item) {
    	if (bridgeGuiTree != null)
    		return bridgeGuiTree.GetItemToolTip(node, item);
    	else
    		return proxyGuiTree.GetItemToolTip(node, item);
    }
  
    public int getHierarchyLevel(String node) {
    	if (bridgeGuiTree != null)
    		return bridgeGuiTree.GetHierarchyLevel(node);
    	else
    		return proxyGuiTree.GetHierarchyLevel(node);
    }
  
    public int getListTreeNodeItemCount(String node) {
    	if (bridgeGuiTree != null)
    		return bridgeGuiTree.GetListTreeNodeItemCount(node);
    	else
    		return proxyGuiTree.GetListTreeNodeItemCount(node);
    }
  
    /**
     * The name, type, id, text, tooltip and changeable properties below are forwarded get/set
     * pairs; no value is stored here, so each getter asks the backend again.
     */
    public String getName() {
    	if (bridgeGuiTree != null)
    		return bridgeGuiTree.get_Name();
    	else
    		return proxyGuiTree.get_Name();
    }
  
    public void setName(String name) {
    	if (bridgeGuiTree != null)
    		bridgeGuiTree.set_Name(name);
    	else
    		proxyGuiTree.set_Name(name);
    }
  
    public String getType() {
    	if (bridgeGuiTree != null)
    		return bridgeGuiTree.get_Type();
    	else
    		return proxyGuiTree.get_Type();
    }
  
    public void setType(String type) {
    	if (bridgeGuiTree != null)
    		bridgeGuiTree.set_Type(type);
    	else
    		proxyGuiTree.set_Type(type);
    }
  
    public String getSubType() {
    	if (bridgeGuiTree != null)
    		return bridgeGuiTree.get_SubType();
    	else
    		return proxyGuiTree.get_SubType();
    }
  
    public void setSubType(String subType) {
    	if (bridgeGuiTree != null)
    		bridgeGuiTree.set_SubType(subType);
    	else
    		proxyGuiTree.set_SubType(subType);
    }
  
    public String getId() {
    	if (bridgeGuiTree != null)
    		return bridgeGuiTree.get_Id();
    	else
    		return proxyGuiTree.get_Id();
    }
  
    public void setId(String id) {
    	if (bridgeGuiTree != null)
    		bridgeGuiTree.set_Id(id);
    	else
    		proxyGuiTree.set_Id(id);
    }
  
    public String getText() {
    	if (bridgeGuiTree != null)
    		return bridgeGuiTree.get_Text();
    	else
    		return proxyGuiTree.get_Text();
    }
  
    public void setText(String text) {
    	if (bridgeGuiTree != null)
    		bridgeGuiTree.set_Text(text);
    	else
    		proxyGuiTree.set_Text(text);
    }
  
    public String getTooltip() {
    	if (bridgeGuiTree != null)
    		return bridgeGuiTree.get_Tooltip();
    	else
    		return proxyGuiTree.get_Tooltip();
    }
  
    public void setTooltip(String tooltip) {
    	if (bridgeGuiTree != null)
    		bridgeGuiTree.set_Tooltip(tooltip);
    	else
    		proxyGuiTree.set_Tooltip(tooltip);
    }
  
    public boolean getChangeable() {
    	if (bridgeGuiTree != null)
    		return bridgeGuiTree.get_Changeable();
    	else
    		return proxyGuiTree.get_Changeable();
    }
  
    public void setChangeable(boolean changeable) {
    	if (bridgeGuiTree != null)
    		bridgeGuiTree.set_Changeable(changeable);
    	else
    		proxyGuiTree.set_Changeable(changeable);
    }
  
    /**
     * The selected-node and top-node properties are plain forwarded get/set pairs that take and
     * return node strings; the wrapper stores neither.
     */
    public String getSelectedNode() {
    	if (bridgeGuiTree != null)
    		return bridgeGuiTree.get_SelectedNode();
    	else
    		return proxyGuiTree.get_SelectedNode();
    }
  
    public void setSelectedNode(String node) {
    	if (bridgeGuiTree != null)
    		bridgeGuiTree.set_SelectedNode(node);
    	else
    		proxyGuiTree.set_SelectedNode(node);
    }
  
    public String getTopNode() {
    	if (bridgeGuiTree != null)
    		return bridgeGuiTree.get_TopNode();
    	else
    		return proxyGuiTree.get_TopNode();
    }
  
    public void setTopNode(String node) {
    	if (bridgeGuiTree != null)
    		bridgeGuiTree.set_TopNode(node);
    	else
    		proxyGuiTree.set_TopNode(node);
    }
  
    public int getHierarchyHeaderWidth() {
    	if (bridgeGuiTree != null)
    		return bridgeGuiTree.get_HierarchyHeaderWidth();
    	else
    		return proxyGuiTree.get_HierarchyHeaderWidth();
    }
  
    /**
     * width is forwarded unchecked, as with setColumnWidth.
     */
    public void setHierarchyHeaderWidth(int width) {
    	if (bridgeGuiTree != null)
    		bridgeGuiTree.set_HierarchyHeaderWidth(width);
    	else
    		proxyGuiTree.set_HierarchyHeaderWidth(width);
    }
  
    /**
     * Forwards DoRelease to the held backend; the final fields keep their reference, so later
     * calls still reach that released object.
     */
    public void release() {
    	if (bridgeGuiTree != null)
    		bridgeGuiTree.DoRelease();
    	else
    		proxyGuiTree.DoRelease();
    }
}// End of class
