/*
 * Edits reading preferences: Arabic font and font size, translation and transliteration switches
 * and sizes, translation language and reciter. init loads the stored values from
 * SettingsSharedPref into fields and views; taps on tagged views are routed through openSettings,
 * the seek bars write straight into fields, and the language dialog sets translationLanguage.
 * Nothing is written until back is pressed, when onBackPressed saves all eight fields in one call.
 * The ad view is hidden, but GoogleAds is still started, stopped and destroyed with the lifecycle.
 */
package com.renvibex.surahrehmanmp3.activity;

import ads.AnalyticSingaltonClass;
import ads.GoogleAds;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.renvibex.surahrehmanmp3.R;

import java.util.HashMap;

import sharedPreference.SettingsSharedPref;

public class Settings extends AppCompatActivity {
    private SeekBar skbar_arabicFontSize, skbar_translation, skbar_transletration;
    /**
     * These are the integer tags on the clickable views, parsed in openSettings; the first three
     * also serve as the stored arabic_font values.
     */
    public static final int ARABIC_FONT_1 = 0, ARABIC_FONT_2 = 1, ARABIC_FONT_3 = 2, TRANSLATION_ENABLE = 3, TRANSLETRATION_ENABLE = 4, TRANSLATION_LANGUAGE = 5, RECITER_ALAFSAY = 6, RECITER_SUDAIS = 7;
    private ImageView im_translationEnable, im_transletrationEnable,im_sudais_chkbox,im_alafsay_chkbox;
    private TextView translation_type, font1, font2, font3;
    /**
     * Working copies of the settings; they change on each tap or slide and reach
     * SettingsSharedPref only in onBackPressed.
     */
    private int arabicFontSize,arabicFont,translationFontSize, transletrationFontSize,translationEnable, transletrationEnable, translationLanguage,reciterNo;
    private SettingsSharedPref prefs;
    AdView adview;
    GoogleAds googleAds;
    /**
     * The application object supplies the shared typefaces applied to the labels and font samples.
     */
    AppController controller;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        init();
        initializeAds();
        sendAnalyticsData();
    }

    private void sendAnalyticsData() {
        AnalyticSingaltonClass.getInstance(this).sendScreenAnalytics("Setting Screen");
    }

    private void initializeAds() {
        adview = (AdView) findViewById(R.id.adView);
        adview.setVisibility(View.GONE);
        googleAds = new GoogleAds(this, adview);
    }

    @Override
    protected void onResume() {
        super.onResume();
        googleAds.startAdsCall();
    }

    @Override
    protected void onPause() {
        super.onPause();
        googleAds.stopAdsCall();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        googleAds.destroyAds();
    }

    private void init() {
        // The cast requires the application class to be AppController.
        controller=(AppController) getApplicationContext();
        prefs = new SettingsSharedPref(this);
        TextView lbl_arabic = (TextView) findViewById(R.id.lbl_arabic);
        TextView lbl_arabic_font = (TextView) findViewById(R.id.lbl_arabic_font);
        font1 = (TextView) findViewById(R.id.font1);
        font2 = (TextView) findViewById(R.id.font2);
        font3 = (TextView) findViewById(R.id.font3);
        TextView lbl_arabic_font_size = (TextView) findViewById(R.id.lbl_arabic_font_size);
        TextView lbl_translation = (TextView) findViewById(R.id.lbl_translation);
        TextView lbl_translation_enable = (TextView) findViewById(R.id.lbl_translation_enable);
        TextView lbl_translation_type = (TextView) findViewById(R.id.lbl_translation_type);
        translation_type = (TextView) findViewById(R.id.translation_type);
        TextView lbl_translation_font_size = (TextView) findViewById(R.id.lbl_translation_font_size);
        TextView lbl_transletration = (TextView) findViewById(R.id.lbl_transletration);
        TextView lbl_transletration_enable = (TextView) findViewById(R.id.lbl_transletration_enable);
        TextView lbl_transletration_font_size = (TextView) findViewById(R.id.lbl_transletration_font_size);
        TextView lbl_sudais=(TextView)findViewById(R.id.lbl_sudais_enable);
        TextView lbl_alafsay=(TextView)findViewById(R.id.lbl_alafsay_enable);
        lbl_sudais.setTypeface(controller.headingFont);
        lbl_alafsay.setTypeface(controller.headingFont);
        lbl_arabic.setTypeface(controller.headingFont);
        lbl_arabic_font.setTypeface(controller.headingFont);
        font1.setTypeface(controller.arabicFont1);
        font2.setTypeface(controller.arabicFont2);
        font3.setTypeface(controller.arabicFont3);
        lbl_arabic_font_size.setTypeface(controller.headingFont);
        lbl_translation.setTypeface(controller.headingFont);
        lbl_translation_enable.setTypeface(controller.headingFont);
        lbl_translation_type.setTypeface(controller.headingFont);
        translation_type.setTypeface(controller.headingFont);
        lbl_translation_font_size.setTypeface(controller.headingFont);
        lbl_transletration.setTypeface(controller.headingFont);
        lbl_transletration_enable.setTypeface(controller.headingFont);
        lbl_transletration_font_size.setTypeface(controller.headingFont);
        im_translationEnable = (ImageView) findViewById(R.id.translation_checkbox);
        im_transletrationEnable = (ImageView) findViewById(R.id.transletration_checkbox);
        im_alafsay_chkbox = (ImageView) findViewById(R.id.alafsay_checkbox);
        im_sudais_chkbox = (ImageView) findViewById(R.id.sudais_checkbox);
        skbar_arabicFontSize = (SeekBar) findViewById(R.id.seek_bar_arabic);
        skbar_translation = (SeekBar) findViewById(R.id.seek_bar_translation);
        skbar_transletration = (SeekBar) findViewById(R.id.seek_bar_transletration);
        HashMap<String, Integer> appSettings = prefs.getSettings();
        reciterNo=appSettings.get("reciter");
        // setReciter both stores the loaded value and sets the two reciter icons.
        setReciter(reciterNo);
        arabicFont = appSettings.get("arabic_font");
        setArabicFont(arabicFont);
        arabicFontSize = appSettings.get("arabic_font_size");
        skbar_arabicFontSize.setProgress(arabicFontSize);
        translationLanguage = appSettings.get("translation_type");
        // Values 0 to 3 map to labels in the same order as the dialog items and the translation
        // resources in ReadQuranActivity; any other value leaves the layout's text.
        if (translationLanguage == 0) {
            translation_type.setText("English");
        } else if (translationLanguage == 1) {
            translation_type.setText("Urdu");
        } else if (translationLanguage == 2) {
            translation_type.setText("Indonesia");
        } else if (translationLanguage == 3) {
            translation_type.setText("Malay");
        }
        translationFontSize = appSettings.get("translation_font_size");
        skbar_translation.setProgress(translationFontSize);
        transletrationFontSize = appSettings.get("transletration_font_size");
        skbar_transletration.setProgress(transletrationFontSize);
        translationEnable = appSettings.get("translation_enable");
        // 0 shows the off icon and any other value shows the on icon; the same rule applies to
        // transliteration.
        if (translationEnable == 0) {
            im_translationEnable.setImageResource(R.drawable.img_off);
        } else {
            im_translationEnable.setImageResource(R.drawable.img_on);
        }
        transletrationEnable = appSettings.get("transletration_enable");
        if (transletrationEnable == 0) {
            im_transletrationEnable.setImageResource(R.drawable.img_off);
        } else {
            im_transletrationEnable.setImageResource(R.drawable.img_on);
        }

        // The listeners are attached after setProgress, so loading does not trigger them; each
        // only copies the new progress into its field.
        skbar_arabicFontSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    arabicFontSize = i;
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        skbar_translation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    translationFontSize = i;
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        skbar_transletration.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                  transletrationFontSize = i;
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
    }
    /**
     * Only 1 and 2 change the icons; any other value is still kept in reciterNo and saved.
     */
    private void setReciter(int reciter){
        reciterNo=reciter;
        if(reciter==1){
            im_alafsay_chkbox.setImageResource(R.drawable.img_on);
            im_sudais_chkbox.setImageResource(R.drawable.img_off);
        }
        else if(reciter==2){
          im_alafsay_chkbox.setImageResource(R.drawable.img_off);
          im_sudais_chkbox.setImageResource(R.drawable.img_on);
        }
    }
    /**
     * The chosen font view gets one background color and the other two get a second color. A value
     * outside 0 to 2 changes neither the views nor arabicFont.
     */
    private void setArabicFont(int arabFont) {
        switch (arabFont) {
            case ARABIC_FONT_1:
                font1.setBackgroundColor(Color.parseColor("#1a4288"));
                font2.setBackgroundColor(Color.parseColor("#7b5d37"));
                font3.setBackgroundColor(Color.parseColor("#7b5d37"));
                arabicFont = ARABIC_FONT_1;
                break;
            case ARABIC_FONT_2:
                font1.setBackgroundColor(Color.parseColor("#7b5d37"));
                font2.setBackgroundColor(Color.parseColor("#1a4288"));
                font3.setBackgroundColor(Color.parseColor("#7b5d37"));
                arabicFont = ARABIC_FONT_2;
                break;
            case ARABIC_FONT_3:
                font1.setBackgroundColor(Color.parseColor("#7b5d37"));
                font2.setBackgroundColor(Color.parseColor("#7b5d37"));
                font3.setBackgroundColor(Color.parseColor("#1a4288"));
                arabicFont = ARABIC_FONT_3;
                break;
        }
    }
    /**
     * The view's tag must parse as an int; a tag outside 0 to 7 matches no case and does nothing.
     * For example, tag "4" toggles transliteration.
     */
    public void openSettings(View v) {
        int tag = Integer.parseInt(v.getTag().toString());
        switch (tag) {
            case ARABIC_FONT_1:
                setArabicFont(ARABIC_FONT_1);
                break;
            case ARABIC_FONT_2:
                setArabicFont(ARABIC_FONT_2);
                break;
            case ARABIC_FONT_3:
                setArabicFont(ARABIC_FONT_3);
                break;
            case TRANSLATION_ENABLE:
                // 0 becomes 1 and any non-zero value becomes 0, matching the icon rule in init.
                if (translationEnable == 0) {
                    translationEnable = 1;
                    im_translationEnable.setImageResource(R.drawable.img_on);
                } else {
                    translationEnable = 0;
                    im_translationEnable.setImageResource(R.drawable.img_off);
                }
                break;
            case TRANSLETRATION_ENABLE:
                if (transletrationEnable == 0) {
                    transletrationEnable = 1;
                    im_transletrationEnable.setImageResource(R.drawable.img_on);
                } else {
                    transletrationEnable = 0;
                    im_transletrationEnable.setImageResource(R.drawable.img_off);
                }
                break;
            case TRANSLATION_LANGUAGE:
                showLanguageDialog();
                break;
             case RECITER_ALAFSAY:
                setReciter(1);
                break;
            case RECITER_SUDAIS:
                setReciter(2);
                break;
        }
    }

    /**
     * A tap on an item is only held in chosen. Ok stores it in translationLanguage and updates the
     * label; a dialog dismissed without Ok keeps the old language.
     */
    private void showLanguageDialog() {
        // The label is set from these items, so the surrounding spaces appear in translation_type
        // after Ok.
        final CharSequence[] items = {" English ", " Urdu ", " Indonesia ", " Malay "};
        // A one-element array lets the anonymous listener change the pending choice while the
        // variable stays final.
        final int[] chosen = {translationLanguage};
        AlertDialog dialog = new AlertDialog.Builder(Settings.this).setTitle("Select Translation Language")
                .setSingleChoiceItems(items, translationLanguage, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        chosen[0] = i;
                    }
                })
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        translationLanguage = chosen[0];
                        translation_type.setText(items[translationLanguage]);
                        dialog.dismiss();
                    }
                }).create();
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Saving happens only on back; leaving the screen any other way does not call
        // saveSettings, and ReadQuranActivity then reads the old values.
        prefs.saveSettings(arabicFont, arabicFontSize, translationEnable, translationLanguage, translationFontSize, transletrationEnable, transletrationFontSize,reciterNo);
    }
}
