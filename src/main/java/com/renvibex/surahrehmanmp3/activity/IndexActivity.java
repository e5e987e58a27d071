/*
 * The home screen: each of its two buttons starts one screen on top of it, and the home screen
 * stays on the back stack beneath.
 */
package com.renvibex.surahrehmanmp3.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvibex.surahrehmanmp3.R;

/**
 * The home screen: opens the surah reader or the video list.
 */
public class IndexActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index);
	}

	/**
	 * The public method with one View parameter is the form that a layout's android:onClick
	 * attribute can call.
	 */
	public void onReadClick(View view) {
		startActivity(new Intent(this, ReadQuranActivity.class));
	}

	public void onVideosClick(View view) {
		startActivity(new Intent(this, VideoList.class));
	}
}
