package com.ibm.rational.test.lt.codegen.http.parallel;

/**
 * Temporary attributes that HTTPParallelGroupAnalzyer puts on the requests of a group of
 * consecutive requests, and the code each adds around its request's creation in the generated
 * test: the first request opens a block with the group, one stream per server connection; every
 * request joins the stream of its connection; the last request closes the group and the block.
 */
public class HTTPParallelAttr {

	/** The name of the generated group variable. */
	static final String GROUP = "parallelGroup"; //$NON-NLS-1$

	private HTTPParallelAttr() {
	}

	/** On the first request of a group: the number of server connections (streams). */
	public static class First {
		public static final String KEY = First.class.getName();

		private final int streams;

		public First(int streams) {
			this.streams = streams;
		}

		public String getCode(String align) {
			return align + "{ ParallelGroup " + GROUP + " = new ParallelGroup(this, " + streams + ");\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	/** On every request of a group: the stream (server connection) it is sent on. */
	public static class Member {
		public static final String KEY = Member.class.getName();

		private final Integer stream;

		public Member(Integer stream) {
			this.stream = stream;
		}

		public String getCode(String align) {
			return GROUP + ".stream(" + stream + ")"; //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/** On the last request of a group. */
	public static class Last {
		public static final String KEY = Last.class.getName();

		public String getCode(String align) {
			return align + GROUP + ".close(); }\n"; //$NON-NLS-1$
		}
	}
}
