/*
 * Collects a date, an overtime rate and an "overtime after" choice, then inserts them into the
 * local database and starts an upload of the new row. onCreate loads the stored user profile from
 * preferences, builds the toolbar and calls init. init wires the two pickers: the date field opens
 * a date dialog, and the "overtime after" field launches a single-item chooser whose returned
 * index onActivityResult maps through two parallel string lists. The save menu action then reads
 * the fields together with the key held in selectedOtType.
 */
package com.obtezo.itimepunchplus;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.obtezo.backgroundservices.UploadtoServerAsync;
import com.obtezo.database.DBConnect;
import com.obtezo.global.DU;
import com.obtezo.global.Global;
import com.obtezo.model.TotalTimeObject;
import com.obtezo.model.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Form for adding overtime hours: a date, a rate and an "overtime after" choice. Saving checks
 * only that all three fields are filled and that the rate parses as a whole number, then stores
 * the entry and syncs it.
 */
public class AddovertimehourActivity extends AppCompatActivity
{
	
	EditText edDate,edRate,edOvertimeafter;
	Toolbar toolbar;
	TextView tvDate,tvRate,tvOvertimeafter;
	
	/**
	 * Key from overtime_after_const for the chosen option; it stays empty until onActivityResult
	 * records a choice.
	 */
	String selectedOtType = "";
	/**
	 * Parallel lists: position i of items is the label shown in the field, and position i of
	 * itemsConst is the key that gets stored.
	 */
	ArrayList<String> items= new ArrayList<>();
	ArrayList<String> itemsConst= new ArrayList<>();
	
	UserInfo _userObject=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Window features must be requested before content is added, so this runs ahead of
		// super.onCreate and setContentView.
		getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
		super.onCreate(savedInstanceState);
		// An empty result means no stored profile, and _userObject then stays null.
		String response = Global.getPreference("userObject", "");
		if(!response.equals(""))
		{
			Gson gson = new Gson();
			_userObject = gson.fromJson(response, UserInfo.class);
		}
		
		setContentView(R.layout.activity_addovertimehours);
		
		setActionBar();
		
		init();
	}
	
	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
		Global.activityexitAnim(this);
	}


	public void setActionBar()
	{
		toolbar = (Toolbar) findViewById(R.id.app_bar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		TextView tvTitle = (TextView) toolbar.findViewById(R.id.tvtitle);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		tvTitle.setText(getResources().getString(R.string.txt_title_add_overtime_hour));
	}
	
	public void init()
	{
		
		edDate = (EditText)findViewById(R.id.edDate);
		edRate = (EditText)findViewById(R.id.edRate);
		edOvertimeafter = (EditText)findViewById(R.id.edOvertimeafter);
		
		
		tvRate = (TextView)findViewById(R.id.tvRate);
		tvDate = (TextView)findViewById(R.id.tvDate);
		tvOvertimeafter = (TextView)findViewById(R.id.tvOvertimeafter);
		
		Global.setTextWatcher(this, edRate, tvRate);
		Global.setTextWatcher(this, edDate, tvDate);
		Global.setTextWatcher(this, edOvertimeafter, tvOvertimeafter);
		
		edOvertimeafter.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v)
			{
				// Both lists are reloaded on every tap from the two resource arrays, so the label
				// list sent to the chooser and the key list stay aligned by index.
				itemsConst = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.overtime_after_const)));
				items = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.overtime_after_values)));
       			Intent in = new Intent(AddovertimehourActivity.this,SelectSingleItemActivity.class);
       			in.putExtra("title", getResources().getString(R.string.txt_overtime_after));
       			in.putExtra("items",items);
       			// Request code 1 is the value onActivityResult matches to read the chosen index.
       			startActivityForResult(in, 1);
       			overridePendingTransition(R.anim.activity_slide_up, R.anim.activity_slide_up_hide);

			}
		});
		
		edDate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				showDatePickerDialog();
			}
		});
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) 
		{
			// A negative index leaves the previous choice untouched. For example, index 2 sets
			// selectedOtType to itemsConst[2] and the field text to items[2].
			int selectItemPos = (int) data.getExtras().get("selectedIndex");
			if(selectItemPos > -1)
			{
				selectedOtType = itemsConst.get(selectItemPos);
				edOvertimeafter.setText(items.get(selectItemPos));
			}
		}
	}

	public void showDatePickerDialog()
	{
		final Dialog dialog = new Dialog(this);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.custom_date_picker);

		final DatePicker dp = (DatePicker) dialog.findViewById(R.id.datePicker1);
		Button btnOkPicker = (Button) dialog.findViewById(R.id.btnOkPicker);

		// Starts the picker at its own current date with a no-op listener, so the date is read
		// only when OK is tapped.
		dp.init(dp.getYear(), dp.getMonth(), dp.getDayOfMonth(), new DatePicker.OnDateChangedListener() 
		{
			@Override
			public void onDateChanged(DatePicker datePicker, int year, int month, int dayOfMonth) 
			{
			}
		});
		
		btnOkPicker.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				// This formatted text is the same string that save later converts to a timestamp
				// and stores.
				edDate.setText(DU.getDatePickerVal(dp));
				
				dialog.dismiss();
			}
		});

		dialog.show();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Clearing first keeps items from being added twice when the menu is rebuilt.
		menu.clear();
		getMenuInflater().inflate(R.menu.menu_add_items, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		int itemid = item.getItemId();
		if (itemid == android.R.id.home)
		{
			// The toolbar up arrow goes through onBackPressed so the exit animation also plays.
			onBackPressed();
		}
		else if (itemid == R.id.menu_save)
		{
			if(!edDate.getText().toString().equals("") && !edRate.getText().toString().equals("") && !edOvertimeafter.getText().toString().equals(""))
			{
				try 
				{
					new TotalTimeObject();
					// a rate that is not a number shows an error and is not saved
					long otRate = Long.parseLong(edRate.getText().toString());
					// kept as UpdateovertimehourActivity keeps an edit: the earning twice the rate,
					// the "overtime after" field's text in extraHours, its key in ot
					String date = edDate.getText().toString();
					// The first argument is the date's timestamp as text. For example, a rate of
					// "15" stores an earning of "30".
					long rowId = DBConnect.insertOvertimehours("" + DU.getTimestampFromDate(date), date, "", "" + otRate * 2,
							edOvertimeafter.getText().toString(), edRate.getText().toString(), Global.getGUID(), selectedOtType);
					// A row id above zero counts as a successful insert and selects the success
					// message handed to the upload task.
					new UploadtoServerAsync(this, rowId, getResources().getString(rowId > 0 ? R.string.txt_success_insert : R.string.txt_error)).execute();
				} 
				catch (Exception e)
				{
					Global.showAlertDialog(this, getResources().getString(R.string.txt_error));
				}
			}
			else
			{
				Global.showAlertDialog(this,getResources().getString(R.string.txt_please_fill_all_detail));
			}
		}
		// Every item, handled or not, is also passed to the superclass.
		return super.onOptionsItemSelected(item);
	}
}
