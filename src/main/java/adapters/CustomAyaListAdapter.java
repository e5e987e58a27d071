/*
 * Binds each SurahModel in the list to a row of three TextViews and styles them from a settings
 * map that is read once, when the adapter is made. A change to the saved settings therefore
 * reaches the rows only through a new adapter. A tap on a row goes to the listener with the row's
 * adapter position. The highlight reads controller.ayahPos at bind time, so after changing it the
 * caller must notify the adapter before rows repaint, as ReaderTest does.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvibex.surahrehmanmp3.R;
import com.renvibex.surahrehmanmp3.activity.AppController;
import com.renvibex.surahrehmanmp3.activity.Settings;

import java.util.ArrayList;
import java.util.HashMap;

import helper.RecyclerViewInterface;
import model.SurahModel;
import sharedPreference.SettingsSharedPref;

/**
 * The reader's rows: Arabic, translation and transliteration, shown, sized and set in the fonts
 * the saved settings say. The row whose position + 1 equals AppController.ayahPos is highlighted.
 */
public class CustomAyaListAdapter extends RecyclerView.Adapter<CustomAyaListAdapter.AyaHolder> {

	/** Text sizes in sp before the settings' seek bar progress is added. */
	static final int ARABIC_BASE_SIZE = 24, TRANSLATION_BASE_SIZE = 16, TRANSLETRATION_BASE_SIZE = 14;

	/**
	 * Supplies the three Arabic typefaces and ayahPos, both read on every bind.
	 */
	private final AppController controller;
	private final ArrayList<SurahModel> surahList;
	private final RecyclerViewInterface listener;
	/**
	 * Every key read in onBindViewHolder must be present, because each value is unboxed to int.
	 */
	private final HashMap<String, Integer> settings;

	public CustomAyaListAdapter(Context context, ArrayList<SurahModel> surahList, RecyclerViewInterface listener) {
		this.controller = (AppController) context.getApplicationContext();
		this.surahList = surahList;
		this.listener = listener;
		// A snapshot: settings saved later are not seen by this adapter.
		this.settings = new SettingsSharedPref(context).getSettings();
	}

	class AyaHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		final TextView arabic, translation, transliteration;

		AyaHolder(View row) {
			super(row);
			arabic = (TextView) row.findViewById(R.id.txt_arabic);
			translation = (TextView) row.findViewById(R.id.txt_translation);
			transliteration = (TextView) row.findViewById(R.id.txt_transliteration);
			row.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// The position is counted from 0 while ayah numbers start at 1. In RecitationTest a
			// tap at position 9 leads to ayah 10.
			listener.recyclerViewListClicked(v, getAdapterPosition());
		}
	}

	@Override
	public AyaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new AyaHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_aya, parent, false));
	}

	@Override
	public void onBindViewHolder(AyaHolder holder, int position) {
		SurahModel aya = surahList.get(position);
		// Rows are recycled, so the background is set on every bind, transparent included. With
		// ayahPos 2 only position 1 matches, and ayahPos -1 matches no row.
		holder.itemView.setBackgroundColor(position + 1 == controller.ayahPos ? Color.parseColor("#f3e2a9") : Color.TRANSPARENT);
		holder.arabic.setText(aya.arabic);
		holder.arabic.setTypeface(arabicFont());
		// The seek bar progress adds to the base size: progress 4 gives 24 + 4 = 28 sp.
		holder.arabic.setTextSize(TypedValue.COMPLEX_UNIT_SP, ARABIC_BASE_SIZE + settings.get(SettingsSharedPref.ARABIC_FONT_SIZE));
		holder.translation.setText(aya.translation);
		holder.translation.setTextSize(TypedValue.COMPLEX_UNIT_SP, TRANSLATION_BASE_SIZE + settings.get(SettingsSharedPref.TRANSLATION_FONT_SIZE));
		// A stored 0 hides the view with GONE so the row closes up, and any other value shows it.
		holder.translation.setVisibility(settings.get(SettingsSharedPref.TRANSLATION_ENABLE) == 0 ? View.GONE : View.VISIBLE);
		holder.transliteration.setText(aya.transliteration);
		holder.transliteration.setTextSize(TypedValue.COMPLEX_UNIT_SP, TRANSLETRATION_BASE_SIZE + settings.get(SettingsSharedPref.TRANSLETRATION_FONT_SIZE));
		holder.transliteration.setVisibility(settings.get(SettingsSharedPref.TRANSLETRATION_ENABLE) == 0 ? View.GONE : View.VISIBLE);
	}

	private Typeface arabicFont() {
		// In ReaderTest a stored 0 gives arabicFont1 and a stored 1 gives arabicFont2. Any value
		// other than the two constants falls through to arabicFont3.
		switch (settings.get(SettingsSharedPref.ARABICFONT)) {
			case Settings.ARABIC_FONT_1:
				return controller.arabicFont1;
			case Settings.ARABIC_FONT_2:
				return controller.arabicFont2;
			default:
				return controller.arabicFont3;
		}
	}

	@Override
	public int getItemCount() {
		return surahList.size();
	}
}
