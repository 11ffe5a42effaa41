package com.obtezo.itimepunchplus;

import android.os.Bundle;

/**
 * The FAQ as a screen of its own: BaseActivity hosting FAQFragment, whose title bar it writes.
 */
public class FAQActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("fragment", FAQFragment.class.getName());
        super.onCreate(savedInstanceState);
    }
}
