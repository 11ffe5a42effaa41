/*
 * Lets the user edit a stored expense or advance entry (date, amount, note) and send the change to
 * the server. onCreate binds the layout, and init finds the fields and reads their starting values
 * from the preferences "ad_date", "ad_amt" and "ad_note". fillData then copies those values into
 * the fields. Tapping the date field opens a custom date-picker dialog. Save checks that all three
 * fields are filled, then UpdateComTimeAsync posts them to "updateexpadvance" with the "adv_id"
 * from preferences and closes the screen on success.
 */
package com.obtezo.DashBoard.Expences_Advances;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.obtezo.DashBoard.DashboardFragment;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.DU;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.FragOtherexpenseBinding;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.OnOneOffClickListener;
import com.obtezo.utils.Pref;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An Activity despite its name: it calls setContentView through data binding and closes itself
 * with finish.
 */
public class EditExpences_AdvancesFragment extends Activity {

    FragOtherexpenseBinding binding;
    EditText edDate, edAmount, edNote;
    TextView tvDate, tvAmount, tvNote;
    String date, amt, notes;
    View rootView;
    UserInfo _userObject = null;
    UserInfo _userInfo;
    String loginkey;
    Context context;
    JSONObject json;

    int hourVal = 0, minVal = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is bound through DataBindingUtil for the save and back controls in binding,
        // while the fields themselves are found by id in init.
        binding = DataBindingUtil.setContentView(EditExpences_AdvancesFragment.this, R.layout.frag_otherexpense);
        context = EditExpences_AdvancesFragment.this;
        init();
        // fillData depends on init having loaded date, amt and notes, so the order matters.
        fillData();

        binding.imgLeft.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View view) {
                finish();
            }
        });
        binding.txtSave.setOnClickListener(v -> {
            // All three fields are required; if any of them is empty, the request is not sent and
            // an alert is shown instead.
            if (edDate.getText().toString().equals("") || edAmount.getText().toString().equals("") || edNote.getText().toString().equals("")) {
                Global.showAlertDialog(context,
                        getResources().getString(R.string.txt_please_fill_all_detail));
            } else {
                if (CheckInternet.isInternetConnected(context)) {
                    new UpdateComTimeAsync().execute();
                } else {
                    CheckInternet.make_toast(context);
                }
            }
        });

    }

    public void init() {
        edDate = findViewById(R.id.edDate);
        edAmount = findViewById(R.id.edAmount);
        edNote = findViewById(R.id.edNote);
        tvDate = findViewById(R.id.tvDate);
        tvAmount = findViewById(R.id.tvAmount);
        tvNote = findViewById(R.id.tvNote);


        Global.setTextWatcher(context, edDate, tvDate);
        Global.setTextWatcher(context, edAmount, tvAmount);
        Global.setTextWatcher(context, edNote, tvNote);

        // Starting values come from preferences; each is an empty string if its key was never
        // stored.
        date = Pref.getValue(context, "ad_date", "");
        amt = Pref.getValue(context, "ad_amt", "");
        notes = Pref.getValue(context, "ad_note", "");

        edDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDatePickerDialog();
            }
        });
    }

    public void fillData() {

        // The date is set only when non-empty, while amount and note are set even when empty.
        if (!date.equals("")) {
            edDate.setText(date);
        }

        edAmount.setText(amt);
        edNote.setText(notes);

    }

    /**
     * Runs init again, which finds the views again, calls Global.setTextWatcher again and re-reads
     * the preferences, but does not call fillData, so text already on screen is left as it is.
     */
    @Override
    public void onResume() {
        super.onResume();
        init();
    }

    public void showDatePickerDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_date_picker);
        final DatePicker dp = dialog.findViewById(R.id.datePicker1);
        Button btnOk = dialog.findViewById(R.id.btnOkPicker);
        // The first init keeps the picker's current values and attaches a listener that does
        // nothing.
        dp.init(dp.getYear(), dp.getMonth(), dp.getDayOfMonth(), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker arg0, int arg1, int arg2, int arg3) {
            }
        });
        // When the field already has text, the picker is moved to that date; otherwise it keeps
        // the date it started with.
        if (edDate.getText().toString().trim().length() > 0) {
            String requiredDate = edDate.getText().toString();
            try {
                // The pattern expects year, abbreviated month name and day separated by hyphens,
                // and month names follow the default locale; a parse failure is only logged and
                // the picker keeps its date.
                Date date = new SimpleDateFormat("yyyy-MMM-dd")
                        .parse(requiredDate);
                Calendar calendar = Calendar.getInstance(TimeZone
                        .getDefault());
                calendar.setTime(date);

                dp.init(calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH),
                        new DatePicker.OnDateChangedListener() {
                            @Override
                            public void onDateChanged(DatePicker dp,
                                                      int arg1, int arg2, int arg3) {
                            }
                        });

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The field gets whatever DU.getDatePickerVal formats; this is also the text sent
                // as "adv_date" and parsed again the next time the dialog opens.
                edDate.setText(DU.getDatePickerVal(dp));
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * An inner class, so it reads the activity's fields directly and calls finish on success.
     */
    class UpdateComTimeAsync extends AsyncTask<Void, Void, Void> {
        String message = "";
        /**
         * Stays "false" on an exception, so the failure ends in a toast of "Err".
         */
        String status = "false";
        String responseString = "";
        String stroldPassword = "";
        String strnewPassword = "";

        private Map<String, String> responseMap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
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
                    if (Global.getPreference("IS_LOGIN", false)) {
                        if (_userInfo.employee.login_key.length() != 0) {
                            loginkey = _userInfo.employee.login_key;
                        }
                    }
                }

                List<NameValuePair> nameValuePair = new ArrayList<>();
                nameValuePair.add(new BasicNameValuePair("login_key",
                        loginkey));
                nameValuePair.add(new BasicNameValuePair("emp_id", Pref.getValue(context, "emp_id", "")));

                // The field values are read when the background work runs, not when Save was
                // tapped.
                nameValuePair.add(new BasicNameValuePair("adv_date", edDate.getText().toString()));
                nameValuePair.add(new BasicNameValuePair("note", edNote.getText().toString()));
                nameValuePair.add(new BasicNameValuePair("amount", edAmount.getText().toString()));
                // "adv_id" from preferences picks the record the server updates; it is an empty
                // string if the key was never stored.
                nameValuePair.add(new BasicNameValuePair("adv_id", Pref.getValue(context, "adv_id", "")));

                Log.v("responseString", "nameValuePair:" + nameValuePair + "--");
                responseMap = ApiFunctions.getResponseString("updateexpadvance",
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
            // On success the server message is toasted, "advances_report" is stored as "1", and
            // the screen closes.
            if (status.equals("true")) {
                Toast.makeText(context, message, Toast.LENGTH_LONG)
                        .show();
                Pref.setValue(context, "advances_report", "1");
                finish();
            } else if (status.equals("false")) {
                // json is still null when the request failed before any response was parsed
                String responseCode = json != null ? json.optString("responseCode") : "";
                if (responseCode.length() > 0) {
                    if (responseCode.equals("303")) {
                        DashboardFragment.logout_dialog(context, R.string.login_key_expired);
                    } else if (responseCode.equals("403")) {
                        DashboardFragment.showDialogUpgrade(message, context);
                    } else if (responseCode.equals("603")) {
                        DashboardFragment.showDialogForSubOverlogout(getString(R.string.account_disable), context);
                    } else {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(context, message, Toast.LENGTH_LONG)
                        .show();
            }
        }

        /**
         * Only status and message are read; a missing "data", "status" or "message" key throws and
         * ends as message "Err".
         */
        public void processResponse(String responseString)
                throws JSONException {
            Log.e("responseString", responseString + "-------");
            json = new JSONObject(responseString).getJSONObject("data");
            status = json.getString("status");
            message = json.getString("message");

        }

    }

}
