/*
 * Shows one of three fragments in a single container, chosen from the "display_report" preference,
 * and routes the header's left arrow either to popping the back stack or to finishing the
 * activity. init runs once from onCreate, binds the header views into static fields and marks
 * "last_open" as "1"; onBackPressed resets it to "0". Fragments can call the static helpers to
 * show or hide the save text, which relies on init having filled txt_save first.
 */
package com.obtezo.DashBoard;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.legacy.app.ActionBarDrawerToggle;

import com.obtezo.DashBoard.ViewPunching.AddclockinoutFragmentEmp;
import com.obtezo.DashBoard.ViewPunching.ViewPunchInFragment;
import com.obtezo.itimepunchplus.R;
import com.obtezo.utils.Pref;

import java.util.ArrayList;

public class EmployeeDashBoardActivity extends FragmentActivity {

	ListView list_slidermenu;

	
	private Window mWindow;
	private WindowManager.LayoutParams mLayoutParams;
	private CharSequence mTitle;
	private ArrayList<String> navDrawerItems;
	private ArrayList<Integer> navMenuIcons;
	private ActionBarDrawerToggle mDrawerToggle;
	/**
	 * Static so other classes can reach the header; each is assigned in init, so txtsave_visible
	 * and txtsave_invisible work only after init has run.
	 */
	public static TextView txt_title;
	public static ImageView img_drawer;
	public static ImageView img_left;
	public static TextView txt_save;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_employee_dash_board);
		init();
		Log.e("login_key_emp", Pref.getValue(EmployeeDashBoardActivity.this, "login_key_emp", "")+"----------");
		img_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// On the punch list, an "is_view_punching" value of "1" is cleared to "" and the
				// back stack is popped; any other value closes the activity.
				if (getCurrentFragment() instanceof ViewPunchInFragment) 
				{
					if(!(Pref.getValue(EmployeeDashBoardActivity.this, "is_view_punching", "").equalsIgnoreCase("")) && 
							Pref.getValue(EmployeeDashBoardActivity.this, "is_view_punching","").equalsIgnoreCase("1"))
					{
						Pref.setValue(EmployeeDashBoardActivity.this, "is_view_punching", "");
						onBackPressed();
					}
					else
					{
						finish();
					}
				} 
				else  if (Pref.getValue(EmployeeDashBoardActivity.this, "display_report", "").equals("add_punch_inout")) {
					finish();
				}
				else 
				{
					onBackPressed();
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		// Runs after super, so "last_open" becomes "0" on every back press, including one that
		// finishes the activity.
		Pref.setValue(this, "last_open","0");
	}

	public void init() {
		
		
		list_slidermenu = (ListView) findViewById(R.id.list_slidermenu);
		
		
		img_drawer = (ImageView) findViewById(R.id.img_drawer);
		img_left = (ImageView) findViewById(R.id.img_left);
		txt_title = (TextView) findViewById(R.id.txt_title);
		txt_save = (TextView) findViewById(R.id.txt_save);
		
		
		Pref.setValue(EmployeeDashBoardActivity.this,"last_open", "1");
		// After recreation the fragment manager restores the earlier fragment into the container,
		// so returning here avoids replacing it; "last_open" is still set to "1" before this
		// check.
		if (getCurrentFragment() != null) {
			return;
		}
		// "yes" is used once: it is reset to "no" and the archive flag and date range are cleared
		// before the punch list opens, so the next init falls through to the default branch.
		if (Pref.getValue(EmployeeDashBoardActivity.this, "display_report", "")
				.equals("yes")) {
			
			Pref.setValue(EmployeeDashBoardActivity.this,"display_report", "no");
			Pref.setValue(EmployeeDashBoardActivity.this, "from_archive","false");
			Pref.setValue(EmployeeDashBoardActivity.this, "from_date", "");
			Pref.setValue(EmployeeDashBoardActivity.this, "to_date", "");
			ViewPunchInFragment fragment = new ViewPunchInFragment();
			FragmentManager fragmentManager = getSupportFragmentManager();
			fragmentManager.beginTransaction()
					.replace(R.id.frame_main_container, fragment).commit();

		}
		else if(Pref.getValue(EmployeeDashBoardActivity.this, "display_report", "").equals("add_punch_inout"))
		{
			AddclockinoutFragmentEmp fragment = new AddclockinoutFragmentEmp();
			Bundle b = new Bundle();
		    b.putString("from_employee", "yes");
		    fragment.setArguments(b);
			FragmentManager fragmentManager = getSupportFragmentManager();
			fragmentManager.beginTransaction()
					.replace(R.id.frame_main_container, fragment).commit();
			
		}
		else {
			// Default for an empty, "no" or any other "display_report" value.
			Employee_Detail_Fragment fragment = new Employee_Detail_Fragment();
			FragmentManager fragmentManager = getSupportFragmentManager();
			fragmentManager.beginTransaction()
					.replace(R.id.frame_main_container, fragment).commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main_drawer, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Toggle navigation content_view when app icon is touched.
		if (mDrawerToggle != null && mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}

		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void setTitle(CharSequence title) {
		mTitle = title;
		getActionBar().setTitle(mTitle);
	}

	public static void txtsave_visible() {
		txt_save.setVisibility(View.VISIBLE);

	}
	public static void backpress(Context context){
		
		
	}

	public static void txtsave_invisible() {
		txt_save.setVisibility(View.GONE);

	}

	

	public static void invisibledrawer() {

	}

	public static void visibledrawer() {
	}
/**
 * Returns whatever fragment sits in frame_main_container, or null before any replace has been
 * committed.
 */
public Fragment getCurrentFragment()
	
	{
		return getSupportFragmentManager().findFragmentById(R.id.frame_main_container );		
	}
	

}
