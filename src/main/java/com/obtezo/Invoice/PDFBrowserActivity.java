/*
 * Shows an invoice PDF, whose address arrives in the "url" extra, in a WebView by loading it
 * through the Google Docs viewer, and lets the user share that address as plain text. A progress
 * dialog shown at start is closed by MyWebClient once the page looks loaded, after a load error,
 * or after one retry. The client counts loaded resources, and a page that finishes with at most
 * one resource is treated as blank and loaded once more.
 */
package com.obtezo.Invoice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.R;

public class PDFBrowserActivity extends Activity {
    WebView webView;
    String TAG = PDFBrowserActivity.class.getSimpleName();
    String url;
    String title;
    TextView txt_share;
    /**
     * Load state shared with MyWebClient across the first load and the single retry.
     */
    private boolean isOnPageStartedCalled = false;
    private int onLoadResourceCount = 0;
    private boolean isReloadDone = false;
    MyWebClient myWebClient;
    ImageView img_left;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfview);
        url = getIntent().getStringExtra("url");
        title = "Invoice";
        Log.e(TAG, " URL: " + url);
        init();
    }

    private void init() {
        // Has to run before the listeners below are set, because loadWebViewUrl is what finds
        // txt_share and img_left.
        loadWebViewUrl();
        Global.showProgressDialog(PDFBrowserActivity.this);
        txt_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareSub = "Share Invoice PDF link";
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSub);
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, url);
                startActivity(Intent.createChooser(sharingIntent, "Share Invoice PDF link"));
            }
        });

        img_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private class MyWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e(TAG, " shouldOverrideUrlLoading");
            // Returning false lets the WebView follow links itself instead of handing them to
            // another app.
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            isOnPageStartedCalled = true;
            Log.e(TAG, " onPageStarted ");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // with too few loaded resources the page may show a white screen only, so it is reloaded once
            if (isOnPageStartedCalled && onLoadResourceCount > 1) {
                Global.dismissProgressDialog();
                Log.e(TAG, " onPageFinished: ====== URL loaded successfully =======");
            } else {
                Log.e(TAG, " onPageFinished: Maybe URL loaded successfully but showing white Screen only");
                if (!isReloadDone) {
                    isReloadDone = true;
                    loadWebViewUrl();
                } else {
                    Global.dismissProgressDialog();
                }
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            Log.e(TAG, " onLoadResource: " + url);
            onLoadResourceCount++;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Log.e(TAG, " onReceivedError: " + description);
            // Closes the dialog on a load error without retrying.
            Global.dismissProgressDialog();
        }
    }


    private void loadWebViewUrl() {
        // Reset so that each load, including the retry, is judged only on its own resources.
        onLoadResourceCount = 0;
        // Builds a fresh client and finds the views again on every call, including the retry.
        myWebClient = new MyWebClient();
        webView = findViewById(R.id.webView);
        txt_share = findViewById(R.id.txt_shre);
        img_left = findViewById(R.id.img_left);
        webView.setWebViewClient(myWebClient);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // The WebView loads the Google Docs viewer page, with the PDF address as its url
        // parameter, rather than the PDF itself.
        String myPDFUrl = "https://docs.google.com/gview?embedded=true&url=" + url;
        Log.e(TAG, " myPDFUrl: " + myPDFUrl);
        webView.loadUrl(myPDFUrl);
        webView.getSettings().setBuiltInZoomControls(true);
        // A scale of 0 leaves the initial zoom to the WebView's default.
        webView.setInitialScale(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void refreshClick(View view) {
        // The resource count is not reset here, so it keeps adding to the earlier total.
        webView.reload();
    }

    public void close() {
        // Both the back key and doneClick go through the base back handling and then
        // Global.activityexitAnim.
        super.onBackPressed();
        Global.activityexitAnim(this);
    }

    public void doneClick(View view) {
        close();
    }

    @Override
    public void onBackPressed() {
        close();
    }
}
