/*
 * Shows one surah as a list of ayahs built from Arabic, translation and transliteration XML
 * resources, and plays a bundled audio track while highlighting the ayah being recited. A
 * background task reads the reciter setting, picks that reciter's ayah start-time table from
 * AppController and builds the MediaPlayer; afterwards the UI thread hides the loading overlay.
 * During playback a Runnable keeps reposting itself on the handler and compares the player
 * position with timeAyahSurah[delayIndex], moving the shared AppController.ayahPos highlight
 * forward. A phone-state listener pauses playback during calls and resumes it when the call ends.
 * Returning from Settings replaces the activity with a fresh instance so the saved settings are
 * read again.
 */
package com.renvibex.surahrehmanmp3.activity;

import adapters.CustomAyaListAdapter;

import ads.AnalyticSingaltonClass;
import ads.GoogleAds;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdView;
import com.renvibex.surahrehmanmp3.R;

import helper.RecyclerViewInterface;
import helper.XMLParser;

import java.util.ArrayList;

import model.SurahModel;

import org.xmlpull.v1.XmlPullParser;

import sharedPreference.SettingsSharedPref;

public class ReadQuranActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener,RecyclerViewInterface{
    MediaPlayer mp;
    AdView adview;
    GoogleAds googleAds;
    private Toolbar toolbar;
    private SettingsSharedPref prefs;
    private RecyclerView quranIndexlist;
    private CustomAyaListAdapter adapter;
    RecyclerView.LayoutManager mLayoutManager;
    private XmlPullParser xpp;
    private  ArrayList<SurahModel> surahList;
    ProgressBar progressBar;
    ImageView btnTransprnt,btnAudio,btnStop;

    TelephonyManager telephonyManeger;
    /**
     * Passed to every XMLParser call in getSurahData to select which ayahs are read from each
     * resource.
     */
    int suraPosition=55;
    /**
     * play is 1 after the user starts playback and 0 when paused or reset; delayIndex is the
     * timeAyahSurah entry the updater waits for next; prev_Reciter starts at 0, so the first
     * background run builds a player unless the stored reciter is also 0.
     */
    int play=0,delayIndex=0,reciter=1,prev_Reciter=0;
    /**
     * callCheck records that a call paused audio that was playing, so only that pause is undone
     * when the call ends; rowClick records a row chosen while paused, so the next play seeks to
     * it.
     */
    boolean callCheck=false,chkTranslation=true,chkTransliteration=true,chkSettngs=false,rowClick=false;
    /**
     * Stays empty until initializeSettings assigns one of the AppController tables; entries are
     * millisecond positions, as used by seekTo and getCurrentPosition.
     */
    int timeAyahSurah[]=new int[]{};
    /**
     * Created on the main thread, so sendUpdatesToUI runs there and may touch the adapter and
     * layout manager.
     */
    private final Handler handler =new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_quran);

        init();
        getSurahData();
        ((AppController)getApplication()).ayahPos=-1;
        adapter=new CustomAyaListAdapter(this,surahList,this);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        quranIndexlist.setLayoutManager(mLayoutManager);
        quranIndexlist.setItemAnimator(new DefaultItemAnimator());
        quranIndexlist.setAdapter(adapter);
        // Settings and the player are prepared off the UI thread; the progress bar and transparent
        // overlay stay visible until onPostExecute.
        startAsyncTask();
        setSupportActionBar(toolbar);
        initializeAds();
        sendAnalyticsData();
        telephonyManeger=(TelephonyManager)getSystemService(this.TELEPHONY_SERVICE);
        if(telephonyManeger!=null){
            telephonyManeger.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }


    /**
     * Ringing and off-hook both stop the updater and pause only if audio is playing; idle resumes
     * only when callCheck shows that a call caused the pause, so audio the user paused stays
     * paused.
     */
    PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            if (state == TelephonyManager.CALL_STATE_RINGING){
                //Incoming call: Pause music
                handler.removeCallbacks(sendUpdatesToUI);
                if(mp!=null && mp.isPlaying()){
                    callCheck=true;
                    mp.pause();
                }
            } else if(state == TelephonyManager.CALL_STATE_IDLE) {
                //Not in call: Play music
                if(callCheck && mp!=null){
                    callCheck=false;
                    handler.removeCallbacks(sendUpdatesToUI);
                    // The updater is restarted before the player resumes so the highlight keeps
                    // following the audio.
                    handler.postDelayed(sendUpdatesToUI, 0);
                    mp.start();
                }
            } else if(state == TelephonyManager.CALL_STATE_OFFHOOK) {
                //A call is dialing, active or on hold
                handler.removeCallbacks(sendUpdatesToUI);
                if(mp!=null && mp.isPlaying()){
                    callCheck=true;
                    mp.pause();
                }
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };

    /**
     * Reposting with zero delay makes this poll continuously on the main thread until
     * removeCallbacks; every start path removes it first, so only one copy is queued.
     */
    private Runnable sendUpdatesToUI = new Runnable() {
        @Override
        public void run() {
            focusOnView();
            handler.postDelayed(this, 0);
        }
    };
    /**
     * Index is the tapped row plus one. While playing, it highlights that ayah, seeks to its start
     * time and sets delayIndex to the following entry; for example index 4 gives ayahPos 4,
     * seekTo(timeAyahSurah[4]) and delayIndex 5. While not playing, it only records the choice,
     * and onPlayClick seeks there later. Nothing happens when mp is null.
     */
    public void chkSelection(int index){
     if(mp!=null){
         if(mp.isPlaying()){
             mp.pause();
             delayIndex=index;
             play=1;
             ((AppController)getApplication()).ayahPos=delayIndex;
             adapter.notifyDataSetChanged();
             mLayoutManager.scrollToPosition(((AppController)getApplication()).ayahPos);
             delayIndex++;
             mp.seekTo(timeAyahSurah[index]);
             mp.start();
             handler.removeCallbacks(sendUpdatesToUI);
             handler.postDelayed(sendUpdatesToUI, 0);
         }else{
             rowClick=true;
             delayIndex=index;
             ((AppController)getApplication()).ayahPos=index;
             adapter.notifyDataSetChanged();
         }
     }
    }
    /**
     * Advances at most one ayah per call: for example, a position of 12500 with timeAyahSurah[3] =
     * 12000 highlights 3 and moves delayIndex to 4. The list scrolls to the row before the
     * highlighted one.
     */
    private final void focusOnView() {
        if(mp.getCurrentPosition()>=timeAyahSurah[delayIndex]){
            Log.v(String.valueOf(mp.getCurrentPosition()),String.valueOf(timeAyahSurah[delayIndex])+"---"+String.valueOf(delayIndex));
            ((AppController)getApplication()).ayahPos=delayIndex;
            adapter.notifyDataSetChanged();
            mLayoutManager.scrollToPosition(((AppController)getApplication()).ayahPos-1);
            delayIndex++;
        }
    }
    private void init(){
        toolbar=(Toolbar) findViewById(R.id.toolbar);
        prefs=new SettingsSharedPref(this);
        quranIndexlist=(RecyclerView) findViewById(R.id.quran_index_list);
        progressBar=(ProgressBar)findViewById(R.id.progressBar);
        btnTransprnt=(ImageView) findViewById(R.id.btn_transparent);
        btnAudio=(ImageView) findViewById(R.id.btn_audio);
        btnStop=(ImageView) findViewById(R.id.btn_stop);
    }
    @Override
    public void onCompletion(MediaPlayer mp) {
      reset();
    }
    /**
     * Runs on the background thread; reciter 1 selects time_Reciter_1 and any other value selects
     * time_Reciter_2.
     */
    public void initializeSettings(){
        ((AppController)getApplication()).setTypeFace(getApplicationContext());
        reciter = prefs.getSettings().get("reciter");
        if(reciter==1){
            timeAyahSurah=((AppController)getApplication()).time_Reciter_1;
        }else{
            timeAyahSurah=((AppController)getApplication()).time_Reciter_2;
        }
    }
    /**
     * Stops and releases any old player and resets delayIndex to 0. If the raw resource is not
     * found, its id is 0 and mp stays the player from the constructor.
     */
    public void initializeAudios(){
        if(mp!=null){
            mp.stop();
            mp.release();
        }
        delayIndex=0;
        mp=new MediaPlayer();
        // The resource name is built from the reciter number, so reciter 2 looks up
        // surah_rehman_2.
        int resrcAudio=getResources().getIdentifier("surah_rehman_"+reciter,"raw",getPackageName());
        if(resrcAudio>0){
            mp.release();
            mp=MediaPlayer.create(this, resrcAudio);
            mp.setOnCompletionListener(this);
        }
    }
    /**
     * chkSettngs makes onPause pause the audio and makes onResume restart this activity when the
     * user comes back.
     */
    public void onSettingClick(View view){
        prev_Reciter=reciter;
        chkSettngs = true;
        Intent settingsActivity = new Intent(this, Settings.class);
        startActivity(settingsActivity);
    }
    /**
     * The translation resource is chosen by the stored setting 0 to 3. The list length follows
     * translationList, so the Arabic and transliteration lists must have at least as many entries.
     */
    private void getSurahData(){
        int translationLanguage = prefs.getSettings().get("translation_type");
        xpp = getResources().getXml(R.xml.quran_uthmani);
        ArrayList<String> arabicList = XMLParser.getTranslatedAyaList(this, xpp,suraPosition);
        if (translationLanguage == 0) {
            xpp = getResources().getXml(R.xml.english_translation);
        } else if (translationLanguage == 1) {
            xpp = getResources().getXml(R.xml.urdu_translation_ahmed_raza_khan);
        } else if (translationLanguage == 2) {
            xpp = getResources().getXml(R.xml.indonesian_bhasha_trans);
        } else if (translationLanguage == 3) {
            xpp = getResources().getXml(R.xml.malay);
        }
        ArrayList<String> translationList = XMLParser.getTranslatedAyaList(this, xpp,suraPosition);
        xpp = getResources().getXml(R.xml.english_transliteration);
        ArrayList<String> transletrationList = XMLParser.getTranslatedAyaList(this, xpp,suraPosition);
        surahList=new ArrayList<>();
        for(int pos=0;pos<translationList.size();pos++){
            SurahModel model=new SurahModel(arabicList.get(pos),translationList.get(pos),transletrationList.get(pos));
            surahList.add(model);
        }
    }
    private void sendAnalyticsData(){
        AnalyticSingaltonClass.getInstance(this).sendScreenAnalytics("Text Quran Detail Activity");
    }
    private void initializeAds() {
        adview = (AdView) findViewById(R.id.adView);
        googleAds = new GoogleAds(this, adview);
    }

    @Override
    protected void onResume() {
        super.onResume();
            // Coming back from Settings, this instance finishes and a new one starts, which reads
            // the changed preferences in onCreate.
            if (chkSettngs) {
                finish();
                startActivity(new Intent(this,ReadQuranActivity.class));
            }
            if(mp!=null){
                if(mp.isPlaying()){
                    handler.removeCallbacks(sendUpdatesToUI);
                    handler.postDelayed(sendUpdatesToUI, 0);
                }
            }

        googleAds.startAdsCall();
    }

    @Override
    protected void onPause() {
        super.onPause();
        googleAds.stopAdsCall();
        handler.removeCallbacks(sendUpdatesToUI);
        // Audio is paused only when leaving for Settings; other pauses keep it playing.
        if(chkSettngs){
            if(mp.isPlaying()){
                mp.pause();
                play=0;
                btnAudio.setImageResource(R.drawable.img_play);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
            googleAds.destroyAds();
        // Releasing the player and unregistering the listener stop callbacks into a destroyed
        // activity.
        if(mp!=null){
            mp.stop();
            mp.release();
        }
        if(telephonyManeger!=null){
            telephonyManeger.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    public void startAsyncTask() {
        AsyncTaskHandler task = new AsyncTaskHandler();
        task.execute("s");
    }

    /**
     * Any exception in the background work is printed and swallowed, so onPostExecute still runs
     * and hides the overlay.
     */
    private class AsyncTaskHandler extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... values) {
            String response = "";
            try {
                initializeSettings();
                  // The player is rebuilt only when the reciter differs from the one recorded
                  // before opening Settings.
                  if(prev_Reciter!=reciter){
                       initializeAudios();
                  }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            // After a Settings round trip only the rows are redrawn; otherwise the surah data is
            // read again.
            if(chkSettngs){
                chkSettngs = false;
                  adapter.notifyDataSetChanged();
            } else {
                getSurahData();
            }
            progressBar.setVisibility(View.GONE);
            btnTransprnt.setVisibility(View.GONE);
        }

    }
    @Override
    public void recyclerViewListClicked(View v, int position) {
       // Row positions are shifted by one before indexing timeAyahSurah, so row 0 uses entry 1.
       chkSelection(position+1);
    }
    public void reset(){
        handler.removeCallbacks(sendUpdatesToUI);
        // The player is rebuilt if it is playing or the user paused it (play is 0), which rewinds
        // it when the user presses stop. When called from onCompletion, the finished player is
        // kept.
        if(mp.isPlaying() || play==0){
            initializeAudios();
        }
        ((AppController)getApplication()).ayahPos=-1;
        adapter.notifyDataSetChanged();
        btnAudio.setImageResource(R.drawable.img_play);
        btnStop.setClickable(false);
        delayIndex=0;play=0;
    }
    /**
     * Toggles playback. When starting after a paused row tap, it seeks to that ayah's start,
     * scrolls to it and advances delayIndex; otherwise it resumes from the current position.
     * Stopping removes the updater and pauses.
     */
    public void onPlayClick(View view){
        if(play==0 && mp!=null){
              play = 1;
              if(rowClick){
                  rowClick=false;
                  mp.seekTo(timeAyahSurah[delayIndex]);
                  mp.start();
                  mLayoutManager.scrollToPosition(delayIndex);
                  delayIndex++;
              }else{
                  mp.start();
              }
              handler.removeCallbacks(sendUpdatesToUI);
              handler.postDelayed(sendUpdatesToUI, 0);
              btnAudio.setImageResource(R.drawable.img_pause);
        }else{
            handler.removeCallbacks(sendUpdatesToUI);
            if(mp.isPlaying()){
             mp.pause();
            }
            play = 0;
            btnAudio.setImageResource(R.drawable.img_play);
        }
        // Stop becomes usable after any play or pause press; reset turns it off again.
        btnStop.setClickable(true);
    }
    public void onStopClick(View view){
      reset();
    }
}
