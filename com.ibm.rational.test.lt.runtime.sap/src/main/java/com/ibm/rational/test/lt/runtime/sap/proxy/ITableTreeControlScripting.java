/*
 * Forwards each operation on a tree and table control to the inherited call methods of
 * SapProxyDispatch by packing it into a fresh String array of text values. Slot 0 holds 171 in
 * every method, slot 1 holds a number from 1 to 78 that no two methods here share, slot 2 holds
 * the text of the inherited IDispatch value, and later slots hold the arguments in parameter
 * order. The Java return type picks the inherited method: callVoid, callString, callInt,
 * callBoolean, callShort or callObject. The class adds no fields, and IDispatch is read anew on
 * every call, so calls share no buffer and each uses the handle's value at that moment.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

public class ITableTreeControlScripting
extends SapProxyDispatch {
   /**
    * All three constructors only delegate to super, so any setup of the session and of the
    * IDispatch value happens in SapProxyDispatch, and the choice of constructor is the only thing
    * that differs between instances.
    */
   public ITableTreeControlScripting(SapProxyDispatch myProxyDispatch) {
      super(myProxyDispatch);
   }

   public ITableTreeControlScripting(SAPSessionProxy mySession) {
      super(mySession);
   }

   /**
    * instanceID is handed to the superclass unchanged; no method in this class reads it again.
    */
   public ITableTreeControlScripting(SAPSessionProxy mySession, int instanceID) {
      super(mySession, instanceID);
   }

   /**
    * obj is typed Object and only its toString text travels in slot 3, so any object is accepted,
    * but a null obj throws NullPointerException before callVoid runs and nothing is sent.
    */
   public void set_Control(Object obj) {
      String[] params = new String[4];
      params[0] = "171";
      params[1] = "1";
      // Casting to Object picks the String.valueOf(Object) overload, which turns a null handle
      // into the text null instead of throwing; every method in the class fills slot 2 this way.
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = obj.toString();
      this.callVoid(params);
   }

   /**
    * Both ints go out as decimal text in parameter order; for event 5 and subType -1 the array
    * reads 171, 2, handle, 5, -1.
    */
   public void Notify(int event, int subType) {
      String[] params = new String[5];
      params[0] = "171";
      params[1] = "2";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = String.valueOf(event);
      params[4] = String.valueOf(subType);
      this.callVoid(params);
   }

   /**
    * The six slots are the three fixed ones plus callbackID, designTime as the text true or false,
    * and pEvent's toString; a null pEvent throws after the first five slots are filled, so the
    * call is never made.
    */
   public void NotifyControlEvent(int callbackID, boolean designTime, Object pEvent) {
      String[] params = new String[6];
      params[0] = "171";
      params[1] = "3";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = String.valueOf(callbackID);
      params[4] = String.valueOf(designTime);
      params[5] = pEvent.toString();
      this.callVoid(params);
   }

   /**
    * Packed exactly like set_Control except for number 4 in slot 1, so a null obj throws
    * NullPointerException in the same way.
    */
   public void NotifyContainerSink(Object obj) {
      String[] params = new String[4];
      params[0] = "171";
      params[1] = "4";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = obj.toString();
      this.callVoid(params);
   }

   /**
    * modeString is stored as given, so a null stays a null element of the array, and the Object
    * that callObject returns is passed back without any cast.
    */
   public Object DumpState(String modeString) {
      String[] params = new String[4];
      params[0] = "171";
      params[1] = "5";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = modeString;
      return this.callObject(params);
   }

   /**
    * Coordinates go as decimal text, x before y; for x=10 and y=20 the array is 171, 6, handle,
    * 10, 20, and the String answer is whatever callString yields.
    */
   public String HitTest(int x, int y) {
      String[] params = new String[5];
      params[0] = "171";
      params[1] = "6";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = String.valueOf(x);
      params[4] = String.valueOf(y);
      return this.callString(params);
   }

   /**
    * ID is placed in slot 3 without conversion, unlike the Object parameters of set_Control and
    * NotifyContainerSink, which pass through toString.
    */
   public Object GetRect(String ID) {
      String[] params = new String[4];
      params[0] = "171";
      params[1] = "7";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = ID;
      return this.callObject(params);
   }

   /**
    * callID becomes decimal text with no range check, and the int result comes straight from
    * callInt.
    */
   public int IsReadOnlyCall(int callID) {
      String[] params = new String[4];
      params[0] = "171";
      params[1] = "8";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = String.valueOf(callID);
      return this.callInt(params);
   }

   /**
    * Getters without arguments send a three-slot array holding only the fixed code, their own
    * number and the handle.
    */
   public String get_Name() {
      String[] params = new String[3];
      params[0] = "171";
      params[1] = "9";
      params[2] = String.valueOf((Object)this.IDispatch);
      return this.callString(params);
   }

   public String get_Type() {
      String[] params = new String[3];
      params[0] = "171";
      params[1] = "10";
      params[2] = String.valueOf((Object)this.IDispatch);
      return this.callString(params);
   }

   public String get_SubType() {
      String[] params = new String[3];
      params[0] = "171";
      params[1] = "11";
      params[2] = String.valueOf((Object)this.IDispatch);
      return this.callString(params);
   }

   public String get_Id() {
      String[] params = new String[3];
      params[0] = "171";
      params[1] = "12";
      params[2] = String.valueOf((Object)this.IDispatch);
      return this.callString(params);
   }

   public String get_Text() {
      String[] params = new String[3];
      params[0] = "171";
      params[1] = "13";
      params[2] = String.valueOf((Object)this.IDispatch);
      return this.callString(params);
   }

   /**
    * rhs is stored as is; like the other void methods, the only outcome a caller sees is callVoid
    * returning or throwing.
    */
   public void set_Text(String rhs) {
      String[] params = new String[4];
      params[0] = "171";
      params[1] = "14";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = rhs;
      this.callVoid(params);
   }

   public String get_Tooltip() {
      String[] params = new String[3];
      params[0] = "171";
      params[1] = "15";
      params[2] = String.valueOf((Object)this.IDispatch);
      return this.callString(params);
   }

   /**
    * The boolean comes from callBoolean; this method does no parsing of its own.
    */
   public boolean get_Changeable() {
      String[] params = new String[3];
      params[0] = "171";
      params[1] = "16";
      params[2] = String.valueOf((Object)this.IDispatch);
      return this.callBoolean(params);
   }

   /**
    * The node key is forwarded untouched; every method below that takes a key does the same, so
    * any rule about the key's format is applied outside this class.
    */
   public void DoubleClickNode(String key) {
      String[] params = new String[4];
      params[0] = "171";
      params[1] = "17";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = key;
      this.callVoid(params);
   }

   public void DefaultContextMenu() {
      String[] params = new String[3];
      params[0] = "171";
      params[1] = "18";
      params[2] = String.valueOf((Object)this.IDispatch);
      this.callVoid(params);
   }

   /**
    * Same one-key packing as DoubleClickNode, told apart only by number 19 in slot 1.
    */
   public void NodeContextMenu(String key) {
      String[] params = new String[4];
      params[0] = "171";
      params[1] = "19";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = key;
      this.callVoid(params);
   }

   /**
    * Slot 3 takes the node key and slot 4 the column name, the same order used by ItemContextMenu,
    * DoubleClickItem and SelectItem.
    */
   public void PressButton(String key, String columName) {
      String[] params = new String[5];
      params[0] = "171";
      params[1] = "20";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = key;
      params[4] = columName;
      this.callVoid(params);
   }

   /**
    * checked becomes true or false in slot 5; for key A, column C1 and checked false the array is
    * 171, 21, handle, A, C1, false.
    */
   public void ChangeCheckbox(String key, String columName, boolean checked) {
      String[] params = new String[6];
      params[0] = "171";
      params[1] = "21";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = key;
      params[4] = columName;
      params[5] = String.valueOf(checked);
      this.callVoid(params);
   }

   /**
    * The header methods send only a column name, with no node key.
    */
   public void PressHeader(String columName) {
      String[] params = new String[4];
      params[0] = "171";
      params[1] = "22";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = columName;
      this.callVoid(params);
   }

   public void HeaderContextMenu(String columName) {
      String[] params = new String[4];
      params[0] = "171";
      params[1] = "23";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = columName;
      this.callVoid(params);
   }

   public void ItemContextMenu(String key, String columName) {
      String[] params = new String[5];
      params[0] = "171";
      params[1] = "24";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = key;
      params[4] = columName;
      this.callVoid(params);
   }

   public void DoubleClickItem(String key, String columName) {
      String[] params = new String[5];
      params[0] = "171";
      params[1] = "25";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = key;
      params[4] = columName;
      this.callVoid(params);
   }

   /**
    * Slots follow the parameter order, so slot 3 carries the column name and slot 4 the key, the
    * reverse of PressButton and the other key-and-column methods.
    */
   public void ClickLink(String columName, String Key) {
      String[] params = new String[5];
      params[0] = "171";
      params[1] = "26";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = columName;
      params[4] = Key;
      this.callVoid(params);
   }

   /**
    * Setting the selected node (27) and reading it (28) use separate numbers, so a read-back is
    * its own call.
    */
   public void set_SelectedNode(String key) {
      String[] params = new String[4];
      params[0] = "171";
      params[1] = "27";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = key;
      this.callVoid(params);
   }

   public String get_SelectedNode() {
      String[] params = new String[3];
      params[0] = "171";
      params[1] = "28";
      params[2] = String.valueOf((Object)this.IDispatch);
      return this.callString(params);
   }

   /**
    * The top node is set with number 29 and read back with 30 by get_TopNode.
    */
   public void set_TopNode(String key) {
      String[] params = new String[4];
      params[0] = "171";
      params[1] = "29";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = key;
      this.callVoid(params);
   }

   public String get_TopNode() {
      String[] params = new String[3];
      params[0] = "171";
      params[1] = "30";
      params[2] = String.valueOf((Object)this.IDispatch);
      return this.callString(params);
   }

   /**
    * width goes as decimal text with no check here, so zero or a negative value such as -1 is
    * forwarded as written.
    */
   public void set_HierarchyHeaderWidth(int width) {
      String[] params = new String[4];
      params[0] = "171";
      params[1] = "31";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = String.valueOf(width);
      this.callVoid(params);
   }

   /**
    * columnName is typed Object and only its toString text is sent; a null value throws
    * NullPointerException before callVoid runs.
    */
   public void set_ColumnOrder(Object columnName) {
      String[] params = new String[4];
      params[0] = "171";
      params[1] = "32";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = columnName.toString();
      this.callVoid(params);
   }

   public void SelectItem(String key, String columName) {
      String[] params = new String[5];
      params[0] = "171";
      params[1] = "33";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = key;
      params[4] = columName;
      this.callVoid(params);
   }

   /**
    * SelectNode (34) and UnselectNode (35) send the same one-key array and differ only in slot 1.
    */
   public void SelectNode(String key) {
      String[] params = new String[4];
      params[0] = "171";
      params[1] = "34";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = key;
      this.callVoid(params);
   }

   public void UnselectNode(String key) {
      String[] params = new String[4];
      params[0] = "171";
      params[1] = "35";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = key;
      this.callVoid(params);
   }

   /**
    * Only the three fixed slots are sent, since no node or column is named.
    */
   public void UnselectAll() {
      String[] params = new String[3];
      params[0] = "171";
      params[1] = "36";
      params[2] = String.valueOf((Object)this.IDispatch);
      this.callVoid(params);
   }

   /**
    * CollapseNode (37) and ExpandNode (38) share this packing; neither checks whether the key
    * names a folder.
    */
   public void CollapseNode(String key) {
      String[] params = new String[4];
      params[0] = "171";
      params[1] = "37";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = key;
      this.callVoid(params);
   }

   public void ExpandNode(String key) {
      String[] params = new String[4];
      params[0] = "171";
      params[1] = "38";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = key;
      this.callVoid(params);
   }

   /**
    * Column name first, then width as text; for Col1 and 120, slots 3 and 4 hold Col1 and 120.
    */
   public void SetColumnWidth(String columName, int width) {
      String[] params = new String[5];
      params[0] = "171";
      params[1] = "39";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = columName;
      params[4] = String.valueOf(width);
      this.callVoid(params);
   }

   public void SelectColumn(String columName) {
      String[] params = new String[4];
      params[0] = "171";
      params[1] = "40";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = columName;
      this.callVoid(params);
   }

   /**
    * ItemName lands in slot 3 just as SelectColumn places its column name; the two calls differ
    * only in numbers 40 and 41.
    */
   public void UnselectColumn(String ItemName) {
      String[] params = new String[4];
      params[0] = "171";
      params[1] = "41";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = ItemName;
      this.callVoid(params);
   }

   /**
    * key is forwarded as given with no mapping of key names in this class.
    */
   public void PressKey(String key) {
      String[] params = new String[4];
      params[0] = "171";
      params[1] = "42";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = key;
      this.callVoid(params);
   }

   /**
    * itemName goes before columnName, the same order as GetItemText and GetItemType.
    */
   public void EnsureVisibleHorizontalItem(String itemName, String columnName) {
      String[] params = new String[5];
      params[0] = "171";
      params[1] = "43";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = itemName;
      params[4] = columnName;
      this.callVoid(params);
   }

   /**
    * FindNodeKeyByPath (44) and GetNodeKeyByPath (49) both send just the path and return
    * callString's answer, so in this class they differ only in the number sent.
    */
   public String FindNodeKeyByPath(String path) {
      String[] params = new String[4];
      params[0] = "171";
      params[1] = "44";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = path;
      return this.callString(params);
   }

   public String GetNodeTextByPath(String path) {
      String[] params = new String[4];
      params[0] = "171";
      params[1] = "45";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = path;
      return this.callString(params);
   }

   /**
    * The count is whatever callInt yields; no default for an unknown path is applied here.
    */
   public int GetNodeChildrenCountByPath(String path) {
      String[] params = new String[4];
      params[0] = "171";
      params[1] = "46";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = path;
      return this.callInt(params);
   }

   public int GetTreeType() {
      String[] params = new String[3];
      params[0] = "171";
      params[1] = "47";
      params[2] = String.valueOf((Object)this.IDispatch);
      return this.callInt(params);
   }

   /**
    * Results typed Object, such as this one, GetColumnNames and GetColumnTitles, come back from
    * callObject without a cast, so the caller must know their concrete type.
    */
   public Object GetColumnHeaders() {
      String[] params = new String[3];
      params[0] = "171";
      params[1] = "48";
      params[2] = String.valueOf((Object)this.IDispatch);
      return this.callObject(params);
   }

   public String GetNodeKeyByPath(String path) {
      String[] params = new String[4];
      params[0] = "171";
      params[1] = "49";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = path;
      return this.callString(params);
   }

   public Object GetNodesCol() {
      String[] params = new String[3];
      params[0] = "171";
      params[1] = "50";
      params[2] = String.valueOf((Object)this.IDispatch);
      return this.callObject(params);
   }

   /**
    * nodeKey is sent as given; a null key stays a null element in slot 3.
    */
   public Object GetSubNodesCol(String nodeKey) {
      String[] params = new String[4];
      params[0] = "171";
      params[1] = "51";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = nodeKey;
      return this.callObject(params);
   }

   public String GetNodeTextByKey(String nodeKey) {
      String[] params = new String[4];
      params[0] = "171";
      params[1] = "52";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = nodeKey;
      return this.callString(params);
   }

   public String GetItemText(String itemName, String columnName) {
      String[] params = new String[5];
      params[0] = "171";
      params[1] = "53";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = itemName;
      params[4] = columnName;
      return this.callString(params);
   }

   /**
    * The parent comes back as a String from callString and is passed through unchanged, whether
    * empty, null or otherwise.
    */
   public String GetParent(String nodeKey) {
      String[] params = new String[4];
      params[0] = "171";
      params[1] = "54";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = nodeKey;
      return this.callString(params);
   }

   /**
    * The selection mode is a plain int from callInt with no mapping to named values here.
    */
   public int GetSelectionMode() {
      String[] params = new String[3];
      params[0] = "171";
      params[1] = "55";
      params[2] = String.valueOf((Object)this.IDispatch);
      return this.callInt(params);
   }

   public Object GetColumnCol(String columnName) {
      String[] params = new String[4];
      params[0] = "171";
      params[1] = "56";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = columnName;
      return this.callObject(params);
   }

   public int GetItemType(String itemName, String columnName) {
      String[] params = new String[5];
      params[0] = "171";
      params[1] = "57";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = itemName;
      params[4] = columnName;
      return this.callInt(params);
   }

   public Object GetColumnNames() {
      String[] params = new String[3];
      params[0] = "171";
      params[1] = "58";
      params[2] = String.valueOf((Object)this.IDispatch);
      return this.callObject(params);
   }

   /**
    * The check state is an int here, while ChangeCheckbox sends a boolean; SetCheckBoxState writes
    * the int back as decimal text.
    */
   public int GetCheckBoxState(String itemName, String columnName) {
      String[] params = new String[5];
      params[0] = "171";
      params[1] = "59";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = itemName;
      params[4] = columnName;
      return this.callInt(params);
   }

   /**
    * GetNodePathByKey (60) sends a key and gets a path, the inverse lookup of GetNodeKeyByPath
    * (49).
    */
   public String GetNodePathByKey(String nodeKey) {
      String[] params = new String[4];
      params[0] = "171";
      params[1] = "60";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = nodeKey;
      return this.callString(params);
   }

   /**
    * SelectedItemColumn (61) and SelectedItemNode (62) each return one part of the selected item
    * through separate calls.
    */
   public String SelectedItemColumn() {
      String[] params = new String[3];
      params[0] = "171";
      params[1] = "61";
      params[2] = String.valueOf((Object)this.IDispatch);
      return this.callString(params);
   }

   public String SelectedItemNode() {
      String[] params = new String[3];
      params[0] = "171";
      params[1] = "62";
      params[2] = String.valueOf((Object)this.IDispatch);
      return this.callString(params);
   }

   /**
    * Slots 3 and 4 get the elements of each array as text, as Arrays.toString writes them.
    */
   public void TestSelected(String[] KeyArr, String[] columnArr) {
      String[] params = new String[5];
      params[0] = "171";
      params[1] = "63";
      params[2] = String.valueOf((Object)this.IDispatch);
      // An empty array becomes [] and a null array the text null, so both slots always hold a
      // string; for keys a and b slot 3 reads [a, b], and a comma inside a key is not escaped.
      params[3] = java.util.Arrays.toString(KeyArr);
      params[4] = java.util.Arrays.toString(columnArr);
      this.callVoid(params);
   }

   /**
    * State goes as decimal text in slot 5 after item and column, and nothing here checks its
    * range.
    */
   public void SetCheckBoxState(String itemName, String columnName, int State) {
      String[] params = new String[6];
      params[0] = "171";
      params[1] = "64";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = itemName;
      params[4] = columnName;
      params[5] = String.valueOf(State);
      this.callVoid(params);
   }

   public Object GetColumnTitles() {
      String[] params = new String[3];
      params[0] = "171";
      params[1] = "65";
      params[2] = String.valueOf((Object)this.IDispatch);
      return this.callObject(params);
   }

   /**
    * The only method in the class that uses callShort, so the answer is a 16-bit short.
    */
   public short GetIsHighLighted(String itemName, String columnName) {
      String[] params = new String[5];
      params[0] = "171";
      params[1] = "66";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = itemName;
      params[4] = columnName;
      return this.callShort(params);
   }

   public Object GetSelectedNodes() {
      String[] params = new String[3];
      params[0] = "171";
      params[1] = "67";
      params[2] = String.valueOf((Object)this.IDispatch);
      return this.callObject(params);
   }

   /**
    * GetNextNodeKey (68) and GetPreviousNodeKey (69) each take one key and return one key, so
    * walking several nodes takes one call per step.
    */
   public String GetNextNodeKey(String key) {
      String[] params = new String[4];
      params[0] = "171";
      params[1] = "68";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = key;
      return this.callString(params);
   }

   public String GetPreviousNodeKey(String key) {
      String[] params = new String[4];
      params[0] = "171";
      params[1] = "69";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = key;
      return this.callString(params);
   }

   /**
    * IsFolder, IsFolderExpanded and IsFolderExpandable send the same one-key array and differ only
    * in numbers 70, 71 and 72.
    */
   public boolean IsFolder(String key) {
      String[] params = new String[4];
      params[0] = "171";
      params[1] = "70";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = key;
      return this.callBoolean(params);
   }

   public boolean IsFolderExpanded(String key) {
      String[] params = new String[4];
      params[0] = "171";
      params[1] = "71";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = key;
      return this.callBoolean(params);
   }

   public boolean IsFolderExpandable(String key) {
      String[] params = new String[4];
      params[0] = "171";
      params[1] = "72";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = key;
      return this.callBoolean(params);
   }

   public String GetNodeToolTip(String key) {
      String[] params = new String[4];
      params[0] = "171";
      params[1] = "73";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = key;
      return this.callString(params);
   }

   /**
    * Same item-then-column order as GetItemText, with number 74.
    */
   public String GetItemToolTip(String itemName, String columnName) {
      String[] params = new String[5];
      params[0] = "171";
      params[1] = "74";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = itemName;
      params[4] = columnName;
      return this.callString(params);
   }

   /**
    * The level is whatever callInt returns; no base or offset is applied here.
    */
   public int GetHierarchyLevel(String key) {
      String[] params = new String[4];
      params[0] = "171";
      params[1] = "75";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = key;
      return this.callInt(params);
   }

   public int GetListTreeNodeItemCount(String key) {
      String[] params = new String[4];
      params[0] = "171";
      params[1] = "76";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = key;
      return this.callInt(params);
   }

   /**
    * GetNodeChildrenCount (77) takes a node key, while GetNodeChildrenCountByPath (46) takes a
    * path; both return callInt's result.
    */
   public int GetNodeChildrenCount(String key) {
      String[] params = new String[4];
      params[0] = "171";
      params[1] = "77";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = key;
      return this.callInt(params);
   }

   /**
    * 78 is the highest number used in this class.
    */
   public int GetNodeIndex(String key) {
      String[] params = new String[4];
      params[0] = "171";
      params[1] = "78";
      params[2] = String.valueOf((Object)this.IDispatch);
      params[3] = key;
      return this.callInt(params);
   }
}
