/*
 * Opens ResultPage with the extras TestQuestion sends and checks what it shows and does: the four
 * level percentages, the heading, description and picture of one result row, the share text, the
 * answer key built from the user's answers, and how back and Exit behave. setUp builds a fresh
 * page for each test.
 */
package com.lorretec.cmcwtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.webkit.WebView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ResultPageTest {

	private ResultPage page;
	private ArrayList<String> userAns = new ArrayList<String>();

	/** The extras TestQuestion gives: beginner passed only, so resultId 8. */
	@Before
	public void setUp() {
		// Each entry is question, correct answer and chosen answer joined by "<", the form choose
		// in TestQuestionTest records; the first is right, the second wrong.
		userAns.add("I have two ___.<children<children");
		userAns.add("She is good ___ languages.<at<in");
		Intent i = new Intent()
				.putExtra("resultId", 8)
				.putExtra("beg", 100.0)
				.putExtra("int", 0.0)
				.putExtra("adv", 50.0)
				.putExtra("exp", 66.9)
				.putStringArrayListExtra("userAns", userAns);
		page = Robolectric.buildActivity(ResultPage.class, i).setup().get();
	}

	@Test
	public void showsPercentagesAndTheResultRow() {
		assertEquals("Beginner : 100%", page.beg.getText().toString());
		assertEquals("Intermediate : 0%", page.intm.getText().toString());
		assertEquals("Advanced : 50%", page.adv.getText().toString());
		// 66.9 shows as 66, so the percentage is cut to a whole number, not rounded.
		assertEquals("Expert : 66%", page.exp.getText().toString());
		// resultId 8 was passed in, yet row 9 is expected: the page reads the row one past the id
		// it gets.
		Cursor row = new DataBaseHelper(page).getTestResult(9);
		row.moveToNext();
		assertEquals(row.getString(1), page.heading.getText().toString());
		assertEquals(row.getString(2), page.descr.getText().toString());
		// Only beginner passed here, so the beginner picture is shown.
		assertEquals(R.drawable.beginner,
				shadowOf(page.imageView.getDrawable()).getCreatedFromResId());

		page.btnShare.performClick();
		Intent share = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		// The shared text is the heading and description on two lines.
		assertEquals(row.getString(1) + "\n" + row.getString(2),
				share.getStringExtra(Intent.EXTRA_TEXT));
		row.close();
	}

	@Test
	public void answerKeyListsEachAnswer() {
		page.btnAnskey.performClick();
		Intent key = shadowOf(page).getNextStartedActivity();
		assertEquals(ActionKey.class.getName(), key.getComponent().getClassName());
		ActionKey actionKey = Robolectric.buildActivity(ActionKey.class, key).setup().get();
		String html = shadowOf((WebView) actionKey.findViewById(R.id.webView1))
				.getLastLoadData().data;
		// A wrong answer lists both the chosen and the correct option; note the two spaces after
		// "Your Answer :-".
		assertTrue(html, html.contains("<li>She is good ___ languages.</br>Your Answer :-  in"
				+ "</br>Correct Answer :- at</li>"));
		assertTrue(html, html.contains("<li>I have two ___.</br>Your Answer :-  children"));
	}

	@Test
	public void backStaysAndExitEndsWithResultOne() {
		page.finish();
		// finish does not end the page; it sends the user to the home screen instead.
		assertFalse(page.isFinishing());
		assertTrue(shadowOf(page).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));

		page.btnExit.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonExit).performClick();
		assertTrue(page.isFinishing());
		// Exit, confirmed in the dialog, ends the page with code 1, which TestQuestion turns into
		// its own end with code 2.
		assertEquals(1, shadowOf(page).getResultCode());
	}
}
