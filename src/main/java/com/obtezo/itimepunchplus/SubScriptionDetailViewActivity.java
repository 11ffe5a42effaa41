/*
 * Shows a subscription menu with a back arrow and three rows, each opening a different
 * subscription screen with no transition animation while this screen stays on the stack. Before
 * opening its screen, the additional-boss row stores "call_checkforupdate_api" as "true". The back
 * arrow and the system back key both leave the screen with the exit animation.
 */
package com.obtezo.itimepunchplus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.obtezo.global.Constants;
import com.obtezo.global.Global;
import com.obtezo.utils.Pref;

public class SubScriptionDetailViewActivity extends AppCompatActivity {
    ImageView img_left;
    LinearLayout mMySubLn,mAddiBossLn,mEMailReportLn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_scription_detail_view);
        // The views must be looked up before listeners are attached, or setOnClickListener would
        // call methods on null fields.
        initCmponents();
        setOnClickListener();
    }

    private void initCmponents() {
        img_left=findViewById(R.id.img_left);
        mMySubLn=findViewById(R.id.lnMySub);
        mAddiBossLn=findViewById(R.id.lnAddiBoss);
        mEMailReportLn=findViewById(R.id.lnEmailReport);
    }

    private void setOnClickListener() {
        img_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        mMySubLn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Constants.firebaseAnalyticsEntry("browse_subscription");
                // FLAG_ACTIVITY_NO_ANIMATION suppresses the window transition. This screen is not
                // finished, so back returns here.
                startActivity(new Intent(SubScriptionDetailViewActivity.this,SubscriptionActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
            }
        });

        mAddiBossLn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This row is the only one that writes a preference, storing the string "true"
                // before the additional-boss screen opens.
                Pref.setValue(getApplicationContext(),"call_checkforupdate_api","true");
                startActivity(new Intent(SubScriptionDetailViewActivity.this,AddBossSubscriptionActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
            }
        });

        mEMailReportLn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SubScriptionDetailViewActivity.this,AddPremiumSubscriptionActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Global.activityexitAnim(SubScriptionDetailViewActivity.this);
    }

    /**
     * Calls the superclass back handling directly, so the arrow has the same effect as the
     * overridden onBackPressed.
     */
    public void close(){
        super.onBackPressed();
        Global.activityexitAnim(SubScriptionDetailViewActivity.this);
    }
}
