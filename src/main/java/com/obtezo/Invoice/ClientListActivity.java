/*
 * Shows the user's clients from the "getclientlist" call and lets the user delete one
 * ("deleteclient") or, when the "from_home" preference is "false", pick one to run
 * "generateinvoice" for the jobs selected in SubJobReportFRagment. Each server call is an
 * AsyncTask inner class started by a call_* method that first checks connectivity. The three tasks
 * share the activity's json, status and message fields: each resets them in the background,
 * processResponse fills them, and onPostExecute reads them on the UI thread. Adding a client opens
 * AddClientActivity for a result, and the list is reloaded when that result is RESULT_OK.
 */
package com.obtezo.Invoice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obtezo.adapter.ClientListAdapter;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.Global;
import com.obtezo.interfaces.OnClickDeleteListener;
import com.obtezo.itimepunchplus.HomeActivity;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.ActivityClientlistBinding;
import com.obtezo.model.ClientList;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.Pref;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClientListActivity extends Activity {

    ActivityClientlistBinding mBinding;
    Context context;
    /**
     * Holds the nested "data" object of the latest response, which the three task classes
     * overwrite in turn; it stays an empty object when the request or parsing fails, so optString
     * lookups on it return "".
     */
    JSONObject json;
    boolean status;
    /**
     * Replaced by the list Gson builds in ClientListAsync; row positions from clicks and the
     * delete callback index into it, so it must match the adapter's contents.
     */
    ArrayList<ClientList> clientListArrayList = new ArrayList<>();
    /**
     * client_id is set by a row tap or the delete callback before the matching task reads it in
     * the background; select_track_id is the comma-joined job id list sent as job_ids.
     */
    String message = "", client_id = "", select_track_id = "";
    /**
     * Matched in onActivityResult to tell the AddClientActivity result apart from others.
     */
    private static final int Add_CLIENT_REQUEST_CODE = 173;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes before
        // setContentView.
        this.getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_clientlist);
        context = this;

        // From home the list loads once here; in the "false" mode loading is left to onResume,
        // which also runs right after onCreate.
        if (Pref.getValue(ClientListActivity.this, "from_home", "").equals("true")) {
            call_api();
        }

        mBinding.imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();


            }
        });

        mBinding.txtAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, AddClientActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                startActivityForResult(intent, Add_CLIENT_REQUEST_CODE);


            }
        });


        mBinding.lstEmp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Only in selection mode does a tap start invoice generation; from home, taps do
                // nothing.
                if (Pref.getValue(ClientListActivity.this, "from_home", "").equals("false")) {
                    client_id = clientListArrayList.get(i).getClient_id();
                    // Storing client_id here makes the next onResume clear it instead of reloading
                    // the list.
                    Pref.setValue(ClientListActivity.this, "client_id", "" + client_id);

                    // join the selected job ids into a comma separated list
                    select_track_id = "";
                    // Example: selected ids ["12","15","20"] give "12,15,20"; an empty selection
                    // leaves "" as job_ids.
                    if (SubJobReportFRagment.selected_track_id.size() > 0) {
                        for (int k = 0; k < SubJobReportFRagment.selected_track_id.size(); k++) {
                            if (select_track_id.length() == 0) {
                                select_track_id = SubJobReportFRagment.selected_track_id.get(k);
                            } else {
                                select_track_id = select_track_id + "," + SubJobReportFRagment.selected_track_id.get(k);
                            }
                        }
                    }

                    call_generate_invoice_api();
                }
            }
        });
    }

    /**
     * Handed to the adapter so a row's delete action reports its position, which picks the
     * client_id sent by DeleteClientListAsync.
     */
    OnClickDeleteListener onClickDeleteListener = new OnClickDeleteListener() {
        @Override
        public void onClickDeleteListener(int pos) {
            client_id = clientListArrayList.get(pos).getClient_id();
            call_delete_api();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // In selection mode an empty stored client_id means no client was just picked, so the list
        // is fetched; otherwise the flag is cleared and the current list is kept.
        if (Pref.getValue(ClientListActivity.this, "from_home", "").equals("false")) {
            if (Pref.getValue(ClientListActivity.this, "client_id", "").equals("")) {
                call_api();
            } else {
                Pref.setValue(ClientListActivity.this, "client_id", "");
            }
        }

    }


    /**
     * Fetches the client list for the stored login key and binds it to lstEmp, or shows the
     * server's error.
     */
    public class ClientListAsync extends AsyncTask<Void, Void, Void> {

        private Map<String, String> responseMap;
        String responseString = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Progress dialog stays up until onPostExecute dismisses it, on success or failure
            // alike.
            Global.showProgressDialog(ClientListActivity.this);

        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                List<NameValuePair> nameValuePair = new ArrayList<>();
                nameValuePair.add(new BasicNameValuePair("login_key", Global.getPreference("login_key", "")));
                // subList(1, size) logs every parameter after the first, so the login key is left
                // out of the log.
                Log.v("nameValuePair", nameValuePair.subList(1, nameValuePair.size()) + "-------");
                // Shared state is reset first so that any exception below leaves status false and
                // routes onPostExecute to the error branch with an empty message.
                json = new JSONObject();
                status = false;
                message = "";
                responseMap = ApiFunctions.getResponseString("getclientlist", nameValuePair, true);
                // The raw body is read from the "ResponseString" entry of the returned map.
                responseString = responseMap.get("ResponseString");
                if (responseMap != null) {
                    processResponse(responseString);
                }
            } catch (InterruptedException ie) {
            } catch (java.lang.Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            Global.dismissProgressDialog();
            if (status) {
                try {


                    // Cleared before Gson supplies a fresh list, which is then assigned to the
                    // field.
                    clientListArrayList.clear();
                    JSONArray jsonArrayData = json.getJSONArray("data");
                    Type listType = new TypeToken<List<ClientList>>() {
                    }.getType();


                    clientListArrayList = new Gson().fromJson(String.valueOf(jsonArrayData), listType);

                    // An empty array hides the list and shows a toast instead of binding an empty
                    // adapter.
                    if (clientListArrayList.size() > 0) {
                        ClientListAdapter clientListAdapter = new ClientListAdapter(ClientListActivity.this, clientListArrayList);
                        clientListAdapter.onClickDeleteListener(onClickDeleteListener);
                        mBinding.lstEmp.setAdapter(clientListAdapter);
                        mBinding.lstEmp.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.lstEmp.setVisibility(View.GONE);
                        Toast.makeText(ClientListActivity.this, "No data found!", Toast.LENGTH_LONG).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Error routing: "303" opens the expired-login dialog, "403" the upgrade dialog
                // with the server message, and any other or missing code just toasts the message.
                String responseCode = json.optString("responseCode");
                if (responseCode.length() > 0) {
                    if (responseCode.equals("303")) {
                        HomeActivity.logout_dialog(ClientListActivity.this, R.string.login_key_expired);
                    } else if (responseCode.equals("403")) {
                        HomeActivity.showDialogUpgrade(message, ClientListActivity.this);
                    } else {
                        Toast.makeText(ClientListActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(ClientListActivity.this, message, Toast.LENGTH_LONG).show();
                }
            }
        }

        /**
         * The body's top-level object must contain a "data" object; status, message and
         * responseCode are read from inside it, and a missing "data" or "message" throws
         * JSONException to the caller in doInBackground.
         */
        public void processResponse(String response) throws JSONException {
            Log.e("responseString", response + "-------");
            json = new JSONObject(response).getJSONObject("data");
            status = json.optBoolean("status");
            message = json.getString("message");
            String response_code = "";

            if (status) {
                // responseCode is only required when status is true; with a false status it is
                // read later through optString.
                response_code = json.getString("responseCode");
                if (response_code.equals("200")) {


                }
            }
        }
    }


    /**
     * When offline no task starts and CheckInternet shows its toast instead.
     */
    public void call_api() {

        if (CheckInternet.isInternetConnected(this)) {

            ClientListAsync clientListAsync = new ClientListAsync();
            clientListAsync.execute();
        } else {
            CheckInternet.make_toast(this);
        }
    }

    /**
     * Deletes the client whose id is in client_id, then reloads the list on success.
     */
    public class DeleteClientListAsync extends AsyncTask<Void, Void, Void> {

        private Map<String, String> responseMap;
        String responseString = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(ClientListActivity.this);

        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                List<NameValuePair> nameValuePair = new ArrayList<>();
                // The login key and the client id chosen through the delete callback form the
                // request.
                nameValuePair.add(new BasicNameValuePair("login_key", Global.getPreference("login_key", "")));
                nameValuePair.add(new BasicNameValuePair("client_id", client_id));
                Log.v("nameValuePair", nameValuePair.subList(1, nameValuePair.size()) + "-------");
                json = new JSONObject();
                status = false;
                message = "";
                responseMap = ApiFunctions.getResponseString("deleteclient", nameValuePair, true);
                responseString = responseMap.get("ResponseString");
                if (responseMap != null) {
                    processResponse(responseString);
                }
            } catch (InterruptedException ie) {
            } catch (java.lang.Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            Global.dismissProgressDialog();
            if (status) {
                // Only code "200" counts as done: the message is shown and the list is refetched;
                // a true status with another code does nothing.
                if (json.optString("responseCode").equals("200")) {
                    Toast.makeText(ClientListActivity.this, message, Toast.LENGTH_LONG).show();
                    call_api();
                }
            } else {
                String responseCode = json.optString("responseCode");
                if (responseCode.length() > 0) {
                    if (responseCode.equals("303")) {
                        HomeActivity.logout_dialog(ClientListActivity.this, R.string.login_key_expired);
                    } else if (responseCode.equals("403")) {
                        HomeActivity.showDialogUpgrade(message, ClientListActivity.this);
                    } else {
                        Toast.makeText(ClientListActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(ClientListActivity.this, message, Toast.LENGTH_LONG).show();
                }
            }
        }

        public void processResponse(String response) throws JSONException {
            Log.e("responseString", response + "-------");
            // Same response layout as the list call: a nested "data" object holding status,
            // message and responseCode.
            json = new JSONObject(response).getJSONObject("data");
            status = json.optBoolean("status");
            message = json.getString("message");
            String response_code = "";

            if (status) {
                response_code = json.getString("responseCode");
                if (response_code.equals("200")) {


                }
            }
        }
    }

    /**
     * Called from the adapter's delete callback after client_id is set.
     */
    public void call_delete_api() {

        if (CheckInternet.isInternetConnected(this)) {

            DeleteClientListAsync deleteClientAsync = new DeleteClientListAsync();
            deleteClientAsync.execute();
        } else {
            CheckInternet.make_toast(this);
        }
    }


    /**
     * Requests an invoice for client_id covering the jobs in select_track_id, then opens the
     * invoice history screen.
     */
    public class GenerateInvoiceAsync extends AsyncTask<Void, Void, Void> {

        private Map<String, String> responseMap;
        String responseString = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(ClientListActivity.this);

        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                List<NameValuePair> nameValuePair = new ArrayList<>();
                nameValuePair.add(new BasicNameValuePair("login_key", Global.getPreference("login_key", "")));
                nameValuePair.add(new BasicNameValuePair("client_id", client_id));

                // An empty string is sent when no jobs were selected.
                nameValuePair.add(new BasicNameValuePair("job_ids", select_track_id));


                Log.v("nameValuePair", nameValuePair.subList(1, nameValuePair.size()) + "-------");
                json = new JSONObject();
                status = false;
                message = "";
                responseMap = ApiFunctions.getResponseString("generateinvoice", nameValuePair, true);
                responseString = responseMap.get("ResponseString");
                if (responseMap != null) {
                    processResponse(responseString);
                }
            } catch (InterruptedException ie) {
            } catch (java.lang.Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            Global.dismissProgressDialog();
            if (status) {
                // On "200" the history screen is started on top; this activity is not finished and
                // stays on the back stack.
                if (json.optString("responseCode").equals("200")) {
                    Toast.makeText(ClientListActivity.this, message, Toast.LENGTH_LONG).show();

                    Intent intent = new Intent(ClientListActivity.this, HistoryInvoiceListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                    startActivity(intent);
                }
            } else {
                String responseCode = json.optString("responseCode");
                if (responseCode.length() > 0) {
                    if (responseCode.equals("303")) {
                        HomeActivity.logout_dialog(ClientListActivity.this, R.string.login_key_expired);
                    } else if (responseCode.equals("403")) {
                        HomeActivity.showDialogUpgrade(message, ClientListActivity.this);
                    } else {
                        Toast.makeText(ClientListActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(ClientListActivity.this, message, Toast.LENGTH_LONG).show();
                }
            }
        }

        public void processResponse(String response) throws JSONException {
            Log.e("responseString", response + "-------");
            // Parsed like the other two tasks, so the same error routing applies in onPostExecute.
            json = new JSONObject(response).getJSONObject("data");
            status = json.optBoolean("status");
            message = json.getString("message");
            String response_code = "";

            if (status) {
                response_code = json.getString("responseCode");
                if (response_code.equals("200")) {


                }
            }
        }
    }

    /**
     * Started from a row tap in selection mode once client_id and select_track_id are set.
     */
    public void call_generate_invoice_api() {

        if (CheckInternet.isInternetConnected(this)) {

            GenerateInvoiceAsync generateInvoiceAsync = new GenerateInvoiceAsync();
            generateInvoiceAsync.execute();
        } else {
            CheckInternet.make_toast(this);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from AddClientActivity triggers a reload; a cancelled add leaves the
        // current list as it is.
        if (requestCode == Add_CLIENT_REQUEST_CODE)
        {
            if (resultCode == RESULT_OK) {
                call_api();
            }

        }

    }

}
