/*
 * Shows a quiz result from intent extras: four level percentages, a result index used to fetch a
 * heading and description through DataBaseHelper, and a matching image. It also sets up share,
 * answer-key and exit buttons. The exit button opens a dialog whose Exit choice sets flagExit
 * before calling finish. finish is overridden so the activity closes with result code 1 only in
 * that case and otherwise starts the home screen. setDimension runs before advertiseCode so the ad
 * size is known.
 */
package com.lorretec.cmcwtest;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class ResultPage extends AbstractActivity {

	/**
	 * The four level labels keep their layout text, and onCreate appends a percentage to each.
	 */
	TextView beg, intm, adv, exp, heading, descr;
	Button btnExit, btnShare, btnAnskey;
	/**
	 * Set to 1 only by the dialog's Exit button; finish reads it to choose between closing and
	 * going home.
	 */
	int flagExit = 0;
	/**
	 * Heading and description joined by a newline for sharing. It stays null if no result row is
	 * found.
	 */
	String text;
	DataBaseHelper databaseHelper;
	Cursor cursor;
	/**
	 * Indexed with the incremented id minus one, which is the raw resultId, so the 16 entries
	 * cover resultId 0 to 15.
	 */
	int img[] = { R.drawable.litlbit, R.drawable.odlyexpert,
			R.drawable.oddlyadvanced, R.drawable.extremespecialcase,
			R.drawable.oddlintermediate, R.drawable.inter_expert,
			R.drawable.inter_advanced, R.drawable.veryspecialcaase,
			R.drawable.beginner, R.drawable.extra_terrestrial,
			R.drawable.advanced_beginner, R.drawable.veryliterate,
			R.drawable.intermediate, R.drawable.veryliterate,
			R.drawable.advanced, R.drawable.english_genius };
	ImageView imageView;
	private AdSize adSize;
	Context context;
	ArrayList<String> userAns;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result_page);
		// This comes after setContentView because advertiseCode looks up its container in this
		// layout.
		setDimension();
		advertiseCode(adSize);
		context = this;
		heading = (TextView) findViewById(R.id.txtHeading);
		descr = (TextView) findViewById(R.id.txtDescr);
		btnExit = (Button) findViewById(R.id.btnExit);
		databaseHelper = new DataBaseHelper(getApplicationContext());
		beg = (TextView) findViewById(R.id.txt_beg);
		intm = (TextView) findViewById(R.id.txt_intermediate);
		adv = (TextView) findViewById(R.id.txt_Advanced);
		exp = (TextView) findViewById(R.id.txt_Expert);
		imageView = (ImageView) findViewById(R.id.imageView1);
		btnShare = (Button) findViewById(R.id.btnshare);
		btnAnskey = (Button) findViewById(R.id.btnAnskey);

		btnExit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				createDialog();
			}
		});

		Intent i = getIntent();
		int id = i.getExtras().getInt("resultId");
		// The database lookup uses resultId + 1, while the image uses the original value. For
		// example, resultId 3 queries row id 4 and shows img[3].
		id += 1;

		double begper = i.getExtras().getDouble("beg");
		double intper = i.getExtras().getDouble("int");
		double advper = i.getExtras().getDouble("adv");
		double expper = i.getExtras().getDouble("exp");
		userAns = i.getExtras().getStringArrayList("userAns");
		Log.d("id", "" + id);
		// The cast truncates, so 66.9 shows as "66%". The number is appended to the label's
		// existing text.
		beg.setText("" + beg.getText() + (int) begper + "%");
		intm.setText("" + intm.getText() + (int) intper + "%");
		adv.setText("" + adv.getText() + (int) advper + "%");
		exp.setText("" + exp.getText() + (int) expper + "%");

		// Only the first row is read: column 1 is the heading and column 2 the description.
		cursor = databaseHelper.getTestResult(id);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToNext();
			heading.setText(cursor.getString(1));
			descr.setText(cursor.getString(2));
			imageView.setImageResource(img[id - 1]);
			text = cursor.getString(1) + "\n" + cursor.getString(2);
		}
		// The cursor is closed right after reading; text was copied first so sharing still works.
		if (cursor != null) {
			cursor.close();
		}
		btnShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				final Intent share = new Intent(Intent.ACTION_SEND);
				share.putExtra(Intent.EXTRA_TEXT, text);
				share.setType("text/plain");
				startActivity(share);
			}
		});

		// The same answer list received from the intent is passed on to ActionKey.
		btnAnskey.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(ResultPage.this, ActionKey.class);
				i.putStringArrayListExtra("userAns", userAns);
				startActivity(i);
			}
		});
	}

	// creating custom dialog
	public void createDialog() {

		// Builds the confirm dialog with four buttons: exit, cancel, more apps and rate.
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.custom_dialog);
		dialog.setTitle("Confirm");

		TextView txt = (TextView) dialog.findViewById(R.id.text);
		txt.setText("Are you sure..!");

		// For Exit the App
		Button dialogButtonExit = (Button) dialog
				.findViewById(R.id.dialogButtonExit);
		dialogButtonExit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The flag must be set before finish() so the override takes its closing branch.
				flagExit = 1;
				finish();

			}
		});

		// for cancel dialog
		Button dialogButtonCancel = (Button) dialog
				.findViewById(R.id.dialogButtonCancel);
		dialogButtonCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancel only dismisses the dialog; flagExit stays unchanged.
				dialog.dismiss();

			}
		});
		// For more other App
		Button dialogButtonMoreApp = (Button) dialog
				.findViewById(R.id.dialogButtonMoreApp);
		dialogButtonMoreApp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("market://search?q=pub:Sample+Studio"));
				startActivity(i);
			}
		});
		// for rate the App
		Button dialogButtonReview = (Button) dialog
				.findViewById(R.id.dialogButtonReview);
		dialogButtonReview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The activity is passed as context, with null as the second argument.
				AppRater.showRateDialog(ResultPage.this, null);
			}
		});
		dialog.show();
	}

	// define the display assuming that the maximum size is Xlarge
	private void setDimension() {
		Configuration conf = getResources().getConfiguration();
		int layout = 1;
		try {
			Field screenLayout = conf.getClass().getDeclaredField(
					"screenLayout");
			layout = screenLayout.getInt(conf);
		} catch (Exception e) {

		}

		// This matches ActionKey's mapping, but here only the ad size is set; only xlarge gets
		// 480x70.
		int layoutSize = layout & Configuration.SCREENLAYOUT_SIZE_MASK;
		switch (layoutSize) {
		case Configuration.SCREENLAYOUT_SIZE_SMALL:
			adSize = AdSize.BANNER;
			break;
		case Configuration.SCREENLAYOUT_SIZE_NORMAL:
			adSize = AdSize.BANNER;
			break;
		case Configuration.SCREENLAYOUT_SIZE_LARGE:
			adSize = AdSize.BANNER;
			break;
		case Configuration.SCREENLAYOUT_SIZE_XLARGE:
			adSize = new AdSize(480, 70);
			break;
		default:
			adSize = AdSize.BANNER;
			break;
		}
	}

	private void advertiseCode(AdSize adSize) {
		AdView adView = new AdView(this, adSize, "YOUR_AD_UNIT_ID");
		LinearLayout adContainer = (LinearLayout) findViewById(R.id.linearLayoutMyWP);
		
		// Add the adView to it
		adContainer.addView(adView);
		// Initiate a generic request to load it with an ad
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
	}

	// When back press
	@Override
	public void finish() {

		// Back presses reach here through the default onBackPressed. Without the exit flag, the
		// home screen is started and this activity is not finished. With the flag, the result code
		// is 1 with an empty intent and the activity closes.
		if (flagExit == 1) {
			Intent i = new Intent();
			setResult(1, i);

			super.finish();
		} else {
			Intent startMain = new Intent(Intent.ACTION_MAIN);
			startMain.addCategory(Intent.CATEGORY_HOME);
			startActivity(startMain);
		}
	}

}
