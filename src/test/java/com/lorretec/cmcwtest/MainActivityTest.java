/*
 * Drives MainActivity as the launcher would: it resolves the package's launch intent, builds the
 * activity from it, clicks the start button and feeds results back. Only result code 2 may finish
 * the launcher; any other code must leave it running.
 */
package com.lorretec.cmcwtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Starts the app from the manifest's launcher, as README's start command does. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherStartsTheTestAndEndsAfterExit() {
		// Resolving the intent from the package manager checks that the manifest's launcher entry
		// really points at MainActivity, rather than trusting a directly built activity.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.lorretec.cmcwtest");
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		assertEquals(main.getString(R.string.app_name),
				((TextView) main.findViewById(R.id.textView1)).getText().toString());

		main.findViewById(R.id.btnStart).performClick();
		// The test must be started with startActivityForResult, or no result could reach
		// onActivityResult.
		IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(TestQuestion.class.getName(), started.intent.getComponent().getClassName());

		// A cancelled result must not end the launcher; the code 2 that follows does.
		shadowOf(main).receiveResult(started.intent, Activity.RESULT_CANCELED, new Intent());
		assertFalse(main.isFinishing());
		shadowOf(main).receiveResult(started.intent, 2, new Intent());
		assertTrue(main.isFinishing());
	}
}
