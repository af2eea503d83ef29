// Stand-in, not the real product: the ARM probe of TPTP that the application instrumenter adds to a
// web module (web.xml names this filter). It passes each request on unchanged: no ARM engine runs here.
package org.eclipse.tptp.trace.arm.probe;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public class ArmProbeFilter implements Filter {

	public void init(FilterConfig config) {
	}

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
			throws IOException, ServletException {
		chain.doFilter(request, response);
	}

	public void destroy() {
	}
}
