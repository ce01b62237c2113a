/*
 * onReceive returns once the thread has started; tasks from separate broadcasts may overlap,
 * unlike InReceiver's single queue.
 */
package com.welvolio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands each broadcast to the SDK client on a new thread.
 */
public class OutReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		new Thread(new OutBroadcastTask(this, context, this, intent)).start();
	}
}
