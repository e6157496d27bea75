/*
 * Shows one web page in a WebView under a toolbar with an up button. The URL and the title come
 * from intent extras: a title resource id if it is non-zero, otherwise a title string. A loading
 * view stays up until the first page finishes loading. Navigations that happen before that load
 * inside the WebView. Link taps after it are handed to another app through an ACTION_VIEW intent.
 */
package com.jw.devassist.ui.screens.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jw.base.utils.log.Logger;
import com.jw.devassist.R;

public class WebViewActivity extends AppCompatActivity {

    private static final String TAG = WebViewActivity.class.getSimpleName();

    private WebView webView;
    private View loadingView;
    private String url;

    /**
     * With no URL extra nothing is loaded, so only the loading view shows.
     */
    private void loadUrl() {
        if (this.url == null) {
            return;
        }

        Logger.d(TAG, "Loading Website \"" + this.url + "\"");
        this.webView.loadUrl(this.url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.url = getIntent().getStringExtra("webview_url");
        // A missing id extra yields 0, which selects the string title below. A missing string
        // title becomes an empty title.
        int titleId = getIntent().getIntExtra("webviev_title_id", 0);
        String title = getIntent().getStringExtra("webview_title");

        setContentView(R.layout.activity_webview);

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            if (titleId != 0) {
                actionBar.setTitle(titleId);
            } else {
                actionBar.setTitle(title == null ? "" : title);
            }
        }

        this.loadingView = findViewById(R.id.loadingScreen);

        this.webView = findViewById(R.id.acitivity_webview);
        this.webView.setWebViewClient(new WebViewClient() {

            // Starts false, so redirects during the first load stay inside the WebView. It is set
            // on the first finished page and never reset.
            private boolean pageFinished = false;

            @Override
            public void onPageFinished(WebView view, String url) {
                pageFinished = true;

                // The visibility swap is skipped when the activity is already finishing.
                if (!WebViewActivity.this.isFinishing()) {
                    view.setVisibility(View.VISIBLE);
                    WebViewActivity.this.loadingView.setVisibility(View.GONE);
                }

                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!pageFinished) {
                    return false;
                }

                // startActivity throws when no app can handle the URI. The exception is logged,
                // and true is still returned, so the WebView does not navigate either way.
                try {
                    Uri webpage = Uri.parse(url);
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                    startActivity(webIntent);
                } catch (Exception e) {
                    Logger.e(TAG, e);
                }
                return true;
            }

        });
        loadUrl();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Stops any load still in progress before the activity is torn down.
            webView.stopLoading();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar's up button, enabled in onCreate, closes this activity instead of going to a
        // parent screen.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
