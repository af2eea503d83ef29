/*
 * Exposes a SAP GUI tree control to Java as typed calls. These cover finding nodes by key or path,
 * reading node and item text, checkbox and highlight state, and driving clicks, context menus,
 * selection and expansion. A node is addressed by a string key, and an item within it by a second
 * string, so the two-string calls take the key first and the item second, both as VT_BSTR. The
 * lookups return plain strings, ints, shorts or booleans, so any walk through the tree is driven
 * by the caller passing returned strings back in. The class keeps no fields and no cache, and
 * every call resolves its member name again and builds a fresh argument array.
 */
package com.ibm.rational.test.lt.runtime.sap.bridge;

import com.ibm.bridge2java.COMconstants;
import com.ibm.bridge2java.Dispatch;
import com.ibm.bridge2java.Jvariant;

/**
 * COM interface ISapTreeTarget of the SAP GUI scripting objects.
 * Each member is looked up by its name (GetIDsOfNames) and invoked through IDispatch: a method
 * with flag 1, a property get with 2, a property put with 4.
 */
public class ISapTreeTarget extends Dispatch implements COMconstants {

	/**
	 * Hands the raw dispatch pointer to Dispatch unchanged.
	 */
	public ISapTreeTarget(int dispatchPtr) {
		super(dispatchPtr);
	}

	public ISapTreeTarget(Object theObject) {
		super(theObject);
	}

	/**
	 * Sends three arguments in a fixed order: key, then item, both as VT_BSTR, then the on flag as
	 * VT_BOOL. The COM side receives them by position.
	 */
	public void ChangeCheckbox(String key, String item, boolean on) {
		Jvariant[] invoke_args = new Jvariant[3];
		invoke_args[0] = new Jvariant(key, VT_BSTR);
		invoke_args[1] = new Jvariant(item, VT_BSTR);
		invoke_args[2] = new Jvariant(on, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("ChangeCheckbox"), (short) 1);
	}

	public boolean get_Changeable() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Changeable"), (short) 2);
		return retVal.booleanVal();
	}

	public void set_Changeable(boolean value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("Changeable"), (short) 4);
	}

	/**
	 * Key goes in slot 0 and item in slot 1, both as VT_BSTR, and no reply is read.
	 */
	public void ClickLink(String key, String item) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(key, VT_BSTR);
		invoke_args[1] = new Jvariant(item, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("ClickLink"), (short) 1);
	}

	/**
	 * Sends a single key argument as VT_BSTR; CollapseNode and ExpandNode differ only in the
	 * member name that is looked up.
	 */
	public void CollapseNode(String key) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(key, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("CollapseNode"), (short) 1);
	}

	/**
	 * Takes no arguments, so null goes in place of the argument array.
	 */
	public void DefaultContextMenu() {
		invoke_method_void(null, GetIDsOfNames("DefaultContextMenu"), (short) 1);
	}

	/**
	 * DoubleClickItem targets a key and item pair, while DoubleClickNode below sends only a key.
	 */
	public void DoubleClickItem(String key, String item) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(key, VT_BSTR);
		invoke_args[1] = new Jvariant(item, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("DoubleClickItem"), (short) 1);
	}

	public void DoubleClickNode(String key) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(key, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("DoubleClickNode"), (short) 1);
	}

	public void EnsureVisibleHorizontalItem(String key, String item) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(key, VT_BSTR);
		invoke_args[1] = new Jvariant(item, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("EnsureVisibleHorizontalItem"), (short) 1);
	}

	public void ExpandNode(String key) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(key, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("ExpandNode"), (short) 1);
	}

	/**
	 * Sends the path as the only VT_BSTR argument and returns the reply through StringVal.
	 */
	public String FindNodeKeyByPath(String path) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(path, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("FindNodeKeyByPath"), (short) 1);
		return retVal.StringVal();
	}

	/**
	 * Reads the checkbox state as an int through intVal; this is the same type that
	 * SetCheckBoxState sends as VT_I4.
	 */
	public int GetCheckBoxState(String nodekey, String columnname) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(nodekey, VT_BSTR);
		invoke_args[1] = new Jvariant(columnname, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetCheckBoxState"), (short) 1);
		return retVal.intVal();
	}

	public int GetHierarchyLevel(String nodekey) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(nodekey, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetHierarchyLevel"), (short) 1);
		return retVal.intVal();
	}

	/**
	 * Unlike every other call here, the reply is read through shortVal, so the Java result is a
	 * short rather than an int or boolean.
	 */
	public short GetIsHighLighted(String nodekey, String itemname) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(nodekey, VT_BSTR);
		invoke_args[1] = new Jvariant(itemname, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetIsHighLighted"), (short) 1);
		return retVal.shortVal();
	}

	/**
	 * GetItemText and GetItemToolTip both send nodekey and then itemname, and read a string reply.
	 */
	public String GetItemText(String nodekey, String itemname) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(nodekey, VT_BSTR);
		invoke_args[1] = new Jvariant(itemname, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetItemText"), (short) 1);
		return retVal.StringVal();
	}

	public String GetItemToolTip(String nodekey, String itemname) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(nodekey, VT_BSTR);
		invoke_args[1] = new Jvariant(itemname, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetItemToolTip"), (short) 1);
		return retVal.StringVal();
	}

	/**
	 * The item type comes back as an int through intVal, not as a string.
	 */
	public int GetItemType(String nodekey, String itemname) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(nodekey, VT_BSTR);
		invoke_args[1] = new Jvariant(itemname, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetItemType"), (short) 1);
		return retVal.intVal();
	}

	/**
	 * Sends one node key and reads the count through intVal.
	 */
	public int GetListTreeNodeItemCount(String nodekey) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(nodekey, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetListTreeNodeItemCount"), (short) 1);
		return retVal.intVal();
	}

	/**
	 * GetNextNodeKey and GetPreviousNodeKey each send one key and read back a string through
	 * StringVal.
	 */
	public String GetNextNodeKey(String nodekey) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(nodekey, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetNextNodeKey"), (short) 1);
		return retVal.StringVal();
	}

	/**
	 * This count is addressed by path, not by key; the path goes out as VT_BSTR.
	 */
	public int GetNodeChildrenCountByPath(String path) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(path, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetNodeChildrenCountByPath"), (short) 1);
		return retVal.intVal();
	}

	/**
	 * Builds the same single-argument call as FindNodeKeyByPath; only the member name differs.
	 */
	public String GetNodeKeyByPath(String path) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(path, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetNodeKeyByPath"), (short) 1);
		return retVal.StringVal();
	}

	/**
	 * Goes the other way from GetNodeKeyByPath, sending a key and reading a path string.
	 */
	public String GetNodePathByKey(String nodekey) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(nodekey, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetNodePathByKey"), (short) 1);
		return retVal.StringVal();
	}

	public String GetNodeTextByKey(String nodekey) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(nodekey, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetNodeTextByKey"), (short) 1);
		return retVal.StringVal();
	}

	public String GetNodeTextByPath(String path) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(path, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetNodeTextByPath"), (short) 1);
		return retVal.StringVal();
	}

	public String GetNodeToolTip(String nodekey) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(nodekey, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetNodeToolTip"), (short) 1);
		return retVal.StringVal();
	}

	/**
	 * Takes a node key and returns a string, unlike get_Parent on the toolbar wrapper, which
	 * returns a GuiComponent.
	 */
	public String GetParent(String nodekey) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(nodekey, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetParent"), (short) 1);
		return retVal.StringVal();
	}

	public String GetPreviousNodeKey(String nodekey) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(nodekey, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetPreviousNodeKey"), (short) 1);
		return retVal.StringVal();
	}

	/**
	 * Although it takes no arguments, this is invoked as a method with flag 1 rather than as a
	 * property get with flag 2, and the reply is read as an int.
	 */
	public int GetSelectionMode() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("GetSelectionMode"), (short) 1);
		return retVal.intVal();
	}

	/**
	 * Like GetSelectionMode, this sends no arguments under method flag 1 and reads an int.
	 */
	public int GetTreeType() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("GetTreeType"), (short) 1);
		return retVal.intVal();
	}

	/**
	 * Sends only an item string, with no node key; PressHeader below follows the same pattern.
	 */
	public void HeaderContextMenu(String item) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(item, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("HeaderContextMenu"), (short) 1);
	}

	/**
	 * HierarchyHeaderWidth is an int property, read through intVal and written as VT_I4.
	 */
	public int get_HierarchyHeaderWidth() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("HierarchyHeaderWidth"), (short) 2);
		return retVal.intVal();
	}

	public void set_HierarchyHeaderWidth(int value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("HierarchyHeaderWidth"), (short) 4);
	}

	public String get_Id() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Id"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Id(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Id"), (short) 4);
	}

	/**
	 * IsFolder, IsFolderExpandable and IsFolderExpanded each send one node key and read a boolean
	 * through booleanVal.
	 */
	public boolean IsFolder(String nodekey) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(nodekey, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("IsFolder"), (short) 1);
		return retVal.booleanVal();
	}

	public boolean IsFolderExpandable(String nodekey) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(nodekey, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("IsFolderExpandable"), (short) 1);
		return retVal.booleanVal();
	}

	public boolean IsFolderExpanded(String nodekey) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(nodekey, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("IsFolderExpanded"), (short) 1);
		return retVal.booleanVal();
	}

	/**
	 * Sends a key and an item; NodeContextMenu sends a key only, and DefaultContextMenu sends
	 * nothing.
	 */
	public void ItemContextMenu(String key, String item) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(key, VT_BSTR);
		invoke_args[1] = new Jvariant(item, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("ItemContextMenu"), (short) 1);
	}

	public String get_Name() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Name"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Name(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Name"), (short) 4);
	}

	public void NodeContextMenu(String key) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(key, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("NodeContextMenu"), (short) 1);
	}

	/**
	 * This PressButton takes a key and an item, unlike the toolbar control's PressButton, which
	 * takes one id string.
	 */
	public void PressButton(String key, String item) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(key, VT_BSTR);
		invoke_args[1] = new Jvariant(item, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("PressButton"), (short) 1);
	}

	public void PressHeader(String item) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(item, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("PressHeader"), (short) 1);
	}

	/**
	 * Sends its string as the only VT_BSTR argument and reads no reply.
	 */
	public void PressKey(String key) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(key, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("PressKey"), (short) 1);
	}

	/**
	 * SelectColumn and UnselectColumn each send one column title as VT_BSTR.
	 */
	public void SelectColumn(String column_title) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(column_title, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("SelectColumn"), (short) 1);
	}

	/**
	 * Key goes in slot 0 and item in slot 1, matching the other two-string calls.
	 */
	public void SelectItem(String key, String item) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(key, VT_BSTR);
		invoke_args[1] = new Jvariant(item, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("SelectItem"), (short) 1);
	}

	public void SelectNode(String key) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(key, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("SelectNode"), (short) 1);
	}

	/**
	 * SelectedItemColumn and SelectedItemNode are methods with flag 1 and no arguments, read as
	 * strings, while SelectedNode below is a property with a get and a put.
	 */
	public String SelectedItemColumn() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("SelectedItemColumn"), (short) 1);
		return retVal.StringVal();
	}

	public String SelectedItemNode() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("SelectedItemNode"), (short) 1);
		return retVal.StringVal();
	}

	public String get_SelectedNode() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("SelectedNode"), (short) 2);
		return retVal.StringVal();
	}

	/**
	 * Writing SelectedNode is a property put with flag 4, a COM member separate from the
	 * SelectNode method.
	 */
	public void set_SelectedNode(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("SelectedNode"), (short) 4);
	}

	/**
	 * Example: SetCheckBoxState(k, c, 1) puts k in slot 0 and c in slot 1 as VT_BSTR and 1 in slot
	 * 2 as VT_I4, then invokes with flag 1 and reads no reply.
	 */
	public void SetCheckBoxState(String nodekey, String columnname, int checkboxstate) {
		Jvariant[] invoke_args = new Jvariant[3];
		invoke_args[0] = new Jvariant(nodekey, VT_BSTR);
		invoke_args[1] = new Jvariant(columnname, VT_BSTR);
		invoke_args[2] = new Jvariant(checkboxstate, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("SetCheckBoxState"), (short) 1);
	}

	/**
	 * Sends a string key and an int width, in that order, as VT_BSTR and VT_I4.
	 */
	public void SetColumnWidth(String key, int width) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(key, VT_BSTR);
		invoke_args[1] = new Jvariant(width, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("SetColumnWidth"), (short) 1);
	}

	public String get_SubType() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("SubType"), (short) 2);
		return retVal.StringVal();
	}

	public void set_SubType(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("SubType"), (short) 4);
	}

	public String get_Text() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Text"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Text(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Text"), (short) 4);
	}

	public String get_Tooltip() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Tooltip"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Tooltip(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Tooltip"), (short) 4);
	}

	/**
	 * TopNode is a string property, read through StringVal and written as VT_BSTR.
	 */
	public String get_TopNode() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("TopNode"), (short) 2);
		return retVal.StringVal();
	}

	public void set_TopNode(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("TopNode"), (short) 4);
	}

	public String get_Type() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Type"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Type(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Type"), (short) 4);
	}

	/**
	 * Takes no arguments, so null stands in for the argument array passed to invoke_method_void.
	 */
	public void UnselectAll() {
		invoke_method_void(null, GetIDsOfNames("UnselectAll"), (short) 1);
	}

	public void UnselectColumn(String column_title) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(column_title, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("UnselectColumn"), (short) 1);
	}

	/**
	 * Sends one key as VT_BSTR, the same argument shape that SelectNode uses.
	 */
	public void UnselectNode(String key) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(key, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("UnselectNode"), (short) 1);
	}
}
