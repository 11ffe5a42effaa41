/*
 * Shows the sub-job punch entries for one job title picked earlier, and can refetch sub-job
 * punching data for a date range. onCreateView stores the activity and ListView in static fields
 * and calls init. init filters ViewSubJobPunchingFragment's shared detail list by the
 * "job_title_value" preference and shows the matches, or pops the back stack when none match.
 * callpunching starts ViewSubJObPunchingDataListAsync, which posts the login key, employee id and
 * dates to "getsubjobpunching" and passes the body to processResponse, which keeps the "data"
 * object, status and message in static fields. onPostExecute then rebuilds
 * ViewSubJobPunchingFragment's summary and detail lists and calls init again, or shows a dialog or
 * toast on failure; all of this needs onCreateView to have run first.
 */
package com.obtezo.DashBoard.ViewSubJobPunching;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.obtezo.DashBoard.ArchivedEmployee.ArchivedEmployeeDashBoardActivity;
import com.obtezo.DashBoard.DashboardFragment;
import com.obtezo.DashBoard.EmployeeDashBoardActivity;
import com.obtezo.adapter.ViewSubJobPunchingAdapter;
import com.obtezo.adapter.ViewSubJobPunchingListAdapterNew;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.R;
import com.obtezo.model.SubJobPunchingList;
import com.obtezo.model.Subjob_punching_detail;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.Pref;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubJobPunchingDetailFragment extends Fragment {
    View rootView;
    /**
     * Set after onCreateView's own init so that the next onResume can skip a second, identical
     * rebuild; it is per instance, while the fields below are static.
     */
    private boolean initFromCreateView;

    /**
     * These static fields are shared by init, the task and processResponse; context and lvItems
     * hold whatever the most recent onCreateView stored, so neither init nor the task may run
     * before that.
     */
    public static ListView lvItems;
    /**
     * Holds the response's "data" object, not the whole body, once processResponse has run.
     */
    public static JSONObject json;
    public static String message;
    public static Context context;

    public static UserInfo _userInfo;

    public static String loginkey,from_date,to_date,job_title_value;
    public static String status;
    /**
     * Rebuilt by each init call with only the entries whose title matches job_title_value.
     */
    public static ArrayList<Subjob_punching_detail> subJobPunchingListArrayList_detail_new;



    public SubJobPunchingDetailFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        setHasOptionsMenu(true);
        this.rootView = inflater.inflate(R.layout.custom_emp_report_detail_list_item, container,false);
        context=getActivity();

        lvItems = (ListView) rootView.findViewById(R.id.lvItems);
        // lvItems and context must be assigned above before init, which uses both.
        init();
        initFromCreateView = true;


        return rootView;
    }


    /**
     * Example: if the shared detail list has titles "A", "B", "A" and job_title_value is "A", the
     * two "A" entries are copied in order, k ends at 2 and track_ids holds "0" and "1".
     */
    public static void init(){
        subJobPunchingListArrayList_detail_new=new ArrayList<>();

        job_title_value= Pref.getValue(context, "job_title_value", "");

        // Any stored value other than "false", including the unset default, retitles the archived
        // dashboard instead.
        if (Pref.getValue(context,"from_archive","").equals("false")){
            EmployeeDashBoardActivity.txt_title.setText("SubJob Punching("+job_title_value+")");
        }else{
            ArchivedEmployeeDashBoardActivity.txt_title.setText("SubJob Punching("+job_title_value+")");
        }


        ArrayList<String> track_ids=new ArrayList<>();
        ArrayList<String> job_titles=new ArrayList<>();
        ArrayList<String> punch_in_date_time=new ArrayList<>();
        ArrayList<String> punch_out_date_time=new ArrayList<>();
        ArrayList<String> jobhours=new ArrayList<>();
        ArrayList<String> jobearnings=new ArrayList<>();

        int k=0;
        for(int j=0;j<ViewSubJobPunchingFragment.subJobPunchingListArrayList_detail.size();j++){
            // Uses String.equals on the entry's title, so matching is exact and case-sensitive.
            if (ViewSubJobPunchingFragment.subJobPunchingListArrayList_detail.get(j).getJob_title().equals(job_title_value)){

                // Each match becomes a new Subjob_punching_detail with its fields copied, so the
                // shown list shares no objects with the shared detail list.
                Subjob_punching_detail[] subjob_punching_detail ={new Subjob_punching_detail()};
                subjob_punching_detail[0].setTrack_id(ViewSubJobPunchingFragment.subJobPunchingListArrayList_detail.get(j).getTrack_id());
                subjob_punching_detail[0].setJob_title(ViewSubJobPunchingFragment.subJobPunchingListArrayList_detail.get(j).getJob_title());
                subjob_punching_detail[0].setPunch_in_date_time(ViewSubJobPunchingFragment.subJobPunchingListArrayList_detail.get(j).getPunch_in_date_time());
                subjob_punching_detail[0].setPunch_in_timezone(ViewSubJobPunchingFragment.subJobPunchingListArrayList_detail.get(j).getPunch_in_timezone());
                subjob_punching_detail[0].setPunch_out_date_time(ViewSubJobPunchingFragment.subJobPunchingListArrayList_detail.get(j).getPunch_out_date_time());
                subjob_punching_detail[0].setPunch_out_timezone(ViewSubJobPunchingFragment.subJobPunchingListArrayList_detail.get(j).getPunch_out_timezone());
                subjob_punching_detail[0].setJob_title(ViewSubJobPunchingFragment.subJobPunchingListArrayList_detail.get(j).getJob_title());
                subjob_punching_detail[0].setEarning(ViewSubJobPunchingFragment.subJobPunchingListArrayList_detail.get(j).getEarning());
                subjob_punching_detail[0].setHours(ViewSubJobPunchingFragment.subJobPunchingListArrayList_detail.get(j).getHours());
                subjob_punching_detail[0].setPunch_in_date_timestamp(ViewSubJobPunchingFragment.subJobPunchingListArrayList_detail.get(j).getPunch_in_date_timestamp());
                subjob_punching_detail[0].setPunch_out_date_timestamp(ViewSubJobPunchingFragment.subJobPunchingListArrayList_detail.get(j).getPunch_out_date_timestamp());
                subjob_punching_detail[0].setNotes(ViewSubJobPunchingFragment.subJobPunchingListArrayList_detail.get(j).getNotes());
                track_ids.add(k+"");
                k++;
                subJobPunchingListArrayList_detail_new.add(subjob_punching_detail[0]);

            }
        }



        // The adapter is only set when something matched; an empty result leaves the previous
        // adapter in place until the pop below.
        if(subJobPunchingListArrayList_detail_new.size()>0){
            Log.e("list_size",subJobPunchingListArrayList_detail_new.size()+"");

            ViewSubJobPunchingListAdapterNew vsjplan=new ViewSubJobPunchingListAdapterNew(context,subJobPunchingListArrayList_detail_new);
            lvItems.setAdapter(vsjplan);

        }


        // With no match the fragment does not stay on an empty list: context is cast to
        // FragmentActivity and the most recent back stack entry is popped through its support
        // fragment manager.
        if (subJobPunchingListArrayList_detail_new.size()==0){
            FragmentActivity activity=(FragmentActivity)context;
            activity.getSupportFragmentManager().popBackStack();
        }
    }




    /**
     * Checks connectivity first; when offline no request is made and CheckInternet shows its
     * toast.
     */
    public static void callpunching(){
        if (CheckInternet.isInternetConnected(context)) {
            ViewSubJObPunchingDataListAsync viewSubJObPunchingDataListAsync = new ViewSubJObPunchingDataListAsync();
            viewSubJObPunchingDataListAsync.execute();
        }else{
            CheckInternet.make_toast(context);
        }

    }






    /**
     * Static nested task, so it reads and writes the fragment's static fields rather than any
     * instance; onPreExecute and onPostExecute run on the UI thread, doInBackground on a worker
     * thread.
     */
    public static class ViewSubJObPunchingDataListAsync extends AsyncTask<Void, Void, Void> {
        String responseString="";
        String stroldPassword="";
        String strnewPassword="";
        private Map<String, String> responseMap;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Resetting here makes a failed request end with status null and the message "Err",
            // which onPostExecute shows as a toast.
            status = null;
            message = "Err";
            Global.showProgressDialog(context);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                Gson gson = new Gson();
                // loginkey is only replaced when a stored user object exists, IS_LOGIN is true and
                // its login key is non-empty; otherwise the value from an earlier run, or null, is
                // sent.
                if(!Global.getPreference("userObject", "").equals("")){
                    _userInfo = null;
                    _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                    if (Global.getPreference("IS_LOGIN", false)) {
                        if(_userInfo.employee.login_key.length() != 0){
                            loginkey = _userInfo.employee.login_key;
                        }
                    }
                }

                from_date=Pref.getValue(context,"from_date","");
                to_date=Pref.getValue(context,"to_date","");

                // Copies the query range into the "_value" keys, which other screens read back,
                // such as ViewpunchINOvertimeHoursFRagment's onResume.
                Pref.setValue(context,"from_date_value",from_date);
                Pref.setValue(context,"to_date_value",to_date);
                Log.v("from_date_value:","-------------"+Pref.getValue(context,"from_date_value","")+" to_date_value:"+Pref.getValue(context,"to_date_value",""));


                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                nameValuePair.add(new BasicNameValuePair("login_key",loginkey));
                nameValuePair.add(new BasicNameValuePair("emp_id",Pref.getValue(context,"emp_id","")));
                nameValuePair.add(new BasicNameValuePair("from_date",from_date));
                nameValuePair.add(new BasicNameValuePair("to_date",to_date));
                // the login key is not written to the log
                Log.v("nameValuePair","emp_id="+Pref.getValue(context,"emp_id","")+" from_date="+from_date+" to_date="+to_date+"-------");



                // ApiFunctions.getResponseString returns a map whose "ResponseString" entry holds
                // the body that is passed to processResponse.
                responseMap = ApiFunctions.getResponseString("getsubjobpunching", nameValuePair,true);
                responseString = responseMap.get("ResponseString");

                /** Parse the server response; the result is shown in onPostExecute. **/
                if(responseMap!=null){
                    // processResponse throws JSONException when the body lacks "data", "status" or
                    // "message". The catch below swallows it, and status may then stay null.
                    processResponse(responseString);
                }


            }
            catch( InterruptedException e){
            } catch (Exception e) {
                // Any failure here, including a malformed body, is only printed; status stays null
                // unless processResponse set it, and onPostExecute then falls through to the
                // toast.
                e.printStackTrace();
            }

            return null;
        }
        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            Global.dismissProgressDialog();
            // status is cleared before each request and only assigned by processResponse, so a
            // failed request leaves it null.
            if("true".equals(status)){

                // Clearing the existing list objects also empties them for any other holder of
                // these references; if an array below is empty, its list stays cleared rather than
                // replaced.
                ViewSubJobPunchingFragment.subJobPunchingListArrayList.clear();
                ViewSubJobPunchingFragment.subJobPunchingListArrayList_detail.clear();

                try{
                    // json is the "data" object here, so responseCode is read from inside it; a
                    // missing key throws and is caught below. Any code other than "200" leaves
                    // both lists cleared and skips init.
                    if(json.getString("responseCode").equals("200")){


                        JSONArray jSubJob_summary = json.getJSONArray("subjob_summary");
                        if(jSubJob_summary.length() > 0){
                            // Replaced with a fresh list only when the summary has rows; otherwise
                            // the static field keeps the cleared list object.
                            ViewSubJobPunchingFragment.subJobPunchingListArrayList=new ArrayList<>();
                            ViewSubJobPunchingFragment.subJobPunchingListArrayList.clear();
                            SubJobPunchingList[] subJobPunchingList = new SubJobPunchingList[jSubJob_summary.length()];
                            for (int i = 0; i < jSubJob_summary.length(); i++) {
                                subJobPunchingList[i]=new SubJobPunchingList();
                                subJobPunchingList[i].setJobtitle(jSubJob_summary.getJSONObject(i).getString("job_title"));
                                subJobPunchingList[i].setEarning(jSubJob_summary.getJSONObject(i).getString("earning"));
                                subJobPunchingList[i].setHours(jSubJob_summary.getJSONObject(i).getString("hours"));
                                ViewSubJobPunchingFragment.subJobPunchingListArrayList.add(subJobPunchingList[i]);
                            }


                            /** Set Adapter **/
                            if(ViewSubJobPunchingFragment.subJobPunchingListArrayList.size() > 0){
                                // This summary adapter is replaced by init below when any detail
                                // row matches the current job title.
                                ViewSubJobPunchingAdapter adap=new ViewSubJobPunchingAdapter(context,ViewSubJobPunchingFragment.subJobPunchingListArrayList);
                                lvItems.setAdapter(adap);
                            }

                        }


                        JSONArray jSubjob_punching = json.getJSONArray("subjob_punching");
                        if(jSubjob_punching.length() > 0){
                            ViewSubJobPunchingFragment.subJobPunchingListArrayList_detail=new ArrayList<>();
                            ViewSubJobPunchingFragment.subJobPunchingListArrayList_detail.clear();
                            Subjob_punching_detail[] subjob_punching_detail = new Subjob_punching_detail[jSubjob_punching.length()];
                            for (int i = 0; i < jSubjob_punching.length(); i++) {
                                subjob_punching_detail[i]=new Subjob_punching_detail();
                                // getString throws if any key is missing, which aborts the loop
                                // with the list partly filled and skips init.
                                subjob_punching_detail[i].setTrack_id(jSubjob_punching.getJSONObject(i).getString("track_id"));
                                subjob_punching_detail[i].setJob_title(jSubjob_punching.getJSONObject(i).getString("job_title"));
                                subjob_punching_detail[i].setPunch_in_date_time(jSubjob_punching.getJSONObject(i).getString("punch_in_date_time"));
                                subjob_punching_detail[i].setPunch_in_timezone(jSubjob_punching.getJSONObject(i).getString("punch_in_timezone"));
                                subjob_punching_detail[i].setPunch_out_date_time(jSubjob_punching.getJSONObject(i).getString("punch_out_date_time"));
                                subjob_punching_detail[i].setPunch_out_timezone(jSubjob_punching.getJSONObject(i).getString("punch_out_timezone"));
                                subjob_punching_detail[i].setJob_title(jSubjob_punching.getJSONObject(i).getString("job_title"));
                                subjob_punching_detail[i].setEarning(jSubjob_punching.getJSONObject(i).getString("earning"));
                                subjob_punching_detail[i].setHours(jSubjob_punching.getJSONObject(i).getString("hours"));
                                subjob_punching_detail[i].setPunch_in_date_timestamp(jSubjob_punching.getJSONObject(i).getString("punch_in_date_timestamp"));
                                subjob_punching_detail[i].setPunch_out_date_timestamp(jSubjob_punching.getJSONObject(i).getString("punch_out_date_timestamp"));
                                subjob_punching_detail[i].setNotes(jSubjob_punching.getJSONObject(i).getString("notes"));
                                ViewSubJobPunchingFragment.subJobPunchingListArrayList_detail.add(subjob_punching_detail[i]);
                            }
                        }



                        // Refilters the freshly parsed detail list; if the selected job title no
                        // longer has entries, including when subjob_punching was empty, the
                        // fragment pops itself off the back stack.
                        init();


                    }

                }catch(Exception e){
                    e.printStackTrace();
                }


            }
            else if ("false".equals(status)) {
                // optString returns "" when responseCode is absent, which leads to the plain
                // toast. 303 leads to the logout dialog for an expired login key, 403 to the
                // upgrade dialog with the server message, and 603 to the account-disabled dialog.
                String strResponseCode = json.optString("responseCode");
                if (strResponseCode.length() > 0) {
                    if (strResponseCode.equals("303")) {
                        DashboardFragment.logout_dialog(context, R.string.login_key_expired);
                    } else if (strResponseCode.equals("403")) {
                        DashboardFragment.showDialogUpgrade(message, context);
                    } else if (strResponseCode.equals("603")) {
                        DashboardFragment.showDialogForSubOverlogout(context.getString(R.string.account_disable), context);
                    } else {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                }
            }
            else{
                // Reached when status is null after a failed request or holds any value other than
                // "true" or "false"; message is still "Err" unless processResponse read one.
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }

        }
    }



    /**
     * Parses the body, keeps only its "data" object in json and reads status and message from it.
     * Status is assigned before message, so a body with "status" but no "message" leaves status
     * set and message at "Err", then throws to doInBackground's catch; onPostExecute still acts on
     * that status.
     */
    public static void processResponse(String resp) throws JSONException {
        // Logs the full response body before any parsing can fail.
        Log.e("responseString", resp+"-------");

        json = new JSONObject(resp);
        json = json.getJSONObject("data");
        status = json.getString("status");
        message = json.getString("message");


    }



    @Override
    public void onResume() {
        super.onResume();
        // onCreateView already ran init, so the first resume after it skips init. Each run rebuilds
        // the list from the shared data.
        if (initFromCreateView) {
            initFromCreateView = false;
        } else {
            init();
        }
        // Hides the drawer and save text on whichever dashboard is active, chosen by the same
        // "from_archive" rule as init.
        if (Pref.getValue(context,"from_archive","").equals("false")){
            EmployeeDashBoardActivity.invisibledrawer();
            EmployeeDashBoardActivity.txtsave_invisible();
        }else{
            ArchivedEmployeeDashBoardActivity.invisibledrawer();
            ArchivedEmployeeDashBoardActivity.txtsave_invisible();
        }
    }

}
