/*
 * Builds a sub-job report screen where the user picks a from/to date range, optionally narrows it
 * by employees and sub-jobs, fetches the matching records page by page from the server, and ticks
 * rows to collect for an invoice. Filters chosen on other screens arrive through the static
 * datalist fields of the filter adapters and through Pref keys, and set_filter copies them into
 * the static filter_emp and filter_job lists. call_api joins those lists into comma-separated
 * strings before starting ViewPunchingDataListAsync, which reads them on its background thread and
 * fills the list in onPostExecute. Row ticks go first to the temp lists and are merged into the
 * static selected lists only when the invoice button is pressed. onResume reloads the screen only
 * while the Pref key "from_invoice" holds "1", so every path that should refresh on return sets
 * that key first.
 */
package com.obtezo.Invoice;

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

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An Activity (despite its name) whose state lives partly in instance fields, partly in static
 * lists shared with other screens and adapters, and partly in Pref, so a new instance can pick up
 * earlier dates, filters and selections.
 */
public class SubJobReportFRagment extends Activity {

    View rootView;
    /**
     * Set in onCreate before init runs, because init already writes to Pref through it; every Pref
     * call, dialog and adapter here uses it.
     */
    Context context;


    /**
     * The text of these two fields, not from_date/to_date, is what the background task sends as
     * the from_date and to_date parameters.
     */
    EditText txtfromdate, txttodate;
    public UserInfo _userInfo = null;

    /**
     * Date strings in the yyyy-MMM-dd pattern, mirrored into Pref under "from_date" and "to_date"
     * so the range survives a return to this screen.
     */
    public String from_date, to_date;
    /**
     * Written by processResponse on the background thread and read by onPostExecute; onPreExecute
     * resets all three before each request so an earlier result is not reused.
     */
    JSONObject json;
    String message = "";
    boolean status = false;

    ListView gvItems;
    Button btngenerateinvoice, btnaddtoinvoice, btnresetinvoice;
    ImageView img_filter, img_left;
    TextView btnGo, txt_emp_selected, txt_sub_job_selected, txt_right_reset;

    FloatingActionButton fab;
    /**
     * Calendar-style parts used to preset the date pickers; the month values are zero-based like
     * Calendar.MONTH, so January is 0.
     */
    int from_day, to_day;
    int from_year, to_year;
    int from_month, to_month;
    /**
     * Shared by date_from and date_to, so each stores its picked date here before formatting it.
     */
    Calendar myCalendar;
    String pickedDate;


    /**
     * Copies the picked date into myCalendar and the from_* parts, then updateLabelfrom formats it
     * into the field, from_date and Pref.
     */
    DatePickerDialog.OnDateSetListener date_from = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int syear, int smonth,
                              int sday) {
            myCalendar.set(Calendar.YEAR, syear);
            myCalendar.set(Calendar.MONTH, smonth);
            myCalendar.set(Calendar.DAY_OF_MONTH, sday);
            from_year = syear;
            from_month = smonth;
            from_day = sday;
            updateLabelfrom();
        }
    };
    /**
     * Mirror of date_from for the end of the range, finishing in updateLabelto.
     */
    DatePickerDialog.OnDateSetListener date_to = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int syear, int smonth,
                              int sday) {
            myCalendar.set(Calendar.YEAR, syear);
            myCalendar.set(Calendar.MONTH, smonth);
            myCalendar.set(Calendar.DAY_OF_MONTH, sday);
            to_year = syear;
            to_month = smonth;
            to_day = sday;
            updateLabelto();
        }
    };
    /**
     * Created for the first page (offset 0) and reused for later pages, which are appended through
     * addalldata.
     */
    SubJobReportListAdapter adapter;


    /**
     * Comma-joined track ids of the confirmed selection, sent to the server as selected_ids;
     * static, so it outlives this instance.
     */
    static String select_track_id = "";
    /**
     * Confirmed selection, kept in step with selected_track_id by index: every place that adds to
     * one adds the matching entry to the other.
     */
    public static ArrayList<SubJobReport> subJobReportArrayList_selected = new ArrayList<SubJobReport>();
    public static ArrayList<String> selected_track_id = new ArrayList<String>();

    /**
     * Rows ticked in the current list that are not yet confirmed; rebuilt by the adapter's check
     * listener and cleared whenever a new page loads.
     */
    public static ArrayList<SubJobReport> subJobReportArrayList_selected_temp = new ArrayList<SubJobReport>();


    /**
     * Comma-joined forms of filter_emp and filter_job, built by call_api just before the request;
     * an empty list gives an empty string.
     */
    String filter_employee = "";
    String filter_subjob = "";

    /**
     * Employee and sub-job ids chosen on the filter screens, rebuilt by set_filter from the filter
     * adapters' rows marked "true".
     */
    public static ArrayList<String> filter_emp = new ArrayList<String>();
    public static ArrayList<String> filter_job = new ArrayList<String>();

    /**
     * subJobReportArrayList holds only the page just fetched; subJobReportArrayList_main collects
     * the rows given to a new adapter on the first page.
     */
    ArrayList<SubJobReport> subJobReportArrayList = new ArrayList<SubJobReport>();
    ArrayList<SubJobReport> subJobReportArrayList_main = new ArrayList<SubJobReport>();
    /**
     * Track ids of the temp selection, index-aligned with subJobReportArrayList_selected_temp.
     */
    public ArrayList<String> selected_track_id_temp = new ArrayList<String>();
    /**
     * One "1" or "0" per row of the current page, telling the adapter whether that row starts a
     * new date header.
     */
    ArrayList<String> header_visible = new ArrayList<String>();
    String header_date;
    LinearLayout ln_select_employees, ln_select_subjob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_sub_jobreport);

        // context must be set before init, which writes the "offset" Pref through it.
        context = SubJobReportFRagment.this;

        init();


        // Flag 1 makes the picker read and write the from_* fields; flag 2 below uses the to_*
        // fields.
        txtfromdate.setOnClickListener(new OnOneOffClickListener() {
                                           @Override
                                           public void onSingleClick(View v) {
                                               showDatePickerDialog(1);
                                           }
                                       }
        );
        txttodate.setOnClickListener(new OnOneOffClickListener() {
                                         @Override
                                         public void onSingleClick(View v) {
                                             showDatePickerDialog(2);
                                         }
                                     }
        );


        gvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


            }
        });

        // Only refreshes the count label from the confirmed selection; it does not confirm the
        // ticked rows.
        btnaddtoinvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_add_count_value();
            }
        });

        btngenerateinvoice.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View view) {
                // With nothing confirmed yet the temp lists are copied whole; otherwise only ids
                // not already confirmed are added, keeping both lists aligned. Example: confirmed
                // ids a,b and temp ids b,c leave the confirmed ids as a,b,c, with c's row
                // appended.
                if (selected_track_id.size() == 0) {
                    selected_track_id.addAll(selected_track_id_temp);
                    subJobReportArrayList_selected.addAll(subJobReportArrayList_selected_temp);
                } else {


                    Log.e("array_size", "" + subJobReportArrayList_selected_temp.size());
                    for (int i = 0; i < selected_track_id_temp.size(); i++) {
                        if (!selected_track_id.contains(selected_track_id_temp.get(i))) {
                            selected_track_id.add(selected_track_id_temp.get(i));
                            subJobReportArrayList_selected.add(subJobReportArrayList_selected_temp.get(i));
                        }

                    }


                }
                // Cleared so the next set_add_count_value or reload rebuilds it from the merged
                // list.
                select_track_id = "";
                if (selected_track_id.size() > 0) {

                    // Setting "from_invoice" to "1" makes onResume reload this screen when the
                    // user comes back from the invoice list.
                    Pref.setValue(context, "from_invoice", "1");

                    Intent intent = new Intent(context, InvoiceListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                } else {
                    Toast.makeText(context, "First select subjob to add it in invoice!",
                            Toast.LENGTH_LONG).show();
                }

            }
        });

        btnresetinvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the stored dates only leads to a reset inside onResume when
                // "from_invoice" already holds "1"; otherwise onResume only refreshes the count
                // label.
                Pref.setValue(context, "from_date", "");
                Pref.setValue(context, "to_date", "");
                onResume();
            }
        });


    }


    /**
     * Opens the material date picker preset to the stored from or to date, allows only the days
     * listed below, and on a pick writes the formatted date into the text field and Pref.
     */
    public void showDatePickerDialogNew(final int flag) {
        List<String> permission_request_array = new ArrayList<String>();

        // Calendar.set with year, zero-based month and day moves the picker's starting date to the
        // stored range end.
        Calendar now = Calendar.getInstance();
        if (flag == 1) {
            now.set(from_year, from_month, from_day);
        } else {
            now.set(to_year, to_month, to_day);
        }


        com.wdullaer.materialdatetimepicker.date.DatePickerDialog datePickerDialog = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(
                new com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                        // A throwaway DatePicker carries the chosen date so DU.getDatePickerVal
                        // can format it the same way as other date fields.
                        DatePicker dp1 = new DatePicker(context);
                        dp1.updateDate(year, monthOfYear, dayOfMonth);
                        if (flag == 1) {
                            from_year = year;
                            from_month = monthOfYear;
                            from_day = dayOfMonth;
                            txtfromdate.setText(DU.getDatePickerVal(dp1));
                            Pref.setValue(context, "from_date", DU.getDatePickerVal(dp1));
                        } else {
                            to_year = year;
                            to_month = monthOfYear;
                            to_day = dayOfMonth;
                            txttodate.setText(DU.getDatePickerVal(dp1));
                            Pref.setValue(context, "to_date", DU.getDatePickerVal(dp1));
                        }

                    }
                },
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH));


        // Only Sundays (from) or Saturdays (to) within 90 weeks either side can be picked
        Calendar[] dateList = new Calendar[181];
        // The loop index add runs from -90 to 90, and add + 90 maps it onto slots 0 to 180, so
        // each of the 181 slots is filled.
        for (int add = -90; add <= 90; add++) {
            Calendar calendar = Calendar.getInstance();
            if (flag == 1) {
                // Setting DAY_OF_WEEK moves to that weekday within the current week; the
                // WEEK_OF_YEAR shift then moves it add weeks away.
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            } else {
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
            }

            calendar.add(Calendar.WEEK_OF_YEAR, add);
            dateList[add + 90] = calendar;
        }

        (datePickerDialog).setSelectableDays(dateList);
        datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
    }

    /**
     * Same as showDatePickerDialogNew but with every day selectable; this is the picker the two
     * date fields open.
     */
    public void showDatePickerDialog(final int flag) {


        List<String> permission_request_array = new ArrayList<String>();
        Calendar now = Calendar.getInstance();
        if (flag == 1) {
            now.set(from_year, from_month, from_day);
        } else {
            now.set(to_year, to_month, to_day);
        }

        com.wdullaer.materialdatetimepicker.date.DatePickerDialog dpd = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(
                new com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        // The chosen date is formatted through a DatePicker, so the text field and
                        // the "from_date"/"to_date" Pref get the same string.
                        DatePicker dp1 = new DatePicker(context);
                        dp1.updateDate(year, monthOfYear, dayOfMonth);

                        if (flag == 1) {
                            from_year = year;
                            from_month = monthOfYear;
                            from_day = dayOfMonth;
                            txtfromdate.setText(DU.getDatePickerVal(dp1));
                            Pref.setValue(context, "from_date", DU.getDatePickerVal(dp1));
                        } else {
                            to_year = year;
                            to_month = monthOfYear;
                            to_day = dayOfMonth;
                            txttodate.setText(DU.getDatePickerVal(dp1));
                            Pref.setValue(context, "to_date", DU.getDatePickerVal(dp1));
                        }
                    }
                },
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        dpd.show(getFragmentManager(), "Datepickerdialog");
    }

    /**
     * Binds the views, resets the paging offset and attaches the click listeners; onResume calls
     * it again on each reload, and each setOnClickListener call replaces the earlier listener.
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

        ln_select_subjob = (LinearLayout) findViewById(R.id.ln_select_subjob);
        ln_select_employees = (LinearLayout) findViewById(R.id.ln_select_employees);
        txt_emp_selected = (TextView) findViewById(R.id.txt_emp_selected);
        txt_sub_job_selected = (TextView) findViewById(R.id.txt_sub_job_selected);
        txt_right_reset = (TextView) findViewById(R.id.txt_right_reset);


        myCalendar = Calendar.getInstance();

        // Offset 0 means the next fetch asks for the first page and replaces the list instead of
        // appending.
        Pref.setValue(context, "offset", 0);


        img_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();


            }
        });


        btnGo.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Cleared before validation, so even a rejected range leaves no rows collected for
                // a new adapter.
                subJobReportArrayList_main.clear();
                // Both fields must hold a date before the range is checked or sent.
                if (txtfromdate.getText().toString().equals("") || txttodate.getText().toString().equals("")) {
                    Global.showAlertDialog(context, getResources().getString(R.string.txt_please_select_date_range));
                } else {
                    // DU.getTimestampFromDate returns values that are multiplied by 1000 below, so
                    // printDifference_new receives milliseconds.
                    long from_time = DU.getTimestampFromDate(txtfromdate.getText().toString());
                    long to_time = DU.getTimestampFromDate(txttodate.getText().toString());
                    if (from_time > to_time) {

                        Global.showAlertDialog(context, getResources().getString(R.string.txt_from_date_less));
                    } else {

                        long diff = printDifference_new(from_time * 1000, to_time * 1000);
                        Log.v("days", diff + " " + from_time + " " + to_time);

                        // Ranges of more than 90 whole days are refused: an end exactly 90 days
                        // after the start passes, 91 days is rejected.
                        if (diff > 90) {
                            Global.showAlertDialog(context, getResources().getString(R.string.txt_from_date_less_of_six_month1));
                        } else if (CheckInternet.isInternetConnected(context)) {
                            from_date = txtfromdate.getText().toString();
                            to_date = txttodate.getText().toString();
                            Pref.setValue(context, "from_date", from_date);
                            Pref.setValue(context, "to_date", to_date);
                            // Resetting the offset and clearing the collected rows makes call_api
                            // load the first page of the new range.
                            Pref.setValue(context, "offset", 0);
                            subJobReportArrayList_main.clear();
                            call_api();
                        } else {
                            CheckInternet.make_toast(context);
                        }
                    }
                }
            }
        });


        txt_right_reset.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Clears the dates, both filter lists, the filter adapters' static rows and their
                // stored counts, then sets "from_invoice" to "1" so the direct onResume call below
                // takes its reset branch.
                Pref.setValue(context, "from_date", "");
                Pref.setValue(context, "to_date", "");

                filter_emp.clear();
                filter_job.clear();
                if (FilterEmployeeListAdapter.datalist != null) {
                    FilterEmployeeListAdapter.datalist.clear();
                }
                if (FilterSubJobListAdapter.datalist != null) {
                    FilterSubJobListAdapter.datalist.clear();
                }


                Pref.setValue(context, "filter_emp", "");
                Pref.setValue(context, "filter_sub_job", "");
                Pref.setValue(context, "from_invoice", "1");
                // With both dates now empty, onResume clears every selection list and calls
                // getdate; set_filter then shows zero selected for both filters.
                onResume();
                set_filter();
                gvItems.setVisibility(View.GONE);
                btngenerateinvoice.setText("SEE INVOICE LIST (" + 0 + ") ");

            }
        });


        img_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clearing the stored counts makes set_filter fall back to the list sizes when
                // this screen reloads.
                Pref.setValue(context, "filter_emp", "");
                Pref.setValue(context, "filter_sub_job", "");


                Intent intent = new Intent(context, FilterInvoiceDataActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);

            }
        });
        // The sub-job filter screen needs a stored range; setting "from_invoice" to "1" makes this
        // screen reload with the new filter on return.
        ln_select_subjob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Pref.getValue(context, "from_date", "").length() == 0 || Pref.getValue(context, "to_date", "").length() == 0) {
                    Global.showAlertDialog(context, getResources().getString(R.string.txt_please_select_date_range));

                } else {
                    Pref.setValue(context, "from_sub_job_report", "false");
                    Pref.setValue(context, "from_invoice", "1");
                    Intent intent = new Intent(context, FilterSubJobListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                }
            }
        });
        // Same checks and Pref flags as the sub-job selector, but opens the employee filter
        // screen.
        ln_select_employees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Pref.getValue(context, "from_date", "").length() == 0 || Pref.getValue(context, "to_date", "").length() == 0) {
                    Global.showAlertDialog(context, getResources().getString(R.string.txt_please_select_date_range));

                } else {
                    Pref.setValue(context, "from_sub_job_report", "false");
                    Pref.setValue(context, "from_invoice", "1");
                    Intent intent = new Intent(context, FilterEmployeeListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                }
            }
        });


    }

    /**
     * Returns the whole days between two millisecond times, truncated toward zero: 2.5 days gives
     * 2, 23 hours gives 0, and an end before the start gives a negative count.
     */
    public long printDifference_new(long startDate, long endDate) {
        //milliseconds
        long different = endDate - startDate;

        long daysInMilli = 1000 * 60 * 60 * 24;

        long elapsedDays = different / daysInMilli;
        different = different % daysInMilli;

        long elapsedSeconds = different / 1000;

        return elapsedDays;
    }

    /**
     * Presets all six picker parts to today so the pickers open on the current date, blanks both
     * text fields, and sets from_date and to_date to today in yyyy-MMM-dd using the default
     * locale.
     */
    public void getdate() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = null;
        sdf = new SimpleDateFormat("yyyy-MMM-dd");

        Log.v("day", calendar.get(Calendar.DAY_OF_MONTH) + " month" + calendar.get(Calendar.MONTH) + " year:" + calendar.get(Calendar.YEAR));
        from_day = calendar.get(Calendar.DAY_OF_MONTH);
        from_month = calendar.get(Calendar.MONTH);
        from_year = calendar.get(Calendar.YEAR);
        to_day = calendar.get(Calendar.DAY_OF_MONTH);
        to_month = calendar.get(Calendar.MONTH);
        to_year = calendar.get(Calendar.YEAR);

        txtfromdate.setText("");
        txttodate.setText("");

        from_date = sdf.format(calendar.getTime());
        to_date = sdf.format(calendar.getTime());

        System.out.println(sdf.format(calendar.getTime()));

    }

    /**
     * Formats myCalendar as yyyy-MMM-dd with the US locale, passes it through parseDateToddMMyyyy,
     * and stores the result in from_date, the "from_date" Pref and the from field.
     */
    private void updateLabelfrom() {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MMM-dd", Locale.US);
        Log.e("date", sdf.format(myCalendar.getTimeInMillis()) + " " + myCalendar.get(Calendar.MONTH) + " " + myCalendar.get(Calendar.DAY_OF_MONTH));
        pickedDate = sdf.format(myCalendar.getTimeInMillis());
        from_date = parseDateToddMMyyyy(sdf.format(myCalendar.getTime()));
        Pref.setValue(context, "from_date", from_date);
        txtfromdate.setText(parseDateToddMMyyyy(sdf.format(myCalendar.getTime())));
    }

    /**
     * The to-date counterpart of updateLabelfrom, writing to_date, the "to_date" Pref and the to
     * field.
     */
    private void updateLabelto() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MMM-dd", Locale.US);
        Log.e("date", sdf.format(myCalendar.getTimeInMillis()) + " " + myCalendar.get(Calendar.MONTH) + " " + myCalendar.get(Calendar.DAY_OF_MONTH));
        pickedDate = sdf.format(myCalendar.getTimeInMillis());
        to_date = parseDateToddMMyyyy(sdf.format(myCalendar.getTime()));
        Pref.setValue(context, "to_date", to_date);
        txttodate.setText(parseDateToddMMyyyy(sdf.format(myCalendar.getTime())));
    }

    /**
     * Parses the string and formats it again with the same yyyy-MMM-dd pattern in the default
     * locale; when parsing fails it prints the exception and returns null.
     */
    public String parseDateToddMMyyyy(String time) {
        String inputPattern = "yyyy-MMM-dd";
        String outputPattern = "yyyy-MMM-dd";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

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


        // The reload runs once per "1": the flag is set back to "0" at once, so later resumes skip
        // everything except the count refresh.
        if (Pref.getValue(context, "from_invoice", "").equals("1")) {
            Pref.setValue(context, "from_invoice", "0");

            // Re-binding resets the offset and listeners; the list stays hidden until a fetch
            // returns rows.
            init();
            gvItems.setVisibility(View.GONE);


            Pref.setValue(context, "offset", 0);
            from_date = Pref.getValue(context, "from_date", "");
            to_date = Pref.getValue(context, "to_date", "");
            Log.e("datevalue", from_date + "--" + to_date);


            // Both stored dates empty means a full reset: every selection and filter list is
            // cleared and the pickers go back to today. If only one date is empty, the else branch
            // runs, its parse throws and is caught, and the length check below skips the fetch.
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

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MMM-dd");

                Date date_fromdate = null;
                Date date_to = null;
                try {


                    date_fromdate = simpleDateFormat.parse(from_date);
                    // Android DateFormat "MM" gives a one-based month, so 1 is subtracted for
                    // Calendar's zero-based month: March gives "03" and then 2.
                    from_month = Integer.parseInt((String) DateFormat.format("MM", date_fromdate)) - 1;
                    from_year = Integer.parseInt((String) DateFormat.format("yyyy", date_fromdate));
                    from_day = Integer.parseInt((String) DateFormat.format("dd", date_fromdate));

                    date_to = simpleDateFormat.parse(to_date);
                    to_month = Integer.parseInt((String) DateFormat.format("MM", date_to)) - 1;
                    to_year = Integer.parseInt((String) DateFormat.format("yyyy", date_to));
                    to_day = Integer.parseInt((String) DateFormat.format("dd", date_to));


                } catch (ParseException e) {
                    e.printStackTrace();
                }


                if (!CheckInternet.isInternetConnected(context)) {
                    CheckInternet.make_toast(context);
                } else if (Pref.getValue(context, "from_date", "").length() > 0 && Pref.getValue(context, "to_date", "").length() > 0) {
                    // select_track_id is rebuilt only when it was non-empty, joining the confirmed
                    // ids with commas, such as ids a and b giving "a,b".
                    if (select_track_id.length() > 0) {
                        select_track_id = "";
                        if (selected_track_id.size() > 0) {

                            for (int i = 0; i < selected_track_id.size(); i++) {
                                if (select_track_id.length() == 0) {
                                    select_track_id = selected_track_id.get(i);
                                } else {
                                    select_track_id = select_track_id + "," + selected_track_id.get(i);
                                }
                            }

                        }
                    }
                    // Order matters: offset and collected rows are reset, set_filter refreshes
                    // filter_emp and filter_job, and only then does call_api join them for the
                    // request.
                    Pref.setValue(context, "offset", 0);
                    subJobReportArrayList_main.clear();
                    set_filter();
                    call_api();
                }


            }

        }


        // Runs on every resume, so the added-count label always matches the confirmed selection.
        set_add_count_value();
    }

    /**
     * Rebuilds filter_emp and filter_job from the filter adapters' static rows whose is_selected
     * is "true"; a null datalist leaves the list empty. The labels show the stored Pref count when
     * there is one, otherwise the list size.
     */
    public void set_filter() {
        filter_emp.clear();
        if (FilterEmployeeListAdapter.datalist != null) {
            for (int i = 0; i < FilterEmployeeListAdapter.datalist.size(); i++) {
                if (FilterEmployeeListAdapter.datalist.get(i).getIs_selected().equals("true")) {
                    filter_emp.add(FilterEmployeeListAdapter.datalist.get(i).getEmp_id());
                }
            }
        }


        filter_job.clear();
        if (FilterSubJobListAdapter.datalist != null) {
            for (int i = 0; i < FilterSubJobListAdapter.datalist.size(); i++) {
                if (FilterSubJobListAdapter.datalist.get(i).getIs_selected().equals("true")) {
                    filter_job.add(FilterSubJobListAdapter.datalist.get(i).getJob_id());
                }
            }

        }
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
     * Runs on the background thread: it unwraps the top-level "data" object and keeps that inner
     * object in json, so onPostExecute later reads the "data" array from it. A missing "data"
     * object throws JSONException, which the task's catch handles.
     */
    public void processResponse(String response) throws JSONException {
        Log.e("responseString", response + "-------");
        json = new JSONObject(response);
        json = json.getJSONObject("data");

        status = json.optBoolean("status");
        message = json.getString("message");
        if (status) {
            String responseCode = json.getString("responseCode");

            if (responseCode.equals("200")) {
            }
        }

    }


    /**
     * Clears only the confirmed track ids; the confirmed rows and temp lists are left as they are.
     */
    public void set_add_count_value_adapter_new() {
        selected_track_id.clear();
    }


    /**
     * Joins the confirmed ids into select_track_id and shows their count; ids a and b give "a,b"
     * and the label "(2) ADDED".
     */
    public void set_add_count_value() {
        select_track_id = "";

        int count_selected = 0;
        for (int i = 0; i < selected_track_id.size(); i++) {

            if (select_track_id.length() == 0) {
                select_track_id = selected_track_id.get(i);
            } else {
                select_track_id = select_track_id + "," + selected_track_id.get(i);
            }
            count_selected = count_selected + 1;
        }

        btnaddtoinvoice.setText("(" + count_selected + ") ADDED");


    }


    /**
     * The label adds the confirmed and temp list sizes.
     */
    public void set_add_count_value_adapter() {


        btngenerateinvoice.setText("SEE INVOICE LIST (" + (selected_track_id.size() + selected_track_id_temp.size()) + ") ");
    }

    /**
     * Joins each filter list into a comma-separated string, such as ids x and y giving "x,y", then
     * starts the task, which reads those strings and select_track_id when it runs.
     */
    public void call_api() {
        if (!CheckInternet.isInternetConnected(context)) {
            CheckInternet.make_toast(context);
        } else {
            filter_employee = "";
            filter_subjob = "";
            if (filter_emp.size() > 0) {
                for (int i = 0; i < filter_emp.size(); i++) {
                    if (filter_employee.length() == 0) {
                        filter_employee = filter_emp.get(i);
                    } else {
                        filter_employee = filter_employee + "," + filter_emp.get(i);
                    }
                }
            }
            if (filter_job.size() > 0) {
                for (int i = 0; i < filter_job.size(); i++) {
                    if (filter_subjob.length() == 0) {
                        filter_subjob = filter_job.get(i);
                    } else {
                        filter_subjob = filter_subjob + "," + filter_job.get(i);
                    }
                }
            }

            new ViewPunchingDataListAsync().execute();

        }
    }

    /**
     * Fetches one page of up to 10 report rows for the current range, filters and paging offset,
     * then fills or extends the list on the UI thread.
     */
    public class ViewPunchingDataListAsync extends AsyncTask<Void, Void, Void> {

        String responseString = "";
        private Map<String, String> responseMap;

        /**
         * Runs on the UI thread before the request and clears the shared result fields so a failed
         * request is not read as an earlier success.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            status = false;
            json = null;
            message = "";
            Global.showProgressDialog(context);

        }

        @Override
        protected Void doInBackground(Void... params) {

            try {


                // Stores the range under separate keys, apart from "from_date"/"to_date", which
                // the picker and reset paths change.
                Pref.setValue(context, "from_date_value", from_date);
                Pref.setValue(context, "to_date_value", to_date);
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();

                nameValuePair.add(new BasicNameValuePair("login_key", (Global.getPreference("login_key", ""))));
                nameValuePair.add(new BasicNameValuePair("from_date", txtfromdate.getText().toString()));
                nameValuePair.add(new BasicNameValuePair("to_date", txttodate.getText().toString()));
                // A limit of 10 rows per page; onPostExecute treats a page of exactly 10 rows as a
                // sign that more may follow.
                nameValuePair.add(new BasicNameValuePair("limit", "10"));
                nameValuePair.add(new BasicNameValuePair("offset", "" + Pref.getValue(context, "offset", 0)));
                nameValuePair.add(new BasicNameValuePair("emp_ids", filter_employee));
                nameValuePair.add(new BasicNameValuePair("job_ids", filter_subjob));
                nameValuePair.add(new BasicNameValuePair("selected_ids", select_track_id));
                Log.v("nameValuePair", nameValuePair + "-------");


                // ApiFunctions posts the parameters to the getsubjobreportcalender endpoint; any
                // exception here is caught below, leaving status false.
                responseMap = ApiFunctions.getResponseString("getsubjobreportcalender", nameValuePair, true);
                responseString = responseMap.get("ResponseString");
                if (responseMap != null) {
                    processResponse(responseString);
                }


            } catch (InterruptedException e) {
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();


            if (status) {
                try {

                    // A new page clears the unconfirmed ticks, because the rows it shows all start
                    // unticked.
                    selected_track_id_temp.clear();
                    subJobReportArrayList_selected_temp.clear();

                    subJobReportArrayList.clear();
                    header_visible.clear();
                    JSONArray jobreport_array = json.getJSONArray("data");
                    Type typej = new TypeToken<List<SubJobReport>>() {
                    }.getType();
                    // Gson maps each element of the "data" array to a SubJobReport.
                    subJobReportArrayList = new Gson().fromJson(String.valueOf(jobreport_array), typej);


                    if (subJobReportArrayList.size() > 0) {
                        // header_date starts as the date of the page's first row and then follows
                        // the previous row as the loop advances.
                        header_date = DU.getDateFromTimestamp(Long.parseLong(subJobReportArrayList.get(0).getEmp_inTime()));

                        for (int i = 0; i < subJobReportArrayList.size(); i++) {

                            // The first row of a page is compared with the last row already in the
                            // adapter's static datalist, so a date header is not repeated across
                            // pages; with no earlier rows the header is shown.
                            if (i == 0) {
                                if (SubJobReportListAdapter.datalist != null) {
                                    if (SubJobReportListAdapter.datalist.size() > 0) {
                                        int data_last = SubJobReportListAdapter.datalist.size();
                                        Log.e("data_last", "" + data_last);
                                        String date1 = DU.getDateFromTimestamp(Long.parseLong(SubJobReportListAdapter.datalist.get(data_last - 1).getEmp_inTime()));
                                        if (date1.equals(header_date)) {
                                            header_visible.add("0");
                                            subJobReportArrayList.get(i).setIsheader_visible("0");
                                        } else {
                                            header_visible.add("1");
                                            subJobReportArrayList.get(i).setIsheader_visible("1");
                                        }
                                    } else {
                                        header_visible.add("1");
                                        subJobReportArrayList.get(i).setIsheader_visible("1");
                                    }
                                } else {
                                    header_visible.add("1");
                                    subJobReportArrayList.get(i).setIsheader_visible("1");
                                }

                            } else {

                                // Later rows show a header only when their date differs from the
                                // row before. Rows dated d1, d1, d2 on a first page give "1", "0",
                                // "1".
                                if (header_date.equals(DU.getDateFromTimestamp(Long.parseLong(subJobReportArrayList.get(i).getEmp_inTime())))) {
                                    header_visible.add("0");
                                    subJobReportArrayList.get(i).setIsheader_visible("0");
                                } else {
                                    header_visible.add("1");
                                    subJobReportArrayList.get(i).setIsheader_visible("1");
                                }
                                header_date = DU.getDateFromTimestamp(Long.parseLong(subJobReportArrayList.get(i).getEmp_inTime()));
                            }
                            // Each row starts unticked; ticking goes through the adapter's check
                            // listener.
                            subJobReportArrayList.get(i).setIs_selected("false");
                            Log.e("header_date", header_date + "--------" + subJobReportArrayList.get(i).getEmp_inTime());
                        }
                        // "call_next_api" is "1" when the page came back full at the 10-row limit
                        // and "0" otherwise.
                        if (subJobReportArrayList.size() == 10) {
                            Pref.setValue(context, "call_next_api", "1");
                        } else {
                            Pref.setValue(context, "call_next_api", "0");
                        }

                        set_add_count_value_adapter();

                        // Offset 0 builds a new adapter over subJobReportArrayList_main; a later
                        // offset appends to the adapter made for an earlier page.
                        if (Pref.getValue(context, "offset", 0) == 0) {
                            subJobReportArrayList_main.addAll(subJobReportArrayList);
                            adapter = new SubJobReportListAdapter(context, subJobReportArrayList_main, header_visible, SubJobReportFRagment.this);
                            gvItems.setAdapter(adapter);
                        } else {
                            adapter.addalldata(subJobReportArrayList, header_visible, SubJobReportFRagment.this);
                            adapter.notifyDataSetChanged();
                        }

                        // On each tick change, rebuilds the temp selection from every row in the
                        // adapter's static datalist marked "true", skipping repeated track ids,
                        // then refreshes the invoice-list label.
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


                    // An empty first page hides the list and reports no data; an empty later page
                    // leaves the rows already shown in place.
                    if (subJobReportArrayList.size() == 0) {
                        if (Pref.getValue(context, "offset", 0) == 0) {
                            gvItems.setVisibility(View.GONE);
                            Toast.makeText(context, "No data found!",
                                    Toast.LENGTH_LONG).show();
                        }

                    } else {
                        gvItems.setVisibility(View.VISIBLE);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                // json is null when the request failed before parsing; the toast then shows
                // message, which stays empty unless processResponse set it.
                String responseCode = json == null ? "" : json.optString("responseCode");
                if (responseCode.length() > 0) {
                    // Replies with response code 303 or 403 produce no toast.
                    if (responseCode.equals("303") || responseCode.equals("403")) {

                    } else {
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
        super.onPause(); // Always call the superclass method first

    }

    @Override
    public void onStop() {
        super.onStop(); // Always call the superclass method first

    }

    /**
     * After the default back handling, clears both filter lists, the filter adapters' static rows
     * and the stored filter counts, so the next visit starts with no filters; the confirmed
     * selection lists are left untouched.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        filter_emp.clear();
        filter_job.clear();


        if (FilterEmployeeListAdapter.datalist != null) {
            FilterEmployeeListAdapter.datalist.clear();
        }
        if (FilterSubJobListAdapter.datalist != null) {
            FilterSubJobListAdapter.datalist.clear();
        }
        if (FilterEmployeeListAdapter.datalist1 != null) {
            FilterEmployeeListAdapter.datalist1.clear();
        }
        if (FilterSubJobListAdapter.datalist1 != null) {
            FilterSubJobListAdapter.datalist1.clear();
        }

        Pref.setValue(context, "filter_emp", "");
        Pref.setValue(context, "filter_sub_job", "");
    }


}
