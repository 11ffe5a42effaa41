/*
 * Lists employees in a company report, showing each one's email, full name, hours, earnings, tips,
 * overtime and auto lunch punch values. Each getView call inflates a new data-bound row. Tapping a
 * row copies a long set of that employee's fields into preferences under fixed keys. It then sets
 * "display_report" and "from_company_emp_report" to "yes" and starts EmployeeDashBoardActivity, so
 * every value is stored before that activity starts. The list is held in a static field shared by
 * all instances, and a null list is treated as empty.
 */
package com.obtezo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.obtezo.DashBoard.EmployeeDashBoardActivity;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.RowCompanyEmpReportBinding;
import com.obtezo.model.CompanyEmployeeReportListObject;
import com.obtezo.utils.Pref;

import java.util.ArrayList;

public class CompanyEmpoyeesListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Static and assigned through this in the constructor, so a newer adapter replaces the list
     * seen by every earlier instance.
     */
    public static ArrayList<CompanyEmployeeReportListObject> companyEmpoyeesListAdapterArrayList;

    public CompanyEmpoyeesListAdapter(
            Context context,
            ArrayList<CompanyEmployeeReportListObject> companyEmpoyeesListAdapterArrayList) {
        this.context = context;
        this.companyEmpoyeesListAdapterArrayList = companyEmpoyeesListAdapterArrayList;
    }


    /**
     * A null list reports zero rows, so getView is never asked for a position.
     */
    public int getCount() {
        if (companyEmpoyeesListAdapterArrayList != null) {

            return companyEmpoyeesListAdapterArrayList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // With a null list this returns null instead of throwing; otherwise the usual list bounds
        // apply.
        if (companyEmpoyeesListAdapterArrayList != null) {
            return companyEmpoyeesListAdapterArrayList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        // The inflater is looked up on every call and convertView is ignored, so each row is a new
        // binding.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RowCompanyEmpReportBinding rowCompanyEmpReportBinding = DataBindingUtil.inflate(inflater, R.layout.row_company_emp_report, parent, false);
        View view = rowCompanyEmpReportBinding.getRoot();

        rowCompanyEmpReportBinding.tvEmail.setText(companyEmpoyeesListAdapterArrayList.get(position).getEmail());
        // First and last name are joined with a single space, for example "Ann" and "Lee" become
        // "Ann Lee".
        rowCompanyEmpReportBinding.tvFullnameUser.setText(companyEmpoyeesListAdapterArrayList.get(position).getFirstname() + " " + companyEmpoyeesListAdapterArrayList.get(position).getLastname());
        rowCompanyEmpReportBinding.tvHoursData.setText(companyEmpoyeesListAdapterArrayList.get(position).getTotalHours());
        // Earnings always get a leading "$", whatever the employee's currency field holds.
        rowCompanyEmpReportBinding.tvEarnings.setText("$" + companyEmpoyeesListAdapterArrayList.get(position).getTotalEarnings());
        // A tips value equal to the text "null" is shown as blank; any other value gets a "$"
        // prefix, for example "12.50" becomes "$12.50".
        if(companyEmpoyeesListAdapterArrayList.get(position).getTotalTips().equals("null"))
        {
            rowCompanyEmpReportBinding.tvTips.setText("");
        }
        else
        {
            rowCompanyEmpReportBinding.tvTips.setText("$" + companyEmpoyeesListAdapterArrayList.get(position).getTotalTips());
        }
        rowCompanyEmpReportBinding.tvOvertimeHours.setText(companyEmpoyeesListAdapterArrayList.get(position).getOtHours());
        rowCompanyEmpReportBinding.tvOvertimeType.setText(companyEmpoyeesListAdapterArrayList.get(position).getOvertime());
        rowCompanyEmpReportBinding.tvOvertimeAfter.setText(companyEmpoyeesListAdapterArrayList.get(position).getOvertime());
        rowCompanyEmpReportBinding.tvAutoLunchPunchHours.setText(companyEmpoyeesListAdapterArrayList.get(position).getAuto_lunch_punch_hours());
        // The literal text " Hours" is appended, so "5" is shown as "5 Hours".
        rowCompanyEmpReportBinding.tvAutoLunchPunchAfter.setText(companyEmpoyeesListAdapterArrayList.get(position).getAutolunch_after() + " Hours");


        // The handler reads the list at click time through the captured position, so the list must
        // still hold that index when the row is tapped.
        rowCompanyEmpReportBinding.lnItemClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Several keys differ from the getter names, for example getVacation_left is
                // stored as "unused_vacation" and getIstrustable as "trustable". Values up to
                // "push_enabled" go through toString(), so a null there throws
                // NullPointerException before the activity starts.
                Pref.setValue(context, "first_name", companyEmpoyeesListAdapterArrayList.get(position).getFirstname().toString());
                Pref.setValue(context, "last_name", companyEmpoyeesListAdapterArrayList.get(position).getLastname().toString());
                Pref.setValue(context, "email", companyEmpoyeesListAdapterArrayList.get(position).getEmail().toString());
                Pref.setValue(context, "emp_id", companyEmpoyeesListAdapterArrayList.get(position).getEmp_id().toString());
                Pref.setValue(context, "employee_type", companyEmpoyeesListAdapterArrayList.get(position).getEmployee_type().toString());
                Pref.setValue(context, "pay_rate", companyEmpoyeesListAdapterArrayList.get(position).getPay_rate().toString());
                Pref.setValue(context, "unused_vacation", companyEmpoyeesListAdapterArrayList.get(position).getVacation_left().toString());
                Pref.setValue(context, "unused_sick", companyEmpoyeesListAdapterArrayList.get(position).getSick_left().toString());
                Pref.setValue(context, "trustable", companyEmpoyeesListAdapterArrayList.get(position).getIstrustable().toString());
                Pref.setValue(context, "auto_lunch_punch", companyEmpoyeesListAdapterArrayList.get(position).getIs_autolunch_enable().toString());
                Pref.setValue(context, "status_enable", companyEmpoyeesListAdapterArrayList.get(position).getIsEnabled().toString());
                Pref.setValue(context, "photo_capture_off", companyEmpoyeesListAdapterArrayList.get(position).getIs_photo_capt_enable().toString());
                Pref.setValue(context, "push_enabled", companyEmpoyeesListAdapterArrayList.get(position).getPush_enabled().toString());
                // From here on the getter results are passed to Pref.setValue directly, with no
                // toString() call.
                Pref.setValue(context, "is_passcode_enable", companyEmpoyeesListAdapterArrayList.get(position).getIs_passcode_enable());
                Pref.setValue(context, "is_report_enable", companyEmpoyeesListAdapterArrayList.get(position).getIs_report_enable());
                Pref.setValue(context, "hourly_notification", companyEmpoyeesListAdapterArrayList.get(position).getHourly_notification());
                Pref.setValue(context, "android_gps_tracking", companyEmpoyeesListAdapterArrayList.get(position).getAndroid_gps_tracking());
                Pref.setValue(context, "ios_gps_tracking", companyEmpoyeesListAdapterArrayList.get(position).getIos_gps_tracking());
                Pref.setValue(context, "phone_number", companyEmpoyeesListAdapterArrayList.get(position).getPhone_number());
                Pref.setValue(context, "timezone", companyEmpoyeesListAdapterArrayList.get(position).getTimezone());
                Pref.setValue(context, "currency", companyEmpoyeesListAdapterArrayList.get(position).getCurrency());
                Pref.setValue(context, "vacation_hour", companyEmpoyeesListAdapterArrayList.get(position).getVacation_hour());
                Pref.setValue(context, "sick_hour", companyEmpoyeesListAdapterArrayList.get(position).getSick_hour());
                Pref.setValue(context, "overtime", companyEmpoyeesListAdapterArrayList.get(position).getOvertime());
                Pref.setValue(context, "autolunch_after", companyEmpoyeesListAdapterArrayList.get(position).getAutolunch_after());
                Pref.setValue(context, "is_photo_capt_subscribe", companyEmpoyeesListAdapterArrayList.get(position).getIs_photo_capt_subscribe());
                Pref.setValue(context, "is_today_work_hours_show", companyEmpoyeesListAdapterArrayList.get(position).getIs_today_work_hours_show());
                // The employee's login key is stored under "login_key_emp", a key separate from
                // the other employee fields.
                Pref.setValue(context, "login_key_emp", companyEmpoyeesListAdapterArrayList.get(position).getLogin_key());
                // These two flags are written last, just before the intent is built, so they are
                // in place when EmployeeDashBoardActivity starts.
                Pref.setValue(context, "display_report", "yes");
                Pref.setValue(context, "from_company_emp_report", "yes");
                Intent intent = new Intent(context, EmployeeDashBoardActivity.class);
                context.startActivity(intent);
                Global.activityenterAnim(context);
            }
        });
        return view;
    }

}
