/*
 * Checks that OutInit.init sets SdkCore.enabled from its flag, and that the out core starts before
 * the client both on init and on a broadcast to OutReceiver, by the order of lines under the
 * client's tag.
 */
package com.welvolio;

import static com.example.sdknewest.StartTest.awaitLog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import org.robolectric.RuntimeEnvironment;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OutSdkTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void coreNotStarted() {
		// ready is static, so it is reset before each test; otherwise a core started by an earlier
		// test would leave "core start" out of the log.
		SdkCore.ready = false;
	}

	@Test
	public void initSetsTheSwitchThenStartsCoreAndClient() throws Exception {
		OutInit.init(context, "KEY", true, 7);
		// The true passed to init shows up in SdkCore.enabled.
		assertTrue(SdkCore.enabled);
		// The last argument reaches the client as its channel and is logged as "start channel 7".
		assertEquals(List.of("core start", "init KEY", "start channel 7"), awaitLog(OutSdkClient.TAG, "start channel 7"));
	}

	@Test
	public void broadcastStartsCoreThenReachesDispatch() throws Exception {
		context.sendBroadcast(new Intent(context, OutReceiver.class).setAction("com.drasafen.flyrun.PING"));
		// Delivers the posted broadcast so onReceive starts its thread, which awaitLog then waits
		// for.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("core start", "dispatch com.drasafen.flyrun.PING"), awaitLog(OutSdkClient.TAG, "dispatch com.drasafen.flyrun.PING"));
	}
}
