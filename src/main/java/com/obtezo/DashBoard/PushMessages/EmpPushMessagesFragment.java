/*
 * Shows an employee's push messages in a list, with a from/to date range above it. onCreateView
 * inflates the binding and calls init and then filldata. filldata fills the list with one fixed
 * entry and, through getdate, sets both date fields to today. Each date field opens a
 * DatePickerDialog seeded from the stored day, month and year fields. Its listener writes the pick
 * into the shared myCalendar, then formats it, saves it in Pref and shows it. The Go button checks
 * the report right and validates the range with alerts, and onResume sets the title on one of two
 * dashboard activities.
 */
package com.obtezo.DashBoard.PushMessages;

import android.app.DatePickerDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.melnykov.fab.FloatingActionButton;
import com.obtezo.DashBoard.ArchivedEmployee.ArchivedEmployeeDashBoardActivity;
import com.obtezo.DashBoard.EmployeeDashBoardActivity;
import com.obtezo.adapter.EmpPushMessagesCustomAdapter;
import com.obtezo.global.DU;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.Operationtype;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.FragPushMessagesNewBinding;
import com.obtezo.model.PushMessages;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.Pref;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

public class EmpPushMessagesFragment extends Fragment {

    View  rootView;
    Context context;
    ListView lvItems;
    /**
     * Backing list for the adapter; filldata replaces it with a new list each time it runs.
     */
    ArrayList<PushMessages> pushMessagesArrayList;
    FragPushMessagesNewBinding binding;
    /**
     * Shared by both date listeners: each overwrites year, month and day here before its label
     * method formats it, so it always holds the most recent pick from either dialog.
     */
    Calendar myCalendar;

    FloatingActionButton fab;
    public static UserInfo _userInfo;
    DatePickerDialog datePickerDialog;

    /**
     * Seeded with today in getdate and overwritten by the listeners, so reopening a dialog starts
     * on the last chosen date; months are zero-based as in Calendar.MONTH.
     */
    int from_day;
    int from_month;
    int from_year;
    int to_day;
    int to_month;
    int to_year;
    /**
     * Text of the chosen dates in "yyyy-MMM-dd" form; the label methods set them to null if their
     * re-parse fails.
     */
    String from_date;
    String to_date;

    String status = "500";
    String message;

    String pickedDate;
    JSONObject json;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Lets this fragment take part in the host's options menu callbacks.
        setHasOptionsMenu(true);
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_push_messages_new, container, false);
        context = getActivity();
        rootView = binding.getRoot();
        // init must run first because filldata sets the adapter on lvItems, and getdate writes to
        // the binding's text fields.
        init();
        filldata();
        binding.txtfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromdate();
            }
        });
        binding.txttodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                todate();
            }
        });



        // The check runs only when the user has the REPORT_GENERATION right; without it the tap
        // does nothing here.
        binding.btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Global.checkRights(getActivity(), Operationtype.REPORT_GENERATION)) {
                    // Empty text in either field gives the "fill all details" alert; otherwise
                    // both texts are turned into longs and compared.
                    if (!binding.txtfromdate.getText().toString().equals("") && !binding.txttodate.getText().toString().equals("")) {
                        long from_date = DU.getTimestampFromDate(binding.txtfromdate.getText().toString());
                        long toDate = DU.getTimestampFromDate(binding.txttodate.getText().toString());
                        // Only a strictly greater from value raises the alert, so equal from and
                        // to dates pass.
                        if (from_date > toDate) {
                            Global.showAlertDialog(getActivity(), getResources().getString(R.string.txt_from_date_less));
                        }
                    } else {
                        Global.showAlertDialog(getActivity(), getResources().getString(R.string.txt_please_fill_all_detail));
                    }
                }

            }
        });

        return rootView;
    }

    /**
     * Returns false when there is no active network, and true while a connection is still being
     * set up.
     */
    public boolean isInternetConnected(Context ctx) {
        ConnectivityManager connectivityMgr = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityMgr.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    public void init(){
        // Looks views up on rootView, so it must run after rootView is assigned in onCreateView.
        lvItems = (ListView) rootView.findViewById(R.id.lvItems);
        fab =(FloatingActionButton) rootView.findViewById(R.id.fab);
        myCalendar=Calendar.getInstance();

    }

    public void filldata() {
        pushMessagesArrayList = new ArrayList<PushMessages>();

        // One-element array; only index 0 is filled and added, so the list always shows exactly
        // one entry with fixed date and text.
        PushMessages[] messages = {new PushMessages()};

                messages[0].setDate("1489622400");
                messages[0].setMessage("hello");
                pushMessagesArrayList.add(messages[0]);
                EmpPushMessagesCustomAdapter adapter = new EmpPushMessagesCustomAdapter(context,pushMessagesArrayList);
                lvItems.setAdapter(adapter);
                // Runs after the adapter is set, so both date fields start on today's date.
                getdate();
    }

    public void getdate() {
        final Calendar c = Calendar.getInstance();
        // No Locale is passed, so the month abbreviation follows the device's default locale.
        SimpleDateFormat mdformat = new SimpleDateFormat("yyyy-MMM-dd");
        String strDate = mdformat.format(c.getTime());
        Log.v("day",""+c.get(Calendar.DAY_OF_MONTH)+" month"+ ""+c.get(Calendar.MONTH)+" year:"+""+c.get(Calendar.YEAR));

        // Both ends of the range start on the same day, so the first Go passes the order check.
        from_day = c.get(Calendar.DAY_OF_MONTH);
        from_month = c.get(Calendar.MONTH);
        from_year = c.get(Calendar.YEAR);
        to_day = c.get(Calendar.DAY_OF_MONTH);
        to_month = c.get(Calendar.MONTH);
        to_year = c.get(Calendar.YEAR);
        binding.txtfromdate.setText(strDate);
        binding.txttodate.setText(strDate);
        from_date=strDate;
        to_date=strDate;

        System.out.println(strDate);
    }

    public void fromdate() {
        datePickerDialog = new DatePickerDialog(context, date_from, from_year, from_month, from_day);
        DatePicker datePicker = datePickerDialog.getDatePicker();
        // Caps the picker at the current time, so future dates cannot be chosen.
        datePicker.setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    DatePickerDialog.OnDateSetListener date_from = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // These fields must be set before updateLabelfrom, which reads myCalendar rather than
            // the listener's arguments.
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
     * Formats myCalendar with Locale.US (month index 0 gives "Jan"), then re-parses it through
     * parseDateToddMMyyyy into default-locale text, and stores the result in from_date, in Pref
     * under "from_date" and in the field.
     */
    private void updateLabelfrom() {
        String myFormat = "yyyy-MMM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        Log.e("date", sdf.format(myCalendar.getTimeInMillis()) + " " + myCalendar.get(Calendar.MONTH) + " " + myCalendar.get(Calendar.DAY_OF_MONTH));
        // Both label methods overwrite pickedDate, so it holds the last date picked in either
        // dialog.
        pickedDate = sdf.format(myCalendar.getTimeInMillis());
        from_date = parseDateToddMMyyyy(sdf.format(myCalendar.getTime()));
        Pref.setValue(context,"from_date",from_date);
        binding.txtfromdate.setText(parseDateToddMMyyyy(sdf.format(myCalendar.getTime())));

    }

    public void todate() {
        // Same flow as fromdate, but seeded from the to fields and answered by date_to.
        datePickerDialog = new DatePickerDialog(context, date_to, to_year, to_month, to_day);
        DatePicker dp = datePickerDialog.getDatePicker();
        dp.setMaxDate(System.currentTimeMillis());

        datePickerDialog.show();
    }

    DatePickerDialog.OnDateSetListener date_to = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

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
     * Mirrors updateLabelfrom for the end date and saves it under the "to_date" preference key.
     */
    private void updateLabelto() {
        String myFormat = "yyyy-MMM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        Log.e("date", sdf.format(myCalendar.getTimeInMillis()) + " " + myCalendar.get(Calendar.MONTH) + " " + myCalendar.get(Calendar.DAY_OF_MONTH));
        pickedDate = sdf.format(myCalendar.getTimeInMillis());
        to_date = parseDateToddMMyyyy(sdf.format(myCalendar.getTime()));
        Pref.setValue(context,"to_date",to_date);
        binding.txttodate.setText(parseDateToddMMyyyy(sdf.format(myCalendar.getTime())));

    }

    /**
     * Parses the Locale.US text and re-formats it with the same "yyyy-MMM-dd" pattern in the default locale. On a
     * ParseException it returns null instead of throwing.
     */
    public String parseDateToddMMyyyy(String time) {
        String inputPattern = "yyyy-MMM-dd";
        String outputPattern = "yyyy-MMM-dd";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.US);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        String str = null;

        try {
            str = outputFormat.format(inputFormat.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any value other than "true", including the empty default when the key is absent, takes
        // the regular dashboard branch.
        if(Pref.getValue(context,"from_archive","").equals("true")){
            ArchivedEmployeeDashBoardActivity.txt_title.setText("Push Messages");
            ArchivedEmployeeDashBoardActivity.visibledrawer();
            ArchivedEmployeeDashBoardActivity.txtsave_invisible();
        }else {
            EmployeeDashBoardActivity.txt_title.setText("Push Messages");
            EmployeeDashBoardActivity.visibledrawer();
            EmployeeDashBoardActivity.txtsave_invisible();

        }
    }

}
