/*
 * Unlike InReceiver's single queue, each broadcast gets its own thread, so tasks from separate
 * broadcasts may overlap and finish in any order.
 */
package com.renrirel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands each push broadcast to the SDK client on a new thread.
 */
public class TuiSongReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		new Thread(new PushBroadcastTask(this, context, this, intent)).start();
	}
}
