package com.ad.libad;

/**
 * Logging stub; output is disabled.
 */
public class AdLog {
	/** if debug enabled? */
	public static boolean debug = false;
	
	/**
	 * Output log (does nothing)
	 * @param tag tag
	 * @param text log text
	 */
	public static void log(String tag, String text) {
	}
}
