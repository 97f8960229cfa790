// Stand-in for Universal Image Loader's FailReason: why a load failed.
package com.nostra13.universalimageloader.core.assist;

public class FailReason {
	/**
	 * Holds only the exception, which is null when decoding failed without one. Universal Image
	 * Loader's FailReason also gives a failure type.
	 */
	public final Exception cause;

	public FailReason(Exception cause) {
		this.cause = cause;
	}
}
