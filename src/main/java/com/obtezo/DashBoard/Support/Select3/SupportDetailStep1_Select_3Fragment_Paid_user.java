/*
 * Support screen for paid users that offers three actions. "Yes" opens the reason form. Cancel
 * routes by the stored "pay_device_type": "android" opens this app's store listing, and any other
 * value shows an alert explaining that cancellation must be done on an Apple device. "Previous"
 * pops the back stack.
 */
package com.obtezo.DashBoard.Support.Select3;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.BaseActivity;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.FragmentSupportDetail1Select3PaidUserBinding;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.Pref;

public class SupportDetailStep1_Select_3Fragment_Paid_user extends Fragment {
    FragmentSupportDetail1Select3PaidUserBinding mBinding;
    View rootView;
    int select_option =0;

    Context context;

    UserInfo _userInfo = null;
    String emp_name, emp_email, emp_phone, body;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_support_detail1_select3_paid_user, container, false);
        rootView = mBinding.getRoot();
        context = getActivity();

        mBinding.txtyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SupportDetailStep1_Select_3Fragment fragment = new SupportDetailStep1_Select_3Fragment();
                // Added to the back stack so the reason form's first pop returns here, and its
                // second pop removes this screen's own entry.
                getFragmentManager().beginTransaction().replace(R.id.Containter, fragment).addToBackStack(null).commit();
            }
        });

        mBinding.txtcancelsub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the exact value "android" opens the store; an empty or any other value
                // falls through to the Apple dialog.
                if (Pref.getValue(context, "pay_device_type", "").equals("android")) {
                    // A market URI built from this app's package name opens its listing in the
                    // store app.
                    String url = "market://details?id=" + context.getPackageName();
                    Uri uri = Uri.parse(url);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // NO_HISTORY keeps the store activity off the stack once the user leaves it,
                    // and NEW_DOCUMENT with MULTIPLE_TASK opens it in a separate task.
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                            | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                            | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    // If no installed app handles the market scheme, the exception is caught and
                    // the click has no visible effect.
                    try {
                        startActivityForResult(goToMarket, 2000);
                    } catch (ActivityNotFoundException e) {
                    }
                } else {
                    Global.showAlertDialog(getActivity(),
                            "Cancelling subscription can only be done from device settings on Apple platform. Login from apple device and access support page to complete cancellation process.");
                }
            }
        });



        mBinding.txtprevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to the previous back stack entry; if the stack is empty, nothing is
                // popped.
                getActivity().getFragmentManager().popBackStack();
            }
        });



        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the shared title each time this screen resumes, including after returning from
        // the reason form.
        BaseActivity.tvtitle.setText("Support");
    }



}
