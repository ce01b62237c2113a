/*
 * Checks by the order of lines under the client's tag that the push core starts before the client,
 * both on init and on a broadcast to TuiSongReceiver.
 */
package com.renrirel;

import static com.example.sdknewest.StartTest.awaitLog;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushSdkTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void coreNotStarted() {
		// ready is static, so it is reset before each test; otherwise a core started by an earlier
		// test would leave "core start" out of the log.
		PushSdkCore.ready = false;
	}

	@Test
	public void initStartsCoreThenClient() throws Exception {
		// The last argument reaches the client as its channel and is logged as "start channel 3".
		TuiSongInit.init(context, "KEY", false, 3);
		assertEquals(List.of("core start", "init KEY", "start channel 3"), awaitLog(PushSdkClient.TAG, "start channel 3"));
	}

	@Test
	public void broadcastStartsCoreThenReachesDispatch() throws Exception {
		context.sendBroadcast(new Intent(context, TuiSongReceiver.class).setAction("com.drasafen.flyrun.PUSH"));
		// Delivers the posted broadcast so onReceive starts its thread, which awaitLog then waits
		// for.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("core start", "dispatch com.drasafen.flyrun.PUSH"), awaitLog(PushSdkClient.TAG, "dispatch com.drasafen.flyrun.PUSH"));
	}
}
