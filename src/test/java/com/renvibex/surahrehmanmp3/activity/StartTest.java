/*
 * Robolectric tests for the app's start: the splash screen's delayed hand-off to the home screen,
 * and the home screen's two buttons. Each test builds an activity, moves the main looper's clock
 * where timing matters, then reads started intents from the shared shadow application.
 */
package com.renvibex.surahrehmanmp3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.robolectric.Shadows.shadowOf;

import com.renvibex.surahrehmanmp3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * getNextStartedActivity removes each intent it returns, so a later null means nothing new was
	 * started since the previous read.
	 */
	private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

	@Test
	public void splashOpensTheHomeScreenAfterOneSecond() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertNotNull(((AppController) splash.getApplication()).arabicFont3);
		// 900 ms then 200 more bracket the hand-off: nothing is started by 900 ms, but the home
		// screen is by 1100 ms.
		ShadowLooper.idleMainLooper(900, MILLISECONDS);
		assertNull(app.getNextStartedActivity());
		ShadowLooper.idleMainLooper(200, MILLISECONDS);
		assertEquals(IndexActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void splashLeftWithinTheSecondOpensNothing() {
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		ShadowLooper.idleMainLooper(500, MILLISECONDS);
		// Pausing at 500 ms, then running the clock two more seconds, shows that leaving the
		// splash early cancels the pending launch.
		splash.pause();
		ShadowLooper.idleMainLooper(2, SECONDS);
		assertNull(app.getNextStartedActivity());
	}

	@Test
	public void homeButtonsOpenTheReaderAndTheVideos() {
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		index.findViewById(R.id.btn_read).performClick();
		assertEquals(ReadQuranActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
		// The first click's intent was already taken, so this read sees only the second click's.
		index.findViewById(R.id.btn_videos).performClick();
		assertEquals(VideoList.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
	}
}
