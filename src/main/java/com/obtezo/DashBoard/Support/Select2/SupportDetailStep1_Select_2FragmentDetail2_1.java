/*
 * Detail screen for the second option; it reads and stores nothing, and its submit button only
 * leaves the wizard by unwinding the back stack.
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
import com.obtezo.itimepunchplus.databinding.FragmentSupportDetail1Select1Detail21Binding;

public class SupportDetailStep1_Select_2FragmentDetail2_1 extends Fragment{

    View rootView;
    FragmentSupportDetail1Select1Detail21Binding mBinding;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_support_detail1_select1_detail2_1, container, false);
        rootView = mBinding.getRoot();

        mBinding.txtsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each popBackStack queues one pop, so three calls undo three entries: the swap
                // from the option list to this screen and two entries made before it.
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
        // Reset here too because the title view is shared by every screen.
        BaseActivity.tvtitle.setText("Support");
    }
}
