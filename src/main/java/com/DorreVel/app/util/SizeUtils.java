package com.DorreVel.app.util;

import android.content.res.Resources;

/**
 * Sizes from the system display metrics.
 */
public class SizeUtils {

    /**
     * Screen width in px.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * dp to px, rounded to the nearest pixel.
     */
    public static int dp2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
