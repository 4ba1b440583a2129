package com.quadetix.app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.quadetix.app.R;

/**
 * The splash screen the app starts with; after a moment it goes on to the guide or the main screen.
 */
public class LaunchActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        // The delay is 1500 ms. Handler() binds to the main looper here, so the runnable runs on
        // the main thread.
        new Handler().postDelayed(new LaunchNavigateRunnable(this), 1500);
    }
}
