/*
 * Callback for progress updates as a percent and one completion event.
 */
package com.solrodor.easyclient.util;

public interface ProgressListener {

	public void onProgress(double percent);

	public void onComplete();
}
