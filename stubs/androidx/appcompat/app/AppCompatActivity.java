package androidx.appcompat.app;

import android.app.Activity;

/**
 * Stand-in for androidx.appcompat's AppCompatActivity, which is served only as an AAR that needs
 * more of androidx than can be had here. The app uses nothing of it beyond a plain Activity.
 */
public class AppCompatActivity extends Activity {
}
