/*
 * Email form shown for the first option of the support wizard. On submit it checks the address,
 * reads the employee's name, email and phone from a JSON user object held in Global's preferences,
 * and joins them with the earlier wizard answers (support_emp_type, step1, step2) into an HTML
 * body saved under the preference key body. Only with a connection does it start SupportAsync and
 * move on to the confirmation screen; offline it shows CheckInternet's toast and stays here.
 */
package com.obtezo.DashBoard.Support.Select2;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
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
import com.obtezo.itimepunchplus.databinding.FragmentSupportDetail1Select1Detail11Binding;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.Pref;

public class SupportDetailStep1_Select_2FragmentDetail1_1 extends Fragment{

    View rootView;
    FragmentSupportDetail1Select1Detail11Binding mBinding;
    Context context;
    /**
     * Filled from the stored user object on submit; when that preference is empty they keep their
     * previous values, null on a new instance, and Java string concatenation then writes null as
     * the word null.
     */
    String emp_name,emp_email,emp_phone;
    UserInfo _userInfo;
    String body;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_support_detail1_select1_detail1_1, container, false);
        rootView = mBinding.getRoot();

        context=getActivity();

        mBinding.txtsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The view is the clicked submit label; its window token is what
                // hideSoftInputFromWindow needs to close the keyboard before validation runs.
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                // Validation stops at the first failure and marks the field with setError; nothing
                // is built, saved or sent until both checks pass.
                if(mBinding.edtemail.getText().toString().isEmpty()){
                    mBinding.edtemail.setError("Plase enter email!");
                }else if(!Global.checkEmail(mBinding.edtemail.getText().toString())){
                    mBinding.edtemail.setError(getResources().getString(R.string.txt_invalid_email));
                }else {

                    Gson gson = new Gson();

                    if(!Global.getPreference("userObject","").equals("")){
                        _userInfo=null;
                        // Parsed afresh on every submit, so the most recently stored user object
                        // is the one used.
                        _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                        emp_name=_userInfo.employee.firstname+" "+_userInfo.employee.lastname;
                        emp_email=_userInfo.employee.email;
                        emp_phone=_userInfo.employee.number;
                    }

                    // Lines are joined with br tags and each label is wrapped in b tags, so the
                    // body is HTML rather than plain text.
                    body = "<b>Type: </b>"+Pref.getValue(context,"support_emp_type","")+
                            "<br>" +
                            "<b>Name: </b>"+emp_name+
                            "<br>" +
                            "<b>Email: </b>"+emp_email+
                            "<br>" +
                            "<b>Phone: </b>"+emp_phone+
                            "<br>" +
                            "<b>Please select 1 of 3 options: </b>"+Pref.getValue(context,"step1","")+
                            "<br>" +
                            "<b>Please select 1 of 7 options: </b>"+Pref.getValue(context,"step2","")+
                            "<br>" +
                            "<b>Please enter the full email address of the employee having the issue: </b>"+
                                    mBinding.edtemail.getText().toString();

                    // Saved before the connectivity check, so an offline attempt still overwrites
                    // the previous body.
                    Pref.setValue(context,"body",body);

                    if (CheckInternet.isInternetConnected(context)) {
                        // The code does not wait on the task before swapping in the confirmation
                        // screen; both happen in the same click.
                        new SupportAsync(getActivity()).execute();

                        Fragment mFragment = new SupportDetailStep1_Select_2FragmentDetail1_2();
                        FragmentManager mFragmentManager = getFragmentManager();
                        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
                        mFragmentTransaction.replace(R.id.Containter, mFragment).addToBackStack(null).commit();
                    } else {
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
        BaseActivity.tvtitle.setText("Support");
    }
}
