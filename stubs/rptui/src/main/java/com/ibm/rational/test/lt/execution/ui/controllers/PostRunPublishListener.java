/*
 * Stand-in for the test workbench's post-run publishing: the URL that a run started from the
 * command line publishes its results to. This stand-in has no command-line runner, so the URL
 * stays null unless one sets it.
 */
package com.ibm.rational.test.lt.execution.ui.controllers;

public class PostRunPublishListener {

	public static String CMDLINE_UR_AUTO_PUBLISH = null;
}
