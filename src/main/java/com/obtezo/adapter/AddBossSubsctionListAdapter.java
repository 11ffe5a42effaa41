/*
 * Shows add-on boss-account packages in a list, one row per package with its count, price, an
 * id-based background and either a subscribe or a cancel button. The choice of button comes from
 * the row's subscription flag. Taps check stored preferences and connectivity, then pass the row
 * position and an action word, "subscribed" or "cancel", to a listener the owning screen must set
 * first; the adapter makes no purchase itself. The backing list sits in a static field, so each
 * new adapter replaces the list every instance reads.
 */
package com.obtezo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.obtezo.DashBoard.AddEmployeeActivity;
import com.obtezo.global.Global;
import com.obtezo.interfaces.OnClickaddOnSubscribePlanFOrBossPremiumListener;
import com.obtezo.itimepunchplus.R;
import com.obtezo.model.AddBossSubscrionObject;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.Pref;

import java.util.ArrayList;

public class AddBossSubsctionListAdapter extends BaseAdapter {

    /**
     * Static, so it is shared by all instances and overwritten by each constructor call.
     */
    public static ArrayList<AddBossSubscrionObject> employeeListArrayList;
    private Context context;
    /**
     * The subscribe and cancel handlers call this without a null check, so it must be set through
     * the setter before any tap.
     */
    OnClickaddOnSubscribePlanFOrBossPremiumListener onClickaddOnSubscribePlanFOrBossPremiumListener;


    public AddBossSubsctionListAdapter(
            Context applicationContext, ArrayList<AddBossSubscrionObject> employeeListArrayList) {
        this.context = applicationContext;
        AddBossSubsctionListAdapter.employeeListArrayList = employeeListArrayList;
    }

    public void onClickaddOnSubscribePlanFOrBossPremiumListener(OnClickaddOnSubscribePlanFOrBossPremiumListener onClickaddOnSubscribePlanFOrBossPremiumListener) {
        this.onClickaddOnSubscribePlanFOrBossPremiumListener = onClickaddOnSubscribePlanFOrBossPremiumListener;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of an exception.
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
    /**
     * Count of add-on boss accounts the user already has, read from preferences in getView. It is
     * shared by all rows, keeps an earlier value when the preference is empty, and stays 0 if the
     * preference was never set.
     */
    int current_addonboss=0;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call and convertView is ignored, so no view state
        // carries over from a recycled row.
        convertView = inflater.inflate(R.layout.row_add_boss_subscription, null);

        TextView Tv_bossSubNumber, tv_wouldAddOnBossSub,tvPrice;
        LinearLayout ln_Sub_currentsubscribe, ln_cancel_currentsubscribe, ln_addBossOpen;
        Button btn_subscribe, btn_cancel;
        final LinearLayout lnMySub;
        Tv_bossSubNumber=(TextView)convertView.findViewById(R.id.tv_boss_sub_number);
        ln_Sub_currentsubscribe = (LinearLayout) convertView.findViewById(R.id.ln_subscribe_boss_sub);
        ln_cancel_currentsubscribe = (LinearLayout) convertView.findViewById(R.id.ln_cancel_boss_sub);
        btn_subscribe = (Button) convertView.findViewById(R.id.btn_boss_subscribe);
        btn_cancel = (Button) convertView.findViewById(R.id.btn_boss_cancel_sub);
        ln_addBossOpen = (LinearLayout) convertView.findViewById(R.id.ln_add_boss_open);
        tv_wouldAddOnBossSub = (TextView) convertView.findViewById(R.id.tv_would_add_on_boss_sub);
        lnMySub=(LinearLayout)convertView.findViewById(R.id.lnMySub);
        tvPrice=(TextView)convertView.findViewById(R.id.tvPrice);

        // Read from the static list, so the row reflects whichever list the most recent adapter
        // was built with.
        final AddBossSubscrionObject addBossSubscrionObject = employeeListArrayList.get(position);

        // The id doubles as the number of extra boss accounts: id "1" gets the singular wording,
        // and id "3" shows "3 additional" and then "boss accounts" on a second line.
        if (addBossSubscrionObject.getId().equalsIgnoreCase("1")) {
            tv_wouldAddOnBossSub.setText(addBossSubscrionObject.getId()+" additional"+'\n'+"boss account");
        }else{
            tv_wouldAddOnBossSub.setText(addBossSubscrionObject.getId()+" additional"+'\n'+"boss accounts");
        }

        // The price text is the same in every branch; only the background varies, and any id other
        // than "1" to "3" falls to the fourth image.
        if (addBossSubscrionObject.getId().equalsIgnoreCase("1")) {
            tvPrice.setText("$" + addBossSubscrionObject.getPackagePrice());
            lnMySub.setBackground(ContextCompat.getDrawable(context,R.drawable.pacakage1_img));
        } else if (addBossSubscrionObject.getId().equalsIgnoreCase("2")) {
            tvPrice.setText("$" + addBossSubscrionObject.getPackagePrice());
            lnMySub.setBackground(ContextCompat.getDrawable(context,R.drawable.pacakage2_img));
        } else if (addBossSubscrionObject.getId().equalsIgnoreCase("3")) {
            tvPrice.setText("$" + addBossSubscrionObject.getPackagePrice());
            lnMySub.setBackground(ContextCompat.getDrawable(context,R.drawable.pacakage3_img));
        } else {
            tvPrice.setText("$" + addBossSubscrionObject.getPackagePrice());
            lnMySub.setBackground(ContextCompat.getDrawable(context,R.drawable.pacakage4_img));
        }

        //// these are for display current subscription button or cancel subscription button
        if (addBossSubscrionObject.getIs_subscribe().equalsIgnoreCase("0")) {
            ln_Sub_currentsubscribe.setVisibility(View.VISIBLE);
            ln_cancel_currentsubscribe.setVisibility(View.GONE);
            ln_addBossOpen.setVisibility(View.GONE);
        } else {
            ln_Sub_currentsubscribe.setVisibility(View.GONE);
            ln_cancel_currentsubscribe.setVisibility(View.VISIBLE);
            ln_addBossOpen.setVisibility(View.INVISIBLE);
        }

        if (!Pref.getValue(context, "current_addonboss","").equals("")) {
            // The stored text must be a whole number, since parseInt throws NumberFormatException
            // on anything else.
            current_addonboss = Integer.parseInt(Pref.getValue(context, "current_addonboss",""));
        }

        btn_subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored subscripId_val of "1" refuses the purchase and asks for a main monthly
                // subscription; any other value, including empty, lets the checks go on.
                if (!Pref.getValue(context,"subscripId_val","").equals("1")) {

                    // A package smaller than the current count is refused. For example, with 3
                    // add-on bosses in use, id "2" shows the refusal while ids "3" and above go on
                    // to the internet check.
                    if (current_addonboss > Integer.parseInt(addBossSubscrionObject.getId())){

                        Toast.makeText(context, "Sorry, you are not allowed to purchase this subscription, because your additional boss count is higher than the subscription.", Toast.LENGTH_LONG).show();
                    }else {
                        if (CheckInternet.isInternetConnected(context)) {
                            onClickaddOnSubscribePlanFOrBossPremiumListener.onclickSubscribePlanFOrBossPremium(position, "subscribed");
                        } else {
                            CheckInternet.make_toast(context);
                        }
                    }
                } else {
                    Toast.makeText(context, "You must have a main monthly subscription to add an additional boss account.", Toast.LENGTH_LONG).show();
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only packages bought on Android can be cancelled from here; any other device
                // type gets a message instead of a listener call.
                if (!addBossSubscrionObject.getDeviceType().equalsIgnoreCase("android")) {
                    Toast.makeText(context, "To cancel your subscription, please login to your iPhone with boss account and cancel your subscription.", Toast.LENGTH_SHORT).show();
                } else {
                    if (CheckInternet.isInternetConnected(context)) {
                        onClickaddOnSubscribePlanFOrBossPremiumListener.onclickSubscribePlanFOrBossPremium(position, "cancel");
                    } else {
                        CheckInternet.make_toast(context);
                    }
                }
            }
        });
        ln_addBossOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add-employee screen opens with the app's shared enter animation only when a
                // connection is present.
                if (CheckInternet.isInternetConnected(context)) {
                    Intent i = new Intent(context, AddEmployeeActivity.class);
                    context.startActivity(i);
                    Global.activityenterAnim(context);
                } else {

                    CheckInternet.make_toast(context);
                }
            }
        });
        return convertView;
    }

}
