/*
 * Launch activity that initialises the TuiSong, Out and In SDKs with one app key and then reports.
 * It opens UnityAppActivity and finishes itself so that Back does not return here.
 */
package com.example.sdknewest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.betomorrow.unityApp.UnityAppActivity;
import com.alroto.InInit;
import com.welvolio.OutInit;
import com.renrirel.TuiSongInit;

public class TopActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// TuiSongInit and OutInit each start their own thread, so their setup may still be running
		// when UnityAppActivity opens.
		TuiSongInit.init(this, "YOUR_TOP_APP_KEY", false, 0);
		OutInit.init(this, "YOUR_TOP_APP_KEY", false, 0);
		InInit.init(this, "YOUR_TOP_APP_KEY", false);
		InInit.report(this);
		Intent intent = new Intent(this, UnityAppActivity.class);
		startActivity(intent);
		finish();
	}
}
