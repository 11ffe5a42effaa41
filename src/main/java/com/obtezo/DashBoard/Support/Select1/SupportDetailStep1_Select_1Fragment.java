/*
 * Lets a user pick a weekday date and a time for a support contact, then builds an HTML summary
 * and opens a confirmation screen. Touching the date field opens a date picker whose selectable
 * days are worked out for the next ten years, leaving out weekends, nine fixed day-month dates and
 * one weekday each in months 5, 9 and 11. Touching the time field opens a custom time dialog that
 * accepts only 10:00 AM to 5:00 PM. Both choices are saved as formatted strings in Pref under
 * support_date and support_time. onResume clears them, and the submit handler requires both before
 * it writes step2 and body, starts SupportAsync and replaces the container with the detail
 * fragment.
 */
package com.obtezo.DashBoard.Support.Select1;

import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.obtezo.backgroundservices.SupportAsync;
import com.obtezo.global.DU;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.BaseActivity;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.FragmentSupportDetail1Select1Binding;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.Pref;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class SupportDetailStep1_Select_1Fragment extends Fragment implements DatePickerDialog.OnDateSetListener {

    Context context;
    View rootView;
    FragmentSupportDetail1Select1Binding mBinding;
    Calendar myCalendar;
    DatePickerDialog dpd;
    /**
     * Last picked date, with month 0-based as Calendar uses it; year 0 means nothing has been
     * picked yet, so the picker opens on today.
     */
    int year = 0, month = 0, day = 0;
    /**
     * Last accepted time in 24-hour form, used to preset the time picker on API 23 and above;
     * out_am_pm holds "AM" or "PM" for it.
     */
    int out_hour = 0, out_minite = 0;
    String out_am_pm = "";
    String body = "";
    UserInfo _userInfo = null;
    /**
     * Set to 1 while the matching dialog is showing, so repeated touch events on a field open it
     * only once; the dismiss listeners and onDateSet set them back to 0.
     */
    int date_pic_open = 0, time_pic_open = 0;

    String emp_name, emp_email, emp_phone;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_support_detail1_select1, container, false);
        rootView = mBinding.getRoot();
        context = getActivity();

        mBinding.txtsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Hides the soft keyboard using the clicked view's window token before any toast
                // or screen change.
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                // The date is checked before the time, so when both are missing only the date
                // prompt shows.
                if (Pref.getValue(context, "support_date", "").equals("")) {
                    Toast.makeText(context, "Please select support date!", Toast.LENGTH_LONG).show();
                } else if (Pref.getValue(context, "support_time", "").equals("")) {
                    Toast.makeText(context, "Please select support time!", Toast.LENGTH_LONG).show();
                } else {
                    Gson gson = new Gson();
                    // Employee name, email and phone come from the Gson-parsed userObject
                    // preference; when that preference is empty the three fields keep whatever
                    // they held before.
                    if (!Global.getPreference("userObject", "").equals("")) {
                        _userInfo = null;
                        _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                        emp_name = _userInfo.employee.firstname + " " + _userInfo.employee.lastname;
                        emp_email = _userInfo.employee.email;
                        emp_phone = _userInfo.employee.number;
                    }

                    // step2 must be written before body is built, because body reads it back as
                    // the contact day: the stored date string, a space, then the stored time
                    // string.
                    Pref.setValue(getActivity(), "step2", Pref.getValue(context, "support_date", "") + " " + Pref.getValue(context, "support_time", ""));

                    body = "<b>Type: </b>" + Pref.getValue(context, "support_emp_type", "") +
                            "<br><b>Name: </b>" + emp_name +
                            "<br><b>Email: </b>" + emp_email +
                            "<br><b>Phone: </b>" + emp_phone +
                            "<br><b>Please select 1 of 3 options: </b>" + Pref.getValue(context, "step1", "") +
                            "<br><b>Please select a convenient day when we can contact you: </b>" + Pref.getValue(context, "step2", "");

                    // The HTML summary is stored under body before SupportAsync is started.
                    Pref.setValue(context, "body", body);

                    // Without a connection nothing is started and the screen stays; the values
                    // already written to step2 and body remain in Pref.
                    if (CheckInternet.isInternetConnected(context)) {
                        new SupportAsync(getActivity()).execute();

                        Log.e("day", Pref.getValue(context, "support_date", "") + " " + Pref.getValue(context, "support_time", ""));
                        SupportDetailStep1_Select_1FragmentDetail fragment = new SupportDetailStep1_Select_1FragmentDetail();
                        FragmentManager manager = getFragmentManager();
                        // Adding this transaction to the back stack is what lets the detail
                        // screen's popBackStack calls come back past it.
                        manager.beginTransaction().replace(R.id.Containter, fragment).addToBackStack(null).commit();
                    } else {
                        CheckInternet.make_toast(context);
                    }
                }

            }
        });
        // Returns false so the touch is not consumed; the open flag is what stops each event of
        // the same gesture from creating another dialog.
        mBinding.txtSelectDate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (date_pic_open == 0) {
                    date_pic_open = 1;
                    Calendar c = Calendar.getInstance();
                    // Opens on today the first time, and on the previously picked date after that.
                    if (year == 0) {
                        dpd = DatePickerDialog.newInstance(SupportDetailStep1_Select_1Fragment.this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                    } else {
                        dpd = DatePickerDialog.newInstance(SupportDetailStep1_Select_1Fragment.this, year, month, day);
                    }
                    // c now points to tomorrow, which is both the minimum date and the start of
                    // the scan below, so today is never selectable.
                    c.add(Calendar.DATE, 1);
                    dpd.setMinDate(c);

                    dpd.autoDismiss(false);
                    dpd.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            date_pic_open = 0;
                        }
                    });
                    // Collect selectable weekdays for the next ten years, skipping holidays
                    List<Calendar> calendars = new LinkedList<>();
                    Calendar calendar1 = Calendar.getInstance();
                    calendar1.add(Calendar.YEAR, 10);
                    // Walks c forward one day at a time until it passes the same moment ten years
                    // ahead, about 3650 passes each time the picker opens.
                    while (c.getTimeInMillis() <= calendar1.getTimeInMillis()) {
                        // DAY_OF_WEEK 1 is Sunday and 7 is Saturday; those days are never added.
                        if (c.get(Calendar.DAY_OF_WEEK) == 1 || c.get(Calendar.DAY_OF_WEEK) == 7) {
                        } else {
                            // The key is an unpadded day-month-year string, e.g. day 4 of month 7
                            // gives "4-7-" plus the year, so the nine fixed entries below match in
                            // every year.
                            String date = c.get(Calendar.DAY_OF_MONTH) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.YEAR);
                            if (date.equalsIgnoreCase("19-1-" + c.get(Calendar.YEAR)) || date.equalsIgnoreCase("4-7-" + c.get(Calendar.YEAR)) || date.equalsIgnoreCase("3-11-" + c.get(Calendar.YEAR)) || date.equalsIgnoreCase("27-11-" + c.get(Calendar.YEAR)) || date.equalsIgnoreCase("23-12-" + c.get(Calendar.YEAR)) || date.equalsIgnoreCase("24-12-" + c.get(Calendar.YEAR))
                                    || date.equalsIgnoreCase("25-12-" + c.get(Calendar.YEAR)) || date.equalsIgnoreCase("31-12-" + c.get(Calendar.YEAR)) || date.equalsIgnoreCase("1-1-" + c.get(Calendar.YEAR))) {
                            } else {
                                // firstDate is the weekday name of the first day of c's month, and
                                // week_no and count_week_no are c's week in the month and the
                                // month's number of weeks; all three drive the month rules.
                                String firstDate = getFirstDay(c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH), c.get(Calendar.YEAR));
                                String month = "" + (c.get(Calendar.MONTH) + 1);
                                int week_no = c.get(Calendar.WEEK_OF_MONTH);
                                int count_week_no = c.getActualMaximum(Calendar.WEEK_OF_MONTH);
                                if (firstDate.equalsIgnoreCase("SUNDAY")) {
                                    Log.e("Host", "*** " + month);
                                } else if (firstDate.equalsIgnoreCase("MONDAY")) {
                                    Log.e("Host", "#### " + month);
                                }

                                // Month 5 drops one Monday near the month's end, normally the
                                // Monday in the last week. When the last day is a Sunday, that
                                // Sunday is alone in a final week with Sunday-first weeks, e.g. a
                                // 31-day month starting on Friday has six weeks, so the Monday in
                                // week 5 is dropped instead.
                                if (month.equalsIgnoreCase("5")) {
                                    // getLastDateOfMonth takes the 0-based month and returns a
                                    // string that starts with the short weekday, so
                                    // contains("Sun") tests the weekday of the month's last day.
                                    String last_date = "" + getLastDateOfMonth(c.get(Calendar.YEAR), c.get(Calendar.MONTH));
                                    Log.e("LastDate", "********** " + last_date);
                                    if (last_date.contains("Sun")) {
                                        if ((c.get(Calendar.DAY_OF_WEEK) == 2 && week_no == 5)) {

                                        } else {
                                            // A new Calendar is copied from c because c keeps
                                            // moving forward; adding c itself would leave every
                                            // entry at the final date.
                                            Calendar newDate = Calendar.getInstance();
                                            newDate.setTimeInMillis(c.getTimeInMillis());
                                            calendars.add(newDate);
                                        }
                                    } else {
                                        if (c.get(Calendar.DAY_OF_WEEK) == 2 && count_week_no == week_no) {

                                        } else {
                                            Calendar newDate = Calendar.getInstance();
                                            newDate.setTimeInMillis(c.getTimeInMillis());
                                            calendars.add(newDate);
                                        }
                                    }
                                } else if (month.equalsIgnoreCase("9")) {
                                    if (firstDate.equalsIgnoreCase("SUNDAY") || firstDate.equalsIgnoreCase("MONDAY")) {
                                        if ((c.get(Calendar.DAY_OF_WEEK) == 2 && week_no == 1)) {
                                        } else {
                                            Calendar newDate = Calendar.getInstance();
                                            newDate.setTimeInMillis(c.getTimeInMillis());
                                            calendars.add(newDate);
                                        }
                                    } else {

                                        if (c.get(Calendar.DAY_OF_WEEK) == 2 && week_no == 2) {

                                        } else {
                                            Calendar newDate = Calendar.getInstance();
                                            newDate.setTimeInMillis(c.getTimeInMillis());
                                            calendars.add(newDate);
                                        }
                                    }
                                } else if (month.equalsIgnoreCase("11")) {
                                    if (firstDate.equalsIgnoreCase("FRIDAY") || firstDate.equalsIgnoreCase("SATURDAY")) {
                                        if ((c.get(Calendar.DAY_OF_WEEK) == 5) && (week_no == 5)) {
                                        } else {
                                            Calendar newDate = Calendar.getInstance();
                                            newDate.setTimeInMillis(c.getTimeInMillis());
                                            calendars.add(newDate);
                                        }
                                    } else {

                                        if (c.get(Calendar.DAY_OF_WEEK) == 5 && week_no == 4) {

                                        } else {
                                            Calendar newDate = Calendar.getInstance();
                                            newDate.setTimeInMillis(c.getTimeInMillis());
                                            calendars.add(newDate);
                                        }
                                    }
                                } else {
                                    Calendar newDate = Calendar.getInstance();
                                    newDate.setTimeInMillis(c.getTimeInMillis());
                                    calendars.add(newDate);
                                }
                            }
                        }
                        // Steps by exactly 24 hours in milliseconds rather than by a calendar day
                        // field.
                        c.setTimeInMillis(c.getTimeInMillis() + (1000 * 60 * 60 * 24));
                    }

                    // setSelectableDays takes an array, so the linked list is copied into one in
                    // the same order.
                    Calendar[] selectableDays = new Calendar[calendars.size()];
                    for (int i = 0; i < selectableDays.length; i++) {
                        selectableDays[i] = calendars.get(i);
                    }

                    dpd.setSelectableDays(selectableDays);
                    // The tag lets onResume find this dialog again after the fragment is
                    // recreated.
                    dpd.show(getFragmentManager(), "Datepickerdialog");
                }
                return false;
            }
        });

        // Uses the same guard as the date field; the dismiss listener in
        // showPunchOutTimePickerDialog clears the flag.
        mBinding.txtSelectTime.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (time_pic_open == 0) {
                    time_pic_open = 1;
                    showPunchOutTimePickerDialog();
                }
                return false;
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        // Both stored choices are wiped on every resume, so coming back here, including back from
        // the detail screen, means picking the date and time again before submit passes.
        super.onResume();
        BaseActivity.tvtitle.setText("Support");
        Pref.setValue(context, "support_date", "");
        Pref.setValue(context, "support_time", "");
        // A date picker left open across recreation is found by its tag and pointed back at this
        // instance so its result still reaches onDateSet.
        DatePickerDialog dpd = (DatePickerDialog) getFragmentManager().findFragmentByTag("Datepickerdialog");
        if (dpd != null) dpd.setOnDateSetListener(this);
    }

    /**
     * Builds a titleless, transparent dialog around a TimePicker; only the OK button applies a
     * choice, and every path through it dismisses the dialog.
     */
    public void showPunchOutTimePickerDialog() {

        final Dialog dialog = new Dialog(context);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_time_dialog);
        final TimePicker dp = (TimePicker) dialog.findViewById(R.id.timePicker);
        Button ok = (Button) dialog.findViewById(R.id.btnOkPicker);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                time_pic_open = 0;
            }
        });


        // setHour and setMinute exist only from API 23, so older devices open at the picker's
        // default time; presetting also needs out_hour above 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (out_hour > 0) {
                if (out_am_pm.equals("AM")) {
                    dp.setHour(out_hour);
                    dp.setMinute(out_minite);
                } else if (out_am_pm.equals("PM")) {
                    dp.setHour(out_hour);
                    dp.setMinute(out_minite);
                }
            }
        }

        // Tracks the live selection; hours above 12 are marked PM and the rest AM.
        dp.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hour, int minute) {
                out_hour = hour;
                out_minite = minute;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    Log.v("get_hour", dp.getHour() + "");
                    if (dp.getHour() > 12) {
                        out_am_pm = "PM";
                    } else {
                        out_am_pm = "AM";
                    }
                }
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                time_pic_open = 0;
                Log.e("time", dp.getCurrentHour() + " " + dp.getCurrentMinute());

                // The branch depends on whether DU.getTime's string for the chosen hour and minute
                // contains AM or PM.
                if (DU.getTime(dp.getCurrentHour(), dp.getCurrentMinute()).contains("AM")) {
                    // Morning times pass only for hours 10 and 11, so 9:59 is rejected and 11:45
                    // is stored.
                    if (dp.getCurrentHour() >= 10 && dp.getCurrentHour() < 12) {
                        out_hour = dp.getCurrentHour();
                        out_minite = dp.getCurrentMinute();
                        out_am_pm = "AM";

                        mBinding.txtSelectTime.setText(DU.getTime(dp.getCurrentHour(), dp.getCurrentMinute()));
                        Pref.setValue(context, "support_time", "" + DU.getTime(dp.getCurrentHour(), dp.getCurrentMinute()));
                    } else {
                        Toast.makeText(context, "Only provide hours between\u00a010:00 AM to 5:00 PM.", Toast.LENGTH_LONG).show();
                    }

                } else if (DU.getTime(dp.getCurrentHour(), dp.getCurrentMinute()).contains("PM")) {
                    // Hours 12 through 17 pass, but hour 17 only with minute 0, so 17:00 is
                    // accepted and 17:01 gets the same rejection message.
                    if (dp.getCurrentHour() >= 12 && dp.getCurrentHour() < 18) {
                        Log.e("inside", "if " + dp.getCurrentHour());
                        if (dp.getCurrentHour() == 17 && dp.getCurrentMinute() > 0) {
                            Log.e("inside", "if--" + dp.getCurrentHour());
                            Toast.makeText(context, "Only provide hours between\u00a010:00 AM to 5:00 PM.", Toast.LENGTH_LONG).show();
                        } else {
                            out_am_pm = "PM";
                            out_hour = dp.getCurrentHour();
                            out_minite = dp.getCurrentMinute();
                            Log.e("inside", "if--else " + dp.getCurrentHour());
                            mBinding.txtSelectTime.setText(DU.getTime(dp.getCurrentHour(), dp.getCurrentMinute()));
                            // The time is saved in DU.getTime's string form, which submit and the
                            // detail screen later read as support_time.
                            Pref.setValue(context, "support_time", "" + DU.getTime(dp.getCurrentHour(), dp.getCurrentMinute()));

                        }
                    } else {
                        Log.e("inside", "else " + dp.getCurrentHour());
                        Toast.makeText(context, "Only provide hours between\u00a010:00 AM to 5:00 PM.", Toast.LENGTH_LONG).show();
                    }
                }

                // The dialog closes whether or not the time was accepted, so after a rejection the
                // user must touch the field again.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        c.set(Calendar.MONTH, monthOfYear);
        c.set(Calendar.YEAR, year);
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE MMMM dd,yyyy", Locale.US);

        this.year = year;
        this.day = dayOfMonth;
        this.month = monthOfYear;
        mBinding.txtSelectDate.setText(sdf.format(c.getTime()));
        Pref.setValue(context, "support_date", "" + sdf.format(c.getTime()));
        this.date_pic_open = 0;
    }

    /**
     * Returns the uppercase English weekday name of the first day of the given month, with month
     * 0-based; day is set and then replaced by 1, so only month and year affect the result.
     */
    public String getFirstDay(int day, int month, int year) {
        Calendar cal = new GregorianCalendar();
        cal.set(Calendar.DAY_OF_MONTH, day);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.YEAR, year);

        cal.set(Calendar.DAY_OF_MONTH, 1);

        switch (cal.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                return "SUNDAY";
            case Calendar.MONDAY:
                return "MONDAY";
            case Calendar.TUESDAY:
                return "TUESDAY";
            case Calendar.WEDNESDAY:
                return "WEDNESDAY";
            case Calendar.THURSDAY:
                return "THURSDAY";
            case Calendar.FRIDAY:
                return "FRIDAY";
            case Calendar.SATURDAY:
                return "SATURDAY";
        }

        return null;
    }

    /**
     * Get last date of a specified month.
     *
     * @param year  year
     * @param month month, 1-based
     * @return dateInStr string, dateStr format: yyyy-mm-dd
     * @throws Exception exception
     */
    public static String getLastDateOfMonth1(int year, int month) throws Exception {
        DateFormat dfmt = new SimpleDateFormat("yyyy-MM-dd");
        // The month is zero-padded so the text fits yyyy-MM-dd, e.g. 5 becomes "05".
        Date date = dfmt.parse(year + "-" + (month < 10 ? ("0" + month) : month) + "-01");
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Moving to the first day of the next month and stepping back one day gives the last day,
        // e.g. 28 or 29 for month 2 depending on the year.
        cal.add(Calendar.MONTH, 1);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.add(Calendar.DATE, -1);

        return dfmt.format(cal.getTime());
    }

    /**
     * Month is 0-based. The result is the abbreviated US English weekday followed by numeric
     * MM/dd/yyyy.
     */
    private static String getLastDateOfMonth(int year, int month) {
        Calendar mycal = Calendar.getInstance();
        mycal.set(Calendar.YEAR, year);
        mycal.set(Calendar.MONTH, month);
        // getActualMaximum gives the length of the month just set, e.g. 30 for 0-based month 3.
        mycal.set(Calendar.DAY_OF_MONTH, mycal.getActualMaximum(Calendar.DAY_OF_MONTH));
        Date lastDayOfMonth = mycal.getTime();

        SimpleDateFormat simpleformat = new SimpleDateFormat("EEE MM/dd/yyyy", Locale.US);
        return simpleformat.format(lastDayOfMonth);
    }

}
