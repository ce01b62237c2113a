/*
 * A manual run rather than a check: it prints which activity was started next and whether the
 * first one is finishing, then opens the next one as well. ShadowLog is sent to standard output so
 * the SDK lines appear in the console, and sdk 35 fixes the Android level Robolectric emulates.
 */
package com.example.sdknewest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the activity that -Dactivity names (TestActivity by default) on Robolectric, then the one
 * it hands off to: mvn -q test -Dtest=Launch -Dactivity=TopActivity
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class Launch {

	@Test
	public void launch() throws Exception {
		ShadowLog.stream = System.out;
		String name = "com.example.sdknewest." + System.getProperty("activity", "TestActivity");
		Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
		// A fixed wait, not a poll: setups that take longer than a second may still be running
		// while the lines below print.
		Thread.sleep(1000); // the SDK setups run in the background
		// Null when the activity started nothing, and then the next line throws
		// NullPointerException.
		Intent next = shadowOf(activity).getNextStartedActivity();
		String nextName = next.getComponent().getClassName();
		System.out.println("Started next: " + nextName + "; " + name + " finishing: " + activity.isFinishing());
		// The next activity gets the Intent that was recorded, as if it had really been started
		// with it.
		Robolectric.buildActivity(Class.forName(nextName).asSubclass(Activity.class), next).setup();
		System.out.println("Opened " + nextName);
	}
}
