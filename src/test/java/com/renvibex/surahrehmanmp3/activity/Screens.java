package com.renvibex.surahrehmanmp3.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.renvibex.surahrehmanmp3.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The phone's part for the tests: media the player knows, and waits on the main looper.
 */
class Screens {

	/** The media lasts as long as the timing tables say: 159 s for reciter 1, 119 s for 2. */
	static void knowTheRecitations() {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.renvibex.surahrehmanmp3/" + R.raw.surah_rehman_1),
				new ShadowMediaPlayer.MediaInfo(159000, 0));
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.renvibex.surahrehmanmp3/" + R.raw.surah_rehman_2),
				new ShadowMediaPlayer.MediaInfo(119000, 0));
	}

	/** Replies come from other threads, and some are delivered after a delay on the main looper. */
	static void waitFor(BooleanSupplier done) {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** A reader with its text and audio loaded. */
	static ReadQuranActivity reader() {
		return loaded(Robolectric.buildActivity(ReadQuranActivity.class));
	}

	static ReadQuranActivity loaded(ActivityController<ReadQuranActivity> controller) {
		knowTheRecitations();
		final ReadQuranActivity reader = controller.setup().get();
		waitFor(() -> reader.progressBar.getVisibility() == View.GONE);
		return reader;
	}
}
