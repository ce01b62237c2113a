// Stand-in for the "out" ad SDK's own client: each call writes one log line naming the call and
// the values it got.
package com.welvolio;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

final class OutSdkClient
{
	static final String TAG = "OutSdk";

	OutSdkClient(Context context)
	{
	}

	void init(Context context, String appKey, String channel)
	{
		Log.i(TAG, "init " + appKey);
	}

	void start(Context context, int channelId)
	{
		Log.i(TAG, "start channel " + channelId);
	}

	void dispatch(OutReceiver receiver, Context context, Intent intent)
	{
		Log.i(TAG, "dispatch " + intent.getAction());
	}
}
