/*
 * Backs a swipeable list of sub-jobs. generateView inflates each row and wires its Edit button and
 * two-step delete controls, while fillValues binds the job title, rate and show-in-app state each
 * time a row is shown. Edit copies the chosen job into preferences and swaps in an edit fragment.
 * Delete and the show-in-app toggle run background tasks that post to the "deletesubjob" and
 * "enablesubjob" endpoints. On success, either task clears the list held statically by
 * SubEmpJobtimetrackingFragmentList, resets "sub_job_offset" to "0" and asks that fragment to
 * reload from the first page.
 */
package com.obtezo.adapter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.google.gson.Gson;
import com.obtezo.DashBoard.CreateNewSubJob.EditSubEmpJobtimetrackingFragment;
import com.obtezo.DashBoard.CreateNewSubJob.SubEmpJobtimetrackingFragmentList;
import com.obtezo.DashBoard.DashboardFragment;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.ItemRemovedListener;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows come from the list the caller passes in. addalldata appends to that same list without
 * notifying the view, so the caller triggers the refresh.
 */
public class SubJobEmpListAdapter extends BaseSwipeAdapter {
    private Context context;
    /**
     * Holds the "data" object of the last response parsed by either task. onPostExecute reads its
     * responseCode when status is "false".
     */
    JSONObject json;
    ArrayList<SubJobLIst> subJobLIstArrayList;
    /**
     * Set by the show-in-app click handler just before ShowInappEnableInAsync starts. The task
     * reads them on its background thread, so they describe the row tapped most recently.
     */
    String job_id, show_in_app;
    ItemRemovedListener iListener;
    /**
     * loginkey is filled by each task from the stored user object before posting. It keeps its
     * previous value (null at first) when no logged-in user with a non-empty key is stored.
     */
    String loginkey,empid;
    String to_date_value, from_date_value;
    boolean status;
    /**
     * next_offset holds the count of loaded items, handed on as the offset of the next page.
     */
    String track_id, message,next_offset;
    UserInfo _userInfo = null;

    public SubJobEmpListAdapter(Context context, ArrayList<SubJobLIst> subJobLIstArrayList) {
        this.context = context;
        this.subJobLIstArrayList = subJobLIstArrayList;

    }

    @Override
    public View generateView(final int position, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // generateView only builds the row and wires its buttons. Row text is bound in fillValues.
        // The Edit and Yes handlers read the position from the view tags, which fillValues updates.
        View v = inflater.inflate(R.layout.custom_sub_job_emp_list, null);
        // Every row uses the same swipe id (see getSwipeLayoutResourceId), and a newly inflated
        // row starts closed.
        final SwipeLayout swipeLayout = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(position));
        swipeLayout.close(true);

        /** Swipe Layout Delete Link*/
        final LinearLayout btnDelete = (LinearLayout) v.findViewById(R.id.btnDelete);
        final LinearLayout btnSure = (LinearLayout) v.findViewById(R.id.btnSure);
        Button btnYes = (Button) v.findViewById(R.id.btnyes);
        Button btnNo = (Button) v.findViewById(R.id.btnno);

        LinearLayout btnEdit = (LinearLayout) v.findViewById(R.id.btnEdit);
        // Tags carry the row index into the click handlers. fillValues rewrites the Edit and Yes
        // tags when this view is reused for another position, so those handlers act on the row
        // currently shown.
        btnEdit.setTag(position);
        btnDelete.setTag(position);
        btnSure.setTag(position);
        btnYes.setTag(position);
        btnNo.setTag(position);

        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int value = (int) v.getTag();
                // The job is handed on only through these preference entries; the edit fragment
                // below is created without arguments.
                Pref.setValue(context, "job_id", subJobLIstArrayList.get(value).getJob_id());
                Pref.setValue(context, "job_title", subJobLIstArrayList.get(value).getJob_title());
                Pref.setValue(context, "job_rate", subJobLIstArrayList.get(value).getJob_rate());
                Pref.setValue(context, "job_desc", subJobLIstArrayList.get(value).getJob_desc());
                Pref.setValue(context, "show_in_app", subJobLIstArrayList.get(value).getShow_in_app());
                Fragment fragment = null;
                // Requires context to be a FragmentActivity, or the cast throws. Adding the
                // transaction to the back stack lets Back return to this list.
                fragment = new EditSubEmpJobtimetrackingFragment();
                ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                        .replace(R.id.frame_main_container, fragment).addToBackStack(null).commit();


            }
        });

        // First step of deleting: Delete slides away and the confirmation panel (btnSure, holding
        // Yes and No) slides in. No reverses this, and only Yes deletes.
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation slide_up_gone = AnimationUtils.loadAnimation(context, R.anim.view_slide_up_gone);
                Animation slide_up_vis = AnimationUtils.loadAnimation(context, R.anim.view_slide_up_visible);
                btnDelete.startAnimation(slide_up_gone);
                btnDelete.setVisibility(View.GONE);
                btnSure.startAnimation(slide_up_vis);
                btnSure.setVisibility(View.VISIBLE);
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            int value = (int) v.getTag();
            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckInternet.isInternetConnected(context)) {

                    int value = (int) v.getTag();
                    // DeleteSubJobAsync reads the id to delete from the "job_id" preference, so it
                    // must be stored before the task starts. Without a connection, only a toast is
                    // shown.
                    Pref.setValue(context, "job_id", subJobLIstArrayList.get(value).getJob_id());
                    new DeleteSubJobAsync().execute();

                } else {
                    CheckInternet.make_toast(context);

                }
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Puts the row back into its first delete step by showing Delete again and hiding the
            // confirmation panel.
            int value = (int) v.getTag();
                Animation slide_down_vis = AnimationUtils.loadAnimation(context, R.anim.view_slide_down_visible);
                Animation slide_down_gone = AnimationUtils.loadAnimation(context, R.anim.view_slide_down_gone);
                btnDelete.startAnimation(slide_down_vis);
                btnDelete.setVisibility(View.VISIBLE);
                btnSure.startAnimation(slide_down_gone);
                btnSure.setVisibility(View.GONE);

            }
        });
        return v;
    }

    /**
     * Returns true only when there is an active network that is connected or connecting. A missing
     * active network gives false.
     */
    public boolean isInternetConnected(Context ctx) {
        ConnectivityManager connectivityMgr = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityMgr.getActiveNetworkInfo();
        if (activeNetwork != null) {
            if (activeNetwork.isConnectedOrConnecting()) {
                return true;
            }
        }
        return false;

    }


    @Override
    public void fillValues(final int position, View convertView) {
        // fillValues runs for every display of a row, including reused views, so per-row state is
        // reset here.
        final SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(getSwipeLayoutResourceId(position));
        ImageView arrow = (ImageView) convertView.findViewById(R.id.arrowImage);
        TextView txt_name = (TextView) convertView.findViewById(R.id.txt_job_title);
        TextView txt_timein = (TextView) convertView.findViewById(R.id.txt_job_rate);
        TextView txt_timeout = (TextView) convertView.findViewById(R.id.txt_show_in_app);
        convertView.findViewById(R.id.btnEdit).setTag(position);
        convertView.findViewById(R.id.btnyes).setTag(position);
        // Always reopens the row with Delete visible and the confirmation hidden, so a panel left
        // open on a reused view does not carry over to another job.
        convertView.findViewById(R.id.btnDelete).setVisibility(View.VISIBLE);
        convertView.findViewById(R.id.btnSure).setVisibility(View.GONE);
        txt_name.setText("Job Title : " + subJobLIstArrayList.get(position).getJob_title());
        txt_timein.setText("Job Rate : " + subJobLIstArrayList.get(position).getJob_rate());
        // Only "0" counts as disabled (red background); any other value shows as enabled. A null
        // show_in_app value would throw here.
        if (subJobLIstArrayList.get(position).getShow_in_app().equals("0")) {
            txt_timeout.setBackground(context.getResources().getDrawable(R.drawable.radio_item_bg_checked_red));
            txt_timeout.setText("Show in app disabled");
        } else {
            txt_timeout.setBackground(context.getResources().getDrawable(R.drawable.radio_item_bg_checked));
            txt_timeout.setText("Show in app enabled");
        }

        txt_timeout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckInternet.isInternetConnected(context)) {

                    // Uses the position captured at bind time and flips the value, so "0" is sent
                    // as "1", and "1" or anything else is sent as "0".
                    job_id = subJobLIstArrayList.get(position).getJob_id();
                    show_in_app = subJobLIstArrayList.get(position).getShow_in_app();
                    if (show_in_app.equals("0")) {
                        show_in_app = "1";
                    } else {
                        show_in_app = "0";
                    }
                    new ShowInappEnableInAsync().execute();

                } else {
                    CheckInternet.make_toast(context);
                }
            }
        });

        Log.v("inside", "----------" + SubEmpJobtimetrackingFragmentList.subJobLIstArrayList.size()+"--"+position);
        // Last row shown: load the next page
        if (SubEmpJobtimetrackingFragmentList.subJobLIstArrayList.size() == position + 1) {
            // The paging check uses the fragment's static list, not this adapter's list. For
            // example, with 20 items loaded, showing position 19 sets the offset to "20".
            next_offset = String.valueOf(SubEmpJobtimetrackingFragmentList.subJobLIstArrayList.size());
            // With fewer than ten items loaded, reaching the last row never requests more.
            if (SubEmpJobtimetrackingFragmentList.subJobLIstArrayList.size() >= 10) {
                if (Pref.getValue(context, "call_next", "").equals("yes")) {

                    // The offset is written to "sub_job_offset" before call_api runs. The
                    // "call_next" preference must be "yes" for the request to happen at all.
                    Pref.setValue(context, "sub_job_offset", next_offset);
                    SubEmpJobtimetrackingFragmentList.call_api();
                }
            }
        }
    }

    @Override
    public int getCount() {

        // The row count comes from this adapter's list, which can differ from the fragment's
        // static list that the paging check reads.
        return subJobLIstArrayList.size();
    }

    public void addalldata(ArrayList<SubJobLIst> subJobLIstArrayList) {
        this.subJobLIstArrayList.addAll(subJobLIstArrayList);

    }

    @Override
    public Object getItem(int position) {
        {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }


    /**
     * Shows a progress dialog, posts login_key, emp_id (from preferences), job_id and show_in_app
     * in the background, then dismisses the dialog and reacts to the parsed status on the UI
     * thread.
     */
    class ShowInappEnableInAsync extends AsyncTask<Void, Void, Void> {
        private Map<String, String> responseMap;
        /**
         * status starts as "false" and message as "". If posting or parsing throws, message
         * becomes "Err" and the "false" branch in onPostExecute shows it, unless a responseCode
         * from an earlier parse is still in json.
         */
        String message = "", status = "false", responseString = "";
        String stroldPassword = "";
        String strnewPassword = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(context);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {

                Gson gson = new Gson();

                // The login key is taken only when a user object is stored, IS_LOGIN is true and
                // the stored key is non-empty.
                if (!Global.getPreference("userObject", "").equals("")) {
                    _userInfo = null;
                    _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                    boolean is_login = Global.getPreference("IS_LOGIN", false);
                    if (is_login && _userInfo.employee.login_key.length() != 0) {
                        loginkey = _userInfo.employee.login_key;
                    }
                }
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();

                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
                nameValuePair.add(new BasicNameValuePair("emp_id", Pref.getValue(context, "emp_id", "")));
                nameValuePair.add(new BasicNameValuePair("job_id", job_id));
                nameValuePair.add(new BasicNameValuePair("show_in_app", show_in_app));


                Log.v("responseString", "nameValuePair:" + nameValuePair + "--");
                responseMap = ApiFunctions.getResponseString(
                        "enablesubjob", nameValuePair,
                        true);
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
            // On success, the static list is cleared and the offset reset before call_api, so the
            // reload starts from an empty list at offset "0" and shows the new show-in-app value.
            if (status.equals("true")) {


                Toast.makeText(context, message, Toast.LENGTH_LONG).show();


                SubEmpJobtimetrackingFragmentList.subJobLIstArrayList.clear();

                Pref.setValue(context, "sub_job_offset", "0");

                SubEmpJobtimetrackingFragmentList.call_api();
            } else if (status.equals("false")) {
                // json can be null when nothing was parsed yet, and then responseCode is "" and a
                // plain toast follows. "303" opens the logout dialog for an expired key, "403"
                // opens the upgrade dialog with the server message, "603" opens the
                // account-disabled dialog, and any other code is toasted.
                String responseCode = json != null ? json.optString("responseCode") : "";
                // Logging the key expired out
                if (responseCode.length() > 0) {
                    if (responseCode.equals("303")) {
                        DashboardFragment.logout_dialog(context, R.string.login_key_expired);
                    } else if (responseCode
                            .equals("403")) {
                        DashboardFragment.showDialogUpgrade(
                                message, context);
                    } else if (responseCode
                            .equals("603")) {
                        DashboardFragment.showDialogForSubOverlogout(context.getString(R.string.account_disable), context);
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
         * Parsing the response
         */
        public void processResponse(String response) throws JSONException {
            Log.e("responseString", response + "-------");

            // Expects {"data":{"status":...,"message":...}}. A missing key throws JSONException,
            // which doInBackground catches by setting message to "Err". json is assigned before
            // status is read, so it can change even when parsing then fails.
            JSONObject resultObject = new JSONObject(response);
            json = resultObject.getJSONObject("data");
            status = json.getString("status");
            message = json.getString("message");
        }
    }

    /**
     * Same flow as ShowInappEnableInAsync, but it posts to "deletesubjob" and sends only
     * login_key, emp_id and the job_id that the Yes handler stored in preferences.
     */
    class DeleteSubJobAsync extends AsyncTask<Void, Void, Void> {
        private Map<String, String> responseMap;
        String message = "", status = "false", responseString = "";
        String stroldPassword = "";
        String strnewPassword = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(context);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {

                Gson gson = new Gson();

                if (!Global.getPreference("userObject", "").equals("")) {
                    _userInfo = null;
                    _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                    boolean is_login = Global.getPreference("IS_LOGIN", false);
                    if (is_login && _userInfo.employee.login_key.length() != 0) {
                        loginkey = _userInfo.employee.login_key;
                    }
                }
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();

                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
                nameValuePair.add(new BasicNameValuePair("emp_id", Pref.getValue(context, "emp_id", "")));
                nameValuePair.add(new BasicNameValuePair("job_id", Pref.getValue(context, "job_id", "")));


                Log.v("responseString", "nameValuePair:" + nameValuePair + "--");
                responseMap = ApiFunctions.getResponseString(
                        "deletesubjob", nameValuePair,
                        true);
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
                // As with the toggle, the offset is reset to "0" and the static list emptied
                // before the first page is fetched again, so the deleted job no longer appears.
                Pref.setValue(context, "sub_job_offset", "0");
                SubEmpJobtimetrackingFragmentList.subJobLIstArrayList.clear();
                SubEmpJobtimetrackingFragmentList.call_api();
            } else if (status.equals("false")) {
                // Uses the same responseCode handling as the toggle task: "303" logs out, "403"
                // offers an upgrade, "603" reports a disabled account, and anything else is
                // toasted.
                String responseCode = json != null ? json.optString("responseCode") : "";
                // Logging the key expired out
                if (responseCode.length() > 0) {
                    if (responseCode.equals("303")) {
                        DashboardFragment.logout_dialog(context, R.string.login_key_expired);
                    } else if (responseCode
                            .equals("403")) {
                        DashboardFragment.showDialogUpgrade(
                                message, context);
                    } else if (responseCode
                            .equals("603")) {
                        DashboardFragment.showDialogForSubOverlogout(context.getString(R.string.account_disable), context);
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
         * Parsing the response
         */
        public void processResponse(String response) throws JSONException {
            Log.e("responseString", response + "-------");

            JSONObject resultObject = new JSONObject(response);
            json = resultObject.getJSONObject("data");
            status = json.getString("status");
            message = json.getString("message");
        }
    }
}
