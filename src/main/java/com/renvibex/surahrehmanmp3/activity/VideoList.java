/*
 * Lists YouTube videos for the category picked on the previous screen. onCreate reads the POSITION
 * extra, starts a network request with this activity as listener, and sets up the banner ad and
 * screen analytics. When downloaded is called back, the parsed items are appended to the list held
 * on the application object, and a new adapter is bound to the ListView. Tapping a row opens
 * VideoViewActivity with that row's index and then shows an interstitial. The banner ad is
 * started, stopped and destroyed along with the activity's lifecycle.
 */
package com.renvibex.surahrehmanmp3.activity;

import adapters.Flicker_Category_image_adapter;

import ads.AnalyticSingaltonClass;
import ads.GoogleAds;
import ads.InterstitialAdSingleton;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.renvibex.surahrehmanmp3.R;
import com.jsonparsing.JsonParser;

import helper.FlickrPhotoInterface;

public class VideoList extends Activity implements FlickrPhotoInterface,
		AdapterView.OnItemClickListener {

	boolean firsttym = true;
	String nextPageToken = "", prevPageToken = "";
	AdView adview;
	GoogleAds googleAds;
	TextView header;

	private ListView gvThumbnails;
	public Flicker_Category_image_adapter madapter;
	private int postion;
	private AppController mControler;
	Handler mHandler = new Handler();
	int call = 0;
	Runnable r;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_list);
		init();

		gvThumbnails.setOnItemClickListener(this);
		// Defaults to 0 when the extra is missing, which selects the only case that sends a
		// request.
		postion = getIntent().getIntExtra("POSITION", 0);
		openVideoList(postion);

		mControler.videoData.clear();
		initializeAds();
		sendAnalyticsData();
	}

	public void openVideoList(int postion) {
		String url = "";
		OnlineVolleyCallRequest volleyRequest = new OnlineVolleyCallRequest();
		volleyRequest.setListener(VideoList.this);
		switch (postion) {
		case 0:

			// Queries the YouTube Data API v3 search endpoint for up to 50 videos matching the
			// query, passing VIDEO as the request type; the result comes back later through
			// downloaded.
			url = "https://www.googleapis.com/youtube/v3/search?part=snippet&maxResults=50&q=Surah+Rehman&type=video&key=YOUR_API_KEY";
			volleyRequest.makeStringRequest(this, url, "VIDEO");

			break;
		case 1:
			break;

		}
	}

	public void init() {
		// Needs the manifest's application class to be AppController, or the cast throws
		// ClassCastException.
		mControler = ((AppController) VideoList.this.getApplicationContext());

		// Font
		header = (TextView) findViewById(R.id.header);
		header.setTypeface(mControler.headingFont);

		gvThumbnails = (ListView) findViewById(R.id.categories_gridview);

	}

	private void sendAnalyticsData() {
		// Obtain the shared analytics instance.
		AnalyticSingaltonClass.getInstance(VideoList.this).sendScreenAnalytics("VideoList Screen");
	}

	private void initializeAds() {

		adview = (AdView) findViewById(R.id.adView);
		googleAds = new GoogleAds(VideoList.this, adview);
	}

	@Override
	protected void onResume() {
		super.onResume();
		googleAds.startAdsCall();
	}

	@Override
	protected void onPause() {
		super.onPause();
		googleAds.stopAdsCall();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		googleAds.destroyAds();

	}

	@Override
	public void downloaded(JsonParser dataArray) {
		// Appends rather than replaces, so any items already in the shared list stay ahead of the
		// new ones.
		mControler.videoData.addAll(dataArray.items);
		// A fresh adapter is built on every callback and is given the category index, not the item
		// list.
		madapter = new Flicker_Category_image_adapter(this, postion);
		gvThumbnails.setAdapter(madapter);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		Intent intent = new Intent(VideoList.this, VideoViewActivity.class);
		// The row index is sent under the same POSITION key that this screen reads for its own
		// category.
		intent.putExtra("POSITION", pos);
		startActivity(intent);

		// FullScreen Add
		// The interstitial is requested after the next activity starts, so it appears over it.
		InterstitialAdSingleton.getInstance(this).showInterstitial();
	}
}
