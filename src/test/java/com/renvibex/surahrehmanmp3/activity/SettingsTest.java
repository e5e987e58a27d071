/*
 * Checks the Settings screen: its toggles, its seek bars, the language dialog that counts only on
 * OK, and the choice between the two reciters. It also checks that all choices are saved under
 * eight keys on back, and that the reader, when it comes back, starts itself again with them. A
 * stored reciter other than 1 or 2 shows neither tick and is saved back unchanged.
 */
package com.renvibex.surahrehmanmp3.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renvibex.surahrehmanmp3.R;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import sharedPreference.SettingsSharedPref;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * setup takes the screen through create, start and resume.
	 */
	private static Settings openSettings() {
		return Robolectric.buildActivity(Settings.class).setup().get();
	}

	private static void click(Settings settings, int id) {
		settings.findViewById(id).performClick();
	}

	private static int image(Settings settings, int id) {
		return shadowOf(((ImageView) settings.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Opens the language dialog and taps the item at that index, using the index as its id too.
	 */
	private static void pickLanguage(Settings settings, int item) {
		click(settings, R.id.translation_type);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getListView().performItemClick(null, item, item);
	}

	/**
	 * Reads the store again on every call, so it sees what onBackPressed saved.
	 */
	private static HashMap<String, Integer> saved() {
		return new SettingsSharedPref(RuntimeEnvironment.getApplication()).getSettings();
	}

	@Test
	public void choicesAreSavedOnBackAndTheReaderReloadsWithThem() {
		// Built without setup so that Screens.loaded can register the media and wait for loading.
		ActivityController<ReadQuranActivity> readerScreen = Robolectric.buildActivity(ReadQuranActivity.class);
		ReadQuranActivity reader = Screens.loaded(readerScreen);
		reader.onSettingClick(null);
		assertEquals(Settings.class.getName(), shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
		// Pauses and stops the reader, as happens when Settings covers it.
		readerScreen.pause().stop();

		Settings settings = openSettings();
		click(settings, R.id.font1);
		// The chosen font's background turns 0xff1a4288.
		assertEquals(0xff1a4288, ((ColorDrawable) settings.findViewById(R.id.font1).getBackground()).getColor());
		((SeekBar) settings.findViewById(R.id.seek_bar_arabic)).setProgress(4);
		((SeekBar) settings.findViewById(R.id.seek_bar_translation)).setProgress(2);
		((SeekBar) settings.findViewById(R.id.seek_bar_transletration)).setProgress(6);
		// Transliteration starts off, so this click turns it on.
		click(settings, R.id.transletration_checkbox);
		// Language 0 only counts once OK is tapped. Idling the looper lets the dialog's handling
		// run before the label is read.
		pickLanguage(settings, 0);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(" English ", ((TextView) settings.findViewById(R.id.translation_type)).getText().toString());
		// Ticking one reciter unticks the other.
		click(settings, R.id.sudais_checkbox);
		assertEquals(R.drawable.img_on, image(settings, R.id.sudais_checkbox));
		assertEquals(R.drawable.img_off, image(settings, R.id.alafsay_checkbox));
		// Back saves everything. The expected values are font 0, Arabic progress 4, translation on
		// in language 0, translation progress 2, transliteration on with progress 6, and reciter 2
		// from the ticked reciter.
		settings.onBackPressed();
		String[] keys = {"arabic_font", "arabic_font_size", "translation_enable", "translation_type", "translation_font_size", "transletration_enable", "transletration_font_size", "reciter"};
		int[] values = {0, 4, 1, 0, 2, 1, 6, 2};
		for (int i = 0; i < keys.length; i++) {
			assertEquals(keys[i], values[i], (int) saved().get(keys[i]));
		}

		// On coming back the reader starts a new ReadQuranActivity. The test builds that activity
		// from the same intent and checks the English text, the transliteration, font 1, reciter
		// 2's table and reciter 2's audio.
		readerScreen.restart().resume();
		Intent reload = shadowOf(reader).getNextStartedActivity();
		assertEquals(ReadQuranActivity.class.getName(), reload.getComponent().getClassName());
		ReadQuranActivity reloaded = Screens.loaded(Robolectric.buildActivity(ReadQuranActivity.class, reload));
		// The first laid-out child is row 0.
		View row = ((RecyclerView) reloaded.findViewById(R.id.quran_index_list)).getChildAt(0);
		assertEquals("The Most Merciful", ((TextView) row.findViewById(R.id.txt_translation)).getText().toString());
		assertEquals(View.VISIBLE, row.findViewById(R.id.txt_transliteration).getVisibility());
		assertSame(((AppController) reloaded.getApplication()).arabicFont1, ((TextView) row.findViewById(R.id.txt_arabic)).getTypeface());
		assertArrayEquals(((AppController) reloaded.getApplication()).time_Reciter_2, reloaded.timeAyahSurah);
		assertEquals(R.raw.surah_rehman_2, shadowOf(reloaded.mp).getSourceResId());
	}

	@Test
	public void togglesTurnOffAndOnAgain() {
		Settings settings = openSettings();
		// Translation starts on by default.
		assertEquals(R.drawable.img_on, image(settings, R.id.translation_checkbox));
		click(settings, R.id.translation_checkbox);
		assertEquals(R.drawable.img_off, image(settings, R.id.translation_checkbox));
		click(settings, R.id.translation_checkbox);
		assertEquals(R.drawable.img_on, image(settings, R.id.translation_checkbox));
	}

	@Test
	public void aLanguageTappedInTheDialogCountsOnlyWithOk() {
		Settings settings = openSettings();
		assertEquals("Urdu", ((TextView) settings.findViewById(R.id.translation_type)).getText().toString());
		// Tapping item 2 and then dismissing without OK leaves the label at Urdu. Back then saves
		// translation_type as 1 again.
		pickLanguage(settings, 2);
		ShadowAlertDialog.getLatestDialog().dismiss();
		assertEquals("Urdu", ((TextView) settings.findViewById(R.id.translation_type)).getText().toString());
		settings.onBackPressed();
		assertEquals(1, (int) saved().get("translation_type"));
	}

	@Test
	public void aStoredReciterOtherThanOneOrTwoTicksNeitherAndIsSavedBack() {
		// Reciter 3 leaves both reciter images without a drawable. On back the 3 is saved
		// unchanged.
		new SettingsSharedPref(RuntimeEnvironment.getApplication()).saveSettings(2, 0, 1, 1, 0, 0, 0, 3);
		Settings settings = openSettings();
		assertNull(((ImageView) settings.findViewById(R.id.alafsay_checkbox)).getDrawable());
		assertNull(((ImageView) settings.findViewById(R.id.sudais_checkbox)).getDrawable());
		settings.onBackPressed();
		assertEquals(3, (int) saved().get("reciter"));
	}
}
