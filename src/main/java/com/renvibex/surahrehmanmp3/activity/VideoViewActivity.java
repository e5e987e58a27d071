/*
 * Looks up the video id at the position passed in the intent, then loads that video's embed page
 * with autoplay in a WebView. It reads the shared videoData list, so the list must still hold that
 * position.
 */
package com.renvibex.surahrehmanmp3.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.renvibex.surahrehmanmp3.R;

/**
 * Plays the video at the "POSITION" extra of AppController.videoData in its YouTube embed page.
 */
public class VideoViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_view);
		// A missing extra gives position 0. On an empty list the lookup below throws
		// IndexOutOfBoundsException.
		int position = getIntent().getIntExtra("POSITION", 0);
		String videoId = ((AppController) getApplicationContext()).videoData.get(position).id.videoId;
		WebView webView = (WebView) findViewById(R.id.web_view);
		// The embed player needs JavaScript to run.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl("https://www.youtube.com/embed/" + videoId + "?autoplay=1");
	}
}
