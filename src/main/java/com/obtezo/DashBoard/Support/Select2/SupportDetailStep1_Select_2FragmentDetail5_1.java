/*
 * Asks whether the issue is solved and acts on the answer when the submit text is tapped. Option 1
 * saves "yes" under the step3 preference and pops three back-stack entries. Option 2 saves "no"
 * and builds an HTML summary from the stored user object and the step preferences. It stores that
 * summary as the body preference and then, if online, starts SupportAsync and shows
 * SupportDetailStep1_Select_2FragmentDetail5_2 on top; offline it only shows the connectivity
 * toast.
 */
package com.obtezo.DashBoard.Support.Select2;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.obtezo.backgroundservices.SupportAsync;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.BaseActivity;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.FragmentSupportDetail1Select1Detail51Binding;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.Pref;

public class SupportDetailStep1_Select_2FragmentDetail5_1 extends Fragment {
    View rootView;
    FragmentSupportDetail1Select1Detail51Binding mBinding;
    Context context;
    /**
     * 0 means no answer yet, 1 the first option and 2 the second; it is set only by the checks at
     * the start of each click, so a first tap with nothing checked leads to the toast.
     */
    int select_option = 0;

    String emp_name, emp_email, emp_phone, body;
    UserInfo _userInfo = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_support_detail1_select1_detail5_1, container, false);
        rootView = mBinding.getRoot();
        context = getActivity();

        mBinding.txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // option1 is tested first, so it wins if both report checked.
                if (mBinding.option1.isChecked()) {
                    Pref.setValue(context, "step3", "yes");
                    select_option = 1;
                } else if (mBinding.option2.isChecked()) {
                    Pref.setValue(context, "step3", "no");
                    select_option = 2;
                }

                if (select_option == 0) {
                    Toast.makeText(context, "First select option!", Toast.LENGTH_LONG).show();
                } else if (select_option == 1) {
                    // Problem solved: go back out of the support steps
                    getActivity().getFragmentManager().popBackStack();
                    getActivity().getFragmentManager().popBackStack();
                    getActivity().getFragmentManager().popBackStack();
                } else {
                    Gson gson = new Gson();
                    // The user JSON is parsed with Gson only when the userObject preference is
                    // non-empty; the name, email and phone fields then come from its employee.
                    if (!Global.getPreference("userObject", "").equals("")) {
                        _userInfo = null;
                        _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                        emp_name = _userInfo.employee.firstname + " " + _userInfo.employee.lastname;
                        emp_email = _userInfo.employee.email;
                        emp_phone = _userInfo.employee.number;
                    }

                    // Each section is a bold label, its value and a <br> separator; the last
                    // section uses the step2 answer as its own label, so with step2 "X" it ends
                    // "<br><b>X: </b>" followed by the step3 value.
                    body = "<b>Type: </b>" + Pref.getValue(context, "support_emp_type", "") + "<br><b>Name: </b>" + emp_name + "<br><b>Email: </b>" + emp_email + "<br><b>Phone: </b>" + emp_phone +"<br><b>Please select 1 of 3 options: </b>" + Pref.getValue(context, "step1", "") + "<br><b>Please select 1 of 7 options: </b>" + Pref.getValue(context, "step2", "")+ "<br><b>" + Pref.getValue(context, "step2", "") + ": </b>"+ Pref.getValue(context, "step3", "");
                    // Stored before the connectivity check, so the body preference is updated even
                    // when nothing is sent.
                    Pref.setValue(context, "body", body);
                    if (CheckInternet.isInternetConnected(getActivity())) {
                        new SupportAsync(getActivity()).execute();
                        SupportDetailStep1_Select_2FragmentDetail5_2 supportfragment = new SupportDetailStep1_Select_2FragmentDetail5_2();
                        // The replace is added to the back stack, which is why the next screen
                        // pops one more entry than this one does.
                        getFragmentManager().beginTransaction().replace(R.id.Containter, supportfragment).addToBackStack(null).commit();
                    } else {
                        CheckInternet.make_toast(getActivity());
                    }

                }

            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return here by back navigation, so the static title is
        // set to "Support" again.
        BaseActivity.tvtitle.setText("Support");
    }
}
