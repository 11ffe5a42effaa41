/*
 * Supplies ListView rows for invoice history entries, each showing company name, creation date and
 * total amount, plus a view control and a delete control. getView builds a new bound row on every
 * call. The view control opens PDFBrowserActivity with the entry's invoice URL. The delete control
 * goes through a confirmation dialog that passes the row position to the listener set with
 * onClickDeleteListener. That listener must be registered before a user can confirm a delete,
 * because the dialog calls it directly.
 */
package com.obtezo.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.obtezo.Invoice.PDFBrowserActivity;
import com.obtezo.interfaces.OnClickDeleteListener;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.RowInvoiceReportBinding;
import com.obtezo.model.InvoiceHistory;

import java.util.ArrayList;

public class HistoryInvoiceListAdapter extends BaseAdapter {

    ArrayList<InvoiceHistory> datalist;
    Context context;
    LayoutInflater mInflater;
    OnClickDeleteListener onClickDeleteListener;



    /**
     * The caller's list is kept by reference, so changes the caller makes show up after
     * notifyDataSetChanged.
     */
    public HistoryInvoiceListAdapter(Context context, ArrayList<InvoiceHistory> datalist) {
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        this.datalist = datalist;
    }


    @Override
    public int getCount() {
        return datalist.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed, rather than the InvoiceHistory entry, so callers
        // must index the list themselves.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // The recycled view argument is ignored and a fresh row is inflated each time, so no state
        // carries over between rows.
        final RowInvoiceReportBinding binding = (RowInvoiceReportBinding) DataBindingUtil.inflate(mInflater, R.layout.row_invoice_report, viewGroup, false);
        final View v = binding.getRoot();

        binding.tvname.setText(datalist.get(position).getCompany_name());
        binding.tvdate.setText(datalist.get(position).getCreated_at());
        binding.txtAmt.setText(datalist.get(position).getTotal_amount());

        // The position captured at bind time is the index reported if this row's delete is
        // confirmed.
        binding.layoutDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog(context, position);
            }
        });

        binding.layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("url",datalist.get(position).getInvoice_url());

                // The PDF viewer reads the URL from the extra "url". The context must be an
                // Activity, since it is cast to one to start the viewer.
                Intent intent = new Intent(context, PDFBrowserActivity.class);
                intent.putExtra("url", datalist.get(position).getInvoice_url());
                ((Activity) context).startActivity(intent);
            }
        });



        return v;

    }

    public void onClickDeleteListener(OnClickDeleteListener onClickDeleteListener) {
        this.onClickDeleteListener = onClickDeleteListener;
    }


    /**
     * The dialog cannot be dismissed by tapping outside, so the user must choose Yes or No. Yes
     * forwards the position to the delete listener and leaves the actual removal to it. No only
     * closes the dialog.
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
