/*
 * Drives TestQuestion through all forty questions with chosen right or wrong answers and checks
 * the scoring, the extras sent to ResultPage, the exit dialog's buttons, back behaviour and the
 * progress saved on pause. The tests read the activity's fields (quesSeries, i, the option
 * buttons, userAns, advanced) to find the question on screen and its answer. Each test starts from
 * a fresh activity built in setUp.
 */
package com.lorretec.cmcwtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.google.ads.AdView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TestQuestionTest {

	private ActivityController<TestQuestion> controller;
	private TestQuestion activity;

	@Before
	public void setUp() {
		// setup runs the activity through create, start and resume; the controller is kept so a
		// test can pause it later.
		controller = Robolectric.buildActivity(TestQuestion.class).setup();
		activity = controller.get();
	}

	/** Checks the option that is right, or one that is wrong, for the question on screen. */
	private String choose(boolean right) {
		// The question on screen is quesSeries[i], so choose works whatever order the questions
		// are shown in.
		QuesSeries q = activity.quesSeries[activity.i];
		for (RadioButton option : new RadioButton[] { activity.optionA, activity.optionB,
				activity.optionC, activity.optionD }) {
			// With right false this checks the first option whose text differs from the answer;
			// the returned string is the "question<answer<chosen" entry the activity should
			// record.
			if (option.getText().toString().equals(q.getAns()) == right) {
				option.setChecked(true);
				return q.getQuestion() + "<" + q.getAns() + "<" + option.getText();
			}
		}
		// Reached only when no option fits, such as an answer missing from the options.
		throw new AssertionError("no such option");
	}

	@Test
	public void takingTheTestScoresEachLevelAndOpensTheResult() {
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		assertTrue(((LinearLayout) activity.findViewById(R.id.linearLayoutMyWP))
				.getChildAt(0) instanceof AdView);

		CharSequence first = activity.txtQuestion.getText();
		activity.btnNext.performClick();
		// Next with nothing checked shows a toast, stays on the same question and records nothing.
		assertEquals("Select your answer ", ShadowToast.getTextOfLatestToast());
		assertEquals(first, activity.txtQuestion.getText());
		assertTrue(activity.userAns.isEmpty());

		ArrayList<String> expected = new ArrayList<String>();
		for (int n = 0; n < 40; n++) {
			// On the fortieth question the Next button shows the end-test picture.
			if (n == 39)
				assertEquals(R.drawable.endtest_btn,
						shadowOf(activity.btnNext.getBackground()).getCreatedFromResId());
			// Right only on Beginner questions: 10 of 10 gives 100% there and 0% at the other
			// three levels, which must yield resultId 8.
			expected.add(choose(activity.quesSeries[activity.i].getCat().equals("Beginner")));
			activity.btnNext.performClick();
		}

		IntentForResult result = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(1, result.requestCode);
		assertEquals(ResultPage.class.getName(), result.intent.getComponent().getClassName());
		assertEquals(8, result.intent.getIntExtra("resultId", -1));
		assertEquals(100.0, result.intent.getDoubleExtra("beg", -1), 0);
		assertEquals(0.0, result.intent.getDoubleExtra("int", -1), 0);
		assertEquals(0.0, result.intent.getDoubleExtra("adv", -1), 0);
		assertEquals(0.0, result.intent.getDoubleExtra("exp", -1), 0);
		// idOfQ holds one entry for each of the forty questions.
		assertEquals(40, result.intent.getIntegerArrayListExtra("idOfQ").size());
		assertEquals(expected, result.intent.getStringArrayListExtra("userAns"));

		// clicking the end button again opens the result without scoring the last answer twice
		activity.btnNext.performClick();
		// The extras match the first opening: beg is still 100.0 and userAns still holds forty
		// entries.
		Intent again = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(100.0, again.getDoubleExtra("beg", -1), 0);
		assertEquals(expected, again.getStringArrayListExtra("userAns"));

		// ResultPage's Exit answers 1, which ends the test with 2
		shadowOf(activity).receiveResult(result.intent, 1, new Intent());
		assertTrue(activity.isFinishing());
		// Code 2 is the one that makes MainActivity finish as well.
		assertEquals(2, shadowOf(activity).getResultCode());
	}

	@Test
	public void passingNeedsMoreThanSevenOfTen() {
		for (int n = 0; n < 40; n++) {
			String cat = activity.quesSeries[activity.i].getCat();
			// right on all Expert questions and on 7 Advanced ones
			choose(cat.equals("Expert") || cat.equals("Advanced") && activity.advanced < 7);
			activity.btnNext.performClick();
		}
		Intent result = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(1, result.getIntExtra("resultId", -1));
		assertEquals(70.0, result.getDoubleExtra("adv", -1), 0);
	}

	@Test
	public void exitDialogCancelsRatesAndExits() {
		activity.btnExit.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.dialogButtonCancel).performClick();
		// Cancel only closes the dialog; the activity keeps running.
		assertFalse(dialog.isShowing());

		activity.btnExit.performClick();
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.dialogButtonMoreApp).performClick();
		// More apps opens a market search page.
		assertEquals("market://search?q=pub:Example+Publisher",
				shadowOf(activity).getNextStartedActivity().getDataString());

		dialog.findViewById(R.id.dialogButtonReview).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE)
				.performClick();
		// The dialog button's click is delivered through the main looper, so it must be idled
		// before the started activity can be read; the rate dialog opens the market details page
		// for this package.
		shadowOf(Looper.getMainLooper()).idle();
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.lorretec.cmcwtest", rate.getDataString());

		dialog.findViewById(R.id.dialogButtonExit).performClick();
		assertTrue(activity.isFinishing());
		// Exit in the dialog ends the test with code 2, the same code as after ResultPage's Exit.
		assertEquals(2, shadowOf(activity).getResultCode());
	}

	@Test
	public void backGoesHomeAndPauseSavesProgress() {
		// finish does not end the test; it starts the home screen instead.
		activity.finish();
		assertFalse(activity.isFinishing());
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));

		String cat = activity.quesSeries[activity.i].getCat();
		choose(true);
		activity.btnNext.performClick();
		// Pausing writes progress to the default shared preferences: after one answer cnt is 2,
		// and each level counter is 1 only for the level of the question answered right.
		controller.pause();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		assertEquals(2, prefs.getInt("cnt", -1));
		assertEquals(cat.equals("Beginner") ? 1 : 0, prefs.getInt("beg", -1));
		assertEquals(cat.equals("Intermediate") ? 1 : 0, prefs.getInt("interme", -1));
		assertEquals(cat.equals("Advanced") ? 1 : 0, prefs.getInt("advanced", -1));
		assertEquals(cat.equals("Expert") ? 1 : 0, prefs.getInt("expert", -1));
	}
}
