/*
 * Binds a list of punch records to swipe rows that show punch-in and punch-out times, hours,
 * earnings and tips, and wires each row's edit, calculator and delete actions. Edit and calculator
 * copy the row's fields into Pref and then replace frame_main_container with another fragment on
 * the back stack. Delete asks for confirmation, stores the row's track id and the date range, and
 * runs DeletePunchInAsync. On success, and only when online, that task runs
 * ViewPunchingDataListAsync, whose response processResponse parses into ViewPunchInFragment's
 * static lists. Its onPostExecute then derives one entry per calendar day and calls
 * ViewPunchInDateDetailFragment.setClockInOutCalculation. The tasks share the adapter's loginkey,
 * json, status, message and date-range fields, and the context must be a FragmentActivity because
 * the fragment transactions cast it.
 */
package com.obtezo.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import androidx.fragment.app.FragmentManager;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.google.gson.Gson;
import com.obtezo.DashBoard.DashboardFragment;
import com.obtezo.DashBoard.ViewPunching.CalculateclockinoutFragmentEmp;
import com.obtezo.DashBoard.ViewPunching.UpdateclockinoutFragmentEmp;
import com.obtezo.DashBoard.ViewPunching.ViewPunchInDateDetailFragment;
import com.obtezo.DashBoard.ViewPunching.ViewPunchInFragment;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.DU;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.ItemRemovedListener;
import com.obtezo.itimepunchplus.R;
import com.obtezo.model.AutoLunch;
import com.obtezo.model.Emp_Puncing_data;
import com.obtezo.model.Overtime;
import com.obtezo.model.UserInfo;
import com.obtezo.model.ViewPuncingEmployee;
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

public class ViewEmpClockinoutListAdapterNew extends BaseSwipeAdapter  {
    /**
     * Used for inflation, resources, Pref access and dialogs; the click handlers cast it to
     * FragmentActivity, so any other Context type fails with ClassCastException on edit or
     * calculator.
     */
    private Context context;
    /**
     * Rebuilt from the "userObject" preference by Gson at the start of each background task, only
     * to read the employee's login key.
     */
    UserInfo _userInfo = null;
    /**
     * Set only when IS_LOGIN is true and the stored key is non-empty; otherwise it keeps whatever
     * value it had before, which is null until the first successful read.
     */
    String loginkey,empid;
    /**
     * The outer status and message are written by the outer processResponse and by
     * ViewPunchingDataListAsync. DeletePunchInAsync declares its own status and message, which
     * shadow these.
     */
    String message, status, track_id;
    /**
     * Holds the "data" object of the last parsed response from either task, because the inner
     * processResponse also writes this outer field; each onPostExecute reads its responseCode.
     */
    JSONObject json;
    /**
     * The rows shown by this adapter; the constructor stores the caller's reference, so getCount
     * and the bind code read whatever that list holds at the time.
     */
    ArrayList<ViewPuncingEmployee> viewPuncingEmployeeArrayList;
    String total_earning_final;
    ItemRemovedListener iListener;

    /**
     * Stores the arguments as given; the list must be non-null, since getCount calls size() on it.
     */
    public ViewEmpClockinoutListAdapterNew(Context context,
                                           ArrayList<ViewPuncingEmployee> viewPuncingEmployeeArrayList,
                                           String total_earning_final) {
        this.context = context;

        this.viewPuncingEmployeeArrayList = viewPuncingEmployeeArrayList;
        this.total_earning_final = total_earning_final;

    }

    @Override
    public int getCount() {
        // One row per record, so an empty list shows no rows.
        return viewPuncingEmployeeArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids do not follow a record when the list is reordered
        // or shrinks.
        return position;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same SwipeLayout id, which BaseSwipeAdapter uses to find the swipe
        // container in each inflated row.
        return R.id.swipe;
    }

    @Override
    public View generateView(final int position, ViewGroup parent) {
        // BaseSwipeAdapter calls this only to create a row view; per-row text is set in
        // fillValues. Row actions read their position from tags that fillValues refreshes.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_rpt_clock_in_out_new1, null);
        // Looked up with the shared swipe id, so this is the one SwipeLayout inside this row's
        // layout.
        final SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(getSwipeLayoutResourceId(position));
        // Start with the row closed
        swipeLayout.close(true);

        final LinearLayout btnDelete = (LinearLayout) view.findViewById(R.id.btnDelete);
        final LinearLayout btnSure = (LinearLayout) view.findViewById(R.id.btnSure);
        Button btnYes = (Button) view.findViewById(R.id.btnyes);
        Button btnNo = (Button) view.findViewById(R.id.btnno);
        LinearLayout btnEdit = (LinearLayout) view.findViewById(R.id.btnEdit);

        final LinearLayout layoutEdit=(LinearLayout)view.findViewById(R.id.layout_edit);
        final LinearLayout btncalcuator=(LinearLayout)view.findViewById(R.id.btncalcuator);
        ImageView imgEdit=(ImageView)view.findViewById(R.id.imgEdit);
        ImageView imgDelete=(ImageView)view.findViewById(R.id.imgDelete);


        // These tags hold the position at creation time and are not refreshed later. imgEdit,
        // imgDelete and btncalcuator get their tags only in fillValues, so their handlers depend
        // on fillValues having run before a click.
        btnEdit.setTag(position);
        btnDelete.setTag(position);
        btnSure.setTag(position);
        btnYes.setTag(position);
        btnNo.setTag(position);
        Log.v("date_value",""+viewPuncingEmployeeArrayList.get(position).getPunch_in_date());

        // Swaps the delete bar for the confirmation bar. Visibility is set right after each
        // animation starts, so the final state holds whether or not the animation finishes.
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation slideUpGone = null;
                slideUpGone = AnimationUtils.loadAnimation(context,
                        com.obtezo.itimepunchplus.R.anim.view_slide_up_gone);
                Animation slideUpVisible = null;
                slideUpVisible = AnimationUtils.loadAnimation(context,
                        com.obtezo.itimepunchplus.R.anim.view_slide_up_visible);
                btnDelete.startAnimation(slideUpGone);
                btnDelete.setVisibility(View.GONE);
                btnSure.startAnimation(slideUpVisible);
                btnSure.setVisibility(View.VISIBLE);
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int) view.getTag();
            }

        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });


        // Reverses the delete-button swap with slide-down animations, hiding the confirmation bar
        // again and showing the delete bar.
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                Animation slideDownVisible = null;
                slideDownVisible = AnimationUtils.loadAnimation(context,
                        com.obtezo.itimepunchplus.R.anim.view_slide_down_visible);
                Animation slideDownGone = null;
                slideDownGone = AnimationUtils.loadAnimation(context,
                        com.obtezo.itimepunchplus.R.anim.view_slide_down_gone);
                btnDelete.startAnimation(slideDownVisible);
                btnDelete.setVisibility(View.VISIBLE);
                btnSure.startAnimation(slideDownGone);
                btnSure.setVisibility(View.GONE);

            }

        });



        // Passes the row's punch-in date and track id through Pref instead of fragment arguments.
        // It then replaces the main container with the calculator fragment and adds the
        // transaction to the back stack, so Back returns to this list.
        btncalcuator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                Pref.setValue(context,"calc_date",viewPuncingEmployeeArrayList.get(position).getPunch_in_date());
                Pref.setValue(context, "emp_track_id",viewPuncingEmployeeArrayList.get(position).getTrack_id());

                CalculateclockinoutFragmentEmp calculateclockinoutFragmentEmp = new CalculateclockinoutFragmentEmp();
                FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.frame_main_container, calculateclockinoutFragmentEmp).addToBackStack(null).commit();
            }
        });


        // A row counts as an open shift when its punch-out value is the literal "Punched In" or
        // empty, and such rows hide the edit layout. Both branches enable swiping, but fillValues
        // recomputes this visibility and disables swiping on every bind.
        if(viewPuncingEmployeeArrayList.get(position).getPunch_out_time().equals("Punched In")||viewPuncingEmployeeArrayList.get(position).getPunch_out_time().equals("")){
                layoutEdit.setVisibility(View.GONE);
                swipeLayout.setSwipeEnabled(true);
            }else{
                layoutEdit.setVisibility(View.VISIBLE);
                swipeLayout.setSwipeEnabled(true);
            }



            // Copies every field of the tapped record into Pref under "emp_" keys before opening
            // the update fragment. For an open shift the "Punched In" marker is stored as an empty
            // punch-out time, so the form receives a blank out value rather than the marker text.
            imgEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();

                    Pref.setValue(context,"emp_punch_in_time",viewPuncingEmployeeArrayList.get(position).getPunch_in_time());
                    if (viewPuncingEmployeeArrayList.get(position).getPunch_out_time().equals("Punched In")) {
                        Pref.setValue(context,"emp_punch_out_time", "");

                    }else{  Pref.setValue(context,"emp_punch_out_time",viewPuncingEmployeeArrayList.get(position).getPunch_out_time());}

                    Pref.setValue(context, "emp_earning",viewPuncingEmployeeArrayList.get(position).getEarning());
                    Pref.setValue(context,"emp_hours",viewPuncingEmployeeArrayList.get(position).getHours());
                    Pref.setValue(context,"emp_notes",viewPuncingEmployeeArrayList.get(position).getNotes());
                    Pref.setValue(context, "emp_tips",viewPuncingEmployeeArrayList.get(position).getTips());
                    Pref.setValue(context, "emp_pay_rate",viewPuncingEmployeeArrayList.get(position).getPay_rate());
                    Pref.setValue(context, "emp_track_id",viewPuncingEmployeeArrayList.get(position).getTrack_id());

                    UpdateclockinoutFragmentEmp updateclockinoutFragment = new UpdateclockinoutFragmentEmp();
                    FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.frame_main_container, updateclockinoutFragment).addToBackStack(null).commit();
                }
            });



            // The dialog cannot be dismissed by tapping outside or pressing Back, so the user must
            // pick Yes or No.
            imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int position = (int) v.getTag();
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("Your data will be cached, any new punch data will not appear on our website until your internet connection is restored and you sync.");
                    builder.setCancelable(false);
                    builder.setTitle(context.getResources().getString(R.string.txt_title));

                    builder.setPositiveButton(context.getResources().getString(R.string.txt_yes), new
                            DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    // When offline, nothing is stored or sent and only the
                                    // connectivity toast appears.
                                    if (CheckInternet.isInternetConnected(context)) {

                                        // The track id must be in Pref before the task starts,
                                        // because DeletePunchInAsync reads "emp_track_id" in
                                        // doInBackground. The two date values are copied into
                                        // adapter fields here for the refresh task that runs after
                                        // a successful delete.
                                        Pref.setValue(context, "emp_track_id",viewPuncingEmployeeArrayList.get(position).getTrack_id());
                                        from_date_value = Pref.getValue(context, "from_date_value", "");
                                        to_date_value = Pref.getValue(context, "to_date_value", "");

                                        Log.e("TestData", "999  " + from_date_value + " to  " + to_date_value);

                                        new DeletePunchInAsync().execute();
                                    } else
                                        CheckInternet.make_toast(context);


                                }
                            });
                    // Declining only closes the dialog; the record and the row are left unchanged.
                    builder.setNegativeButton("No", new
                            DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {

                                    dialog.dismiss();
                                }
                            });

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();


                }
            });






        return view;
    }

    /**
     * Returns true while the active network is connected or connecting, and false when there is no
     * active network at all.
     */
    public boolean isInternetConnected(Context ctx) {
        ConnectivityManager connectivityMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityMgr.getActiveNetworkInfo();

        if (activeNetworkInfo != null)
            return activeNetworkInfo.isConnectedOrConnecting();
        return false;
    }


    /**
     * BaseSwipeAdapter calls this for new and recycled row views, so each per-position value is
     * reset here.
     */
    @Override
    public void fillValues(final int position, View view) {
        SwipeLayout swipeLayout = ((SwipeLayout) view.findViewById(getSwipeLayoutResourceId(position)));
        ImageView arrowImage = (ImageView) view.findViewById(R.id.arrowImage);
        TextView tvInTime = (TextView) view.findViewById(R.id.tvInTime);
        TextView tvOutTime = (TextView) view.findViewById(R.id.tvOutTime);
        TextView tvHours = (TextView) view.findViewById(R.id.tvHours);
        TextView tvEarned = (TextView) view.findViewById(R.id.tvEarned);
        TextView tvTips = (TextView) view.findViewById(R.id.tvTips);
        // Refreshing these tags on every bind keeps the edit, delete and calculator handlers
        // pointing at the record now shown in a recycled row.
        view.findViewById(R.id.imgEdit).setTag(position);
        view.findViewById(R.id.imgDelete).setTag(position);
        view.findViewById(R.id.btncalcuator).setTag(position);
        // Uses the same open-shift test as generateView: for example, a punch-out value of
        // "Punched In" hides the edit layout, while a numeric punch-out value shows it.
        boolean isOpen = viewPuncingEmployeeArrayList.get(position).getPunch_out_time().equals("Punched In")||viewPuncingEmployeeArrayList.get(position).getPunch_out_time().equals("");
        view.findViewById(R.id.layout_edit).setVisibility(isOpen ? View.GONE : View.VISIBLE);


        Log.v("punch_in_time:",viewPuncingEmployeeArrayList.get(position).getPunch_in_time()+" "+viewPuncingEmployeeArrayList.get(position).getPunch_out_time());

        // When both times are empty, none of the row's texts are set in this bind.
        if(viewPuncingEmployeeArrayList.get(position).getPunch_in_time().equals("")&&viewPuncingEmployeeArrayList.get(position).getPunch_out_time().equals("")){

        }else {
            // An open shift shows only the "out" label. Any other non-empty punch-out value must
            // be a decimal long, because Long.parseLong throws NumberFormatException otherwise.
            if(viewPuncingEmployeeArrayList.get(position).getPunch_out_time().equals("Punched In")){
                tvOutTime.setText(context.getResources().getString(R.string.txt_out) + " ");

            }else if(!viewPuncingEmployeeArrayList.get(position).getPunch_out_time().equals("")){
                // The stored timezone preference is passed to DU to format the timestamp; when it
                // is unset, DU receives an empty string.
                tvOutTime.setText(context.getResources().getString(R.string.txt_out) + " " +
                        DU.getDateFromTimestamp_other_time(Long.parseLong(viewPuncingEmployeeArrayList.get(position).getPunch_out_time()),Pref.getValue(context, "timezone", "")));

            }else{
                tvOutTime.setText(context.getResources().getString(R.string.txt_out) + " ");
            }

            // This line is reached whenever either time is non-empty, so the punch-in value must
            // then hold a numeric timestamp for Long.parseLong.
            tvInTime.setText(context.getResources().getString(R.string.txt_in) + " "+ DU.getDateFromTimestamp_other_time(Long.parseLong(viewPuncingEmployeeArrayList.get(position).getPunch_in_time()),Pref.getValue(context, "timezone", "")));
            tvHours.setText(context.getResources().getString(R.string.txt_hours) + " " +viewPuncingEmployeeArrayList.get(position).getHours() );
            // Earnings and tips are shown as received from the server, each after a literal "$"
            // with no number formatting.
            tvEarned.setText(context.getResources().getString(R.string.txt_earning) + " $"+viewPuncingEmployeeArrayList.get(position).getEarning());
            tvTips.setText(" "+context.getResources().getString(R.string.txt_tips)+" $" +viewPuncingEmployeeArrayList.get(position).getTips() );


        }


        // Runs on every bind, so rows can never be dragged open whatever generateView set, and the
        // arrow stays hidden.
        swipeLayout.setSwipeEnabled(false);
        arrowImage.setVisibility(View.GONE);
    }

    /**
     * Reloads the punch records for the stored date range and rebuilds ViewPunchInFragment's
     * shared lists from the response.
     */
    public class ViewPunchingDataListAsync extends AsyncTask<Void, Void, Void> {
        private Map<String, String> responseMap;
        String responseString = ""; 
        String stroldPassword = "", strnewPassword = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog shown here stays up until onPostExecute dismisses it, whether
            // the request succeeded or failed.
            Global.showProgressDialog(context);
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                Gson gson = new Gson();
                // The login key is read only when a serialized user object exists; otherwise the
                // request reuses the current loginkey field.
                if (!Global.getPreference("userObject","").equals("") ){
                    _userInfo = null;
                    _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                    if (Global.getPreference("IS_LOGIN", false) && _userInfo.employee.login_key.length() != 0) {
                        loginkey = _userInfo.employee.login_key;
                    }
                }


                // The request sends login_key, emp_id from Pref, and the from and to dates that
                // the delete handler copied into the adapter fields.
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
                nameValuePair.add(new BasicNameValuePair("emp_id",  Pref.getValue(context, "emp_id","")));
                nameValuePair.add(new BasicNameValuePair("from_date", from_date_value));
                nameValuePair.add(new BasicNameValuePair("to_date", to_date_value));

                // Saves the range actually requested under "from_date" and "to_date", separate
                // from the "from_date_value" and "to_date_value" keys read by the delete handler.
                Pref.setValue(context, "from_date", from_date_value);
                Pref.setValue(context, "to_date",to_date_value);


                Log.e("TestData", "para   " + nameValuePair);


                Log.v("nameValuePair", nameValuePair + "-------");

                // The response is parsed into the fragment's static lists in onPostExecute, on the
                // UI thread that reads them.
                responseMap = ApiFunctions.getResponseString("getpunchingdata", nameValuePair, true);
                // If getResponseString throws, responseMap stays null, the catch below runs, and
                // onPostExecute skips parsing.
                responseString = responseMap.get("ResponseString");


            } catch (InterruptedException e) {
                // With status "" and message "Err", onPostExecute falls through to its last
                // branch, and the user sees an "Err" toast.
                status = "";
                message = "Err";
            } catch (Exception e) {
                status = "";
                message = "Err";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();
            // A JSONException from parsing, such as a missing "punching" array, sets status "" and
            // message "Err" here, which ends in the same "Err" toast.
            try {
                if (responseMap != null)
                    processResponse(responseString);
            } catch (Exception e) {
                status = "";
                message = "Err";
                e.printStackTrace();
            }

            // One Emp_Puncing_data entry is built per distinct calendar day, first from punch
            // records and then from auto-lunch records. For example, punches on the 3rd, the 3rd
            // again and the 4th give two entries. Each entry keeps the timestamp of the first
            // record seen for its day.
            if (status.equals("true")) {
                if (ViewPunchInFragment.viewPuncingEmployeeArrayList.size() > 0) {
                    for (int i = 0; i < ViewPunchInFragment.viewPuncingEmployeeArrayList.size(); i++) {
                        String final_date = DU.getDateFromTimestamp_other(Long.parseLong(ViewPunchInFragment.viewPuncingEmployeeArrayList.get(i).getPunch_in_time()),Pref.getValue(context, "timezone", ""));
                        // The empty-list branch builds the same entry as the branch below; it only
                        // skips the scan for an existing day.
                        if (ViewPunchInFragment.emp_puncing_dataArrayList.size() == 0) {
                            Emp_Puncing_data emp_puncing_data[] = {new Emp_Puncing_data()};
                            emp_puncing_data[0].setTimestamp(ViewPunchInFragment.viewPuncingEmployeeArrayList.get(i).getPunch_in_time());
                            emp_puncing_data[0].setDay(DU.getDateVal(final_date));
                            emp_puncing_data[0].setMonth(DU.getMonthVal(final_date));
                            emp_puncing_data[0].setYear(DU.getYearVal(final_date));
                            ViewPunchInFragment.emp_puncing_dataArrayList.add(emp_puncing_data[0]);
                        } else {
                            boolean isMyDataExists = false;
                            for (int j = 0; j < ViewPunchInFragment.emp_puncing_dataArrayList.size(); j++) {
                                // A day counts as already present when the stored day, month and
                                // year strings each contain the new record's values, compared with
                                // String.contains.
                                if (ViewPunchInFragment.emp_puncing_dataArrayList.get(j).getDay().contains(DU.getDateVal(final_date)) && ViewPunchInFragment.emp_puncing_dataArrayList.get(j).getMonth().contains(DU.getMonthVal(final_date)) && ViewPunchInFragment.emp_puncing_dataArrayList.get(j).getYear().contains(DU.getYearVal(final_date))) {
                                    isMyDataExists = true;
                                }
                            }
                            if (isMyDataExists == false) {
                                Emp_Puncing_data emp_puncing_data[] = {new Emp_Puncing_data()};
                                emp_puncing_data[0].setTimestamp(ViewPunchInFragment.viewPuncingEmployeeArrayList.get(i).getPunch_in_time());
                                emp_puncing_data[0].setDay(DU.getDateVal(final_date));
                                emp_puncing_data[0].setMonth(DU.getMonthVal(final_date));
                                emp_puncing_data[0].setYear(DU.getYearVal(final_date));
                                ViewPunchInFragment.emp_puncing_dataArrayList.add(emp_puncing_data[0]);
                            }
                        }
                    }

                }


                //Auto Lunch
                if (ViewPunchInFragment.autolunchArrayList.size() > 0) {
                    for (int i = 0; i < ViewPunchInFragment.autolunchArrayList.size(); i++) {
                        String final_date = DU.getDateFromTimestamp_other(Long.parseLong(ViewPunchInFragment.autolunchArrayList.get(i).getPunch_in_time()),Pref.getValue(context, "timezone", ""));
                        if (ViewPunchInFragment.emp_puncing_dataArrayList.size() == 0) {
                            Emp_Puncing_data emp_puncing_data[] = {new Emp_Puncing_data()};
                            emp_puncing_data[0].setTimestamp(ViewPunchInFragment.autolunchArrayList.get(i).getPunch_in_time());
                            emp_puncing_data[0].setDay(DU.getDateVal(final_date));
                            emp_puncing_data[0].setMonth(DU.getMonthVal(final_date));
                            emp_puncing_data[0].setYear(DU.getYearVal(final_date));
                            ViewPunchInFragment.emp_puncing_dataArrayList.add(emp_puncing_data[0]);
                        } else {
                            boolean isMyDataExists = false;
                            for (int j = 0; j < ViewPunchInFragment.emp_puncing_dataArrayList.size(); j++) {
                                if (ViewPunchInFragment.emp_puncing_dataArrayList.get(j).getDay().contains(DU.getDateVal(final_date)) && ViewPunchInFragment.emp_puncing_dataArrayList.get(j).getMonth().contains(DU.getMonthVal(final_date)) && ViewPunchInFragment.emp_puncing_dataArrayList.get(j).getYear().contains(DU.getYearVal(final_date))) {
                                    isMyDataExists = true;
                                }
                            }
                            if (isMyDataExists == false) {
                                Emp_Puncing_data emp_puncing_data[] = {new Emp_Puncing_data()};
                                emp_puncing_data[0].setTimestamp(ViewPunchInFragment.autolunchArrayList.get(i).getPunch_in_time());
                                emp_puncing_data[0].setDay(DU.getDateVal(final_date));
                                emp_puncing_data[0].setMonth(DU.getMonthVal(final_date));
                                emp_puncing_data[0].setYear(DU.getYearVal(final_date));
                                ViewPunchInFragment.emp_puncing_dataArrayList.add(emp_puncing_data[0]);
                            }
                        }
                    }
                }
                // Runs only after the punch list and the per-day list are rebuilt, so the
                // calculation reads the refreshed shared data.
                ViewPunchInDateDetailFragment.setClockInOutCalculation();

            } else if(status.equals("false")){
                String responseCode= json.optString("responseCode");
                if(responseCode.length()>0) {

                    if (responseCode.equals("303")) {
                        DashboardFragment.logout_dialog(context, R.string.login_key_expired);

                    } else if (responseCode.equals("403")) {
                        DashboardFragment.showDialogUpgrade(message, context);
                    } else if (responseCode.equals("603")) {
                        DashboardFragment.showDialogForSubOverlogout(context.getString(R.string.account_disable), context);

                    }else {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                }else{
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                }
            }else {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        }
    }



    /**
     * Sends a deletepunching request for the track id stored in Pref and, on success, starts a
     * refresh of the list.
     */
    class DeletePunchInAsync extends AsyncTask<Void, Void, Void> {
        private Map<String, String> responseMap;
        /**
         * These fields shadow the adapter's status and message. Status starts as "false", so a
         * request that never parses lands in the failure branch of onPostExecute.
         */
        String message = "", status = "false", responseString = "", stroldPassword = "", strnewPassword = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(context);
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {


                Gson gson = new Gson();
                if (!Global.getPreference("userObject","").equals("") ){
                    _userInfo = null;
                    _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                    if (Global.getPreference("IS_LOGIN", false) && _userInfo.employee.login_key.length() != 0) {
                        loginkey = _userInfo.employee.login_key;
                    }
                }




                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
                nameValuePair.add(new BasicNameValuePair("emp_id", Pref.getValue(context, "emp_id","")));
                // This is the track id that the delete confirmation handler wrote just before
                // starting the task.
                nameValuePair.add(new BasicNameValuePair("track_id", Pref.getValue(context, "emp_track_id","")));

                Log.v("responseString", "nameValuePair:" + nameValuePair + "--");
                // Parsing here runs on the background thread and only extracts status, message and
                // the shared json object; no list is touched.
                responseMap = ApiFunctions.getResponseString("deletepunching", nameValuePair, true);
                responseString = responseMap.get("ResponseString");
                if (responseMap != null)

                    processResponse(responseString);


            } catch (InterruptedException e) {
                // Only the message changes, so status stays "false". If no response was parsed,
                // json may be null, the guard below yields an empty response code, and the user
                // sees an "Err" toast.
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


            // The server's success message is shown first. The refresh then runs only when online,
            // so while offline the list is not reloaded.
            if (status.equals("true")) {

                Toast.makeText(context, message, Toast.LENGTH_LONG).show();



                if (CheckInternet.isInternetConnected(context))
                    new ViewPunchingDataListAsync().execute();
                else
                    CheckInternet.make_toast(context);




            } else if(status.equals("false")){
                // The null check covers a failure before any response was parsed, which sends
                // control to the plain toast branch.
                String responseCode= json != null ? json.optString("responseCode") : "";
                if(responseCode.length()>0) {

                    if (responseCode.equals("303")) {
                        DashboardFragment.logout_dialog(context, R.string.login_key_expired);

                    } else if (responseCode.equals("403")) {
                        DashboardFragment.showDialogUpgrade(message, context);
                    } else if (responseCode.equals("603")) {
                        DashboardFragment.showDialogForSubOverlogout(context.getString(R.string.account_disable), context);

                    }else {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                }else{
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                }
            }else {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        }


        /**
         * Writes the adapter's json field but this task's own status and message.
         * JSONObject.getString throws JSONException when a key is missing, which doInBackground
         * turns into message "Err".
         */
        public void processResponse(String responseString) throws JSONException {
            Log.e("responseString", responseString + "-------");



            JSONObject object = new JSONObject(responseString);
            json = object.getJSONObject("data");
            status = json.getString("status");
            message = json.getString("message");


        }
    }


    /**
     * Written by the delete confirmation handler before DeletePunchInAsync starts, and read later
     * by ViewPunchingDataListAsync when it builds its request.
     */
    String from_date_value, to_date_value;



    /**
     * Parses a punch-list response into ViewPunchInFragment's static lists, on the UI thread from
     * onPostExecute. Sets the adapter's status and message.
     */
    public void processResponse(String responseString) throws JSONException {

        Log.e("responseString", responseString + "-------");


        JSONObject object = new JSONObject(responseString);

        json = object.getJSONObject("data");

        status = json.getString("status");
        message = json.getString("message");
        // The shared lists are cleared and refilled only when status is "true" and responseCode is
        // "200". A "true" status with another code leaves them as they were, and onPostExecute
        // still rebuilds the per-day list from them.
        if (status.equals("true") && json.getString("responseCode").equals("200")) {

            // All three arrays must be present. getJSONArray throws before any list is cleared,
            // but after status and message have already been set.
            JSONArray jsonArray = json.getJSONArray("punching");
            JSONArray jsonArrayOvertime = json.getJSONArray("overtime");
            JSONArray jsonArrayAutoLunch = json.getJSONArray("autolunch");

            Log.v("jsonArray_length", jsonArray.length() + "---");


            // Clearing all four lists and zeroing both totals first keeps repeated fetches from
            // stacking records on top of earlier results.
            ViewPunchInFragment.viewPuncingEmployeeArrayList.clear();
            ViewPunchInFragment.emp_puncing_dataArrayList.clear();
            ViewPunchInFragment.overtimeArrayList.clear();
            ViewPunchInFragment.autolunchArrayList.clear();
            ViewPunchInFragment.o_ot_hours = 0.0;
            ViewPunchInFragment.o_earning = 0.0;



            if (jsonArray.length() > 0) {
                ViewPuncingEmployee viewPuncingEmployee[] = new ViewPuncingEmployee[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    viewPuncingEmployee[i] = new ViewPuncingEmployee();
//punchin
                    viewPuncingEmployee[i].setPunch_in_time(jsonArray.getJSONObject(i).getString("punch_in_timestamp"));
                    viewPuncingEmployee[i].setPunch_in_date(jsonArray.getJSONObject(i).getString("punch_in_date"));
                    viewPuncingEmployee[i].setPunch_in_times_value(jsonArray.getJSONObject(i).getString("punch_in_time"));
                    viewPuncingEmployee[i].setPunch_in_timezone(jsonArray.getJSONObject(i).getString("punch_in_timezone"));

               //punchout
                    viewPuncingEmployee[i].setPunch_out_time(jsonArray.getJSONObject(i).getString("punch_out_timestamp"));
                    viewPuncingEmployee[i].setPunch_out_date(jsonArray.getJSONObject(i).getString("punch_out_date"));
                    viewPuncingEmployee[i].setPunch_out_times_value(jsonArray.getJSONObject(i).getString("punch_out_time"));
                    viewPuncingEmployee[i].setPunch_out_timezone(jsonArray.getJSONObject(i).getString("punch_out_timezone"));

                // punch other details
                    viewPuncingEmployee[i].setHours(jsonArray.getJSONObject(i).getString("hours"));
                    viewPuncingEmployee[i].setPay_rate(jsonArray.getJSONObject(i).getString("pay_rate"));
                    viewPuncingEmployee[i].setEarning(jsonArray.getJSONObject(i).getString("earning"));
                    viewPuncingEmployee[i].setTips(jsonArray.getJSONObject(i).getString("tips"));
                    // The server's "emp_notes" field is stored as notes, which the edit handler
                    // later copies into Pref as "emp_notes".
                    viewPuncingEmployee[i].setNotes(jsonArray.getJSONObject(i).getString("emp_notes"));
                    viewPuncingEmployee[i].setTrack_id(jsonArray.getJSONObject(i).getString("track_id"));



                    ViewPunchInFragment.viewPuncingEmployeeArrayList.add(viewPuncingEmployee[i]);

                }
            }


            //Overtime

            if (jsonArrayOvertime.length() > 0) {
                // Each overtime entry keeps "overtime_date_time" in its punch_in_time field,
                // alongside the date, hours, rate, earning and type strings.
                Overtime overtime[] = new Overtime[jsonArrayOvertime.length()];
                for (int i = 0; i < jsonArrayOvertime.length(); i++) {
                    overtime[i] = new Overtime();

                    overtime[i].setPunch_in_time(jsonArrayOvertime.getJSONObject(i).getString("overtime_date_time"));
                    overtime[i].setOvertime_date(jsonArrayOvertime.getJSONObject(i).getString("overtime_date"));
                    overtime[i].setOvertime_hours(jsonArrayOvertime.getJSONObject(i).getString("overtime_hours"));
                    overtime[i].setOvertime_rate(jsonArrayOvertime.getJSONObject(i).getString("overtime_rate"));
                    overtime[i].setEarning(jsonArrayOvertime.getJSONObject(i).getString("earning"));
                    overtime[i].setOvertime_type(jsonArrayOvertime.getJSONObject(i).getString("overtime_type"));


                    ViewPunchInFragment.overtimeArrayList.add(overtime[i]);

                }
            }


            // Each auto-lunch entry's "date_time" is stored as punch_in_time, which onPostExecute
            // parses as a long to place that lunch on a calendar day.
            if (jsonArrayAutoLunch.length() > 0) {
                AutoLunch autoLunch[] = new AutoLunch[jsonArrayAutoLunch.length()];
                for (int i = 0; i < jsonArrayAutoLunch.length(); i++) {
                    autoLunch[i] = new AutoLunch();

                    autoLunch[i].setPunch_in_time(jsonArrayAutoLunch.getJSONObject(i).getString("date_time"));
                    autoLunch[i].setDate(jsonArrayAutoLunch.getJSONObject(i).getString("date"));
                    autoLunch[i].setLunch_hour(jsonArrayAutoLunch.getJSONObject(i).getString("lunch_hour"));


                    ViewPunchInFragment.autolunchArrayList.add(autoLunch[i]);

                }
            }


        }
    }


}
