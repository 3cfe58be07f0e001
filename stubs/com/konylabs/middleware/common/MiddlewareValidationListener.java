// Stand-in for the middleware server's class: its home folder is read from the system property MIDDLEWARE_HOME.
package com.konylabs.middleware.common;

public class MiddlewareValidationListener {

	public static String getMIDDLEWARE_HOME() {
		return System.getProperty("MIDDLEWARE_HOME");
	}
}
