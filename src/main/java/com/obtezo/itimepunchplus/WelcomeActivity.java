/*
 * Runs a four-page full-screen onboarding pager with tab dots and one text label that reads "Skip"
 * on the first three pages and "Done" on the last. Whichever it says, tapping it logs an analytics
 * event named after the current page, opens SignupPersonalDetailActivity and finishes this
 * activity. MyPagerAdapter supplies one fragment per page.
 */
package com.obtezo.itimepunchplus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obtezo.fragment.FirstWelcomeFragment;
import com.obtezo.fragment.FourthWelcomeFragment;
import com.obtezo.fragment.SecondWelcomeFragment;
import com.obtezo.fragment.ThirdWelcomeFragment;
import com.obtezo.global.Constants;
import com.obtezo.global.Global;

public class WelcomeActivity extends AppCompatActivity {
    private ViewPager mViewPager;
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);
        tvTitle = findViewById(R.id.tvTitle);
        mViewPager = (ViewPager) findViewById(R.id.pager);
        TabLayout mTabLayout = (TabLayout) findViewById(R.id.tabDots);
        // With autoRefresh set to true, the TabLayout rebuilds its tabs when the adapter is set on
        // the next line. The dot-resizing loop below therefore has to run after setAdapter, or
        // getTabCount would still be 0.
        mTabLayout.setupWithViewPager(mViewPager, true);
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // A newly set adapter starts at page 0, so the label begins as "Skip".
        if (mViewPager.getCurrentItem() == 0) {
            tvTitle.setText("Skip");
        }
        // resize the page indicator dots
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            // The TabLayout's first child is the strip that holds one view per tab. Each dot is
            // set to 42 by 42 pixels with 8 pixels of margin on its left and right.
            View tab = ((ViewGroup) mTabLayout.getChildAt(0)).getChildAt(i);
            tab.getLayoutParams().height = 42;
            tab.getLayoutParams().width = 42;
            tab.requestLayout();
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            p.setMargins(8, 0, 8, 0);
            tab.requestLayout();
        }
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 3 is the last of getCount's four pages, so only there does the label switch
                // to "Done".
                if (mViewPager.getCurrentItem() == 3) {
                    tvTitle.setText("Done");
                } else {
                    tvTitle.setText("Skip");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, a tap while on page 1 logs "skip_onboarding_2", and a tap on page 3
                // logs "Done_onboarding".
                if (mViewPager.getCurrentItem() == 0) {
                    Constants.firebaseAnalyticsEntry("skip_onboarding_1");
                } else if (mViewPager.getCurrentItem() == 1) {
                    Constants.firebaseAnalyticsEntry("skip_onboarding_2");
                } else if (mViewPager.getCurrentItem() == 2) {
                    Constants.firebaseAnalyticsEntry("skip_onboarding_3");
                } else {
                    Constants.firebaseAnalyticsEntry("Done_onboarding");
                }
                Intent next_intent = new Intent(WelcomeActivity.this, SignupPersonalDetailActivity.class);
                startActivity(next_intent);
                // Finishing removes onboarding from the back stack, so back from the signup screen
                // does not return here.
                finish();
                Global.activityenterAnim(WelcomeActivity.this);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Global.activityexitAnim(this);
    }

    /**
     * getItem is only asked for positions 0 to 3, the range set by getCount.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return FirstWelcomeFragment.newInstance("FirstWelcomeFragment, Instance 1");
                case 1:
                    return SecondWelcomeFragment.newInstance("SecondWelcomeFragment, Instance 1");
                case 2:
                    return ThirdWelcomeFragment.newInstance("ThirdWelcomeFragment, Instance 1");
                case 3:
                    return FourthWelcomeFragment.newInstance("ThirdWelcomeFragment, Instance 1");
                default:
                    return FourthWelcomeFragment.newInstance("ThirdWelcomeFragment, Default");
            }
        }
    }
}
