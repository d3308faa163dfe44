/*
 * Stand-in for Tencent's StatService analytics (not served by any registry here): the calls the
 * screens make, sending nothing anywhere.
 */
package com.tencent.stat;

import android.content.Context;

/**
 * Records and sends nothing, unlike Tencent's service.
 */
public class StatService {

	public static void trackCustomEvent(Context context, String event, String... args) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
