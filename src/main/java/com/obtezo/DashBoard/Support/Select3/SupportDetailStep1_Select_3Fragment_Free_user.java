/*
 * Shows a support screen for free users by inflating its layout through data binding. No click
 * listeners are attached in this class, so all content and behaviour come from the layout. Each
 * resume sets the shared BaseActivity title to "Support".
 */
package com.obtezo.DashBoard.Support.Select3;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.obtezo.itimepunchplus.BaseActivity;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.FragmentSupportDetail1Select3FreeUserBinding;
import com.obtezo.model.UserInfo;

public class SupportDetailStep1_Select_3Fragment_Free_user extends Fragment {
    FragmentSupportDetail1Select3FreeUserBinding mBinding;
    View rootView;
    int select_option =0;

    Context context;

    UserInfo _userInfo = null;
    String emp_name, emp_email, emp_phone, body;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_support_detail1_select3_free_user, container, false);
        rootView = mBinding.getRoot();
        context = getActivity();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume rather than once, so returning to this screen restores the title.
        BaseActivity.tvtitle.setText("Support");
    }
}
