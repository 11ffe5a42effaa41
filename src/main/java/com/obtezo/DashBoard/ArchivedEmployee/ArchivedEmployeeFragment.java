/*
 * Loads the signed-in account's archived employees from the server and lists them, with a tab that
 * switches back to the active-employee dashboard. onCreateView stores the host activity in the
 * static context, then init binds the views and calls getemplist_archived, which starts
 * ArchivedEmployeeListAsync when the device is online. The task reads the saved login key,
 * requests the first page of the employeearchive endpoint, and fills two static lists:
 * archivedEmployeeArrayList for the touch handler and archivedEmployeeArrayList_temp as the
 * adapter's data. onPostExecute then either attaches the list or reacts to the server's
 * responseCode.
 */
package com.obtezo.DashBoard.ArchivedEmployee;

import android.app.Fragment;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.obtezo.DashBoard.DashboardFragment;
import com.obtezo.adapter.ArchivedEmployeeListAdapter;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.R;
import com.obtezo.model.ArchivedEmployee;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.Pref;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArchivedEmployeeFragment extends Fragment {
    /**
     * Static so the nested static task can attach its adapter; it is rebound on every init.
     */
    public static ListView lvItems;
    public static  ArchivedEmployeeListAdapter adapter;
    View rootView;
    ArrayList<Object> item = new ArrayList<>();
    Toolbar toolbar;

    /**
     * Host activity, used by the static task for dialogs, toasts and preferences; it is set in
     * onCreateView before init starts the request.
     */
    public static Context context;
    /**
     * Holds the response's inner "data" object; it is null until processResponse parses it, which
     * onPostExecute uses to tell a failed request from a server-side error.
     */
    public static JSONObject json;
    /**
     * Keeps its previous value when the saved user object is missing, the user is not logged in,
     * or the stored key is empty.
     */
    public static String loginkey;
    UserInfo _userObject = null;
    public static UserInfo _userInfo;
    /**
     * Reset to 0 by the list's touch handler along with every row's visible status.
     */
    public static int shadow_visible;
    /**
     * Cleared only in init; processResponse appends to it, so a second run without init would add
     * duplicates.
     */
    public static ArrayList<ArchivedEmployee> archivedEmployeeArrayList = null;
    /**
     * The adapter's backing list; doInBackground replaces it with a new instance on each run, so
     * an adapter built earlier keeps the old list.
     */
    public static ArrayList<ArchivedEmployee> archivedEmployeeArrayList_temp = null;
    String message;
    TextView txt_archived,txt_active;
    String check_sub_responsecode = "";
    String responsecode;
    int EmployeeCount;
    boolean status;
    int subscripId;

    public ArchivedEmployeeFragment() {

    } /** * Empty constructor */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        rootView = inflater.inflate(R.layout.frag_archived_emp, container, false);

        // Must be set before init, because getemplist_archived and the task read the static
        // context.
        context = getActivity();

        init(); //initialise

        // Any touch on the list sets every row's visible status back to "0" and redraws, so each
        // row's visible status returns to 0 on the next touch.
        lvItems.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                for (int i = 0; i < archivedEmployeeArrayList.size(); i++) {
                    archivedEmployeeArrayList.get(i).setVisible_status("0");
                }

                shadow_visible = 0;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                // Returning false leaves the event unconsumed, so scrolling and row clicks still
                // reach the ListView.
                return false;
            }
        });


        return rootView;
    }

    /**
     * Static so other code can reload the list; it relies on context and lvItems having been set
     * by an earlier onCreateView.
     */
    public static void getemplist_archived() {
        if (CheckInternet.isInternetConnected(context)) {
            new ArchivedEmployeeListAsync().execute();//internetcheck

        } else {
            CheckInternet.make_toast(context);
        }
    }

    public void init() {


        lvItems = (ListView) rootView.findViewById(R.id.lvItems);
        // Both lists are created before the request starts, so the touch handler and the task
        // never see null lists.
        archivedEmployeeArrayList = new ArrayList<>();
        archivedEmployeeArrayList_temp = new ArrayList<>();
        txt_archived=(TextView)rootView.findViewById(R.id.txt_archived);
        txt_active=(TextView)rootView.findViewById(R.id.txt_active);
        archivedEmployeeArrayList.clear();
        // Starts the request before the click listener is attached; the task runs asynchronously,
        // so the order does not matter for the result.
        getemplist_archived();
        txt_active.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the stored employee offset to 0 before replacing this fragment with the
                // dashboard in the same container.
                Pref.setValue(context, "emp_offset", 0);
                Fragment fragment = new DashboardFragment();
                getFragmentManager()
                        .beginTransaction()
                        .replace(R.id.Containter, fragment)
                        .commit();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Static nested task, so it reaches the fragment only through the static fields; results are
     * exchanged through status, message and the static lists.
     */
    public static class ArchivedEmployeeListAsync extends AsyncTask<Void, Void, Void> {
        String message = "",responseString="",
                stroldPassword = "", strnewPassword = "";
        private Map<String, String> responseMap;
        /**
         * Stays "false" when the request or parsing throws before processResponse assigns it,
         * which sends onPostExecute to its failure branch.
         */
        String status = "false";


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Cleared before each run so a stale response from an earlier request cannot supply a
            // responseCode.
            json = null;
            Global.showProgressDialog(context);

        }

        @Override
        protected Void doInBackground(Void... ID) {
            try {
                Gson gson = new Gson();

                // The login key is refreshed only when a serialized user object exists, the
                // IS_LOGIN flag is true, and the stored key is non-empty.
                if (!Global.getPreference("userObject", "").equals("")) {
                    _userInfo = null;
                    _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                    if (Global.getPreference("IS_LOGIN", false)) {
                        if (_userInfo.employee.login_key.length() != 0) {
                            loginkey = _userInfo.employee.login_key;
                        }

                    }
                }

                // Always asks for one fixed page: 10 records starting at offset 0.
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
                nameValuePair.add(new BasicNameValuePair("limit",  "10"));
                nameValuePair.add(new BasicNameValuePair("offset", "0"));
                Log.v("nameValuePair", nameValuePair + "-------");
                responseMap = ApiFunctions.getResponseString("employeearchive", nameValuePair, true);
                responseString= responseMap.get("ResponseString");
                // A fresh list per run, so the adapter created in onPostExecute only ever shows
                // this response's rows.
                archivedEmployeeArrayList_temp = new ArrayList<ArchivedEmployee>();
                archivedEmployeeArrayList_temp.clear();
                if (responseMap != null) {

                    processResponse(responseString);
                }
            } catch (InterruptedException ex) {
            } catch (Exception e) {
                // Any parse failure is only logged; status and message keep whatever
                // processResponse had set, and rows added before the failure stay in both lists.
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the UI thread after the progress dialog has been shown in onPreExecute, and
         * dismisses it first on every path.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();
            // Example: a response with status "true" and three rows shows exactly those three; a
            // status other than "true" or "false" only shows the message.
            if (status.equals("true")) {
                adapter = new ArchivedEmployeeListAdapter(context, archivedEmployeeArrayList_temp);
                lvItems.setAdapter(adapter);
            } else if (status.equals("false")) {
                // json stays unset when the request or parsing failed
                String code = json != null ? json.optString("responseCode") : "";

                // An empty code means no parsed response (request or JSON failure), or a response
                // without responseCode; the list is then shown with whatever rows were parsed,
                // often none.
                if (code.length() > 0) {
                    // 303 leads to the login-expired logout dialog, 403 to the upgrade dialog with
                    // the server's message, and 603 to the account-disabled dialog.
                    if (code.equals("303")) {

                        DashboardFragment.logout_dialog(context, R.string.login_key_expired);
                    } else if (code.equals("403")) {
                        DashboardFragment.showDialogUpgrade(message, context);
                    } else if (code.equals("603")) {
                        DashboardFragment.showDialogForSubOverlogout(context.getString(R.string.account_disable), context);
                    } else {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    adapter = new ArchivedEmployeeListAdapter(context, archivedEmployeeArrayList_temp);
                    lvItems.setAdapter(adapter);
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                }
            } else {
                // Reached only when the server returns a status string that is neither "true" nor
                // "false".
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }


        }

        /**
         * Throws JSONException if the outer "data" object, its status or message, or any row field
         * below is missing.
         */
        public void processResponse(String responseString) throws JSONException {
            Log.e("responseString", responseString + "-------");
            JSONObject jObj = new JSONObject(responseString);
            json = jObj.getJSONObject("data");
            status = json.getString("status");
            message = json.getString("message");
            // Stored whether or not the request succeeded, as soon as the status and message are
            // read.
            Pref.setValue(context, "frag", "dashboard");
            if (status.equals("true")) {

                // Rows sit in a nested "data" array inside the outer "data" object.
                final JSONArray jsonArray = json.getJSONArray("data");
                Log.v("jsonArray_length", jsonArray + "---");

                int jsonarray_length = jsonArray.length();

                final ArchivedEmployee[] employee = new ArchivedEmployee[jsonarray_length];

                // Each row must carry every listed key as a string value; one missing key stops
                // the loop, leaving earlier rows added.
                for (int i = 0; i < employee.length; i++) {

                    employee[i] = new ArchivedEmployee();


                    employee[i].setEmail(jsonArray.getJSONObject(i).getString("email"));

                    employee[i].setEmp_id(jsonArray.getJSONObject(i).getString("emp_id"));
                    employee[i].setEmployee_type(jsonArray.getJSONObject(i).getString("employee_type"));
                    employee[i].setFirstname(jsonArray.getJSONObject(i).getString("firstname"));
                    employee[i].setLastname(jsonArray.getJSONObject(i).getString("lastname"));
                    employee[i].setPay_rate(jsonArray.getJSONObject(i).getString("pay_rate"));
                    employee[i].setVacation_left(jsonArray.getJSONObject(i).getString("vacation_left"));
                    employee[i].setSick_left((jsonArray.getJSONObject(i).getString("sick_left")));
                    employee[i].setIstrustable(jsonArray.getJSONObject(i).getString("istrustable"));
                    employee[i].setOvertime(jsonArray.getJSONObject(i).getString("overtime"));
                    employee[i].setIsEnabled(jsonArray.getJSONObject(i).getString("isEnabled"));
                    employee[i].setPush_enabled((jsonArray.getJSONObject(i).getString("push_enabled")));
                    employee[i].setIos_gps_tracking(jsonArray.getJSONObject(i).getString("ios_gps_tracking"));
                    employee[i].setAndroid_gps_tracking(jsonArray.getJSONObject(i).getString("android_gps_tracking"));
                    employee[i].setHourly_notification(jsonArray.getJSONObject(i).getString("hourly_notification"));
                    employee[i].setIs_autolunch_enable(jsonArray.getJSONObject(i).getString("is_autolunch_enable"));
                    employee[i].setAutolunch_after(jsonArray.getJSONObject(i).getString("autolunch_after"));
                    employee[i].setIs_passcode_enable(jsonArray.getJSONObject(i).getString("is_passcode_enable"));
                    employee[i].setIs_photo_capt_enable(jsonArray.getJSONObject(i).getString("is_photo_capt_enable"));
                    employee[i].setIs_report_enable(jsonArray.getJSONObject(i).getString("is_report_enable"));

                    employee[i].setPhone_number(jsonArray.getJSONObject(i).getString("phone_number"));
                    employee[i].setCurrency(jsonArray.getJSONObject(i).getString("currency"));
                    employee[i].setTimezone(jsonArray.getJSONObject(i).getString("timezone"));
                    employee[i].setVacation_hour(jsonArray.getJSONObject(i).getString("vacation_hour"));
                    employee[i].setSick_hour((jsonArray.getJSONObject(i).getString("sick_hour")));
                    employee[i].setIs_today_work_hours_show(jsonArray.getJSONObject(i).getString("is_today_work_hours_show"));
                    employee[i].setLogin_key(jsonArray.getJSONObject(i).getString("login_key"));
                    // Every row starts with its visible status at "0", the same value the list's
                    // touch handler restores.
                    employee[i].setVisible_status("0");
                    // The same object goes into both lists, so a change made through one list
                    // shows in the other.
                    archivedEmployeeArrayList.add(employee[i]);
                    archivedEmployeeArrayList_temp.add(employee[i]);


                }

            }

        }

    }


}
