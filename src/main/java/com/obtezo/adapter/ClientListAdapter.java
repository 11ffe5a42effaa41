/*
 * Shows a list of clients, one row per ClientList item, each with its company name and a delete
 * icon. Tapping the icon opens a confirmation dialog that cannot be cancelled. Choosing Yes passes
 * the row position to whichever OnClickDeleteListener was registered through
 * onClickDeleteListener. The adapter only reports the tap; it never changes datalist itself.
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

import com.obtezo.interfaces.OnClickDeleteListener;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.RowClientListBinding;
import com.obtezo.model.ClientList;

import java.util.ArrayList;

public class ClientListAdapter extends BaseAdapter {
    Context context;
    LayoutInflater mInflater;
    /**
     * Kept as the list passed in, not a copy, and getCount reads its size on every call.
     */
    ArrayList<ClientList> datalist;
    /**
     * Stays null until onClickDeleteListener is called; the dialog's Yes handler calls whatever is
     * stored here at that moment.
     */
    OnClickDeleteListener onClickDeleteListener;

    public ClientListAdapter(Context ctx, ArrayList<ClientList> datalist) {
        this.context=ctx;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.datalist=datalist;
    }

    @Override
    public int getCount() {
        return datalist.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A fresh binding is inflated on every call and convertView is never reused, so no text or
        // listener can carry over from an earlier row.
        RowClientListBinding rowClientListBinding=
                 DataBindingUtil.inflate(mInflater, R.layout.row_client_list, parent, false);

        View view = rowClientListBinding.getRoot();
        rowClientListBinding.txtname.setText(datalist.get(position).getCompany_name());

        // The lambda captures this row's position, and the confirmation dialog later hands that
        // same index to the listener.
        rowClientListBinding.imgDelete.setOnClickListener(v -> deleteDialog(context, position));

        return view;
    }

    /**
     * Must be called before the user can confirm a delete, because the Yes handler calls the
     * stored listener without any check.
     */
    public void onClickDeleteListener(OnClickDeleteListener onClickDeleteListener) {
        this.onClickDeleteListener=onClickDeleteListener;
    }

    private void deleteDialog(Context context, int position) {
        AlertDialog.Builder ad = new AlertDialog.Builder(context);
        ad.setTitle(context.getResources().getString(R.string.txt_title));
        // Because the dialog is not cancelable, back presses and outside touches do not close it,
        // so it ends only through Yes or No.
        ad.setCancelable(false);

        ad.setMessage(context.getResources().getString(R.string.txt_do_you_want_to_delete_client));
        ad.setPositiveButton(context.getResources().getString(R.string.txt_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                // The receiver gets only the row index, for example 2 for the third client in
                // datalist, and must find the item itself.
                onClickDeleteListener.onClickDeleteListener(position);
                arg0.dismiss();
            }
        });

        ad.setNegativeButton(context.getResources().getString(R.string.txt_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
            }
        });


        AlertDialog a = ad.create();
        a.show();
    }

}
