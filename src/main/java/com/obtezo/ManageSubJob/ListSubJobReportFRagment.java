/*
 * An Activity screen that shows a sub-job report for a chosen date range, fetched from a server in
 * pages of ten rows and listed with a date header wherever the day changes. Ticked rows are
 * collected as track ids that are counted toward an invoice. onCreate runs init, then prepareView,
 * which reads the stored range and starts call_api. call_api launches ViewPunchingDataListAsync,
 * which posts the request, passes the reply to processResponse and then fills the list adapter.
 * State is shared in two ways: through Pref keys such as from_date, to_date, offset, emp_id,
 * filter_emp and filter_sub_job, and through static lists that also hold the filter adapters'
 * rows. onResume runs init again and rebuilds the employee and sub-job filter ids from those
 * adapters each time the screen returns.
 */
package com.obtezo.ManageSubJob;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melnykov.fab.FloatingActionButton;
import com.obtezo.Invoice.FilterEmployeeListActivity;
import com.obtezo.Invoice.FilterInvoiceDataActivity;
import com.obtezo.Invoice.FilterSubJobListActivity;
import com.obtezo.Invoice.InvoiceListActivity;
import com.obtezo.adapter.FilterEmployeeListAdapter;
import com.obtezo.adapter.FilterSubJobListAdapter;
import com.obtezo.adapter.SubJobReportListAdapter;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.DU;
import com.obtezo.global.Global;
import com.obtezo.interfaces.OnClickCheckedListener;
import com.obtezo.itimepunchplus.R;
import com.obtezo.model.SubJobReport;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.OnOneOffClickListener;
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

/**
 * Screen state is kept in instance fields. The selection and filter lists marked static live at
 * class level, so they outlive any single instance of this activity and can be read by other
 * classes.
 */
public class ListSubJobReportFRagment extends Activity {
    public UserInfo _userInfo = null;
    ListView gvItems;
    FloatingActionButton fab;

    Context context;
    /**
     * These three fields are the task's output slots. onPreExecute resets them, processResponse
     * writes them on the background thread, and onPostExecute reads them on the main thread.
     */
    String message = "";
    boolean status = false;
    JSONObject json;


    Calendar myCalendar;
    String pickedDate;
    /**
     * Date strings in the yyyy-MMM-dd pattern. The screen mirrors them into the Pref keys
     * from_date and to_date.
     */
    public String from_date, to_date;
    View rootView;
    /**
     * Seed values for the date pickers. Months are zero-based to match Calendar, so a March date
     * is stored as 2.
     */
    int from_day, from_month, from_year, to_day, to_month, to_year;
    String header_date;
    ImageView img_filter, img_left;
    TextView btnGo;
    EditText txtfromdate, txttodate;
    /**
     * Comma-joined id lists that call_api builds and the task sends as emp_ids and job_ids.
     */
    String filter_employee = "";
    String filter_subjob = "";

    /**
     * subJobReportArrayList holds only the latest parsed page. subJobReportArrayList_main collects
     * rows for the adapter created when offset is 0.
     */
    ArrayList<SubJobReport> subJobReportArrayList = new ArrayList<SubJobReport>();
    ArrayList<SubJobReport> subJobReportArrayList_main = new ArrayList<SubJobReport>();
    /**
     * The confirmed selection. Its entries stay parallel to selected_track_id because both lists
     * are always appended together, so index g in one matches index g in the other.
     */
    public static ArrayList<SubJobReport> subJobReportArrayList_selected = new ArrayList<SubJobReport>();

    /**
     * The current ticks in the list, rebuilt on every checkbox callback. They are merged into the
     * static lists only when the invoice list is opened.
     */
    public ArrayList<SubJobReport> subJobReportArrayList_selected_temp = new ArrayList<SubJobReport>();
    public static ArrayList<String> selected_track_id = new ArrayList<String>();
    public ArrayList<String> selected_track_id_temp = new ArrayList<String>();
    /**
     * One "0" or "1" per row of the latest page, parallel to subJobReportArrayList, telling the
     * adapter whether that row shows a date header.
     */
    ArrayList<String> header_visible = new ArrayList<String>();
    /**
     * Employee and sub-job ids taken from the filter adapters' rows marked selected; onResume
     * rebuilds them.
     */
    public static ArrayList<String> filter_emp = new ArrayList<String>();
    public static ArrayList<String> filter_job = new ArrayList<String>();
    Button btngenerateinvoice, btnaddtoinvoice, btnresetinvoice;
    TextView txt_add;
    TextView txt_right_reset, txt_emp_selected, txt_sub_job_selected;

    SubJobReportListAdapter adapter;
    LinearLayout ln_select_employees, ln_select_subjob;

    /**
     * The selected track ids joined with commas, sent to the server as selected_ids.
     */
    static String select_track_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before init, because init looks up every view with findViewById.
        // context must be set before init too, because init writes Pref values through it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_sub_jobreportlist);
        context=this;
        init();
        // prepareView needs the views and listeners that init just bound.
        prepareView();
        txtfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag 1 edits the from date; any other value edits the to date.
                showDatePickerDialog(1);
            }
        });
        txttodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog(2);
            }
        });
        gvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            }
        });
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the screen for adding a sub-job for an employee, with no transition
                // animation.
                startActivity(new Intent(ListSubJobReportFRagment.this,AddSubJobForEmployeeFragment.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
            }
        });

        btnaddtoinvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only refreshes the count labels from the static selection; nothing is moved from
                // the temp lists here.
                set_add_count_value();
            }
        });
        btngenerateinvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Merges the temp ticks into the static selection. An empty static list takes
                 // everything; otherwise only track ids not yet present are added, each with its
                 // report at the same index. For example, static [A,B] with temp [B,C] becomes
                 // [A,B,C], and only C's report is appended.
                 if (selected_track_id.size() == 0) {
                    selected_track_id.addAll(selected_track_id_temp);
                    subJobReportArrayList_selected.addAll(subJobReportArrayList_selected_temp);
                } else {

                    for (int g = 0; g < selected_track_id_temp.size(); g++) {
                        if (!selected_track_id.contains(selected_track_id_temp.get(g))) {
                            selected_track_id.add(selected_track_id_temp.get(g));
                            subJobReportArrayList_selected.add(subJobReportArrayList_selected_temp.get(g));
                        }
                    }
                }
                // Cleared so a later prepareView skips its rebuild of this string before its
                // request.
                select_track_id="";
                // The invoice list opens only when at least one track id is selected; with none, a
                // toast asks the user to select one first.
                if (selected_track_id.size() > 0) {

                    Intent intent=new Intent(context,InvoiceListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                } else {
                    Toast.makeText(context, "First select subjob to add it in invoice!", Toast.LENGTH_LONG).show();
                }
            }
        });
        btnresetinvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the stored range and employee id, then calls onResume directly. That
                // re-runs init (resetting offset to 0) and refreshes the filter labels, but starts
                // no fetch.
                Pref.setValue(context, "from_date", "");
                Pref.setValue(context, "to_date", "");
                Pref.setValue(context, "emp_id", "");
                onResume();

            }
        });
    }
    /**
     * Both this listener and date_to write into the shared myCalendar before formatting, so each
     * formats whichever date was set last.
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
     * Works like showDatePickerDialog, except that it limits the selectable days to one weekday
     * per week. The picker opens on the stored from or to fields.
     */
    public void showDatePickerDialogNew(final int flag) {
        ArrayList<Integer> cannotDisabledSelectable = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        if (flag == 1) {
            calendar.set(from_year, from_month, from_day);
        } else {
            calendar.set(to_year, to_month, to_day);
        }
        com.wdullaer.materialdatetimepicker.date.DatePickerDialog datePickerDialog = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(
                new com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // A DatePicker is built only so DU.getDatePickerVal can format the chosen
                        // date. The same text goes into the field and into Pref.
                        DatePicker datePicker = new DatePicker(context);
                        datePicker.updateDate(year, monthOfYear, dayOfMonth);
                        if (flag == 1) {
                            from_year = year;
                            from_month = monthOfYear;
                            from_day = dayOfMonth;
                            txtfromdate.setText(DU.getDatePickerVal(datePicker));
                            Pref.setValue(context, "from_date", DU.getDatePickerVal(datePicker));
                        } else {
                            to_year = year;
                            to_month = monthOfYear;
                            to_day = dayOfMonth;
                            txttodate.setText(DU.getDatePickerVal(datePicker));
                            Pref.setValue(context, "to_date", DU.getDatePickerVal(datePicker));
                        }
                    }
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );

        // only Sundays (from) or Saturdays (to) within 90 weeks either way are selectable
        Calendar[] days = new Calendar[181];
        // 181 entries run from i = -90 to 90 and are stored at index i + 90. For example, i = -90
        // fills slot 0 with the chosen weekday 90 weeks back, and i = 0 fills slot 90 with that
        // weekday in the current week.
        for (int i = -90; i <= 90; i++) {
            Calendar day = Calendar.getInstance();

            if (flag == 1) {
                day.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            }else{
                day.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
            }
            // The weekday is fixed within the current week first, then shifted by whole weeks, so
            // every entry falls on the same weekday.
            day.add(Calendar.WEEK_OF_YEAR, i);
            days[i + 90] = day;
        }
        datePickerDialog.setSelectableDays(days);
        datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
    }

    /**
     * Opens a picker with no day restrictions, starting at the stored from or to date. Both the
     * text field and the matching Pref key are updated on selection.
     */
    public void showDatePickerDialog(final int flag) {
        ArrayList<Integer> cannotDisabledSelectable = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        if (flag == 1) {
            calendar.set(from_year, from_month, from_day);
        } else {
            calendar.set(to_year, to_month, to_day);
        }
        com.wdullaer.materialdatetimepicker.date.DatePickerDialog datePickerDialog = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(
                new com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        DatePicker datePicker = new DatePicker(context);
                        datePicker.updateDate(year, monthOfYear, dayOfMonth);
                        if (flag == 1) {
                            from_year = year;
                            from_month = monthOfYear;
                            from_day = dayOfMonth;
                            txtfromdate.setText(DU.getDatePickerVal(datePicker));
                            Pref.setValue(context, "from_date", DU.getDatePickerVal(datePicker));
                        } else {
                            to_year = year;
                            to_month = monthOfYear;
                            to_day = dayOfMonth;
                            txttodate.setText(DU.getDatePickerVal(datePicker));
                            Pref.setValue(context, "to_date", DU.getDatePickerVal(datePicker));
                        }
                    }
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );

        // Shown through the platform fragment manager under a fixed tag.
        datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
    }


    /**
     * Binds views and attaches click listeners. It runs from onCreate and again from every
     * onResume, so listeners are replaced each time and offset is reset to 0.
     */
    public void init() {
        txtfromdate = (EditText) findViewById(R.id.txtfromdate);
        txttodate = (EditText) findViewById(R.id.txttodate);

        gvItems = (ListView) findViewById(R.id.gvItems);
        btnGo = (TextView) findViewById(R.id.btnGo);
        img_filter = (ImageView) findViewById(R.id.img_filter);
        img_left = (ImageView) findViewById(R.id.img_left);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        btngenerateinvoice = (Button) findViewById(R.id.btngenerateinvoice);
        btnaddtoinvoice = (Button) findViewById(R.id.btnaddtoinvoice);
        btnresetinvoice = (Button) findViewById(R.id.btnresetinvoice);

        txt_emp_selected = (TextView) findViewById(R.id.txt_emp_selected);
        txt_sub_job_selected = (TextView) findViewById(R.id.txt_sub_job_selected);
        ln_select_subjob = (LinearLayout) findViewById(R.id.ln_select_subjob);
        ln_select_employees = (LinearLayout) findViewById(R.id.ln_select_employees);


        txt_right_reset = (TextView) findViewById(R.id.txt_right_reset);


        myCalendar = Calendar.getInstance();

        Pref.setValue(context, "offset", 0);
        // Marks in Pref that the flow started from this report screen. Only the write is shown
        // here.
        Pref.setValue(context, "from_sub_job_report", "true");
        // The invoice-list button is hidden again each time init runs.
        btngenerateinvoice.setVisibility(View.GONE);
        // Full reset. It clears the stored range, the static filter ids, both filter adapters' row
        // lists and the filter label texts. Next, onResume shows "0 Selected" for both filters.
        // Last, prepareView, now seeing an empty range, wipes every selection list and seeds
        // today's date.
        txt_right_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pref.setValue(context, "from_date", "");
                Pref.setValue(context, "to_date", "");

                filter_emp.clear();
                filter_job.clear();
                if(FilterEmployeeListAdapter.datalist!=null) {
                    FilterEmployeeListAdapter.datalist.clear();
                }
                if(FilterSubJobListAdapter.datalist!=null) {
                    FilterSubJobListAdapter.datalist.clear();
                }
                Pref.setValue(context, "filter_emp", "");
                Pref.setValue(context, "filter_sub_job", "");
                Pref.setValue(context, "emp_id", "");
                onResume();
                prepareView();
            }
        });
        img_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ln_select_subjob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date check reads the stored Pref range, not the text fields, so a range
                // typed but not yet saved does not count.
                if (Pref.getValue(context, "from_date", "").length() == 0 || Pref.getValue(context, "to_date", "").length() == 0) {
                    Global.showAlertDialog(context, getResources().getString(R.string.txt_please_select_date_range));
                } else {
                    Intent intent=new Intent(context,FilterSubJobListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);

                }

            }
        });


        ln_select_employees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Pref.getValue(context, "from_date", "").length() == 0 || Pref.getValue(context, "to_date", "").length() == 0) {
                    Global.showAlertDialog(context, getResources().getString(R.string.txt_please_select_date_range));
                } else {
                    Intent intent=new Intent(context,FilterEmployeeListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);

                }
            }
        });
        // Checks run in order: both fields filled, from not after to, span of at most 90 days,
        // then connectivity. Only when all pass are the dates saved, offset reset to 0 and the
        // first page requested.
        btnGo.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View v) {
                subJobReportArrayList_main.clear();
                gvItems.setVisibility(View.GONE);
                if (txtfromdate.getText().toString().equals("")) {
                    Global.showAlertDialog(context, getResources().getString(R.string.txt_please_select_date_range));
                } else {
                    if (txttodate.getText().toString().equals("")) {
                        Global.showAlertDialog(context, getResources().getString(R.string.txt_please_select_date_range));
                    } else {
                        // These values are multiplied by 1000 before the day count, so they are
                        // handled as seconds.
                        long date1 = DU.getTimestampFromDate(txtfromdate.getText().toString());
                        long date2 = DU.getTimestampFromDate(txttodate.getText().toString());

                        if (date1 > date2) {
                            Global.showAlertDialog(context, getResources().getString(R.string.txt_from_date_less));
                        } else {
                            // Worked case: a 91-day gap is 7862400 seconds, which becomes
                            // 7862400000 ms and divides into 91 whole days, so it is rejected. A
                            // 90-day gap passes.
                            long days = printDifference_new(date1 * 1000, date2 * 1000);
                            Log.v("days", days + " " + date1 + " " + date2);
                            if (days > 90) {
                                Global.showAlertDialog(context, getResources().getString(R.string.txt_from_date_less_of_six_month1)); /* range may span at most 90 days */
                            } else {
                                if (CheckInternet.isInternetConnected(context)) {
                                    from_date = txtfromdate.getText().toString();
                                    to_date = txttodate.getText().toString();
                                    Pref.setValue(context, "from_date", from_date);
                                    Pref.setValue(context, "to_date", to_date);
                                    Pref.setValue(context, "offset", 0);
                                    subJobReportArrayList_main.clear();
                                    call_api();
                                } else {
                                    CheckInternet.make_toast(context);
                                }

                            }
                        }
                    }
                }
            }
        });
        img_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter label texts are cleared before the invoice filter screen opens, so
                // onResume falls back to counting selected ids.
                Pref.setValue(context, "filter_emp", "");
                Pref.setValue(context, "filter_sub_job", "");
                Intent intent=new Intent(context,FilterInvoiceDataActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });
    }


    /**
     * Reloads the stored range. With no range, it wipes all selection state and seeds today. With
     * a range, it parses the dates into the picker fields and fetches the first page. Either way
     * it ends by refreshing the count labels.
     */
    private void prepareView() {
        subJobReportArrayList_main.clear();
        gvItems.setVisibility(View.GONE);
        Pref.setValue(context, "offset", 0);
        from_date = Pref.getValue(context, "from_date", "");
        to_date = Pref.getValue(context, "to_date", "");
        Log.e("datevalue", from_date + "--" + to_date);
        // Only a fully empty range wipes selections. If just one date is empty, its parse below
        // throws and is caught, and the length check further down skips the fetch.
        if (from_date.equals("") && to_date.equals("")) {

            subJobReportArrayList.clear();
            subJobReportArrayList_main.clear();
            subJobReportArrayList_selected.clear();
            selected_track_id.clear();
            subJobReportArrayList_selected_temp.clear();
            selected_track_id_temp.clear();
            header_visible.clear();
            filter_emp.clear();
            filter_job.clear();
            select_track_id = "";

            getdate();
        } else {
            // Uses the same yyyy-MMM-dd pattern that the stored values are written in.
            SimpleDateFormat formatOfDay = new SimpleDateFormat("yyyy-MMM-dd");
            try {
                Date date_miliseconds = formatOfDay.parse(from_date);
                // The numeric month is shifted down by one to the zero-based Calendar month, so
                // "03" becomes 2.
                String month_name = (String) DateFormat.format("MM", date_miliseconds);
                from_month = Integer.parseInt(month_name) - 1;
                String year = (String) DateFormat.format("yyyy", date_miliseconds);
                from_year = Integer.parseInt(year);
                String day = (String) DateFormat.format("dd", date_miliseconds);
                from_day = Integer.parseInt(day);
                date_miliseconds = formatOfDay.parse(to_date);
                String to_month_name = (String) DateFormat.format("MM", date_miliseconds);
                to_month = Integer.parseInt(to_month_name) - 1;
                String to_year_name = (String) DateFormat.format("yyyy", date_miliseconds);
                to_year = Integer.parseInt(to_year_name);
                String to_day_name = (String) DateFormat.format("dd", date_miliseconds);
                to_day = Integer.parseInt(to_day_name);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (CheckInternet.isInternetConnected(context)) {
                if (Pref.getValue(context, "from_date", "").length() > 0 && Pref.getValue(context, "to_date", "").length() > 0) {
                    Log.e("select_track_id", select_track_id + "))))))))))))))))0");
                    // The string is rebuilt from the static list only if it already held
                    // something. If the static list is empty, it ends up empty.
                    if(select_track_id.length()>0){
                        select_track_id="";
                        if (selected_track_id.size() > 0) {
                            for (int g = 0; g < selected_track_id.size(); g++) {
                                if (select_track_id.length() == 0) {
                                    select_track_id = selected_track_id.get(g);
                                } else {
                                    select_track_id = select_track_id + "," + selected_track_id.get(g);
                                }
                            }
                        }
                    }
                    // The parsed range is copied back into the text fields because the task reads
                    // its dates from these fields.
                    txtfromdate.setText(from_date);
                    txttodate.setText(to_date);
                    Pref.setValue(context, "offset", 0);
                    subJobReportArrayList_main.clear();
                    call_api();
                }
            } else {
                CheckInternet.make_toast(context);
            }
        }
        // Runs on both branches, so the button labels always match the static selection after this
        // method.
        set_add_count_value();

    }

    /**
     * Returns whole days between two millisecond values, dropping any remainder below a day. For
     * example, 90 days and 23 hours gives 90. Integer division truncates toward zero, so a
     * negative span under one day gives 0.
     */
    public long printDifference_new(long startDate, long endDate) {
        //milliseconds
        long different = endDate - startDate;
        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;
        long elapsedDays = different / daysInMilli;
        different = different % daysInMilli;
        long elapsedHours = different / hoursInMilli;
        different = different % hoursInMilli;
        long elapsedMinutes = different / minutesInMilli;
        different = different % minutesInMilli;
        long elapsedSeconds = different / secondsInMilli;

        return elapsedDays;
    }

    /**
     * Seeds both picker dates with today and empties the text fields. The from_date and to_date
     * fields get today's text, but Pref is left untouched, so the stored range stays empty.
     */
    public void getdate() {

        Calendar cal = Calendar.getInstance();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat date_format = new SimpleDateFormat("yyyy-MMM-dd");
        String date = date_format.format(cal.getTime());
        Log.v("day", cal.get(Calendar.DAY_OF_MONTH) + " month" + cal.get(Calendar.MONTH) + " year:" + cal.get(Calendar.YEAR));
        from_day = cal.get(Calendar.DAY_OF_MONTH);
        from_month = cal.get(Calendar.MONTH);
        from_year = cal.get(Calendar.YEAR);
        to_day = cal.get(Calendar.DAY_OF_MONTH);
        to_month = cal.get(Calendar.MONTH);
        to_year = cal.get(Calendar.YEAR);
        txtfromdate.setText("");
        txttodate.setText("");
        from_date = date;
        to_date = date;
        System.out.println(date);
    }

    /**
     * Formats myCalendar in the US locale, then stores the result in from_date, in Pref and in the
     * text field.
     */
    private void updateLabelfrom() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MMM-dd", Locale.US);
        Log.e("date", sdf.format(myCalendar.getTimeInMillis()) + " " + myCalendar.get(Calendar.MONTH) + " " + myCalendar.get(Calendar.DAY_OF_MONTH));
        pickedDate = sdf.format(myCalendar.getTimeInMillis());
        from_date = parseDateToddMMyyyy(sdf.format(myCalendar.getTime()));
        Pref.setValue(context, "from_date", from_date);
        this.txtfromdate.setText(parseDateToddMMyyyy(sdf.format(myCalendar.getTime())));
    }

    /**
     * Does the same as updateLabelfrom for the to date, in the same pattern.
     */
    private void updateLabelto() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MMM-dd", Locale.US);
        Log.e("date", sdf.format(myCalendar.getTimeInMillis()) + " " + myCalendar.get(Calendar.MONTH) + " " + myCalendar.get(Calendar.DAY_OF_MONTH));
        pickedDate = sdf.format(myCalendar.getTimeInMillis());
        to_date = parseDateToddMMyyyy(sdf.format(myCalendar.getTime()));
        Pref.setValue(context, "to_date", to_date);
        this.txttodate.setText(parseDateToddMMyyyy(sdf.format(myCalendar.getTime())));
    }

    /**
     * Input and output patterns are the same, so a valid value comes back re-formatted in that
     * pattern. A value that fails to parse in the US locale returns null.
     */
    public String parseDateToddMMyyyy(String time) {
        String outputPattern = "yyyy-MMM-dd";
        String inputPattern = "yyyy-MMM-dd";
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


    @Override
    public void onResume() {
        super.onResume();
        // Runs init again, which re-binds listeners and resets offset to 0 every time the screen
        // comes back.
        init();
        // Rebuilds the filter ids from the filter adapters' rows whose selected flag is the text
        // "true".
        filter_emp.clear();
        if(FilterEmployeeListAdapter.datalist!=null) {
            for (int i = 0; i < FilterEmployeeListAdapter.datalist.size(); i++) {
                if (FilterEmployeeListAdapter.datalist.get(i).getIs_selected().equals("true")) {
                    filter_emp.add(FilterEmployeeListAdapter.datalist.get(i).getEmp_id());
                }
            }
        }
        filter_job.clear();
        if(FilterSubJobListAdapter.datalist!=null) {
            for (int i = 0; i < FilterSubJobListAdapter.datalist.size(); i++) {
                if (FilterSubJobListAdapter.datalist.get(i).getIs_selected().equals("true")) {
                    filter_job.add(FilterSubJobListAdapter.datalist.get(i).getJob_id());
                }
            }
        }
        // The label shows the stored Pref text when there is one; otherwise it shows a count. For
        // example, three employees marked "true" and an empty Pref value give "3 Selected".
        if (Pref.getValue(context, "filter_emp", "").equals("")) {
            txt_emp_selected.setText(filter_emp.size() + " Selected");
        } else {
            txt_emp_selected.setText(Pref.getValue(context, "filter_emp", "") + " Selected");
        }

        if (Pref.getValue(context, "filter_sub_job", "").equals("")) {
            txt_sub_job_selected.setText(filter_job.size() + " Selected");
        } else {
            txt_sub_job_selected.setText(Pref.getValue(context, "filter_sub_job", "") + " Selected");
        }
    }

    /**
     * Runs on the background thread. It fills the json, status and message fields that
     * onPostExecute reads. The expected shape is
     * {"data":{"status","message","responseCode","data":[...]}}. If parsing throws before a field
     * is assigned, that field keeps the value onPreExecute gave it: false, the network-error
     * message and an empty object.
     */
    public void processResponse(String responseString) throws JSONException {
        // A JSONException from a malformed body propagates to the catch in doInBackground.
        Log.e("responseString", responseString + "-------");
        JSONObject json1 = new JSONObject(responseString);
        json = json1.getJSONObject("data");
        status = json.optBoolean("status");
        message = json.getString("message");
        if (status) {
            String rsponseCode = json.getString("responseCode");
            if (rsponseCode.equals("200")) {
            }
        }
    }

    public void set_add_count_value() {
        // Rebuilds the comma-joined id string and counts only the static list. For example,
        // [A,B,C] gives "A,B,C", "(3) ADDED" and "SEE INVOICE LIST (3)".
        select_track_id = "";
        int count = 0;
        for (int g = 0; g < selected_track_id.size(); g++) {
            if (select_track_id.length() == 0) {
                select_track_id = selected_track_id.get(g);
            } else {
                select_track_id = select_track_id + "," + selected_track_id.get(g);
            }
            count++;
        }
        btnaddtoinvoice.setText("(" + count + ") ADDED");
        btngenerateinvoice.setText("SEE INVOICE LIST (" + count + ")");

    }

    /**
     * The first label counts the static and temp lists together. Both static lists are then
     * cleared, so the second label counts the temp list only. After this, the merge on opening the
     * invoice list takes the addAll branch.
     */
    public void set_add_count_value_adapter() {
        btnaddtoinvoice.setText("(" + (selected_track_id.size() +selected_track_id_temp.size())+ ") ADDED");
        selected_track_id.clear();
        subJobReportArrayList_selected.clear();
        Log.e("FIlterAdappp","***  "+ selected_track_id.size() +" ^^^  "+selected_track_id_temp.size());
        btngenerateinvoice.setText("SEE INVOICE LIST (" + (selected_track_id.size() +selected_track_id_temp.size()) + ")");
    }

    /**
     * Builds the filter parameters, then starts a fresh task. Without a connection, only a toast
     * is shown.
     */
    public void call_api() {
        if (CheckInternet.isInternetConnected(context)) {
            filter_employee = "";
            filter_subjob = "";
            // Selected employee ids are joined with commas, so [4,7] becomes "4,7". With no
            // selection, the stored emp_id is sent instead.
            if (filter_emp.size() > 0) {
                for (int g = 0; g < filter_emp.size(); g++) {
                    if (filter_employee.length() == 0) {
                        filter_employee = filter_emp.get(g);
                    } else {
                        filter_employee = filter_employee + "," + filter_emp.get(g);
                    }
                }
            } else {
                filter_employee = Pref.getValue(context, "emp_id", "");
            }
            // Sub-job ids are joined the same way. With none selected, the parameter stays empty.
            if (filter_job.size() > 0) {
                for (int g = 0; g < filter_job.size(); g++) {
                    if (filter_subjob.length() == 0) {
                        filter_subjob = filter_job.get(g);
                    } else {
                        filter_subjob = filter_subjob + "," + filter_job.get(g);
                    }
                }
            }
            // A new task is created on each call because an AsyncTask instance can run only once.
            ViewPunchingDataListAsync reportListAsync = new ViewPunchingDataListAsync();
            reportListAsync.execute();

        } else {
            CheckInternet.make_toast(context);
        }
    }


    /**
     * Fetches one page. onPreExecute resets the outputs and shows progress, doInBackground posts
     * the request and parses the reply, and onPostExecute builds or extends the list.
     */
    public class ViewPunchingDataListAsync extends AsyncTask<Void, Void, Void> {
        String responseString = "";
        private Map<String, String> responseMap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // These defaults mean any failure before parsing ends in a toast with the
            // network-error text.
            status = false;
            message = context.getResources().getString(R.string.txt_network_error);
            json = new JSONObject();
            Global.showProgressDialog(context);

        }


        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The range is also stored under separate *_value keys.
                Pref.setValue(context, "from_date_value", from_date);
                Pref.setValue(context, "to_date_value", to_date);
                List<BasicNameValuePair> nameValuePair = new ArrayList<BasicNameValuePair>();
                nameValuePair.add(new BasicNameValuePair("login_key", Global.getPreference("login_key", "")));
                // The request takes its dates from the text fields, not from the from_date and
                // to_date fields.
                nameValuePair.add(new BasicNameValuePair("from_date", txtfromdate.getText().toString()));
                nameValuePair.add(new BasicNameValuePair("to_date", txttodate.getText().toString()));
                // The page size is 10, and the check for another page further down depends on this
                // same number.
                nameValuePair.add(new BasicNameValuePair("limit", "10"));
                nameValuePair.add(new BasicNameValuePair("offset", Pref.getValue(context, "offset", 0) + ""));
                nameValuePair.add(new BasicNameValuePair("emp_ids", filter_employee));
                nameValuePair.add(new BasicNameValuePair("job_ids", filter_subjob));
                nameValuePair.add(new BasicNameValuePair("selected_ids", select_track_id));
                Log.v("nameValuePair", nameValuePair + "-------");
                responseMap = ApiFunctions.getResponseString("getsubjobreportcalender", nameValuePair, true);
                responseString = responseMap.get("ResponseString");
                if (responseMap != null) {
                    processResponse(responseString);
                }
            } catch (InterruptedException iException) {

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();


            if (status) {
                try {

                    subJobReportArrayList.clear();
                    header_visible.clear();
                    final JSONArray data = json.getJSONArray("data");
                    final Type listType = new TypeToken<List<SubJobReport>>() {
                    }.getType();
                    // Gson maps each element of the inner data array to a SubJobReport.
                    subJobReportArrayList = new Gson().fromJson(String.valueOf(data), listType);
                    if(subJobReportArrayList.size()>0) {
                        // The first row's day, derived from its in-time parsed as a long
                        // timestamp, seeds the header comparison.
                        header_date = DU.getDateFromTimestamp(Long.parseLong(subJobReportArrayList.get(0).getEmp_inTime()));

                        // a date header is shown only where the day changes, also across pages
                        for (int d = 0; d < subJobReportArrayList.size(); d++) {
                            // The first row is compared with the last row already in the adapter's
                            // static list. If that list is null or empty, the first row always
                            // gets a header.
                            if (d == 0) {
                                if (SubJobReportListAdapter.datalist != null) {
                                    if (SubJobReportListAdapter.datalist.size() > 0) {
                                        int last_index = SubJobReportListAdapter.datalist.size();
                                        Log.e("data_last", last_index + "");
                                        String s = DU.getDateFromTimestamp(Long.parseLong(SubJobReportListAdapter.datalist.get(last_index - 1).getEmp_inTime()));
                                        if (s.equals(header_date)) {
                                            header_visible.add("0");
                                            subJobReportArrayList.get(d).setIsheader_visible("0");
                                        } else {
                                            header_visible.add("1");
                                            subJobReportArrayList.get(d).setIsheader_visible("1");
                                        }
                                    } else {
                                        header_visible.add("1");
                                        subJobReportArrayList.get(d).setIsheader_visible("1");

                                    }
                                } else {
                                    header_visible.add("1");
                                    subJobReportArrayList.get(d).setIsheader_visible("1");
                                }
                            } else {
                                // Later rows are compared with the previous row's day, and
                                // header_date then moves on. For example, days X, X, Y on a first
                                // page give flags 1, 0, 1.
                                if (header_date.equals(DU.getDateFromTimestamp(Long.parseLong(subJobReportArrayList.get(d).getEmp_inTime())))) {
                                    header_visible.add("0");
                                    subJobReportArrayList.get(d).setIsheader_visible("0");
                                } else {
                                    header_visible.add("1");
                                    subJobReportArrayList.get(d).setIsheader_visible("1");
                                }
                                header_date = DU.getDateFromTimestamp(Long.parseLong(subJobReportArrayList.get(d).getEmp_inTime()));
                            }
                            // Every new row starts unticked, whatever the server sent.
                            subJobReportArrayList.get(d).setIs_selected("false");
                            Log.e("header_date", header_date + "--------" + subJobReportArrayList.get(d).getEmp_inTime());
                        }
                        // A page of exactly the limit means more rows may follow. Ten rows store
                        // "1"; seven rows store "0".
                        if (subJobReportArrayList.size() == 10) {
                            Pref.setValue(context, "call_next_api", "1");
                            //need to call api again
                        } else {
                            Pref.setValue(context, "call_next_api", "0");
                            //no need to call
                        }

                        // At offset 0 a new adapter is built over the accumulated list. A non-zero
                        // offset appends to the adapter that an earlier page created.
                        if (Pref.getValue(context, "offset", 0) == 0) {
                            subJobReportArrayList_main.addAll(subJobReportArrayList);
                            adapter = new SubJobReportListAdapter(context, subJobReportArrayList_main, header_visible, ListSubJobReportFRagment.this);
                            gvItems.setAdapter(adapter);
                        } else {
                            adapter.addalldata(subJobReportArrayList, header_visible, ListSubJobReportFRagment.this);
                            adapter.notifyDataSetChanged();

                        }
                        fab.attachToListView(gvItems);
                        // The checkbox callback is replaced on every page. It rebuilds the temp
                        // lists from the adapter's static rows marked "true", skipping repeated
                        // track ids, then updates the labels.
                        adapter.onClickCheckedListener(new OnClickCheckedListener() {
                            @Override
                            public void onClickCheckedListener() {
                                selected_track_id_temp.clear();
                                subJobReportArrayList_selected_temp.clear();
                                for (int i = 0; i < SubJobReportListAdapter.datalist.size(); i++) {
                                    if (SubJobReportListAdapter.datalist.get(i).getIs_selected().equals("true")) {
                                        if (!selected_track_id_temp.contains(SubJobReportListAdapter.datalist.get(i).getTrack_id())) {
                                            selected_track_id_temp.add(SubJobReportListAdapter.datalist.get(i).getTrack_id());
                                            subJobReportArrayList_selected_temp.add(SubJobReportListAdapter.datalist.get(i));
                                        }
                                    }
                                }
                                set_add_count_value_adapter();

                            }
                        });
                    }
                    // An empty first page hides the list and shows a toast. An empty later page
                    // leaves the list as it is.
                    if (subJobReportArrayList.size() == 0) {

                        if (Pref.getValue(context, "offset", 0) == 0) {
                            gvItems.setVisibility(View.GONE);
                            Toast.makeText(context, "No data found!", Toast.LENGTH_LONG).show();
                        }

                    } else {
                        gvItems.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                // On failure the message is shown as a toast, except when responseCode is "303" or
                // "403". A missing code still shows the toast.
                String responseCode = json.optString("responseCode");
                if (responseCode.length() > 0) {
                    if (!responseCode.equals("303") && !responseCode.equals("403")) {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                }

            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * After the activity finishes, this clears the static filter ids, both filter adapters' lists
     * and the filter label texts, so the next visit starts unfiltered. Dates and the invoice
     * selection are not cleared.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        filter_emp.clear();
        filter_job.clear();
        if(FilterEmployeeListAdapter.datalist!=null) {
            FilterEmployeeListAdapter.datalist.clear();
        }if(FilterSubJobListAdapter.datalist!=null) {
            FilterSubJobListAdapter.datalist.clear();
        }
        if(FilterEmployeeListAdapter.datalist1!=null) {
            FilterEmployeeListAdapter.datalist1.clear();
        }if(FilterSubJobListAdapter.datalist1!=null) {
            FilterSubJobListAdapter.datalist1.clear();
        }
        Pref.setValue(context, "filter_emp","");
        Pref.setValue(context, "filter_sub_job","");
    }

}
