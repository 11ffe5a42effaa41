/*
 * Shows a screen after profile setup that greets the user by the stored name and offers four ways
 * forward. Each button marks the profile complete and resets the version-check and passcode
 * preferences. Three buttons then open the home screen as a new task, and the subscribe button
 * opens the subscription screen without clearing the task. The home-bound buttons differ in which
 * analytics event they log, whether a creation timestamp is saved, and whether the four showcase
 * preferences get "1" to "4" or are emptied. Pressing back closes the whole task.
 */
package com.obtezo.itimepunchplus;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obtezo.global.Constants;
import com.obtezo.global.Global;
import com.obtezo.utils.Pref;

public class StartFreeTrialPopupActivity extends AppCompatActivity {
    TextView tvUserName;
    Button mAddEmpBtn,mSubscribeBtn,btnUseApp;
    Button mContinueBtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_free_trial_popup);
        // initComponents must run before prepareView and setOnClickListener, because both use the
        // view fields it fills; in any other order those fields are still null.
        initComponents();
        prepareView();
        setOnClickListener();
    }

    private void initComponents() {
        tvUserName = findViewById(R.id.tvUserName);
        mSubscribeBtn = findViewById(R.id.btnSubscribe);
        mAddEmpBtn = findViewById(R.id.btnAddEmp);
        mContinueBtn= findViewById(R.id.btnStartFreeTrial);
        btnUseApp = findViewById(R.id.btnUseApp);
    }

    private void prepareView() {
        // Name rule: with a first name the label shows "first last" (a first name "Ann" with no
        // last name gives "Ann " with a trailing space). With only a last name it shows that. With
        // neither, the layout's own text stays.
        if(!TextUtils.isEmpty(Pref.getValue(StartFreeTrialPopupActivity.this,"first_name",""))){
            tvUserName.setText(Pref.getValue(StartFreeTrialPopupActivity.this,"first_name","")+" "+ Pref.getValue(StartFreeTrialPopupActivity.this,"last_name",""));
        }else if(!TextUtils.isEmpty(Pref.getValue(StartFreeTrialPopupActivity.this,"last_name",""))){
            tvUserName.setText(Pref.getValue(StartFreeTrialPopupActivity.this,"last_name",""));
        }
    }

    private void setOnClickListener() {
        mContinueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Constants.firebaseAnalyticsEntry("boss_profile_completion_finish");
                // Saved as a string of epoch milliseconds, and only by this button; the other
                // three paths leave any earlier value as it is.
                Pref.setValue(getApplicationContext(),"createdTimestamp",System.currentTimeMillis()+"");
                Pref.setValue(StartFreeTrialPopupActivity.this,"is_profile_complete","1");
                // The three buttons before btnUseApp fill the four showcase keys with "1" to "4";
                // btnUseApp writes empty strings to the same keys instead.
                Pref.setValue(getApplicationContext(),"first_showcaseview","1");
                Pref.setValue(getApplicationContext(),"second_showcaseview","2");
                Pref.setValue(getApplicationContext(),"third_showcaseview","3");
                Pref.setValue(getApplicationContext(),"four_showcaseview","4");
                Pref.setValue(getApplicationContext(),"current_version_check","");
                Pref.setValue(getApplicationContext(),"app_passcode","");
                Intent intent=new Intent(StartFreeTrialPopupActivity.this, HomeActivity.class);
                // CLEAR_TASK together with NEW_TASK removes every activity in the current task, so
                // pressing back on the home screen cannot return to this popup or to the setup
                // screens beneath it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                Global.activityenterAnim(StartFreeTrialPopupActivity.this);
            }
        });

        mSubscribeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Pref.setValue(StartFreeTrialPopupActivity.this,"is_profile_complete","1");
                Pref.setValue(getApplicationContext(),"first_showcaseview","1");
                Pref.setValue(getApplicationContext(),"second_showcaseview","2");
                Pref.setValue(getApplicationContext(),"third_showcaseview","3");
                Pref.setValue(getApplicationContext(),"four_showcaseview","4");
                Pref.setValue(getApplicationContext(),"current_version_check","");
                Pref.setValue(getApplicationContext(),"app_passcode","");
                Intent intent=new Intent(StartFreeTrialPopupActivity.this, SubscriptionActivity.class);
                // The "fromScreen" extra tells the subscription screen who opened it. No
                // task-clearing flags are set here, so activities below this popup stay on the
                // back stack after finish().
                intent.putExtra("fromScreen", "smily");
                startActivity(intent);
                finish();
                Global.activityenterAnim(StartFreeTrialPopupActivity.this);
            }
        });

        mAddEmpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same preference writes as the continue button but with a different analytics
                // event and no createdTimestamp.
                Constants.firebaseAnalyticsEntry("Start_Tutorial_pop_up");
                Pref.setValue(StartFreeTrialPopupActivity.this,"is_profile_complete","1");
                Pref.setValue(getApplicationContext(),"first_showcaseview","1");
                Pref.setValue(getApplicationContext(),"second_showcaseview","2");
                Pref.setValue(getApplicationContext(),"third_showcaseview","3");
                Pref.setValue(getApplicationContext(),"four_showcaseview","4");
                Pref.setValue(getApplicationContext(),"current_version_check","");
                Pref.setValue(getApplicationContext(),"app_passcode","");
                Intent intent=new Intent(StartFreeTrialPopupActivity.this, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                Global.activityenterAnim(StartFreeTrialPopupActivity.this);
            }
        });

        btnUseApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No analytics event is logged here, and the showcase keys are emptied rather than
                // numbered.
                Pref.setValue(StartFreeTrialPopupActivity.this,"is_profile_complete","1");
                Pref.setValue(getApplicationContext(),"first_showcaseview","");
                Pref.setValue(getApplicationContext(),"second_showcaseview","");
                Pref.setValue(getApplicationContext(),"third_showcaseview","");
                Pref.setValue(getApplicationContext(),"four_showcaseview","");
                Pref.setValue(getApplicationContext(),"current_version_check","");
                Pref.setValue(getApplicationContext(),"app_passcode","");
                Intent intent=new Intent(StartFreeTrialPopupActivity.this, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                Global.activityenterAnim(StartFreeTrialPopupActivity.this);
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishAffinity also finishes the activities below this one in the task, so back leaves
        // the flow rather than returning to earlier setup screens.
        finishAffinity();
    }
}
