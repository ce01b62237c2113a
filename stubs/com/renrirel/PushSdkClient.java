// Stand-in for the push SDK's own client: each call writes one log line naming the call and the
// values it got.
package com.renrirel;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

final class PushSdkClient
{
	static final String TAG = "PushSdk";

	PushSdkClient(Context context)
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

	void dispatch(TuiSongReceiver receiver, Context context, Intent intent)
	{
		Log.i(TAG, "dispatch " + intent.getAction());
	}
}
