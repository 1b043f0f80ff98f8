/*
 * Shows a splash layout, then after a two-second pause on a background thread opens ActivityNote
 * and finishes itself. It also reads the consent flag that Dialog_Privity writes under the same
 * preference file name and key.
 */
package com.DorreVel.app.demo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.DorreVel.app.R;

public class FlashActivity extends AppCompatActivity {
    private SharedPreferences mSharedPreferences;
    /**
     * Dialog_Privity uses these public constants as its preference file name and key.
     */
    public static String KEY_SHOWED_FLASH = "FlashActivity is show";
    public static String TAG = "FlashActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash);
        mSharedPreferences = getSharedPreferences(TAG, Context.MODE_PRIVATE);

        showGuide();
    }

    private void showGuide(){
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // Sleeping on a separate thread keeps the splash drawn without blocking the UI
                    // thread.
                    sleep(2000);
                    if (mSharedPreferences.getBoolean(KEY_SHOWED_FLASH, false)) {
                        Intent intent = new Intent(FlashActivity.this, ActivityNote.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(FlashActivity.this, ActivityNote.class);
                        startActivity(intent);
                    }
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
