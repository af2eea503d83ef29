/*
 * Exposes a bar-chart control to scripts through one of two backends, bridge or proxy, chosen once
 * in the constructor and held in final fields. Every method forwards to the bridge when it is
 * non-null and otherwise to the proxy, returning the backend's value unchanged. Besides the
 * component accessors, where the only setter is setText, it offers counts and content lookups
 * addressed by chart, grid, bar and line indices.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiCtrlBarChart {

	/**
	 * Final; when non-null it is used by every method, otherwise the proxy field is, so an
	 * instance built from a null argument fails on its first call.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlBarChart bridgeGuiCtrlBarChart;
	private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlBarChart proxyGuiCtrlBarChart;

	public GuiCtrlBarChart(com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlBarChart bridgeGuiObject) {
		this.bridgeGuiCtrlBarChart = bridgeGuiObject;
		this.proxyGuiCtrlBarChart = null;
	}
	
	public GuiCtrlBarChart(com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlBarChart proxyGuiObject) {
		this.proxyGuiCtrlBarChart = proxyGuiObject;
		this.bridgeGuiCtrlBarChart = null;
	}
	
	/**
	 * Builds a backend chart from a generic component, preferring its bridge object when one is
	 * present; the component must be non-null and is not kept.
	 */
	public GuiCtrlBarChart(GuiComponent guiComponent) {
		if (guiComponent.getBridgeGuiComponent() != null) {
			this.bridgeGuiCtrlBarChart = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlBarChart(guiComponent.getBridgeGuiComponent());
			this.proxyGuiCtrlBarChart = null;
		}
		else {
			this.proxyGuiCtrlBarChart = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlBarChart(guiComponent.getProxyGuiComponent());
			this.bridgeGuiCtrlBarChart = null;
		}
	}
	
	/**
	 * Event type and parameter go to the backend as given; this class does not check them.
	 */
	public void notify(int eventType, int eventParam) {
		if (bridgeGuiCtrlBarChart != null) {
			bridgeGuiCtrlBarChart.Notify(eventType, eventParam);
		}
		else {
			proxyGuiCtrlBarChart.Notify(eventType, eventParam);
		}
	}

	/**
	 * Coordinates are passed unchanged and the backend's string answer is returned as is.
	 */
	public String hitTest(int x, int y) {
		if (bridgeGuiCtrlBarChart != null) {
			return bridgeGuiCtrlBarChart.HitTest(x, y);
		}
		else {
			return proxyGuiCtrlBarChart.HitTest(x, y);
		}
	}

	public int isReadOnlyCall(int callId) {
		if (bridgeGuiCtrlBarChart != null) {
			return bridgeGuiCtrlBarChart.IsReadOnlyCall(callId);
		}
		else {
			return proxyGuiCtrlBarChart.IsReadOnlyCall(callId);
		}
	}

	public String getName() {
		if (bridgeGuiCtrlBarChart != null) {
			return bridgeGuiCtrlBarChart.get_Name();
		}
		else {
			return proxyGuiCtrlBarChart.get_Name();
		}
	}

	public String getType() {
		if (bridgeGuiCtrlBarChart != null) {
			return bridgeGuiCtrlBarChart.get_Type();
		}
		else {
			return proxyGuiCtrlBarChart.get_Type();
		}
	}

	public String getSubType() {
		if (bridgeGuiCtrlBarChart != null) {
			return bridgeGuiCtrlBarChart.get_SubType();
		}
		else {
			return proxyGuiCtrlBarChart.get_SubType();
		}
	}

	public String getId() {
		if (bridgeGuiCtrlBarChart != null) {
			return bridgeGuiCtrlBarChart.get_Id();
		}
		else {
			return proxyGuiCtrlBarChart.get_Id();
		}
	}

	public String getText() {
		if (bridgeGuiCtrlBarChart != null) {
			return bridgeGuiCtrlBarChart.get_Text();
		}
		else {
			return proxyGuiCtrlBarChart.get_Text();
		}
	}

	public void setText(String text) {
		if (bridgeGuiCtrlBarChart != null) {
			bridgeGuiCtrlBarChart.set_Text(text);
		}
		else {
			proxyGuiCtrlBarChart.set_Text(text);
		}
	}

	public String getTooltip() {
		if (bridgeGuiCtrlBarChart != null) {
			return bridgeGuiCtrlBarChart.get_Tooltip();
		}
		else {
			return proxyGuiCtrlBarChart.get_Tooltip();
		}
	}

	public boolean getChangeable() {
		if (bridgeGuiCtrlBarChart != null) {
			return bridgeGuiCtrlBarChart.get_Changeable();
		}
		else {
			return proxyGuiCtrlBarChart.get_Changeable();
		}
	}

	/**
	 * The data string is forwarded unchanged, with no parsing or encoding here.
	 */
	public void sendData(String data) {
		if (bridgeGuiCtrlBarChart != null) {
			bridgeGuiCtrlBarChart.SendData(data);
		}
		else {
			proxyGuiCtrlBarChart.SendData(data);
		}
	}

	public int getChartCount() {
		if (bridgeGuiCtrlBarChart != null) {
			return bridgeGuiCtrlBarChart.get_ChartCount();
		}
		else {
			return proxyGuiCtrlBarChart.get_ChartCount();
		}
	}

	/**
	 * Each count takes one index, named for the level above it: chart for grids, grid for bars,
	 * bar for links. No range checks happen in this class, so an out-of-range index reaches the
	 * backend unchanged.
	 */
	public int getGridCount(int chartIndex) {
		if (bridgeGuiCtrlBarChart != null) {
			return bridgeGuiCtrlBarChart.get_GridCount(chartIndex);
		}
		else {
			return proxyGuiCtrlBarChart.get_GridCount(chartIndex);
		}
	}

	public int getBarCount(int gridIndex) {
		if (bridgeGuiCtrlBarChart != null) {
			return bridgeGuiCtrlBarChart.get_BarCount(gridIndex);
		}
		else {
			return proxyGuiCtrlBarChart.get_BarCount(gridIndex);
		}
	}

	public int getLinkCount(int barIndex) {
		if (bridgeGuiCtrlBarChart != null) {
			return bridgeGuiCtrlBarChart.get_LinkCount(barIndex);
		}
		else {
			return proxyGuiCtrlBarChart.get_LinkCount(barIndex);
		}
	}

	/**
	 * Takes chart, grid and line indices together, unlike the counts above that take one index
	 * each; all three go to the backend unchanged.
	 */
	public String getGridLineContent(int chartIndex, int gridIndex, int lineIndex) {
		if (bridgeGuiCtrlBarChart != null) {
			return bridgeGuiCtrlBarChart.GetGridLineContent(chartIndex, gridIndex, lineIndex);
		}
		else {
			return proxyGuiCtrlBarChart.GetGridLineContent(chartIndex, gridIndex, lineIndex);
		}
	}

	/**
	 * Same three-index form as getGridLineContent, with the last index naming a bar.
	 */
	public String getBarContent(int chartIndex, int gridIndex, int barIndex) {
		if (bridgeGuiCtrlBarChart != null) {
			return bridgeGuiCtrlBarChart.GetBarContent(chartIndex, gridIndex, barIndex);
		}
		else {
			return proxyGuiCtrlBarChart.GetBarContent(chartIndex, gridIndex, barIndex);
		}
	}

	/**
	 * Forwards DoRelease; the wrapper keeps its reference afterward, so calls made after release
	 * still go to the released backend object.
	 */
	public void release() {
		if (bridgeGuiCtrlBarChart != null) {
			bridgeGuiCtrlBarChart.DoRelease();
		}
		else {
			proxyGuiCtrlBarChart.DoRelease();
		}
	}
	
}
