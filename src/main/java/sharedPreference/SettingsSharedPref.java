/*
 * Stores the app's reading and playback settings as integers in one private SharedPreferences
 * file, plus a first-launch flag. A single Editor is made in the constructor and reused.
 * saveSettings writes all eight values and setFirstTime writes the flag, each using commit, which
 * writes synchronously on the calling thread. getSettings reads the eight values back into a map
 * keyed by the public key constants and fills in defaults for any value not yet saved.
 */
package sharedPreference;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SettingsSharedPref {

	SharedPreferences pref;
	SharedPreferences.Editor editor;
	Context _context;
	int PRIVATE_MODE = Context.MODE_PRIVATE;
	private static final String PREF_NAME = "applicationSettings";

	public static final String ARABICFONT = "arabic_font";
	public static final String ARABIC_FONT_SIZE = "arabic_font_size";
	public static final String TRANSLATION_ENABLE = "translation_enable";
	public static final String TRANSLATION_TYPE = "translation_type";
	public static final String TRANSLATION_FONT_SIZE = "translation_font_size";
	public static final String TRANSLETRATION_ENABLE = "transletration_enable";
	public static final String TRANSLETRATION_FONT_SIZE = "transletration_font_size";
	public static final String FIRSTTYM = "first_time";
	public static final String RECITER = "reciter";

	public SettingsSharedPref(Context context) {
		this._context = context;
		pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
		// This editor is kept for the object's lifetime, and values put on it stay pending until
		// the next commit.
		editor = pref.edit();
	}

	/**
	 * All parameters are ints, so a swapped argument order still compiles but stores values under
	 * the wrong keys; callers must keep this order.
	 */
	public void saveSettings(int arabicFont, int arabicFontSize,
			int translationEnable, int translationType,
			int translationTextSize, int transletrationEnable,
			int transletrationTextSize, int reciter) {

		editor.putInt(ARABICFONT, arabicFont);
		editor.putInt(ARABIC_FONT_SIZE, arabicFontSize);
		editor.putInt(TRANSLATION_ENABLE, translationEnable);
		editor.putInt(TRANSLATION_TYPE, translationType);
		editor.putInt(TRANSLATION_FONT_SIZE, translationTextSize);
		editor.putInt(TRANSLETRATION_ENABLE, transletrationEnable);
		editor.putInt(TRANSLETRATION_FONT_SIZE, transletrationTextSize);
		editor.putInt(RECITER, reciter);
		editor.commit();
	}

	public void setFirstTime() {
		editor.putBoolean(FIRSTTYM, false);
		editor.commit();
	}

	/**
	 * Returns true until setFirstTime has committed false, which includes a fresh install or any
	 * time after app data is cleared.
	 */
	public boolean getFirstTime() {
		return pref.getBoolean(FIRSTTYM, true);
	}

	/**
	 * Before anything is saved, this returns ARABICFONT 2, TRANSLATION_ENABLE 1, TRANSLATION_TYPE
	 * 1, TRANSLETRATION_ENABLE 0, RECITER 1 and 0 for every size.
	 */
	public HashMap<String, Integer> getSettings() {
		HashMap<String, Integer> appSettings = new HashMap<String, Integer>();
		appSettings.put(ARABICFONT, pref.getInt(ARABICFONT, 2)); // Arabic font
		appSettings.put(ARABIC_FONT_SIZE, pref.getInt(ARABIC_FONT_SIZE, 0)); // Arabic
																			// font
																			// size
		appSettings.put(TRANSLATION_ENABLE, pref.getInt(TRANSLATION_ENABLE, 1)); // translation
																					// enable
		appSettings.put(TRANSLATION_TYPE, pref.getInt(TRANSLATION_TYPE, 1)); // translation
																				// type
		appSettings.put(TRANSLATION_FONT_SIZE,
				pref.getInt(TRANSLATION_FONT_SIZE, 0)); // translation font size
		appSettings.put(TRANSLETRATION_ENABLE,
				pref.getInt(TRANSLETRATION_ENABLE, 0)); // transletration enable
		appSettings.put(TRANSLETRATION_FONT_SIZE,
				pref.getInt(TRANSLETRATION_FONT_SIZE, 0)); // font size
		appSettings.put(RECITER, pref.getInt(RECITER, 1)); // reciter
		return appSettings;
	}
}
