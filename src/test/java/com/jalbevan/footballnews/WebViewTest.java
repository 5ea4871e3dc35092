/*
 * Checks that WebViewActivity shows the TITLE extra in the app bar and loads the P_LINK URL. It
 * also checks that Back steps through the web view's history first and finishes the activity only
 * when that history is empty. ShadowWebView records the loaded URL and the goBack calls, and its
 * setCanGoBack decides which branch Back takes.
 */
package com.jalbevan.footballnews;

import static com.jalbevan.footballnews.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.jalbevan.footballnews.activities.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    @Test
    public void liveScoreShowsTheTitleLoadsThePageAndBackWalksItsHistoryFirst() {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .putExtra("P_LINK", "http://127.0.0.1:8090/ranking.html")
                .putExtra("TITLE", "Live Score");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        ShadowWebView webView = shadowOf((WebView) activity.findViewById(R.id.webview));

        assertEquals("Live Score", text(activity.getWindow().getDecorView(), R.id.appBarTitle));
        assertEquals("http://127.0.0.1:8090/ranking.html", webView.getLastLoadedUrl());

        // With history available, Back must call goBack once and leave the activity running.
        webView.setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, webView.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // With no history left, the same Back press must finish the activity instead.
        webView.setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
