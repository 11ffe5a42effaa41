package com.obtezo.itimepunchplus;

import android.os.Bundle;

/**
 * The sample weekly report format (extra "isFormatType": "pdf" or "csv") in the web browser
 * screen. A WebView can't draw a PDF itself, so a PDF opens in the document viewer, as
 * Invoice/PDFBrowserActivity opens one.
 */
public class SamplePDFCSVFormatWebBrowserActivity extends WebBrowserActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if ("pdf".equals(getIntent().getStringExtra("isFormatType")))
            getIntent().putExtra("EXTRA_WEB_URL", "https://docs.google.com/gview?embedded=true&url="
                    + getIntent().getStringExtra("EXTRA_WEB_URL"));
        super.onCreate(savedInstanceState);
    }
}
