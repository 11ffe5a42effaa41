/*
 * Second step of the support wizard: the user picks one of seven options and Next routes to a
 * matching detail fragment. The checked option's label is written to preferences under the key
 * step2 before the swap, so later screens can read it, as the email form does when it builds the
 * message body. Every route replaces the view with id Containter and adds the swap to the back
 * stack, so Back from a detail screen returns here, and the detail screens leave the flow by
 * popping several entries at once.
 */
package com.obtezo.DashBoard.Support.Select2;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.obtezo.itimepunchplus.BaseActivity;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.FragmentSupportDetail1Select2Binding;
import com.obtezo.utils.Pref;

public class SupportDetailStep1_Select_2Fragment extends Fragment {

    View rootView;
    FragmentSupportDetail1Select2Binding mBinding;

    /**
     * Inflates the layout through data binding without attaching it to the container, because the
     * fragment manager attaches the returned root itself, then wires the Back and Next labels.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_support_detail1_select2, container, false);
        rootView = mBinding.getRoot();

        mBinding.txtBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops one entry from the activity's fragment back stack; the pop is queued and
                // runs after this click handler returns.
                getActivity().getFragmentManager().popBackStack();
            }
        });

        mBinding.txtNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Options are tested in order, so if more than one reported checked the
                // lowest-numbered wins; with none checked control falls through to the toast and
                // the screen stays put.
                if (mBinding.option1.isChecked()) {
                    // The visible label text, not an index, is stored, so renaming an option in
                    // the layout changes what later screens put into the message for step2.
                    Pref.setValue(getActivity(), "step2", mBinding.option1.getText().toString());
                    Fragment mFragment =new SupportDetailStep1_Select_2FragmentDetail1_1();
                    FragmentManager mFragmentManager = getFragmentManager();
                    FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
                    // replace removes the current fragment from Containter, and
                    // addToBackStack(null) records the swap without a name so that a single
                    // popBackStack reverses it.
                    mFragmentTransaction.replace(R.id.Containter, mFragment).addToBackStack(null).commit();
                } else if (mBinding.option2.isChecked()) {
                    Pref.setValue(getActivity(), "step2", mBinding.option2.getText().toString());
                    Fragment mFragment =new SupportDetailStep1_Select_2FragmentDetail2_1();
                    FragmentManager mFragmentManager = getFragmentManager();
                    FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
                    mFragmentTransaction.replace(R.id.Containter, mFragment).addToBackStack(null).commit();
                } else if (mBinding.option3.isChecked()) {
                    Pref.setValue(getActivity(), "step2", mBinding.option3.getText().toString());
                    Fragment mFragment =new SupportDetailStep1_Select_2FragmentDetail3_1();
                    FragmentManager mFragmentManager = getFragmentManager();
                    FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
                    mFragmentTransaction.replace(R.id.Containter, mFragment).addToBackStack(null).commit();
                } else if (mBinding.option4.isChecked()) {
                    Pref.setValue(getActivity(), "step2", mBinding.option4.getText().toString());
                    Fragment mFragment =new SupportDetailStep1_Select_2FragmentDetail4_1();
                    FragmentManager mFragmentManager = getFragmentManager();
                    FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
                    mFragmentTransaction.replace(R.id.Containter, mFragment).addToBackStack(null).commit();
                } else if (mBinding.option5.isChecked()) {
                    Pref.setValue(getActivity(), "step2", mBinding.option5.getText().toString());
                    Fragment mFragment =new SupportDetailStep1_Select_2FragmentDetail5_1();
                    FragmentManager mFragmentManager = getFragmentManager();
                    FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
                    mFragmentTransaction.replace(R.id.Containter, mFragment).addToBackStack(null).commit();
                } else if (mBinding.option6.isChecked()) {
                    Pref.setValue(getActivity(), "step2", mBinding.option6.getText().toString());
                    Fragment mFragment =new SupportDetailStep1_Select_2FragmentDetail6_1();
                    FragmentManager mFragmentManager = getFragmentManager();
                    FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
                    mFragmentTransaction.replace(R.id.Containter, mFragment).addToBackStack(null).commit();
                } else if (mBinding.option7.isChecked()) {
                    Pref.setValue(getActivity(), "step2", mBinding.option7.getText().toString());
                    Fragment mFragment =new SupportDetailStep1_Select_2FragmentDetail7_1();
                    FragmentManager mFragmentManager = getFragmentManager();
                    FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
                    mFragmentTransaction.replace(R.id.Containter, mFragment).addToBackStack(null).commit();
                } else {
                    // Nothing is stored and no transaction is made here, so a step2 value from an
                    // earlier pass stays in preferences.
                    String message = "Please select an option!";
                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                }
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is a static view on BaseActivity; setting it in onResume restores it each time
        // this fragment comes back to the front, including after a back-stack pop.
        BaseActivity.tvtitle.setText("Support");
    }
}
