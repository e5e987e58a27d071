/*
 * End-to-end tests of the video list against a local YouTube search stub. A child process is
 * started once per class on a free port, and each test points the app's request host at it through
 * a system property. One test checks the listed results, their thumbnails and the URL played on
 * tap; the other uses a port with no listener.
 */
package com.renvibex.surahrehmanmp3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvibex.surahrehmanmp3.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

	private static Process stub;
	private static String stubHost;

	static String freeHost() throws IOException {
		try (ServerSocket socket = new ServerSocket(0)) {
			return "http://127.0.0.1:" + socket.getLocalPort();
		}
	}

	@BeforeClass
	public static void startStub() throws IOException {
		stubHost = freeHost();
		// Runs the stub as a single-file source program on this JVM's java, passing the text after
		// the last colon as the port.
		stub = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/youtube/YouTubeStub.java",
				stubHost.substring(stubHost.lastIndexOf(':') + 1)).redirectErrorStream(true).start();
		// Blocks until the stub's first output line, printed once its server has started, so no
		// request races the startup. Because stderr is merged, an early error line also ends the
		// wait.
		new BufferedReader(new InputStreamReader(stub.getInputStream())).readLine();
	}

	@AfterClass
	public static void stopStub() {
		stub.destroy();
		// Cleared so later test classes don't inherit the stub host.
		System.clearProperty(OnlineVolleyCallRequest.HOST_PROPERTY);
	}

	@Test
	public void theSearchIsListedWithThumbnailsAndATapPlaysThatVideo() {
		System.setProperty(OnlineVolleyCallRequest.HOST_PROPERTY, stubHost);
		VideoList videos = Robolectric.buildActivity(VideoList.class).setup().get();
		final ListView list = (ListView) videos.findViewById(R.id.categories_gridview);
		// The search result and the thumbnail image arrive asynchronously, so the test waits until
		// four rows exist and row 1 has its image.
		Screens.waitFor(() -> list.getChildCount() == 4 && ((ImageView) list.getChildAt(1).findViewById(R.id.thumbnail)).getDrawable() != null);
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("Surah Rehman by Sheikh Abdul Rahman Al-Sudais", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
		assertNotNull(((ImageView) list.getChildAt(1).findViewById(R.id.thumbnail)).getDrawable());

		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent play = shadowOf(videos).getNextStartedActivity();
		// Robolectric records the intent but doesn't launch it, so the video screen is built from
		// it by hand.
		VideoViewActivity screen = Robolectric.buildActivity(VideoViewActivity.class, play).setup().get();
		assertEquals("https://www.youtube.com/embed/rHm002bbbbb?autoplay=1", shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl());
	}

	@Test
	public void withNothingAnsweringTheListStaysEmpty() throws IOException {
		// A freshly freed port has nothing listening, so the request fails.
		System.setProperty(OnlineVolleyCallRequest.HOST_PROPERTY, freeHost());
		VideoList videos = Robolectric.buildActivity(VideoList.class).setup().get();
		Screens.waitFor(() -> !ShadowLog.getLogsForTag("VIDEO").isEmpty());
		assertEquals("request failed", ShadowLog.getLogsForTag("VIDEO").get(0).msg);
		assertNull(((ListView) videos.findViewById(R.id.categories_gridview)).getAdapter());
	}
}
