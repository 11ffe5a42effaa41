/*
 * Shows a paged list of the employee's sub jobs and reloads it from the first page each time the
 * screen resumes. onResume resets the stored "sub_job_offset" to "0" and starts SubJobListAsync.
 * That task posts login key, employee id, page size and offset to "getsubjoblist", and
 * processResponse turns the returned rows into SubJobLIst objects. onPostExecute then either
 * builds a new adapter or appends the page to the existing one, depending on the offset. The
 * fragment, the static call_api and the task share state through static fields, and the floating
 * button opens AddSubEmpJobtimetrackingFragment in the main container.
 */
package com.obtezo.DashBoard.CreateNewSubJob;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.melnykov.fab.FloatingActionButton;
import com.obtezo.DashBoard.DashboardFragment;
import com.obtezo.DashBoard.EmployeeDashBoardActivity;
import com.obtezo.adapter.SubJobEmpListAdapter;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.R;
import com.obtezo.model.SubJobLIst;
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

/**
 * Views, lists, adapter and context are static so that call_api and the static nested task can
 * reach them without an instance; each new view creation overwrites them with the latest
 * fragment's values.
 */
public class SubEmpJobtimetrackingFragmentList extends Fragment {
    @SuppressLint("StaticFieldLeak")
    public static Context context;
    public static ListView lvItems;
    public static FloatingActionButton fab;
    /**
     * Holds the "data" object of the latest response; onPreExecute clears it so the error branch
     * never reads a previous request's response code.
     */
    public static JSONObject json;
    public static SubJobEmpListAdapter adapter;
    UserInfo _userObject = null;

    /**
     * subJobLIstArrayList collects rows from every page loaded since the view was created, while
     * subJobLIstArrayList_temp holds only the latest page, which is what the adapter is built from
     * or extended with.
     */
    public static ArrayList<SubJobLIst> subJobLIstArrayList, subJobLIstArrayList_temp;
    public static UserInfo _userInfo;
    /**
     * Keeps its previous value when the stored user has an empty key or IS_LOGIN is false, because
     * doInBackground only assigns it in that case.
     */
    public static String loginkey;
    View rootView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_subjob_list, container, false);
        context = getActivity();
        String userObj = Global.getPreference("userObject", "");
        if (!userObj.equals("")) {
            _userObject = new Gson().fromJson(userObj, UserInfo.class);
        }
        // A fresh collector on each view creation; processResponse only appends to it, so without
        // this, rows from an earlier visit would carry over.
        subJobLIstArrayList = new ArrayList<>();
        // Must run before the listener is set, because init is what assigns the static fab.
        init();
        fab.setOnClickListener(v -> {
            AddSubEmpJobtimetrackingFragment addSubJobFragment = new AddSubEmpJobtimetrackingFragment();
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame_main_container, addSubJobFragment).addToBackStack(null).commit();
        });
        return rootView;
    }

    /**
     * Reports true while the network is still connecting as well as when connected, and false when
     * there is no active network; the calls below use CheckInternet instead.
     */
    public static boolean isInternetConnected(Context contx) {

        ConnectivityManager cm = (ConnectivityManager) contx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    public void init() {
        lvItems = rootView.findViewById(R.id.lvItems);
        fab = rootView.findViewById(R.id.fab);
    }

    @Override
    public void onResume() {
        super.onResume();
        EmployeeDashBoardActivity.visibledrawer();
        EmployeeDashBoardActivity.txtsave_invisible();
        EmployeeDashBoardActivity.txt_title.setText("View Sub Job List");
        // With the offset back at "0", onPostExecute replaces the adapter, so returning to this
        // screen shows the first page again instead of appending to the old list.
        Pref.setValue(context, "sub_job_offset", "0");
        if (CheckInternet.isInternetConnected(getActivity())) {
            new SubJobListAsync().execute();
        } else {
            CheckInternet.make_toast(context);
        }
    }

    /**
     * Starts the same request without resetting the offset, so with a non-zero "sub_job_offset"
     * the result is appended to the current adapter rather than replacing it.
     */
    public static void call_api() {
        if (CheckInternet.isInternetConnected(context)) {
            new SubJobListAsync().execute();
        } else {
            CheckInternet.make_toast(context);
        }
    }

    public static class SubJobListAsync extends AsyncTask<Void, Void, Void> {
        String message = "";
        /**
         * Starts as "false" so that a failure before processResponse runs lands in the error
         * branch; an exception sets message to "Err", and with json null that text is shown as a
         * toast.
         */
        String status = "false";
        String responseString = "";
        String stroldPassword = "";
        String strnewPassword = "";
        private Map<String, String> responseMap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            json = null;
            Global.showProgressDialog(context);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Gson gson = new Gson();
                if (!Global.getPreference("userObject", "").equals("")) {
                    _userInfo = null;
                    _userInfo = gson
                            .fromJson(Global.getPreference("userObject", ""),
                                    UserInfo.class);
                    // The login key is taken from the stored user only when IS_LOGIN is true and
                    // the key is non-empty.
                    if (Global.getPreference("IS_LOGIN", false)) {
                        if (_userInfo.employee.login_key.length() != 0) {
                            loginkey = _userInfo.employee.login_key;
                        }
                    }
                }

                final List<NameValuePair> nameValuePair = new ArrayList<>();
                nameValuePair.add(new BasicNameValuePair("login_key",
                        loginkey));
                nameValuePair.add(new BasicNameValuePair("emp_id", Pref.getValue(context, "emp_id", "")));
                // The page size is 10; processResponse compares the page's row count with the same
                // 10 to decide "call_next".
                nameValuePair.add(new BasicNameValuePair("limit", "10"));
                // The offset is read from preferences; this class only ever writes "0" to it.
                nameValuePair.add(new BasicNameValuePair("offset", Pref.getValue(context, "sub_job_offset", "")));
                Log.v("nameValuePair", nameValuePair + "-------");
                responseMap = ApiFunctions.getResponseString("getsubjoblist",
                        nameValuePair, true);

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

                // Example: with offset "0" a new adapter on the fresh page replaces whatever the
                // list showed; with any other value such as "10", the page is appended to the
                // existing adapter and notifyDataSetChanged redraws the list.
                if (Pref.getValue(context, "sub_job_offset", "").equals("0")) {
                    adapter = new SubJobEmpListAdapter(context, subJobLIstArrayList_temp);
                    lvItems.setAdapter(adapter);
                } else {
                    adapter.addalldata(subJobLIstArrayList_temp);
                    adapter.notifyDataSetChanged();
                }
            } else if (status.equals("false")) {
                // json is still null when the request failed before any response was parsed
                String responseCode = json != null ? json.optString("responseCode") : "";
                // Only a non-empty responseCode selects a special dialog: "303" shows the
                // expired-login logout dialog, "403" the upgrade dialog with the server message,
                // "603" the account-disabled dialog; any other code just toasts the message.
                if (responseCode.length() > 0) {
                    if (responseCode.equals("303")) {
                        DashboardFragment.logout_dialog(context, R.string.login_key_expired);
                    } else if (responseCode.equals("403")) {
                        DashboardFragment.showDialogUpgrade(message, context);
                    } else if (responseCode.equals("603")) {
                        DashboardFragment.showDialogForSubOverlogout(context.getString(R.string.account_disable), context);
                    } else {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, message, Toast.LENGTH_LONG)
                            .show();
                }

            } else {
                Toast.makeText(context, message, Toast.LENGTH_LONG)
                        .show();
            }
        }


        /**
         * Runs on the background thread; any missing key throws JSONException, which
         * doInBackground catches and turns into message "Err". Status and message are assigned
         * before the rows are read.
         */
        public void processResponse(String responseString)
                throws JSONException {
            Log.e("responseString", responseString + "-------");
            json = new JSONObject(responseString).getJSONObject("data");
            status = json.getString("status");
            message = json.getString("message");
            // "frag" is set to "dashboard" for every parsed response, whatever its status.
            Pref.setValue(context, "frag", "dashboard");
            if (status.equals("true")) {
                JSONArray jsonArray = json.getJSONArray("data");
                Log.v("jsonArray_length", jsonArray + "---");
                SubJobLIst[] subJobListArray = new SubJobLIst[jsonArray
                        .length()];
                // A new list is created for each successful page, so the adapter built from the
                // previous page keeps its own list object.
                subJobLIstArrayList_temp = new ArrayList<>();
                subJobLIstArrayList_temp.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    subJobListArray[i] = new SubJobLIst();
                    subJobListArray[i].setJob_id(jsonArray.getJSONObject(i)
                            .getString("job_id"));
                    subJobListArray[i].setEmp_id(jsonArray.getJSONObject(i)
                            .getString("emp_id"));
                    subJobListArray[i].setJob_desc(jsonArray.getJSONObject(i)
                            .getString("job_desc"));
                    subJobListArray[i].setJob_rate(jsonArray.getJSONObject(i)
                            .getString("job_rate"));
                    subJobListArray[i].setJob_title(jsonArray.getJSONObject(i)
                            .getString("job_title"));
                    subJobListArray[i]
                            .setCreatedtimestamp(jsonArray.getJSONObject(i)
                                    .getString("createdtimestamp"));
                    subJobListArray[i]
                            .setUpdatedtimestamp(jsonArray.getJSONObject(i)
                                    .getString("updatedtimestamp"));
                    subJobListArray[i]
                            .setDeletedtimestamp(jsonArray.getJSONObject(i)
                                    .getString("deletedtimestamp"));
                    subJobListArray[i].setGuid(jsonArray.getJSONObject(i)
                            .getString("guid"));
                    subJobListArray[i].setShow_in_app(jsonArray
                            .getJSONObject(i).getString("show_in_app"));
                    subJobListArray[i].setIs_deleted(jsonArray.getJSONObject(i)
                            .getString("is_deleted"));
                    // Each row goes into both lists: the running collection and the current page.
                    subJobLIstArrayList.add(subJobListArray[i]);
                    subJobLIstArrayList_temp.add(subJobListArray[i]);
                }
                // Example: a page of 10 rows stores "call_next" = "yes", meaning more may follow;
                // a page of 7 stores "no".
                if (subJobLIstArrayList_temp.size() == 10) {
                    Pref.setValue(context, "call_next", "yes");
                } else {
                    Pref.setValue(context, "call_next", "no");
                }
            } else if (subJobLIstArrayList_temp != null) {
                subJobLIstArrayList_temp.clear();
            }
        }
    }
}
