/*
 * Drives the reader's MediaPlayer and position ticker with Robolectric's clock and checks that
 * ayahPos follows the recitation. It also checks the player, the play button image and the
 * highlight after play, pause, stop, row taps, a reciter change, the end of the audio and phone
 * calls. Unless settings say otherwise, reciter 1's table applies, where ayah k starts at 3000 +
 * (k - 1) * 2000 ms.
 */
package com.renvibex.surahrehmanmp3.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.renvibex.surahrehmanmp3.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSystemClock;

import sharedPreference.SettingsSharedPref;

@RunWith(RobolectricTestRunner.class)
public class RecitationTest {

	/**
	 * A fresh, fully loaded reader for each test, made in openReader.
	 */
	private ReadQuranActivity reader;
	private AppController app;

	@Before
	public void openReader() {
		reader = Screens.reader();
		app = (AppController) reader.getApplication();
	}

	/** Lets ms pass while the reader's position ticker runs, as it does on the phone. */
	private void listen(long ms) {
		// Moves the clock on first, so that the ticker runs at the new time.
		ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
		// Runs twenty main-looper tasks, letting the ticker's posted runs go through.
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
	}

	private int buttonImage() {
		// Names the drawable resource the button shows, such as img_play or img_pause.
		return shadowOf(reader.btnAudio.getDrawable()).getCreatedFromResId();
	}

	private void call(int state) {
		// Sets the shadow telephony call state, the call state that the reader's call handling
		// reacts to.
		shadowOf((TelephonyManager) reader.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state);
	}

	@Test
	public void playHighlightsTheRecitedAyahPauseKeepsThePlaceStopRewinds() {
		reader.onPlayClick(null);
		assertTrue(reader.mp.isPlaying());
		assertEquals(R.drawable.img_pause, buttonImage());
		// At 3500 ms the audio lies between table[1] = 3000 and table[2] = 5000, so the ayah is 1.
		// At 5500 ms it lies between 5000 and 7000, so the ayah is 2.
		listen(3500);
		assertEquals(1, app.ayahPos);
		listen(2000);
		assertEquals(2, app.ayahPos);
		reader.onPlayClick(null);
		assertFalse(reader.mp.isPlaying());
		assertEquals(R.drawable.img_play, buttonImage());
		// Pause keeps the place: a further second of clock leaves the position unchanged.
		int place = reader.mp.getCurrentPosition();
		listen(1000);
		assertEquals(place, reader.mp.getCurrentPosition());
		reader.onPlayClick(null);
		// Stop rewinds to 0, clears the highlight to -1 and shows the play image.
		reader.onStopClick(null);
		assertEquals(-1, app.ayahPos);
		assertEquals(0, reader.mp.getCurrentPosition());
		assertEquals(R.drawable.img_play, buttonImage());
		// Play, pause, then stop must rewind as well.
		reader.onPlayClick(null);
		listen(3500);
		reader.onPlayClick(null);
		reader.onStopClick(null);
		assertEquals(0, reader.mp.getCurrentPosition());
	}

	@Test
	public void aRowTappedWhilePlayingSeeksToItsAyah() {
		reader.onPlayClick(null);
		// Position 9 is ayah 10, so the player seeks to table[10] = 3000 + 9 * 2000 = 21000 ms,
		// within 100 ms.
		reader.recyclerViewListClicked(null, 9);
		listen(0);
		assertTrue(reader.mp.isPlaying());
		assertEquals(app.time_Reciter_1[10], reader.mp.getCurrentPosition(), 100);
		assertEquals(10, app.ayahPos);
		// At about 23100 ms the audio has passed table[11] = 23000, so the ayah is 11.
		listen(2100);
		assertEquals(11, app.ayahPos);
	}

	@Test
	public void aRowTappedWhilePausedIsWhereTheNextPlayBegins() {
		// A tap while stopped only marks ayah 5 (position 4 + 1). The next play then starts at
		// table[5] = 11000 ms.
		reader.recyclerViewListClicked(null, 4);
		assertFalse(reader.mp.isPlaying());
		assertEquals(5, app.ayahPos);
		reader.onPlayClick(null);
		listen(0);
		assertEquals(app.time_Reciter_1[5], reader.mp.getCurrentPosition(), 100);
	}

	@Test
	public void theSecondReciterPlaysItsOwnAudioWithItsOwnTable() {
		// The last argument, 2, picks reciter 2, whose 119000 ms duration comes from
		// Screens.knowTheRecitations.
		new SettingsSharedPref(RuntimeEnvironment.getApplication()).saveSettings(2, 0, 1, 1, 0, 0, 0, 2);
		reader = Screens.reader();
		assertEquals(R.raw.surah_rehman_2, shadowOf(reader.mp).getSourceResId());
		assertEquals(119000, reader.mp.getDuration());
		assertArrayEquals(app.time_Reciter_2, reader.timeAyahSurah);
		reader.onPlayClick(null);
		// Reciter 2's ayah 3 starts at 2000 + 2 * 1500 = 5000 ms, so 10 ms past it the ayah is 3.
		listen(app.time_Reciter_2[3] + 10);
		assertEquals(3, app.ayahPos);
	}

	@Test
	public void theEndOfTheAudioResetsTheScreen() {
		reader.onPlayClick(null);
		// 165000 ms in all passes the 159000 ms audio. The end then resets ayahPos to -1, play to
		// 0 and the button image.
		listen(5000);
		listen(160000);
		assertEquals(-1, app.ayahPos);
		assertEquals(0, reader.play);
		assertEquals(R.drawable.img_play, buttonImage());
	}

	@Test
	public void aCallPausesPlayingAudioAndItsEndResumesOnlyWhatItPaused() {
		reader.onPlayClick(null);
		// Ringing pauses and idle resumes, and off-hook does the same.
		call(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(reader.mp.isPlaying());
		call(TelephonyManager.CALL_STATE_IDLE);
		assertTrue(reader.mp.isPlaying());
		call(TelephonyManager.CALL_STATE_OFFHOOK);
		assertFalse(reader.mp.isPlaying());
		call(TelephonyManager.CALL_STATE_IDLE);
		// The user pauses here, so the call that follows must not resume playback.
		reader.onPlayClick(null);
		call(TelephonyManager.CALL_STATE_RINGING);
		call(TelephonyManager.CALL_STATE_IDLE);
		assertFalse(reader.mp.isPlaying());

		List<Runnable> loading = new ArrayList<>();
		// Holds the reader's background loading tasks instead of running them, so the call arrives
		// before the audio is loaded.
		ShadowPausedAsyncTask.overrideExecutor(loading::add);
		reader = Robolectric.buildActivity(ReadQuranActivity.class).setup().get();
		call(TelephonyManager.CALL_STATE_RINGING);
		loading.forEach(Runnable::run);
		call(TelephonyManager.CALL_STATE_IDLE);
		// The call ended after loading finished, yet nothing had been playing, so nothing starts.
		assertFalse(reader.mp.isPlaying());
	}
}
