/*
 * Shows the add-on boss packages for the signed-in company and handles the subscribe and cancel
 * taps that the list adapter reports back. The list is reloaded on every onResume, so coming back
 * from the store refreshes it, and it is reloaded again after a successful purchase.
 * AddonListAsync fills its fields off the main thread. Its onPostExecute then picks one outcome:
 * the list, a network error, the expired-login dialog for code 303, or the server's message.
 */
package com.obtezo.itimepunchplus;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obtezo.adapter.AddBossSubsctionListAdapter;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.billing.Billing;
import com.obtezo.global.Global;
import com.obtezo.interfaces.OnClickaddOnSubscribePlanFOrBossPremiumListener;
import com.obtezo.model.AddBossSubscrionObject;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.Pref;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Add-on boss plans: the packages of additional boss accounts from "addonlist" (data.boss_addon),
 * each with subscribe or cancel (AddBossSubsctionListAdapter). Subscribing goes to the store's
 * billing; cancelling opens the app's store page, where store subscriptions are cancelled.
 */
public class AddBossSubscriptionActivity extends AppCompatActivity implements OnClickaddOnSubscribePlanFOrBossPremiumListener {

    /**
     * Filled by AddonListAsync.onPostExecute and empty until the first successful load.
     */
    ListView lvItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_boss_subscription);
        Toolbar toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) toolbar.findViewById(R.id.tvtitle)).setText(R.string.txt_addon_boss_subscription);
        lvItems = findViewById(R.id.lvItems);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts a new load with the progress dialog, and showProgressDialog ignores a
        // second request while one is showing.
        new AddonListAsync().execute();
    }

    @Override
    public void onclickSubscribePlanFOrBossPremium(int pos, String plan) {
        // Reads the adapter's static list, so pos must index the list most recently set on
        // lvItems.
        AddBossSubscrionObject addon = AddBossSubsctionListAdapter.employeeListArrayList.get(pos);
        // Cancelling opens the store page of this app's package, and if no app handles market: the
        // tap does nothing.
        if (plan.equals("cancel")) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException e) {
            }
            return;
        }
        // The Android plan id names the product. A successful purchase reloads the list to show
        // its new state, and a failure shows billing's message.
        Billing.purchase(this, addon.getPlanIdAndroid(), new Billing.PurchaseListener() {
            @Override
            public void onPurchaseFinished(boolean paid, String message) {
                if (paid) {
                    new AddonListAsync().execute();
                } else {
                    Global.showAlertDialog(AddBossSubscriptionActivity.this, message);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up is handled as back, which also plays the exit animation.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after finishing is requested, so the fade replaces the default close transition.
        Global.activityexitAnim(this);
    }

    /** Loads the packages and stores the company's current add-on boss count (pref current_addonboss). */
    class AddonListAsync extends AsyncTask<Void, Void, Void> {
        /**
         * The empty defaults let onPostExecute compare these even when the request threw before
         * setting them.
         */
        String message = "", responseCode = "";
        /**
         * Stays null unless status is true, and onPostExecute uses it as the success test.
         */
        ArrayList<AddBossSubscrionObject> addons;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(AddBossSubscriptionActivity.this);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                UserInfo userInfo = new Gson().fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                List<NameValuePair> param = new ArrayList<NameValuePair>();
                param.add(new BasicNameValuePair("login_key", userInfo.employee.login_key));
                JSONObject data = new JSONObject(ApiFunctions.getResponseString("addonlist", param, true)
                        .get("ResponseString")).getJSONObject("data");
                message = data.getString("message");
                responseCode = data.optString("responseCode");
                // Only a true status parses the list and stores current_addonboss. Otherwise
                // message and responseCode decide what is shown.
                if (data.optBoolean("status")) {
                    JSONObject list = data.getJSONObject("data");
                    addons = new Gson().fromJson(list.getJSONArray("boss_addon").toString(),
                            new TypeToken<ArrayList<AddBossSubscrionObject>>() {}.getType());
                    // If current_addonboss is missing, getString throws after addons is set, so
                    // the list still shows while the preference keeps its old value.
                    Pref.setValue(AddBossSubscriptionActivity.this, "current_addonboss", list.getString("current_addonboss"));
                }
            } catch (Exception e) {
                // Network, JSON and missing-user failures all end here.
                message = "Err";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismissed before any outcome, so an alert never sits under the progress dialog.
            Global.dismissProgressDialog();
            if (addons != null) {
                AddBossSubsctionListAdapter adapter = new AddBossSubsctionListAdapter(AddBossSubscriptionActivity.this, addons);
                // The screen listens for subscribe and cancel taps from each new adapter.
                adapter.onClickaddOnSubscribePlanFOrBossPremiumListener(AddBossSubscriptionActivity.this);
                lvItems.setAdapter(adapter);
            } else if (message.startsWith("Err")) {
                Global.showAlertDialog(AddBossSubscriptionActivity.this, getString(R.string.txt_network_error));
            } else if (responseCode.equals("303")) {
                // Code 303 leads to the shared logout dialog with the expired-login-key message.
                HomeActivity.logout_dialog(AddBossSubscriptionActivity.this, R.string.login_key_expired);
            } else {
                Global.showAlertDialog(AddBossSubscriptionActivity.this, message);
            }
        }
    }
}
