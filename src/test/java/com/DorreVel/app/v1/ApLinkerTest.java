/*
 * Exercises ApLinker against Robolectric's WiFi service. A fake connection with a known SSID is
 * installed, and a listener records each report as "enabled name". Broadcasts of both watched
 * actions must each give exactly one report, with the quotes stripped.
 */
package com.DorreVel.app.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.DorreVel.app.LinkedModule;
import com.DorreVel.app.LinkingError;
import com.DorreVel.app.LinkingProgress;
import com.DorreVel.app.OnLinkListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApLinkerTest {

    /** Each test has a new application: the one linker of the app is made anew for it. */
    public static void resetLinker() throws Exception {
        // The field is private and static, so reflection clears it; passing a null target writes
        // the static value.
        Field instance = ApLinker.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Before
    public void setUp() throws Exception {
        resetLinker();
    }

    @Test
    public void reportsEachWifiChangeWithUnquotedSsid() {
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setSSID("Shop-5G");
        // The shadow stores the bare name, but getSSID returns it quoted, and that quoted form is
        // what the linker strips.
        assertEquals("\"Shop-5G\"", wifiInfo.getSSID());
        shadowOf(wifiManager).setConnectionInfo(wifiInfo);

        List<String> reports = new ArrayList<>();
        ApLinker linker = ApLinker.getInstance(app);
        // A second call returns the same object.
        assertSame(linker, ApLinker.getInstance(app));
        linker.setOnLinkListener(new OnLinkListener() {
            @Override public void onTimeOut() { }
            @Override public void onError(LinkingError error) { }
            @Override public void onProgress(LinkingProgress progress) { }
            @Override public void onLinked(LinkedModule module) { }
            @Override public void onFinished() { }

            @Override
            public void onWifiConnectivityChangedBeforeLink(boolean wifiEnabled, String apName, WifiInfo info) {
                // The listener gets the very WifiInfo object the manager holds.
                assertSame(wifiInfo, info);
                reports.add(wifiEnabled + " " + apName);
            }
        });
        linker.init();
        // init is called twice, yet the checks below expect one report per broadcast.
        linker.init();

        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        // Broadcasts reach the receiver only when the main looper runs.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(List.of("true Shop-5G"), reports);

        // The SSID stays that of the installed connection, so only the enabled flag changes in the
        // second report.
        wifiManager.setWifiEnabled(false);
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(List.of("true Shop-5G", "false Shop-5G"), reports);
    }
}
