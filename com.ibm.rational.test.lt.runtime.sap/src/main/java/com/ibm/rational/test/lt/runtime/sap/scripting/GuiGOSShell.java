/*
 * Wraps a GOS shell that can be backed by either of two implementations, a bridge object or a
 * proxy object, and forwards each call to whichever one the constructor stored. Every method tests
 * the bridge field first and uses the proxy only when the bridge is null, so the bridge always
 * wins. Values that are themselves GUI objects, such as search results, the parent and the
 * children, are wrapped again in GuiComponent, GuiComponentCollection or GuiCollection. Plain
 * values and setter arguments pass through unchanged, with no checks or caching here.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiGOSShell {
  /**
   * Backing object for the bridge case; when it is non-null, every method in the class delegates
   * to it and never touches the proxy field.
   */
  private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiGOSShell bridgeGuiGOSShell;
  /**
   * Backing object for the proxy case; it is used only when the bridge field is null, and it is
   * never itself checked for null before a call.
   */
  private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiGOSShell proxyGuiGOSShell;

  /**
   * Stores only the bridge and sets the proxy to null. The argument must be non-null: otherwise
   * both fields end up null and any later call takes the proxy branch and throws
   * NullPointerException.
   */
  public GuiGOSShell(com.ibm.rational.test.lt.runtime.sap.bridge.GuiGOSShell bridgeGuiObject) {
    this.bridgeGuiGOSShell = bridgeGuiObject;
    this.proxyGuiGOSShell = null;
  }

  /**
   * Stores only the proxy and sets the bridge to null. The argument must be non-null for later
   * calls to succeed.
   */
  public GuiGOSShell(com.ibm.rational.test.lt.runtime.sap.proxy.GuiGOSShell proxyGuiObject) {
    this.proxyGuiGOSShell = proxyGuiObject;
    this.bridgeGuiGOSShell = null;
  }

  /**
   * Views a generic component as a GOS shell. If the component has a bridge side, a new bridge
   * shell is built from it; otherwise a new proxy shell is built from the component's proxy side.
   * Either way, the other field is set to null.
   */
  public GuiGOSShell(GuiComponent guiComponent) {
    if (guiComponent.getBridgeGuiComponent() != null) {
      this.bridgeGuiGOSShell = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiGOSShell(guiComponent.getBridgeGuiComponent());
      this.proxyGuiGOSShell = null;
    } else {
      this.proxyGuiGOSShell = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiGOSShell(guiComponent.getProxyGuiComponent());
      this.bridgeGuiGOSShell = null;
    }
  }
  
  /**
   * Moves focus to the shell through whichever backing object is present.
   */
  public void setFocus() {
    if (this.bridgeGuiGOSShell != null)
      this.bridgeGuiGOSShell.SetFocus();
    else
      this.proxyGuiGOSShell.SetFocus();
  }
  
  /**
   * Returns the backing object's own result unchanged; the flag is forwarded as given.
   */
  public boolean visualize(boolean bVisualize) {
    if (this.bridgeGuiGOSShell != null)
      return this.bridgeGuiGOSShell.Visualize(bVisualize);
    else
      return this.proxyGuiGOSShell.Visualize(bVisualize);
  }
  
  /**
   * Passes the file name through unchanged and wraps the returned state in a new GuiCollection.
   */
  public GuiCollection dumpState(String fileName) {
    if (this.bridgeGuiGOSShell != null)
      return new GuiCollection(this.bridgeGuiGOSShell.DumpState(fileName));
    else
      return new GuiCollection(this.proxyGuiGOSShell.DumpState(fileName));
  }
  
  /**
   * Builds a new GuiComponent wrapper on every call, so two lookups of the same id return two
   * distinct wrapper objects.
   */
  public GuiComponent findById(String id) {
    if (this.bridgeGuiGOSShell != null)
      return new GuiComponent(this.bridgeGuiGOSShell.FindById(id));
    else
      return new GuiComponent(this.proxyGuiGOSShell.FindById(id));
  }
  
  /**
   * Takes the type as a string, in the same form as getType and setType.
   */
  public GuiComponent findByName(String name, String type) {
    if (this.bridgeGuiGOSShell != null)
      return new GuiComponent(this.bridgeGuiGOSShell.FindByName(name, type));
    else
      return new GuiComponent(this.proxyGuiGOSShell.FindByName(name, type));
  }
  
  /**
   * Same search as findByName, but the type is an int, in the same form as getTypeAsNumber.
   */
  public GuiComponent findByNameEx(String name, int type) {
    if (this.bridgeGuiGOSShell != null)
      return new GuiComponent(this.bridgeGuiGOSShell.FindByNameEx(name, type));
    else
      return new GuiComponent(this.proxyGuiGOSShell.FindByNameEx(name, type));
  }
  
  /**
   * Returns all matches wrapped in a new GuiComponentCollection, not just a single component.
   */
  public GuiComponentCollection findAllByName(String name, String type) {
    if (this.bridgeGuiGOSShell != null)
      return new GuiComponentCollection(this.bridgeGuiGOSShell.FindAllByName(name, type));
    else
      return new GuiComponentCollection(this.proxyGuiGOSShell.FindAllByName(name, type));
  }
  
  /**
   * Integer-type form of findAllByName; the result is wrapped in the same way.
   */
  public GuiComponentCollection findAllByNameEx(String name, int type) {
    if (this.bridgeGuiGOSShell != null)
      return new GuiComponentCollection(this.bridgeGuiGOSShell.FindAllByNameEx(name, type));
    else
      return new GuiComponentCollection(this.proxyGuiGOSShell.FindAllByNameEx(name, type));
  }
  
  /**
   * Reads the name from the backing object on every call, so a value set through setName is seen
   * only if the backing object keeps it.
   */
  public String getName() {
    if (this.bridgeGuiGOSShell != null)
      return this.bridgeGuiGOSShell.get_Name();
    else
      return this.proxyGuiGOSShell.get_Name();
  }
  
  public void setName(String name) {
    if (this.bridgeGuiGOSShell != null)
      this.bridgeGuiGOSShell.set_Name(name);
    else
      this.proxyGuiGOSShell.set_Name(name);
  }
  
  public String getType() {
    if (this.bridgeGuiGOSShell != null)
      return this.bridgeGuiGOSShell.get_Type();
    else
      return this.proxyGuiGOSShell.get_Type();
  }
  
  public void setType(String type) {
    if (this.bridgeGuiGOSShell != null)
      this.bridgeGuiGOSShell.set_Type(type);
    else
      this.proxyGuiGOSShell.set_Type(type);
  }
  
  /**
   * Numeric form of the type; this is the kind of value that findByNameEx and findAllByNameEx
   * take.
   */
  public int getTypeAsNumber() {
    if (bridgeGuiGOSShell != null)
      return bridgeGuiGOSShell.get_TypeAsNumber();
    else
      return proxyGuiGOSShell.get_TypeAsNumber();
  }
  
  public void setTypeAsNumber(int nType) {
    if (bridgeGuiGOSShell != null)
      bridgeGuiGOSShell.set_TypeAsNumber(nType);
    else
      proxyGuiGOSShell.set_TypeAsNumber(nType);
  }
  
  /**
   * Returns the backing object's container flag without any interpretation.
   */
  public boolean getContainerType() {
    if (bridgeGuiGOSShell != null)
      return bridgeGuiGOSShell.get_ContainerType();
    else
      return proxyGuiGOSShell.get_ContainerType();
  }
  
  public void setContainerType(boolean bContainerType) {
    if (bridgeGuiGOSShell != null)
      bridgeGuiGOSShell.set_ContainerType(bContainerType);
    else
      proxyGuiGOSShell.set_ContainerType(bContainerType);
  }
  
  public String getId() {
    if (bridgeGuiGOSShell != null)
      return bridgeGuiGOSShell.get_Id();
    else
      return proxyGuiGOSShell.get_Id();
  }
  
  /**
   * Writes the id straight to the backing object; nothing here checks that it is unique or
   * non-empty.
   */
  public void setId(String bstrId) {
    if (bridgeGuiGOSShell != null)
      bridgeGuiGOSShell.set_Id(bstrId);
    else
      proxyGuiGOSShell.set_Id(bstrId);
  }
  
  /**
   * Wraps the backing object's parent in a new GuiComponent, so callers get the generic component
   * type rather than a shell.
   */
  public GuiComponent getParent() {
    if (bridgeGuiGOSShell != null)
      return new GuiComponent(bridgeGuiGOSShell.get_Parent());
    else
      return new GuiComponent(proxyGuiGOSShell.get_Parent());
  }
  
  public String getText() {
    if (bridgeGuiGOSShell != null)
      return bridgeGuiGOSShell.get_Text();
    else
      return proxyGuiGOSShell.get_Text();
  }
  
  public void setText(String bstrText) {
    if (bridgeGuiGOSShell != null)
      bridgeGuiGOSShell.set_Text(bstrText);
    else
      proxyGuiGOSShell.set_Text(bstrText);
  }
  
  /**
   * Size values pass through without range checks, so any bounds are up to the backing object.
   */
  public int getWidth() {
    if (bridgeGuiGOSShell != null)
      return bridgeGuiGOSShell.get_Width();
    else
      return proxyGuiGOSShell.get_Width();
  }
  
  public void setWidth(int nWidth) {
    if (bridgeGuiGOSShell != null)
      bridgeGuiGOSShell.set_Width(nWidth);
    else
      proxyGuiGOSShell.set_Width(nWidth);
  }
  
  public int getHeight() {
    if (bridgeGuiGOSShell != null)
      return bridgeGuiGOSShell.get_Height();
    else
      return proxyGuiGOSShell.get_Height();
  }
  
  public void setHeight(int nHeight) {
    if (bridgeGuiGOSShell != null)
      bridgeGuiGOSShell.set_Height(nHeight);
    else
      proxyGuiGOSShell.set_Height(nHeight);
  }
  
  /**
   * Screen coordinates pass through unchanged, in both directions.
   */
  public int getScreenLeft() {
    if (bridgeGuiGOSShell != null)
      return bridgeGuiGOSShell.get_ScreenLeft();
    else
      return proxyGuiGOSShell.get_ScreenLeft();
  }
  
  public void setScreenLeft(int nScreenLeft) {
    if (bridgeGuiGOSShell != null)
      bridgeGuiGOSShell.set_ScreenLeft(nScreenLeft);
    else
      proxyGuiGOSShell.set_ScreenLeft(nScreenLeft);
  }
  
  public int getScreenTop() {
    if (bridgeGuiGOSShell != null)
      return bridgeGuiGOSShell.get_ScreenTop();
    else
      return proxyGuiGOSShell.get_ScreenTop();
  }
  
  public void setScreenTop(int nScreenTop) {
    if (bridgeGuiGOSShell != null)
      bridgeGuiGOSShell.set_ScreenTop(nScreenTop);
    else
      proxyGuiGOSShell.set_ScreenTop(nScreenTop);
  }
  
  public String getTooltip() {
    if (bridgeGuiGOSShell != null)
      return bridgeGuiGOSShell.get_Tooltip();
    else
      return proxyGuiGOSShell.get_Tooltip();
  }
  
  public void setTooltip(String bstrTooltip) {
    if (bridgeGuiGOSShell != null)
      bridgeGuiGOSShell.set_Tooltip(bstrTooltip);
    else
      proxyGuiGOSShell.set_Tooltip(bstrTooltip);
  }
  
  /**
   * Reads the backing object's changeable flag; the matching setter below forwards its argument
   * directly.
   */
  public boolean getChangeable() {
    if (bridgeGuiGOSShell != null)
      return bridgeGuiGOSShell.get_Changeable();
    else
      return proxyGuiGOSShell.get_Changeable();
  }
  
  public void setChangeable(boolean bChangeable) {
    if (bridgeGuiGOSShell != null)
      bridgeGuiGOSShell.set_Changeable(bChangeable);
    else
      proxyGuiGOSShell.set_Changeable(bChangeable);
  }
  
  /**
   * Reads the modified flag live from the backing object; no copy is kept in this wrapper.
   */
  public boolean getModified() {
    if (bridgeGuiGOSShell != null)
      return bridgeGuiGOSShell.get_Modified();
    else
      return proxyGuiGOSShell.get_Modified();
  }
  
  public void setModified(boolean bModified) {
    if (bridgeGuiGOSShell != null)
      bridgeGuiGOSShell.set_Modified(bModified);
    else
      proxyGuiGOSShell.set_Modified(bModified);
  }
  
  public String getIconName() {
    if (bridgeGuiGOSShell != null)
      return bridgeGuiGOSShell.get_IconName();
    else
      return proxyGuiGOSShell.get_IconName();
  }
  
  public void setIconName(String bstrIconName) {
    if (bridgeGuiGOSShell != null)
      bridgeGuiGOSShell.set_IconName(bstrIconName);
    else
      proxyGuiGOSShell.set_IconName(bstrIconName);
  }
  
  /**
   * The accessibility getters and setters follow the same bridge-first rule as the plain ones.
   */
  public String getAccTooltip() {
    if (bridgeGuiGOSShell != null)
      return bridgeGuiGOSShell.get_AccTooltip();
    else
      return proxyGuiGOSShell.get_AccTooltip();
  }
  
  public void setAccTooltip(String bstrAccTooltip) {
    if (bridgeGuiGOSShell != null)
      bridgeGuiGOSShell.set_AccTooltip(bstrAccTooltip);
    else
      proxyGuiGOSShell.set_AccTooltip(bstrAccTooltip);
  }
  
  /**
   * Wraps the label list in a new GuiComponentCollection on every call.
   */
  public GuiComponentCollection getAccLabelCollection() {
    if (bridgeGuiGOSShell != null)
      return new GuiComponentCollection(bridgeGuiGOSShell.get_AccLabelCollection());
    else
      return new GuiComponentCollection(proxyGuiGOSShell.get_AccLabelCollection());
  }
  
  public String getAccText() {
    if (bridgeGuiGOSShell != null)
      return bridgeGuiGOSShell.get_AccText();
    else
      return proxyGuiGOSShell.get_AccText();
  }
  
  public void setAccText(String bstrAccText) {
    if (bridgeGuiGOSShell != null)
      bridgeGuiGOSShell.set_AccText(bstrAccText);
    else
      proxyGuiGOSShell.set_AccText(bstrAccText);
  }
  
  /**
   * Forwards to the backing object's on-request accessibility text and returns the result
   * unchanged.
   */
  public String getAccTextOnRequest() {
    if (bridgeGuiGOSShell != null)
      return bridgeGuiGOSShell.get_AccTextOnRequest();
    else
      return proxyGuiGOSShell.get_AccTextOnRequest();
  }
  
  public void setAccTextOnRequest(String bstrAccTextOnRequest) {
    if (bridgeGuiGOSShell != null)
      bridgeGuiGOSShell.set_AccTextOnRequest(bstrAccTextOnRequest);
    else
      proxyGuiGOSShell.set_AccTextOnRequest(bstrAccTextOnRequest);
  }
  
  /**
   * Wraps the frame that contains this shell in a new GuiComponent.
   */
  public GuiComponent getParentFrame() {
    if (bridgeGuiGOSShell != null)
      return new GuiComponent(bridgeGuiGOSShell.get_ParentFrame());
    else
      return new GuiComponent(proxyGuiGOSShell.get_ParentFrame());
  }
  
  /**
   * Creates a new collection wrapper per call, so repeated calls do not share one instance.
   */
  public GuiComponentCollection getChildren() {
    if (bridgeGuiGOSShell != null)
      return new GuiComponentCollection(bridgeGuiGOSShell.get_Children());
    else
      return new GuiComponentCollection(proxyGuiGOSShell.get_Children());
  }
  
  /**
   * Forwards DoRelease to the backing object. The fields are final and are not cleared, so the
   * wrapper keeps its reference after release and can still route later calls to the released
   * object.
   */
  public void release() {
    if (this.bridgeGuiGOSShell != null)
      this.bridgeGuiGOSShell.DoRelease();
    else
      this.proxyGuiGOSShell.DoRelease();
  }
}
