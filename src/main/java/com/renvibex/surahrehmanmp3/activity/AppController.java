package com.renvibex.surahrehmanmp3.activity;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.jsonparsing.JsonParser;

import java.util.ArrayList;

/**
 * The application object: the fonts, the ayah being recited, the reciters' timing tables, the
 * videos found, and Volley's request queue and image loader, shared by every screen.
 */
public class AppController extends Application {

	public Typeface headingFont, arabicFont1, arabicFont2, arabicFont3;
	/** The ayah being recited, counted from 1; the reader sets -1 when none is. */
	public int ayahPos = -1;
	/**
	 * Per reciter, in ms: [0] the start of the recitation, [k] the start of ayah k (k = 1..78),
	 * and one entry past the end of the audio, because the reader reads one entry ahead. The raw
	 * surah_rehman_1 and surah_rehman_2 last 3000 + 78 * 2000 and 2000 + 78 * 1500 ms.
	 */
	public int[] time_Reciter_1 = timeTable(3000, 2000), time_Reciter_2 = timeTable(2000, 1500);
	public ArrayList<JsonParser.Item> videoData = new ArrayList<JsonParser.Item>();
	private RequestQueue requestQueue;
	private ImageLoader imageLoader;

	private static int[] timeTable(int introMs, int ayahMs) {
		int[] table = new int[80];
		for (int ayah = 1; ayah < 79; ayah++) {
			table[ayah] = introMs + (ayah - 1) * ayahMs;
		}
		table[79] = introMs + 79 * ayahMs;
		return table;
	}

	public void setTypeFace(Context context) {
		AssetManager assets = context.getAssets();
		headingFont = Typeface.createFromAsset(assets, "fonts/heading.ttf");
		arabicFont1 = Typeface.createFromAsset(assets, "fonts/arabic1.ttf");
		arabicFont2 = Typeface.createFromAsset(assets, "fonts/arabic2.ttf");
		arabicFont3 = Typeface.createFromAsset(assets, "fonts/arabic3.ttf");
	}

	public RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(getApplicationContext());
		}
		return requestQueue;
	}

	public ImageLoader getImageLoader() {
		if (imageLoader == null) {
			imageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
				private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(50);

				@Override
				public Bitmap getBitmap(String url) {
					return cache.get(url);
				}

				@Override
				public void putBitmap(String url, Bitmap bitmap) {
					cache.put(url, bitmap);
				}
			});
		}
		return imageLoader;
	}
}
