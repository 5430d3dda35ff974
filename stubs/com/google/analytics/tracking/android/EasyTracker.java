// Stand-in for the analytics service's tracker: takes the app's calls and sends nothing anywhere.
package com.google.analytics.tracking.android;

import android.app.Activity;

public class EasyTracker {

	private static final EasyTracker instance = new EasyTracker();

	public static EasyTracker getInstance() {
		return instance;
	}

	/**
	 * Returns this same object here, while the library's static getTracker returns a separate
	 * Tracker, which is the class that owns sendEvent there.
	 */
	public static EasyTracker getTracker() {
		return instance;
	}

	public void activityStart(Activity activity) {
	}

	public void activityStop(Activity activity) {
	}

	public void sendEvent(String category, String action, String label, Long value) {
	}
}
