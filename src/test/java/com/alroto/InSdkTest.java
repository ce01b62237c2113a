/*
 * Covers the queue: tasks registered directly and through InInit run on the queue thread in the
 * order given, a broadcast to InReceiver reaches the client's dispatch, and a throwing task is
 * logged at ERROR only while SdkLogger is on, with later tasks still running. Results are read
 * from ShadowLog through awaitLog, which polls because the tasks run on another thread.
 */
package com.alroto;

import static com.example.sdknewest.StartTest.awaitLog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import org.robolectric.RuntimeEnvironment;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InSdkTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void initCallsAreQueuedInOrderOffTheCallersThread() throws Exception {
		// The first queued task blocks on gate, so everything queued after it waits until the test
		// completes it.
		CompletableFuture<Void> gate = new CompletableFuture<>();
		SdkRegistry.prepare();
		// completeOnTimeout frees the queue after 2 seconds even if an assertion fails before gate
		// is completed, so later tests are not stuck behind it.
		SdkRegistry.register(new InitConfig(context, () -> gate.completeOnTimeout(null, 2, TimeUnit.SECONDS).join()));
		// These return while the queue thread is still blocked, so none of their tasks has run
		// yet.
		InInit.init(context, "KEY", true);
		InInit.report(context);
		// True while the queue is still blocked, so init sets the flag on the calling thread and
		// not in a queued task.
		assertTrue(SdkLogger.enabled);
		// No client line yet, since nothing queued after the gate has run.
		assertTrue(ShadowLog.getLogsForTag("InSdk").isEmpty());
		gate.complete(null);
		// init, start and report appear in the order queued, and init logs the key it was given.
		assertEquals(List.of("init KEY", "start", "report"), awaitLog("InSdk", "report"));
	}

	@Test
	public void broadcastReachesDispatch() throws Exception {
		context.sendBroadcast(new Intent(context, InReceiver.class).setAction("com.drasafen.flyrun.PING"));
		// The broadcast is posted to the main looper; idle() delivers it, so onReceive runs and
		// queues the task.
		shadowOf(Looper.getMainLooper()).idle();
		// dispatch runs on the queue thread, hence the wait for its line.
		assertEquals(List.of("dispatch com.drasafen.flyrun.PING"), awaitLog("InSdk", "dispatch com.drasafen.flyrun.PING"));
	}

	@Test
	public void failingTaskIsLoggedOnlyWhenEnabledAndTheQueueGoesOn() throws Exception {
		// Each call throws a new exception object and matches by identity, so the entry logged in
		// the first call can't satisfy the second.
		assertTrue(failureLogged(true));
		assertFalse(failureLogged(false));
	}

	private boolean failureLogged(boolean enabled) throws Exception {
		SdkLogger.enabled = enabled;
		RuntimeException failure = new RuntimeException("task failed");
		CompletableFuture<Void> next = new CompletableFuture<>();
		SdkRegistry.prepare();
		// This task throws; the next task still completing shows the queue thread went on after
		// the failure.
		SdkRegistry.register(new InitConfig(context, () -> { throw failure; }));
		SdkRegistry.register(new InitConfig(context, () -> next.complete(null)));
		// Tasks run one after another, so once next completes the failure has already been handled
		// and logged.
		next.get(5, TimeUnit.SECONDS);
		// Matched by the exception object and the ERROR level, not by message text.
		return ShadowLog.getLogs().stream().anyMatch(item -> item.throwable == failure && item.type == Log.ERROR);
	}
}
