/*
 * Opens the agreement page with both extras set. It checks that the title text shows the title
 * extra and that the WebView was asked to load the url extra.
 */
package com.DorreVel.app.demo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.DorreVel.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrivityActivity2Test {

    @Test
    public void showsTitleAndLoadsUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivityActivity2.class)
                .putExtra("url", "https://example.org/policy.html")
                .putExtra("title", "隐私政策");
        PrivityActivity2 page = Robolectric.buildActivity(PrivityActivity2.class, intent).setup().get();
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        WebView webView = page.findViewById(R.id.web_view);
        // The shadow records the last address passed to loadUrl, so no page is really fetched.
        assertEquals("https://example.org/policy.html", shadowOf(webView).getLastLoadedUrl());
    }
}
