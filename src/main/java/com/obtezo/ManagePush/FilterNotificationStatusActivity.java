/*
 * Lets the user tick which of six fixed notification frequencies, from One time to Yearly with ids
 * "0" to "5", a push-notification list is filtered by. set_array_list builds the items, ticks
 * those whose id is in ManagePushNotificationListActivity.filter_noti, hands them to
 * FilterNotificationListAdapter and sets the select-all label. get_selected_noti keeps that label
 * in step after every tick change. Done copies the adapter's static datalist1 into datalist and
 * saves the ticked count in the filter_noti preference before closing.
 */
package com.obtezo.ManagePush;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.obtezo.adapter.FilterNotificationListAdapter;
import com.obtezo.interfaces.OnClickCheckedListener;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.ActivityFilterNotificationStatusBinding;
import com.obtezo.model.NotificationStatus;
import com.obtezo.utils.Pref;

import java.util.ArrayList;

public class FilterNotificationStatusActivity extends Activity {
    ActivityFilterNotificationStatusBinding mBinding;
    FilterNotificationListAdapter adapter;
    ArrayList<NotificationStatus> notificationStatusArrayList=new ArrayList<>();
    /**
     * Scratch counter that get_selected_noti resets on every call.
     */
    int select_count=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, since window features cannot be requested after content
        // is set.
        this.getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        mBinding = (ActivityFilterNotificationStatusBinding) DataBindingUtil.setContentView(FilterNotificationStatusActivity.this, R.layout.activity_filter_notification_status);

        mBinding.imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        mBinding.txtDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts ticks in datalist1; when datalist1 is null the count stays 0 and "0" is
                // stored.
                int count=0;
                if (FilterNotificationListAdapter.datalist1!=null){
                    for (int m=0;m<FilterNotificationListAdapter.datalist1.size();m++){
                        if (FilterNotificationListAdapter.datalist1.get(m).getIs_selected().equals("true")){
                            count++;
                        }
                    }

                    if (FilterNotificationListAdapter.datalist!=null&&FilterNotificationListAdapter.datalist1!=null){
                        // Replaces datalist's contents with datalist1 rather than merging, unlike
                        // the employee filter.
                        FilterNotificationListAdapter.datalist.clear();
                        FilterNotificationListAdapter.datalist.addAll(FilterNotificationListAdapter.datalist1);
                    }

                }

                Pref.setValue(FilterNotificationStatusActivity.this,"filter_noti",""+count);




                finish();
            }
        });


        mBinding.txtSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label decides the direction: Unselect all clears all six ticks and any other
                // text sets them all, and the label then flips.
                if (notificationStatusArrayList.size()>0){
                    if (mBinding.txtSelectAll.getText().equals("Unselect all")){
                        for (int j=0;j<notificationStatusArrayList.size();j++){
                            notificationStatusArrayList.get(j).setIs_selected("false");
                        }
                        mBinding.txtSelectAll.setText("Select all");
                    }else{
                        for (int j=0;j<notificationStatusArrayList.size();j++){
                            notificationStatusArrayList.get(j).setIs_selected("true");
                        }
                        mBinding.txtSelectAll.setText("Unselect all");
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });

        set_array_list();
    }

    public void set_array_list(){

        // The array only holds the items while they are built; the ids are strings so they can be
        // compared with the string entries of filter_noti.
        NotificationStatus[] notice_array=new NotificationStatus[6];
        notice_array[0]=new NotificationStatus();
        notice_array[0].setId("0");
        notice_array[0].setName("One time");
        notice_array[0].setIs_selected("false");
        notificationStatusArrayList.add(notice_array[0]);

        notice_array[1]=new NotificationStatus();
        notice_array[1].setId("1");
        notice_array[1].setName("Hourly");
        notice_array[1].setIs_selected("false");
        notificationStatusArrayList.add(notice_array[1]);

        notice_array[2]=new NotificationStatus();
        notice_array[2].setId("2");
        notice_array[2].setName("Daily");
        notice_array[2].setIs_selected("false");
        notificationStatusArrayList.add(notice_array[2]);

        notice_array[3]=new NotificationStatus();
        notice_array[3].setId("3");
        notice_array[3].setName("Weekly");
        notice_array[3].setIs_selected("false");
        notificationStatusArrayList.add(notice_array[3]);

        notice_array[4]=new NotificationStatus();
        notice_array[4].setId("4");
        notice_array[4].setName("Monthly");
        notice_array[4].setIs_selected("false");
        notificationStatusArrayList.add(notice_array[4]);

        notice_array[5]=new NotificationStatus();
        notice_array[5].setId("5");
        notice_array[5].setName("Yearly");
        notice_array[5].setIs_selected("false");
        notificationStatusArrayList.add(notice_array[5]);


        // preselect the statuses already chosen on the calling screen
        for (int m=0;m<notificationStatusArrayList.size();m++){
            // Ticks each item whose id appears in filter_noti; e.g. filter_noti holding "2" and
            // "4" ticks Daily and Monthly.
            if (ManagePushNotificationListActivity.filter_noti.size()>0){
                for (int k=0;k<ManagePushNotificationListActivity.filter_noti.size();k++){
                    if (notificationStatusArrayList.get(m).getId().equals(ManagePushNotificationListActivity.filter_noti.get(k))){
                        notificationStatusArrayList.get(m).setIs_selected("true");
                        break;
                    }
                }
            }
        }


        // Created after preselection so the first render shows the saved ticks.
        adapter=new FilterNotificationListAdapter(FilterNotificationStatusActivity.this,notificationStatusArrayList);
        mBinding.lstNotification.setAdapter(adapter);


        // Every row tick recomputes the select-all label.
        adapter.onClickCheckedListener(new OnClickCheckedListener() {
            @Override
            public void onClickCheckedListener() {
                get_selected_noti();
            }
        });


        // Sets the label from the preselected ticks before any user input.
        get_selected_noti();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
    }

    public void get_selected_noti(){


        // With six items, all 6 ticked gives Unselect all and 5 ticked gives Select all.
        select_count=0;
        if (notificationStatusArrayList.size()>0){
            for (int kk=0;kk<notificationStatusArrayList.size();kk++){
                if (notificationStatusArrayList.get(kk).getIs_selected().equals("true")){
                    select_count++;
                }
            }
            if (select_count==notificationStatusArrayList.size()){
                mBinding.txtSelectAll.setText("Unselect all");
            }else{
                mBinding.txtSelectAll.setText("Select all");
            }
        }


    }
}
