/*
 * Shows an intro pager plus two entry buttons whose visibility and text depend on the
 * "default_tutorial" preference. The existing-user button opens LoginActivity and the new-user
 * button opens SignupPersonalDetailActivity. Neither button finishes this activity, so back
 * returns here.
 */
package com.obtezo.itimepunchplus;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.obtezo.adapter.SimplePagerAdapter;
import com.obtezo.global.Global;
import com.obtezo.model.SliderImages;
import com.obtezo.pagerfiles.CirclePageIndicator;
import com.obtezo.utils.Pref;

import java.util.ArrayList;

public class WizardActivity extends Activity {
    ViewPager pager;
    Button btnexisting, btnnewuser;
    ArrayList<Object> imagesData;
    CirclePageIndicator mIndicator;
    private TypedArray introitems;
    String default_tutorial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wizard);
        pager = (ViewPager) findViewById(R.id.pager);
        mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        imagesData = new ArrayList<>();
        introitems = getResources().obtainTypedArray(R.array.intro_screens);
        // Only index 0 of the intro_screens array is read, so the pager holds a single page. -1 is
        // the fallback if that entry is not a resource.
        imagesData.add(new SliderImages(introitems.getResourceId(0, -1)));
        // The TypedArray is released as soon as the one id has been read, and it is not used after
        // this.
        introitems.recycle();
        SimplePagerAdapter mAdapter = new SimplePagerAdapter(WizardActivity.this, imagesData);
        pager.setAdapter(mAdapter);
        pager.setCurrentItem(0, true);
        mIndicator.setViewPager(pager);
        init();
    }

    public void init() {
        btnnewuser = (Button) findViewById(R.id.btnnewuser);
        btnexisting = (Button) findViewById(R.id.btnexisting);

        // "1" leaves only the registration button, and "2" or "3" leave only the login button with
        // a role-specific label. Any other value, including the empty default, keeps the layout's
        // own visibility and text.
        default_tutorial = Pref.getValue(this, "default_tutorial", "");
        if (default_tutorial.equals("1")) {
            btnexisting.setVisibility(View.GONE);
            btnnewuser.setVisibility(View.VISIBLE);
            btnnewuser.setText("Account Registration");
        } else if (default_tutorial.equals("2")) {
            btnnewuser.setVisibility(View.GONE);
            btnexisting.setVisibility(View.VISIBLE);
            btnexisting.setText("Existing Employee Login");
        } else if (default_tutorial.equals("3")) {
            btnnewuser.setVisibility(View.GONE);
            btnexisting.setVisibility(View.VISIBLE);
            btnexisting.setText("Existing Boss Login");
        }
        btnexisting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent logIntent = new Intent(WizardActivity.this, LoginActivity.class);
                startActivity(logIntent);
                Global.activityenterAnim(WizardActivity.this);
            }
        });
        btnnewuser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent persIntent = new Intent(WizardActivity.this, SignupPersonalDetailActivity.class);
                startActivity(persIntent);
                Global.activityenterAnim(WizardActivity.this);
            }
        });
    }
}
