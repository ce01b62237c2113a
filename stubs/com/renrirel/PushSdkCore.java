// Stand-in for the push SDK's core: not ready until start has run.
package com.renrirel;

import android.util.Log;

final class PushSdkCore
{
	static volatile boolean ready;

	static boolean isReady()
	{
		return ready;
	}

	static void start()
	{
		Log.i(PushSdkClient.TAG, "core start");
		ready = true;
	}
}
