/*
 * Wraps a tree control behind one set of camel-case methods. It holds either a bridge-side or a
 * proxy-side tree object and forwards each call to whichever one is present. A constructor fixes
 * that choice once: two constructors take a backend object directly, and the third picks one from
 * a GuiComponent by checking its bridge component first. After that, every method tests the bridge
 * field for null and otherwise calls the proxy field, passing arguments and return values through
 * unchanged. The two final fields are the only state and no method reassigns them, so the backend
 * chosen at construction serves the object for its whole life, including after release.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

/**
 * Facade for GuiCtrlTree
 * 
 */
public class GuiCtrlTree {

  /**
   * Bridge-side backend. It is set by the first constructor, or by the third when the component
   * exposes a bridge component, and is null otherwise. Every method checks this field first, so
   * when it is non-null the proxy field is never consulted.
   */
  private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlTree bridgeGuiCtrlTree;
  /**
   * Proxy-side backend, used only when the bridge field is null. Each constructor sets one of the
   * two fields to null, so at most one of them is ever non-null.
   */
  private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlTree proxyGuiCtrlTree;

  /**
   * Wraps an existing bridge-side tree directly and leaves the proxy side null. The argument is
   * not checked here, and methods rely on it being non-null. A null argument leaves both fields
   * null, so any later call would reach the proxy branch and throw a NullPointerException.
   */
  public GuiCtrlTree(com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlTree bridgeGuiObject) {
    bridgeGuiCtrlTree = bridgeGuiObject;
    proxyGuiCtrlTree = null;
  }

  /**
   * Mirror image of the bridge constructor: it wraps a proxy-side tree and leaves the bridge side
   * null, so every method falls through to the proxy branch. The same non-null precondition
   * applies to the argument.
   */
  public GuiCtrlTree(com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlTree proxyGuiObject) {
    proxyGuiCtrlTree = proxyGuiObject;
    bridgeGuiCtrlTree = null;
  }

  /**
   * Builds a new backend tree around the component's own backend object instead of reusing an
   * existing tree wrapper. Example: if getBridgeGuiComponent() returns a value, a bridge tree is
   * built from it and the proxy field is null. If it returns null, a proxy tree is built from
   * getProxyGuiComponent(), and that value is not checked for null here.
   */
  public GuiCtrlTree(GuiComponent guiComponent) {
    // The bridge component is tested first, so if a component exposed both, the bridge side would
    // win and the proxy component would be ignored. getBridgeGuiComponent is called twice, once
    // here and once on the next line.
    if (guiComponent.getBridgeGuiComponent() != null) {
      bridgeGuiCtrlTree = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlTree(guiComponent.getBridgeGuiComponent());
      proxyGuiCtrlTree = null;
    } else {
      // Reached only when the bridge component is null. Java requires both final fields to be
      // assigned on every path, which is why each branch explicitly sets the other field to null.
      proxyGuiCtrlTree = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlTree(guiComponent.getProxyGuiComponent());
      bridgeGuiCtrlTree = null;
    }
  }

  // <editor-fold defaultstate="collapsed" desc="Methods">

  public void notify(int eventId, int eventData) {
    // Uses the dispatch pattern shared by every method below: the bridge field is checked on each
    // call rather than cached in a flag. Because both fields are final, the branch taken never
    // changes for this object. Event id and data are passed through as plain ints with no range
    // check.
    if (bridgeGuiCtrlTree != null) {
      bridgeGuiCtrlTree.Notify(eventId, eventData);
    } else {
      proxyGuiCtrlTree.Notify(eventId, eventData);
    }
  }

  /**
   * Forwards the coordinates unchanged: for hitTest(10, 20) the backend receives exactly 10 and
   * 20. Its string result is returned as is, including a null if the backend returns one.
   */
  public String hitTest(int x, int y) {
    if (bridgeGuiCtrlTree != null) {
      return bridgeGuiCtrlTree.HitTest(x, y);
    } else {
      return proxyGuiCtrlTree.HitTest(x, y);
    }
  }

  /**
   * Returns the backend's int result without interpreting it. The facade neither maps the result
   * to a boolean nor validates callId.
   */
  public int isReadOnlyCall(int callId) {
    if (bridgeGuiCtrlTree != null) {
      return bridgeGuiCtrlTree.IsReadOnlyCall(callId);
    } else {
      return proxyGuiCtrlTree.IsReadOnlyCall(callId);
    }
  }

  /**
   * Property getters map camelCase names to the backend's underscore accessors, getName to
   * get_Name, getType to get_Type and so on. No value is cached, so each call queries the backend
   * again.
   */
  public String getName() {
    if (bridgeGuiCtrlTree != null) {
      return bridgeGuiCtrlTree.get_Name();
    } else {
      return proxyGuiCtrlTree.get_Name();
    }
  }

  public String getType() {
    if (bridgeGuiCtrlTree != null) {
      return bridgeGuiCtrlTree.get_Type();
    } else {
      return proxyGuiCtrlTree.get_Type();
    }
  }

  public String getSubType() {
    if (bridgeGuiCtrlTree != null) {
      return bridgeGuiCtrlTree.get_SubType();
    } else {
      return proxyGuiCtrlTree.get_SubType();
    }
  }

  public String getId() {
    if (bridgeGuiCtrlTree != null) {
      return bridgeGuiCtrlTree.get_Id();
    } else {
      return proxyGuiCtrlTree.get_Id();
    }
  }

  public String getText() {
    if (bridgeGuiCtrlTree != null) {
      return bridgeGuiCtrlTree.get_Text();
    } else {
      return proxyGuiCtrlTree.get_Text();
    }
  }

  /**
   * Forwards to set_Text. The facade keeps no copy of the text, so reading it back with getText
   * asks the backend rather than returning this argument.
   */
  public void setText(String text) {
    if (bridgeGuiCtrlTree != null) {
      bridgeGuiCtrlTree.set_Text(text);
    } else {
      proxyGuiCtrlTree.set_Text(text);
    }
  }

  public String getTooltip() {
    if (bridgeGuiCtrlTree != null) {
      return bridgeGuiCtrlTree.get_Tooltip();
    } else {
      return proxyGuiCtrlTree.get_Tooltip();
    }
  }

  /**
   * The boolean comes straight from the backend's get_Changeable and is not combined with any
   * state of the facade's own.
   */
  public boolean getChangeable() {
    if (bridgeGuiCtrlTree != null) {
      return bridgeGuiCtrlTree.get_Changeable();
    } else {
      return proxyGuiCtrlTree.get_Changeable();
    }
  }

  /**
   * Node actions take a node key string and forward it unchanged. The facade does not check that
   * the key exists, so handling of an unknown key is left entirely to the backend.
   */
  public void doubleClickNode(String nodeKey) {
    if (bridgeGuiCtrlTree != null) {
      bridgeGuiCtrlTree.DoubleClickNode(nodeKey);
    } else {
      proxyGuiCtrlTree.DoubleClickNode(nodeKey);
    }
  }

  public void defaultContextMenu() {
    if (bridgeGuiCtrlTree != null) {
      bridgeGuiCtrlTree.DefaultContextMenu();
    } else {
      proxyGuiCtrlTree.DefaultContextMenu();
    }
  }

  public void nodeContextMenu(String nodeKey) {
    if (bridgeGuiCtrlTree != null) {
      bridgeGuiCtrlTree.NodeContextMenu(nodeKey);
    } else {
      proxyGuiCtrlTree.NodeContextMenu(nodeKey);
    }
  }

  /**
   * Actions addressed by node key plus column name pass both strings in the backend method's
   * order, with nodeKey first.
   */
  public void pressButton(String nodeKey, String columnName) {
    if (bridgeGuiCtrlTree != null) {
      bridgeGuiCtrlTree.PressButton(nodeKey, columnName);
    } else {
      proxyGuiCtrlTree.PressButton(nodeKey, columnName);
    }
  }

  /**
   * The checked flag goes to ChangeCheckbox as a boolean, whereas setCheckBoxState further down
   * passes an int state. The two reach different backend methods and neither is converted into the
   * other here.
   */
  public void changeCheckbox(String nodeKey, String columnName, boolean checked) {
    if (bridgeGuiCtrlTree != null) {
      bridgeGuiCtrlTree.ChangeCheckbox(nodeKey, columnName, checked);
    } else {
      proxyGuiCtrlTree.ChangeCheckbox(nodeKey, columnName, checked);
    }
  }

  public void pressHeader(String columnName) {
    if (bridgeGuiCtrlTree != null) {
      bridgeGuiCtrlTree.PressHeader(columnName);
    } else {
      proxyGuiCtrlTree.PressHeader(columnName);
    }
  }

  public void headerContextMenu(String columnName) {
    if (bridgeGuiCtrlTree != null) {
      bridgeGuiCtrlTree.HeaderContextMenu(columnName);
    } else {
      proxyGuiCtrlTree.HeaderContextMenu(columnName);
    }
  }

  public void itemContextMenu(String nodeKey, String columnName) {
    if (bridgeGuiCtrlTree != null) {
      bridgeGuiCtrlTree.ItemContextMenu(nodeKey, columnName);
    } else {
      proxyGuiCtrlTree.ItemContextMenu(nodeKey, columnName);
    }
  }

  public void doubleClickItem(String nodeKey, String columnName) {
    if (bridgeGuiCtrlTree != null) {
      bridgeGuiCtrlTree.DoubleClickItem(nodeKey, columnName);
    } else {
      proxyGuiCtrlTree.DoubleClickItem(nodeKey, columnName);
    }
  }

  public void clickLink(String nodeKey, String columnName) {
    if (bridgeGuiCtrlTree != null) {
      bridgeGuiCtrlTree.ClickLink(nodeKey, columnName);
    } else {
      proxyGuiCtrlTree.ClickLink(nodeKey, columnName);
    }
  }

  /**
   * Forms a property pair with getSelectedNode over set_SelectedNode and get_SelectedNode, in the
   * same way as setTopNode and getTopNode below.
   */
  public void setSelectedNode(String value) {
    if (bridgeGuiCtrlTree != null) {
      bridgeGuiCtrlTree.set_SelectedNode(value);
    } else {
      proxyGuiCtrlTree.set_SelectedNode(value);
    }
  }

  public String getSelectedNode() {
    if (bridgeGuiCtrlTree != null) {
      return bridgeGuiCtrlTree.get_SelectedNode();
    } else {
      return proxyGuiCtrlTree.get_SelectedNode();
    }
  }

  public void setTopNode(String value) {
    if (bridgeGuiCtrlTree != null) {
      bridgeGuiCtrlTree.set_TopNode(value);
    } else {
      proxyGuiCtrlTree.set_TopNode(value);
    }
  }

  public String getTopNode() {
    if (bridgeGuiCtrlTree != null) {
      return bridgeGuiCtrlTree.get_TopNode();
    } else {
      return proxyGuiCtrlTree.get_TopNode();
    }
  }

  /**
   * Only a setter exists for the hierarchy header width. The int is forwarded with no range check,
   * so zero or negative widths reach the backend untouched.
   */
  public void setHierarchyHeaderWidth(int value) {
    if (bridgeGuiCtrlTree != null) {
      bridgeGuiCtrlTree.set_HierarchyHeaderWidth(value);
    } else {
      proxyGuiCtrlTree.set_HierarchyHeaderWidth(value);
    }
  }

  public void selectItem(String nodeKey, String columnName) {
    if (bridgeGuiCtrlTree != null) {
      bridgeGuiCtrlTree.SelectItem(nodeKey, columnName);
    } else {
      proxyGuiCtrlTree.SelectItem(nodeKey, columnName);
    }
  }

  public void selectNode(String nodeKey) {
    if (bridgeGuiCtrlTree != null) {
      bridgeGuiCtrlTree.SelectNode(nodeKey);
    } else {
      proxyGuiCtrlTree.SelectNode(nodeKey);
    }
  }

  public void unselectNode(String nodeKey) {
    if (bridgeGuiCtrlTree != null) {
      bridgeGuiCtrlTree.UnselectNode(nodeKey);
    } else {
      proxyGuiCtrlTree.UnselectNode(nodeKey);
    }
  }

  public void unselectAll() {
    if (bridgeGuiCtrlTree != null) {
      bridgeGuiCtrlTree.UnselectAll();
    } else {
      proxyGuiCtrlTree.UnselectAll();
    }
  }

  public void collapseNode(String nodeKey) {
    if (bridgeGuiCtrlTree != null) {
      bridgeGuiCtrlTree.CollapseNode(nodeKey);
    } else {
      proxyGuiCtrlTree.CollapseNode(nodeKey);
    }
  }

  public void expandNode(String nodeKey) {
    if (bridgeGuiCtrlTree != null) {
      bridgeGuiCtrlTree.ExpandNode(nodeKey);
    } else {
      proxyGuiCtrlTree.ExpandNode(nodeKey);
    }
  }

  /**
   * The width is forwarded unchanged together with the column name, and no bounds are enforced at
   * this layer.
   */
  public void setColumnWidth(String columnName, int width) {
    if (bridgeGuiCtrlTree != null) {
      bridgeGuiCtrlTree.SetColumnWidth(columnName, width);
    } else {
      proxyGuiCtrlTree.SetColumnWidth(columnName, width);
    }
  }

  public void selectColumn(String columnName) {
    if (bridgeGuiCtrlTree != null) {
      bridgeGuiCtrlTree.SelectColumn(columnName);
    } else {
      proxyGuiCtrlTree.SelectColumn(columnName);
    }
  }

  public void unselectColumn(String columnName) {
    if (bridgeGuiCtrlTree != null) {
      bridgeGuiCtrlTree.UnselectColumn(columnName);
    } else {
      proxyGuiCtrlTree.UnselectColumn(columnName);
    }
  }

  public void pressKey(String key) {
    if (bridgeGuiCtrlTree != null) {
      bridgeGuiCtrlTree.PressKey(key);
    } else {
      proxyGuiCtrlTree.PressKey(key);
    }
  }

  public void ensureVisibleHorizontalItem(String nodeKey, String columnName) {
    if (bridgeGuiCtrlTree != null) {
      bridgeGuiCtrlTree.EnsureVisibleHorizontalItem(nodeKey, columnName);
    } else {
      proxyGuiCtrlTree.EnsureVisibleHorizontalItem(nodeKey, columnName);
    }
  }

  /**
   * findNodeKeyByPath and getNodeKeyByPath both take a text argument but forward to different
   * backend methods. The facade does not route one through the other, so any difference in their
   * results comes from the backend.
   */
  public String findNodeKeyByPath(String nodeText) {
    if (bridgeGuiCtrlTree != null) {
      return bridgeGuiCtrlTree.FindNodeKeyByPath(nodeText);
    } else {
      return proxyGuiCtrlTree.FindNodeKeyByPath(nodeText);
    }
  }

  public String getNodeTextByPath(String nodeKey) {
    if (bridgeGuiCtrlTree != null) {
      return bridgeGuiCtrlTree.GetNodeTextByPath(nodeKey);
    } else {
      return proxyGuiCtrlTree.GetNodeTextByPath(nodeKey);
    }
  }

  /**
   * Returns the child count as a plain int. This method and getNodeChildrenCount below call
   * separate backend methods with the same nodeKey argument.
   */
  public int getNodeChildrenCountByPath(String nodeKey) {
    if (bridgeGuiCtrlTree != null) {
      return bridgeGuiCtrlTree.GetNodeChildrenCountByPath(nodeKey);
    } else {
      return proxyGuiCtrlTree.GetNodeChildrenCountByPath(nodeKey);
    }
  }

  /**
   * Returns the tree type as the backend's raw int; no constant or enum is defined here to
   * interpret it.
   */
  public int getTreeType() {
    if (bridgeGuiCtrlTree != null) {
      return bridgeGuiCtrlTree.GetTreeType();
    } else {
      return proxyGuiCtrlTree.GetTreeType();
    }
  }

  public String getNodeKeyByPath(String nodeText) {
    if (bridgeGuiCtrlTree != null) {
      return bridgeGuiCtrlTree.GetNodeKeyByPath(nodeText);
    } else {
      return proxyGuiCtrlTree.GetNodeKeyByPath(nodeText);
    }
  }

  public String getNodeTextByKey(String nodeKey) {
    if (bridgeGuiCtrlTree != null) {
      return bridgeGuiCtrlTree.GetNodeTextByKey(nodeKey);
    } else {
      return proxyGuiCtrlTree.GetNodeTextByKey(nodeKey);
    }
  }

  public String getItemText(String nodeKey, String columnName) {
    if (bridgeGuiCtrlTree != null) {
      return bridgeGuiCtrlTree.GetItemText(nodeKey, columnName);
    } else {
      return proxyGuiCtrlTree.GetItemText(nodeKey, columnName);
    }
  }

  public String getParent(String nodeKey) {
    if (bridgeGuiCtrlTree != null) {
      return bridgeGuiCtrlTree.GetParent(nodeKey);
    } else {
      return proxyGuiCtrlTree.GetParent(nodeKey);
    }
  }

  public int getSelectionMode() {
    if (bridgeGuiCtrlTree != null) {
      return bridgeGuiCtrlTree.GetSelectionMode();
    } else {
      return proxyGuiCtrlTree.GetSelectionMode();
    }
  }

  public int getItemType(String nodeKey, String columnName) {
    if (bridgeGuiCtrlTree != null) {
      return bridgeGuiCtrlTree.GetItemType(nodeKey, columnName);
    } else {
      return proxyGuiCtrlTree.GetItemType(nodeKey, columnName);
    }
  }

  public int getCheckBoxState(String nodeKey, String columnName) {
    if (bridgeGuiCtrlTree != null) {
      return bridgeGuiCtrlTree.GetCheckBoxState(nodeKey, columnName);
    } else {
      return proxyGuiCtrlTree.GetCheckBoxState(nodeKey, columnName);
    }
  }

  public String getNodePathByKey(String nodeKey) {
    if (bridgeGuiCtrlTree != null) {
      return bridgeGuiCtrlTree.GetNodePathByKey(nodeKey);
    } else {
      return proxyGuiCtrlTree.GetNodePathByKey(nodeKey);
    }
  }

  public String selectedItemColumn() {
    if (bridgeGuiCtrlTree != null) {
      return bridgeGuiCtrlTree.SelectedItemColumn();
    } else {
      return proxyGuiCtrlTree.SelectedItemColumn();
    }
  }

  public String selectedItemNode() {
    if (bridgeGuiCtrlTree != null) {
      return bridgeGuiCtrlTree.SelectedItemNode();
    } else {
      return proxyGuiCtrlTree.SelectedItemNode();
    }
  }

  /**
   * Both arrays are passed to the backend as the same references the caller supplied. The facade
   * neither copies them nor compares their lengths.
   */
  public void testSelected(String[] nodeKey, String[] columnName) {
    if (bridgeGuiCtrlTree != null) {
      bridgeGuiCtrlTree.TestSelected(nodeKey, columnName);
    } else {
      proxyGuiCtrlTree.TestSelected(nodeKey, columnName);
    }
  }

  /**
   * The state is an int here, unlike the boolean taken by changeCheckbox, and the value is
   * forwarded without mapping.
   */
  public void setCheckBoxState(String nodeKey, String columnName, int state) {
    if (bridgeGuiCtrlTree != null) {
      bridgeGuiCtrlTree.SetCheckBoxState(nodeKey, columnName, state);
    } else {
      proxyGuiCtrlTree.SetCheckBoxState(nodeKey, columnName, state);
    }
  }

  /**
   * Returns the short exactly as the backend gives it, without widening it to int or converting it
   * to boolean.
   */
  public short getIsHighLighted(String nodeKey, String columnName) {
    if (bridgeGuiCtrlTree != null) {
      return bridgeGuiCtrlTree.GetIsHighLighted(nodeKey, columnName);
    } else {
      return proxyGuiCtrlTree.GetIsHighLighted(nodeKey, columnName);
    }
  }

  /**
   * Each next or previous key lookup is one backend call. Walking the tree therefore means calling
   * these repeatedly, with every step a separate call into the backend.
   */
  public String getNextNodeKey(String nodeKey) {
    if (bridgeGuiCtrlTree != null) {
      return bridgeGuiCtrlTree.GetNextNodeKey(nodeKey);
    } else {
      return proxyGuiCtrlTree.GetNextNodeKey(nodeKey);
    }
  }

  public String getPreviousNodeKey(String nodeKey) {
    if (bridgeGuiCtrlTree != null) {
      return bridgeGuiCtrlTree.GetPreviousNodeKey(nodeKey);
    } else {
      return proxyGuiCtrlTree.GetPreviousNodeKey(nodeKey);
    }
  }

  /**
   * The three folder queries are independent backend calls. The facade does not derive
   * isFolderExpanded from isFolder, so a caller wanting both answers makes two calls.
   */
  public boolean isFolder(String nodeKey) {
    if (bridgeGuiCtrlTree != null) {
      return bridgeGuiCtrlTree.IsFolder(nodeKey);
    } else {
      return proxyGuiCtrlTree.IsFolder(nodeKey);
    }
  }

  public boolean isFolderExpanded(String nodeKey) {
    if (bridgeGuiCtrlTree != null) {
      return bridgeGuiCtrlTree.IsFolderExpanded(nodeKey);
    } else {
      return proxyGuiCtrlTree.IsFolderExpanded(nodeKey);
    }
  }

  public boolean isFolderExpandable(String nodeKey) {
    if (bridgeGuiCtrlTree != null) {
      return bridgeGuiCtrlTree.IsFolderExpandable(nodeKey);
    } else {
      return proxyGuiCtrlTree.IsFolderExpandable(nodeKey);
    }
  }

  public String getNodeToolTip(String nodeKey) {
    if (bridgeGuiCtrlTree != null) {
      return bridgeGuiCtrlTree.GetNodeToolTip(nodeKey);
    } else {
      return proxyGuiCtrlTree.GetNodeToolTip(nodeKey);
    }
  }

  public String getItemToolTip(String nodeKey, String columnName) {
    if (bridgeGuiCtrlTree != null) {
      return bridgeGuiCtrlTree.GetItemToolTip(nodeKey, columnName);
    } else {
      return proxyGuiCtrlTree.GetItemToolTip(nodeKey, columnName);
    }
  }

  /**
   * Hierarchy level, item count, child count and index are each returned as raw ints from separate
   * backend methods.
   */
  public int getHierarchyLevel(String nodeKey) {
    if (bridgeGuiCtrlTree != null) {
      return bridgeGuiCtrlTree.GetHierarchyLevel(nodeKey);
    } else {
      return proxyGuiCtrlTree.GetHierarchyLevel(nodeKey);
    }
  }

  public int getListTreeNodeItemCount(String nodeKey) {
    if (bridgeGuiCtrlTree != null) {
      return bridgeGuiCtrlTree.GetListTreeNodeItemCount(nodeKey);
    } else {
      return proxyGuiCtrlTree.GetListTreeNodeItemCount(nodeKey);
    }
  }

  public int getNodeChildrenCount(String nodeKey) {
    if (bridgeGuiCtrlTree != null) {
      return bridgeGuiCtrlTree.GetNodeChildrenCount(nodeKey);
    } else {
      return proxyGuiCtrlTree.GetNodeChildrenCount(nodeKey);
    }
  }

  public int getNodeIndex(String nodeKey) {
    if (bridgeGuiCtrlTree != null) {
      return bridgeGuiCtrlTree.GetNodeIndex(nodeKey);
    } else {
      return proxyGuiCtrlTree.GetNodeIndex(nodeKey);
    }
  }

  /**
   * Calls DoRelease on whichever backend is set. The facade keeps its final reference afterwards,
   * so a later method call still reaches the same released backend object.
   */
  public void release() {
    if (bridgeGuiCtrlTree != null) {
      bridgeGuiCtrlTree.DoRelease();
    } else {
      proxyGuiCtrlTree.DoRelease();
    }
  }
// </editor-fold>
}
