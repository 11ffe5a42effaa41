/*
 * Hosts the archived-employee screens in one container, frame_main_container, and swaps fragments
 * into it. At start, init opens either a punching report or the archived employee detail fragment,
 * depending on the "display_report" preference. The "last_open" preference records which screen is
 * shown, and displayView skips a swap when that screen is already up. Going back resets
 * "last_open" to "0". Header views are kept in static fields so the static helper methods can show
 * or hide them once init has run.
 */
package com.obtezo.DashBoard.ArchivedEmployee;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obtezo.DashBoard.ViewPunching.ViewPunchInFragment;
import com.obtezo.DashBoard.ViewSubJobPunching.ViewSubJobPunchingFragment;
import com.obtezo.itimepunchplus.R;
import com.obtezo.utils.Pref;

import java.util.ArrayList;

public class ArchivedEmployeeDashBoardActivity extends FragmentActivity {
    private ActionBarDrawerToggle mDrawerToggle;
    private Window mWindow;
    private WindowManager.LayoutParams mLayoutParams;
    private ArrayList<Integer> navMenuIcons;
    private CharSequence mTitle;
    private ArrayList<String> navDrawerItems;

    /**
     * These are reassigned on every init call and stay null until then, so the static helpers
     * below throw if they are called before this activity has created its layout.
     */
    public static ImageView img_drawer, img_left;
    public static TextView txt_title, txt_save;
    public ArchivedEmployeeDashBoardActivity() {
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_dash_board);
        // init has to follow setContentView, because its findViewById calls search the inflated
        // layout, and img_left is only assigned inside init.
        init();
        img_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // "0" matches none of the codes "1", "2" or "3" that displayView checks, so after going
        // back the next selection of any screen is never skipped.
        Pref.setValue(ArchivedEmployeeDashBoardActivity.this,"last_open","0");
    }

    public void init() {

        img_drawer = (ImageView) findViewById(R.id.img_drawer);
        img_left = (ImageView) findViewById(R.id.img_left);
        txt_title = (TextView) findViewById(R.id.txt_title);
        txt_save = (TextView) findViewById(R.id.txt_save);
        // "display_report" set to "yes" works once: it is reset to "no" here, so the next start of
        // this activity opens the detail fragment instead.
        if(Pref.getValue(ArchivedEmployeeDashBoardActivity.this,"display_report","").equals("yes")){
            Pref.setValue(ArchivedEmployeeDashBoardActivity.this,"display_report","no");
            Pref.setValue(ArchivedEmployeeDashBoardActivity.this,"from_archive","true");
            // The report branch leaves "last_open" unchanged, unlike the detail branch below.
            Fragment frag = new ViewPunchInFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_main_container, frag).commit();
        }else{
            Fragment frag = new ArchivedEmployee_Detail_Fragment();
            // The first fragment is not added to the back stack, so pressing back from it leaves
            // the activity rather than showing an empty container.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_main_container, frag).commit();
            Pref.setValue(ArchivedEmployeeDashBoardActivity.this,"last_open","1");
        }

    }

    public static void invisibledrawer() {
        img_drawer.setVisibility(View.GONE);
    }

    public static void visibledrawer() {
        img_drawer.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main_drawer, menu);
        return true;
    }

    @Override
    // Handle action bar item clicks here.
    public boolean onOptionsItemSelected(MenuItem item) {

        // Pass the event to ActionBarDrawerToggle, if it returns
        // true, then it has handled the app icon touch event
        if (mDrawerToggle != null && mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        // Handle action bar actions click
        switch (item.getItemId()) {
            // Returning true marks the settings item as handled, so the superclass never sees it,
            // even though nothing happens.
            case R.id.action_settings:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * This is a helper method implemented to prepare the layout to display the
     * respective section of the drawer
     */
    private void displayView(int position) {
        // update the main content by replacing fragments
        switch (position) {
            // Each position maps to a "last_open" code one higher: 0 to "1", 1 to "2", 2 to "3".
            // For example, position 1 while "last_open" is "2" does nothing, which stops the same
            // screen from being stacked twice. Positions above 2 fall to default.
            case 0:
                if(!Pref.getValue(ArchivedEmployeeDashBoardActivity.this,"last_open","").equals("1")){
                    Pref.setValue(ArchivedEmployeeDashBoardActivity.this,"from_archive","true");
                    txt_title.setText("Archived Employee Details");
                    Fragment frag = new ArchivedEmployee_Detail_Fragment();
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.frame_main_container, frag).addToBackStack(null).commit();
                    Pref.setValue(ArchivedEmployeeDashBoardActivity.this,"last_open","1");
                }
                break;
            case 1:
                if(!Pref.getValue(ArchivedEmployeeDashBoardActivity.this,"last_open","").equals("2")) {
                    Pref.setValue(ArchivedEmployeeDashBoardActivity.this,"from_archive","true");
                    txt_title.setText("View Punching");
                    // Empties any date range stored earlier before the punching fragment is
                    // created.
                    Pref.setValue(ArchivedEmployeeDashBoardActivity.this, "from_date", "");
                    Pref.setValue(ArchivedEmployeeDashBoardActivity.this, "to_date", "");
                    Fragment frag = new ViewPunchInFragment();
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.frame_main_container, frag).addToBackStack(null).commit();
                    Pref.setValue(ArchivedEmployeeDashBoardActivity.this,"last_open","2");
                }
                break;
            case 2:
                if(!Pref.getValue(ArchivedEmployeeDashBoardActivity.this,"last_open","").equals("3")) {
                    Pref.setValue(ArchivedEmployeeDashBoardActivity.this,"from_archive","true");
                    // This case clears both the "_value" and the plain date keys, and it sets no
                    // title, so txt_title keeps whatever text it had before.
                    Pref.setValue(ArchivedEmployeeDashBoardActivity.this, "from_date_value", "");
                    Pref.setValue(ArchivedEmployeeDashBoardActivity.this, "to_date_value", "");
                    Pref.setValue(ArchivedEmployeeDashBoardActivity.this, "from_date", "");
                    Pref.setValue(ArchivedEmployeeDashBoardActivity.this, "to_date", "");
                    Fragment frag = new ViewSubJobPunchingFragment();
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.frame_main_container, frag).addToBackStack(null).commit();
                    // The preference is written at once, while the committed transaction runs
                    // later on the main thread.
                    Pref.setValue(ArchivedEmployeeDashBoardActivity.this,"last_open","3");
                }
                break;

            default:
                break;
        }

    }


    /**
     * The clicked row's position goes unchanged to displayView, so the row order must match the
     * case numbers there.
     */
    private class SlideMenuClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // display view for selected nav drawer item
            displayView(position);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle = title;
        getActionBar().setTitle(mTitle);
    }

    /**
     * Static so callers without a reference to the activity can toggle the save text. It acts on
     * the view from the latest init.
     */
    public static void txtsave_visible() {
        txt_save.setVisibility(View.VISIBLE);
    }

    public static void txtsave_invisible() {
        txt_save.setVisibility(View.GONE);
    }
}
