/*
 * Starts WebViewActivity with an address in the "webview_url" extra and a title in the
 * "webview_title" extra. It checks that the web view loads that address and that the toolbar shows
 * the title. It also checks that the page replaces the loading screen once the activity's client
 * reports the page as finished.
 */
package com.jw.devassist.ui.screens.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.jw.devassist.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void loadsTheGivenAddressUnderItsTitle() {
        String url = "file:///android_asset/help.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("webview_url", url)
                .putExtra("webview_title", "Help");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        WebView webView = activity.findViewById(R.id.acitivity_webview);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals("Help", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());

        // The page shows once it has loaded.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        // Robolectric's WebView loads nothing, so the activity's own client was called by hand
        // above to finish the page before these visibility checks.
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loadingScreen).getVisibility());
    }
}
