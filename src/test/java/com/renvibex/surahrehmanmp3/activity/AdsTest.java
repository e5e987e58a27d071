/*
 * Checks that the reader, settings and video list screens each load and resume their banner and
 * send one named screen view. It also checks that each screen pauses and destroys its banner as it
 * is torn down, and that tapping a video leads to an interstitial load. The calls are read back as
 * messages logged under the tags AdView, Tracker and InterstitialAd.
 */
package com.renvibex.surahrehmanmp3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.renvibex.surahrehmanmp3.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	/**
	 * Returns the messages logged under the tag, in the order they were logged.
	 */
	private static List<String> logged(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** The screen's banner was loaded and resumed, its name sent, and its banner follows it out. */
	private static void bannerFollows(ActivityController<? extends Activity> screen, String name) {
		assertEquals(Arrays.asList("load", "resume"), logged("AdView"));
		assertEquals(Arrays.asList("screenview: " + name), logged("Tracker"));
		// Cleared so that the next comparison sees only what the teardown logs.
		ShadowLog.clear();
		// Tears the screen down in lifecycle order: pause, stop, then destroy.
		screen.pause().stop().destroy();
		assertEquals(Arrays.asList("pause", "destroy"), logged("AdView"));
		ShadowLog.clear();
	}

	@Test
	public void bannersFollowEachScreenAndEachScreenIsCounted() throws IOException {
		// Points every request at a free host on this machine, so the video list's request does
		// not go out to the real API.
		System.setProperty(OnlineVolleyCallRequest.HOST_PROPERTY, VideoTest.freeHost());
		ActivityController<ReadQuranActivity> reader = Robolectric.buildActivity(ReadQuranActivity.class);
		// Built through Screens.loaded, which waits until the reader's text and audio have loaded.
		Screens.loaded(reader);
		bannerFollows(reader, "Text Quran Detail Activity");

		ActivityController<Settings> settings = Robolectric.buildActivity(Settings.class).setup();
		// The settings screen keeps its banner GONE, yet it still goes through load, resume, pause
		// and destroy.
		assertEquals(View.GONE, settings.get().findViewById(R.id.adView).getVisibility());
		bannerFollows(settings, "Setting Screen");

		ActivityController<VideoList> videos = Robolectric.buildActivity(VideoList.class).setup();
		bannerFollows(videos, "VideoList Screen");
		// Taps the first video with null views. The interstitial log must then contain a load.
		videos.get().onItemClick(null, null, 0, 0);
		assertTrue(logged("InterstitialAd").contains("load"));
		System.clearProperty(OnlineVolleyCallRequest.HOST_PROPERTY);
	}
}
