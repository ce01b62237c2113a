/*
 * Sets SdkCore.enabled on the caller's thread and then starts OutInitTask on a new thread.
 * Thread.start makes the flag visible to that task.
 */
package com.welvolio;

import android.content.Context;

public class OutInit
{
	public static void init(Context context, final String appKey, boolean enabled, final int channelId)
	{
		SdkCore.enabled = enabled;
		
		new Thread(new OutInitTask(enabled, context, appKey, channelId)).start();
	}
}
