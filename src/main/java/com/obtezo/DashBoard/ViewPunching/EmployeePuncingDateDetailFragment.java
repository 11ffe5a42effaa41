/*
 * Shows the clock in/out entries of one selected day, taken from the punch list that
 * ViewPunchInFragment holds in a static field. onCreateView stores the context, list view and
 * "total_earning" argument in static fields, and onResume then calls the static init. init reads
 * the chosen day, month and year from preferences and sets the dashboard title. It copies the
 * entries that fall on that date into a new list, binds them to the adapter and pops two
 * back-stack entries when the day has none. Because init works only through static fields, it
 * works only after a fragment's view has been created, and it uses the values from the most
 * recently created one.
 */
package com.obtezo.DashBoard.ViewPunching;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obtezo.DashBoard.ArchivedEmployee.ArchivedEmployeeDashBoardActivity;
import com.obtezo.DashBoard.EmployeeDashBoardActivity;
import com.obtezo.adapter.ViewEmpClockinoutListAdapterNew;
import com.obtezo.global.DU;
import com.obtezo.itimepunchplus.R;
import com.obtezo.model.ViewPuncingEmployee;
import com.obtezo.utils.Pref;

import java.util.ArrayList;

public class EmployeePuncingDateDetailFragment extends Fragment {
    /**
     * These fields are static, so they are shared by every instance and hold the values of the
     * latest fragment to run onCreateView.
     */
    public static Context context;
    View rootView;
    long punch_in_time;
    public static String day, month, year, punch_in_day, punch_in_month, punch_in_year;

    public static ViewEmpClockinoutListAdapterNew adapter;

    public static ArrayList<ViewPuncingEmployee> viewPuncingEmployeeArrayList_new;
    public static String total_earning_final;

    public static ListView lvItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        rootView = inflater.inflate(R.layout.custom_emp_report_detail_list_item, container, false);
        context = getActivity();
        lvItems = rootView.findViewById(R.id.lvItems);

        if (getArguments() != null) {
            // Without arguments the static total keeps the value of an earlier instance, or null
            // if none was set.
            total_earning_final = getArguments().getString("total_earning");
        }

        return rootView;
    }

    public static void init() {
        viewPuncingEmployeeArrayList_new = new ArrayList<>();
        punch_in_day = Pref.getValue(context, "punch_in_day", "");
        punch_in_month = Pref.getValue(context, "punch_in_month", "");
        punch_in_year = Pref.getValue(context, "punch_in_year", "");
        viewPuncingEmployeeArrayList_new.clear();

        // Only the exact string "false" selects the regular dashboard; a missing value writes the
        // title to the archived dashboard.
        if (Pref.getValue(context, "from_archive", "").equals("false"))
        {
            // The title puts year, month and day joined by "-" in parentheses, with no space after
            // "Clock In/Out".
            EmployeeDashBoardActivity.txt_title.setText("Clock In/Out" + "(" + punch_in_year
                    + "-" + punch_in_month + "-" + punch_in_day + ")");

        } else {
            ArchivedEmployeeDashBoardActivity.txt_title.setText("Clock In/Out" + "(" + punch_in_year
                    + "-" + punch_in_month + "-" + punch_in_day + ")");

        }

        // keep only the punches that fall on the selected day
        if (punch_in_day.length() > 0 && punch_in_month.length() > 0 && punch_in_year.length() > 0) {
            viewPuncingEmployeeArrayList_new.clear();
            for (int i = 0; i < ViewPunchInFragment.viewPuncingEmployeeArrayList.size(); i++) {

                String punchInTimestamp = ViewPunchInFragment.viewPuncingEmployeeArrayList.get(i).getPunch_in_time();
                // punch_in_time must be a numeric timestamp: a non-numeric value makes parseLong
                // throw out of init. It is converted to a date in the stored timezone, and a null
                // result skips the entry.
                String DATE = DU.getDateFromTimestamp_other(Long.parseLong(punchInTimestamp), Pref.getValue(context, "timezone", ""));
                if (DATE != null) {
                    day = DU.getDateVal(DATE);
                    month = DU.getMonthVal(DATE);
                    year = DU.getYearVal(DATE);

                    Log.v("datavalue",punch_in_day + " " + punch_in_month
                            + " " + punch_in_year + " " + ViewPunchInFragment.viewPuncingEmployeeArrayList.get(i).getNotes());

                    // All three parts are compared as strings, so the preference values must use
                    // exactly the same format that DU returns.
                    if (day.equals(punch_in_day) && month.equals(punch_in_month) && year.equals(punch_in_year)) {

                        // A new object is filled field by field, so the adapter's list does not
                        // share entries with ViewPunchInFragment's list.
                        ViewPuncingEmployee viewPuncingEmployee = new ViewPuncingEmployee();

                        viewPuncingEmployee.setPunch_in_date(ViewPunchInFragment.viewPuncingEmployeeArrayList.get(i).getPunch_in_date());
                        viewPuncingEmployee.setPunch_in_time(ViewPunchInFragment.viewPuncingEmployeeArrayList.get(i).getPunch_in_time());
                        viewPuncingEmployee.setPunch_in_timezone(ViewPunchInFragment.viewPuncingEmployeeArrayList.get(i).getPunch_in_time());
                        viewPuncingEmployee.setPunch_out_time(ViewPunchInFragment.viewPuncingEmployeeArrayList.get(i).getPunch_out_time());
                        viewPuncingEmployee.setPunch_out_timezone(ViewPunchInFragment.viewPuncingEmployeeArrayList.get(i).getPunch_out_timezone());
                        viewPuncingEmployee.setHours(ViewPunchInFragment.viewPuncingEmployeeArrayList.get(i).getHours());
                        viewPuncingEmployee.setEarning(ViewPunchInFragment.viewPuncingEmployeeArrayList.get(i).getEarning());
                        viewPuncingEmployee.setPay_rate(ViewPunchInFragment.viewPuncingEmployeeArrayList.get(i).getPay_rate());
                        viewPuncingEmployee.setNotes(ViewPunchInFragment.viewPuncingEmployeeArrayList.get(i).getNotes());
                        viewPuncingEmployee.setTips(ViewPunchInFragment.viewPuncingEmployeeArrayList.get(i).getTips());
                        viewPuncingEmployee.setTrack_id(ViewPunchInFragment.viewPuncingEmployeeArrayList.get(i).getTrack_id());
                        viewPuncingEmployeeArrayList_new.add(viewPuncingEmployee);
                    }

                }

            }
        }

        // The adapter is rebuilt on every init and receives the total earning passed in the
        // fragment's arguments.
        adapter = new ViewEmpClockinoutListAdapterNew(context, viewPuncingEmployeeArrayList_new, total_earning_final);
        lvItems.setAdapter(adapter);

        // nothing left for this day: go back two screens
        if (viewPuncingEmployeeArrayList_new.size() == 0)
        {

            // Each popBackStack call removes one back-stack entry, so the loop leaves both this
            // screen and the one beneath it.
            for (int i = 0 ; i < 2; i++)
            {
                ((FragmentActivity) context)
                        .getSupportFragmentManager().popBackStack();

            }

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Filtering again on every resume keeps the list in step with the current contents of
        // ViewPunchInFragment's list.
        init();

        if (Pref.getValue(context, "from_archive", "").equals("false"))
        {
            EmployeeDashBoardActivity.invisibledrawer();
            EmployeeDashBoardActivity.txtsave_invisible();
        } else
        {
            ArchivedEmployeeDashBoardActivity.invisibledrawer();
            ArchivedEmployeeDashBoardActivity.txtsave_invisible();
        }

        Pref.getValue(context, "from_date_value", "");
        Pref.getValue(context, "to_date_value", "");
    }
}
