/*
 * Edits one existing group sub-job and posts the changes to the server. onCreate reads a list of
 * GroupSubJob and a position from the launching Intent, fills the form, and fills the static
 * emp_list with the sub-job's employee ids. It also fills
 * GroupListSubJobReportActivity.emp_list_selected with the ids of employees flagged disabled.
 * Tapping the employee field opens EmployeeListForSubJobActivity, and onResume shows the current
 * emp_list count again. Save joins the ids, checks the fields and runs AddSubjobAsync, which calls
 * "updategroupsubjob" and either finishes the screen or handles the response code.
 */
package com.obtezo.ManageSubJob;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.obtezo.DashBoard.DashboardFragment;
import com.obtezo.adapter.FilterEmployeeListAdapter;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.R;
import com.obtezo.model.GroupSubJob;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.OnOneOffClickListener;
import com.obtezo.utils.Pref;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class EditSubJobForEmployeeFragment extends Activity {
    TextView edtemp;
    EditText edJobtitle;
    EditText edJobrate;
    EditText edJobdesc;
    TextView tvJobtitle;
    TextView tvJobrate;
    TextView tvJobdesc;
    Context context;

    UserInfo _userInfo = null;
    UserInfo _userObject = null;
    String loginkey;
    String selected_emp = "";
    /**
     * Static and shared with other screens, so it outlives this activity; onCreate clears it
     * before filling it again.
     */
    public static ArrayList<String> emp_list = new ArrayList<>();

    TextView txt_save;
    TextView tvemp;
    JSONObject json;

    CheckBox ch_show_in_app;
    String show_in_app;
    ArrayList<GroupSubJob> groupSubJob = new ArrayList<>();

    String group_id;
    ImageView img_left;
    int position;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addsubjobtimetracking_emp);
        context=this;
        init();
        emp_list.clear();
        // Clears the report screen's static selection first, so ids from an earlier sub-job do not
        // carry over into this one.
        GroupListSubJobReportActivity.emp_list_selected.clear();

        groupSubJob = getIntent().getParcelableArrayListExtra("SubJob");
        position = getIntent().getIntExtra("position",0);
      // If the position is out of range, the form stays at its defaults and group_id stays null,
      // which is then sent as is.
      if(groupSubJob.size()>position){
            if(groupSubJob.get(position).getEmployeeSubJobArrayList().size()>0){
                for (int i=0;i<groupSubJob.get(position).getEmployeeSubJobArrayList().size();i++){
                    emp_list.add(groupSubJob.get(position).getEmployeeSubJobArrayList().get(i).getEmp_id());
                    // Only employees whose is_disabled is "1" go into the report screen's
                    // selection, but every employee goes into emp_list.
                    if(groupSubJob.get(position).getEmployeeSubJobArrayList().get(i).getIs_disabled().equals("1")){
                        GroupListSubJobReportActivity.emp_list_selected.add(groupSubJob.get(position).getEmployeeSubJobArrayList().get(i).getEmp_id());
                    }
                }
            }
            edtemp.setText(emp_list.size()+" Employee selected");
            edJobtitle.setText(groupSubJob.get(position).getJob_title());
            edJobrate.setText(groupSubJob.get(position).getJob_rate());
            edJobdesc.setText(groupSubJob.get(position).getJob_desc());
            group_id = groupSubJob.get(position).getGroup_id();
            // Overrides the checked default set in init(), so the checkbox matches the stored
            // sub-job; any value other than "1" unchecks it.
            if(groupSubJob.get(position).getShow_in_app().equals("1")){
                ch_show_in_app.setChecked(true);
            }else{
                ch_show_in_app.setChecked(false);
            }
        }



        // Clears the adapter's static data list, if it exists, so the picker does not show entries
        // left over from an earlier run.
        if(FilterEmployeeListAdapter.datalist!=null) {
            FilterEmployeeListAdapter.datalist.clear();
        }
        String userObject=Global.getPreference("userObject", "");
        if(!userObject.equals("")){
            _userObject = new Gson().fromJson(userObject,UserInfo.class);

        }


        txt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset on each tap so a second save does not append to the first. For example,
                // emp_list ["12","15"] becomes "12,15"; an empty list shows a toast and sends
                // nothing.
                selected_emp = "";
                if(emp_list.size()>0){
                    for(int i=0;i<emp_list.size();i++){
                        if (selected_emp.length() == 0) {
                            selected_emp = emp_list.get(i);
                        } else {
                            selected_emp = selected_emp+","+emp_list.get(i);
                        }
                    }
                }else{
                    Toast.makeText(context, R.string.First_select_employee,Toast.LENGTH_LONG).show();
                    return;
                }
                // Title, rate and description must each be non-blank after trimming, or an alert
                // asks the user to fill every field.
                if (!edJobrate.getText().toString().trim().equals("")&&!edJobtitle.getText().toString().trim().equals("")&&!edJobdesc.getText().toString().trim().equals("")&&
                        !edJobtitle.getText().toString().trim().startsWith(" ")&&!edJobdesc.getText().toString().trim().startsWith(" ")&&
                        !edJobrate.getText().toString().trim().startsWith(" ")) {

                    // The server receives the checkbox as "1" or "0".
                    if(ch_show_in_app.isChecked()){ show_in_app = "1" ;} else { show_in_app = "0" ;}

                    Log.e("selected_emp",selected_emp+"=============");
                    if (CheckInternet.isInternetConnected(context)) {
                        new AddSubjobAsync().execute();
                    } else {
                        CheckInternet.make_toast(context);
                    }
                }else{
                    Global.showAlertDialog(context,getResources().getString(R.string.txt_please_fill_all_detail));
                }
            }
        });
        edtemp.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Stores a preference flag before opening the employee picker, so the picker runs
                // with "from_edit_sub_job" set to "yes".
                Pref.setValue(EditSubJobForEmployeeFragment.this,"from_edit_sub_job","yes");
                Intent intent = new Intent(context, EmployeeListForSubJobActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });

        img_left.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });




    }


    public void init(){
        edtemp=findViewById(R.id.edtemp);
        edJobtitle=findViewById(R.id.edJobtitle);
        edJobrate=findViewById(R.id.edJobrate);
        edJobdesc=findViewById(R.id.edJobdesc);
        tvJobtitle=findViewById(R.id.tvJobtitle);
        tvJobrate=findViewById(R.id.tvJobrate);
        tvJobdesc=findViewById(R.id.tvJobdesc);
        txt_save=findViewById(R.id.txt_save);
        tvemp = findViewById(R.id.tvemp);
        img_left = findViewById(R.id.img_left);
        ch_show_in_app = findViewById(R.id.ch_show_in_app);

        // Links each input to its label TextView through Global.setTextWatcher.
        Global.setTextWatcher(context,edJobtitle,tvJobtitle);
        Global.setTextWatcher(context,edJobrate,tvJobrate);
        Global.setTextWatcher(context,edJobdesc,tvJobdesc);
        // A default for a new form; onCreate replaces it with the sub-job's own value when the
        // position is valid.
        ch_show_in_app.setChecked(true);
        show_in_app = "1";
    }

    public boolean isInternetConnected(Context ctx)
    {
        ConnectivityManager connectivityMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityMgr.getActiveNetworkInfo();
        if (activeNetwork != null)
        { // connected to the internet
            if (activeNetwork.isConnectedOrConnecting()) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs again on return from the employee picker, so the count reflects whatever emp_list
        // now holds.
        edtemp.setText(emp_list.size()+" Employee selected");
    }

    /**
     * Shows a progress dialog, builds the request and parses the reply off the UI thread, then
     * dismisses the dialog and acts on status on the UI thread. status starts as "false" and
     * message as "", so a null or failed response falls through to the failure branch.
     */
    class AddSubjobAsync extends AsyncTask<Void, Void, Void> {
        String message="", status="false",responseString="",stroldPassword="",strnewPassword="";
        private Map<String, String> responseMap;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(context);
        }
        @Override
        protected Void doInBackground(Void... params) {
            try
            {
                Gson gson=new Gson();
                // loginkey is set only when a user object is stored, IS_LOGIN is true and the key
                // is non-empty; otherwise it keeps its earlier value, which is null on a first
                // run.
                if(!Global.getPreference("userObject", "").equals("")) {
                    _userInfo=null;
                    _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                    if (Global.getPreference("IS_LOGIN", false)) {
                        if(_userInfo.employee.login_key.length()!=0){
                            loginkey = _userInfo.employee.login_key;
                        }
                    }
                }
                List<NameValuePair> nameValuePair = new ArrayList<>();
                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
                nameValuePair.add(new BasicNameValuePair("emp_ids", selected_emp));
                nameValuePair.add(new BasicNameValuePair("group_id", group_id));
                // Sends the raw field text, not the trimmed text used in the check before saving.
                nameValuePair.add(new BasicNameValuePair("job_title", edJobtitle.getText().toString()));
                nameValuePair.add(new BasicNameValuePair("job_rate", edJobrate.getText().toString()));
                nameValuePair.add(new BasicNameValuePair("job_desc", edJobdesc.getText().toString()));
                nameValuePair.add(new BasicNameValuePair("show_in_app", show_in_app));
                // login_key is left out of the log
                Log.v("responseString", "nameValuePair:" + nameValuePair.subList(1, nameValuePair.size())+"--");
                responseMap= ApiFunctions.getResponseString("updategroupsubjob", nameValuePair,true);
                // On a null map nothing is parsed, so status stays "false" and message stays "".
                if(responseMap!=null) {
                    responseString= responseMap.get("ResponseString");
                    processResponse(responseString);
                }
            }
            catch (InterruptedException ex)
            {
                // Any failure, including a JSONException from processResponse, leaves the user
                // with the message "Err".
                message="Err";
            }
            catch (Exception e) {
                message="Err";
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();
            // On success the screen shows the server message, sets the "manage_sub_job" preference
            // to "1" and closes.
            if(status.equals("true"))
            {
                Toast.makeText(context, message,Toast.LENGTH_LONG).show();
                Pref.setValue(context,"manage_sub_job","1");
                finish();
            }
            else{
                if(status.equals("false"))
                {
                    // json is the "data" object saved by processResponse; optString gives "" when
                    // responseCode is absent, and a null json (no parsed reply) also gives "".
                    String responseCode = json != null ? json.optString("responseCode") : "";
                    if(responseCode.length()>0){
                        // 303 means the login key expired and opens the logout dialog; 403 shows
                        // the upgrade dialog with the server's message.
                        if(responseCode.equals("303")){
                            DashboardFragment.logout_dialog(context, R.string.login_key_expired);
                        }else if (responseCode.equals("403")){
                            DashboardFragment.showDialogUpgrade(message,context);
                        }else if(responseCode.equals("603")) { //603-Account inactive
                            DashboardFragment.showDialogForSubOverlogout(getString(R.string.account_disable),context);
                        }else{
                            Toast.makeText(context, message,Toast.LENGTH_LONG).show();
                        }
                    }else{
                        Toast.makeText(context, message,Toast.LENGTH_LONG).show();
                    }


                }else{
                    // Any status other than "true" or "false" only shows the message.
                    Toast.makeText(context, message,Toast.LENGTH_LONG).show();
                }
            }
        }

        /**
         * Expects a body shaped like {"data":{"status":...,"message":...}}. getJSONObject and
         * getString throw if a key is missing, and doInBackground catches that. status is assigned
         * before message, so a reply with no message keeps its status but ends with "Err".
         */
        public void processResponse(String response) throws JSONException
        {
            Log.e( "responseString",response+"-------" );
            JSONObject parentObject= new JSONObject (response);
            json = parentObject.getJSONObject("data");
            status = json.getString("status");
            message = json.getString("message");
        }
    }


}
