package com.DorreVel.app.util;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens. Each one joins CoreActivityManager when created and leaves it when
 * destroyed, so exitApp() can finish every open screen.
 */
public class CoreActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoreActivityManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        CoreActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
