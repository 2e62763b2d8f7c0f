package com.lorretec.cmcwtest;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

/**
 * Subclasses get the portrait lock only through this call, so each override must call
 * super.onCreate.
 */
public abstract class AbstractActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//Use this code in onCreate() on all activities. This will force the application to use portrait mode:
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);	
	}

}
