// Stand-in for the "out" ad SDK's core: not ready until start has run.
package com.welvolio;

import android.util.Log;

final class SdkCore
{
	static boolean enabled;
	static volatile boolean ready;

	static void prepare()
	{
	}

	static boolean isReady()
	{
		return ready;
	}

	static void start()
	{
		Log.i(OutSdkClient.TAG, "core start");
		ready = true;
	}
}
