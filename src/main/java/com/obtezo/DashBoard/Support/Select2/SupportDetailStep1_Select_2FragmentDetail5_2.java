/*
 * Confirmation screen shown after a support request is sent from the option screen. Tapping submit
 * pops four back-stack entries to leave the support flow, and each resume writes "Support" into
 * the shared static title.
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
import com.obtezo.itimepunchplus.databinding.FragmentSupportDetail1Select1Detail52Binding;

public class SupportDetailStep1_Select_2FragmentDetail5_2 extends Fragment {
    View rootView;
    FragmentSupportDetail1Select1Detail52Binding mBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_support_detail1_select1_detail5_2, container, false);
        rootView = mBinding.getRoot();

        mBinding.txtsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Four pops instead of the three used on the option screen, because that screen's
                // replace transaction added one more entry; the queued pops run in the order they
                // were requested.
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
        BaseActivity.tvtitle.setText("Support");
    }
}
