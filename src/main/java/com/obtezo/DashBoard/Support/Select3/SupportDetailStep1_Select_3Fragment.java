/*
 * Collects a free-text reason for a support request and turns it, with the stored user profile and
 * earlier choices, into an HTML-formatted message body. On submit, the JSON under "userObject" is
 * parsed with Gson for name, email and phone. The preferences "support_emp_type" and "step1"
 * supply the type and the chosen option. The finished body is saved under the "body" preference
 * before SupportAsync starts, and the request runs only when a connection is present.
 */
package com.obtezo.DashBoard.Support.Select3;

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
import com.obtezo.itimepunchplus.databinding.FragmentSupportDetail1Select3Binding;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.Pref;

public class SupportDetailStep1_Select_3Fragment extends Fragment {

    FragmentSupportDetail1Select3Binding mBinding;
    View rootView;
    int select_option =0;

    Context context;

    UserInfo _userInfo = null;
    String emp_name, emp_email, emp_phone, body;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_support_detail1_select3, container, false);
        rootView = mBinding.getRoot();
        context = getActivity();

        mBinding.txtsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (view != null) {
                    // Uses the clicked button's window token to close the keyboard before any
                    // validation error or toast appears.
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                // Trimming makes a whitespace-only reason count as empty, so "   " shows the field
                // error and nothing is built or sent.
                if (mBinding.edtReason.getText().toString().trim().length() == 0)
                    mBinding.edtReason.setError("Please provide your reason!");
                else {

                    Gson gson = new Gson();
                    // When "userObject" is empty, emp_name, emp_email and emp_phone keep their
                    // values from an earlier click, or are null, which string concatenation writes
                    // as "null".
                    if (!Global.getPreference("userObject", "").equals("")) {
                       _userInfo=null;
                        _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                        emp_name =_userInfo.employee.firstname + " " +_userInfo.employee.lastname;
                        emp_email =_userInfo.employee.email;
                        emp_phone =_userInfo.employee.number;
                    }

                    // Fields are separated by <br>, and the reason is appended exactly as typed,
                    // without trimming.
                    body= "<b>Type: </b>" + Pref.getValue(context,"support_emp_type","")+ "<br>"+
                            "<b>Name: </b>" + emp_name + "<br>"+
                            "<b>Email: </b>" + emp_email + "<br>"+
                            "<b>Phone: </b>" + emp_phone + "<br>"+
                            "<b>Please select 1 of 3 options: </b>" + Pref.getValue(context,"step1","") + "<br>"+
                            "<b>Reason: <b>" + mBinding.edtReason.getText().toString();

                    // Written before the connectivity check, so the body is stored even when the
                    // user is offline and no request starts.
                    Pref.setValue(context,"body",body);


                    if (CheckInternet.isInternetConnected(context)) {
                        new  SupportAsync(getActivity()).execute();
                        // Two pops remove this form and the screen that pushed it. They run only
                        // when the request was started, so an offline user keeps the typed reason.
                        getActivity().getFragmentManager().popBackStack();
                        getActivity().getFragmentManager().popBackStack();
                    } else
                        CheckInternet.make_toast(context);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the shared title is restored to "Support" when this form
        // becomes visible again.
        BaseActivity.tvtitle.setText("Support");
    }
}
