/*
 * Lists every SAP command kind that SAPCommand dispatches on; CMD_NULL and CMD_STOP produce no
 * reported event.
 */
package com.ibm.rational.test.lt.runtime.sap.execution.impl;

public enum SAPCommandType {
  CMD_NULL,
  CMD_SET_PROPERTY_1,
  CMD_SET_PROPERTY_2,
  CMD_CALL_METHOD_1,
  CMD_CALL_METHOD_2,
  CMD_CALL_TREE_NODE,
  CMD_CALL_AREA_ITEM,
  CMD_GET_PROPERTY_1,
  CMD_GET_PROPERTY_2,
  CMD_GET_AREA_ITEM,
  CMD_VP_SCREEN_TITLE,
  CMD_VP_RESPONSE_TIME,
  CMD_REQUEST,
  CMD_STOP
} // enum end
