/*
 * Opens a WebView page from any activity. showWebWithContext puts the URL into the launch intent,
 * and onCreate reads it back under the same extra key and loads it.
 */
package com.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/** Shows one web page in portrait (fixed in the manifest). */
public class PortraitWebViewActivity extends Activity {
    private static final String EXTRA_URL = "url";

    public static void showWebWithContext(Activity activity, String url) {
        activity.startActivity(new Intent(activity, PortraitWebViewActivity.class).putExtra(EXTRA_URL, url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // The URL must be written under EXTRA_URL, as showWebWithContext does; ProtocolDialogTest
        // reads the loaded URL back from this view.
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
