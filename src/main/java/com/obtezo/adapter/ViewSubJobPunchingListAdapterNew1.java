/*
 * Backs a swipeable list of sub-job punch records. Each row shows in and out times, hours and
 * earnings, and swiping reveals an edit action and a two-step delete. generateView inflates a row
 * once and wires its buttons, which read the row index from each button's tag; fillValues then
 * fills in a record's text and resets the row state each time a position is bound. Editing passes
 * the record to the update screen through Pref values, while deleting stores the track id in Pref
 * and runs DeletePunchInAsync, which posts it to the server and, on success, asks the detail
 * screen to reload.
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

import androidx.fragment.app.FragmentActivity;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.google.gson.Gson;
import com.obtezo.DashBoard.DashboardFragment;
import com.obtezo.DashBoard.ViewSubJobPunching.SubJobPunchingDetailFragment;
import com.obtezo.DashBoard.ViewSubJobPunching.UpdateSubJobPunchingFragment;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.ItemRemovedListener;
import com.obtezo.itimepunchplus.R;
import com.obtezo.model.Subjob_punching_detail;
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

public class ViewSubJobPunchingListAdapterNew1 extends BaseSwipeAdapter {
    private Context context;
    /**
     * Records backing the rows, indexed directly by position and by button tags; getCount reports
     * its size.
     */
    ArrayList<Subjob_punching_detail> viewPuncingEmployeeArrayList;
    /**
     * Set by generateView to the row being built and read again in the same call to pick the
     * record for the punched-in check.
     */
    int position;
    /**
     * Holds the data object of the last parsed delete response; onPostExecute reads responseCode
     * from it when the call did not succeed.
     */
    JSONObject json;
    String message;
    boolean status;
    UserInfo _userInfo = null;
    /**
     * Login key sent with the delete call; doInBackground sets it only when a logged-in user with
     * a non-empty key is stored, otherwise it keeps its earlier value, which starts null.
     */
    String loginkey;
    String track_id, from_date_value, to_date_value;
    String empid;
    View v = null;
    ItemRemovedListener iListener;

    public ViewSubJobPunchingListAdapterNew1(Context context, ArrayList<Subjob_punching_detail> viewPuncingEmployeeArrayList)
    {
        this.context = context;
        this.viewPuncingEmployeeArrayList = viewPuncingEmployeeArrayList;

    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    /**
     * Builds a row view with its button handlers; the handlers take the row index from view tags
     * rather than from this call's position, so fillValues can retag a reused row.
     */
    public View generateView(final int position, ViewGroup parent) {
        this.position = position;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        v = inflater.inflate(R.layout.custom_subjob_punching_new1, null);
        final SwipeLayout swipeLayout = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(this.position));
        // Starts the row closed so the action buttons stay hidden until the user swipes.
        swipeLayout.close(true);
        final LinearLayout btnDelete = (LinearLayout) v.findViewById(R.id.btnDelete);
        final LinearLayout btnSure = (LinearLayout) v.findViewById(R.id.btnSure);
        Button btnYes = (Button) v.findViewById(R.id.btnyes);
        Button btnNo = (Button) v.findViewById(R.id.btnno);
        LinearLayout btnEdit = (LinearLayout) v.findViewById(R.id.btnEdit);
        final LinearLayout layout_edit = v.findViewById(R.id.layout_edit);
        // Each button carries its row index as a tag, which its click handler reads back as an
        // int.
        btnEdit.setTag(position);
        btnDelete.setTag(position);
        btnSure.setTag(position);
        btnYes.setTag(position);
        btnNo.setTag(position);
        Log.e("posi", position + " ");

        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int pos = (int) v.getTag();

                // The update screen reads the chosen record from these Pref keys, so they are
                // written before the fragment is shown.
                Pref.setValue(context, "emp_track_id", viewPuncingEmployeeArrayList.get(pos).getTrack_id());
                Pref.setValue(context, "emp_punch_in_time", viewPuncingEmployeeArrayList.get(pos).getPunch_in_date_timestamp());
                Pref.setValue(context, "emp_punch_out_time", viewPuncingEmployeeArrayList.get(pos).getPunch_out_date_timestamp());
                Pref.setValue(context, "emp_notes", viewPuncingEmployeeArrayList.get(pos).getNotes());

                UpdateSubJobPunchingFragment updateSubJobPunchingFragment = new UpdateSubJobPunchingFragment();
                // The cast requires the adapter's context to be a FragmentActivity; the
                // transaction goes on the back stack so Back returns to this list.
                FragmentActivity activity = (FragmentActivity) context;
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame_main_container, updateSubJobPunchingFragment).addToBackStack(null).commit();
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First step of deletion: swaps the delete button for the confirm panel with
                // slide-up animations, and nothing is sent yet.
                Animation slide_up_gone = AnimationUtils.loadAnimation(context, R.anim.view_slide_up_gone);
                Animation slide_up_visible = AnimationUtils.loadAnimation(context, R.anim.view_slide_up_visible);

                btnDelete.startAnimation(slide_up_gone);
                btnDelete.setVisibility(View.GONE);
                btnSure.startAnimation(slide_up_visible);
                btnSure.setVisibility(View.VISIBLE);

            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The track id must be in Pref before the task starts, because DeletePunchInAsync
                // reads emp_track_id from there instead of taking it as a parameter.
                if (CheckInternet.isInternetConnected(context)) {
                    Pref.setValue(context, "emp_track_id", viewPuncingEmployeeArrayList.get((int) view.getTag()).getTrack_id());
                    from_date_value = Pref.getValue(context, "from_date_value", "");
                    to_date_value = Pref.getValue(context, "to_date_value", "");
                    new DeletePunchInAsync().execute();
                } else {
                    // When offline it only shows a toast and leaves the confirm panel open.
                    CheckInternet.make_toast(context);
                }
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = (int) view.getTag();

                // Cancels the delete by reversing the swap, bringing the delete button back and
                // hiding the confirm panel.
                Animation slide_down_visible = AnimationUtils.loadAnimation(context, R.anim.view_slide_down_visible);
                Animation slide_down_gone = AnimationUtils.loadAnimation(context, R.anim.view_slide_down_gone);

                btnDelete.startAnimation(slide_down_visible);
                btnDelete.setVisibility(View.VISIBLE);
                btnSure.startAnimation(slide_down_gone);
                btnSure.setVisibility(View.GONE);

            }
        });

        //condition for punched in


        if (viewPuncingEmployeeArrayList.get(this.position).getPunch_out_date_time().equals("Punched In")) {
            // Records still punched in carry the text "Punched In" as their out time and get no
            // edit option; swipe is turned on in both branches, and fillValues later settles it
            // from from_archive.
            layout_edit.setVisibility(View.GONE);
            swipeLayout.setSwipeEnabled(true);
        } else {
            layout_edit.setVisibility(View.VISIBLE);
            swipeLayout.setSwipeEnabled(true);
        }

        return v;
    }

    /**
     * True when the system reports an active network that is connected or connecting; false when
     * there is no active network.
     */
    public boolean isInternetConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Binds a record to a row view that may be reused, so the edit and yes tags and the
     * delete/confirm visibility are reset here before the text is filled.
     */
    @Override
    public void fillValues(int position, View convertView) {
        SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(getSwipeLayoutResourceId(position));
        final ImageView imgView = (ImageView) convertView.findViewById(R.id.arrowImage);
        TextView tvInTime = (TextView) convertView.findViewById(R.id.tvInTime);
        TextView tvOutTime = (TextView) convertView.findViewById(R.id.tvOutTime);
        TextView tvHours = (TextView) convertView.findViewById(R.id.tvHours);
        TextView tvEarned = (TextView) convertView.findViewById(R.id.tvEarned);
        TextView txt_job_title = convertView.findViewById(R.id.txt_job_title);
        LinearLayout layout_edit = convertView.findViewById(R.id.layout_edit);
        convertView.findViewById(R.id.btnEdit).setTag(position);
        convertView.findViewById(R.id.btnyes).setTag(position);
        convertView.findViewById(R.id.btnDelete).setVisibility(View.VISIBLE);
        convertView.findViewById(R.id.btnSure).setVisibility(View.GONE);
        layout_edit.setVisibility(viewPuncingEmployeeArrayList.get(position).getPunch_out_date_time().equals("Punched In") ? View.GONE : View.VISIBLE);


        // Text is filled only when the record has a punch-in or a punch-out value; if both are
        // empty, the row keeps whatever text the layout or an earlier binding left.
        if (!viewPuncingEmployeeArrayList.get(position).getPunch_in_date_time().equals("") ||
                !viewPuncingEmployeeArrayList.get(position).getPunch_out_date_time().equals("")) {

            if (viewPuncingEmployeeArrayList.get(position).getPunch_out_date_time().equals("Punched In")) {
                // While the record is still punched in, the out label is shown with no time after
                // it.
                tvOutTime.setText(context.getResources().getString(R.string.txt_out) + " ");
            } else {
                tvOutTime.setText(context.getResources().getString(R.string.txt_out) + " " + viewPuncingEmployeeArrayList.get(position).getPunch_out_date_time());
            }

            txt_job_title.setText(viewPuncingEmployeeArrayList.get(position).getJob_title());
            tvInTime.setText(context.getResources().getString(R.string.txt_in) + " " + viewPuncingEmployeeArrayList.get(position).getPunch_in_date_time());
            // For example, hours "2.5" shows as 2.5 followed by the txt_hours string, and earning
            // "40" shows as $40 followed by the txt_earning string.
            tvHours.setText(viewPuncingEmployeeArrayList.get(position).getHours() + " " +
                    context.getResources().getString(R.string.txt_hours));
            tvEarned.setText("$" + viewPuncingEmployeeArrayList.get(position).getEarning() + " " + context.getResources().getString(R.string.txt_earning));
        }

        // Swipe and the arrow hint appear only when from_archive is exactly "false"; any other
        // value, including a missing preference read as empty, locks the row.
        if (Pref.getValue(context, "from_archive", "").equals("false")) {
            swipeLayout.setSwipeEnabled(true);
            imgView.setVisibility(View.VISIBLE);
        } else {
            swipeLayout.setSwipeEnabled(false);
            imgView.setVisibility(View.GONE);

        }

    }


    @Override
    public int getCount() {
        return viewPuncingEmployeeArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns no item; this adapter reads records from the list by position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the row id.
        return position;
    }

    /**
     * Deletes the record whose track id is stored under emp_track_id, showing a progress dialog
     * during the call and reporting the outcome on the UI thread.
     */
    class DeletePunchInAsync extends AsyncTask<Void, Void, Void> {
        String message = "";
        /**
         * Stays "false" unless a parsed response says otherwise; this status field and the message
         * field above hide the adapter's fields of the same names.
         */
        String status = "false";
        String responseString = "";
        private Map<String, String> responseMap;
        String stroldPassword = "", strnewPassword = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(context);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                Gson gson = new Gson();
                // The login key comes from the stored user JSON and is used only when the user is
                // marked logged in and the key is non-empty.
                if (!Global.getPreference("userObject", "").equals("")) {
                    _userInfo = null;
                    _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);

                    if (Global.getPreference("IS_LOGIN", false)) {

                        if (_userInfo.employee.login_key.length() != 0) {
                            loginkey = _userInfo.employee.login_key;
                        }
                    }
                }

                List<NameValuePair> nameValuePair = new ArrayList<>();
                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
                nameValuePair.add(new BasicNameValuePair("emp_id", Pref.getValue(context, "emp_id", "")));
                nameValuePair.add(new BasicNameValuePair("track_id", Pref.getValue(context, "emp_track_id", "")));

                // Posts the login key, employee id and track id to the deletesubjobpunching
                // endpoint.
                responseMap = ApiFunctions.getResponseString("deletesubjobpunching", nameValuePair, true);

                responseString = responseMap.get("ResponseString");

                if (responseMap != null) {
                    processResponse(responseString);

                }

            } catch (InterruptedException e) {
                // Any failure, including a body that is not the expected JSON, leaves status as
                // "false" and sets message to "Err".
                message = "Err";
            } catch (Exception e) {
                message = "Err";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Global.dismissProgressDialog();

            // On success, shows the server message and asks the detail screen to reload its
            // punches, so the deleted record drops out of the list.
            if (status.equals("true")) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();

                SubJobPunchingDetailFragment.callpunching();

            } else if (status.equals("false")) {
                // no response was parsed when the request failed
                String responseCode = json != null ? json.optString("responseCode") : "";
                if (responseCode.length() > 0) {
                    // responseCode 303 opens the expired-login dialog, 403 the upgrade dialog with
                    // the server message, and 603 the account-disabled dialog; any other code only
                    // shows the message.
                    if (responseCode.equals("303")) {
                        DashboardFragment.logout_dialog(context, R.string.login_key_expired);
                    } else if (responseCode.equals("403")) {
                        DashboardFragment.showDialogUpgrade(message, context);
                    } else if (responseCode.equals("603")) {
                        DashboardFragment.showDialogForSubOverlogout(context.getString(R.string.account_disable), context);
                    } else {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }

                } else
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            } else {
                // A status value other than "true" or "false" still shows the server message.
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }

        }

        /**
         * Expects a JSON body whose data object holds string status and message; a missing key
         * throws JSONException, which doInBackground catches. The data object is kept in json for
         * onPostExecute.
         */
        public void processResponse(String response) throws JSONException {

            Log.e("responseString", response + "-------");
            JSONObject jsonObject = new JSONObject(response);
            json = jsonObject.getJSONObject("data");
            status = json.getString("status");
            message = json.getString("message");
        }
    }


}
