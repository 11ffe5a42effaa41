/*
 * Loads the signed-in user's invoice history from the server into a list and lets each row delete
 * its invoice, after which the list is fetched again. call_api and call_delete_invoice_api check
 * connectivity and then start one of two AsyncTasks. Each task sends the stored login_key, parses
 * the reply in doInBackground and acts on it in onPostExecute. Both tasks write the activity's
 * json, status and message fields on the background thread and read them back on the UI thread, so
 * each onPostExecute sees whatever the last processResponse left there. A row's delete stores its
 * invoice_id in a shared field before the delete task reads it.
 */
package com.obtezo.Invoice;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obtezo.DashBoard.DashboardFragment;
import com.obtezo.adapter.HistoryInvoiceListAdapter;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.Global;
import com.obtezo.interfaces.OnClickDeleteListener;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.FragInvoiceHistoryListBinding;
import com.obtezo.model.InvoiceHistory;
import com.obtezo.utils.CheckInternet;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryInvoiceListActivity extends Activity {
    ImageView img_left;
    Context context;
    /**
     * Holds the inner "data" object of the last reply. It is reset to an empty object before each
     * request, so the optString lookups in onPostExecute return "" rather than failing when no
     * reply was parsed.
     */
    JSONObject json;
    boolean status;
    ArrayList<InvoiceHistory> invoiceHistoryArrayList = new ArrayList<>();
    FragInvoiceHistoryListBinding mBinding;
    String message = "";
    /**
     * Set by the row delete listener just before DeleteInvoiceListAsync starts, and sent by that
     * task as the invoice_id parameter.
     */
    String invoice_id ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this comes before
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.frag_invoice_history_list);
        context = this;
        // The history is fetched once per creation; onResume does not fetch it again.
        call_api();
        mBinding.imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void call_api() {

        if (CheckInternet.isInternetConnected(this)) {
            new HistoryInvoiceListAsync().execute();
        } else {
            CheckInternet.make_toast(this);
        }
    }
    public void call_delete_invoice_api() {

        if (CheckInternet.isInternetConnected(this)) {
            new DeleteInvoiceListAsync().execute();
        } else {
            CheckInternet.make_toast(this);
        }
    }

    public class DeleteInvoiceListAsync extends AsyncTask<Void, Void, Void> {
        String responseString = "";
        private Map<String, String> responseMap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(HistoryInvoiceListActivity.this);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                nameValuePair.add(new BasicNameValuePair("login_key", Global.getPreference("login_key", "")));
                nameValuePair.add(new BasicNameValuePair("invoice_id", invoice_id));
                Log.v("nameValuePair", nameValuePair + "-------");
                // These are the defaults for the failure path. If the call returns null or parsing
                // throws, onPostExecute sees status false, an empty json and this generic message,
                // and shows the message as a toast.
                status = false;
                json = new JSONObject();
                message = "Something went wrong. Please try again.";
                // A null map skips parsing and leaves the defaults above in place.
                responseMap = ApiFunctions.getResponseString("deleteclientinvoicehistory", nameValuePair, true);
                if (responseMap != null) {
                    responseString = responseMap.get("ResponseString");
                    processResponse(responseString);
                }
                return null;
            } catch (InterruptedException e) {
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Global.dismissProgressDialog();
            // Only a true status with responseCode "200" refreshes the list. A true status with
            // any other code ends with the dialog closed and nothing shown.
            if (status) {
                if (!json.optString("responseCode").equals("200")) {

                } else {
                    call_api();
                }
            } else {
                // Failure routing: "303" opens the logout dialog with the expired-key text, and
                // "403" opens the upgrade dialog with the server message. Any other code, or no
                // code at all, shows the message as a toast.
                String responseCode = json.optString("responseCode");
                if (responseCode.length() > 0) {
                    if (responseCode.equals("303")) {
                        DashboardFragment.logout_dialog(HistoryInvoiceListActivity.this, R.string.login_key_expired);
                    } else {
                        if (responseCode.equals("403")) {
                            DashboardFragment.showDialogUpgrade(message, HistoryInvoiceListActivity.this);
                        } else {
                            Toast.makeText(HistoryInvoiceListActivity.this, message, Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    Toast.makeText(HistoryInvoiceListActivity.this, message, Toast.LENGTH_LONG).show();
                }
            }
        }

        /**
         * Expects {"data": {"status", "message", "responseCode"}}. A missing "data" or "message"
         * throws JSONException, which doInBackground catches. json, status and message then keep
         * whatever was set before the failure.
         */
        public void processResponse(String response) throws JSONException {
            Log.e("responseString", response + "-------");
            JSONObject jsonObject = new JSONObject(response);
            json = jsonObject.getJSONObject("data");
            status = json.optBoolean("status");
            message = json.getString("message");
            if (status) {
                // When status is true and responseCode is missing, this throws after status and
                // message are already set. onPostExecute then takes the success branch, finds
                // optString returning "", and refreshes nothing.
                if (!json.getString("responseCode").equals("200")) {
                } else {
                }
            } else {
            }
        }
    }

    public class HistoryInvoiceListAsync extends AsyncTask<Void, Void, Void> {
        String responseString = "";
        private Map<String, String> responseMap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(HistoryInvoiceListActivity.this);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                nameValuePair.add(new BasicNameValuePair("login_key", Global.getPreference("login_key", "")));
                Log.v("nameValuePair", nameValuePair + "-------");
                status = false;
                json = new JSONObject();
                message = "Something went wrong. Please try again.";
                responseMap = ApiFunctions.getResponseString("getlistofinvoicehistory", nameValuePair, true);
                if (responseMap != null) {
                    responseString = responseMap.get("ResponseString");
                    processResponse(responseString);
                }
                return null;
            } catch (InterruptedException e) {
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Global.dismissProgressDialog();
            // Failure replies are routed below by responseCode in the same way as in the delete
            // task.
            if (status) {
                try {
                    // The list is cleared first and then replaced outright by the Gson result. The
                    // delete listener reads this same field by position, so it must stay the list
                    // the current adapter was built from.
                    invoiceHistoryArrayList.clear();
                    // Reads the array stored under "data" inside the reply's own "data" object. If
                    // that array is missing, the JSONException is caught below after the list has
                    // already been cleared.
                    JSONArray jsonArray = json.getJSONArray("data");
                    Type type = new TypeToken<List<InvoiceHistory>>() {
                    }.getType();

                    invoiceHistoryArrayList = new Gson().fromJson(String.valueOf(jsonArray), type);
                    // An empty array hides the list and shows a toast. Otherwise a new adapter
                    // replaces any previous one and gets the delete callback.
                    if (invoiceHistoryArrayList.size() > 0) {
                        HistoryInvoiceListAdapter adapter = new HistoryInvoiceListAdapter(HistoryInvoiceListActivity.this, invoiceHistoryArrayList);
                        adapter.onClickDeleteListener(onClickDeleteListener);
                        mBinding.gvItems.setAdapter(adapter);
                        mBinding.gvItems.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.gvItems.setVisibility(View.GONE);
                        Toast.makeText(HistoryInvoiceListActivity.this, "No data found!", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            } else {
                String responseCode = json.optString("responseCode");
                if (responseCode.length() > 0) {
                    if (responseCode.equals("303")) {
                        DashboardFragment.logout_dialog(HistoryInvoiceListActivity.this, R.string.login_key_expired);
                    } else {
                        if (responseCode.equals("403")) {
                            DashboardFragment.showDialogUpgrade(message, HistoryInvoiceListActivity.this);
                        } else {
                            Toast.makeText(HistoryInvoiceListActivity.this, message, Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    Toast.makeText(HistoryInvoiceListActivity.this, message, Toast.LENGTH_LONG).show();
                }
            }
        }

        /**
         * Parses the reply the same way as the delete task's processResponse. The list array
         * itself is read later, in onPostExecute, from json.
         */
        public void processResponse(String response) throws JSONException {
            Log.e("responseString", response + "-------");
            JSONObject jsonObject = new JSONObject(response);
            json = jsonObject.getJSONObject("data");
            status = json.optBoolean("status");
            message = json.getString("message");
            if (status) {
                if (!json.getString("responseCode").equals("200")) {
                } else {
                }
            } else {


            }
        }
    }

 /**
  * Adapter callback that receives a row position. The position indexes invoiceHistoryArrayList,
  * which is the list handed to the current adapter.
  */
 OnClickDeleteListener onClickDeleteListener = new OnClickDeleteListener() {
     @Override
     public void onClickDeleteListener(int pos) {
            // invoice_id has to be set before the delete task starts, because doInBackground reads
            // the field instead of taking a parameter.
            invoice_id = invoiceHistoryArrayList.get(pos).getInvoice_id();
         call_delete_invoice_api();
     }
 };
}
