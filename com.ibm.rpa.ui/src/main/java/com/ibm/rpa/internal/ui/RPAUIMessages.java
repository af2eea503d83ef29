/*
 * Supplies the plug-in's user-interface text from two property bundles. The first read of a field
 * or the first call of a method initializes the class. That runs the static block at the end,
 * where NLS fills each public static String field from the RPAUIMessages bundle by field name. The
 * second bundle, RPAUIPluginResources, holds dotted keys; getString opens it only on its first
 * call and then keeps it in _resources. getFormattedString looks text up through getString and
 * hands it to MessageFormat to insert arguments. The two paths read different files, so a key
 * added to one is not visible through the other.
 */
package com.ibm.rpa.internal.ui;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 *
 * Message catalog file
 *
 */
public class RPAUIMessages {

    /**
     * Base name of the properties file the messages load from, looked up on the classpath as
     * com/ibm/rpa/internal/ui/RPAUIMessages.properties. Locale files such as
     * RPAUIMessages_fr.properties are chosen first when they match the default locale. The text is
     * read once, when the class is first used, so a later locale change does not reload it.
     * Renaming or moving the class or the file means changing this string as well.
     */
    private static final String BUNDLE_NAME = "com.ibm.rpa.internal.ui.RPAUIMessages"; //$NON-NLS-1$

    /**
     * Each public static String field is filled from the properties file by field name, so a field
     * name must equal its key exactly, case included. A field with no key is not left null. NLS
     * gives it a missing-message placeholder and logs a warning, so a mistyped key shows up only
     * at runtime. The fields must stay non-final so NLS can assign them.
     */
    public static String actionMonitorStartError1;
    /**
     * Grouping and blank lines among these fields mean nothing to the loader. NLS matches the
     * declared fields to keys by name, so reordering or regrouping them changes nothing at
     * runtime.
     */
    public static String actionMonitorStartError2;
    public static String actionMonitorStartError3;
    public static String actionMonitorStopError1;
    public static String actionTerminateError1;

    /**
     * Numeric suffixes are part of the key names, not positions. Renumbering a field means
     * renaming its key in this properties file and in every translated one.
     */
    public static String commonButtonAdd1;
    public static String commonButtonAdd2;
    public static String commonButtonRemove1;
    public static String commonButtonRemove2;

    /**
     * Title for error messages.
     */
    public static String commonErrorDialogTitle;

    /**
     * Title for warning messages.
     */
    public static String commonWarningDialogTitle;

    public static String profilingTypePseudoStatisticalTivoli;
    public static String profilingTypePseudoStatisticalRPT;

    public static String profilingTypePseudoPerformanceTivoli;

    /**
     * A field holds the raw text exactly as the properties file gives it. Nothing in this class
     * inserts values into these fields. getFormattedString works only on the dotted keys of the
     * other bundle, so any substitution into a field's text is left to the code that reads it.
     */
    public static String dialogAuthenticationAdminSecurity;

    public static String dialogAuthenticationTitle;
    public static String dialogAuthenticationHost;
    public static String dialogAuthenticationDomain;
    public static String dialogAuthenticationUsername;
    public static String dialogAuthenticationPassword;
    public static String dialogAuthenticationSavePassword; 
    public static String dialogAuthenticationPort;
    public static String dialogAuthenticationPortPortmapper;    
    public static String dialogAuthenticationProtocol;
    public static String dialogAuthenticationWarning;
    public static String dialogAuthenticationMessage;
    public static String dialogAuthenticationItmMessage;
    public static String dialogAuthenticationWmiMessage;

    public static String dialogConnectTitle;
    public static String dialogConnectErrorMessage;
    public static String dialogRemoteErrorMessage;
    public static String dialogLaunchingMessage1;
    public static String dialogMonitoringErrorMessage;
    public static String dialogNoDCIErrorReason;

    /**
     * Message for no rapa license dialog
     */
    public static String dialogNoRapaLicense;

    /** Message for the inactive processes/ JVMs */
    public static String dialogInactiveProcessReasonWarn1;
    
    /**
     * Meta data initialization error message
     */
    public static String dialogInitMetadataErrorMessage;

    public static String dialogItmHostError;
    public static String dialogItmMshostUnknownError;
    public static String dialogItmMshostConnectError;
    public static String dialogItmNoHistoryDataError;

    /**
     * Each field is one static value per loaded class, so every reader sees the same text. The
     * fields are public and non-final, so an assignment made anywhere replaces the loaded text for
     * all later readers.
     */
    public static String jobSynchronizeAgentName;
    public static String jobDisconnectFromAgent;
    public static String jobSendTerminationCommand;
    public static String jobWaitingForTerminationACK;
    public static String jobSynchronizeAgentTimeout;

    public static String jobImportPerformanceName;
    public static String jobImportStatisticalName;
    public static String jobImportError;
    public static String jobImportError1;
    public static String jobImportError2;
    public static String jobImportError3;
    public static String jobImportError4;
    /**
     * The 4a, 4b and 4c suffixes are separate keys, each with its own entry in the properties
     * file. None of them is derived from jobImportError4.
     */
    public static String jobImportError4a;
    public static String jobImportError4b;
    public static String jobImportError4c;
    public static String jobImportError5;
    public static String jobImportError6;
    public static String jobImportError6a;
    public static String jobImportError7;
    public static String jobImportWarn1;

    public static String jobLaunchName;
    public static String jobLaunchTaskName;
    public static String jobLaunchSubtask1Name;
    public static String jobLaunchSubtask2Name;

    public static String jobExpandError1;
    public static String jobExpandError2;
    public static String jobExpandError3;

    public static String jobRefreshError1;
    public static String jobRefreshError2;
    public static String jobRefreshError3;
    public static String jobRefreshError4;
    public static String jobRefreshError5;
    public static String jobRefreshError6;
    public static String jobRefreshError7;
    public static String jobRefreshError8;
    public static String jobRefreshError9;
    public static String jobRefreshError10;

    /**
     * These are ten separate keys with nothing that indexes them as a list. Adding an eleventh
     * category needs both a new field here and a new entry in the properties file, because NLS
     * binds only declared fields.
     */
    public static String filterPage1Title;
    public static String filterPage1Heading;
    public static String filterPage1Categories1;
    public static String filterPage1Categories2;
    public static String filterPage1Categories3;
    public static String filterPage1Categories4;
    public static String filterPage1Categories5;
    public static String filterPage1Categories6;
    public static String filterPage1Categories7;
    public static String filterPage1Categories8;
    public static String filterPage1Categories9;
    public static String filterPage1Categories10;

    public static String filterPage2Title;
    public static String filterPage2Filter1;
    /**
     * No filterPage2Filter2 field is declared between Filter1 and Filter3. An entry with that key
     * in the properties file has no field to receive it, so this class never exposes it.
     */
    public static String filterPage2Filter3;
    public static String filterPage2Filter4;
    public static String filterPage2EntryNew;

    /**
     * No filterPage3 fields are declared. The page numbers are only part of the key names, so page
     * 4 text loads the same whether or not any page 3 key exists in the file.
     */
    public static String filterPage4Title;
    public static String filterPage4Option1;
    public static String filterPage4Option2;
    public static String filterPage4Option3;
    public static String filterPage4Option3Annotation;

    /**
     * These two keys begin with an uppercase letter, and the properties file must spell them the
     * same way because lookup is case-sensitive.
     */
    public static String RMLocationChoiceNew;
    public static String RMLocationChoiceNewFromExisting;

    public static String locationGroupMonitoringServer;
    public static String locationGroupAuthentication;
    public static String locationGroupTimeInterval;
    public static String locationGroupConnection;
    public static String locationGroupConnectionSecurity;
    public static String locationGroupConnectionProtocolUDP;
    public static String locationGroupConnectionProtocolTCP;
    public static String locationGroupConnectionPortDefault;
    public static String locationGroupConnectionPortNonDefault;
    public static String locationGroupConnectionPortNonDefaultAccessible;
    public static String locationGroupConnectionPortNonDefaultError;

    public static String timeGroup;
    public static String timeSimpleLabel;
    public static String timeSimpleUnit1;
    public static String timeSimpleUnit2;
    public static String timeSimpleUnit3;
    public static String timeSimpleUnit4;
    public static String timeSimpleUnit5;
    public static String timeSimpleUnit6;
    public static String timeSimpleErrorMsg;
    public static String timeAdvancedLabel;
    public static String timeAdvancedStart;
    public static String timeAdvancedEnd;
    public static String timeAdvancedDateStart;
    public static String timeAdvancedDateEnd;
    public static String timeAdvancedTimeStart;
    public static String timeAdvancedTimeEnd;
    public static String timeAdvancedErrorOrder;
    public static String timeAdvancedErrorFormatHour;
    public static String timeAdvancedErrorFormatMinute;
    public static String timeAdvancedErrorFormatSecond;
    public static String timeAdvancedErrorRangeHour12;
    public static String timeAdvancedErrorRangeHour24;
    public static String timeAdvancedErrorRangeMinute;
    public static String timeAdvancedErrorRangeSecond;
    public static String timeUnitMillisecond;
    public static String timeUnitSecond;
    public static String timeUnitMinute;
    public static String timeUnitHour;
    public static String timeWarningMsg;
    public static String timeDuration;
    public static String timeCorrelationMsg;
    public static String timeCorrelationError;

    public static String contentTypeGroup;
    public static String contentTypeInstance;
    public static String contentTypeAggregated;

    public static String policiesColumn;

    /**
     * Policy Column label for TMTP
     */
    public static String policiesColumnTmtp;

    /**
     * Policy Column label for TCAMWAS
     */
    public static String policiesColumnTcamwas;

    public static String hostsColumn;

    public static String transactionColumn1;
    public static String transactionColumn2;
    public static String transactionColumn3;

    public static String destinationError1;
    public static String destinationError2;

    public static String destinationDefaultPerformanceProject;
    public static String destinationDefaultPerformanceMonitor;
    public static String destinationDefaultStatisticalProject;
    public static String destinationDefaultStatisticalMonitor;

    public static String statisticalTreeCounter;
    public static String statisticalTreeManagementServer;
    public static String statisticalTreeAgentOnlineLabel;
    public static String statisticalTreeAgentOfflineLabel;
    public static String statisticalTreeAgentUnsupportedLabel;
    public static String statisticalTreeLabelDescription;

    public static String statisticalItmLocationLabel;
    public static String statisticalItmDescription;

    public static String statisticalRstatdOptionsDescription;
    public static String statisticalRstatdLocationDescription;

    public static String statisticalWmiDescription;

    /**
     * These nine status texts are separate fields rather than an array. Code that picks one by
     * number has to map that number to the field itself.
     */
    public static String status1;
    public static String status2;
    public static String status3;
    public static String status4;
    public static String status5;
    public static String status6;
    public static String status7;
    public static String status8;
    public static String status9;

    public static String statusButtonSelectAll;
    public static String statusButtonDeselectAll;
    public static String statusButtonRefresh;
    public static String statusButtonRestoreDefaults;
    public static String statusColumn;

    public static String rmColumnLabelDatasource;
    public static String rmColumnLabelHostname;
    public static String rmColumnLabelName;
    public static String rmDialogFileExists;
    public static String rmDialogAddExisting;
    public static String rmDialogAddUnconfigured;
    public static String rmDialogRemoveExisting;
    public static String rmDialogLabelDatasource;
    public static String rmDialogLabelHosts;
    public static String rmDialogShellTitle;
    public static String rmDialogAddShellTitle;
    public static String rmDialogBrowseShellTitle;
    public static String rmDialogUnconfiguredLabel;

    /**
     * The extra spacing after the type has no effect on binding; only the field name is matched.
     */
    public static String  rmDialogHostSelectionError0;
    public static String  rmDialogHostSelectionError1;
    public static String  rmDialogHostSelectionError2;
    public static String  rmDialogHostSelectionError3;
    
    public static String  rmShowOnlySelectedCountersButton;
    
    public static String  rmExecutionError0;
    public static String  rmRstatGeneralError;

    public static String rmDialogInternalError;
    public static String rmDialogInternalError1;
    public static String  rmDialogHostUnreachableError;
    public static String  rmDialogWmiHostError;

    public static String rtbTitle;

    public static String rmNoMachineError;
    public static String rmAccessDeniedError;
    public static String rtbNoDataAvailable;

    public static String rtbColumnLabelBaseTime;
    public static String rtbColumnLabelAverageBaseTime;
    public static String rtbColumnLabelCumulativeTime;
    public static String rtbColumnLabelCalls;
    public static String rtbColumnLabelMethod;
    public static String rtbColumnLabelClass;
    public static String rtbColumnLabelPackage;
    public static String rtbColumnLabelComponent;
    public static String rtbColumnLabelApplication;
    public static String rtbColumnLabelHost;

    public static String rtbToolbarButtonLabelLayout;
    public static String rtbToolbarButtonLabelExport;
    public static String rtbToolbarButtonLabelLayoutSimple;
    public static String rtbToolbarButtonLabelLayoutDistributed;
    public static String rtbToolbarButtonLabelLayoutUML;
    public static String rtbToolbarButtonLabelPercentFormat;
    public static String rtbToolbarButtonLabelOpenSource;
    public static String rtbToolbarButtonLabelChooseColumns;

    public static String rtbChooseColumnsTitle;

    /**
     * The underscore is part of the key and must appear the same way in the properties file.
     */
    public static String rtbTableItemLabelDefault_package;
    public static String rtbTableMenuContextLabelViewResourceUsage;

    public static String rtbAdvancedFilterPackage;
    public static String rtbAdvancedFilterClass;
    public static String rtbAdvancedFilterMethod;

    public static String rtbDefaultFilter1;
    public static String rtbDefaultFilter2;
    public static String rtbDefaultFilter3;

    public static String rtbChooseColumnsDescription;

    public static String launchingTabLocationName;
    public static String launchingTabContentName;
    public static String launchingTabContentError1;
    public static String launchingTabOptionsName;
    public static String launchingTabOptionsHeading;
    public static String launchingTabOptionsPollingLabel;
    public static String launchingTabOptionsTimeoutLabel;
    public static String launchingTabOptionsError1;
    public static String launchingTabOptionsError2;
    public static String launchingTabDestinationName;

    public static String launchingProfilingTypeJ2eeTitle;
    public static String launchingProfilingTypeJ2eeDescription;
    public static String launchingProfilingTypeArmTitle;
    public static String launchingProfilingTypeArmDescription;

    public static String wizardExportResponseTimeExportTitle;
    public static String wizardExportResponseTimeLocation;
    public static String wizardExportResponseTimeDescription;
    public static String wizardExportResponseTimeWarningTitle;
    public static String wizardExportResponseTimeWarningDescription;

    public static String wizardImportStatisticalUnconfiguredWarning0;

    public static String wizardImportTitle;
    public static String wizardImportErrorCharacters;

    public static String wizardRMTitle;
    public static String wizardRMLocationPage1Title;
    public static String wizardRMLocationPage2Title;
    public static String wizardRMLocationPage3Title;

    public static String wizardImportPerformancePage1Title;
    public static String wizardImportPerformancePage1Description;
    public static String wizardImportPerformancePage2Title;
    public static String wizardImportPerformancePage2Description;
    public static String wizardImportPerformancePage2Progress;
    public static String wizardImportPerformancePage3Title;
    /**
     * Page 3 title for TMTP
     */
    public static String wizardImportPerformancePage3TitleTmtp;
    /**
     * Page 3 title for TCAMWAS
     */
    public static String wizardImportPerformancePage3TitleTcamwas;

    public static String wizardImportPerformancePage3Description;
    /**
     * Page 3 description for TMTP
     */
    public static String wizardImportPerformancePage3DescriptionTmtp;
    /**
     * Page 3 description for TCAMWAS
     */
    public static String wizardImportPerformancePage3DescriptionTcamwas;


    public static String wizardImportPerformancePage3Progress;
    /**
     * Page 3 progress message for TMTP
     */
    public static String wizardImportPerformancePage3ProgressTmtp;
    /**
     * Page 3 progress message for TCAMWAS
     */
    public static String wizardImportPerformancePage3ProgressTcamwas;


    public static String wizardImportPerformancePage3DescriptionErrorMsg;
    public static String wizardImportPerformancePage3InstanceMsg;
    public static String wizardImportPerformancePage3AggregateMsg;

    public static String wizardImportPerformancePage4Title;
    public static String wizardImportPerformancePage4Description;
    public static String wizardImportPerformancePage4Progress;
    public static String wizardImportPerformancePage5Title;
    public static String wizardImportPerformancePage5Description;

    public static String wizardImportPerformanceTimeoutTitle;
    public static String wizardImportPerformanceTimeoutErrorMsg;
    public static String wizardImportPerformanceTimeoutErrorMsg1;

    public static String wizardImportStatisticalPage1Title;
    public static String wizardImportStatisticalPage1Description;
    public static String wizardImportStatisticalPage2Title;
    public static String wizardImportStatisticalPage2Description;
    public static String wizardImportStatisticalPage3Title;
    public static String wizardImportStatisticalPage3Description;
    public static String wizardImportStatisticalPage3Progress;
    public static String wizardImportStatisticalButtonRemove;
    public static String wizardImportStatisticalPage4Title;
    public static String wizardImportStatisticalButtonNew;
    public static String wizardImportStatisticalButtonEdit;
    public static String wizardImportStatisticalError0;
    public static String wizardImportStatisticalPage4Description;    
    public static String wizardImportStatisticalHistoricalWarning0;
    public static String wizardImportStatisticalHistoricalWarning1;
    public static String wizardImportStatisticalHistoricalWarning2;
    /** Warning about time skew between endpoint and remote agent **/
    public static String wizardImportStatisticalHistoricalTimeskewWarning;
        
    public static String linkerLogChooserMessage;
    public static String linkerProfileChooserMessage;
    public static String linkerStatisticsChooserMessage;
    public static String linkerStatisticsChooserOptionName;
    public static String linkerNoTraceDialogTitle;
    public static String linkerNoTraceDialogErrorMessage;
    public static String linkerNoLogsDialogTitle;
    public static String linkerNoLogsDialogErrorMessage;
    public static String linkerNoStatsDialogTitle;
    public static String linkerNoStatsDialogErrorMessage;
    public static String linkerBadStateDialogTitle;
    public static String linkerBadStateDialogErrorMessage;

    public static String linkerDelayedSDTimeSelectionJobJobName;
    public static String linkerErrorUml2sdOpen;
    public static String linkerErrorLogOpen;
    public static String linkerErrorStatsOpen;

    /** Preference page messages */
    public static String preferencePageConnectionTimeoutLabel;
    public static String preferencePageConnectionTimeoutErrorMsg;

    /**
     * Message telling the user that no RTB data was received.
     */
    public static String dialogNoRTBDataReceived;
    
    public static String locationCloudGroupLocationInCloud;
    /**
     * This name breaks the camel-case pattern of the others. NLS still matches it literally, so
     * the properties key keeps the underscore and the capitals.
     */
    public static String CloudLaunchConfigurationTab_NAME;

    /** Agent attach (RpaAgentAttachUtil) */
    public static String launchingTaskAttach;
    /**
     * The fields under the agent-attach heading load from the RPAUIMessages bundle like every
     * other field. getString reads RPAUIPluginResources instead, so passing one of these names to
     * getString does not find this text.
     */
    public static String dialogLaunchingMessage2;
    public static String dialogLaunchingTitle;
    public static String dialogNoJVMPIErrorReason;
    public static String dialogProfilingSetErrorReason1;
    public static String dialogProfilingSetErrorReason2;
    public static String dialogProfilingSetErrorReason3;

    /** Resource selection dialog */
    public static String rmDialogBrowseTitle;
    public static String rmDialogBrowseMessage;

    public static String wizardImportPerformancePage6Title;
    public static String wizardImportPerformancePage6Description;

    /**
     * The dotted keys of the older classes, read with getString, live in their own bundle.
     */
    private static final String RESOURCES_NAME = "com.ibm.rpa.internal.ui.RPAUIPluginResources"; //$NON-NLS-1$

    /**
     * Cache for the second bundle, set by the first getString call whose getBundle succeeds. It
     * stays null until then and also after a failed load. A missing bundle is therefore looked up
     * again on every call rather than remembered.
     */
    private static ResourceBundle _resources = null;

    /**
     * Returns the text of a dotted key, or the key between '!' when the key is missing.
     */
    public static String getString(String key) {
        // Both lookup failures reach the one catch below. getBundle throws when no
        // RPAUIPluginResources file or locale variant is found, and getString throws when the
        // bundle has no such key. The caller cannot tell these apart, since both return the same
        // marked key.
        try {
            // Checked on each call, so the bundle is opened when the first dotted key is asked for
            // and not when the class loads. Code that reads only the NLS fields never opens this
            // bundle.
            if (_resources == null) {
                // getBundle picks the file for the default locale at the moment of this call. It
                // falls back from the most specific locale name to the base file. The chosen
                // bundle is kept in _resources, so a later change of default locale does not
                // switch the cached text.
                _resources = ResourceBundle.getBundle(RESOURCES_NAME);
            }
            // A null key is not covered by the catch. ResourceBundle.getString throws
            // NullPointerException for it, and that exception reaches the caller unchanged.
            return _resources.getString(key);
        } catch (MissingResourceException e) {
            // For the key "a.b" with no entry, the result is "!a.b!". The char '!' joins the key
            // by string concatenation because the other operand is a String. A missing entry thus
            // yields visible marked text instead of an exception.
            return '!' + key + '!';
        }
    }

    /**
     * Wraps the single argument in a one-element array, so it fills {0} in the pattern. Any {1} or
     * higher stays in the output exactly as written. A null arg becomes a null element, which
     * MessageFormat prints as "null".
     */
    public static String getFormattedString(String key, String arg) {
        // Delegates to the array form, so lookup and formatting follow the same rules for one
        // argument as for many.
        return getFormattedString(key, new String[] { arg });
    }

    /**
     * Looks the pattern up with getString, then MessageFormat replaces each {n} with args[n]. For
     * the pattern "Cannot reach {0} on port {1}" and args {"host1", "8080"}, the result is "Cannot
     * reach host1 on port 8080". A missing plain dotted key gives "!key!". That has no
     * placeholders, so the args are dropped and the marked key comes back as it is.
     */
    public static String getFormattedString(String key, String[] args) {
        // The found text is treated as a MessageFormat pattern, not plain text. A single quote
        // starts quoted text, so an apostrophe in a message must be written as two quotes. An
        // unbalanced brace makes format throw IllegalArgumentException, which is not caught here.
        // The cast hands the String[] over as the argument list itself. A null args array leaves
        // every {n} in the output unchanged.
        return MessageFormat.format(getString(key), (Object[]) args);
    }

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, RPAUIMessages.class);
    }

}
