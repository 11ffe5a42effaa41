/*
 * Closes the sign-up flow with animated step messages, the stored user's profile picture and a
 * button that leads into the app. init wires the button, loads the picture and shows step 1.
 * StepSecondAsync then waits three seconds before swapping step 1 for step 2 and sliding the
 * button in. The button logs an analytics event, marks the user as logged in and starts
 * HomeActivity as a fresh task.
 */
package com.obtezo.itimepunchplus;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.obtezo.customui.RoundedImageView;
import com.obtezo.global.Constants;
import com.obtezo.global.Global;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.Pref;

public class WizardMessagesActivity extends Activity {
    LinearLayout lay_step1, lay_step2, lay_step3;
    Button btnlogin;
    Animation fadeIn, fadeOut, slideUp;
    RoundedImageView ivprofilepic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wizard_messages);
        fadeIn = AnimationUtils.loadAnimation(this, R.anim.message_fade_in);
        fadeOut = AnimationUtils.loadAnimation(this, R.anim.message_fade_out);
        slideUp = AnimationUtils.loadAnimation(this, R.anim.hint_slide_up);
        init();
    }

    public void init() {
        lay_step1 = (LinearLayout) findViewById(R.id.lay_step1);
        lay_step2 = (LinearLayout) findViewById(R.id.lay_step2);
        lay_step3 = (LinearLayout) findViewById(R.id.lay_step3);
        ivprofilepic = (RoundedImageView) findViewById(R.id.ivprofilepic);
        btnlogin = (Button) findViewById(R.id.btnlogin);
        btnlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("TestData","ooo  "+Pref.getValue(WizardMessagesActivity.this, "default_tutorial", ""));
                // An empty preference or any value other than "3" logs the employee event; only
                // "3" logs "signup_boss_finish".
                if(!TextUtils.isEmpty(Pref.getValue(WizardMessagesActivity.this, "default_tutorial", ""))){
                    if(Pref.getValue(WizardMessagesActivity.this, "default_tutorial", "").equals("3")){
                        Constants.firebaseAnalyticsEntry("signup_boss_finish");
                    }else{
                        Constants.firebaseAnalyticsEntry("signup_employee_finish");
                    }
                }else{
                    Constants.firebaseAnalyticsEntry("signup_employee_finish");
                }
                // Both flags are written before HomeActivity starts, so they are already set when
                // it runs.
                Pref.setValue(WizardMessagesActivity.this, "set_emp_menu", "1");
                Global.storePreference("IS_LOGIN", true);
                Intent logIntent = new Intent(WizardMessagesActivity.this, HomeActivity.class);
                // CLEAR_TASK together with NEW_TASK empties the back stack, so back from
                // HomeActivity cannot return to the sign-up screens.
                logIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(logIntent);
                finish();
                Global.activityenterAnim(WizardMessagesActivity.this);
            }
        });
        Gson gson = new Gson();
        // With no stored userObject the layout's image stays. Otherwise the JSON is parsed, and if
        // the image load fails Picasso shows ic_user_avatar.
        if (Global.getPreference("userObject", "").equals("")) {
        } else {
            final UserInfo userData = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
            if (userData != null) {
                Picasso.with(this).load(userData.employee.profilepic).error(R.drawable.ic_user_avatar).into(ivprofilepic);
            }
        }

        lay_step1.startAnimation(fadeIn);
        lay_step1.setVisibility(View.VISIBLE);
        new StepSecondAsync().execute();
    }

    /**
     * The sleep runs on a background thread so the UI stays responsive, and onPostExecute then
     * changes the views on the main thread.
     */
    class StepSecondAsync extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            lay_step1.startAnimation(fadeOut);
            lay_step1.setVisibility(View.GONE);
            lay_step2.startAnimation(fadeIn);
            lay_step2.setVisibility(View.VISIBLE);
            btnlogin.startAnimation(slideUp);
            btnlogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * After four seconds it swaps step 2 for step 3 and slides the login button in again, using
     * the same animations as StepSecondAsync.
     */
    class StepThirdAsync extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                Thread.sleep(4000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            lay_step2.startAnimation(fadeOut);
            lay_step2.setVisibility(View.GONE);
            lay_step3.startAnimation(fadeIn);
            lay_step3.setVisibility(View.VISIBLE);
            btnlogin.startAnimation(slideUp);
            btnlogin.setVisibility(View.VISIBLE);
        }
    }
}
