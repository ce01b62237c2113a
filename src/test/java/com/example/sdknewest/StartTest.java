/*
 * Launches TestActivity and TopActivity and checks that each sets up all three SDK clients with
 * its own key, starts its next activity and finishes. awaitLog, which the package tests also use,
 * polls ShadowLog until a given line shows up.
 */
package com.example.sdknewest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.betomorrow.unityApp.UnityAppActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** Waits until the tag's log holds the given line, then gives its lines. */
	public static List<String> awaitLog(String tag, String line) throws InterruptedException {
		List<String> lines = new ArrayList<>();
		// Polls every 10 ms up to 500 times, about 5 seconds; on timeout it returns the lines it
		// saw, so the caller's assertEquals fails and shows them.
		for (int tries = 0; tries < 500 && !lines.contains(line); tries++) {
			Thread.sleep(10);
			// Rebuilt from the whole log on each try, so the result holds every line under the
			// tag, not only new ones.
			lines.clear();
			ShadowLog.getLogsForTag(tag).forEach(item -> lines.add(item.msg));
		}
		return lines;
	}

	/** The client's lines: a core start is there only where an earlier test did not start it. */
	private static List<String> clientLines(String tag, String line) throws InterruptedException {
		List<String> lines = awaitLog(tag, line);
		// remove(Object) drops the first "core start" and does nothing when there is none.
		lines.remove("core start");
		return lines;
	}

	private static void assertStarts(Class<? extends Activity> start, String key, Class<?> next) throws Exception {
		// setup() takes the activity through create, start and resume, where it sets up the SDKs.
		Activity activity = Robolectric.buildActivity(start).setup().get();
		// Each client logs under its own tag, so the three checks don't mix; out and push are both
		// started on channel 0.
		assertEquals(List.of("init " + key, "start", "report"), awaitLog("InSdk", "report"));
		assertEquals(List.of("init " + key, "start channel 0"), clientLines("OutSdk", "start channel 0"));
		assertEquals(List.of("init " + key, "start channel 0"), clientLines("PushSdk", "start channel 0"));
		// Robolectric records the Intent instead of starting the activity, so only its target is
		// checked.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(next.getName(), started.getComponent().getClassName());
		// The activity finishes itself once it has handed off.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void testActivitySetsUpTheSdksAndOpensMain() throws Exception {
		assertStarts(TestActivity.class, "YOUR_APP_KEY", MainActivity.class);
	}

	@Test
	public void topActivitySetsUpTheSdksAndOpensUnity() throws Exception {
		assertStarts(TopActivity.class, "YOUR_TOP_APP_KEY", UnityAppActivity.class);
	}
}
