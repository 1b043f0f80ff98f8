package com.DorreVel.app.demo;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.DorreVel.app.R;
import com.DorreVel.app.util.CoreActivity;

/**
 * Shows one agreement page: the "title" extra above the "url" extra loaded in a WebView.
 */
public class PrivityActivity2 extends CoreActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privity2);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.web_view);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
