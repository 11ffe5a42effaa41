/*
 * Shows the sub job form filled with the stored values of one sub job, and posts the edits to the
 * server's updatesubjob endpoint. onCreateView inflates the layout and takes over the activity's
 * shared save button. The fields are bound and filled from Pref by init, which runs in onResume. A
 * save click validates the raw field text, turns the checkbox into "1" or "0", and starts
 * UpdateSubjobAsync when a network is available. The task sends the edits with the stored job_id,
 * parses the reply into shared fields, and then closes the screen or shows a dialog or toast
 * chosen by status and responseCode.
 */
package com.obtezo.DashBoard.CreateNewSubJob;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.obtezo.DashBoard.DashboardFragment;
import com.obtezo.DashBoard.EmployeeDashBoardActivity;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.R;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.Pref;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class EditSubEmpJobtimetrackingFragment extends Fragment {
    View rootView;
    EditText edJobtitle, edJobrate, edJobdesc;
    TextView tvJobtitle, tvJobrate, tvJobdesc;
    Context context;
    Toolbar toolbar;
    MenuItem downloadItem, internetItem;
    UserInfo _userObject = null;
    UserInfo _userInfo = null;
    String loginkey;
    JSONObject json;
    CheckBox ch_show_in_app;
    String show_in_app;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are not bound here. The save listener relies on init having run in onResume, which
        // happens before the user can tap the button.
        rootView = inflater.inflate(R.layout.activity_addsubjobtimetracking_new, container, false);
        context = getActivity();
        String userObjectStr = Global.getPreference("userObject", "");
        if (!userObjectStr.equals("")) {
            Gson gson = new Gson();
            _userObject = gson.fromJson(userObjectStr, UserInfo.class);
        }
        // txt_save is a static view of the host activity, so this listener replaces any listener
        // set before it; onPause hides the button again.
        EmployeeDashBoardActivity.txt_save.setVisibility(View.VISIBLE);
        EmployeeDashBoardActivity.txt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is not trimmed, so a field that is empty or starts with a space is
                // rejected. For example, " 12" and "   " fail, while "12 " passes and is sent as
                // typed.
                if ((edJobrate.getText().toString().equals("")) || (edJobtitle.getText().toString().equals("")) || (edJobdesc.getText().toString().equals(""))|| (edJobtitle.getText().toString().startsWith(" ")) || (edJobdesc.getText().toString().startsWith(" ")) || (edJobrate.getText().toString().startsWith(" "))) {
                    Global.showAlertDialog(context, getResources().getString(R.string.txt_please_fill_all_detail));
                } else {
                    if (ch_show_in_app.isChecked()) {
                        show_in_app = "1";
                    } else {
                        show_in_app = "0";
                    }
                    if (CheckInternet.isInternetConnected(context)) {
                        new UpdateSubjobAsync().execute();
                    } else {
                        CheckInternet.make_toast(context);
                    }
                }
            }
        });

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        EmployeeDashBoardActivity.txt_save.setVisibility(View.GONE);
    }

    /**
     * Called from every onResume, so each return to this screen reloads job_title, job_rate and
     * job_desc from Pref. Text typed before the fragment paused is replaced by the stored values.
     */
    public void init() {
        edJobtitle = rootView.findViewById(R.id.edJobtitle);
        edJobrate = rootView.findViewById(R.id.edJobrate);
        edJobdesc = rootView.findViewById(R.id.edJobdesc);
        tvJobtitle = rootView.findViewById(R.id.tvJobtitle);
        tvJobrate = rootView.findViewById(R.id.tvJobrate);
        tvJobdesc = rootView.findViewById(R.id.tvJobdesc);
        ch_show_in_app = rootView.findViewById(R.id.ch_show_in_app);
        Global.setTextWatcher(context, edJobtitle, tvJobtitle);
        Global.setTextWatcher(context, edJobrate, tvJobrate);
        Global.setTextWatcher(context, edJobdesc, tvJobdesc);

        edJobtitle.setText(Pref.getValue(context,"job_title",""));
        edJobrate.setText(Pref.getValue(context,"job_rate",""));
        edJobdesc.setText(Pref.getValue(context,"job_desc",""));
        // Only a stored "0" clears the checkbox. Any other value, including the empty default for
        // a missing key, leaves it ticked.
        if(Pref.getValue(context,"show_in_app","").equals("0")){
            ch_show_in_app.setChecked(false);
        } else {
            ch_show_in_app.setChecked(true);
        }
    }

    /**
     * Returns true only when an active network exists and reports connected or connecting; a null
     * NetworkInfo gives false.
     */
    public boolean isInternetConnected(Context MyActivity) {
        ConnectivityManager connectivityMgr = (ConnectivityManager) MyActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends the edits off the main thread and reports the result on it. status and message start
     * as "false" and "", so any failure before the reply is parsed ends in the error branch.
     */
    class UpdateSubjobAsync extends AsyncTask<Void, Void, Void> {
        String message = "";
        String status = "false";
        String responseString = "";
        String stroldPassword = "", strnewPassword = "";

        private Map<String, String> responseMap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing json here keeps a failed request from reading the responseCode of an
            // earlier reply.
            json = null;
            Global.showProgressDialog(context);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Gson gson = new Gson();
                if (!Global.getPreference("userObject", "").equals("")) {
                    _userInfo = null;
                    _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                    // The key is replaced only when IS_LOGIN is true and the stored key is
                    // non-empty. Otherwise loginkey keeps its last value, which is null before any
                    // successful read.
                    if (Global.getPreference("IS_LOGIN", false) && _userInfo.employee.login_key.length() != 0) {
                        loginkey = _userInfo.employee.login_key;
                    }
                }
                String url = "updatesubjob";

                List<BasicNameValuePair> nameValuePair = new ArrayList<BasicNameValuePair>();
                // login_key must stay at index 0 because the log line below prints the list from
                // index 1 onward.
                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
                nameValuePair.add(new BasicNameValuePair("emp_id", Pref.getValue(context, "emp_id", "")));
                // job_id from Pref names the sub job being changed; like emp_id, it is sent as an
                // empty string when the key is missing.
                nameValuePair.add(new BasicNameValuePair("job_id", Pref.getValue(context, "job_id", "")));
                nameValuePair.add(new BasicNameValuePair("job_title", edJobtitle.getText().toString()));
                nameValuePair.add(new BasicNameValuePair("job_rate", edJobrate.getText().toString()));
                nameValuePair.add(new BasicNameValuePair("job_desc", edJobdesc.getText().toString()));
                nameValuePair.add(new BasicNameValuePair("show_in_app", show_in_app));
                // Log the parameters without the login key
                Log.v("responseString", "nameValuePair:" + nameValuePair.subList(1, nameValuePair.size()) + "--");
                // The reply body comes back in the map under "ResponseString" and goes to
                // processResponse for parsing.
                responseMap = ApiFunctions.getResponseString(url, nameValuePair, true);
                responseString = responseMap.get("ResponseString");
                if (responseMap != null) {
                    processResponse(responseString);
                }

            } catch (InterruptedException e) {
                message = "Err";
            } catch (Exception e) {
                message = "Err";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();
            if (status.equals("true")) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                // A successful update returns to the previous screen by popping this fragment off
                // the back stack.
                getActivity().getSupportFragmentManager().popBackStack();
            } else if (status.equals("false")) {
                // Only a "false" status looks at responseCode. "303" opens the expired-login
                // dialog, "403" the upgrade dialog with the server message, and "603" the
                // account-disabled dialog; any other code, or none, shows the message as a toast.
                String responseCode = json != null ? json.optString("responseCode") : "";
                if (responseCode.length() > 0) {
                    if (responseCode.equals("303")) {
                        DashboardFragment.logout_dialog(context, R.string.login_key_expired);
                    } else if (responseCode.equals("403")) {
                        DashboardFragment.showDialogUpgrade(message, context);
                    } else if (responseCode.equals("603")) {
                        String txt = getString(R.string.account_disable);
                        DashboardFragment.showDialogForSubOverlogout(txt, context);
                    } else {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        }


        /**
         * Expects a body like {"data":{"status":...,"message":...}}. json is assigned before
         * status is read, so if data has no "status", onPostExecute can still act on its
         * responseCode, with message set to "Err" by the catch.
         */
        public void processResponse(String responseString) throws JSONException {
            Log.e("responseString", responseString + "-------");
            JSONObject jsonObject;
            jsonObject = new JSONObject(responseString);
            json = jsonObject.getJSONObject("data");
            status = json.getString("status");
            message = json.getString("message");

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the drawer, shows the save button that onPause hid, and sets this screen's header
        // title.
        EmployeeDashBoardActivity.invisibledrawer();
        EmployeeDashBoardActivity.txtsave_visible();
        EmployeeDashBoardActivity.txt_title.setText("Update Sub Job");

        // init comes last so the views are bound and filled before the user can press save.
        init();
    }
}
