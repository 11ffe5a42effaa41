/*
 * Shows either a web page or a raw HTML string, both passed in intent extras, inside a WebView
 * under a toolbar titled from another extra. onCreate reads both extras first, then setActionBar
 * uses the title and init uses the URL. init configures the WebView, picks a loading method from
 * the string's prefix, then calls Global.showProgressDialog. MyWebClient pairs that call with
 * Global.dismissProgressDialog when a page finishes or fails. The toolbar home button, the back
 * key and doneClick all end in close().
 */
package com.obtezo.itimepunchplus;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obtezo.global.Global;

public class WebBrowserActivity extends AppCompatActivity {
    Toolbar toolbar;
    WebView webView;
    String url, title;
    MyWebClient myWebClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // The extra must be present: init calls url.startsWith directly, so a null value throws a
        // NullPointerException there.
        url = getIntent().getStringExtra("EXTRA_WEB_URL");
        title = getIntent().getStringExtra("EXTRA_WEB_TITLE");
        setActionBar();
        init();
    }

    public void setActionBar() {
        toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        // The default title is hidden and the layout's own tvtitle TextView shows the extra
        // instead, so a missing title extra just leaves that view empty.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView tvTitle = toolbar.findViewById(R.id.tvtitle);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tvTitle.setText(title);
    }

    private void init() {
        myWebClient = new MyWebClient();
        webView = (WebView) findViewById(R.id.webView);
        webView.setWebViewClient(myWebClient);
        WebSettings webSettings = webView.getSettings();
        webView.getSettings().setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        // A scale of 0 leaves the initial zoom to the WebView's default.
        webView.setInitialScale(0);
        if (url.startsWith("http://") || url.startsWith("https://")) {
            webView.loadUrl(url);
        } else if (url.startsWith("www")) {
            webView.loadUrl("http://" + url);
        } else if (url.startsWith("file:///")) {
            webView.loadUrl(url);
        } else {
            // anything else is treated as raw HTML content
            webView.getSettings().setMinimumFontSize(22);
            // The string itself is the page content; the base URL, encoding and history URL are
            // all null.
            webView.loadDataWithBaseURL(null, url, "text/html", null, null);
        }
        Global.showProgressDialog(WebBrowserActivity.this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home goes through onBackPressed, so it takes the same exit path and animation as the
        // back key.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Apart from logging, it only closes the progress dialog; returning super's value from
     * shouldOverrideUrlLoading keeps link navigation inside this WebView.
     */
    private class MyWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("Page loaded", "loaded");
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.d("Page started", "started");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.d("Page finished", "finished");
            Global.dismissProgressDialog();
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            Log.d("received ", "load resource");
        }

        /**
         * Dismissing here too keeps the dialog from staying on screen when a load fails and
         * onPageFinished is not reached.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Global.dismissProgressDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void refreshClick(View v) {
        webView.reload();
    }

    /**
     * This calls super.onBackPressed rather than this.onBackPressed, because the override below
     * calls close() and would otherwise recurse.
     */
    public void close() {
        super.onBackPressed();
        Global.activityexitAnim(this);
    }

    public void doneClick(View v) {
        WebBrowserActivity.this.close();
    }

    @Override
    public void onBackPressed() {
        WebBrowserActivity.this.close();
    }
}
