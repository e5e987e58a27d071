/*
 * Shows the splash layout, then after one second opens IndexActivity and finishes itself, so back
 * does not return to it. onCreate sets up the window, starts the Facebook SDK on newer devices,
 * applies the shared typeface and builds the navigation Runnable. onResume posts that Runnable
 * with the delay and onPause cancels it, so the timer runs only while the screen is in front and
 * starts over on each resume.
 */
package com.renvibex.surahrehmanmp3.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.renvibex.surahrehmanmp3.R;

public class SplashActivity extends Activity {

	private Handler mHandler = new Handler();
	private Runnable mRunnable;
	 private int currentapiVersion;
	AppController mGlobal;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		/** 'Window.FEATURE_NO_TITLE' - Used to hide the title */
	    super.onCreate(savedInstanceState);
	    // Must run before setContentView, because Android rejects window features requested after
	    // content is added.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    
		setContentView(R.layout.splash);
		
		
		currentapiVersion=Build.VERSION.SDK_INT;
		if (currentapiVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			FacebookSdk.sdkInitialize(getApplicationContext());
		}
		
		
		// The cast only works when the manifest's application class is AppController; otherwise it
		// throws ClassCastException.
		mGlobal = ((AppController) SplashActivity.this
				.getApplicationContext());
		mGlobal.setTypeFace(SplashActivity.this);

		mRunnable = new Runnable() {
			@Override
			public void run() {
				//This method will be executed once the timer is over
				Intent intent = new Intent(SplashActivity.this,IndexActivity.class);
				SplashActivity.this.startActivity(intent); 
				SplashActivity.this.finish(); 
			}
		};
		
	}

	
	@Override
    protected void onResume() {
        super.onResume();

        mHandler.postDelayed(mRunnable, 1000);
        if (currentapiVersion >= Build.VERSION_CODES.HONEYCOMB) {
        	AppEventsLogger.activateApp(this);
        }
       
    }

    @Override
    protected void onPause() {
        super.onPause();

        mHandler.removeCallbacks(mRunnable);
        if (currentapiVersion >= Build.VERSION_CODES.HONEYCOMB) {
        	AppEventsLogger.deactivateApp(this);
        }
    }

}
