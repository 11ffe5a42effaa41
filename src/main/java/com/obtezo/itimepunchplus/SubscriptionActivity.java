/*
 * Shows the plan names from a string array in a list and reports the current plan by calling the
 * checksubscription endpoint in a background task. Tapping row n starts a store purchase for plan
 * id n + 2. A paid result runs the same check again, and that check is what refreshes the label
 * and the saved values. CheckSubscriptionAsync reads the saved user JSON for boss_id and writes
 * subscripId and deviceType to Pref when the code is 200. Its UI step then turns the id back into
 * a list index to name the plan.
 */
package com.obtezo.itimepunchplus;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.billing.Billing;
import com.obtezo.global.Global;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.Pref;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * The company's subscription: shows the current plan from "checksubscription" and the plans for
 * sale; buying one goes to the store's billing. Continue leaves for the home screen when this
 * screen came up during sign-up (extra "fromScreen"), else goes back.
 */
public class SubscriptionActivity extends AppCompatActivity {

    TextView tvPlan;
    ListView lvItems;
    Button btnUseApp;
    /**
     * Plan names in list order; row i is plan id i + 2, and onPostExecute applies the same offset
     * in reverse.
     */
    String[] plans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);
        tvPlan = findViewById(R.id.tvPlan);
        lvItems = findViewById(R.id.lvItems);
        btnUseApp = findViewById(R.id.btnUseApp);
        plans = getResources().getStringArray(R.array.subscription_plans);
        lvItems.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, plans));
        lvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // For example, the first row (position 0) buys plan "2" and the third row buys plan
            // "4".
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // plan ids 2.. follow the free plan's 1
                Billing.purchase(SubscriptionActivity.this, String.valueOf(position + 2), new Billing.PurchaseListener() {
                    @Override
                    public void onPurchaseFinished(boolean paid, String message) {
                        if (paid) {
                            // A fresh task is made because an AsyncTask instance can execute only
                            // once; the plan is reloaded from the server rather than taken from
                            // the purchase result.
                            new CheckSubscriptionAsync().execute();
                        } else {
                            // On an unpaid result the billing message is shown and nothing is
                            // stored.
                            Global.showAlertDialog(SubscriptionActivity.this, message);
                        }
                    }
                });
            }
        });
        btnUseApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only whether the fromScreen extra is non-null matters; its value is never read.
                if (getIntent().getStringExtra("fromScreen") != null) {
                    Intent intent = new Intent(SubscriptionActivity.this, HomeActivity.class);
                    // Clearing the task leaves HomeActivity as the only screen, so Back cannot
                    // return to the screens below this one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                // finish runs in both branches, so without the extra the button simply returns to
                // the previous screen.
                finish();
                Global.activityexitAnim(SubscriptionActivity.this);
            }
        });
        new CheckSubscriptionAsync().execute();
    }

    class CheckSubscriptionAsync extends AsyncTask<Void, Void, Void> {
        /**
         * Both fields start empty, are written on the worker thread and are read in onPostExecute;
         * an empty subscripId there means no plan was stored.
         */
        String message = "", subscripId = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog opened here is closed in onPostExecute, which runs whether or not the
            // background step failed.
            Global.showProgressDialog(SubscriptionActivity.this);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // A missing or empty userObject makes Gson return null, so the next line throws
                // and the catch reports Err.
                UserInfo userInfo = new Gson().fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                List<NameValuePair> param = new ArrayList<NameValuePair>();
                param.add(new BasicNameValuePair("boss_id", userInfo.employee.boss_id));
                Map<String, String> responseMap = ApiFunctions.getResponseString("checksubscription", param, true);
                // The body must be JSON with a data object that holds message; anything else
                // throws into the catch.
                JSONObject data = new JSONObject(responseMap.get("ResponseString")).getJSONObject("data");
                message = data.getString("message");
                // Only responseCode 200 stores the plan; any other code leaves subscripId empty,
                // so the server message is shown as an alert.
                if (data.optString("responseCode").equals("200")) {
                    subscripId = data.optString("subscripId");
                    Pref.setValue(SubscriptionActivity.this, "subscripId_val", subscripId);
                    Pref.setValue(SubscriptionActivity.this, "pay_device_type", data.optString("deviceType"));
                }
            } catch (Exception e) {
                // Err marks any failure for onPostExecute, which then shows the generic network
                // error instead of a server message.
                message = "Err";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();
            if (message.startsWith("Err")) {
                Global.showAlertDialog(SubscriptionActivity.this, getString(R.string.txt_network_error));
            } else if (subscripId.equals("")) {
                Global.showAlertDialog(SubscriptionActivity.this, message);
            } else {
                // For example, subscripId "3" gives index 1, the second name in plans; "1" gives
                // -1, and both that and any index past the end fall back to the free-plan text.
                int index = Integer.parseInt(subscripId) - 2;
                tvPlan.setText(getString(R.string.txt_current_plan, index >= 0 && index < plans.length
                        ? plans[index] : getString(R.string.txt_free_plan)));
            }
        }
    }
}
