/*
 * InInit.init turns this on when passed true, and failures of queued tasks reach the log only
 * while it is on.
 */
package com.alroto;

import android.util.Log;

/**
 * The shared logging switch; errors are written only while it is on.
 */
final class SdkLogger
{
	static boolean enabled;

	static void logError(String tag, String message, Throwable throwable)
	{
		if (enabled) {
			Log.e(tag, message, throwable);
		}
	}
}
