/*
 * Launch activity that initialises TuiSongInit, OutInit and InInit with one app key and also calls
 * InInit.report. It then opens MainActivity and finishes itself.
 */
package com.example.sdknewest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alroto.InInit;
import com.welvolio.OutInit;
import com.renrirel.TuiSongInit;

public class TestActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// TuiSongInit and OutInit each return after starting a thread, so their setup may still be
		// running when MainActivity starts.
		TuiSongInit.init(this, "YOUR_APP_KEY", false, 0);
		OutInit.init(this, "YOUR_APP_KEY", false, 0);
		InInit.init(this, "YOUR_APP_KEY", false);
		InInit.report(this);
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		// finish after startActivity keeps this activity off the back stack.
		finish();
	}
}
