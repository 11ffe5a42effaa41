/*
 * Lets the user pick a from and a to date, fetches the employee's punch records for that range
 * from the getemployeemap endpoint, and lists them grouped by punch date; tapping a row opens
 * GoogleMapDetailActivity. No request is made at start-up: init only seeds today into the range
 * fields. Each date pick stores the chosen day in the fields and in myCalendar before the matching
 * updateLabel method rewrites the label. That method then compares both label timestamps and, when
 * the range is ordered and a connection exists, starts EmployeeViewONMapAsync. Its onPostExecute
 * rebuilds three lists (raw punches, one entry per distinct date, and one header-plus-punches
 * group per date), and the last of these feeds MapDataAdapter.
 */
package com.obtezo.DashBoard;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obtezo.adapter.MapDataAdapter;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.DU;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.R;
import com.obtezo.model.Emp_Puncing_data_map;
import com.obtezo.model.MapViewPunchData;
import com.obtezo.model.UserInfo;
import com.obtezo.model.ViewPuncingEmployeeMap;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.Pref;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoogleMapActivity extends AppCompatActivity {
    /**
     * Filled by the list click just before GoogleMapDetailActivity starts, and cleared on every
     * click, so it holds one day's rows at a time. It is static and the Intent carries no extras,
     * so this list is the only thing that click hands over.
     */
    public static ArrayList<ViewPuncingEmployeeMap> viewOnMapempArrayList_selected = new ArrayList<>();
    ListView spselect_time;
    TextView tvselect_time, txtfromdate, txttodate;
    UserInfo _userInfo = null;
    ListView gvItems;
    String pickedDate;
    /**
     * Raw punches parsed from the last successful response. onPostExecute replaces this list
     * object, and the click handler filters it by date.
     */
    ArrayList<ViewPuncingEmployeeMap> viewOnMapempArrayList = new ArrayList<>();
    /**
     * One entry per distinct punch date, in the order the dates first appear in the response.
     * Entry i here lines up with entry i of mapViewPunchDataArrayList, which is built from it in
     * the same order.
     */
    public ArrayList<Emp_Puncing_data_map> emp_puncing_dataArrayList = new ArrayList<>();
    /**
     * Data given to MapDataAdapter: a header date plus that date's punches for each entry of
     * emp_puncing_dataArrayList.
     */
    public ArrayList<MapViewPunchData> mapViewPunchDataArrayList = new ArrayList<>();
    /**
     * Inner data object of the last response. processResponse sets it on the background thread,
     * and onPostExecute reads responseCode and the punch array from it.
     */
    JSONObject json;
    Toolbar toolbar;
    String loginkey;
    /**
     * Range values actually sent in the request, in yyyy-MMM-dd form with a US-English month; the
     * order check compares the label texts instead.
     */
    String from_date;
    String to_date;
    /**
     * Picker state that sets the day each dialog opens on. Months are zero-based, as in
     * Calendar.MONTH and the picker callbacks.
     */
    int from_day;
    int from_month;
    int from_year;
    int to_day;
    int to_month;
    int to_year;
    DatePickerDialog datePickerDialog;
    /**
     * Platform picker callback for the from date. It must set myCalendar before calling
     * updateLabelfrom, which formats myCalendar rather than the callback arguments.
     */
    DatePickerDialog.OnDateSetListener date_from = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            from_year = year;
            from_month = monthOfYear;
            from_day = dayOfMonth;

            updateLabelfrom();

        }

    };
    /**
     * Same as date_from, but for the to date, ending in updateLabelto.
     */
    DatePickerDialog.OnDateSetListener date_to = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            to_year = year;
            to_month = monthOfYear;
            to_day = dayOfMonth;

            updateLabelto();


        }

    };
    /**
     * Shared by the from and the to paths, so whichever callback ran last decides its value. Each
     * path therefore sets year, month and day on it right before its updateLabel call.
     */
    Calendar myCalendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_map);
        try {
            setActionBar();
            init();

            gvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Cleared first so rows from an earlier tap don't mix in.
                    viewOnMapempArrayList_selected.clear();
                    // Position indexes emp_puncing_dataArrayList directly. The key joins the
                    // DU-extracted day, month and year with hyphens, and a punch is picked only
                    // when its punch_in_date text equals that key exactly.
                    String date = emp_puncing_dataArrayList.get(position).getDay() + "-" +
                            emp_puncing_dataArrayList.get(position).getMonth() + "-" + emp_puncing_dataArrayList.get(position).getYear();
                    for (int j = 0; j < viewOnMapempArrayList.size(); j++) {
                        if (date.equals(viewOnMapempArrayList.get(j).getPunch_in_date())) {
                            viewOnMapempArrayList_selected.add(viewOnMapempArrayList.get(j));
                        }
                    }
                    Intent in = new Intent(GoogleMapActivity.this, GoogleMapDetailActivity.class);
                    startActivity(in);
                }
            });
            // Both labels open the same picker method; argument 1 selects the from path, and any
            // other value selects the to path.
            txtfromdate.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {


                        showDatePickerDialog(1);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            txttodate.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {

                        showDatePickerDialog(2);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Variant of showDatePickerDialog that allows one day per week: from dates may only fall on
     * Sundays and to dates only on Saturdays. The choices span 90 weeks on either side of the week
     * holding today.
     */
    public void showDatePickerDialogNew(int from) {
        ArrayList<Calendar> test = new ArrayList<>();
        final int backwardDays = 90;   // number of total Weekdays to show backward
        final int forwardDays = 90;    // number of total Weekdays to show forward

        Calendar calendar = Calendar.getInstance();


        // The dialog opens on the stored from or to date.
        if (from == 1) {
            calendar.set(from_year, from_month, from_day);
        } else {
            calendar.set(to_year, to_month, to_day);

        }

        com.wdullaer.materialdatetimepicker.date.DatePickerDialog dpd = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(
                new com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                        DatePicker myPicker = new DatePicker(GoogleMapActivity.this);
                        myPicker.updateDate(year, monthOfYear, dayOfMonth);

                        if (from == 1) {
                            from_year = year;
                            from_month = monthOfYear;
                            from_day = dayOfMonth;
                            txtfromdate.setText(DU.getDatePickerVal(myPicker));

                            myCalendar.set(Calendar.YEAR, year);
                            myCalendar.set(Calendar.MONTH, monthOfYear);
                            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            updateLabelfrom();
                        } else {
                            to_year = year;
                            to_month = monthOfYear;
                            to_day = dayOfMonth;
                            txttodate.setText(DU.getDatePickerVal(myPicker));

                            myCalendar.set(Calendar.YEAR, year);
                            myCalendar.set(Calendar.MONTH, monthOfYear);
                            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                            updateLabelto();

                        }
                    }
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)

        );

        // The array has 181 slots: 90 weeks back, the current week and 90 weeks forward. i runs
        // from -90 to 90, and i + 90 maps it onto indexes 0 to 180.
        Calendar[] dayforlist = new Calendar[backwardDays + forwardDays + 1];
        for (int i = -backwardDays; i <= forwardDays; i++) {
            Calendar newDate = Calendar.getInstance();   // set calendar here to current date
            if (from == 1) {
                // Calendar's DAY_OF_WEEK value 1 is SUNDAY and 7 is SATURDAY, so each slot lands
                // on that weekday of the current week and is then shifted by i weeks. For example,
                // i = -1 on the to path gives the Saturday one week before this week's.
                newDate.set(Calendar.DAY_OF_WEEK, 1);        // set calendar to first day of week
            } else {
                newDate.set(Calendar.DAY_OF_WEEK, 7);        // set calendar to last day of week
            }

            newDate.add(Calendar.WEEK_OF_YEAR, i);      // add number to get next week by i value

            dayforlist[i + backwardDays] = newDate;


        }

        // Any day not in the array is disabled in the dialog.
        dpd.setSelectableDays(dayforlist);   // set weekdays that can selectable

        dpd.show(getFragmentManager(), "Datepickerdialog"); // show the date picker

    }

    /**
     * Opens the material date picker on the stored from date (from == 1) or to date. The chosen
     * day goes into the matching fields, label and myCalendar, and then the matching updateLabel
     * method may start a fetch.
     */
    public void showDatePickerDialog(int from) {
        ArrayList<Calendar> test = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();

        if (from == 1) {
            calendar.set(from_year, from_month, from_day);
        } else {
            calendar.set(to_year, to_month, to_day);

        }

        com.wdullaer.materialdatetimepicker.date.DatePickerDialog dpd = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(
                new com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                        // A throwaway DatePicker is built only so that DU.getDatePickerVal can
                        // format the chosen day. updateLabelfrom or updateLabelto then overwrites
                        // this label text with the yyyy-MMM-dd form.
                        DatePicker myPicker = new DatePicker(GoogleMapActivity.this);
                        myPicker.updateDate(year, monthOfYear, dayOfMonth);

                        if (from == 1) {
                            from_year = year;
                            from_month = monthOfYear;
                            from_day = dayOfMonth;
                            txtfromdate.setText(DU.getDatePickerVal(myPicker));

                            // myCalendar must be updated before the updateLabel call, because that
                            // method reads only myCalendar.
                            myCalendar.set(Calendar.YEAR, year);
                            myCalendar.set(Calendar.MONTH, monthOfYear);
                            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            updateLabelfrom();
                        } else {
                            to_year = year;
                            to_month = monthOfYear;
                            to_day = dayOfMonth;
                            txttodate.setText(DU.getDatePickerVal(myPicker));

                            myCalendar.set(Calendar.YEAR, year);
                            myCalendar.set(Calendar.MONTH, monthOfYear);
                            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                            updateLabelto();

                        }
                    }
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)

        );

        dpd.show(getFragmentManager(), "Datepickerdialog"); // show the date picker

    }

    /**
     * setSupportActionBar must come first, otherwise getSupportActionBar returns null. The
     * built-in title is hidden so that the toolbar's own tvtitle TextView shows the heading.
     */
    public void setActionBar() {

        toolbar = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView tv = (TextView) toolbar.findViewById(R.id.tvtitle);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tv.setText("View On Map");


    }

    /**
     * Binds the views and seeds the range with today: from_date and to_date both become today's
     * yyyy-MMM-dd text, and getdate sets the picker fields. It neither sets label text nor starts
     * a request.
     */
    public void init() {

        txtfromdate = (TextView) findViewById(R.id.txtfromdate);

        txttodate = (TextView) findViewById(R.id.txttodate);

        tvselect_time = (TextView) findViewById(R.id.tvselect_time);

        gvItems = (ListView) findViewById(R.id.gvItems);
        // Locale.US keeps the month abbreviation in English, so parseDateToddMMyyyy, which also
        // uses Locale.US, can read it back.
        SimpleDateFormat parseFormat = new SimpleDateFormat("yyyy-MMM-dd", Locale.US);
        myCalendar = Calendar.getInstance();

        from_date = parseDateToddMMyyyy(parseFormat.format(myCalendar.getTime()));
        to_date = parseDateToddMMyyyy(parseFormat.format(myCalendar.getTime()));
        getdate();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_blank, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home arrow behaves like back; super is still called afterwards, and its result is
        // returned.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sets both picker date triples to today so the first dialog opens there. The formatted string
     * uses the default locale and goes only to the console.
     */
    public void getdate() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MMM-dd");
        Calendar c = Calendar.getInstance();
        String currentTimeStamp = df.format(c.getTime());
        Log.v("day", c.get(Calendar.DAY_OF_MONTH) + " month" + c.get(Calendar.MONTH) + " year:" + c.get(Calendar.YEAR));
        from_day = c.get(Calendar.DAY_OF_MONTH);
        from_month = c.get(Calendar.MONTH);
        from_year = c.get(Calendar.YEAR);

        to_day = c.get(Calendar.DAY_OF_MONTH);
        to_month = c.get(Calendar.MONTH);
        to_year = c.get(Calendar.YEAR);
        System.out.println(currentTimeStamp);
    }

    /**
     * Single-purpose from-date picker with the same effect as showDatePickerDialog(1).
     */
    public void fromdate() {
        Calendar calendar = Calendar.getInstance();


        calendar.set(from_year, from_month, from_day);


        com.wdullaer.materialdatetimepicker.date.DatePickerDialog dpd = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(
                new com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                        DatePicker myPicker = new DatePicker(GoogleMapActivity.this);
                        myPicker.updateDate(year, monthOfYear, dayOfMonth);
                        from_year = year;
                        from_month = monthOfYear;
                        from_day = dayOfMonth;
                        txtfromdate.setText(DU.getDatePickerVal(myPicker));

                        myCalendar.set(Calendar.YEAR, from_year);
                        myCalendar.set(Calendar.MONTH, from_month);
                        myCalendar.set(Calendar.DAY_OF_MONTH, from_day);
                        updateLabelfrom();

                    }
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );

        dpd.show(getFragmentManager(), "Datepickerdialog"); // show the date picker

    }

    /**
     * Writes the from date from myCalendar into from_date and the label, then validates and
     * fetches. The order check reads both labels back through DU.getTimestampFromDate, and equal
     * dates pass it.
     */
    private void updateLabelfrom() {

        SimpleDateFormat parseFormat = new SimpleDateFormat("yyyy-MMM-dd", Locale.US);


        Log.e("date", parseFormat.format(myCalendar.getTimeInMillis()) + " " + myCalendar.get(Calendar.MONTH) + " " + myCalendar.get(Calendar.DAY_OF_MONTH));
        pickedDate = parseFormat.format(myCalendar.getTimeInMillis());

        from_date = parseDateToddMMyyyy(parseFormat.format(myCalendar.getTime()));
        txtfromdate.setText(parseDateToddMMyyyy(parseFormat.format(myCalendar.getTime())));

        long from_val = DU.getTimestampFromDate(txtfromdate.getText().toString());
        long to_val = DU.getTimestampFromDate(txttodate.getText().toString());

        // If either label gives a value that is not positive, both the alert and the request are
        // skipped without any message.
        if (from_val > 0 && to_val > 0) {
            if (from_val > to_val) {
                Global.showAlertDialog(GoogleMapActivity.this, getResources().getString(R.string.txt_from_date_less));
            } else {


                // Without a connection the task isn't started, and CheckInternet.make_toast tells
                // the user instead.
                if (CheckInternet.isInternetConnected(GoogleMapActivity.this)) {


                    new EmployeeViewONMapAsync().execute();


                } else {
                    CheckInternet.make_toast(GoogleMapActivity.this);
                }
            }


        }


    }

    /**
     * Single-purpose to-date picker with the same effect as showDatePickerDialog(2).
     */
    public void todate() {
        Calendar calendar = Calendar.getInstance();


        calendar.set(to_year, to_month, to_day);


        com.wdullaer.materialdatetimepicker.date.DatePickerDialog dpd = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(
                new com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                        DatePicker myPicker = new DatePicker(GoogleMapActivity.this);
                        myPicker.updateDate(year, monthOfYear, dayOfMonth);
                        to_year = year;
                        to_month = monthOfYear;
                        to_day = dayOfMonth;
                        txttodate.setText(DU.getDatePickerVal(myPicker));


                        myCalendar.set(Calendar.YEAR, to_year);
                        myCalendar.set(Calendar.MONTH, to_month);
                        myCalendar.set(Calendar.DAY_OF_MONTH, to_day);

                        updateLabelto();
                    }
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );

        dpd.show(getFragmentManager(), "Datepickerdialog"); // show the date picker
    }

    /**
     * Mirror of updateLabelfrom for the to date: it writes to_date and the to label from
     * myCalendar, then runs the same order check and starts the same fetch.
     */
    private void updateLabelto() {

        SimpleDateFormat parseFormat = new SimpleDateFormat("yyyy-MMM-dd", Locale.US);


        Log.e("date", parseFormat.format(myCalendar.getTimeInMillis()) + " " + myCalendar.get(Calendar.MONTH) + " " + myCalendar.get(Calendar.DAY_OF_MONTH));
        pickedDate = parseFormat.format(myCalendar.getTimeInMillis());

        to_date = parseDateToddMMyyyy(parseFormat.format(myCalendar.getTime()));
        txttodate.setText(parseDateToddMMyyyy(parseFormat.format(myCalendar.getTime())));

        long from_val = DU.getTimestampFromDate(txtfromdate.getText().toString());
        long to_val = DU.getTimestampFromDate(txttodate.getText().toString());

        if (from_val > 0 && to_val > 0) {
            if (from_val > to_val) {
                Global.showAlertDialog(this, getResources().getString(R.string.txt_from_date_less));
            } else {

                Log.e("is_internet", "" + CheckInternet.isInternetConnected(GoogleMapActivity.this));
                if (CheckInternet.isInternetConnected(GoogleMapActivity.this)) {

                    new EmployeeViewONMapAsync().execute();


                } else {
                    CheckInternet.make_toast(GoogleMapActivity.this);
                }
            }


        }


    }

    /**
     * Parses yyyy-MMM-dd text and formats it back with the same pattern, so the output has the
     * input's shape but is normalised. SimpleDateFormat is lenient by default, so day 31 in a
     * 30-day month rolls into the next month. Text that can't be parsed yields null after the
     * stack trace is printed.
     */
    public String parseDateToddMMyyyy(String time) {

        // Locale.US is given here, matching the formatters feeding it, so the month name is read
        // in English.
        SimpleDateFormat parseFormat = new SimpleDateFormat("yyyy-MMM-dd", Locale.US);
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MMM-dd", Locale.US);
        String outputText = null;
        try {
            Date inputText = parseFormat.parse(time);
            outputText = outputFormat.format(inputText);
        } catch (ParseException e) {

            e.printStackTrace();
        }

        return outputText;

    }

    /**
     * Background fetch of the employee's punches for from_date to to_date, with a progress dialog
     * around the call. doInBackground only gathers status, message and json; onPostExecute, on the
     * UI thread, rebuilds the three lists and the adapter.
     */
    class EmployeeViewONMapAsync extends AsyncTask<Void, Void, Void> {


        private Map<String, String> responseMap;
        /**
         * Default text, shown unless the response message or an exception's message replaces it.
         */
        String message = "Internal server error!";
        /**
         * Stays empty when the request or parsing fails, which sends onPostExecute to its last
         * branch and a toast of message.
         */
        String status = "";
        String responseString = "";
        String stroldPassword = "";
        String strnewPassword = "";


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(GoogleMapActivity.this);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {

                List<BasicNameValuePair> nameValuePair = new ArrayList<BasicNameValuePair>();
                // The credentials come from two different stores: login_key from Global
                // preferences and emp_id from Pref.
                nameValuePair.add(new BasicNameValuePair("login_key", Global.getPreference("login_key", "")));
                nameValuePair.add(new BasicNameValuePair("emp_id", Pref.getValue(GoogleMapActivity.this, "emp_id", "")));
                nameValuePair.add(new BasicNameValuePair("from_date", from_date));
                nameValuePair.add(new BasicNameValuePair("to_date", to_date));


                nameValuePair.add(new BasicNameValuePair("is_group", "" + 1));

                Log.v("responseString", "nameValuePair:" + nameValuePair + "--");
                // ApiFunctions returns a map whose ResponseString entry holds the body. Any
                // exception in this block, including a JSONException from processResponse, is
                // caught below and its message is kept for the toast.
                responseMap = ApiFunctions.getResponseString("getemployeemap", nameValuePair, true);
                responseString = responseMap.get("ResponseString");

                if (responseMap != null) {
                    processResponse(responseString); // parse response
                }
            } catch (InterruptedException e) {

                message = e.getMessage();
            } catch (Exception e) {
                message = e.getMessage();
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);


            Global.dismissProgressDialog();
            try {
                // status and message come from processResponse. A JSONException anywhere below is
                // only printed, and no message is shown to the user.
                if (status.equals("true")) {
                    if (json.getString("responseCode").equals("200")) {

                        // All three lists are cleared before rebuilding, so a second fetch never
                        // appends to the first one's rows.
                        emp_puncing_dataArrayList.clear();
                        viewOnMapempArrayList.clear();
                        mapViewPunchDataArrayList.clear();
                        // The punch array is the inner object's own data field, so the body nests
                        // data inside data.
                        JSONArray jarr = json.getJSONArray("data");
                        Gson gson = new Gson();

                        Type listtype = new TypeToken<List<ViewPuncingEmployeeMap>>() {
                        }.getType();
                        // Gson builds a fresh list, which replaces the object this field held.
                        viewOnMapempArrayList = (ArrayList<ViewPuncingEmployeeMap>) gson.fromJson(String.valueOf(jarr), listtype);

                        if (viewOnMapempArrayList.size() > 0) {
                            for (int i = 0; i < viewOnMapempArrayList.size(); i++) {

                                Log.e("punch_in", "" + viewOnMapempArrayList.get(i).getPunch_in_date());
                                // The punch's day comes from its punch_in_timestamp via DU, not
                                // from the punch_in_date text. The timestamp text must be numeric
                                // for Long.parseLong.
                                String strdate = DU.getDateFromTimestamp(Long.parseLong(viewOnMapempArrayList.get(i).getPunch_in_timestamp()));
                                // Dedup pass: the first punch always creates an entry, and a later
                                // punch adds one only when no stored entry matches its day, month
                                // and year. Entries therefore keep first-seen order and take their
                                // timestamp and punching_date from the first punch of that day.
                                if (emp_puncing_dataArrayList.size() == 0) {
                                    Emp_Puncing_data_map[] e = {new Emp_Puncing_data_map()};
                                    e[0].setTimestamp(viewOnMapempArrayList.get(i).getPunch_in_timestamp());
                                    e[0].setDay(DU.getDateVal(strdate));
                                    e[0].setMonth(DU.getMonthVal(strdate));
                                    e[0].setYear(DU.getYearVal(strdate));

                                    e[0].setPunching_date(viewOnMapempArrayList.get(i).getPunch_in_date());
                                    emp_puncing_dataArrayList.add(e[0]);

                                } else {
                                    boolean is_exist = false;
                                    for (int j = 0; j < emp_puncing_dataArrayList.size(); j++) {


                                        // contains is a substring test on the DU-extracted text,
                                        // not an equality test.
                                        if (emp_puncing_dataArrayList.get(j).getDay().contains(DU.getDateVal(strdate))
                                                && emp_puncing_dataArrayList.get(j).getMonth().contains(DU.getMonthVal(strdate)) &&
                                                emp_puncing_dataArrayList.get(j).getYear().contains(DU.getYearVal(strdate))) {
                                            is_exist = true;
                                        }

                                    }
                                    if (!is_exist) {
                                        Emp_Puncing_data_map[] e = {new Emp_Puncing_data_map()};
                                        e[0].setTimestamp(viewOnMapempArrayList.get(i).getPunch_in_timestamp());
                                        e[0].setDay(DU.getDateVal(strdate));
                                        e[0].setMonth(DU.getMonthVal(strdate));
                                        e[0].setYear(DU.getYearVal(strdate));

                                        e[0].setPunching_date(viewOnMapempArrayList.get(i).getPunch_in_date());
                                        emp_puncing_dataArrayList.add(e[0]);
                                    }

                                }

                            }
                            // Grouping pass: under each distinct date goes every punch whose
                            // punch_in_date matches the entry's punching_date, ignoring case. For
                            // example, punches dated A, B, A give entries A and B, with groups of
                            // two punches and one punch.
                            if (emp_puncing_dataArrayList.size() > 0) {
                                // group the punches under each distinct punching date
                                for (int i = 0; i < emp_puncing_dataArrayList.size(); i++) {
                                    ArrayList<ViewPuncingEmployeeMap> ArrayList_Map = new ArrayList<>();
                                    MapViewPunchData[] mapViewPunchData = {new MapViewPunchData()};
                                    mapViewPunchData[0].setHeader_date(emp_puncing_dataArrayList.get(i).getPunching_date());
                                    for (int j = 0; j < viewOnMapempArrayList.size(); j++) {
                                        if (emp_puncing_dataArrayList.get(i).getPunching_date().equalsIgnoreCase(viewOnMapempArrayList.get(j).getPunch_in_date())) {
                                            ArrayList_Map.add(viewOnMapempArrayList.get(j));

                                        }

                                    }
                                    mapViewPunchData[0].setViewPuncingEmployeeArrayList(ArrayList_Map);
                                    mapViewPunchDataArrayList.add(mapViewPunchData[0]);

                                }


                            }

                        }


                        // With no groups, the list is hidden and a toast appears; otherwise a new
                        // adapter replaces the old one.
                        if (mapViewPunchDataArrayList.size() > 0) {


                            MapDataAdapter adapter = new MapDataAdapter(GoogleMapActivity.this, mapViewPunchDataArrayList);
                            gvItems.setAdapter(adapter);
                            gvItems.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(GoogleMapActivity.this, "No data found!", Toast.LENGTH_LONG).show();
                            gvItems.setVisibility(View.GONE);
                        }

                    } else {

                        // If status is true but responseCode is anything other than 200, only the
                        // server message is shown.
                        Toast.makeText(GoogleMapActivity.this, message, Toast.LENGTH_LONG).show();
                    }

                } else if (status.equals("false")) {


                    // optString gives an empty string when responseCode is absent, which falls
                    // through to the plain toast.
                    String responsecode = json.optString("responseCode");

                    if (responsecode.length() > 0) {
                        // 303 opens the logout dialog for an expired login key, and 403 opens the
                        // upgrade dialog with the server message; both helpers are on
                        // DashboardFragment.
                        if (responsecode.equals("303")) {

                            DashboardFragment.logout_dialog(GoogleMapActivity.this, R.string.login_key_expired);
                        } else if (responsecode.equals("403")) {
                            DashboardFragment.showDialogUpgrade(message, GoogleMapActivity.this);
                        } else {
                            Toast.makeText(GoogleMapActivity.this, message, Toast.LENGTH_LONG).show();
                        }

                    } else {

                        Toast.makeText(GoogleMapActivity.this, message, Toast.LENGTH_LONG).show();
                    }

                } else {
                    // Reached when status is neither true nor false, including the empty status
                    // left by a failed request.
                    Toast.makeText(GoogleMapActivity.this, message, Toast.LENGTH_LONG).show();
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

        /**
         * Reads the body as a JSON object and stores its data object in the activity's json field,
         * along with that object's status and message. getString throws if either is missing, and
         * doInBackground catches that.
         */
        public void processResponse(String response) throws JSONException {
            Log.e("responseString", response + "-------");
            // get status and message from the "data" node

            JSONObject json_main = new JSONObject(response);
            json = json_main.getJSONObject("data");
            status = json.getString("status");
            message = json.getString("message");
        }
    }
}
