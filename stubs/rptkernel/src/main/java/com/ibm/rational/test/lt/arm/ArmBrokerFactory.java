/*
 * Stand-in, not the real product: the test workbench's ARM broker. Hands out the broker, which
 * writes each transaction's stop to standard output (no ARM engine is attached).
 */
package com.ibm.rational.test.lt.arm;

public class ArmBrokerFactory {

	private static final IArmBroker BROKER = new IArmBroker() {
		public ArmInfo armTransactionStart(ArmInfo parent, String[] names, String[] values, String user, String name) {
			return new ArmInfo(parent, user, name);
		}

		public void armTransactionStop(ArmInfo info, int status) {
			System.out.println("[arm] " + info.user + " " + info.name + " status=" + status + " " //-NLS-1$ //-NLS-2$ //-NLS-3$ //-NLS-4$
					+ (System.currentTimeMillis() - info.start) + " ms"); //-NLS-1$
		}
	};

	public static IArmBroker getArmBrokerImpl() {
		return BROKER;
	}
}
