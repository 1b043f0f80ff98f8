/*
 * Keeps one app-wide WiFi watcher. getInstance builds it on the application context,
 * setOnLinkListener chooses who hears it, and init registers a receiver for WiFi on/off and
 * network-state changes. On each broadcast the receiver reads the current connection, strips the
 * quotes from the SSID, and hands the listener three things: the enabled state, the bare name and
 * the raw WifiInfo.
 */
package com.DorreVel.app.v1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.DorreVel.app.OnLinkListener;

/**
 * WiFi配网连接器，整个应用只有一个实例
 */
public class ApLinker {

    private static ApLinker sInstance;
    private final Context mContext;
    private final WifiManager mWifiManager;
    private OnLinkListener mOnLinkListener;
    private boolean mWatching;

    private final BroadcastReceiver mWifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive before a listener is set are dropped, not queued.
            if (mOnLinkListener == null) {
                return;
            }
            WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
            String ssid = wifiInfo == null ? null : wifiInfo.getSSID();
            // Android quotes an SSID it can read as text, so "\"Shop-5G\"" (9 chars) becomes
            // Shop-5G through substring(1, 8). The length check stops a lone quote character,
            // which both starts and ends with a quote, from reaching substring(1, 0).
            if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
                ssid = ssid.substring(1, ssid.length() - 1);
            }
            mOnLinkListener.onWifiConnectivityChangedBeforeLink(mWifiManager.isWifiEnabled(), ssid, wifiInfo);
        }
    };

    private ApLinker(Context context) {
        mContext = context.getApplicationContext();
        mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Only the first call's context is used; every later call gets the same instance.
     */
    public static synchronized ApLinker getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ApLinker(context);
        }
        return sInstance;
    }

    public void setOnLinkListener(OnLinkListener listener) {
        mOnLinkListener = listener;
    }

    /**
     * 开始监听WiFi连接状态的变化，重复调用只注册一次
     */
    public void init() {
        // mWatching blocks a second registration, which would deliver each broadcast twice.
        if (mWatching) {
            return;
        }
        IntentFilter filter = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        mContext.registerReceiver(mWifiReceiver, filter);
        mWatching = true;
    }
}
