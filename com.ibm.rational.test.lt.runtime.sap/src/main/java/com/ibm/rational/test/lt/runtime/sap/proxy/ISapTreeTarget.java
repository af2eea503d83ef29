/*
 * Each public method becomes one call through the inherited SapProxyDispatch helpers. It builds a
 * string array of the interface code 167, a member code, the inherited IDispatch value and any
 * arguments as text. The array goes to callVoid, callString, callInt, callBoolean, callShort or
 * callObject according to the return type. Node keys, item names, column names and paths are
 * passed as strings unchanged. Ints and booleans are converted through string concatenation. The
 * class holds no state of its own. Method codes run from 1 to 53 and property codes continue from
 * 54 to 75, all in declaration order.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

public class ISapTreeTarget extends SapProxyDispatch 
{
	/**
	 * All three constructors only delegate to the matching SapProxyDispatch constructor and add no
	 * fields.
	 */
	public ISapTreeTarget(SapProxyDispatch myProxyDispatch)
	{
		super(myProxyDispatch);	
	}
	
	public ISapTreeTarget(SAPSessionProxy mySession)
	{
		super(mySession);	
	}
	
	public ISapTreeTarget(SAPSessionProxy mySession, int id)
	{
		super(mySession, id);	
	}
	
	/*
	 * ISapTreeTarget Methods
	 */
	
	public void  DoubleClickNode(java.lang.String key) {
		// The key follows the three header elements as it is. A null key is placed in the array
		// without any check here.
		callVoid(new String[] {167 + "", '1' + "", IDispatch + "" , key});
	}
	
	public void  DefaultContextMenu() {
		// With no arguments, the array stops after IDispatch. UnselectAll has the same shape under
		// code 14.
		callVoid(new String[] {167 + "", '2' + "", IDispatch + ""});	
	}
	
	public void  NodeContextMenu(java.lang.String key) {
		callVoid(new String[] {167 + "" , '3' + "", IDispatch + "", key});	
	}
	
	public void  PressButton(java.lang.String key, java.lang.String item) {
		callVoid(new String[] {167 + "", '4' + "" , IDispatch + "" , key , item});	
	}

	public void  ChangeCheckbox(java.lang.String key, java.lang.String item, boolean on) 	{
		// Arguments follow parameter order: key, then item, then on as "true" or "false".
		callVoid(new String[] {167 + "", '5' + "", IDispatch + "", key , item , on+""});	
	}
	
	public void  PressHeader(java.lang.String item) {
		callVoid(new String[] {167 + "", '6' + "" , IDispatch + "" , item});	
	}
	
	public void  HeaderContextMenu(java.lang.String item) {
		callVoid(new String[] {167 + "" , '7' + "", IDispatch + "" , item});	
	}
	
	public void  ItemContextMenu(java.lang.String key, java.lang.String item) {
		callVoid(new String[] {167 + "", '8' + "" , IDispatch + "" , key , item});	
	}
	
	public void  DoubleClickItem(java.lang.String key, java.lang.String item) {
		callVoid(new String[] {167 + "", '9' + "" , IDispatch + "" , key , item});	
	}
	
	public void  ClickLink(java.lang.String key, java.lang.String item) {
		// '1' + "0" gives "10" because the String operand makes the char join as text.
		callVoid(new String[] {167 + "", '1' + "0" , IDispatch + "" , key , item});	
	}
	
	public void  SelectItem(java.lang.String key, java.lang.String item) {
		callVoid(new String[] {167 + "", '1' + "1" , IDispatch + "" , key , item});	
	}
	
	public void  SelectNode(java.lang.String key) {
		callVoid(new String[] {167 + "" , '1' + "2", IDispatch + "" , key});	
	}
	
	public void  UnselectNode(java.lang.String key) {
		callVoid(new String[] {167 + "", '1' + "3" , IDispatch + "" , key});	
	}
	
	public void  UnselectAll() {
		callVoid(new String[] {167 + "", '1' + "4" , IDispatch + "" });}
	
	public void  CollapseNode(java.lang.String key) {
		callVoid(new String[] {167 + "", '1' + "5" , IDispatch + "" , key});	
	}
	
	public void  ExpandNode(java.lang.String key) {
		callVoid(new String[] {167 + "", '1' + "6" ,IDispatch + "" , key});	
	}
	
	public void  SetColumnWidth(java.lang.String key, int width) {
		// width is appended as decimal text after the key, so 150 travels as "150".
		callVoid(new String[] {167 + "", '1' + "7" , IDispatch + "" , key , width+""});
	}
	
	public void  SelectColumn(java.lang.String column_title) {
		callVoid(new String[] {167 + "", '1' + "8" , IDispatch + "" , column_title});
	}
	
	public void  UnselectColumn(java.lang.String column_title) {
		callVoid(new String[] {167 + "", '1' + "9" , IDispatch + "" , column_title});
	}
	
	public void  PressKey(java.lang.String key) {
		// From here the code is two chars joined through an empty string: '2' + "" + '0' gives
		// "20". Without the "", '2' + '0' would be int addition (50 + 48 = 98) and could not be a
		// String element.
		callVoid(new String[] {167 + "", '2' + ""+'0' ,IDispatch + "" , key});	
	}
	
	public void  EnsureVisibleHorizontalItem(java.lang.String key, java.lang.String item) {
		callVoid(new String[] {167 + "" , '2' + ""+'1' , IDispatch + "" , key , item});}
	
	public java.lang.String  FindNodeKeyByPath(java.lang.String path) {
		// FindNodeKeyByPath (22) and GetNodeKeyByPath (27) take the same argument and return type
		// but send different codes, so they remain separate calls at this level.
		return callString(new String[] {167 + "", '2' + ""+'2' , IDispatch + "" , path});
	}

	public java.lang.String  GetNodeTextByPath(java.lang.String path) {
		return callString(new String[] {167 + "", '2' + ""+'3',IDispatch + "" , path});
	}

	public int  GetNodeChildrenCountByPath(java.lang.String path) {
		return callInt(new String[] {167 + "", '2' + ""+'4' , IDispatch + "" , path});
	}

	public int  GetTreeType() {
		return callInt(new String[] {167 + "", '2' + ""+'5' , IDispatch + "" });
	}

	public Object  GetColumnHeaders() {
		// The callObject result is returned as a plain Object with no conversion here, unlike the
		// String, int and boolean members. The same holds for the other Object-returning calls
		// below.
		return callObject(new String[] {167 + "", '2' + ""+'6' , IDispatch + "" });
	}

	public java.lang.String  GetNodeKeyByPath(java.lang.String path) {
		return callString(new String[] {167 + "", '2' + ""+'7',IDispatch + "" , path});
	}

	public Object  GetNodesCol() {
		return callObject(new String[] {167 + "", '2' + ""+'8' , IDispatch + "" });
	}

	public Object  GetSubNodesCol(java.lang.String nodekey) {
		return callObject(new String[] {167 + "", '2' + ""+'9',IDispatch + "" , nodekey});
	}

	public java.lang.String  GetNodeTextByKey(java.lang.String nodekey) {
		return callString(new String[] {167 + "", '3' + ""+'0' , IDispatch + "" , nodekey});
	}

	public java.lang.String  GetItemText(java.lang.String nodekey, java.lang.String itemname) {
		return callString(new String[] {167 + "", '3' + ""+'1',IDispatch + "" , nodekey , itemname});
	}

	public java.lang.String  GetParent(java.lang.String nodekey) {
		return callString(new String[] {167 + "" , '3' + ""+'2' , IDispatch + "" , nodekey});
	}

	public int  GetSelectionMode() {
		return callInt(new String[] {167 + "", '3' + ""+'3' , IDispatch + "" });
	}

	public Object  GetColumnCol(java.lang.String columnname) {
		return callObject(new String[] {167 + "", '3' + ""+'4' , IDispatch + "" , columnname});
	}

	public int  GetItemType(java.lang.String nodekey, java.lang.String itemname) {
		return callInt(new String[] {167 + "", '3' + ""+'5' , IDispatch + "" , nodekey , itemname});
	}

	public Object  GetColumnNames() {
		return callObject(new String[] {167 + "", '3' + ""+'6' , IDispatch + "" });
	}

	public int  GetCheckBoxState(java.lang.String nodekey, java.lang.String columnname) {
		// The checkbox state comes back as an int from callInt. SetCheckBoxState (41) sends its
		// int state the opposite way, as decimal text after nodekey and columnname.
		return callInt(new String[] {167 + "", '3' + ""+'7' , IDispatch + "" , nodekey , columnname});
	}

	public java.lang.String  GetNodePathByKey(java.lang.String nodekey) {
		return callString(new String[] {167 + "", '3' + ""+'8' , IDispatch + "" , nodekey});
	}

	public java.lang.String  SelectedItemColumn() {
		return callString(new String[] {167 + "", '3' + ""+'9' , IDispatch + "" });
	}

	public java.lang.String  SelectedItemNode() {
		return callString(new String[] {167 + "", '4' + ""+'0' , IDispatch + "" });
	}

	public void  SetCheckBoxState(java.lang.String nodekey, java.lang.String columnname, int checkboxstate) {
		// This is the only method before the property section with three arguments that ends in an
		// int. A state of 1 is sent as "1".
		callVoid(new String[] {167 + "", '4' + ""+'1',IDispatch + "" , nodekey , columnname , checkboxstate+""});
	}
	
	public Object  GetColumnTitles() { 
		return callObject(new String[] {167 + "", '4' + ""+'2' , IDispatch + "" });
	}

	public short  GetIsHighLighted(java.lang.String nodekey, java.lang.String itemname) {
		// GetIsHighLighted is the only member in this class that goes through callShort and
		// returns a short.
		return callShort(new String[] {167 + "", '4' + ""+'3' , IDispatch + "" , nodekey , itemname});
	}

	public Object  GetSelectedNodes() {
		return callObject(new String[] {167 + "", '4' + ""+'4' , IDispatch + "" });
	}

	public java.lang.String  GetNextNodeKey(java.lang.String nodekey) {
		// GetNextNodeKey (45) and GetPreviousNodeKey (46) have the same shape: one node key in,
		// one key string out through callString.
		return callString(new String[] {167 + "" , '4' + ""+'5' , IDispatch + "" , nodekey});
	}

	public java.lang.String  GetPreviousNodeKey(java.lang.String nodekey) {
		return callString(new String[] {167 + "" , '4' + ""+'6' ,  IDispatch + "" , nodekey});
	}

	public boolean  IsFolder(java.lang.String nodekey) {
		// The three folder queries (47 to 49) each send one node key and return a boolean through
		// callBoolean.
		return callBoolean(new String[] {167 + "" , '4' + ""+'7' ,  IDispatch + "" , nodekey});
	}

	public boolean  IsFolderExpanded(java.lang.String nodekey) { 
		return callBoolean(new String[] {167 + "" , '4' + ""+'8' , IDispatch + "" , nodekey});
	}

	public boolean  IsFolderExpandable(java.lang.String nodekey) {
		return callBoolean(new String[] {167 + "" , '4' + ""+'9' ,IDispatch + "" , nodekey});
	}

	public java.lang.String  GetNodeToolTip(java.lang.String nodekey) {
		return callString(new String[] {167 + "" , '5' + ""+'0' , IDispatch + "" , nodekey});
	}

	public java.lang.String  GetItemToolTip(java.lang.String nodekey, java.lang.String itemname) { 
		return callString(new String[] {167 + "", '5' + ""+'1' ,IDispatch + "" , nodekey ,itemname});
	}

	public int  GetHierarchyLevel(java.lang.String nodekey) {
		return callInt(new String[] { 167 + "" , '5' + ""+'2' , IDispatch + "" , nodekey});
	}

	public int  GetListTreeNodeItemCount(java.lang.String nodekey) {
		// Code 53 is the last method code. The property accessors below start at 54.
		return callInt(new String[] {167 + "" , '5' + ""+'3' , IDispatch + "", nodekey });
	}
	
	
	/*
	 * ISapTreeTarget Properties
	 */	
	public java.lang.String  get_Name() {
		// Property codes pick up at 54, directly after the last method code. Each getter and
		// setter takes its own code, up to 75.
		return callString(new String[] {167 + "", '5' + ""+'4',IDispatch + "" });
	}
	
	public void  set_Name(java.lang.String value) {
		callVoid(new String[] {167 + "", '5' + ""+'5',IDispatch + "" , value});
	}
	
	public java.lang.String  get_Type() {
		return callString(new String[] {167 + "", '5' + ""+'6' ,IDispatch + "" });
	}
	
	public void  set_Type(java.lang.String value) {
		callVoid(new String[] {167 + "", '5' + ""+'7' ,IDispatch + "" , value});
	}
	
	public java.lang.String  get_SubType() {
		return callString(new String[] {167 + "" , '5' + ""+'8' ,IDispatch + "" });
	}
	
	public void  set_SubType(java.lang.String value) {
		callVoid(new String[] {167 + "", '5' + ""+'9' ,IDispatch + "" , value});
	}
	
	public java.lang.String  get_Id() {
		return callString(new String[] {167 + "", '6' + ""+'0' ,IDispatch + "" });
	}
	
	public void  set_Id(java.lang.String value) {
		callVoid(new String[] {167 + "", '6' + ""+'1' ,IDispatch + "" , value});
	}
	
	public java.lang.String  get_Text() {
		return callString(new String[] {167 + "", '6' + ""+'2' ,IDispatch + "" });
	}
	
	public void  set_Text(java.lang.String value) {
		callVoid(new String[] {167 + "", '6' + ""+'3' ,IDispatch + "" , value});
	}
	
	public java.lang.String  get_Tooltip() {
		return callString(new String[] {167 + "", '6' + ""+'4' ,IDispatch + "" });
	}
	
	public void  set_Tooltip(java.lang.String value) {
		callVoid(new String[] {167 + "", '6' + ""+'5' ,IDispatch + "" , value});
	}
	
	public boolean  get_Changeable() {
		return callBoolean(new String[] {167 + "", '6' + ""+'6' ,IDispatch + "" });
	}
	
	public void  set_Changeable(boolean value) {
		// The boolean is sent as "true" or "false" after the header.
		callVoid(new String[] {167 + "", '6' + ""+'7' ,IDispatch + "" , value+""});
	}
	
	public java.lang.String  get_SelectedNode() {
		return callString(new String[] {167 + "" , '6' + ""+'8' ,IDispatch + "" });
	}
	
	public void  set_SelectedNode(java.lang.String value) {
		// The node key is sent unchanged as the fourth element, matching what get_SelectedNode
		// returns as a String.
		callVoid(new String[] {167 + "" , '6' + ""+'9' ,IDispatch + "" , value});
	}

	public java.lang.String  get_TopNode() {
		return callString(new String[] {167 + "", '7' + ""+'0' ,IDispatch + "" });
	}
	
	public void  set_TopNode(java.lang.String value) {
		callVoid(new String[] {167 + "", '7' + ""+'1' ,IDispatch + "" , value});
	}
	
	public int  get_HierarchyHeaderWidth() {
		return callInt(new String[] {167 + "", '7' + ""+'2' ,IDispatch + "" });
	}
	
	public void  set_HierarchyHeaderWidth(int value) {
		// The width goes out as decimal text, so 200 becomes "200".
		callVoid(new String[] {167 + "", '7' + ""+'3' ,IDispatch + "" , value+""});
		}
	
	public Object  get_ColumnOrder() {
		return callObject(new String[] {167 + "", '7' + ""+'4' ,IDispatch + "" });
	}
	
	public void  set_ColumnOrder(Object value) {
		// value.toString() is evaluated while the array is being built, so a null value throws
		// NullPointerException before callVoid runs. Only the object's string form is sent,
		// although get_ColumnOrder returns an Object.
		callVoid(new String[] {167 + "", '7' + ""+'5' ,IDispatch + "" , value.toString()});
	}
}
