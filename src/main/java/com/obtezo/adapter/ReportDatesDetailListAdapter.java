/*
 * Builds the rows of a per-date report detail list, one row per ReportDetailObject in the list
 * given to the constructor. getView compares the item's title, ignoring case, against a series of
 * string resources. Each matching block picks a green or red rounded background and writes a label
 * plus the detail value to the first line. It then either fills a second line from detail1 or
 * hides that line when detail1 is empty. A last check hides the arrow only for the overtime-hours
 * and auto-lunch-deduction rows.
 */
package com.obtezo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.R;
import com.obtezo.model.ReportDetailObject;

import java.util.ArrayList;

public class ReportDatesDetailListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied, so getCount and getView see the caller's later edits to the
     * list on the next layout pass.
     */
    private ArrayList<Object> listItem;

    public ReportDatesDetailListAdapter(Context context, ArrayList<Object> listItem) {
        this.context = context;
        this.listItem = listItem;
    }

    @Override
    public int getCount() {
        return listItem.size();
    }

    @Override
    public Object getItem(int position) {
        return listItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not stay with an item when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not reused, so no visibility or
        // background set for an earlier row carries into this one.
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = mInflater.inflate(R.layout.custom_report_detail_list_item, null);
        LinearLayout lay_rpt_list = (LinearLayout) v.findViewById(R.id.lay_rpt_list);
        ImageView iv_report = (ImageView) v.findViewById(R.id.ivIcon);
        TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);
        TextView tvDetail = (TextView) v.findViewById(R.id.tvDetail);
        TextView tvDetailEarn = (TextView) v.findViewById(R.id.tvDetail1);
        ImageView imgArrow = (ImageView) v.findViewById(R.id.imgArrow);
        // Every item must be a ReportDetailObject with non-null title and detail1, or the cast or
        // the string calls below throw.
        ReportDetailObject obj = (ReportDetailObject) listItem.get(position);

        iv_report.setImageResource(obj.icon);
        tvTitle.setText(obj.title);
        // Each title check is a separate if, not else-if. If two of these resources held the same
        // text, both blocks would run and the later one would win.
        if (obj.title.equalsIgnoreCase(context.getResources().getString(R.string.txt_clock_in_out))) {
            lay_rpt_list.setBackgroundResource(R.drawable.custom_rounded_green);
            tvDetail.setText("Hours worked : " + obj.detail);

            // An empty detail1 means there is no second figure. The line is set to GONE so it
            // takes no space in the row.
            if (!obj.detail1.equals("")) {
                tvDetailEarn.setText("Earned : " + Global.getAmount(obj.detail1));
            } else
                tvDetailEarn.setVisibility(View.GONE);
        }
        if (obj.title.equalsIgnoreCase(context.getResources().getString(R.string.txt_sub_job_time_tracking))) {
            lay_rpt_list.setBackgroundResource(R.drawable.custom_rounded_green);
            tvDetail.setText("Hours worked : " + obj.detail);

            if (!obj.detail1.equals("")) {
                tvDetailEarn.setText("Earned : " + Global.getAmount(obj.detail1));
            } else
                tvDetailEarn.setVisibility(View.GONE);
        }
        // Red marks an expense row. detail is shown raw as miles and detail1 is shown as the money
        // amount.
        if (obj.title.equalsIgnoreCase(context.getResources().getString(R.string.txt_mileage_expense))) {
            lay_rpt_list.setBackgroundResource(R.drawable.custom_rounded_red);
            tvDetail.setText("Miles : " + obj.detail);
            if (!obj.detail1.equals("")) {
                tvDetailEarn.setText("Expense : " + Global.getAmount(obj.detail1));
            } else
                tvDetailEarn.setVisibility(View.GONE);
        }
        // Here the roles swap: detail is the amount and goes through Global.getAmount, while
        // detail1 is shown as plain text without a label.
        if (obj.title.equalsIgnoreCase(context.getResources().getString(R.string.txt_other_expense))) {
            lay_rpt_list.setBackgroundResource(R.drawable.custom_rounded_red);
            tvDetail.setText("Expense : " + Global.getAmount(obj.detail));
            if (!obj.detail1.equals("")) {
                tvDetailEarn.setText(obj.detail1);
            } else
                tvDetailEarn.setVisibility(View.GONE);
        }
        if (obj.title.equalsIgnoreCase(context.getResources().getString(R.string.txt_overtime_hours))) {
            lay_rpt_list.setBackgroundResource(R.drawable.custom_rounded_green);
            tvDetail.setText("OT Hours worked : " + obj.detail);

            if (!obj.detail1.equals("")) {
                tvDetailEarn.setText("Earned : " + Global.getAmount(obj.detail1));
            } else
                tvDetailEarn.setVisibility(View.GONE);
        }
        if (obj.title.equalsIgnoreCase(context.getResources().getString(R.string.txt_comp_time_tracking))) {
            lay_rpt_list.setBackgroundResource(R.drawable.custom_rounded_green);
            tvDetail.setText("Hours : " + obj.detail);

            if (!obj.detail1.equals("")) {
                tvDetailEarn.setText("Earned : " + Global.getAmount(obj.detail1));
            } else
                tvDetailEarn.setVisibility(View.GONE);
        }
        // Same swap as the other-expense row but with a green background. detail is the amount and
        // detail1 is shown raw.
        if (obj.title.equalsIgnoreCase(context.getResources().getString(R.string.txt_cash_advance))) {
            lay_rpt_list.setBackgroundResource(R.drawable.custom_rounded_green);
            tvDetail.setText("Amount : " + Global.getAmount(obj.detail));

            if (!obj.detail1.equals("")) {
                tvDetailEarn.setText(obj.detail1);
            } else
                tvDetailEarn.setVisibility(View.GONE);
        }
        // Vacation and sick rows show detail as hours and put detail1 on the second line
        // unchanged.
        if (obj.title.equalsIgnoreCase(context.getResources().getString(R.string.txt_vacation_sick))) {
            lay_rpt_list.setBackgroundResource(R.drawable.custom_rounded_green);
            tvDetail.setText("Hours : " + obj.detail);

            if (!obj.detail1.equals("")) {
                tvDetailEarn.setText(obj.detail1);
            } else
                tvDetailEarn.setVisibility(View.GONE);
        }

        if (obj.title.equalsIgnoreCase(context.getResources().getString(R.string.txt_sickval))) {
            lay_rpt_list.setBackgroundResource(R.drawable.custom_rounded_green);
            tvDetail.setText("Hours : " + obj.detail);

            if (!obj.detail1.equals("")) {
                tvDetailEarn.setText(obj.detail1);
            } else
                tvDetailEarn.setVisibility(View.GONE);
        }

        // A red row whose amount is negated only in text. For example, detail1 "12.5" shows
        // "Amount Deduction : -" followed by whatever Global.getAmount returns for "12.5".
        if (obj.title.equalsIgnoreCase(context.getResources().getString(R.string.txt_auto_lunch_punch_deduction))) {
            lay_rpt_list.setBackgroundResource(R.drawable.custom_rounded_red);
            tvDetail.setText("Hours : " + obj.detail);

            if (!obj.detail1.equals("")) {
                String dedAMount = "-" + Global.getAmount(obj.detail1);
                tvDetailEarn.setText("Amount Deduction : " + dedAMount);
            } else
                tvDetailEarn.setVisibility(View.GONE);
        }


        // The arrow is hidden for these two kinds only. Every other title keeps the arrow,
        // including a title that matched no block above; such a row keeps the layout's default
        // background and texts apart from its title.
        if (obj.title.equalsIgnoreCase(context.getResources().getString(R.string.txt_overtime_hours)))
            imgArrow.setVisibility(View.GONE);
        else if (obj.title.equalsIgnoreCase(context.getResources().getString(R.string.txt_auto_lunch_punch_deduction)))
            imgArrow.setVisibility(View.GONE);
        else
            imgArrow.setVisibility(View.VISIBLE);
        return v;
    }
}
