/*
 * Checks the reader's rows against the stored settings: the row count, the text shown, whether
 * translation and transliteration are visible, the Arabic typeface, the text sizes in sp, and the
 * highlight of the recited ayah. Tests that change settings save them before building the reader,
 * because the adapter reads them only once.
 */
package com.renvibex.surahrehmanmp3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renvibex.surahrehmanmp3.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import sharedPreference.SettingsSharedPref;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

	/**
	 * The arguments follow saveSettings' order: Arabic font, Arabic size, translation on,
	 * language, translation size, transliteration on, transliteration size. The reciter is fixed
	 * to 1.
	 */
	private static void save(int arabicFont, int arabicSize, int translation, int language, int translationSize, int transliteration, int transliterationSize) {
		new SettingsSharedPref(RuntimeEnvironment.getApplication()).saveSettings(arabicFont, arabicSize, translation, language, translationSize, transliteration, transliterationSize, 1);
	}

	/**
	 * Works only for rows already laid out, which rows 0 and 1 are.
	 */
	private static TextView text(ReadQuranActivity reader, int row, int id) {
		RecyclerView list = (RecyclerView) reader.findViewById(R.id.quran_index_list);
		return (TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
	}

	@Test
	public void readerListsSurah55WithTheDefaultUrduTranslation() {
		ReadQuranActivity reader = Screens.reader();
		// One row per ayah of the surah.
		assertEquals(78, ((RecyclerView) reader.findViewById(R.id.quran_index_list)).getAdapter().getItemCount());
		assertEquals("\u0671\u0644\u0631\u0651\u064e\u062d\u06e1\u0645\u064e\u0670\u0646\u064f", text(reader, 0, R.id.txt_arabic).getText().toString());
		assertEquals("\u0631\u062d\u0645\u0670\u0646 \u0646\u06d2", text(reader, 0, R.id.txt_translation).getText().toString());
		// With nothing saved, the transliteration is hidden by default.
		assertEquals(View.GONE, text(reader, 0, R.id.txt_transliteration).getVisibility());
	}

	@Test
	public void englishWithTransliterationInTheChosenFontAndSizes() {
		// Saves font 0, Arabic progress 4, translation on in language 0, translation progress 2,
		// and transliteration on with progress 6.
		save(0, 4, 1, 0, 2, 1, 6);
		ReadQuranActivity reader = Screens.reader();
		TextView arabic = text(reader, 1, R.id.txt_arabic), translation = text(reader, 1, R.id.txt_translation), transliteration = text(reader, 1, R.id.txt_transliteration);
		assertEquals("\u0639\u064e\u0644\u0651\u064e\u0645\u064e \u0671\u0644\u06e1\u0642\u064f\u0631\u06e1\u0621\u064e\u0627\u0646\u064e", arabic.getText().toString());
		assertEquals("Taught the Qur'an", translation.getText().toString());
		assertEquals("AAallama alqurana", transliteration.getText().toString());
		// A stored 0 selects the first Arabic typeface.
		assertSame(((AppController) reader.getApplication()).arabicFont1, arabic.getTypeface());
		float sp = reader.getResources().getDisplayMetrics().scaledDensity;
		// getTextSize returns pixels, hence the factor. Expected sizes: 24 + 4 = 28 sp, 16 + 2 =
		// 18 sp and 14 + 6 = 20 sp.
		assertEquals(28 * sp, arabic.getTextSize(), 0.01);
		assertEquals(18 * sp, translation.getTextSize(), 0.01);
		assertEquals(20 * sp, transliteration.getTextSize(), 0.01);
	}

	@Test
	public void translationOffHidesIt() {
		// Font 1 selects the second typeface. Translation 0 hides the translation while
		// transliteration 1 shows that line.
		save(1, 0, 0, 0, 0, 1, 0);
		ReadQuranActivity reader = Screens.reader();
		assertEquals(View.GONE, text(reader, 0, R.id.txt_translation).getVisibility());
		assertEquals(View.VISIBLE, text(reader, 0, R.id.txt_transliteration).getVisibility());
		assertSame(((AppController) reader.getApplication()).arabicFont2, text(reader, 0, R.id.txt_arabic).getTypeface());
	}

	@Test
	public void theRowOfTheRecitedAyahIsHighlighted() {
		ReadQuranActivity reader = Screens.reader();
		((AppController) reader.getApplication()).ayahPos = 2;
		RecyclerView list = (RecyclerView) reader.findViewById(R.id.quran_index_list);
		// The adapter reads ayahPos only when it binds a row, so it must be notified. The looper
		// then runs the rebind.
		list.getAdapter().notifyDataSetChanged();
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		// ayahPos 2 highlights position 1 only. Row 0 is transparent, color 0, and row 1 gets the
		// opaque value 0xfff3e2a9 that parseColor gives for "#f3e2a9".
		assertEquals(0, ((ColorDrawable) list.findViewHolderForAdapterPosition(0).itemView.getBackground()).getColor());
		assertEquals(0xfff3e2a9, ((ColorDrawable) list.findViewHolderForAdapterPosition(1).itemView.getBackground()).getColor());
	}
}
