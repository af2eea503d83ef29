/*
 * Numeric constants for the rstat RPC calls: program, version and procedure numbers, plus sizing
 * values.
 */
package com.ibm.rpa.rstat.impl;

public class RstatHeader
{
  public static final int FSHIFT = 8;
  /**
   * Equals 1 shifted left by FSHIFT.
   */
  public static final int FSCALE = 256;
  public static final int CPUSTATES =4;
  public static final int DK_NDRIVE = 4;
  public static final int RSTATPROG =100001;
  public static final int RSTATVERS_TIME =3;
  public static final int RSTATPROC_STATS =1;
  public static final int RSTATPROC_HAVEDISK =2;
}
