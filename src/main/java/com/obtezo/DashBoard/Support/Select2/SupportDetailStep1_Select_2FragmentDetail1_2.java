/*
 * Confirmation screen at the end of the first-option path; its only button unwinds the wizard
 * rather than moving forward.
 */
package com.obtezo.DashBoard.Support.Select2;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.obtezo.itimepunchplus.BaseActivity;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.FragmentSupportDetail1Select1Detail12Binding;

public class SupportDetailStep1_Select_2FragmentDetail1_2 extends Fragment {
    View rootView;
    FragmentSupportDetail1Select1Detail12Binding mBinding;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_support_detail1_select1_detail1_2, container, false);
        rootView = mBinding.getRoot();

        mBinding.txtsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // popBackStack only queues a pop, so four calls undo four entries in turn: the
                // swap to this screen, the swap to the email form, and two entries made before the
                // option list.
                getActivity().getFragmentManager().popBackStack();
                getActivity().getFragmentManager().popBackStack();
                getActivity().getFragmentManager().popBackStack();
                getActivity().getFragmentManager().popBackStack();
            }
        });

        return rootView;
    }



    @Override
    public void onResume() {
        super.onResume();
        // Resets the shared title whenever this screen comes to the front.
        BaseActivity.tvtitle.setText("Support");
    }
}
