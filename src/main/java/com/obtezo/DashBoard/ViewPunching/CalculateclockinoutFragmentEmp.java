/*
 * Fetches and displays an employee's pay calculation from the server: hours, automatic lunch
 * hours, overtime hours, rate and earning, remaining hours, pay rate and earnings. onCreateView
 * inflates the layout, binds the text views through init and writes a week or day title to the
 * archived or regular dashboard's static title view. Every onResume, when online, starts
 * CalculationAsync, which posts the login key, employee id and track id to the
 * "punchingcalculation" endpoint off the main thread. It parses the reply into the fragment's json
 * field, then onPostExecute fills the views or shows an error dialog or toast. The views must be
 * bound before the task finishes, since onPostExecute writes to them directly.
 */
package com.obtezo.DashBoard.ViewPunching;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.obtezo.DashBoard.ArchivedEmployee.ArchivedEmployeeDashBoardActivity;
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

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class CalculateclockinoutFragmentEmp extends Fragment {

    Context context;
    public UserInfo _userInfo = null;
    String loginkey;
    boolean status;
    String message;
    /**
     * The response's "data" object. The background thread writes it in processResponse and the
     * main thread reads it in onPostExecute.
     */
    JSONObject json;
    View rootView;
    TextView txttotal_hours,txt_auto_lunch_hours,txt_overtime_hours,txt_overtime_rate,txt_overtime_earning,
    txt_remaning_hours,txtpay_rate,txtearning,txt_total_earning;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.calculation_employee_detail, container, false);
        context = getActivity();
        init();

        // weekly overtime modes show a week calculation, everything else a single day
        if (Pref.getValue(context, "overtime", "").equals("40hpw") ||
            Pref.getValue(context, "overtime", "").equals("44hpw") ||
            Pref.getValue(context, "overtime", "").equals("46hpw") ||
            Pref.getValue(context, "overtime", "").equals("48hpw")) {

            // Only the exact string "true" selects the archived dashboard; a missing or any other
            // value falls through to the regular dashboard.
            if (Pref.getValue(context, "from_archive", "").equals("true"))
            {
                ArchivedEmployeeDashBoardActivity.txt_title.setText("Calculation of Week");

            } else
            {
                EmployeeDashBoardActivity.txt_title.setText("Calculation of Week");
            }

        } else {

            if (Pref.getValue(context, "from_archive", "").equals("true"))
            {
                // The date comes straight from the "calc_date" preference; when it is unset the
                // title ends in empty parentheses "()".
                ArchivedEmployeeDashBoardActivity.txt_title.setText("Calculation of Day"+" (" + Pref.getValue(context, "calc_date", "") + ")");

            } else {

                EmployeeDashBoardActivity.txt_title.setText("Calculation of Day"+" (" + Pref.getValue(context, "calc_date", "") + ")");

            }
        }
        return rootView;

    }

    public void init() {
        txttotal_hours=(TextView)rootView.findViewById(R.id.txttotal_hours);
        txt_auto_lunch_hours=(TextView)rootView.findViewById(R.id.txt_auto_lunch_hours);
        txt_overtime_hours=(TextView)rootView.findViewById(R.id.txt_overtime_hours);
        txt_overtime_rate=(TextView)rootView.findViewById(R.id.txt_overtime_rate);
        txt_overtime_earning=(TextView)rootView.findViewById(R.id.txt_overtime_earning);
        txt_remaning_hours=(TextView)rootView.findViewById(R.id.txt_remaning_hours);
        txtpay_rate=(TextView)rootView.findViewById(R.id.txtpay_rate);
        txtearning=(TextView)rootView.findViewById(R.id.txtearning);
        txt_total_earning=(TextView)rootView.findViewById(R.id.txt_total_earning);
    }

    @Override
    public void onResume() {
        super.onResume();
        EmployeeDashBoardActivity.invisibledrawer();

        // The calculation is requested again on every resume, so the figures refresh each time the
        // fragment returns to the foreground.
        if (CheckInternet.isInternetConnected(getActivity())) {
            new CalculationAsync().execute();
        } else {
            CheckInternet.make_toast(context);
        }
    }
    /**
     * Its status and message fields are read only after doInBackground ends, in onPostExecute on
     * the main thread.
     */
    public class CalculationAsync extends AsyncTask<Void, Void, Void> {
        String message = "", status = "false", responseString = "", stroldPassword = "", strnewPassword = "";
        private Map<String, String> responseMap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clears the previous run's response, so a failed request cannot show or act on an old
            // responseCode.
            json = null;
            Global.showProgressDialog(context);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                Gson gson = new Gson();
                // loginkey is updated only when a user object is stored, IS_LOGIN is true and the
                // key is non-empty; otherwise it keeps its earlier value, null on the first run,
                // and is sent as is.
                if (!Global.getPreference("userObject", "").equals("")) {
                    _userInfo = null;
                    _userInfo = gson.fromJson(Global.getPreference(
                            "userObject", ""), UserInfo.class);
                    if (Global.getPreference(
                            "IS_LOGIN", false)) {
                        if (_userInfo.employee.login_key.length() != 0) {
                            loginkey = _userInfo.employee.login_key;
                        }
                    }
                }

                List<NameValuePair> nameValuePair = new ArrayList<>();
                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
                nameValuePair.add(new BasicNameValuePair("emp_id", Pref.getValue(context,"emp_id","")));
                nameValuePair.add(new BasicNameValuePair("track_id", Pref.getValue(context,"emp_track_id","")));

                Log.v("responseString","nameValuePair:" + nameValuePair + "--");
                // When no map comes back, processResponse is skipped and status stays "false", so
                // onPostExecute takes the failure branch.
                responseMap = ApiFunctions.getResponseString("punchingcalculation", nameValuePair, true);
                if (responseMap != null) {
                    responseString = responseMap.get("ResponseString");
                    processResponse(responseString);
                }

            } catch (InterruptedException e) {
                // A parse failure in processResponse also lands in these handlers, leaving message
                // as "Err" for the toast.
                message = "Err";
            } catch (Exception e) {
                message = "Err";
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Expects a top-level object whose "data" object holds "status", "message" and
         * "responseCode" plus a nested "data" object with the figures; a missing key throws
         * JSONException to doInBackground.
         */
        public void processResponse(String responseString) throws JSONException {
            Log.e("responseString", responseString + "-------");
            JSONObject jsonObject = new JSONObject(responseString);
            json = jsonObject.getJSONObject("data");
            status = json.getString("status");
            message = json.getString("message");
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();
            // The status is compared as text, so only the exact string "true" counts as success.
            if (status.equals("true")) {

                try {
                    // Views are filled only for responseCode "200"; any other code with status
                    // "true" leaves them unchanged and shows nothing.
                    if (json.getString("responseCode").equals("200")) {

                        JSONObject data = json.getJSONObject("data");
                        txttotal_hours.setText(data.getString("hours"));
                        txt_auto_lunch_hours.setText(data.getString("auto_lunch_punch_hours"));
                        txt_overtime_hours.setText(data.getString("overtime_hours"));
                        txt_remaning_hours.setText(data.getString("remaining_hours"));
                        // Money values are shown as the server's strings with a "$" prefix and no
                        // formatting, e.g. "22.5" becomes "$22.5".
                        txt_overtime_rate.setText("$"+data.getString("overtime_rate"));
                        txt_overtime_earning.setText("$"+data.getString("overtime_earning"));
                        txtpay_rate.setText("$"+data.getString("pay_rate"));
                        txtearning.setText("$"+data.getString("earning_without_overtime"));
                        txt_total_earning.setText("$"+data.getString("total_earning"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (status.equals("false")) {
                // json is still null when no response was parsed, so the code is empty and the
                // generic toast is shown instead.
                String code = CalculateclockinoutFragmentEmp.this.json != null
                        ? CalculateclockinoutFragmentEmp.this.json.optString("responseCode") : "";
                if (code.length() > 0) {
                    // Code "303" opens the expired-login dialog, "403" the upgrade dialog with the
                    // server's message, "603" the account-disabled dialog; any other code just
                    // toasts the message.
                    if (code.equals("303")) {
                        DashboardFragment.logout_dialog(context, R.string.login_key_expired);
                    } else if (code.equals("403")) {
                        DashboardFragment.showDialogUpgrade(message, context);
                    } else if (code.equals("603")) {
                        DashboardFragment.showDialogForSubOverlogout(
                                getString(R.string.account_disable),
                                context);
                    } else {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                }
            } else {
                // Reached when the server sends a status that is neither "true" nor "false".
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();

            }
        }
    }

}
