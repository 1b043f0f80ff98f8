/*
 * Shows the consent screen for collecting the store's Wi-Fi name and password, with the user
 * agreement and privacy policy titles as tappable links. Agreeing stores the consent flag in the
 * FlashActivity.TAG preferences and opens ActivityNote, which reads that flag; disagreeing exits
 * the app. On each onStart it checks the GPS provider and requests the Wi-Fi, network, location
 * and wake-lock permissions. onRequestPermissionsResult then either sets up ApLinker with this
 * activity as its OnLinkListener or shows a denial message. The listener callbacks themselves have
 * empty bodies.
 */
package com.DorreVel.app.demo;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.DorreVel.app.LinkedModule;
import com.DorreVel.app.LinkingError;
import com.DorreVel.app.LinkingProgress;
import com.DorreVel.app.OnLinkListener;
import com.DorreVel.app.R;
import com.DorreVel.app.util.CoreActivity;
import com.DorreVel.app.util.CoreActivityManager;
import com.DorreVel.app.v1.ApLinker;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.PermissionUtils;

public class AgreeMentActivity extends CoreActivity implements OnLinkListener {

    private static final String TAG = "AgreeMentActivity";
    /**
     * This request code is sent with the permission request in onStart and matched in
     * onRequestPermissionsResult; any other code is ignored.
     */
    private static final int REQUEST_REQUESTPERMISSIONS = 0;
    /**
     * This is the list actually requested in onStart and checked for a rationale. It equals the
     * annotation lists on the three handler methods below, so this array and those annotations
     * must be changed together.
     */
    private static final String[] PERMISSION_REQUESTPERMISSIONS = new String[]{
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.CHANGE_NETWORK_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.WAKE_LOCK};
    private Button btnAgree;
    private Button btnDisagree;
    /**
     * Stays null until every permission is granted and requestPermissions() runs.
     */
    private ApLinker mApLinker;
    /**
     * Built once by showAlertDialog and reused for each denial message.
     */
    private AlertDialog mAlertDialog;
    private TextView tvAgreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agree_ment);
        //设置协议点击后的效果
        setAgreementText();
        btnAgree = findViewById(R.id.btn_agree);
        btnDisagree = findViewById(R.id.btn_disagree);

        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before ActivityNote starts, so its onCreate reads true and
                // skips its own consent dialog.
                setIsRead();
                Intent intent = new Intent(AgreeMentActivity.this, ActivityNote.class);
                startActivity(intent);


            }
        });

        btnDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CoreActivityManager.getInstance().exitApp();
            }
        });
    }

    private void setIsRead() {
        SharedPreferences sharedPreferences = getSharedPreferences(FlashActivity.TAG, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(FlashActivity.KEY_SHOWED_FLASH, true);
        // commit writes synchronously, so the value is saved before ActivityNote reads it. Its
        // boolean result is not checked.
        editor.commit();
    }

    /**
     * onStart runs each time the activity becomes visible again, including after returning from
     * location settings or an agreement page. Both the provider check and the permission request
     * therefore repeat.
     */
    @Override
    protected void onStart() {
        super.onStart();
        checkLocationProvider();
        // This is the framework's two-argument Activity.requestPermissions, not the annotated
        // no-argument method below; the outcome arrives in onRequestPermissionsResult.
        requestPermissions(PERMISSION_REQUESTPERMISSIONS, REQUEST_REQUESTPERMISSIONS);
    }

    /**
     * The dialog is created on first use, with a title and an OK button whose null listener only
     * dismisses it. Later calls just replace the message.
     */
    private void showAlertDialog(String message) {
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.aplink_app_name)
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
        }
        mAlertDialog.setMessage(message);
        // Skips show when the dialog is already visible, for example when a repeated onStart
        // denial arrives while it is open.
        if (!mAlertDialog.isShowing()) {
            mAlertDialog.show();
        }
    }

    /**
     * Called directly from onRequestPermissionsResult once every permission is granted. It fetches
     * the ApLinker, initialises it and registers this activity as its listener. Because onStart
     * requests permissions on every start, this setup runs again each time the grant comes back.
     */
    @NeedsPermission({Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.CHANGE_NETWORK_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.WAKE_LOCK})
    public void requestPermissions() {
        Log.d(TAG, "requestPermissions: ");
        mApLinker = ApLinker.getInstance(this);
        mApLinker.init();
        mApLinker.setOnLinkListener(this);
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.CHANGE_NETWORK_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.WAKE_LOCK})
    public void showPermissionDenied() {
        // Shown when a permission was refused but a rationale may still apply; the never-ask-again
        // case shows the same text.
        showAlertDialog(getString(R.string.aplink_permission_denied));
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.CHANGE_NETWORK_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.WAKE_LOCK})
    public void onPermissionNeverAskAgain() {
        showAlertDialog(getString(R.string.aplink_permission_denied));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_REQUESTPERMISSIONS:
                // verifyPermissions is true only when every result is granted. Otherwise, if no
                // permission in the list still warrants a rationale, the refusal is treated as
                // never-ask-again; if any does, it is an ordinary denial. Both branches end in the
                // same dialog.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    requestPermissions();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, PERMISSION_REQUESTPERMISSIONS)) {
                    onPermissionNeverAskAgain();
                } else {
                    showPermissionDenied();
                }
                break;
            default:
                break;
        }
    }

    private void checkLocationProvider() {
        // The check runs only on API 23 and later; earlier versions never see the prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            // Only the GPS provider is tested, so a device with network location on but GPS off
            // still gets the prompt.
            boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!gpsEnabled) {
                Log.w(TAG, String.format("The android version sdk is %s and its location provider is disabled!", Build.VERSION.SDK_INT));
                // A new dialog is built on each call instead of reusing mAlertDialog. Its OK
                // button opens the system location settings, and returning from there runs onStart
                // and this check again.
                new AlertDialog.Builder(this)
                        .setTitle(R.string.aplink_app_name)
                        .setMessage(R.string.aplink_location_prodiver_disabled)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(intent);
                            }
                        })
                        .create()
                        .show();
            }
        }
    }


    private void setAgreementText() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("为了保证功能正常使用，WiFi配网助手会收集、处理和使用您店铺的WiFi名称和密码。请您在开始使用WiFi配网助手服务前，仔细阅读");

        // pos1 is the length of the lead-in sentence, and "和" is one character, so pos2 = pos1 + 6
        // + 1. For a lead-in of length L the spans cover [L, L+6) and [L+7, L+13).
        int pos1 = spannableStringBuilder.length();
        spannableStringBuilder.append("《用户协议》");

        spannableStringBuilder.append("和");

        int pos2 = spannableStringBuilder.length();
        spannableStringBuilder.append("《隐私政策》");

        //设置指定位置文字的颜色
        ForegroundColorSpan foreSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.color_345B97));
        // The ends assume each bracketed title is 6 characters. Changing a title, or the text
        // between the titles, requires adjusting them.
        spannableStringBuilder.setSpan(foreSpan1, pos1, pos1+6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ForegroundColorSpan foreSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.color_345B97));
        spannableStringBuilder.setSpan(foreSpan2, pos2, pos2+6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opens the same page with the same extras as ActivityNote's user-agreement
                // helper, written inline here.
                Intent intent = new Intent(AgreeMentActivity.this, PrivityActivity2.class);
                intent.putExtra("url", "https://static.vendor.example/h5/common/wifi-agreement.html");
                intent.putExtra("title", "用户协议");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Skipping super keeps the ForegroundColorSpan colour and drops the default
                // underline.
                ds.setUnderlineText(false);
            }
        };

        spannableStringBuilder.setSpan(clickableSpan1, pos1, pos1+6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(AgreeMentActivity.this, PrivityActivity2.class);
                intent.putExtra("url", "https://static.vendor.example/h5/common/wifi-policy.html");
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        spannableStringBuilder.setSpan(clickableSpan2, pos2, pos2+6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        tvAgreement = findViewById(R.id.tv_agreement);
        // A transparent highlight avoids a coloured flash on tap. The LinkMovementMethod below is
        // required for the ClickableSpan onClick calls to fire.
        tvAgreement.setHighlightColor(getResources().getColor(android.R.color.transparent));
        tvAgreement.setText(spannableStringBuilder);
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Every OnLinkListener callback in this class has an empty body. Timeouts, errors, progress,
     * connectivity changes and results from the ApLinker registered in requestPermissions() have
     * no effect here.
     */
    @Override
    public void onTimeOut() {

    }

    @Override
    public void onError(LinkingError error) {

    }

    @Override
    public void onProgress(LinkingProgress progress) {

    }

    @Override
    public void onWifiConnectivityChangedBeforeLink(boolean wifiEnabled, String apName, WifiInfo wifiInfo) {

    }

    @Override
    public void onLinked(LinkedModule module) {

    }

    @Override
    public void onFinished() {

    }
}
