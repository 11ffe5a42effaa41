/*
 * Shows a confirmation line built from the support_date and support_time preferences, and its
 * button pops three entries off the activity's fragment back stack.
 */
package com.obtezo.DashBoard.Support.Select1;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.obtezo.itimepunchplus.BaseActivity;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.FragmentSupportDetail1Select1DetailBinding;
import com.obtezo.utils.Pref;

public class SupportDetailStep1_Select_1FragmentDetail extends Fragment {

    Context context;
    View rootView;
    String day, time;
    FragmentSupportDetail1Select1DetailBinding mBinding;
    Dialog mDialogRowBoardList_edit;
    private WindowManager.LayoutParams mLayoutParams;
    private Window mWindow;


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_support_detail1_select1_detail, container, false);
        rootView = mBinding.getRoot();
        context = getActivity();

        // These are the values the previous screen stored before opening this one; they are read
        // once, when the view is created.
        day = Pref.getValue(context, "support_date", "");
        time = Pref.getValue(context, "support_time", "");

        Log.e("day", day + " " + time);

        mBinding.txtDesc.setText("We will contact you on " + day + " day at " + time + " time.");

        mBinding.txtsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each popBackStack call removes one entry, so the three calls undo three
                // back-stack transactions, starting with the one that opened this screen.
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
