/*
 * Stand-in driver for the in-process ARM engine: plays an ARM-instrumented application. It runs
 * the main of the class named by its first argument (with the remaining arguments), then measures
 * one call tree: com.example.Shop.checkout calls com.example.Cart.total on its own thread and
 * com.example.Inventory.reserve on another thread, which it reaches across checkout's correlator.
 * With -Darm.driver.repeat=n it measures n such call trees, -Darm.driver.interval milliseconds
 * (default 1000) apart. It then waits -Darm.driver.wait milliseconds (default 3000) for the
 * program to handle the transactions and exits.
 */
package com.ibm.tivoli.transperf.arm.impl;

import java.util.Arrays;

public class ArmDriver
{
	public static void main(String[] args) throws Exception
	{
		Class.forName(args[0]).getMethod("main", new Class[] { String[].class }).invoke(null,
				new Object[] { Arrays.copyOfRange(args, 1, args.length) });

		final ArmEngineController engine = new ArmEngineController();
		int repeat = Integer.getInteger("arm.driver.repeat", 1).intValue();
		for (int tree = 0; tree < repeat; tree++)
		{
			if (tree > 0)
				Thread.sleep(Long.getLong("arm.driver.interval", 1000).longValue());
			callTree(engine);
		}

		Thread.sleep(Long.getLong("arm.driver.wait", 3000).longValue());
		System.exit(0);
	}

	private static void callTree(final ArmEngineController engine) throws Exception
	{
		final ArmStartedTransactionInstance checkout = engine.start("Demo Shop",
				"com.example.Shop.checkout(java.lang.String)", "Servlet", null, null);
		Thread.sleep(5);
		ArmStartedTransactionInstance total = engine.start("Demo Shop", "com.example.Cart.total()", "EJB", null,
				checkout);
		Thread.sleep(10);
		engine.stop(total, 0);

		final Exception[] failure = new Exception[1];
		Thread remote = new Thread(new Runnable() {
			public void run()
			{
				try
				{
					ArmStartedTransactionInstance reserve = engine.start("Demo Inventory",
							"com.example.Inventory.reserve(int)", "RMI", null, checkout);
					Thread.sleep(20);
					engine.stop(reserve, 0);
				}
				catch (Exception e)
				{
					failure[0] = e;
				}
			}
		}, "Inventory");
		remote.start();
		remote.join();
		if (failure[0] != null)
			throw failure[0];
		Thread.sleep(5);
		engine.stop(checkout, 0);
	}
}
