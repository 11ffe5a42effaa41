/*
 * Lists jobs from the local database, sorted by title ignoring case. A floating button lets users
 * with job-add rights open the add screen, and a toolbar download action appears while
 * Global.isUpdatesAvailable is set. The list is rebuilt on every resume, after an item is removed
 * and after an update download. When online, JoblistAsyncTask reads the database on a background
 * thread; offline, get_list reads it on the main thread. Both reverse the rows, sort them through
 * the shared item_new list and bind a new adapter to the shared item list. Update checks start in
 * onStart and in the broadcast receiver, and a regained connection starts a manual sync.
 */
package com.obtezo.itimepunchplus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.melnykov.fab.FloatingActionButton;
import com.obtezo.adapter.SubJobTimeTrackinglistCustomAdapter;
import com.obtezo.backgroundservices.CheckForUpdate;
import com.obtezo.backgroundservices.ConnectivityReceiver;
import com.obtezo.backgroundservices.ManualServerToServerAsync1;
import com.obtezo.database.DBFunctions;
import com.obtezo.global.Global;
import com.obtezo.model.JobtimetrackingObject;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.Pref;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Acts as listener for update checks (isUpdated), finished downloads (updateDownloaded), adapter
 * removals (itemRemoved) and connectivity changes (onNetworkConnectionChanged).
 */
public class SubJobtimetrackinglistActivity extends AppCompatActivity implements CheckForUpdateListener, UpdateDownloadedListener, ItemRemovedListener, ConnectivityReceiver.ConnectivityReceiverListener {
    ListView lvItems;
    FloatingActionButton fab;
    Toolbar toolbar;
    /**
     * Rows currently bound to the adapter. Each element is cast to JobtimetrackingObject before
     * sorting, and the list is replaced, not edited, on each reload.
     */
    ArrayList<Object> item=new ArrayList<Object>();
    /**
     * 0 until init has run once, then 1; onResume and updateDownloaded call init again only while
     * it is still 0.
     */
    int initComplete=0;
    /**
     * Both menu fields stay null until onCreateOptionsMenu inflates the menu; onStart and the
     * receiver check for null before use.
     */
    MenuItem downloadItem;
    MenuItem internetItem;
    private BroadcastReceiver mMessageReceiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.v("isUpdatesAvailable", Global.isUpdatesAvailable + "--");
            // A new check starts only while no update is known, and the download item's visibility
            // then mirrors the flag.
            if(!Global.isUpdatesAvailable){
                new CheckForUpdate(SubJobtimetrackinglistActivity.this,SubJobtimetrackinglistActivity.this).execute();
            }
            if(downloadItem!=null){
                downloadItem.setVisible(Global.isUpdatesAvailable);
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this call comes before
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        // Resets "from_note_subjob" to "no" every time the screen is created.
        Pref.setValue(SubJobtimetrackinglistActivity.this, "from_note_subjob","no");
        setContentView(R.layout.activity_subjobtimetrackinglist);
        setActionBar();
        init();
    }
    public void setActionBar(){
        toolbar = (Toolbar)findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView appcustomtitle = (TextView)toolbar.findViewById(R.id.tvtitle);
        // The default title is hidden so that only the custom tvtitle text shows in the toolbar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        appcustomtitle.setText(getResources().getString(R.string.txt_title_time_tracking_job_list));
    }
    public void init(){
        lvItems=(ListView)findViewById(R.id.lvItems);
        fab=(FloatingActionButton)findViewById(R.id.fab);
        // When called from onCreate, item is still empty, so init binds an empty adapter; onResume
        // loads the real rows right after.
        item_new.clear();
        for (int i=0;i<item.size();i++){
            JobtimetrackingObject layoutobject=(JobtimetrackingObject)item.get(i);
            item_new.add(layoutobject);
        }

        //sort items
        Collections.sort(item_new, new Comparator<JobtimetrackingObject>() {
            @Override
            public int compare(JobtimetrackingObject a1, JobtimetrackingObject a2) {
                // Case-insensitive order, e.g. "alpha" sorts before "Beta", although a
                // case-sensitive compare would put "Beta" first.
                return a1.job_title.compareToIgnoreCase(a2.job_title);
            }
        });
        item=new ArrayList<Object>();
        item.addAll(item_new);
        SubJobTimeTrackinglistCustomAdapter customadapter=new SubJobTimeTrackinglistCustomAdapter(SubJobtimetrackinglistActivity.this,item,this);
        lvItems.setAdapter(customadapter);
        fab.attachToListView(lvItems);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the JOB_ADD right the tap does nothing here.
                if(Global.checkRights(SubJobtimetrackinglistActivity.this,Operationtype.JOB_ADD)) {
                    Intent k=new Intent(SubJobtimetrackinglistActivity.this,AddSubJobtimetrackingActivity.class);
                    startActivity(k);
                    Global.activityenterAnim(SubJobtimetrackinglistActivity.this);
                }
            }
        });
        initComplete=1;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_fragments, menu);
        // Relies on menu_fragments listing the download action first and the internet item second.
        downloadItem=menu.getItem(0);
        internetItem=menu.getItem(1);
        if(Global.isUpdatesAvailable){
            menu.getItem(0).setVisible(true);
        }else{
            menu.getItem(0).setVisible(false);
        }
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on toolbar' items
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_download:
                // Starts a manual server sync, passing this activity as both arguments.
                new ManualServerToServerAsync1(this,this).execute();
                break;
            case R.id.check_internet:
                Global.showAlertDialog(this,getResources().getString(R.string.txt_network_error));
                break;

            default:
                break;
        }
        // Handled items still return the superclass result rather than true.
        return super.onOptionsItemSelected(item);
    }
    /**
     * True while the active network is connected or connecting and false when there is no active
     * network; onResume uses CheckInternet instead.
     */
    public boolean isInternetConnected(Context context){
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // The isConnected argument is ignored; connectivity is queried again, and a sync starts
        // only if a network is active.
        boolean isactivenetworkConnected=ConnectivityReceiver.isConnected(SubJobtimetrackinglistActivity.this);
        Log.v("internet",":"+isactivenetworkConnected);
        if(isactivenetworkConnected){
            new ManualServerToServerAsync1(this,this).execute();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate has already run init, so initComplete is normally 1 here. Both branches then
        // pick the async load when online and the main-thread load otherwise.
        if(initComplete==1){
            if(CheckInternet.isInternetConnected(SubJobtimetrackinglistActivity.this)) {
                new JoblistAsyncTask().execute();
            }else {
                get_list();
            }
        }else{
            init();
            if(CheckInternet.isInternetConnected(SubJobtimetrackinglistActivity.this)) {
                new JoblistAsyncTask().execute();
            }else {
                get_list();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on each start, so returning to the screen checks for updates again until one is
        // found.
        if(!Global.isUpdatesAvailable){
            new CheckForUpdate(SubJobtimetrackinglistActivity.this,this).execute();
        }
        if(downloadItem!=null){
            downloadItem.setVisible(Global.isUpdatesAvailable);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Global.activityexitAnim(SubJobtimetrackinglistActivity.this);
    }

    @Override
    public void itemRemoved(boolean isRemoved) {
        // Reloads with the background task whatever the connectivity, since the rows come from the
        // local database.
        if(isRemoved){
            new JoblistAsyncTask().execute();
        }
    }
    @Override
    public void isUpdated(boolean isUpdated) {
        // Only true changes the shared flag; false leaves an earlier true in place.
        if(isUpdated){
            Global.isUpdatesAvailable =true;
            downloadItem.setVisible(Global.isUpdatesAvailable);
        }
    }

    @Override
    public void updateDownloaded(boolean isDownloaded) {
        if(isDownloaded){
            // After a download the flag is cleared and the list reloads. The direct onStart call
            // then sees the false flag, starts a fresh update check and hides the download item.
            Global.isUpdatesAvailable =false;
            downloadItem.setVisible(Global.isUpdatesAvailable);
            if(initComplete==1){
                if(CheckInternet.isInternetConnected(SubJobtimetrackinglistActivity.this)) {
                    new JoblistAsyncTask().execute();
                }else {
                    get_list();
                }
            }else{
                init();
                if(CheckInternet.isInternetConnected(SubJobtimetrackinglistActivity.this)) {
                    new JoblistAsyncTask().execute();
                }else {
                    get_list();
                }
            }
            onStart();
        }
    }

    /**
     * Main-thread version of JoblistAsyncTask's load and bind, used when there is no connection.
     */
    public void get_list(){
        item=new ArrayList<Object>();
        item = DBFunctions.getJobs();
        // Collections.sort is stable, so this reversal decides the order of jobs whose titles
        // match ignoring case: they appear in reverse database order.
        Collections.reverse(item);
        item_new.clear();
        for (int i=0;i<item.size();i++){
            JobtimetrackingObject layoutobject=(JobtimetrackingObject)item.get(i);
            item_new.add(layoutobject);
        }

        //sort items
        Collections.sort(item_new, new Comparator<JobtimetrackingObject>() {
            @Override
            public int compare(JobtimetrackingObject a1, JobtimetrackingObject a2) {
                return a1.job_title.compareToIgnoreCase(a2.job_title);
            }
        });
        item=new ArrayList<>();
        item.addAll(item_new);
        // An empty list shows tvEmptyText as the ListView's empty view; otherwise the floating
        // button is attached to the list's scrolling.
        if(item.size()==0){
            SubJobTimeTrackinglistCustomAdapter customadapter=new SubJobTimeTrackinglistCustomAdapter(this,item,this);
            lvItems.setAdapter(customadapter);
            TextView emptyView=(TextView)findViewById(R.id.tvEmptyText);
            emptyView.setVisibility(View.VISIBLE);
            lvItems.setEmptyView(emptyView);
        }else{
            SubJobTimeTrackinglistCustomAdapter customadapter=new SubJobTimeTrackinglistCustomAdapter(this,item,this);
            lvItems.setAdapter(customadapter);
            fab.attachToListView(lvItems);
        }
    }


    /**
     * Scratch list for sorting, shared by init, get_list and the task. As a field initializer it
     * is set before onCreate, so init can use it even though it is declared here.
     */
    ArrayList<JobtimetrackingObject> item_new=new ArrayList<JobtimetrackingObject>();
    /**
     * doInBackground loads and reverses the rows off the main thread, and onPostExecute sorts and
     * binds them on the main thread. If getJobs throws, the exception is swallowed and item stays
     * the empty list made first, so the empty view appears.
     */
    public class JoblistAsyncTask extends AsyncTask<Void,Void,Void> {
        protected JoblistAsyncTask() {

        }
        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                item=new ArrayList<Object>();
                item = DBFunctions.getJobs();
                Collections.reverse(item);
            }catch (Exception e){

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            item_new.clear();
            // item was assigned in doInBackground; onPostExecute runs only after that returns, so
            // the full result is read here.
            for (int i=0;i<item.size();i++){
                JobtimetrackingObject layoutobject=(JobtimetrackingObject)item.get(i);
                item_new.add(layoutobject);
            }

            //sort items
            Collections.sort(item_new, new Comparator<JobtimetrackingObject>() {
                @Override
                public int compare(JobtimetrackingObject a1, JobtimetrackingObject a2) {
                    return a1.job_title.compareToIgnoreCase(a2.job_title);
                }
            });
            item=new ArrayList<>();
            item.addAll(item_new);
            if(item.size()==0){
                SubJobTimeTrackinglistCustomAdapter customadapter=new SubJobTimeTrackinglistCustomAdapter(SubJobtimetrackinglistActivity.this,item,SubJobtimetrackinglistActivity.this);
                lvItems.setAdapter(customadapter);
                TextView emptyView=(TextView)findViewById(R.id.tvEmptyText);
                emptyView.setVisibility(View.VISIBLE);
                lvItems.setEmptyView(emptyView);
            }else{
                SubJobTimeTrackinglistCustomAdapter customadapter=new SubJobTimeTrackinglistCustomAdapter(SubJobtimetrackinglistActivity.this,item,SubJobtimetrackinglistActivity.this);
                lvItems.setAdapter(customadapter);
                fab.attachToListView(lvItems);
            }
        }
    }
}
