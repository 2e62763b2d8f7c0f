/*
 * Builds an HTML answer key from the "userAns" string list in the launching intent and shows it in
 * a WebView, with an ad view added to the layout. setDimension picks a text size and ad size from
 * the screen-size bits of the configuration. onCreate then uses both to build the ad and the page.
 */
package com.lorretec.cmcwtest;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class ActionKey extends AbstractActivity{

	DataBaseHelper databaseHelper;
	ArrayList<String> userAns;
	private WebView webView;
	Cursor cursor;
	private AdSize adSize;
	private Context context;
	private int txtSize;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.answer_key);
		context = this;
		Intent i = getIntent();
		// The list comes from the "userAns" extra, which ResultPage puts in when its answer-key
		// button is pressed.
		userAns = i.getExtras().getStringArrayList("userAns");
		webView = (WebView) findViewById(R.id.webView1);
		// This must run before advertiseCode and before htmlHead is built, because both read the
		// adSize and txtSize it sets.
		setDimension();
		advertiseCode(adSize);
		// txtSize becomes the font size attribute, for example size="5" on a normal screen.
		String htmlHead = "<html><body>"
				+ "<h1>Answer key</h1>"
				+ "<font size=\""+txtSize+"\">"
				+ "<ul>";
		String htmlItems = "";
		Log.d("answerkey", ""+userAns.size());
		// An entry with fewer than two '<' separators has no temp[2] and throws
		// ArrayIndexOutOfBoundsException. Each item shows the user's answer before the correct
		// one.
		for (int n = 0; n < userAns.size(); n++) {
			// each entry is "question<correct answer<user answer"
			String[] temp=userAns.get(n).split("<");

			htmlItems+= "<li>"
					+ temp[0]
					+ "</br>" + "Your Answer :-  "+temp[2]+""
					+ "</br>"
					+ "Correct Answer :- "
					+ temp[1]
					+ "</li>"
					+ "</br>"+ "</br>";   
		}
		String htmlTail = "</font>" + "</body></html>";
		String myHtmlString = htmlHead+htmlItems+htmlTail;
		webView.loadData(myHtmlString, "text/html", "UTF-8");
	}

	private void setDimension() {
		Configuration conf = getResources().getConfiguration();
		int layout = 1;
		try {
			// Reads Configuration.screenLayout by reflection. If that throws, layout stays 1, and
			// 1 masked with SCREENLAYOUT_SIZE_MASK equals SCREENLAYOUT_SIZE_SMALL, so the
			// small-screen values are used.
			Field screenLayout = conf.getClass().getDeclaredField(
					"screenLayout");
			layout = screenLayout.getInt(conf);
		} catch (Exception e) {

		}

		// Only the size bits are kept, so a normal screen gives 2 whatever the other layout flags
		// are.
		int layoutSize = layout & Configuration.SCREENLAYOUT_SIZE_MASK;
		switch (layoutSize) {
		case Configuration.SCREENLAYOUT_SIZE_SMALL:
			txtSize = 2;
			adSize = AdSize.BANNER;
			break;
		case Configuration.SCREENLAYOUT_SIZE_NORMAL:
			txtSize = 5;
			adSize = AdSize.BANNER;
			break;
		case Configuration.SCREENLAYOUT_SIZE_LARGE:
			txtSize = 10;
			adSize = AdSize.BANNER;
			break;
		// xlarge gets the largest text and a 480x70 ad.
		case Configuration.SCREENLAYOUT_SIZE_XLARGE:
			txtSize = 15;
			adSize = new AdSize(480, 70);
			break;
		// This covers an undefined size (0) and any value not listed above.
		default:
			txtSize = 10;
			adSize = AdSize.BANNER;
			break;
		}
	}

	/**
	 * Looks up the container by id, so it needs setContentView to have run first. The new AdView
	 * is appended to that container and loaded with a plain request.
	 */
	private void advertiseCode(AdSize adSize) {
		//Ad code
		AdView adView = new AdView(this, adSize, "YOUR_AD_UNIT_ID");
	
		LinearLayout adContainer = (LinearLayout) findViewById(R.id.linearLayoutMyWP);
		
		// Add the adView to it
		adContainer.addView(adView);
		// Initiate a generic request to load it with an ad
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
	}
}
