/*
 * Exposes localized message strings for RPC reply errors, authentication and accept statuses, and
 * rstat counter names and descriptions. Eclipse NLS fills each public static field once, when the
 * class is initialized, from the properties bundle named by the constant below. It matches bundle
 * keys to field names. Callers simply read the fields.
 */
package com.ibm.rpa.rstat.runtime;

import org.eclipse.osgi.util.NLS;

public class RPARstatMessages {
	/**
	 * Base name of the properties bundle, which must match its package path. Each key there must
	 * match a field name exactly, or NLS leaves that field holding a missing-message placeholder.
	 */
	private static final String BUNDLE_NAME = "com.ibm.rpa.rstat.runtime.RPARstatMessages";
	/**
	 * Texts for RPC reply failures: version mismatch, program mismatch and authentication error.
	 */
	public static String rpcErrorRpcmismatch;
	public static String rpcErrorProgmismatch;
	public static String rpcErrorAutherror;
	/**
	 * Texts for individual authentication outcomes, from success to general failure.
	 */
	public static String rpcInfoAuth_ok;
	public static String rpcInfoAuth_badcred;
	public static String rpcInfoAuth_rejectedcred;
	public static String rpcInfoAuth_badverf;
	public static String rpcInfoAuth_rejectedverf;
	public static String rpcInfoAuth_tooweak;
	public static String rpcInfoAuth_invalidresp;
	public static String rpcInfoAuth_failed;
	/**
	 * Texts for accepted-reply outcomes, from success through system error.
	 */
	public static String rpcInfoAccept_success;
	public static String rpcInfoAccept_prog_unavail;
	public static String rpcInfoAccept_prog_mismatch;
	public static String rpcInfoAccept_proc_unavail;
	public static String rpcInfoAccept_garbage_args;
	public static String rpcInfoAccept_system_err;
	/**
	 * Text for a portmapper reply of zero.
	 */
	public static String rpcErrorPortmapperZeroreturn;
	/**
	 * Counter labels come in name and description pairs, so adding a counter needs both fields and
	 * both bundle keys.
	 */
	public static String rstatInfoUser_cpu_name;
	public static String rstatInfoUser_cpu_desc;
	public static String rstatInfoNice_cpu_name;
	public static String rstatInfoNice_cpu_desc;
	public static String rstatInfoSystem_cpu_name;
	public static String rstatInfoSystem_cpu_desc;
	public static String rstatInfoIdle_cpu_name;
	public static String rstatInfoIdle_cpu_desc;
	public static String rstatInfoDisk_tx_name;
	public static String rstatInfoDisk_tx_desc;
	public static String rstatInfoV_pgpgin_name;
	public static String rstatInfoV_pgpgin_desc;
	public static String rstatInfoV_pgpgout_name;
	public static String rstatInfoV_pgpgout_desc;
	public static String rstatInfoV_pswpin_name;
	public static String rstatInfoV_pswpin_desc;
	public static String rstatInfoV_pswpout_name;
	public static String rstatInfoV_pswpout_desc;
	public static String rstatInfoV_intr_name;
	public static String rstatInfoV_intr_desc;
	public static String rstatInfoIf_ipackets_name;
	public static String rstatInfoIf_ipackets_desc;
	public static String rstatInfoIf_ierrors_name;
	public static String rstatInfoIf_ierrors_desc;
	public static String rstatInfoIf_opackets_name;
	public static String rstatInfoIf_opackets_desc;
	public static String rstatInfoIf_oerrors_name;
	public static String rstatInfoIf_oerrors_desc;
	public static String rstatInfoIf_collisions_name;
	public static String rstatInfoIf_collisions_desc;
	public static String rstatInfoV_swtch_name;
	public static String rstatInfoV_swtch_desc;
	public static String rstatInfoAvenrun_1_name;
	public static String rstatInfoAvenrun_1_desc;
	public static String rstatInfoAvenrun_5_name;
	public static String rstatInfoAvenrun_5_desc;
	public static String rstatInfoAvenrun_15_name;
	public static String rstatInfoAvenrun_15_desc;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, RPARstatMessages.class);
	}
}
