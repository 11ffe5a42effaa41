/*
 * Shows a report in a WebView and lets the user email or print the matching CSV file. The page
 * comes from the EXTRA_WEB_URL extra and the CSV location from CSV_URI. The signed-in user is
 * parsed from the "userObject" preference to supply the mail recipient. init opens a progress
 * dialog that MyWebClient dismisses when the page finishes or fails to load. Back, the home arrow
 * and doneClick all end in close.
 */
package com.obtezo.itimepunchplus;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.obtezo.global.Global;
import com.obtezo.model.UserInfo;

public class ViewReportCsvActivity extends AppCompatActivity{
    WebView webView;
    String url,title,csvurl;
    Toolbar toolbar;
    MyWebClient myWebClient;
    UserInfo _userInfo = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // Parsed only when the preference is non-empty; otherwise _userInfo stays null.
        if (!Global.getPreference("userObject", "").equals("")) {
            _userInfo = null;
            _userInfo = new Gson().fromJson(Global.getPreference("userObject", ""), UserInfo.class);
        }
        url=getIntent().getStringExtra("EXTRA_WEB_URL");
        title=getIntent().getStringExtra("EXTRA_WEB_TITLE");
        csvurl=getIntent().getStringExtra("CSV_URI");
        setActionBar();
        init();
    }
    public void setActionBar(){
        toolbar = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        // The built-in toolbar title is hidden so that only the custom tvtitle view, which shows
        // EXTRA_WEB_TITLE, appears.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView tvtitle=(TextView) toolbar.findViewById(R.id.tvtitle);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tvtitle.setText(title);
    }
    private void init(){
        myWebClient=new MyWebClient();
        webView=(WebView)findViewById(R.id.webView);
        webView.setWebViewClient(myWebClient);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // In WebView a scale of 0 means the default initial scale.
        webView.setInitialScale(0);

        if (url.startsWith("http://") || url.startsWith("https://")) {
            webView.loadUrl(url);

        } else if (url.startsWith("www")) {
            webView.loadUrl("http://"+ url);

        } else {
            if (url.startsWith("file:///")) {
                webView.loadUrl(url);

            } else {
                webView.getSettings().setMinimumFontSize(5);
                webView.loadDataWithBaseURL(null, url, "text/html", null,
                        null);
            }
        }
        // Dismissed by MyWebClient in onPageFinished or onReceivedError.
        Global.showProgressDialog(this);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_view_report_detail, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // The home arrow goes through onBackPressed and so through close.
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.menu_mail:

                try {

                    //set compose mail intent
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.setType("text/csv");
                    // The recipient is the stored employee's email. With no stored user, this
                    // dereference throws and is caught below, so no chooser appears.
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{_userInfo.employee.email});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Report");
                    // The CSV is attached as a stream from the CSV_URI extra.
                    emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(csvurl));
                    startActivity(Intent.createChooser(emailIntent, ""));


                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.menu_print:
                Intent printIntent = new Intent(this,PrintDialogActivity.class);
                // The print screen receives the CSV URI typed as text/csv, plus a fixed title
                // extra.
                printIntent.setDataAndType(Uri.parse(csvurl), "text/csv");
                printIntent.putExtra("title", "Android print demo");
                startActivity(printIntent);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    private class MyWebClient extends WebViewClient
    {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            Log.d("Page loaded", "loaded");
            return super.shouldOverrideUrlLoading(view, url);
        }
        //first page is loading here (first screen)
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
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Global.dismissProgressDialog();
        }
    }
    //refresh web click
    public void refreshClick(View v)
    {
        webView.reload();
    }
    /**
     * Calls the superclass back handling directly, because onBackPressed here is redirected to
     * close, and then plays the exit animation.
     */
    public void close() {
        super.onBackPressed();
        Global.activityexitAnim(this);
    }
    public void doneClick(View v)
    {
        close();
    }
    @Override
    public void onBackPressed() {
        close();
    }
}
