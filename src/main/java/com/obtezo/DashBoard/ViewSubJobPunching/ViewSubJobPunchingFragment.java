/*
 * Shows an employee's sub-job punching summaries for a date range picked by the user, fetched from
 * the server. onResume calls init to bind views and listeners, then restores the range from
 * preferences or falls back to today; when a range was stored, it validates the range and fetches
 * at once, and the Go button applies the same checks on demand. The date pickers write into the
 * from_/to_ day, month and year fields, the from_date/to_date strings and preferences.
 * ViewSubJObPunchingDataListAsync fills the static summary and detail lists and the list view, and
 * tapping a row saves its job title and opens SubJobPunchingDetailFragment. The floating button
 * runs SubJobListAsync, which opens AddSubJobPunching only when the server reports at least one
 * sub job; both tasks write the fragment's json field.
 */
package com.obtezo.DashBoard.ViewSubJobPunching;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.melnykov.fab.FloatingActionButton;
import com.obtezo.DashBoard.ArchivedEmployee.ArchivedEmployeeDashBoardActivity;
import com.obtezo.DashBoard.DashboardFragment;
import com.obtezo.DashBoard.EmployeeDashBoardActivity;
import com.obtezo.adapter.ViewSubJobPunchingAdapter;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.DU;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.Operationtype;
import com.obtezo.itimepunchplus.R;
import com.obtezo.model.SubJobPunchingList;
import com.obtezo.model.Subjob_punching_detail;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.Pref;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewSubJobPunchingFragment extends Fragment {

	View rootView;
	/**
	 * Static, so it outlives this fragment instance. init replaces it with an empty list on each
	 * resume, Go clears it, and the data task replaces it with the parsed summary rows, which the
	 * row-click handler indexes by position.
	 */
	public static ArrayList<SubJobPunchingList> subJobPunchingListArrayList;
	/**
	 * Static detail rows, reassigned only when a fetch returns a non-empty subjob_punching array.
	 */
	public static ArrayList<Subjob_punching_detail> subJobPunchingListArrayList_detail;
	Context context;
	ListView lvItems;
	FloatingActionButton fab;
	Calendar myCalendar;
    /**
     * The "data" object of the latest parsed response from either task; it is written on the
     * background thread and read later in onPostExecute.
     */
    JSONObject json;
    public static UserInfo _userInfo;
    /**
     * message and status are set by the outer processResponse and read by
     * ViewSubJObPunchingDataListAsync. status starts at "500", which that task's onPostExecute
     * shows as a server error.
     */
    String loginkey,message;
     String status="500";
    /**
     * Count of entries in the getsubjoblist "data" array; it stays 0 unless a response reported
     * status "true".
     */
    int subjob_list_size=0;
    EditText txtfromdate, txttodate;
    /**
     * The range as yyyy-MMM-dd strings, sent to the server as they are.
     */
    String from_date, to_date;
    DatePickerDialog datePickerDialog;
    /**
     * Positions the pickers open at; months are zero-based, as in Calendar.MONTH and
     * DatePickerDialog.
     */
    int from_day, from_month, from_year, to_day, to_month, to_year;
    String pickedDate;
    Button btnGo;
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        setHasOptionsMenu(true);
		rootView = inflater.inflate(R.layout.frag_subjob_punching, container, false);
        // context is taken from the host activity here, and init, the pickers and both tasks all
        // use it.
        context = getActivity();
		return rootView;
	}

	/**
	 * init method
	 */
	public void init() {
		// Runs from onResume on every resume, so listeners are attached again and the summary list
		// is reset each time; rootView must already be inflated by onCreateView.
		lvItems = (ListView) rootView.findViewById(R.id.lvItems);
        fab = (FloatingActionButton) rootView.findViewById(R.id.fab);
        txtfromdate = (EditText) rootView.findViewById(R.id.txtfromdate);
        txttodate = (EditText) rootView.findViewById(R.id.txttodate);
        btnGo=(Button)rootView.findViewById(R.id.btnGo);

        myCalendar = Calendar.getInstance();
        // Only the list is reset; the list view keeps its current adapter until Go or the data
        // task replaces it.
        subJobPunchingListArrayList = new ArrayList<>();

        // The button shows only when "from_archive" is exactly "false". Any other value, including
        // a missing key read as "", hides it and rewrites the key to "true", which the title check
        // in onResume then treats as the archived case, so init has to run before that check.
        if (Pref.getValue(context,"from_archive","").equals("false")){
            fab.setVisibility(View.VISIBLE);
        }else {
            fab.setVisibility(View.GONE);
            Pref.setValue(context,"from_archive","true");
        }

        fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks connectivity first; SubJobListAsync then decides whether the add screen
				// opens.
				if (CheckInternet.isInternetConnected(context)){
					new SubJobListAsync().execute();
				}else {
					CheckInternet.make_toast(context);
				}
			}
		});


        txtfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromdate();
            }
        });
        txttodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                todate();
            }
        });

        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list and adapter are cleared before any check, so even a rejected request
                // leaves the screen empty, and without report-generation rights nothing further
                // happens.
                subJobPunchingListArrayList.clear();
                lvItems.setAdapter(null);
                if (Global.checkRights(getActivity(), Operationtype.REPORT_GENERATION)) {
                    // Both EditTexts must be non-empty; their text, not the from_date/to_date
                    // fields, is what gets validated here.
                    if (!txtfromdate.getText().toString().equals("") && !txttodate.getText().toString().equals("")) {
                        long fromdatediff = DU.getTimestampFromDate(txtfromdate.getText().toString());
                        long todatediff = DU.getTimestampFromDate(txttodate.getText().toString());
                        // The values from DU.getTimestampFromDate are compared as they are, then
                        // multiplied by 1000 so that printDifference_new receives milliseconds.
                        if (fromdatediff > todatediff) {
                            Global.showAlertDialog(getActivity(), getResources().getString(R.string.txt_from_date_less));
                        } else {
                            long days = printDifference_new(fromdatediff * 1000, todatediff * 1000);
                            Log.v("days", days + " " + fromdatediff + " " + todatediff);
                            // A span of 90 whole days passes and 91 is rejected; part days are
                            // dropped because printDifference_new truncates.
                            if (days > 90) {
                                Global.showAlertDialog(getActivity(), getResources().getString(R.string.txt_from_date_less_of_six_month1));
                            } else {
                                // Saving the range lets onResume restore it and fetch again on the
                                // next resume.
                                Pref.setValue(context, "from_date", from_date);
                                Pref.setValue(context, "to_date", to_date);
                                if (CheckInternet.isInternetConnected(context)) {
                                    new ViewSubJObPunchingDataListAsync().execute();
                                } else {
                                    CheckInternet.make_toast(context);
                                }
                            }
                        }
                    } else {
                        Global.showAlertDialog(getActivity(), getResources().getString(R.string.txt_please_fill_all_detail));
                    }
                }
            }
        });

        /*
			On item click
		 */
		lvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list instance the adapter was built from, so the row
                // and the title match; the detail fragment gets only this preference and no
                // arguments.
                Pref.setValue(context,"job_title_value",subJobPunchingListArrayList.get(position).getJobtitle());

                 SubJobPunchingDetailFragment subJobPunchingDetailFragment = new SubJobPunchingDetailFragment();
                 // Adding to the back stack makes Back return here, which runs onResume and
                 // fetches the stored range again.
                 getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame_main_container, subJobPunchingDetailFragment).addToBackStack(null).commit();
			}
		});

	}

    /**
     * Whole days between two millisecond instants, found by integer division by 86,400,000.
     * Example: start 0 and end 7,776,000,000 give 90, and end 7,862,399,999 still gives 90.
     * Callers reject from after to before calling, so the span is not negative here.
     */
    public long printDifference_new(long milliStart, long milliEnd) {
        long milliseconds = milliEnd - milliStart;
        long days = milliseconds / (1000 * 86400);
        long seconds = milliseconds % (1000 * 86400) / 1000;
        return days;
    }

    /**
     * Sets both from and to dates to today.
     */
    public void getdate() {
        // Used by onResume when no range is stored: both ends become today.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MMM-dd");
        String date = dateFormat.format(cal.getTime());
        Log.v("day", cal.get(Calendar.DATE) + " month" + cal.get(Calendar.MONTH) + " year:" + cal.get(Calendar.YEAR));

        // Calendar.MONTH is already zero-based, as DatePickerDialog expects, so no adjustment is
        // needed, unlike the parse in onResume, which subtracts 1.
        from_day = cal.get(Calendar.DATE);
        from_month = cal.get(Calendar.MONTH);
        from_year = cal.get(Calendar.YEAR);

        to_day = cal.get(Calendar.DATE);
        to_month = cal.get(Calendar.MONTH);
        to_year = cal.get(Calendar.YEAR);

        // Only the fields are set; the EditTexts and preferences are not written here.
        from_date = date;
        to_date = date;
        System.out.println(date);
    }

    /*
        calendar view for the from date
     */
    public void fromdate() {

        // Launch Date Picker Dialog
        datePickerDialog = new DatePickerDialog(context, date_from, from_year, from_month, from_day);
        // The picker opens at the stored from_ position and stops at the current time, so future
        // days cannot be chosen.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    DatePickerDialog.OnDateSetListener date_from = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // myCalendar is shared by both listeners; each pick sets year, month and day before
            // formatting, so the other end's date does not carry over.
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, month);
            myCalendar.set(Calendar.DAY_OF_MONTH, day);
            // Keeping the pick means that reopening the picker starts at it.
            from_year = year;
            from_month = month;
            from_day = day;
            // update method
            updateLabelfrom();
        }
    };

    /**
     * update method
     */
    private void updateLabelfrom() {
        // Locale.US keeps the month abbreviation in English, matching the Locale.US parser in
        // parseDateToddMMyyyy.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MMM-dd", Locale.US);
        Log.e("date", format.format(myCalendar.getTimeInMillis()) + " " + myCalendar.get(Calendar.MONTH) + " " + myCalendar.get(Calendar.DATE));

        pickedDate = format.format(myCalendar.getTimeInMillis());
        // The formatted date goes through parseDateToddMMyyyy, and the result is stored in the
        // field, the "from_date" preference and the EditText that Go validates.
        from_date = parseDateToddMMyyyy(format.format(myCalendar.getTime()));
        Pref.setValue(context,"from_date",from_date);
        txtfromdate.setText(parseDateToddMMyyyy(format.format(myCalendar.getTime())));
    }

    /*
        set To_Date
     */
    public void todate() {
        // Same as fromdate, but for the end of the range, using the to_ fields and the date_to
        // listener.
        datePickerDialog = new DatePickerDialog(context, date_to, to_year, to_month, to_day);
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    DatePickerDialog.OnDateSetListener date_to = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Mirrors date_from, but stores into the to_ fields and then refreshes the end label.
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, month);
            myCalendar.set(Calendar.DAY_OF_MONTH, day);
            to_year = year;
            to_month = month;
            to_day = day;
            // update method
            updateLabelto();
        }
    };

    /**
     * update method
     */
    private void updateLabelto() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MMM-dd", Locale.US);
        Log.e("date", format.format(myCalendar.getTimeInMillis()) + " " + myCalendar.get(Calendar.MONTH) + " " + myCalendar.get(Calendar.DATE));

        pickedDate = format.format(myCalendar.getTimeInMillis());
        // Written to the field, the "to_date" preference and the EditText, in the same yyyy-MMM-dd
        // form as the start date.
        to_date = parseDateToddMMyyyy(format.format(myCalendar.getTime()));
        Pref.setValue(context,"to_date",to_date);
        txttodate.setText(parseDateToddMMyyyy(format.format(myCalendar.getTime())));
    }
    /**
     * re-formats a yyyy-MMM-dd date string, null if it cannot be parsed
     */
    public String parseDateToddMMyyyy(String time) {
        // Both patterns and both locales match, so a well-formed input comes back as the same
        // text. On a ParseException, the stack trace is printed and str stays null.
        String inputPattern = "yyyy-MMM-dd";
        String outputPattern = "yyyy-MMM-dd";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.US);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, Locale.US);

        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }
	/**
	 *
	 * On Resume
	 *
	 * */

	@Override
	public void onResume() {
		// init runs first: it binds the views again and sets "from_archive" to "true" or "false"
		// before the title check below.
		super.onResume();
		init();

        // The title is set on a static field of whichever dashboard activity matches the flag.
        if (Pref.getValue(context,"from_archive","").equals("true")){
            ArchivedEmployeeDashBoardActivity.txt_title.setText("View Sub Job Punching");
            ArchivedEmployeeDashBoardActivity.txtsave_invisible();
        }else {
            EmployeeDashBoardActivity.txt_title.setText("View Sub Job Punching");
            EmployeeDashBoardActivity.txtsave_invisible();
        }

        // The range is written by the pickers and by Go; both keys are empty on first open.
        from_date = Pref.getValue(context, "from_date", "");
        to_date = Pref.getValue(context, "to_date", "");
        // The copies are taken before getdate can overwrite from_date/to_date, so the later check
        // still sees whether a range was stored.
        String from_dates = from_date;
        String to_dates = to_date;
        Log.e("datevalue", from_date + "--" + to_date);
        // A range counts as missing only when both values are empty. If just one is empty, parsing
        // "" throws ParseException: fields set before it keep their new values and the rest keep
        // earlier ones.
        if (from_date.equals("") && to_date.equals("")) {
            getdate();
        } else {

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MMM-dd");

            Date date_from_date = null;
            try {
                date_from_date = dateFormat.parse(from_date);
                // DateFormat.format("MM") gives a one-based month, and subtracting 1 gives the
                // zero-based month the picker expects; for example, "03" becomes 2.
                from_month = Integer.parseInt((String) DateFormat.format("MM", date_from_date)) - 1;
                from_year = Integer.parseInt((String) DateFormat.format("yyyy", date_from_date));
                from_day = Integer.parseInt((String) DateFormat.format("dd", date_from_date));

                Date date_to_date = dateFormat.parse(to_date);
                to_month = Integer.parseInt((String) DateFormat.format("MM", date_to_date)) - 1;
                to_year = Integer.parseInt((String) DateFormat.format("yyyy", date_to_date));
                to_day = Integer.parseInt((String) DateFormat.format("dd", date_to_date));
                Log.e("datevalue", from_date + "--" + to_date + "---" + DateFormat.format("dd", date_from_date) + "-" + DateFormat.format("MM", date_from_date) + "-" + DateFormat.format("yyyy", date_from_date) + "-----" + to_day + "-" + to_month + "-" + to_year);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        Log.e("datevalue", from_dates + "--" + to_dates);
        // With no stored range, the "_value" preferences are cleared and nothing is fetched.
        // Otherwise the EditText contents are checked with the same from-before-to and 90-day
        // rules as Go, and the list is fetched at once.
        if (from_dates.equals("") && to_dates.equals("")) {
            Pref.setValue(context,"from_date_value","");
            Pref.setValue(context,"to_date_value","");
        }else {
            long fromdatediff = DU.getTimestampFromDate(txtfromdate.getText().toString());
            long todatediff = DU.getTimestampFromDate(txttodate.getText().toString());
            if (fromdatediff > todatediff) {
                Global.showAlertDialog(getActivity(), getResources().getString(R.string.txt_from_date_less));
            } else {
                long days = printDifference_new(fromdatediff * 1000, todatediff * 1000);
                Log.v("days", days + " " + fromdatediff + " " + todatediff);
                if (days > 90) {
                    Global.showAlertDialog(getActivity(), getResources().getString(R.string.txt_from_date_less_of_six_month1));
                } else {
                    if (CheckInternet.isInternetConnected(context)) {
                        new ViewSubJObPunchingDataListAsync().execute();
                    } else {
                        CheckInternet.make_toast(context);
                    }
                }
            }
        }
	}

    /*
        API call
     */
    public class SubJobListAsync extends AsyncTask<Void, Void, Void> {
        /**
         * These fields shadow the fragment's message and status, so this task never changes the
         * values the data task reads; status starts at "false", so a request that fails before
         * parsing reaches the error branch.
         */
        String message = "";
        private Map<String, String> responseMap;
        String responseString = "";
        String status = "false";
        String stroldPassword = "";
        String strnewPassword = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(context);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                Gson gson = new Gson();
                // The login key comes from the stored user object only when logged in with a
                // non-empty key; otherwise loginkey keeps whatever it held before.
                if (!Global.getPreference("userObject", "").equals("")) {
                    _userInfo = null;
                    _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                    if ((Boolean) Global.getPreference("IS_LOGIN", false) && _userInfo.employee.login_key.length() != 0) {
                        loginkey = _userInfo.employee.login_key;
                    }
                }

                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
                nameValuePair.add(new BasicNameValuePair("emp_id", Pref.getValue(context, "emp_id", "")));
                // Only the first 10 sub jobs are requested; the task needs only to know whether
                // any exist.
                nameValuePair.add(new BasicNameValuePair("limit", "10"));
                nameValuePair.add(new BasicNameValuePair("offset", "0"));
                Log.v("nameValuePair", nameValuePair + "-------");
                responseMap = ApiFunctions.getResponseString("getsubjoblist", nameValuePair, true);

                responseString = responseMap.get("ResponseString");

                if (responseMap != null) {
                    processResponse(responseString);
                }
            } catch (InterruptedException ie) {
                // Both catches set message to "Err", and status stays "false" unless
                // processResponse changed it before throwing.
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

            // "true" with zero sub jobs shows a toast instead; any sub job opens AddSubJobPunching
            // in the main container, on the back stack.
            if (status.equals("true")) {
                if (subjob_list_size==0){
                    Toast.makeText(context, "Sub job not found, Please add Sub Job.", Toast.LENGTH_LONG).show();
                }else {
                    AddSubJobPunching addSubJobPunching =new AddSubJobPunching();
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame_main_container, addSubJobPunching).addToBackStack(null).commit();
                }

            } else if (status.equals("false")) {

                // json stays unset when the request or parsing failed
                String responseCode = json != null ? json.optString("responseCode") : "";

                // Server codes: 303 means an expired login key and opens the logout dialog, 403
                // opens the upgrade dialog with the server message, 603 opens the account-disabled
                // dialog, and any other or missing code shows the message. Example: a network
                // failure before parsing leaves status "false", message "Err" and no code, so
                // "Err" is shown.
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
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Reads the body's "data" object into the fragment's json and this task's status and
         * message. getString throws JSONException when either key is missing, which doInBackground
         * catches; every parsed response also sets the "frag" preference to "dashboard".
         */
        public void processResponse(String responseString) throws JSONException {
            Log.e("responseString", responseString + "-------");

            json = new JSONObject(responseString).getJSONObject("data");

            status = json.getString("status");
            message = json.getString("message");

            Pref.setValue(context, "frag", "dashboard");
            if (status.equals("true")) {

                JSONArray jsonArray = json.getJSONArray("data");
                Log.v("jsonArray_length", jsonArray + "---");
                // Only the count is kept, and the entries themselves are not stored.
                subjob_list_size = jsonArray.length();
            }

        }
    }

    /**
     * Used by ViewSubJObPunchingDataListAsync. It sets the fragment's status, message and json.
     * Message and json keep their values until the next successful parse.
     */
    public void processResponse(String responseString) throws JSONException {
        Log.e("responseString", responseString + "-------");

        // If "status" or "message" is missing, the JSONException reaches doInBackground, which
        // sets status to "500" although json has already been replaced.
        json = new JSONObject(responseString).getJSONObject("data");

        status = json.getString("status");
        message = json.getString("message");
    }

    /*
      API call
   */
    public class ViewSubJObPunchingDataListAsync extends AsyncTask<Void, Void, Void> {
        /**
         * This task has no status or message of its own, so it reads and writes the fragment's
         * fields and their values carry over between runs.
         */
        private Map<String, String> responseMap;
        String responseString = "";
        String stroldPassword = "";
        String strnewPassword = "";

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
                    _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                    if ((Boolean) Global.getPreference("IS_LOGIN", false) && _userInfo.employee.login_key.length() != 0) {
                        loginkey = _userInfo.employee.login_key;
                    }
                }
                // The submitted range is also saved under the "_value" keys, which onResume clears
                // when no range is stored.
                Pref.setValue(context, "from_date_value", from_date);
                Pref.setValue(context, "to_date_value", to_date);
                Log.v("from_date_value:", "-------------" + Pref.getValue(context, "from_date_value", "") + " to_date_value:" + Pref.getValue(context, "to_date_value", ""));
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
                nameValuePair.add(new BasicNameValuePair("emp_id", Pref.getValue(context, "emp_id", "")));
                // The dates are sent in the yyyy-MMM-dd form produced by the pickers or by
                // getdate.
                nameValuePair.add(new BasicNameValuePair("from_date", from_date));
                nameValuePair.add(new BasicNameValuePair("to_date", to_date));
                Log.v("nameValuePair", nameValuePair + "-------");
                responseMap = ApiFunctions.getResponseString("getsubjobpunching", nameValuePair, true);

                responseString = responseMap.get("ResponseString");

                Log.e("new_responseString", responseString + "--");
                if (responseMap != null) {
                    processResponse(responseString);
                }
            } catch (InterruptedException ie) {
                // Either failure sets "500", which onPostExecute shows as the generic server-error
                // toast.
                status = "500";
            } catch (Exception e) {
                status = "500";
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();

            if (status.equals("true")) {
                try {
                    // Only responseCode "200" fills the screen; "true" with any other code shows
                    // nothing.
                    if (json.getString("responseCode").equals("200")) {

                        JSONArray jsonArray = json.getJSONArray("subjob_summary");
                        if (jsonArray.length() > 0) {
                            // A fresh list is built and the adapter wraps that same instance,
                            // which the row-click handler then indexes.
                            subJobPunchingListArrayList = new ArrayList<>();
                            SubJobPunchingList subJobPunchingListArray[] = new SubJobPunchingList[jsonArray.length()];
                            for (int i = 0; i < jsonArray.length(); i++) {
                                subJobPunchingListArray[i] = new SubJobPunchingList();
                                subJobPunchingListArray[i].setJobtitle(jsonArray.getJSONObject(i).getString("job_title"));
                                subJobPunchingListArray[i].setEarning(jsonArray.getJSONObject(i).getString("earning"));
                                subJobPunchingListArray[i].setHours(jsonArray.getJSONObject(i).getString("hours"));
                                subJobPunchingListArrayList.add(subJobPunchingListArray[i]);
                            }

                            if (subJobPunchingListArrayList.size() > 0) {
                                ViewSubJobPunchingAdapter punchingireADapter = new ViewSubJobPunchingAdapter(context, subJobPunchingListArrayList);
                                lvItems.setAdapter(punchingireADapter);
                            }
                        } else {
                            // The list itself is not replaced here, so the "No record found!"
                            // toast below relies on init or Go having emptied it.
                            lvItems.setAdapter(null);
                        }


                        JSONArray subjob_punchingArray = json.getJSONArray("subjob_punching");
                        if (subjob_punchingArray.length() > 0) {
                            // The detail list is rebuilt only for a non-empty array; otherwise the
                            // static list keeps its previous rows.
                            subJobPunchingListArrayList_detail = new ArrayList<>();
                            Subjob_punching_detail subjobPunchingDetailList[] = new Subjob_punching_detail[subjob_punchingArray.length()];
                            for (int i = 0; i < subjob_punchingArray.length(); i++) {
                                subjobPunchingDetailList[i] = new Subjob_punching_detail();
                                // Every key is read with getString, so a missing key throws
                                // JSONException. The catch below only prints it, so the summary
                                // already shown stays, no toast appears and the detail list is not
                                // updated.
                                subjobPunchingDetailList[i].setTrack_id(subjob_punchingArray.getJSONObject(i).getString("track_id"));
                                subjobPunchingDetailList[i].setJob_title(subjob_punchingArray.getJSONObject(i).getString("job_title"));
                                subjobPunchingDetailList[i].setPunch_in_date_time(subjob_punchingArray.getJSONObject(i).getString("punch_in_date_time"));
                                subjobPunchingDetailList[i].setPunch_in_timezone(subjob_punchingArray.getJSONObject(i).getString("punch_in_timezone"));
                                subjobPunchingDetailList[i].setPunch_out_date_time(subjob_punchingArray.getJSONObject(i).getString("punch_out_date_time"));
                                subjobPunchingDetailList[i].setPunch_out_timezone(subjob_punchingArray.getJSONObject(i).getString("punch_out_timezone"));
                                subjobPunchingDetailList[i].setJob_title(subjob_punchingArray.getJSONObject(i).getString("job_title"));
                                subjobPunchingDetailList[i].setEarning(subjob_punchingArray.getJSONObject(i).getString("earning"));
                                subjobPunchingDetailList[i].setHours(subjob_punchingArray.getJSONObject(i).getString("hours"));
                                subjobPunchingDetailList[i].setPunch_in_date_timestamp(subjob_punchingArray.getJSONObject(i).getString("punch_in_date_timestamp"));
                                subjobPunchingDetailList[i].setPunch_out_date_timestamp(subjob_punchingArray.getJSONObject(i).getString("punch_out_date_timestamp"));
                                subjobPunchingDetailList[i].setNotes(subjob_punchingArray.getJSONObject(i).getString("notes"));
                                subJobPunchingListArrayList_detail.add(subjobPunchingDetailList[i]);
                            }
                        }

                        if(subJobPunchingListArrayList.size()==0) {
                            Toast.makeText(context, "No record found!", Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (status.equals("false")) {

                // json is non-null here because only processResponse ever stores "false" in
                // status, right after assigning json.
                String responseCode = json.optString("responseCode");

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
                // Reached when no response was parsed, since status then holds "500".
                Toast.makeText(context, "There was an error at the server.", Toast.LENGTH_LONG).show();
            }

        }
    }

}
