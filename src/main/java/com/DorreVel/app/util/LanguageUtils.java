/*
 * Helpers that read the app's chosen locale through MultiLanguages and restart the app from its
 * launch activity, optionally ending the current process.
 */
package com.DorreVel.app.util;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;

import com.DorreVel.app.APP;
import com.hjq.language.MultiLanguages;

import java.util.Locale;

public class LanguageUtils {

    private static final String LOCAL_ZH = "zh_CN";

    public static boolean isSimplifiedChinese() {
        Locale appLocale = MultiLanguages.getAppLanguage(APP.getApp());
        // Language and country are joined with an underscore, so zh plus CN gives zh_CN, while a
        // locale with no country gives zh_ and does not match.
        String appLocaleStr = appLocale.getLanguage() + "_" + appLocale.getCountry();
        return LOCAL_ZH.equals(appLocaleStr);
    }

    public static void relaunchApp(boolean killProcess) {
        PackageManager pm = APP.getApp().getPackageManager();
        Intent mainActivityIntent = pm.getLaunchIntentForPackage(APP.getApp().getPackageName());
        if (mainActivityIntent == null) return;
        // These flags start the launch activity in a fresh task and clear the activities already
        // open.
        mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        APP.getApp().startActivity(mainActivityIntent);
        if (!killProcess) return;
        Process.killProcess(Process.myPid());
        System.exit(0);
    }
}
