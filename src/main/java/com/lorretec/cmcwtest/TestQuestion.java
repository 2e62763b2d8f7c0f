/*
 * Runs a 40-question multiple-choice test. Question rows are loaded from DataBaseHelper into an
 * array, and a shuffled list of indices 0 to 39 sets the order. Each press of the next button
 * records the chosen option, counts correct answers per category and shows the next question.
 * After the last answer, per-category percentages, a pass pattern and the answer log go to
 * ResultPage. The counters cnt and i are shared by onCreate and the next-button listener, so the
 * listener setup, which also fills the array, must run before the first question is displayed; the
 * overridden finish only closes the screen once flagExit is 1.
 */
package com.lorretec.cmcwtest;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class TestQuestion extends AbstractActivity {
	RadioGroup radioAns;
	TextView txtQuestion;
	RadioButton optionA, optionB, optionC, optionD, ansBtn;
	Button btnNext, btnExit;
	private DataBaseHelper databaseHelper = null;
	/**
	 * Filled by fetchQuestionSeries with one element per row in cursor order, and indexed by the
	 * shuffled values in number.
	 */
	QuesSeries[] quesSeries;
	int beginner = 0, intermediate = 0, advanced = 0, expert = 0;
	/**
	 * i is the quesSeries index of the question on screen; beg, interm, adv and exp hold the 0 or
	 * 1 pass flags computed at the end; flagExit set to 1 lets finish really close the screen.
	 */
	int i, flagExit=0, beg, interm, adv, exp;
	/**
	 * Number of questions shown so far, so number.get(cnt) is the next one to show and cnt == 40
	 * means the last one is on screen.
	 */
	int cnt = 0;
	Random r;
	Cursor cursor;
	Context ct;
	ArrayList<Integer> number;
	/**
	 * One entry per answered question: the question, the correct answer and the chosen text joined
	 * by '<'.
	 */
	ArrayList<String> userAns;
	DisplayMetrics dm;
	int width, height;
	int min, max;
	

	private AdSize adSize;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_question);
		// Must run before advertiseCode, which reads the adSize set here.
		setDimension();
		advertiseCode(adSize);
		ct = this;
		databaseHelper = new DataBaseHelper(getApplicationContext());
		radioAns = (RadioGroup) findViewById(R.id.radioAns);

		btnNext = (Button) findViewById(R.id.btnNext);
		btnExit = (Button) findViewById(R.id.btnExit);

		txtQuestion = (TextView) findViewById(R.id.txtQuestion);

		optionA = (RadioButton) findViewById(R.id.radioOptionA);
		optionB = (RadioButton) findViewById(R.id.radioOptionB);
		optionC = (RadioButton) findViewById(R.id.radioOptionC);
		optionD = (RadioButton) findViewById(R.id.radioOptionD);

		// Also loads quesSeries, which the first question shown below depends on.
		addListenerOnButton();

		number = new ArrayList<Integer>();
		userAns = new ArrayList<String>();

		for (int i = 0; i < 40; i++)
			number.add(i);

		// The shuffled permutation of 0 to 39 fixes the question order and is later sent to
		// ResultPage as idOfQ.
		Collections.shuffle(number);
		i = number.get(cnt);
		cnt++;
		txtQuestion.setText(quesSeries[i].getQuestion());
		optionA.setText(quesSeries[i].getOptionA());
		optionB.setText(quesSeries[i].getOptionB());
		optionC.setText(quesSeries[i].getOptionC());
		optionD.setText(quesSeries[i].getOptionD());
		cursor.close();
	}

	private void advertiseCode(AdSize adSize) {
		AdView adView = new AdView(this, adSize,
				"YOUR_AD_UNIT_ID");
		// Find the Ad Container
		LinearLayout adContainer = (LinearLayout) this
				.findViewById(R.id.linearLayoutMyWP);
		// Add the AdView to it
		adContainer.addView(adView);
		// Initiate a generic request to load it with an ad
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
	}
	
	
	private void setDimension() {
		Configuration conf = getResources().getConfiguration();
		// Default used when the reflective lookup throws; any value that does not mask to
		// extra-large ends in the banner branch.
		int screenLayout = 1;
		try {
			Field f = conf.getClass().getDeclaredField("screenLayout");
			screenLayout = f.getInt(conf);
		} catch (Exception ex) {
		}

		int screenType = screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;

		if (screenType == Configuration.SCREENLAYOUT_SIZE_SMALL) {
			adSize = AdSize.BANNER;
		} else if (screenType == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
			adSize = AdSize.BANNER;
		} else if (screenType == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			adSize = AdSize.BANNER;
		} else if (screenType == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			// Only extra-large screens get the wider 480 by 70 ad; every other size uses the
			// standard banner.
			adSize = new AdSize(480, 70);
		} else {
			adSize = AdSize.BANNER;
		}
	}

	public void addListenerOnButton() {
		fetchQuestionSeries();

		btnExit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				createDialog();
			}
		});

		btnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// get selected radio button from radioGroup
				int selectedAns = radioAns.getCheckedRadioButtonId();
				// find the radiobutton by returned id
				ansBtn = (RadioButton) findViewById(selectedAns);
				// No option checked gives an id of -1 and so a null button, so the user is told to
				// pick one and the test does not advance.
				if (ansBtn == null) {
					Toast.makeText(ct, "Select your answer ",
							Toast.LENGTH_SHORT).show();
				} else {

					Log.d("actual answer is", "" + quesSeries[i].getAns());
					Log.d("selected answer is", "" + ansBtn.getText());

					// The answer on screen is recorded and scored once, even when the end button is
					// clicked again after the last question.
					if (userAns.size() < cnt) {
						String thetext = quesSeries[i].getQuestion() + "<"
								+ quesSeries[i].getAns() + "<" + ansBtn.getText();

						userAns.add(thetext);

						// Correctness compares the stored answer string with the radio button's
						// label text, so they must match exactly; a correct answer whose category
						// is not one of the four names is counted nowhere.
						if (quesSeries[i].getAns().equals(ansBtn.getText())) {
							Log.d("actual answer is", "" + quesSeries[i].getAns());
							Log.d("selected answer is", "" + ansBtn.getText());

							if (quesSeries[i].getCat().equals("Beginner")) {
								beginner++;
								Log.d("answer", "brg");
							} else if (quesSeries[i].getCat()
									.equals("Intermediate")) {
								intermediate++;
								Log.d("answer", "int");
							} else if (quesSeries[i].getCat()
									.equals("Advanced")) {
								advanced++;
								Log.d("answer", "advan");
							} else if (quesSeries[i].getCat().equals("Expert")) {
								expert++;
								Log.d("answer", "expert");
							}
						}
					}

					// While fewer than 40 questions have been shown, the next index comes from the
					// shuffled list, and the check is cleared so the previous choice is not
					// carried over.
					if (cnt < 40) {
						radioAns.clearCheck();
						i = number.get(cnt);
						cnt++;
						txtQuestion.setText(quesSeries[i].getQuestion());
						optionA.setText(quesSeries[i].getOptionA());
						optionB.setText(quesSeries[i].getOptionB());
						optionC.setText(quesSeries[i].getOptionC());
						optionD.setText(quesSeries[i].getOptionD());
						// With the fortieth question on screen the button switches to the end-test
						// image, and the next press takes the else branch.
						if (cnt == 40)
							btnNext.setBackgroundResource(R.drawable.endtest_btn);
					} else {
						// Each category is scored out of 10, so 8 correct beginner answers give
						// 80.0 percent.
						double begper = (((double) beginner / 10) * 100);
						double intper = (((double) intermediate / 10) * 100);
						double avper = (((double) advanced / 10) * 100);
						double expper = (((double) expert / 10) * 100);

						// The score must be strictly above 75: 7 correct (70.0) fails and 8 (80.0)
						// passes, so a category passes with 8 or more.
						if (begper > 75)
							beg = 1;
						else
							beg = 0;

						if (intper > 75)
							interm = 1;
						else
							interm = 0;

						if (avper > 75)
							adv = 1;
						else
							adv = 0;

						if (expper > 75)
							exp = 1;
						else
							exp = 0;

						// the four pass flags form a binary number identifying the result
						String val = "" + beg + interm + adv + exp;
						// Parsed in base 2 with beginner as the highest bit: passing beginner,
						// advanced and expert gives "1011", which is 11, so the id ranges from 0
						// to 15.
						int resultid = Integer.parseInt(val, 2);
						Log.d("String ", val + "");

						Intent i = new Intent(TestQuestion.this,
								ResultPage.class);

						i.putExtra("resultId", resultid);
						i.putExtra("beg", begper);
						i.putExtra("int", intper);
						i.putExtra("adv", avper);
						i.putExtra("exp", expper);
						i.putIntegerArrayListExtra("idOfQ", number);
						i.putStringArrayListExtra("userAns", userAns);

						Log.d("answer", "selected answer " + beginner);
						Log.d("id", resultid + "");

						Log.d("answer", "selected answer " + intermediate);
						Log.d("answer", "selected answer " + advanced);
						Log.d("answer", "selected answer " + expert);

						Log.d("answer", "selected answer " + begper);
						Log.d("answer", "selected answer " + intper);
						Log.d("answer", "selected answer " + avper);
						Log.d("answer", "selected answer " + expper);

						// Request code 1 is the one matched in onActivityResult.
						startActivityForResult(i, 1);
					}
				}

			}
		});

	}
	
	@Override
	protected void onPause() {
		super.onPause();
		SharedPreferences app_preferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = app_preferences.edit();
		editor.putInt("cnt", cnt);
		editor.putInt("beg", beginner);
		editor.putInt("interme", intermediate);
		editor.putInt("advanced", advanced);
		editor.putInt("expert", expert);
		editor.commit();
	}
	
	@Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);

            // A result code of 1 from ResultPage closes this screen too, passing result 2 back to
            // whatever started it.
            if(requestCode==1 && resultCode==1){
            	flagExit=1;finish();
            }
        }

        @Override
        public void finish() {
            // Without flagExit set, finishing (for example through the back button) leaves this
            // activity alive and brings up the home screen instead.
            if(flagExit==1){
                    Intent i = new Intent();
                    setResult(2, i);
                    super.finish();
            }
            else
            {
            	//Go back to HOME
            	Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            }
        }
	
	private void fetchQuestionSeries() {
		cursor = databaseHelper.getTestData();
		if (cursor != null && cursor.getCount() > 0) {
			int j = 0;
			// The array is sized from the row count; columns 0 to 7 are passed to QuesSeries in
			// that order, with column 0 read as an int.
			quesSeries = new QuesSeries[cursor.getCount()];
			while (cursor.moveToNext()) {
				quesSeries[j] = new QuesSeries(cursor.getInt(0),
						cursor.getString(1), cursor.getString(2),
						cursor.getString(3), cursor.getString(4),
						cursor.getString(5), cursor.getString(6),
						cursor.getString(7));
				j++;
			}
			cursor.close();
		}
	}
	
	/**
	 * Builds the confirmation dialog opened by the exit button: exit ends the test through finish
	 * with flagExit set, cancel only dismisses the dialog, and the other two buttons open a store
	 * search and AppRater's rating dialog.
	 */
	private void createDialog() {
		
		final Dialog dialog;
		dialog = new Dialog(TestQuestion.this);
		dialog.setContentView(R.layout.custom_dialog);
		dialog.setTitle("Confirm");

		TextView text = (TextView) dialog.findViewById(R.id.text);
		text.setText("Are you sure..!");
		
		Button dialogButtonExit = (Button) dialog
				.findViewById(R.id.dialogButtonExit);
		dialogButtonExit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// flagExit must be set before finish so the screen closes with result 2 instead of
				// going to the home screen.
				flagExit=1;finish();
			}
		});
		
		Button dialogButtonCancel = (Button) dialog
				.findViewById(R.id.dialogButtonCancel);
		// if button is clicked, close the custom dialog
		dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		Button dialogButtonMoreApp = (Button) dialog
				.findViewById(R.id.dialogButtonMoreApp);
		dialogButtonMoreApp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri
						.parse("market://search?q=pub:Example+Publisher"));
				startActivity(intent);
			}
		});

		Button dialogButtonReview = (Button) dialog
				.findViewById(R.id.dialogButtonReview);
		dialogButtonReview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppRater.showRateDialog(TestQuestion.this, null);
			}
		});
		
		
		dialog.show();
	}

}
