/*
 * Runs a form screen that schedules a push notification for chosen employees and posts it to the
 * server. onCreate sets the date and time labels to now, clears the static employee selection and
 * wires the clicks. The send button joins emp_list, reads the schedule radio buttons and the
 * message, and only then starts AddPushNotificationAsync through call_api. The date and time
 * dialogs share the in_year, in_month, in_day, in_hour and in_minite fields with set_default_time,
 * so each dialog reopens at the last value chosen. The background task stores the parsed reply in
 * json, status and message, which onPostExecute reads to close the screen and reset the form, or
 * to show an error.
 */
package com.obtezo.ManagePush;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.obtezo.DashBoard.DashboardFragment;
import com.obtezo.adapter.FilterEmployeeListAdapter;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.DU;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.FragPushNotiBinding;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.OnOneOffClickListener;
import com.obtezo.utils.Pref;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class PushNotificationFragment extends Activity {

    View rootView;
    Context context;
    JSONObject json;
    boolean status;
    /**
     * Public and static, so it outlives this instance; onCreate empties it, and init, which
     * onResume also calls, shows its size on the employee label.
     */
    public static ArrayList<String> emp_list = new ArrayList<String>();
    FragPushNotiBinding mBinding;
    /**
     * Date and time picked so far: in_month is zero-based as DatePicker expects, and in_hour runs
     * 0–23.
     */
    int in_year, in_month, in_day, in_hour, in_minite;
    String in_am_pm;
    String punch_in_date;
    long current_timestamp;
    /**
     * Request values built by the send button and read by the background task; message is instead
     * filled from the server reply.
     */
    String selected_emp="",schedule_type="",message="",push_msg="",time_to_push_notification="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.frag_push_noti);
        context = PushNotificationFragment.this;
        set_default_time();
        // Emptying both this list and the adapter's static datalist keeps choices from an earlier
        // visit out of this form.
        emp_list.clear();
        if(FilterEmployeeListAdapter.datalist != null)
            FilterEmployeeListAdapter.datalist.clear();
        init();

        mBinding.txtemp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,PushEmployeeListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });

        mBinding.txtdate.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View v) {
                showDatePickerDialog();
            }
        });

        mBinding.txttime.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View v) {
                showTimePickerDialog();
            }
        });

        mBinding.imgLeft.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });

        mBinding.btnsetnoti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selected_emp = "";
                // invalid becomes true when a check fails; the request goes out only while it
                // stays false.
                boolean invalid = false;
                // Joins the ids in list order, e.g. ["12","7"] becomes "12,7". The later checks
                // still run after a failure, so each problem gets its own toast or error mark.
                if(emp_list.size()>0){
                    for(int i=0; i<emp_list.size();i++){
                        if(selected_emp.length() == 0)
                            selected_emp = emp_list.get(i);
                        else
                            selected_emp = selected_emp+","+emp_list.get(i);
                    }
                }else{
                    invalid  = true;
                    Toast.makeText(context,R.string.First_select_employee,Toast.LENGTH_LONG).show();
                }

                schedule_type = "";
                set_schedule_type();
                if(schedule_type.length() == 0)
                    invalid = true;

                if(mBinding.edtMsg.getText().length()==0) {
                    invalid = true;
                    mBinding.edtMsg.setError("Message cannot be blank!");
                }else {
                    push_msg = mBinding.edtMsg.getText().toString();
                }

                // Sent as the date label, one space, then the time label, in whatever formats DU
                // produced for them.
                time_to_push_notification  = mBinding.txtdate.getText().toString()+" "+mBinding.txttime.getText().toString();

                if(!invalid)
                {
                    call_api();
                }

            }
        });
    }

    /**
     * Maps the checked button to a code from "0" (one time) to "5" (yearly). The checks are
     * independent, so if several were checked the last one in this order would win. When none is
     * checked, it leaves schedule_type as the caller's empty string and shows a toast.
     */
    public void set_schedule_type() {
        boolean valid = false;
        if (mBinding.rbOneTime.isChecked()) {
            schedule_type = "0";
            valid = true;
        }

        if (mBinding.rbHourly.isChecked()) {
            schedule_type = "1";
            valid = true;
        }

        if (mBinding.rbDaily.isChecked()) {
            schedule_type = "2";
            valid = true;
        }

        if (mBinding.rbWeekly.isChecked()) {
            schedule_type = "3";
            valid = true;
        }

        if (mBinding.rbMonthly.isChecked()) {
            schedule_type = "4";
            valid = true;
        }

        if (mBinding.rbYearly.isChecked()) {
            schedule_type = "5";
            valid = true;
        }

        if(!valid)
            Toast.makeText(context,R.string.Please_select_schedule_type,Toast.LENGTH_LONG).show();
    }

    /**
     * Called from onCreate and onResume; setting the listeners again replaces the old ones, and
     * the label is refreshed so a changed selection count shows on return.
     */
    public void init(){
        rb_select(mBinding.rbOneTime);
        rb_select(mBinding.rbHourly);
        rb_select(mBinding.rbDaily);
        rb_select(mBinding.rbWeekly);
        rb_select(mBinding.rbMonthly);
        rb_select(mBinding.rbYearly);

        mBinding.txtemp.setText(emp_list.size()+" Employee selected");
    }

    public void set_default_time(){
        // Seconds since the epoch, as the DU helpers take; the hour format below multiplies back
        // to milliseconds.
        current_timestamp = System.currentTimeMillis() / 1000;
        mBinding.txtdate.setText(DU.getEditDateTimestamp(current_timestamp));
        punch_in_date = DU.getEditDateTimestamp(current_timestamp);

        // The pattern must match what DU.getEditDateTimestamp returns; if parsing fails, the empty
        // catch swallows it and the picker fields keep their previous values.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MMM-dd");
        Date d;
        try {
            d = df.parse(punch_in_date);
            Log.v("fdate", d + "");

            String f_month = (String) DateFormat.format("MM", d);
            // DatePicker months are zero-based, so "03" for March becomes 2.
            int month_index = Integer.parseInt(f_month) - 1;

            in_month = month_index;
            in_year = Integer.parseInt((String) DateFormat.format("yyyy", d));
            in_day = Integer.parseInt((String) DateFormat.format("dd", d));

            Log.e("time",DU.getEdittimefromTimestamp(current_timestamp)+"");
            // The substrings assume a fixed layout such as "03:45:00 PM": minute at 3-5 and AM/PM
            // at 9-11. The hour is taken on the 24-hour clock, as the pickers and getTime_for_push read it.
            in_hour = Integer.parseInt(DateFormat.format("HH", current_timestamp * 1000).toString());
            in_minite = Integer.parseInt(DU.getEdittimefromTimestamp(current_timestamp).substring(3, 5));
            in_am_pm  = DU.getEdittimefromTimestamp(current_timestamp).substring(9, 11);
            mBinding.txttime.setText(DU.getTime_for_push(in_hour,in_minite));
        } catch (Exception e) {
        }
    }

    /**
     * Makes the six buttons act as one choice group: when one becomes checked it clears all six,
     * then checks itself again. Unchecking fires the listeners with false, which do nothing.
     */
    public void rb_select(final RadioButton rb){
        rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    mBinding.rbOneTime.setChecked(false);
                    mBinding.rbHourly.setChecked(false);
                    mBinding.rbDaily.setChecked(false);
                    mBinding.rbWeekly.setChecked(false);
                    mBinding.rbMonthly.setChecked(false);
                    mBinding.rbYearly.setChecked(false);

                    rb.setChecked(true);
                }
            }
        });

    }

    public void showDatePickerDialog() {

        final Dialog dialog = new Dialog(context);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.custom_date_picker);
        final DatePicker dp = (DatePicker) dialog.findViewById(R.id.datePicker1);
        Button btnOkPicker = (Button) dialog.findViewById(R.id.btnOkPicker);

        // Subtracting one second keeps today selectable while blocking earlier days.
        dp.setMinDate(System.currentTimeMillis() - 1000);
        // Starts at the stored date. The listener writes every scroll back to the fields, so
        // reopening shows the last spun value even if OK was never pressed.
        dp.init(in_year, in_month, in_day,
                new DatePicker.OnDateChangedListener() {
                    public void onDateChanged(DatePicker datePicker,
                                              int year, int monthOfYear,
                                              int dayOfMonth) {
                        in_year = year;
                        in_month = monthOfYear;
                        in_day = dayOfMonth;
                    }
                });

        btnOkPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only OK updates the visible label, which is what the send button reads.
                mBinding.txtdate.setText(DU.getDatePickerVal(dp));
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public void showTimePickerDialog() {

        final Dialog dialog = new Dialog(context);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.custom_time_dialog);
        final TimePicker dp = (TimePicker) dialog.findViewById(R.id.timePicker);
        Button btnOkPicker = (Button) dialog.findViewById(R.id.btnOkPicker);

        // setHour and setMinute exist only from API 23; on older versions the picker opens at its
        // own default time.
        if (Build.VERSION.SDK_INT >= 23 ) {

            if (in_am_pm.equals("AM") ) {
                dp.setHour(in_hour);
                dp.setMinute(in_minite);
            }else{
                dp.setHour(in_hour);
                dp.setMinute(in_minite);
            }
        }

        dp.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker timePicker, int hour, int minute) {
                in_hour = hour;
                in_minite = minute;
                if (Build.VERSION.SDK_INT >= 23 ) {
                    Log.v("get_hour", dp.getHour() + "");
                    // Hours 13–23 give PM, and 0–12 give AM.
                    if (dp.getHour() > 12) {
                        in_am_pm = "PM";
                    } else
                        in_am_pm = "AM";
                }
            }
        });

        btnOkPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // getCurrentHour is 0–23 whatever the display mode, matching the in_hour kept by
                // set_default_time.
                mBinding.txttime.setText(DU.getTime_for_push(dp.getCurrentHour(),dp.getCurrentMinute()));
                in_hour=dp.getCurrentHour();
                in_minite=dp.getCurrentMinute();

                Log.e("hour",dp.getCurrentHour()+" "+dp.getCurrentMinute()+" "+in_hour+" "+in_minite);

                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Returns true only when an active network exists and is connected or connecting; a null
     * NetworkInfo, as with no network at all, gives false.
     */
    public boolean isInternetConnected(Context ctx) {
        ConnectivityManager connectivityMgr = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        init();
    }


    /**
     * Without a connection the task is not started, and only the CheckInternet toast is shown.
     */
    public void call_api() {
        if ((CheckInternet.isInternetConnected(context))) {
            new AddPushNotificationAsync().execute();
        } else {
            CheckInternet.make_toast(context);
        }
    }

    /**
     * Runs the request off the main thread and hands its outcome to onPostExecute through the
     * activity's json, status and message fields.
     */
    public class AddPushNotificationAsync extends AsyncTask<Void, Void, Void>{
        private Map<String, String> responseMap;
        String responseString = "";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog shown here is dismissed first thing in onPostExecute, whatever the
            // outcome.
            Global.showProgressDialog(context);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Posted form fields: the stored login key, the comma-joined employee ids, the
                // message text, the combined date-time string and the schedule code.
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                nameValuePair.add(new BasicNameValuePair("login_key", Global.getPreference("login_key", "")));
                nameValuePair.add(new BasicNameValuePair("employee_id", selected_emp));
                nameValuePair.add(new BasicNameValuePair("message", push_msg));
                nameValuePair.add(new BasicNameValuePair("time_to_push_notification", time_to_push_notification));
                nameValuePair.add(new BasicNameValuePair("schedule_type", schedule_type));

                Log.v("nameValuePair", nameValuePair+"-------");
                // A failed call or parse lands in a catch below, leaving json, status and message
                // as they were before this call, and onPostExecute reports those.
                responseMap = ApiFunctions.getResponseString("addpushnotification",nameValuePair,true);
                responseString = responseMap.get("ResponseString");
                if(responseMap != null){
                    processResponse(responseString);
                }
            } catch (InterruptedException cancel) {
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();
            // Success needs both status true and responseCode "200"; status true with any other
            // code shows nothing and leaves the form open.
            if (status) {
                if((json.optString("responseCode")).equals("200")){
                    Toast.makeText(context,message,Toast.LENGTH_LONG).show();
                    Pref.setValue(PushNotificationFragment.this, "from_emp_push", "1");
                    finish();

                    // finish() only schedules the close, so these resets still run on the live
                    // views.
                    set_default_time();
                    emp_list.clear();
                    if(FilterEmployeeListAdapter.datalist != null)
                        FilterEmployeeListAdapter.datalist.clear();
                    init();
                    mBinding.edtMsg.setText("");
                    mBinding.rbOneTime.setChecked(true);

                }
            }else {
                // json is null when no reply was ever parsed, and then the plain toast branch is
                // taken.
                String response_code = json != null ? json.optString("responseCode") : "";
                if(response_code.length()>0) {
                    // 303 opens the login-expired logout dialog, and 403 the upgrade dialog with
                    // the server's message.
                    if (response_code.equals("303")) {
                        DashboardFragment.logout_dialog(context, R.string.login_key_expired);
                    }else if (response_code.equals("403")) {
                        DashboardFragment.showDialogUpgrade(message, context);
                    } else {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                }else {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                }
            }
        }

        /**
         * Expects a top-level "data" object. getJSONObject and getString throw when "data" or
         * "message" is missing, while a missing "status" reads as false. json is assigned before
         * message is read, so a throw can leave it set while message keeps its old value.
         */
        public void processResponse(String responseString) throws JSONException {
            Log.e("responseString", responseString+"-------");
            JSONObject jObj = new JSONObject(responseString);

            json = jObj.getJSONObject("data");
            status = json.optBoolean("status");
            message = json.getString("message");

            if(status){
                // throws if a successful response carries no response code
                json.getString("responseCode");
            }
        }
    }
}
