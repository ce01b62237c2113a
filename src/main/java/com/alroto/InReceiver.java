/*
 * Each broadcast is queued with its receiver, context and intent, so onReceive returns before the
 * task runs.
 */
package com.alroto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Queues each broadcast for the SDK client, as InInit queues its setup.
 */
public class InReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		// register needs the executor that prepare creates.
		SdkRegistry.prepare();
		SdkRegistry.register(new InitConfig(context, new InBroadcastTask(this, context, this, intent)));
	}
}
