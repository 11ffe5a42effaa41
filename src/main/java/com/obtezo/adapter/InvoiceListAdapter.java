/*
 * Supplies ListView rows for sub-job report entries: employee name, sub-job title, punch-in and
 * punch-out times, earning and hours, grouped under date headers. set_header walks the whole list
 * and marks an entry's header visible only when its in-time date differs from the previous
 * entry's. As a result, only the first entry of each date shows the date. getView reruns
 * set_header on every bind before reading the flag. Delete goes through a confirmation dialog that
 * reports the position to the listener set with onClickDeleteListener. In and out times are stored
 * as strings and parsed with Long.parseLong, so a non-numeric value throws.
 */
package com.obtezo.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.obtezo.global.DU;
import com.obtezo.interfaces.OnClickDeleteListener;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.RowInvoiceListBinding;
import com.obtezo.model.SubJobReport;
import com.obtezo.global.Global;

import java.util.ArrayList;

public class InvoiceListAdapter extends BaseAdapter {

    Context context;
    LayoutInflater mInflater;
    ArrayList<SubJobReport> datalist;
    OnClickDeleteListener onClickDeleteListener;

    public InvoiceListAdapter(Context context, ArrayList<SubJobReport> datalist) {
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.datalist = datalist;
    }

    /**
     * The list must be non-empty, since index 0 is read first. For in-dates A, A, B, B the flags
     * become "1", "0", "1", "0". last_date always holds the previous entry's formatted date, so
     * grouping follows whatever DU.getDateFromTimestamp prints.
     */
    public void set_header() {
        String last_date = DU.getDateFromTimestamp(Long.parseLong(datalist.get(0).getEmp_inTime()));

        for (int i = 0; i < datalist.size(); i++) {
            if (i==0){
                datalist.get(i).setIsheader_visible("1");
            }else {
                if (last_date.equals(DU.getDateFromTimestamp(Long.parseLong(datalist.get(i).getEmp_inTime())))) {
                    datalist.get(i).setIsheader_visible("0");
                } else {
                    datalist.get(i).setIsheader_visible("1");
                }
                last_date= DU.getDateFromTimestamp(Long.parseLong(datalist.get(i).getEmp_inTime()));
            }


        }

    }


    public void onClickDeleteListener(OnClickDeleteListener onClickDeleteListener) {
        this.onClickDeleteListener = onClickDeleteListener;
    }


    @Override
    public int getCount() {
        return datalist.size();

    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        final RowInvoiceListBinding binding = DataBindingUtil.inflate(mInflater, R.layout.row_invoice_list, viewGroup, false);
        final View v = binding.getRoot();

        // Upper-cases the first letter. An empty first or last name is shown as it is.
        String first_capital = Global.capitalizeFirst(datalist.get(position).getFirstname());
        String last_capital = Global.capitalizeFirst(datalist.get(position).getLastname());
        binding.txtEmpName.setText(first_capital + " " + last_capital);
        if (datalist.get(position).getJob_title() != null) {
            // Upper-cases the first letter of the title. A null title leaves txtSubJob as
            // inflated, and an empty title throws at substring(0, 1).
            String subjob = datalist.get(position).getJob_title().substring(0, 1).toUpperCase() + datalist.get(position).getJob_title().substring(1);
            binding.txtSubJob.setText(subjob);

        }
        binding.txtHeaderDate.setText(DU.getDateFromTimestamp(Long.parseLong(datalist.get(position).getEmp_inTime())));
        binding.txtPunchIn.setText(DU.getDatetimefromTimestampAdapter(Long.parseLong(datalist.get(position).getEmp_inTime())));
        binding.txtPunchOut.setText(DU.getDatetimefromTimestampAdapter(Long.parseLong(datalist.get(position).getEmp_outTime())));

        // The earning string gets a "$" prefix and no other formatting.
        binding.txtEarning.setText("$" + datalist.get(position).getEarning());

        binding.txtHour.setText(datalist.get(position).getHours());


        // Recomputes every flag for each row bound, so binding n rows costs n full passes. In
        // exchange, the flags always match the list's current order.
        set_header();

        binding.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog(context, position);
            }
        });

        // Row 0 skips this check and keeps the header visibility from the layout; set_header marks
        // it "1" in any case.
        if (position != 0) {
            if (datalist.get(position).getIsheader_visible().equals("0")) {
                binding.txtHeaderDate.setVisibility(View.GONE);
            } else {
                binding.txtHeaderDate.setVisibility(View.VISIBLE);
            }
        }


        return v;
    }


    /**
     * Same flow as the invoice history dialog: it cannot be cancelled by tapping outside, Yes
     * hands the position to the delete listener, which must be set, and No only closes.
     */
    private void deleteDialog(final Context context, final int position) {
        AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(context);
        alertdialogbuilder.setTitle(context.getResources().getString(R.string.txt_title));
        alertdialogbuilder.setCancelable(false);
        alertdialogbuilder.setMessage(context.getResources().getString( R.string.txt_do_you_want_to_delete_invoice));
        alertdialogbuilder.setPositiveButton(context.getResources().getString(R.string.txt_yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                onClickDeleteListener.onClickDeleteListener(position);
                dialog.dismiss();
            }
        });
        alertdialogbuilder.setNegativeButton(context.getResources().getString(R.string.txt_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
            }
        });
        AlertDialog alert11 = alertdialogbuilder.create();
        alert11.show();
    }

}
