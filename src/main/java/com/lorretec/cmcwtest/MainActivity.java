package com.lorretec.cmcwtest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/** The launcher: its start button opens the test; when the test ends with Exit, this ends too. */
public class MainActivity extends AbstractActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(MainActivity.this, TestQuestion.class), 1);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// TestQuestion ends with result code 2 only after Exit
		if (resultCode == 2)
			finish();
	}
}
