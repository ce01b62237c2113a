// Stand-in for the "in" ad SDK's own client: each call writes one log line naming the call and
// the values it got.
package com.alroto;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

final class SdkClient
{
	static final String TAG = "InSdk";

	SdkClient(Context context)
	{
	}

	void init(Context context, String appKey, String channel)
	{
		Log.i(TAG, "init " + appKey);
	}

	void start(Context context)
	{
		Log.i(TAG, "start");
	}

	void report(Context context)
	{
		Log.i(TAG, "report");
	}

	void dispatch(InReceiver receiver, Context context, Intent intent)
	{
		Log.i(TAG, "dispatch " + intent.getAction());
	}
}
