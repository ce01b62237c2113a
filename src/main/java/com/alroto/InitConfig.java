/*
 * An immutable pair that SdkRegistry.register wraps in an InInitWorker and runs on the queue
 * thread.
 */
package com.alroto;

import android.content.Context;

/**
 * A queued setup: the context and the task that InInitWorker runs.
 */
final class InitConfig
{
	final Context context;
	final InitTask initTask;

	InitConfig(Context context, InitTask initTask)
	{
		this.context = context;
		this.initTask = initTask;
	}
}
