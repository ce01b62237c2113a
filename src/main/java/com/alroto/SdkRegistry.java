/*
 * prepare creates the executor on its first call only, and register wraps each config in an
 * InInitWorker, so configs run in the order they were registered; both are synchronized, so two
 * first calls still make one executor.
 */
package com.alroto;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One queue on one background thread: registered configs run one after another, in order.
 */
final class SdkRegistry
{
	private static ExecutorService queue;

	static synchronized void prepare()
	{
		if (queue == null) {
			queue = Executors.newSingleThreadExecutor();
		}
	}

	static synchronized void register(InitConfig config)
	{
		// With no earlier prepare the executor is null and this throws NullPointerException.
		queue.execute(new InInitWorker(config));
	}
}
