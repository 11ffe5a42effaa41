/*
 * Entry screen for support. From the stored user it decides whether the user is a boss (boss email
 * equals own email) and saves that as "my_emp_type", which SupportDetailStep1Fragment reads. Two
 * buttons choose the support type, highlight the choice and save it under "support_emp_type". FAQ
 * opens FAQActivity, and Next replaces the container with SupportDetailStep1Fragment. onResume
 * restores the highlight from Pref and falls back to Employee.
 */
package com.obtezo.DashBoard.Support;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.BaseActivity;
import com.obtezo.itimepunchplus.FAQActivity;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.FragmentSupportMain1Binding;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.Pref;

public class SupportMainFragment extends Fragment {

    FragmentSupportMain1Binding mBinding;
    View rootView;
    int select_boss_emp = 1; //Boss: 1, Employee: 2
    /**
     * Stays "" when no user is stored, and then "my_emp_type" is not written.
     */
    String emp_type = "";
    UserInfo _userInfo;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_support_main1, container, false);
        rootView = mBinding.getRoot();

        // +++ user info object
        Gson gson = new Gson();
        String userObjectStr = Global.getPreference("userObject", "");

        if (!userObjectStr.equals(""))
        {

            _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);

            // Equal addresses mark the user as "boss"; any difference marks them as "employee".
            if (_userInfo.employee.boss_email.equals(_userInfo.employee.email))
            {
                emp_type = "boss";
                Pref.setValue(getActivity(),"my_emp_type",emp_type);


            } else {
                emp_type = "employee";
                Pref.setValue(getActivity(),"my_emp_type",emp_type);

            }

        }

        mBinding.txtFaq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i=new Intent(getActivity(), FAQActivity.class);
                startActivity(i);
            }
        });

        mBinding.txtboss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                select_boss_emp = 1;
                Pref.setValue(getActivity(),"support_emp_type","Boss");
                // The chosen button gets "#1C5CB0" and the other "#545353"; the Employee handler
                // and onResume use the same pair.
                mBinding.txtboss.setBackgroundColor(Color.parseColor("#1C5CB0"));
                mBinding.txtEmp.setBackgroundColor(Color.parseColor("#545353"));

            }
        });

        mBinding.txtEmp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                select_boss_emp = 2;
                Pref.setValue(getActivity(),"support_emp_type","Employee");
                mBinding.txtboss.setBackgroundColor(Color.parseColor("#545353"));
                mBinding.txtEmp.setBackgroundColor(Color.parseColor("#1C5CB0"));

            }
        });

        mBinding.txtNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only 0 blocks Next; the handlers and onResume set 1 or 2.
                if (select_boss_emp == 0) {
                    Toast.makeText(getActivity(), "Please select employee type!", Toast.LENGTH_LONG).show();
                } else {
                    SupportDetailStep1Fragment supportDetailStep1Fragment = new SupportDetailStep1Fragment();
                    // Added to the back stack so Back on the next screen returns here.
                    getFragmentManager().beginTransaction().replace(R.id.Containter, supportDetailStep1Fragment).addToBackStack(null).commit();
                }

            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        BaseActivity.tvtitle.setText("Support");

        // for emp type
        if (Pref.getValue(getActivity(), "support_emp_type", "").equals("Boss")) {
            select_boss_emp = 1;
            mBinding.txtboss.setBackgroundColor(Color.parseColor("#1C5CB0"));
            mBinding.txtEmp.setBackgroundColor(Color.parseColor("#545353"));
        } else {
            // Employee is the type shown chosen when none is saved, so it is also the one used.
            select_boss_emp = 2;
            // Writes the fallback to Pref so the saved type matches the highlighted button.
            Pref.setValue(getActivity(),"support_emp_type","Employee");
            mBinding.txtboss.setBackgroundColor(Color.parseColor("#545353"));
            mBinding.txtEmp.setBackgroundColor(Color.parseColor("#1C5CB0"));
        }

    }
}
