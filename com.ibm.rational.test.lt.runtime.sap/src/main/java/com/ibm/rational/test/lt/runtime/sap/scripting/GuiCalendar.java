/*
 * Wraps one calendar control so the same calls work whether the control is reached through a
 * bridge object or a proxy object. Each constructor fixes one backend and sets the other to null.
 * Every method checks the bridge field first and otherwise forwards to the proxy, passing
 * arguments and return values through without change. Dates travel as strings. Helpers such as
 * createDate, getDay and getWeekday convert between those strings and their parts in the backend,
 * not in this class.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiCalendar {

	/**
	 * Backend used whenever it is non-null; being final, it cannot change after construction.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiCalendar bridgeGuiCalendar;

	/**
	 * Backend used only when the bridge field is null; it is null whenever the bridge was chosen.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiCalendar proxyGuiCalendar;

	/**
	 * Bridge-only wrapper. A null argument leaves both fields null, after which every method takes
	 * the proxy branch and throws a NullPointerException.
	 */
	public GuiCalendar(com.ibm.rational.test.lt.runtime.sap.bridge.GuiCalendar bridgeGuiObject) {
		bridgeGuiCalendar = bridgeGuiObject;
		proxyGuiCalendar = null;
	}

	/**
	 * Proxy-only wrapper; every method falls through to its else branch.
	 */
	public GuiCalendar(com.ibm.rational.test.lt.runtime.sap.proxy.GuiCalendar proxyGuiObject) {
		proxyGuiCalendar = proxyGuiObject;
		bridgeGuiCalendar = null;
	}

	/**
	 * Builds a new typed backend around the generic component's own backend. The bridge is chosen
	 * when getBridgeGuiComponent returns non-null; otherwise the proxy getter's result is used
	 * without a null check.
	 */
	public GuiCalendar(GuiComponent guiComponent) {
		if (guiComponent.getBridgeGuiComponent() != null) {
			bridgeGuiCalendar = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiCalendar(
					guiComponent.getBridgeGuiComponent());
			proxyGuiCalendar = null;
		} else {
			proxyGuiCalendar = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiCalendar(
					guiComponent.getProxyGuiComponent());
			bridgeGuiCalendar = null;
		}
	}

	/**
	 * All five arguments reach the backend as given; this class does not range-check the
	 * coordinates or the button number.
	 */
	public void contextMenu(int x, int y, int button, String menuText, String language) {
		if (bridgeGuiCalendar != null) {
			bridgeGuiCalendar.ContextMenu(x, y, button, menuText, language);
		} else {
			proxyGuiCalendar.ContextMenu(x, y, button, menuText, language);
		}
	}

	/**
	 * The item string is forwarded unchanged; any lookup of the menu entry happens in the backend.
	 */
	public void selectContextMenuItem(String item) {
		if (bridgeGuiCalendar != null) {
			bridgeGuiCalendar.SelectContextMenuItem(item);
		} else {
			proxyGuiCalendar.SelectContextMenuItem(item);
		}
	}

	/**
	 * This class does no date parsing, so the result for a malformed date string is whatever the
	 * backend produces. The same holds for getDay, getMonth, getYear and getWeekday.
	 */
	public int getWeekNumber(String date) {
		if (bridgeGuiCalendar != null) {
			return bridgeGuiCalendar.GetWeekNumber(date);
		} else {
			return proxyGuiCalendar.GetWeekNumber(date);
		}
	}

	public int getDay(String date) {
		if (bridgeGuiCalendar != null) {
			return bridgeGuiCalendar.GetDay(date);
		} else {
			return proxyGuiCalendar.GetDay(date);
		}
	}

	public int getMonth(String date) {
		if (bridgeGuiCalendar != null) {
			return bridgeGuiCalendar.GetMonth(date);
		} else {
			return proxyGuiCalendar.GetMonth(date);
		}
	}

	public int getYear(String date) {
		if (bridgeGuiCalendar != null) {
			return bridgeGuiCalendar.GetYear(date);
		} else {
			return proxyGuiCalendar.GetYear(date);
		}
	}

	public String getWeekday(String date) {
		if (bridgeGuiCalendar != null) {
			return bridgeGuiCalendar.GetWeekday(date);
		} else {
			return proxyGuiCalendar.GetWeekday(date);
		}
	}

	/**
	 * The date string is built by the backend from the three ints; this class does no formatting
	 * or validation of them.
	 */
	public String createDate(int year, int month, int day) {
		if (bridgeGuiCalendar != null) {
			return bridgeGuiCalendar.CreateDate(year, month, day);
		} else {
			return proxyGuiCalendar.CreateDate(year, month, day);
		}
	}

	/**
	 * The year and month are forwarded unchecked, and the same applies to the year and week in
	 * selectWeek.
	 */
	public void selectMonth(int year, int month) {
		if (bridgeGuiCalendar != null) {
			bridgeGuiCalendar.SelectMonth(year, month);
		} else {
			proxyGuiCalendar.SelectMonth(year, month);
		}
	}

	public void selectWeek(int year, int week) {
		if (bridgeGuiCalendar != null) {
			bridgeGuiCalendar.SelectWeek(year, week);
		} else {
			proxyGuiCalendar.SelectWeek(year, week);
		}
	}

	/**
	 * Both bounds are passed as strings in the order given; this class neither orders nor
	 * validates them.
	 */
	public void selectRange(String from, String to) {
		if (bridgeGuiCalendar != null) {
			bridgeGuiCalendar.SelectRange(from, to);
		} else {
			proxyGuiCalendar.SelectRange(from, to);
		}
	}

	/**
	 * Returns the backend's int color code as-is; this class keeps no table of what the codes
	 * mean.
	 */
	public int getColor(String date) {
		if (bridgeGuiCalendar != null) {
			return bridgeGuiCalendar.GetColor(date);
		} else {
			return proxyGuiCalendar.GetColor(date);
		}
	}

	/**
	 * Returns the backend's int rather than a boolean, so callers compare the value themselves.
	 */
	public int isWeekend(String date) {
		if (bridgeGuiCalendar != null) {
			return bridgeGuiCalendar.IsWeekend(date);
		} else {
			return proxyGuiCalendar.IsWeekend(date);
		}
	}

	/**
	 * The int goes to the backend unchanged, and the backend's descriptive string comes back
	 * as-is.
	 */
	public String getColorInfo(int color) {
		if (bridgeGuiCalendar != null) {
			return bridgeGuiCalendar.GetColorInfo(color);
		} else {
			return proxyGuiCalendar.GetColorInfo(color);
		}
	}

	public String getName() {
		if (bridgeGuiCalendar != null) {
			return bridgeGuiCalendar.get_Name();
		} else {
			return proxyGuiCalendar.get_Name();
		}
	}

	public void setName(String name) {
		if (bridgeGuiCalendar != null) {
			bridgeGuiCalendar.set_Name(name);
		} else {
			proxyGuiCalendar.set_Name(name);
		}
	}

	public String getType() {
		if (bridgeGuiCalendar != null) {
			return bridgeGuiCalendar.get_Type();
		} else {
			return proxyGuiCalendar.get_Type();
		}
	}

	public void setType(String type) {
		if (bridgeGuiCalendar != null) {
			bridgeGuiCalendar.set_Type(type);
		} else {
			proxyGuiCalendar.set_Type(type);
		}
	}

	public String getSubType() {
		if (bridgeGuiCalendar != null) {
			return bridgeGuiCalendar.get_SubType();
		} else {
			return proxyGuiCalendar.get_SubType();
		}
	}

	public void setSubType(String subType) {
		if (bridgeGuiCalendar != null) {
			bridgeGuiCalendar.set_SubType(subType);
		} else {
			proxyGuiCalendar.set_SubType(subType);
		}
	}

	public String getId() {
		if (bridgeGuiCalendar != null) {
			return bridgeGuiCalendar.get_Id();
		} else {
			return proxyGuiCalendar.get_Id();
		}
	}

	public void setId(String id) {
		if (bridgeGuiCalendar != null) {
			bridgeGuiCalendar.set_Id(id);
		} else {
			proxyGuiCalendar.set_Id(id);
		}
	}

	public String getText() {
		if (bridgeGuiCalendar != null) {
			return bridgeGuiCalendar.get_Text();
		} else {
			return proxyGuiCalendar.get_Text();
		}
	}

	public void setText(String text) {
		if (bridgeGuiCalendar != null) {
			bridgeGuiCalendar.set_Text(text);
		} else {
			proxyGuiCalendar.set_Text(text);
		}
	}

	public String getTooltip() {
		if (bridgeGuiCalendar != null) {
			return bridgeGuiCalendar.get_Tooltip();
		} else {
			return proxyGuiCalendar.get_Tooltip();
		}
	}

	public void setTooltip(String tooltip) {
		if (bridgeGuiCalendar != null) {
			bridgeGuiCalendar.set_Tooltip(tooltip);
		} else {
			proxyGuiCalendar.set_Tooltip(tooltip);
		}
	}

	public boolean getChangeable() {
		if (bridgeGuiCalendar != null) {
			return bridgeGuiCalendar.get_Changeable();
		} else {
			return proxyGuiCalendar.get_Changeable();
		}
	}

	public void setChangeable(boolean changeable) {
		if (bridgeGuiCalendar != null) {
			bridgeGuiCalendar.set_Changeable(changeable);
		} else {
			proxyGuiCalendar.set_Changeable(changeable);
		}
	}

	/**
	 * Date properties such as this one are read from the backend on each call and not cached, so
	 * they reflect any later setter or selection.
	 */
	public String getFocusDate() {
		if (bridgeGuiCalendar != null) {
			return bridgeGuiCalendar.get_FocusDate();
		} else {
			return proxyGuiCalendar.get_FocusDate();
		}
	}

	public void setFocusDate(String focusDate) {
		if (bridgeGuiCalendar != null) {
			bridgeGuiCalendar.set_FocusDate(focusDate);
		} else {
			proxyGuiCalendar.set_FocusDate(focusDate);
		}
	}

	public String getFirstVisibleDate() {
		if (bridgeGuiCalendar != null) {
			return bridgeGuiCalendar.get_FirstVisibleDate();
		} else {
			return proxyGuiCalendar.get_FirstVisibleDate();
		}
	}

	public void setFirstVisibleDate(String firstVisibleDate) {
		if (bridgeGuiCalendar != null) {
			bridgeGuiCalendar.set_FirstVisibleDate(firstVisibleDate);
		} else {
			proxyGuiCalendar.set_FirstVisibleDate(firstVisibleDate);
		}
	}

	/**
	 * The interval is exchanged with the backend as a single string; this class does not split it
	 * into its start and end dates.
	 */
	public String getSelectionInterval() {
		if (bridgeGuiCalendar != null) {
			return bridgeGuiCalendar.get_SelectionInterval();
		} else {
			return proxyGuiCalendar.get_SelectionInterval();
		}
	}

	public void setSelectionInterval(String selectionInterval) {
		if (bridgeGuiCalendar != null) {
			bridgeGuiCalendar.set_SelectionInterval(selectionInterval);
		} else {
			proxyGuiCalendar.set_SelectionInterval(selectionInterval);
		}
	}

	/**
	 * This layout setting is exchanged as an int in both directions and passed through unchanged.
	 * The lower-case name follows the backend's get_horizontal.
	 */
	public int gethorizontal() {
		if (bridgeGuiCalendar != null) {
			return bridgeGuiCalendar.get_horizontal();
		} else {
			return proxyGuiCalendar.get_horizontal();
		}
	}

	public void sethorizontal(int horizontal) {
		if (bridgeGuiCalendar != null) {
			bridgeGuiCalendar.set_horizontal(horizontal);
		} else {
			proxyGuiCalendar.set_horizontal(horizontal);
		}
	}

	/**
	 * The start and end of the selection are also available one by one through this getter and
	 * getendSelection, each read from the backend separately.
	 */
	public String getstartSelection() {
		if (bridgeGuiCalendar != null) {
			return bridgeGuiCalendar.get_startSelection();
		} else {
			return proxyGuiCalendar.get_startSelection();
		}
	}

	public void setstartSelection(String startSelection) {
		if (bridgeGuiCalendar != null) {
			bridgeGuiCalendar.set_startSelection(startSelection);
		} else {
			proxyGuiCalendar.set_startSelection(startSelection);
		}
	}

	public String getendSelection() {
		if (bridgeGuiCalendar != null) {
			return bridgeGuiCalendar.get_endSelection();
		} else {
			return proxyGuiCalendar.get_endSelection();
		}
	}

	public void setendSelection(String endSelection) {
		if (bridgeGuiCalendar != null) {
			bridgeGuiCalendar.set_endSelection(endSelection);
		} else {
			proxyGuiCalendar.set_endSelection(endSelection);
		}
	}

	/**
	 * The date string comes from the backend and is not derived from the system clock here.
	 */
	public String getToday() {
		if (bridgeGuiCalendar != null) {
			return bridgeGuiCalendar.get_Today();
		} else {
			return proxyGuiCalendar.get_Today();
		}
	}

	public void setToday(String today) {
		if (bridgeGuiCalendar != null) {
			bridgeGuiCalendar.set_Today(today);
		} else {
			proxyGuiCalendar.set_Today(today);
		}
	}

	/**
	 * Calls DoRelease on the active backend. The final fields keep their reference, and this
	 * wrapper tracks no released state.
	 */
	public void release() {
		if (bridgeGuiCalendar != null) {
			bridgeGuiCalendar.DoRelease();
		} else {
			proxyGuiCalendar.DoRelease();
		}
	}
}
