/*
 * Declares integer status codes as interface constants, so each is implicitly public, static and
 * final. The values group into three ranges: -1 for an unknown server type, 0 to 16 for install
 * and uninstall outcomes such as reboot, bounce or pending states, and 128 to 135 for command-line
 * parsing and validation outcomes.
 */
package com.ibm.rpa.install;

public interface ErrorCodes {
    public final int UNKNOWN_SERVER_TYPE = -1;
    public final int INSTALL_SUCCESS = 0;
    public final int NEED_REBOOT = 1;
    public final int INSTALL_ERROR = 2;
    public final int RESTART_APPSERVER = 3;
    public final int FAILED_PREREQ = 4;
    public final int UNINSTALL_SUCCESS_HAS_SIMILAR_BEHAVIORS = 5;
    public final int UNINSTALL_SUCCESS_HAS_NO_SIMILAR_BEHAVIORS = 6;
    public final int INSTALL_PENDING_UPGRADE = 7;
    public final int NEED_BOUNCE = 8;
    public final int UNINSTALL_SUCCESS = 9;
    public final int UNINSTALL_ERROR = 10;
    public final int INSTALL_PENDING = 11;
    public final int UNINSTALL_PENDING = 12;
    public final int SKIP_STATUS_UPDATE = 13;
    public final int INSTALL_ERROR_NEED_BOUNCE = 14;
    public final int FAILED_PREREQ_NEED_BOUNCE = 15;
    public final int SUCCESS_USER_ACTION_REQUIRED = 16;
    /**
     * Parsing codes start at 128, which keeps them apart from the 0 to 16 outcome range.
     */
    public final int PARSE_SUCCESS = 128;
    public final int PARSE_ERROR = 129;
    public final int UNKNOWN_APP_TYPE = 130;
    public final int UNKNOWN_OPTION = 131;
    public final int MISSING_OPTION = 132;
    public final int MISSING_ARGUMENT = 133;
    public final int MUTEX_ERROR = 134;
    public final int INVALID_APP_VERSION = 135;
}
