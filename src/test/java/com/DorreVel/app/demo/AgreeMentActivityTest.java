/*
 * Tests AgreeMentActivity's start-up permission request, its alerts and its buttons.
 * startAndAnswer builds the screen, checks the request it made and feeds back one result for every
 * permission. After that, a grant must leave the linker's WiFi receiver registered, and a denial
 * must show the denied alert instead. Other tests turn GPS off, press agree or disagree, and tap
 * the two agreement links.
 */
package com.DorreVel.app.demo;

import static com.DorreVel.app.demo.ActivityNoteTest.PRIVACY_POLICY;
import static com.DorreVel.app.demo.ActivityNoteTest.USER_AGREEMENT;
import static com.DorreVel.app.demo.ActivityNoteTest.assertOpensAgreementPage;
import static com.DorreVel.app.demo.ActivityNoteTest.tapLink;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;

import com.DorreVel.app.R;
import com.DorreVel.app.v1.ApLinkerTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AgreeMentActivityTest {

    /**
     * Order counts: the request is compared with this array position by position.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.CHANGE_NETWORK_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.WAKE_LOCK};

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A receiver for this action on the application shows that the linker's watch has started.
     */
    private final Intent wifiChange = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION);

    @Before
    public void setUp() throws Exception {
        // Clearing the linker's single instance gives this test's application a fresh linker that
        // has not yet registered its receiver.
        ApLinkerTest.resetLinker();
    }

    /** Starts the activity and answers its permission request as Android would. */
    private AgreeMentActivity startAndAnswer(int result) {
        AgreeMentActivity activity = Robolectric.buildActivity(AgreeMentActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The answer goes back with the same code, 0, that the activity asked with.
        assertEquals(0, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        int[] results = new int[PERMISSIONS.length];
        Arrays.fill(results, result);
        // Robolectric never answers a permission request itself, so the callback is called
        // directly with every entry set to the same value.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return activity;
    }

    @Test
    public void grantedPermissionsStartWifiWatch() {
        startAndAnswer(PackageManager.PERMISSION_GRANTED);
        // No alert at all may follow a full grant.
        assertTrue(shadowOf(app).hasReceiverForIntent(wifiChange));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void deniedPermissionsShowAlertWithOrWithoutRationale() {
        // Both answers to the rationale question for ACCESS_FINE_LOCATION must end in the same
        // denied message.
        for (boolean rationale : new boolean[]{true, false}) {
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(
                    Manifest.permission.ACCESS_FINE_LOCATION, rationale);
            AgreeMentActivity activity = startAndAnswer(PackageManager.PERMISSION_DENIED);
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(alert.isShowing());
            assertEquals(activity.getString(R.string.aplink_permission_denied), shadowOf(alert).getMessage().toString());
            assertFalse(shadowOf(app).hasReceiverForIntent(wifiChange));
            // Dismissed so that the next round starts with no alert still showing.
            alert.dismiss();
        }
    }

    @Test
    public void gpsOffOffersLocationSettings() {
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With GPS off, the activity raises its alert during setup, before any permission answer.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        AgreeMentActivity activity = Robolectric.buildActivity(AgreeMentActivity.class).setup().get();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.aplink_location_prodiver_disabled), shadowOf(alert).getMessage().toString());
        // Clearing drops the starts made during setup, so the check below sees only what the
        // button starts.
        shadowOf(activity).clearNextStartedActivities();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted to the main thread before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void agreeStoresFlagAndOpensNote() {
        AgreeMentActivity activity = Robolectric.buildActivity(AgreeMentActivity.class).setup().get();
        activity.findViewById(R.id.btn_agree).performClick();
        // Agree writes the same flag that ActivityNoteTest.storeAgreed sets.
        assertTrue(activity.getSharedPreferences(FlashActivity.TAG, Context.MODE_PRIVATE)
                .getBoolean(FlashActivity.KEY_SHOWED_FLASH, false));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityNote.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void disagreeExitsAndLinksOpenPages() {
        AgreeMentActivity activity = Robolectric.buildActivity(AgreeMentActivity.class).setup().get();
        // The view is looked up again for each tap; the two links share one text view.
        tapLink(activity.findViewById(R.id.tv_agreement), USER_AGREEMENT);
        assertOpensAgreementPage(activity, USER_AGREEMENT);
        tapLink(activity.findViewById(R.id.tv_agreement), PRIVACY_POLICY);
        assertOpensAgreementPage(activity, PRIVACY_POLICY);
        activity.findViewById(R.id.btn_disagree).performClick();
        assertTrue(activity.isFinishing());
    }
}
