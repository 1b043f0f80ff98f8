package com.DorreVel.app.demo;

import android.os.Bundle;

import com.DorreVel.app.R;
import com.DorreVel.app.util.CoreActivity;

/**
 * Opened by ActivityNote's Next: a plain screen with the app's name.
 */
public class MainActivity extends CoreActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
