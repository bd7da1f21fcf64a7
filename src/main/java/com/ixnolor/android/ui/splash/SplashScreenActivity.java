/*
 * Shows the splash layout locked to portrait, then after one second finishes itself and opens the
 * main screen, which keeps the splash off the back stack.
 */
package com.ixnolor.android.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.ixnolor.android.R;
import com.ixnolor.android.ui.base.BaseActivity;
import com.ixnolor.android.ui.main.MainActivity;

public class SplashScreenActivity extends BaseActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPortrait(true);
        setContentView(R.layout.activity_splash_screen);
        // This Handler is created in onCreate, so openMain runs on the main thread.
        new Handler().postDelayed(this::openMain, 1000L);
    }

    private void openMain() {
        finish();
        Intent mainIntent = new Intent(this, MainActivity.class);
        startActivity(mainIntent);
    }
}
