/*
 * Collects a free-text problem description and sends it as a support message when the submit text
 * is tapped. The click hides the keyboard and rejects input that is blank after trimming. It then
 * builds an HTML body from the stored user object, the support_emp_type, step1 and step2
 * preferences and the typed text, and saves it under the body preference. When a connection exists
 * it starts SupportAsync and pops three back-stack entries; otherwise the connectivity toast is
 * shown and the screen stays.
 */
package com.obtezo.DashBoard.Support.Select2;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.obtezo.backgroundservices.SupportAsync;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.BaseActivity;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.FragmentSupportDetail1Select1Detail71Binding;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.Pref;

public class SupportDetailStep1_Select_2FragmentDetail7_1 extends Fragment {
    View rootView;
    FragmentSupportDetail1Select1Detail71Binding mBinding;
    Context context;
    int select_option = 0;

    String emp_name, emp_email, emp_phone, body;
    UserInfo _userInfo = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_support_detail1_select1_detail7_1, container, false);
        rootView = mBinding.getRoot();
        context = getActivity();

        mBinding.txtsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The soft keyboard is hidden by the clicked view's window token on every tap,
                // before validation decides anything.
                if (v != null) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

                // A whitespace-only entry such as "  " trims to length 0 and gets the field error;
                // accepted text is used untrimmed in the body.
                if (mBinding.edtSuggest.getText().toString().trim().length() == 0) {
                    mBinding.edtSuggest.setError("Please provide your problem!");
                } else {
                    Gson gson = new Gson();
                    // Gson parses the stored user JSON only when the userObject preference is
                    // non-empty, and only then are the name, email and phone fields refreshed from
                    // its employee.
                    if (!Global.getPreference("userObject", "").equals("")) {
                        _userInfo = null;
                        _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                        emp_name = _userInfo.employee.firstname + " " + _userInfo.employee.lastname;
                        emp_email = _userInfo.employee.email;
                        emp_phone = _userInfo.employee.number;
                    }

                    // Uses the same label-value-<br> layout as the other support screens and ends
                    // with a "Problem" section holding the typed text.
                    body = "<b>Type: </b>" + Pref.getValue(context, "support_emp_type", "") + "<br><b>Name: </b>" + emp_name + "<br><b>Email: </b>" + emp_email + "<br><b>Phone: </b>" + emp_phone + "<br><b>Please select 1 of 3 options: </b>" + Pref.getValue(context, "step1", "") + "<br><b>Please select 1 of 7 options: </b>" + Pref.getValue(context, "step2", "") + "<br><b>Problem: </b>" + mBinding.edtSuggest.getText().toString();
                    // Written before the connectivity check, so the body preference is replaced
                    // even when no request is started.
                    Pref.setValue(context, "body", body);
                    if (CheckInternet.isInternetConnected(context)) {
                        new SupportAsync(getActivity()).execute();
                        // These pops run only when the message was sent. Offline, the user sees
                        // the toast and keeps the typed problem.
                        getActivity().getFragmentManager().popBackStack();
                        getActivity().getFragmentManager().popBackStack();
                        getActivity().getFragmentManager().popBackStack();
                    }else{
                        CheckInternet.make_toast(context);
                    }
                }

            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume writes "Support" into the static title on BaseActivity, including a return
        // to this screen by back navigation.
        BaseActivity.tvtitle.setText("Support");
    }
}
