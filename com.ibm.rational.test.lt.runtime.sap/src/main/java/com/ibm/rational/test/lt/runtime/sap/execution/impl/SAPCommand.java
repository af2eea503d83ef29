/*
 * Runs one recorded SAP GUI command for a virtual user and reports its outcome. The constructor
 * fixes, per command type, which report categories apply and which event action type is emitted,
 * choosing a verification-point variant when an expected value is supplied. sapRun gets the
 * virtual user's SAP session, clears its last message, and sends the command to the matching
 * session call. That call's verdict is stored in sapVerdict, and the session's returned value is
 * kept. reporting then reads sapVerdict and the session's timings and message, updates the
 * SAPReporter, and emits the event through SAPUtils.
 */
package com.ibm.rational.test.lt.runtime.sap.execution.impl;

import com.ibm.bridge2java.Jvariant;
import com.ibm.rational.test.lt.kernel.action.IContainer;

public class SAPCommand extends SAPDataAction
{
  private final SAPCommandType sapCommandType;
  private final String sapCommandName;
  private final boolean sapUsePattern;
  private final String sapComponentId;
  private final boolean sapSilentMode;
  /**
   * Overwritten on each run by the session call's result; set to 3 when no session exists, and 3
   * counts as a failed attempt in reporting.
   */
  protected int sapVerdict = 0;

  /**
   * Fixed once in the constructor from the command type; null means reporting emits no event.
   */
  private final String sapActionType;
  private final boolean reportAttemptedAction;
  private final boolean reportVpVerdict;
  private final boolean  reportRequestInformation;

  //------------------------------------------------------------------------------------
  //
  public SAPCommand (final IContainer parent, String name, final String id,
      final SAPCommandType commandType, final String commandName,
      final boolean silentMode, final Jvariant[] parameters, final Jvariant expectedValue,
      final boolean usePattern, final int timeout)
  {
    super(parent, name, id, parameters, expectedValue);

    this.sapCommandName = commandName;
    this.sapCommandType = commandType;
    this.sapUsePattern = usePattern;
    this.sapSilentMode = silentMode;
    // sapComponentId is null if the command has no SAP event parent
    this.sapComponentId = parent instanceof SAPEvent ? ((SAPEvent)parent).getSapComponentId() : null;

    // Bounds are inclusive: 60000 and 1800000 are both accepted, while 30000 or 0 keeps the
    // inherited sapTimeout.
    if( timeout >= 60000 && timeout <= 1800000) // [1 minute : 30 minutes]
      this.sapTimeout = timeout; // override default value

    boolean hasExpectedValue = (expectedValue!=null);

    this.setHistoryType(60);

    // Example: CMD_GET_PROPERTY_1 with a non-null expected value gets the VPGetProperty action
    // type and reports its verdict; without one it gets getProperty and reports no verdict.
    // CMD_NULL and CMD_STOP reach the default branch, so they report nothing.
    switch (commandType) {
      case CMD_SET_PROPERTY_1:
      case CMD_SET_PROPERTY_2:
        reportAttemptedAction = true;
        reportVpVerdict = false;
        reportRequestInformation = false;
        sapActionType = "com.ibm.rational.test.lt.sap.event.setProperty";
        break;
      case CMD_CALL_METHOD_1:
      case CMD_CALL_METHOD_2:
      case CMD_CALL_TREE_NODE:
      case CMD_CALL_AREA_ITEM:
        reportAttemptedAction = true;
        reportVpVerdict = hasExpectedValue;
        reportRequestInformation = false;
        sapActionType = hasExpectedValue ? "com.ibm.rational.test.lt.sap.event.VPCallMethod" : "com.ibm.rational.test.lt.sap.event.callMethod";
        break;
      case CMD_GET_PROPERTY_1:
      case CMD_GET_PROPERTY_2:
      case CMD_GET_AREA_ITEM:
        reportAttemptedAction = true;
        reportVpVerdict = hasExpectedValue;
        reportRequestInformation = false;
        sapActionType = hasExpectedValue ? "com.ibm.rational.test.lt.sap.event.VPGetProperty" : "com.ibm.rational.test.lt.sap.event.getProperty";
        break;
      // The screen-title action type stays VPTitle even without an expected value; only the
      // verdict reporting depends on it.
      case CMD_VP_SCREEN_TITLE:
        reportAttemptedAction = false;
        reportVpVerdict = hasExpectedValue;
        reportRequestInformation = false;
        sapActionType = "com.ibm.rational.test.lt.sap.event.VPTitle";
        break;
      // With no expected value, a response-time check is reported as a plain request event.
      case CMD_VP_RESPONSE_TIME:
        reportAttemptedAction = false;
        reportVpVerdict = hasExpectedValue;
        reportRequestInformation = true;
        sapActionType = hasExpectedValue ? "com.ibm.rational.test.lt.sap.event.VPResponseTime" : "com.ibm.rational.test.lt.sap.event.request";
        break;
      case CMD_REQUEST:
        reportAttemptedAction = false;
        reportVpVerdict = false;
        reportRequestInformation = true;
        sapActionType = "com.ibm.rational.test.lt.sap.event.request";
        break;
      default:
        reportAttemptedAction = false;
        reportVpVerdict = false;
        reportRequestInformation = false;
        sapActionType = null;
        break;
    }   // switch
    return;
  }   // SAPCommand


  //------------------------------------------------------------------------------------
  // Execute SAP Command
  @Override
  public void sapRun ()
  {
    String messageId = null;
    String[] messageArgs = null;
    SAPSession sapSession =  null;

    // Expected value and parameters of the command
    final Jvariant expectedValue = getExpectedValue();
    final Jvariant[] parameters = getParameters();

    // Get access to the SAP session of the current virtual user
    sapSession = this.getVirtualUserSapSession(this);

    // Reporting with a null session pushes no timings and emits no status bar event.
    if(sapSession == null) {
      sapVerdict = 3;
      reporting("RPSF0116E_SESSION_ERROR", null, null);
      return;
    }

    // True only when the component id contains "pwd" and the lowercased command name contains
    // "text", e.g. a password field's Text property; it is passed to clearMessage together with
    // silent mode.
    boolean hideData =
      sapComponentId != null && sapCommandName != null ?
        sapComponentId.contains("pwd") && sapCommandName.toLowerCase().contains("text") : false;

    sapSession.clearMessage(sapSilentMode, hideData);   // Clear SAP Last Message

    // An aborted test marks the attempt as failed and skips both the command and its reporting.
    if( SAPTestScript.testIsAborted(this)) {
      final SAPReporter sap_reporter = SAPReporter.getSapReporter(this);
      if(sap_reporter != null)
        sap_reporter.setAttemptedActionCounters(false);
      return;
    }

    // Process command depending on the type
    switch (this.sapCommandType) {

      case CMD_SET_PROPERTY_1:
        this.sapVerdict = sapSession.setProperty1(sapComponentId , sapCommandName, parameters);
        break;

      case CMD_SET_PROPERTY_2:
        this.sapVerdict = sapSession.setProperty2(sapCommandName, parameters);
        break;

      case CMD_CALL_METHOD_1:
        this.sapVerdict = sapSession.callMethod1(sapComponentId, sapCommandName, parameters, expectedValue, sapUsePattern);
        break;

      case CMD_CALL_METHOD_2:
        this.sapVerdict = sapSession.callMethod2(sapCommandName, parameters, expectedValue, sapUsePattern);
        break;

      case CMD_CALL_TREE_NODE:
        this.sapVerdict = sapSession.callMethodTreeNode(sapComponentId, sapCommandName, parameters, expectedValue, sapUsePattern);
        break;

      case CMD_CALL_AREA_ITEM:
        this.sapVerdict = sapSession.callMethodAreaItem(sapComponentId, sapCommandName, parameters, expectedValue, sapUsePattern);
        break;

      case CMD_GET_PROPERTY_1:
        this.sapVerdict = sapSession.getProperty1(sapComponentId, sapCommandName,expectedValue, sapUsePattern);
        break;

      case CMD_GET_PROPERTY_2:
        this.sapVerdict = sapSession.getProperty2(sapCommandName, expectedValue, sapUsePattern);
        break;

      case CMD_GET_AREA_ITEM:
        this.sapVerdict = sapSession.getPropertyAreaItem(sapComponentId, sapCommandName, expectedValue, sapUsePattern);
        break;

      case CMD_VP_SCREEN_TITLE:
        this.sapVerdict = sapSession.vpScreenTitle(expectedValue, sapUsePattern);
        break;

      case CMD_VP_RESPONSE_TIME:
        this.sapVerdict = sapSession.request(expectedValue);
        break;

      case CMD_REQUEST:
        // A silent request returns before it is sent, so it sets no returned value and reports
        // nothing.
        if(sapSilentMode)
          return;
        this.sapVerdict = sapSession.request(null);
        break;

      // Ends the GUI session and detaches it from the virtual user, then returns without
      // reporting.
      case CMD_STOP:
        // Stop SAP GUI from this virtual user
        sapSession.stopGuiSession();
        removeVirtualUserSapSession();
        this.sapVerdict = 0;
        return;

      case CMD_NULL:
      default:
        this.sapVerdict = 0;
        return;
    }
    // Reached only by the set, call, get, verification and non-silent request commands.
    setReturnedValue(sapSession.getCurrentReturnedValue());
    // Reporting is skipped only when silent mode is on and the verdict is 3; any other verdict is
    // still reported in silent mode.
    if(!sapSilentMode || (this.sapVerdict != 3)) {
      // Get command message and report it
      messageId = sapSession.getMessageKey();
      messageArgs = sapSession.getMessageArgs();

      reporting(messageId, messageArgs, sapSession);
    }
  }   // sapRun


  //------------------------------------------------------
  //  Reporting result of event
  //------------------------------------------------------
  private void reporting(String messageId, String[] messageArgs, final SAPSession sapSession)
  {
    if(stopRequested) // ignore Event if test is aborted
      return;
    // Stays true when no reporter is available.
    boolean attemptedActionResult=true;
    final SAPReporter sap_reporter = SAPReporter.getSapReporter(this);
    if(sap_reporter != null) {
      if(sapSession != null) {
        sap_reporter.setSapResponseTime(sapSession.getSapResponseTime());
        sap_reporter.setSapInterpretationTime(sapSession.getSapInterpretationTime());
        sap_reporter.setRptComputedTime(sapSession.getRptComputedTime());
      }
      if(reportAttemptedAction)
        sap_reporter.setAttemptedActionCounters(sapVerdict != 3);
      if(reportVpVerdict)
        sap_reporter.setVpVerdict(sapVerdict);
      // Request-type commands take success from the reporter's last status rather than from
      // sapVerdict. A failed request replaces the session's message with the aborted-request
      // message and empty arguments.
      if(reportRequestInformation) {
        attemptedActionResult=sap_reporter.getSapLastStatus();
        if (!attemptedActionResult) {   // if the request failed
          messageArgs = new String[0];
          messageId = "RPSF0217E_REQUEST_ABORTED";
        }
      }
      else
        attemptedActionResult=(sapVerdict != 3);
    }
    // Status bar events are emitted only for request-type commands that have a session.
    if(sapActionType != null) {
      if(reportVpVerdict)
        SAPUtils.reportVerdictEvent(sapVerdict, sapActionType, this, messageId, messageArgs, reportRequestInformation, sapSession, attemptedActionResult);
      else
        SAPUtils.reportMessageEvent(sapActionType, this, messageId, messageArgs, reportRequestInformation, sapSession, attemptedActionResult);
      if(sapSession != null && reportRequestInformation)
        SAPUtils.reportStatusbarEvent(this, sapSession.getStatusType(), sapSession.getStatusText());
    }
  }   // reporting

} // class end
