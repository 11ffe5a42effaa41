/*
 * Runs the first step of a support request. On creation it reads the stored "userObject" JSON, and
 * if the string is non-empty and the device is online it starts CheckSubscriptionAsync. That task
 * posts boss_id and the device UID to "checksubscription" and, on responseCode "200", saves
 * deviceType and subscripId in Pref. Next saves the checked option's text under "step1" and swaps
 * in the matching fragment. For option 3 it picks the free or paid screen from the saved
 * "subscripId_val". onResume shows options by "my_emp_type", which SupportMainFragment writes.
 */
package com.obtezo.DashBoard.Support;

import android.app.Fragment;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.obtezo.DashBoard.Support.Select1.SupportDetailStep1_Select_1Fragment;
import com.obtezo.DashBoard.Support.Select2.SupportDetailStep1_Select_2Fragment;
import com.obtezo.DashBoard.Support.Select3.SupportDetailStep1_Select_3Fragment_Free_user;
import com.obtezo.DashBoard.Support.Select3.SupportDetailStep1_Select_3Fragment_Paid_user;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.BaseActivity;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.FragmentSupportDetail1Binding;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.Pref;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SupportDetailStep1Fragment extends Fragment {

    View rootView;
    Context context;

    UserInfo _userObject;
    /**
     * Written by processResponse on the background thread, and compared with "200" there.
     */
    String check_sub_responsecode;
    FragmentSupportDetail1Binding mBinding;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_support_detail1, container, false);
        rootView = mBinding.getRoot();
        context = getActivity();

        // +++ user info object
        String userObjectStr = Global.getPreference("userObject", "");
        // An empty string means no stored user, so _userObject stays null and no subscription
        // check is started.
        if (!userObjectStr.equals("")) {
            _userObject = new Gson().fromJson(userObjectStr, UserInfo.class);

            if (CheckInternet.isInternetConnected(context)) {
                new CheckSubscriptionAsync().execute();
            } else {
                CheckInternet.make_toast(context);
            }
        }

        mBinding.txtNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The options are tested in order 1, 2, 3, so the first checked one decides the
                // next screen.
                if(mBinding.option1.isChecked())
                {
                    Pref.setValue(getActivity(),"step1", mBinding.option1.getText().toString());

                    SupportDetailStep1_Select_1Fragment supportDetailStep1_select_1Fragment = new SupportDetailStep1_Select_1Fragment();
                    // Replaces the content of R.id.Containter and adds to the back stack, so Back
                    // returns to this step.
                    getFragmentManager().beginTransaction().replace(R.id.Containter, supportDetailStep1_select_1Fragment).addToBackStack(null).commit();

                }
                else if(mBinding.option2.isChecked())
                {
                    Pref.setValue(getActivity(),"step1", mBinding.option2.getText().toString());

                    SupportDetailStep1_Select_2Fragment supportDetailStep1_select_2Fragment=new SupportDetailStep1_Select_2Fragment();
                    getFragmentManager().beginTransaction().replace(R.id.Containter,supportDetailStep1_select_2Fragment).addToBackStack(null).commit();
                }
                else if(mBinding.option3.isChecked())
                {
                    Pref.setValue(getActivity(),"step1", mBinding.option3.getText().toString());
                    Log.e("sub_id",Pref.getValue(context, "subscripId_val", "")+"----");

                    // An empty value means no subscription id has been saved yet, so no choice
                    // between the free and paid screens can be made.
                    if(Pref.getValue(context, "subscripId_val", "").length()>0)
                    {
                        // "1" leads to the free-user screen; any other non-empty value leads to
                        // the paid-user screen.
                        if(Pref.getValue(context, "subscripId_val", "").equals("1"))
                        {
                            SupportDetailStep1_Select_3Fragment_Free_user supportDetailStep1_select_3Fragment=new SupportDetailStep1_Select_3Fragment_Free_user();
                            getFragmentManager().beginTransaction().replace(R.id.Containter,supportDetailStep1_select_3Fragment).addToBackStack(null).commit();

                        }
                        else{
                            SupportDetailStep1_Select_3Fragment_Paid_user supportDetailStep1_select_3Fragment=new SupportDetailStep1_Select_3Fragment_Paid_user();
                            getFragmentManager().beginTransaction().replace(R.id.Containter,supportDetailStep1_select_3Fragment).addToBackStack(null).commit();
                        }
                    }
                    else
                    {
                        // Starts the check instead of navigating; onPostExecute does not navigate,
                        // so Next must be tapped again once the id is saved.
                        if (CheckInternet.isInternetConnected(context)) {
                            new CheckSubscriptionAsync().execute();
                        } else {
                            // Offline, the id is reset to empty, so the next tap tries the check
                            // again.
                            Pref.setValue(context, "subscripId_val", "");
                            CheckInternet.make_toast(context);
                        }
                    }
                }
                else
                {
                    // With nothing checked, the hint matches the option count that onResume shows
                    // for each user type.
                    if(Pref.getValue(getActivity(),"my_emp_type","").equals("employee")) {

                        Toast.makeText(getActivity(), "Please select 1 of 1 options!", Toast.LENGTH_LONG).show();
                    }
                    else {

                        Toast.makeText(getActivity(), "Please select 1 of 2 options!", Toast.LENGTH_LONG).show();
                    }
                }

            }
        });

        mBinding.txtBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getActivity().getFragmentManager().popBackStack();

            }
        });
        return rootView;
    }

    /**
     * The request runs off the main thread. The results go to Pref from doInBackground, and
     * onPostExecute only reports errors.
     */
    class CheckSubscriptionAsync extends AsyncTask<Void, Void, Void> {
        private Map<String, String> responseMap;
        /**
         * Stays empty on success; any exception in doInBackground sets it to "Err".
         */
        String message = "";
        boolean status = false;
        String responseString = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                List<NameValuePair> nameValuePairs = new ArrayList<>();
                // Uses the boss_id of the user parsed in onCreateView.
                nameValuePairs.add(new BasicNameValuePair("boss_id", _userObject.employee.boss_id));
                nameValuePairs.add(new BasicNameValuePair("deviceuid", Global.getPreference("PREF_DEVICE_UID", "")));
                responseMap = ApiFunctions.getResponseString("checksubscription", nameValuePairs, true);
                // The body text is read from the "ResponseString" entry of the returned map.
                responseString = responseMap.get("ResponseString");

                if (responseMap != null) {
                    processResponse(responseString);
                }

            } catch (InterruptedException e1) {
                message = "Err";
            } catch (Exception e) {
                message = "Err";
                e.printStackTrace();
            }
            return null;

        }

        /**
         * getJSONObject throws if "data" is missing, which ends as "Err". optString gives "" for
         * absent keys; for example responseCode "200" with subscripId "1" stores "1", which later
         * picks the free-user screen.
         */
        public void processResponse(String responseString) throws JSONException {

            JSONObject jsonObject = new JSONObject(responseString);
            JSONObject data = jsonObject.getJSONObject("data");
            status = data.optBoolean("status");
            check_sub_responsecode = data.optString("responseCode");
            Log.e("response", "" + responseString);
            // Other response codes leave the saved subscription values as they were.
            if (check_sub_responsecode.equals("200")) {
                Pref.setValue(context, "pay_device_type", data.optString("deviceType"));
                Pref.setValue(context, "subscripId_val", data.optString("subscripId"));


            }


        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // "Err" shows the generic network error; any other non-empty message would be shown as
            // it is.
            if (message.startsWith("Err")) {
                Global.showAlertDialog(context, context.getString(R.string.txt_network_error));
            } else if (!message.equals("")) {
                Global.showAlertDialog(context, message);
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        BaseActivity.tvtitle.setText("Support");

        // Option 1 is hidden for every user; employees also lose option 3, leaving only option 2,
        // while other users see options 2 and 3.
        if (Pref.getValue(getActivity(), "my_emp_type", "").equals("employee")) {
            mBinding.option1.setVisibility(View.GONE);
            mBinding.option3.setVisibility(View.GONE);
            mBinding.txtmsg.setText("Please select 1 of 1 options");
        } else {
            mBinding.option1.setVisibility(View.GONE);
            mBinding.option3.setVisibility(View.VISIBLE);
            mBinding.txtmsg.setText("Please select 1 of 2 options");
        }


    }

}
