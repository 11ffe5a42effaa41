/*
 * Displays the signed-in user's name, email, picture, phone and pay rate, read from the JSON
 * "userObject" preference. Menu actions open the profile editor, start a download or show a
 * network alert. onCreate sets up the toolbar and binds views via init. onResume refills the views
 * each time, so changes made in ProfileEditActivity appear on return. onStart requests an update
 * check unless Global.isUpdatesAvailable is already set; the isUpdated and updateDownloaded
 * callbacks flip that shared flag and the download item's visibility.
 */
package com.obtezo.itimepunchplus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.obtezo.backgroundservices.CheckForUpdate;
import com.obtezo.backgroundservices.ConnectivityReceiver;
import com.obtezo.backgroundservices.ManualServerToServerAsync1;
import com.obtezo.global.Global;
import com.obtezo.model.UserInfo;

public class MyProfileActivity extends AppCompatActivity implements CheckForUpdateListener,UpdateDownloadedListener,ConnectivityReceiver.ConnectivityReceiverListener {

    Toolbar toolbar;

    ImageView ivProfilepic;
    TextView tvfullname, tvEmailid, tvPhoneno, tvPayrate;
    private MenuItem downloadItem;
    private MenuItem internetItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before content is set, so this precedes super.onCreate
        // and setContentView.
        this.getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        setActionBar();
        init();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Global.activityexitAnim(MyProfileActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // init normally ran already in onCreate; the check only covers views not yet bound.
        if(isInit==0) {
            init();
            fillData();
        }
        else{
            fillData();
        }
    }

    private void fillData() {

        Gson gson = new Gson();
        // Gson yields null for an empty preference string, so with no stored user the views keep
        // their layout defaults.
        UserInfo userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
        if (userInfo != null) {
            tvfullname.setText(userInfo.employee.firstname + " " + userInfo.employee.lastname);
            tvEmailid.setText(userInfo.employee.email);
            Log.v("profile_pic",userInfo.employee.profilepic+"----");
            // Picasso loads the picture asynchronously and shows ic_user_avatar if loading fails.
            Picasso.with(MyProfileActivity.this).load(userInfo.employee.profilepic).error(R.drawable.ic_user_avatar).into(ivProfilepic);

            // An empty phone number leaves the layout's text unchanged.
            if(!userInfo.employee.number.equals(""))
                tvPhoneno.setText(userInfo.employee.number);

            if(!userInfo.employee.pay_rate.equals("")){
                float value=Float.parseFloat(userInfo.employee.pay_rate);
                // For example "12.5" shows as "12.50"; format uses the default locale, so the
                // separator can be a comma. A non-numeric pay_rate makes parseFloat throw
                // NumberFormatException.
                tvPayrate.setText(String.format("%.2f", value));
            }
        }
    }

    public void setActionBar() {
        toolbar = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView tvtitle = (TextView) toolbar.findViewById(R.id.tvtitle);
        // The built-in title is hidden so the custom tvtitle view shows the account label instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tvtitle.setText(getResources().getString(R.string.txt_account));
    }

    int isInit=0;

    public void init() {
        ivProfilepic = (ImageView) findViewById(R.id.ivProfilepic);
        tvfullname = (TextView) findViewById(R.id.tvfullname);
        tvEmailid = (TextView) findViewById(R.id.tvEmailid);
        tvPhoneno = (TextView) findViewById(R.id.tvPhoneno);
        tvPayrate = (TextView)findViewById(R.id.tvPayrate);
        isInit=1;

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_edit_profile, menu);
        // Items are taken by position: 0 is download and 1 the connection indicator, which this
        // screen always hides.
        downloadItem=menu.getItem(0);
        internetItem=menu.getItem(1);
        if(Global.isUpdatesAvailable){
            menu.getItem(0).setVisible(true);
        }else{
            menu.getItem(0).setVisible(false);
        }
        menu.getItem(1).setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        switch(item.getItemId()){
            case android.R.id.home:
                // Routing Up through onBackPressed makes it play the same exit animation as Back.
                onBackPressed();
                break;
            case R.id.menu_edit:
                startActivity(new Intent(MyProfileActivity.this, ProfileEditActivity.class));
                Global.activityenterAnim(MyProfileActivity.this);
                break;
            case R.id.menu_download:
                new ManualServerToServerAsync1(MyProfileActivity.this,this).execute();
                break;
            case R.id.check_internet:
                Global.showAlertDialog(MyProfileActivity.this, getResources().getString(R.string.txt_network_error));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public boolean isInternetConnected(Context ctx) {
        ConnectivityManager connectivityMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityMgr.getActiveNetworkInfo();
        if (activeNetwork != null
                && activeNetwork.isConnectedOrConnecting())
            return true;
        else
            return false;
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // The isConnected argument is ignored and connectivity is queried again before a manual
        // sync starts.
        boolean isConnect=ConnectivityReceiver.isConnected(MyProfileActivity.this);
        Log.v("internet",":"+isConnect);
        if(isConnect){
            new ManualServerToServerAsync1(MyProfileActivity.this,this).execute();
        }
    }

    @Override
    public void isUpdated(boolean isdownload) {
        if(isdownload){
            Global.isUpdatesAvailable=true;
            if (downloadItem != null) {
                downloadItem.setVisible(true);
            }
        }
    }

    @Override
    public void updateDownloaded(boolean isdownload) {
        if(isdownload){
            Global.isUpdatesAvailable=false;
            downloadItem.setVisible(false);
            // With the flag cleared, onStart starts a new update check.
            onStart();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Unlike the fragment, no preference gates this; a check starts on every start while no
        // update is flagged.
        if(!Global.isUpdatesAvailable)
            new CheckForUpdate(this,this).execute();

        // downloadItem is null until onCreateOptionsMenu has run.
        if(downloadItem!=null){
            downloadItem.setVisible(Global.isUpdatesAvailable);
        }

    }

    private BroadcastReceiver mMessageReceiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onStart();
        }
    };

}
