/*
 * Shows a web page whose URL and title arrive as the intent extras "P_LINK" and "TITLE".
 * JavaScript is enabled, a horizontal progress bar is visible while each page loads, and Back
 * steps through the page history before closing the screen.
 */
package com.jalbevan.footballnews.activities;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalbevan.footballnews.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public class WebViewActivity extends AppCompatActivity {

    private WebView webView;
    private LinearProgressIndicator progress_horizontal;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        webView = findViewById(R.id.webview);
        progress_horizontal = findViewById(R.id.progress_horizontal);

        Bundle extras = getIntent().getExtras();
        // getExtras returns null when the intent has no extras, which makes these reads throw, so
        // callers must always supply them.
        String link = extras.getString("P_LINK");
        String title = extras.getString("TITLE");

        ImageView backButton = findViewById(R.id.ivBack);
        TextView appTitle = findViewById(R.id.appBarTitle);
        appTitle.setText(title);

        backButton.setOnClickListener(v -> finish());

        // setMixedContentMode exists only from API 21, hence the version check before allowing
        // mixed content in compatibility mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setClickable(true);
        // Setting a WebViewClient keeps link navigation inside this WebView, and this client also
        // shows and hides the progress bar.
        webView.setWebViewClient(new WebClientClass());
        webView.loadUrl(link);

    }

    @Override
    public void onBackPressed() {

        // Steps back through pages loaded in the WebView; only when there is no history does Back
        // close the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }

    }

    public class WebClientClass extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Shown for every page load, including redirects and links followed inside the
            // WebView.
            progress_horizontal.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hidden once loading finishes.
            progress_horizontal.setVisibility(View.GONE);
        }

    }

}
