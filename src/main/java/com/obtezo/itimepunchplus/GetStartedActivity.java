/*
 * Screen for choosing between two app variants. The main image logs "signup_general_start" and
 * opens WizardActivity to sign up. The lite image opens the lite app's store page through a view
 * intent. The back text simply finishes the activity.
 */
package com.obtezo.itimepunchplus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtezo.global.Constants;
import com.obtezo.global.Global;

public class GetStartedActivity extends Activity {


    ImageView imgItpPlus,imgItpPlusMu;
    TextView tvback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_started);
        imgItpPlus = (ImageView) findViewById(R.id.img_itimepunchplush);
        imgItpPlusMu = (ImageView) findViewById(R.id.img_itimepunchplush_lite);
        tvback = (TextView) findViewById(R.id.tvback);

        tvback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        imgItpPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Constants.firebaseAnalyticsEntry("signup_general_start");

                // This activity is not finished here, so pressing back in the wizard returns to
                // this choice screen.
                Intent intent = new Intent(GetStartedActivity.this, WizardActivity.class);
                startActivity(intent);
                Global.activityenterAnim(GetStartedActivity.this);
            }
        });
        imgItpPlusMu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A plain ACTION_VIEW on a web address lets the system pick the store app or a
                // browser to handle it.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.obtezo.itimepunchpluslite"));
                startActivity(i);
            }
        });


    }
}
