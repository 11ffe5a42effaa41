/*
 * Shows the premium email recipients as one row per address, each with a remove icon. Tapping the
 * icon opens a yes/no dialog that cannot be dismissed without a choice. Only Yes passes the row
 * position to a listener set by the owning screen, which does the actual removal; the adapter
 * never changes the list itself. The list sits in a static field that each constructor call
 * replaces.
 */
package com.obtezo.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtezo.interfaces.OnClickSelectedDeletePremiumRecipientListener;
import com.obtezo.itimepunchplus.R;
import com.obtezo.model.AddPremiumRecipientObject;

import java.util.ArrayList;

public class AddPremiumRecipientAdapter extends BaseAdapter {

    public static ArrayList<AddPremiumRecipientObject> employeeListArrayList;
    private Context context;
    /**
     * Called without a null check when Yes is pressed, so it must be set through the setter before
     * a dialog is confirmed.
     */
    OnClickSelectedDeletePremiumRecipientListener onClickSelectedDeletePremiumRecipientListener;

    public AddPremiumRecipientAdapter(
            Context applicationContext, ArrayList<AddPremiumRecipientObject> employeeListArrayList) {
        this.context = applicationContext;
        AddPremiumRecipientAdapter.employeeListArrayList = employeeListArrayList;
    }

    public void onClickSelectedDeletePremiumRecipientListener(OnClickSelectedDeletePremiumRecipientListener onClickSelectedDeletePremiumRecipientListener) {
        this.onClickSelectedDeletePremiumRecipientListener = onClickSelectedDeletePremiumRecipientListener;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        if (employeeListArrayList != null) {
            return employeeListArrayList.size();
        } else
            return 0;
    }

    @Override
    public Object getItem(int arg0) {
        if (employeeListArrayList != null) {
            return employeeListArrayList.get(arg0);
        } else
            return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated each time and the recycled view is discarded.
        convertView = inflater.inflate(R.layout.row_add_premium_email_recipient, null);
        TextView tvEmail;
        ImageView imgCencel;
        tvEmail = (TextView) convertView.findViewById(R.id.tv_add_email_recipient);
        imgCencel = (ImageView) convertView.findViewById(R.id.img_cancle_email);
        tvEmail.setText(employeeListArrayList.get(position).getEmail());

        imgCencel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when the row was drawn, not looked up again at
                // tap time.
                deleteDialog(context, position);
            }

        });
        return convertView;
    }

    /**
     * The context passed in must be able to host a dialog, since the builder shows one directly
     * from it.
     */
    private void deleteDialog(Context context, final int position) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Setting Dialog Title
        String titlealert_string = context.getResources().getString(R.string.txt_title);
        builder.setTitle(titlealert_string);
        // The back key and taps outside do not close the dialog, so the user must press Yes or No.
        builder.setCancelable(false);
        String message_string = context.getResources().getString(R.string.txt_do_you_want_to_delete_recipient);
        builder.setMessage(message_string);

        String positiveText = context.getResources().getString(R.string.txt_yes);
        builder.setPositiveButton(positiveText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener receives the bound position before the dialog closes; if
                        // the list changed in between, that position may refer to a different
                        // recipient.
                        onClickSelectedDeletePremiumRecipientListener.onclickdeletePremiumRecipient(position);
                        dialog.dismiss();
                    }
                });

        String negativeText = context.getResources().getString(R.string.txt_no);
        builder.setNegativeButton(negativeText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // No only closes the dialog and leaves the list untouched.
                        dialog.dismiss();
                    }
                });

        // Showing Alert Message
        builder.create().show();
    }
}
