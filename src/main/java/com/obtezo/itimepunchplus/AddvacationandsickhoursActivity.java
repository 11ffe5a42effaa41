/*
 * Records vacation or sick hours against the user's allowance and syncs the new entry. Setup binds
 * the views and shows vacation figures first: the allowance from the stored profile, the hours
 * already used according to DBFunctions, and their difference, which becomes maxHours. The radio
 * group switches type, clears the inputs, recomputes the figures, and caps the hour picker at the
 * remaining hours. Saving requires all three fields and an end date on or after the start date; it
 * then inserts a row and either confirms locally when offline or hands the row to
 * UploadtoServerAsync. The class also listens for update checks and connectivity changes, showing
 * a download item while Global.isUpdatesAvailable is set and running a manual sync when the
 * network returns.
 */
package com.obtezo.itimepunchplus;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.obtezo.backgroundservices.CheckForUpdate;
import com.obtezo.backgroundservices.ConnectivityReceiver;
import com.obtezo.backgroundservices.ManualServerToServerAsync1;
import com.obtezo.backgroundservices.UploadtoServerAsync;
import com.obtezo.database.DBConnect;
import com.obtezo.database.DBFunctions;
import com.obtezo.global.DU;
import com.obtezo.global.Global;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.CheckInternet;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class AddvacationandsickhoursActivity extends AppCompatActivity implements CheckForUpdateListener, UpdateDownloadedListener,ConnectivityReceiver.ConnectivityReceiverListener
{
	
	Toolbar toolbar;
	RadioGroup radType;
	RadioButton selectedRadio;
	TextView tvTotal,tvTotalVal,tvUsed,tvUsedVal,tvRemaining,tvRemainingVal;
	EditText edStartdate,edEnddate,edTime;
	TextView tvStartdate,tvEnddate,tvTime;
	LinearLayout lay_textviews;

	/**
	 * Label strings loaded once by initString and swapped into the three headings whenever the
	 * type changes.
	 */
	String totalVac = "";
	String usedVac = "";
	String remainingVac = "";
	String totalSick = "";
	String usedSick = "";
	String remainingSick = "";
	
	/**
	 * Upper bound for the hour picker, set to the remaining hours of the current type.
	 */
	int maxHours = 0;
	
	UserInfo _userObject=null;
	/**
	 * 1 means vacation and 2 means sick. It is saved as text and also selects the no-hours
	 * message.
	 */
	int type = 1;



	/**
	 * Captured in onCreateOptionsMenu, so both are null until the menu has been built.
	 */
	private MenuItem downloadItem,internetItem;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
		super.onCreate(savedInstanceState);
		String response = Global.getPreference("userObject", "");
		if(!response.equals(""))
		{
			Gson gson = new Gson();
			_userObject = gson.fromJson(response, UserInfo.class);
		}

		setContentView(R.layout.activity_addvacationandsickhours);

		setActionBar();
		// setListeners needs radType, which bindcontrol assigns inside init, so this call order
		// must be kept.
		initString();
		init();
		setListeners();
	}
	
	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
		Global.activityexitAnim(this);
	}

	public void initString()
	{
		totalVac =getResources().getString(R.string.txt_total_vacation);
		usedVac = getResources().getString(R.string.txt_used_vacation);
		remainingVac = getResources().getString(R.string.txt_remaining_vacation);
		totalSick = getResources().getString(R.string.txt_total_sick);
		usedSick = getResources().getString(R.string.txt_used_sick);
		remainingSick = getResources().getString(R.string.txt_remaining_sick);
	}

	/**
	 * Clears the inputs so that dates or hours picked under the other type are not saved as
	 * vacation. For example, an allowance of "40" with 12 used shows 28 remaining and sets
	 * maxHours to 28.
	 */
	public void vacationChecked()
	{
		tvTotal.setText(totalVac);
		tvUsed.setText(usedVac);
		tvRemaining.setText(remainingVac);
		
		edStartdate.setText("");
		edEnddate.setText("");
		edTime.setText("");
		
		int vac = 0,remainVac=0;
		tvTotalVal.setText(_userObject.employee.vacation_hour);
		vac = DBFunctions.getVacationUsed();
		// With an empty allowance, remaining shows 0 and maxHours keeps its value from the
		// previous type.
		if(!_userObject.employee.vacation_hour.equals(""))
		{
			remainVac = Integer.parseInt(_userObject.employee.vacation_hour) - vac;
			maxHours = remainVac;
		}
		tvRemainingVal.setText("" + remainVac);
		tvUsedVal.setText("" + vac);
		
		Animation animation;
		animation = AnimationUtils.loadAnimation(this,R.anim.view_slide_in_from_left);
		
		lay_textviews.startAnimation(animation);
	}
	/**
	 * Mirrors vacationChecked using the sick allowance and sick usage, sliding in from the
	 * opposite side.
	 */
	public void sickChecked()
	{
		tvTotal.setText(totalSick);
		tvUsed.setText(usedSick);
		tvRemaining.setText(remainingSick);
		
		edStartdate.setText("");
		edEnddate.setText("");
		edTime.setText("");
		
		int sick = 0,remainSick=0;
		tvTotalVal.setText(_userObject.employee.sick_hour);
		sick = DBFunctions.getSickUsed();
		if(!_userObject.employee.sick_hour.equals(""))
		{
			remainSick = Integer.parseInt(_userObject.employee.sick_hour) - sick;
			maxHours = remainSick;
		}
		tvRemainingVal.setText("" + remainSick);
		tvUsedVal.setText("" + sick);
		
		Animation animation;
		animation = AnimationUtils.loadAnimation(this,R.anim.view_slide_in_from_right);
		
		lay_textviews.startAnimation(animation);
	}

	public void setActionBar()
	{
		toolbar = (Toolbar) findViewById(R.id.app_bar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		TextView tvTitle = (TextView) toolbar.findViewById(R.id.tvtitle);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		tvTitle.setText(getResources().getString(R.string.txt_title_add_vacation_sick));
	}

	/**
	 * Must run before anything that reads these views, which is why init calls it first.
	 */
	public void bindcontrol()
	{
		lay_textviews = (LinearLayout)findViewById(R.id.lay_textviews);
		radType = (RadioGroup)findViewById(R.id.radType);
		
		tvTotal = (TextView)findViewById(R.id.tvTotal);
		tvTotalVal = (TextView)findViewById(R.id.tvTotalVal);
		tvUsed = (TextView)findViewById(R.id.tvUsed);
		tvUsedVal = (TextView)findViewById(R.id.tvUsedVal);
		tvRemaining = (TextView)findViewById(R.id.tvRemaining);
		tvRemainingVal = (TextView)findViewById(R.id.tvRemainingVal);
		
		edStartdate = (EditText)findViewById(R.id.edStartdate);
		edEnddate = (EditText)findViewById(R.id.edEnddate);
		edTime = (EditText)findViewById(R.id.edTime);
		
		tvStartdate = (TextView)findViewById(R.id.tvStartdate);
		tvEnddate = (TextView)findViewById(R.id.tvEnddate);
		tvTime = (TextView)findViewById(R.id.tvTime);
	}
	
	public void init()
	{
		bindcontrol();
		
		// The screen opens on vacation figures, matching the default type of 1.
		int vac = 0,remainVac=0;
		tvTotalVal.setText(_userObject.employee.vacation_hour);
		vac = DBFunctions.getVacationUsed();
		if(!_userObject.employee.vacation_hour.equals(""))
		{
			remainVac = Integer.parseInt(_userObject.employee.vacation_hour) - vac;
			maxHours = remainVac;
		}
		
		tvUsedVal.setText("" + vac);
		tvRemainingVal.setText("" + remainVac);
		// Unlike the type handlers, this also resets maxHours to 0 when the allowance is empty.
		maxHours = remainVac;
		
		Global.setTextWatcher(this, edStartdate, tvStartdate);
		Global.setTextWatcher(this, edEnddate, tvEnddate);
		Global.setTextWatcher(this, edTime, tvTime);


		edTime.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				// Reads the remaining hours from the displayed text, so the check follows
				// whichever type is on screen. A value of 0 or below shows the no-hours message
				// instead of the picker.
				float remVal = Float.parseFloat(tvRemainingVal.getText().toString());
				if(remVal > 0)
				{
					showTimePickerDialog();
				}
				else
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(AddvacationandsickhoursActivity.this);
					builder.setTitle(getResources().getString(R.string.txt_title));
					if(type == 1)
						builder.setMessage(getResources().getString(R.string.txt_you_have_no_vacation));
					else
						builder.setMessage(getResources().getString(R.string.txt_you_have_no_sick));
					builder.setPositiveButton(getResources().getString(R.string.txt_ok),new AlertDialog.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							dialog.dismiss();
						}
					});
					builder.create().show();
				}
			}
		});
		
		edStartdate.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				// Flag 1 targets the start date and flag 2 the end date, both here and in the OK
				// handler.
				showDatePickerDialog(1);
			}
		});
		
		edEnddate.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				showDatePickerDialog(2);
			}
		});
		
	}
	
	public void setListeners()
	{
		radType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
            @Override
            public void onCheckedChanged(RadioGroup arg0, int checkedid)
            {
            	switch (checkedid)
            	{
				case R.id.radSick:
					type = 2;
					sickChecked();
					break;
					
				case R.id.radVacation:
					type = 1;
					vacationChecked();
					break;

				default:
					break;
				}
            }
		});
	}

	public void showDatePickerDialog(final int flag)
    {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_date_picker);
        
        final DatePicker dp = (DatePicker) dialog.findViewById(R.id.datePicker1);
        Button btnOkPicker = (Button) dialog.findViewById(R.id.btnOkPicker);
        
        dp.init(dp.getYear(), dp.getMonth(), dp.getDayOfMonth(), new DatePicker.OnDateChangedListener()
        {
            @Override
            public void onDateChanged(DatePicker datePicker, int year, int month, int dayOfMonth) 
            {
            }
        });

        // Pre-selects the date already in the field. The text must match "yyyy-MMM-dd"; a parse
        // failure is only logged, and the picker keeps its default date.
        if (flag == 1)
		{
			if(edStartdate.getText().toString().trim().length() > 0)
			{
				try 
				{
					Date date = new SimpleDateFormat("yyyy-MMM-dd").parse(edStartdate.getText().toString());
					final Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
			        calendar.setTime(date);
			        
					dp.init(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener()
	                {
	                    @Override
	                    public void onDateChanged(DatePicker datePicker, int year, int month, int dayOfMonth) 
	                    {
	                    }
	                });
				} 
				catch (ParseException e)
				{
					e.printStackTrace();
				}
			}
		}
		else if (flag == 2)
		{
			if(edEnddate.getText().toString().trim().length() > 0)
			{
				try 
				{
					Date date = new SimpleDateFormat("yyyy-MMM-dd").parse(edEnddate.getText().toString());
					final Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
			        calendar.setTime(date);
			        
					dp.init(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() 
	                {
	                    @Override
	                    public void onDateChanged(DatePicker datePicker, int year, int month, int dayOfMonth) 
	                    {
	                    }
	                });

				} 
				catch (ParseException e)
				{
					e.printStackTrace();
				}
			}
		}

        btnOkPicker.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v) 
            {
                if (flag == 1)
				{
					edStartdate.setText(DU.getDatePickerVal(dp));
				}
				else
				{
					edEnddate.setText(DU.getDatePickerVal(dp));
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public void showTimePickerDialog()
    {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_hours_picker);
        final NumberPicker hournp = (NumberPicker) dialog.findViewById(R.id.hournp);
        // The picker offers 1 to maxHours and wraps around. For example, maxHours 28 gives the
        // choices 1 through 28.
        hournp.setMaxValue(maxHours);
        hournp.setMinValue(1);
        hournp.setWrapSelectorWheel(true);
        
        Button btnok = (Button) dialog.findViewById(R.id.btnok);
        Button btncancel = (Button) dialog.findViewById(R.id.btncancel);

        btnok.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v) 
            {
                dialog.dismiss();
				// Hours are stored as a whole-number string.
				edTime.setText(""+hournp.getValue());
            }
        });
        btncancel.setOnClickListener(new OnClickListener() 
        {

            @Override
            public void onClick(View v) 
            {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		menu.clear();
		getMenuInflater().inflate(R.menu.menu_add_items, menu);

		// Items are taken by position in menu_add_items, with the download item at 0 and the
		// internet item at 1.
		downloadItem = menu.getItem(0);
		internetItem = menu.getItem(1);

		// The download item's visibility follows the global update flag at the moment the menu is
		// created.
		if (Global.isUpdatesAvailable)
			menu.getItem(0).setVisible(true);
		else
			menu.getItem(0).setVisible(false);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
        switch (item.getItemId()) {

			case android.R.id.home:
				onBackPressed();
				break;

			case R.id.check_internet:
				Global.showAlertDialog(this, getResources().getString(R.string.txt_network_error));
				break;

			case R.id.menu_download:
				new ManualServerToServerAsync1(this,this).execute();
				break;

			case R.id.menu_save:
				// All three fields must be non-empty before the date order is checked.
				if (!edTime.getText().toString().equals("") && !edEnddate.getText().toString().equals("") && !edStartdate.getText().toString().equals("")) {
					if (checkDateValidation(edStartdate.getText().toString(), edEnddate.getText().toString())) {
						try {
							long id = DBConnect.insertVacationSick(_userObject.employee.emp_id, "" + edStartdate.getText().toString(), "" + edEnddate.getText().toString(), edTime.getText().toString(), "" + type, "0", "0");

							// Offline, a dialog reports the insert result, and OK returns to the
							// previous screen. Online, the same result message goes to the upload
							// task instead.
							if (!CheckInternet.isInternetConnected(this)) {
								AlertDialog.Builder dialog = new AlertDialog.Builder(AddvacationandsickhoursActivity.this);
								dialog.setMessage(getResources().getString(id > 0 ? R.string.txt_success_insert : R.string.txt_error));
								dialog.setTitle(getResources().getString(R.string.txt_title));
								dialog.setPositiveButton(getResources().getString(R.string.txt_ok), new AlertDialog.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										onBackPressed();
										dialog.dismiss();
									}
								});
								dialog.create().show();
							}

							if (CheckInternet.isInternetConnected(this)) {
								String msg;
								if (id > 0)
									msg = getResources().getString(R.string.txt_success_insert);
								else
									msg = getResources().getString(R.string.txt_error);

								new UploadtoServerAsync(this, id, msg).execute();
							}

						} catch (Exception e) {
							e.printStackTrace();
							Global.showAlertDialog(this, getResources().getString(R.string.txt_error));
						}
					} else {
						Global.showAlertDialog(this, getResources().getString(R.string.txt_start_date_cannot_be_higher_than_end_date));
					}
				} else {
					Global.showAlertDialog(this, getResources().getString(R.string.txt_please_fill_all_detail));
				}
				break;
		}

        return super.onOptionsItemSelected(item);
    }

	@Override
	public void onNetworkConnectionChanged(boolean isConnected)
	{
		// Ignores the passed flag and asks ConnectivityReceiver directly; a sync starts only when
		// that check reports a connection.
		boolean isCon = ConnectivityReceiver.isConnected(this);
		Log.v("internet", ":" + isCon);
		if(isCon==true)
		{
			new ManualServerToServerAsync1(this,this).execute();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Starts an update check only while no update is known. Its answer arrives through
		// isUpdated, and downloadItem is still null before the menu exists.
		if (!Global.isUpdatesAvailable)
			new CheckForUpdate(this, this).execute();
		if (downloadItem != null)
			downloadItem.setVisible(Global.isUpdatesAvailable);
	}

	/**
	 * Returns true when an active network is connected or connecting; no active network gives
	 * false.
	 */
	public boolean isInternetConnected(Context ctx)
	{
		ConnectivityManager connectivityMgr = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityMgr.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
			return true;
		} else {
			return false;

		}
	}

	/**
	 * A same-day range is valid, as is an end date after the start. If either date fails to parse,
	 * the result stays false. For example, an end date one day before the start returns false.
	 */
	public boolean checkDateValidation(String start, String end) {
		boolean isvalid = false;
		try
		{
			Date st = new SimpleDateFormat("yyyy-MMM-dd").parse(start);
			Date e = new SimpleDateFormat("yyyy-MMM-dd").parse(end);
			if(e.equals(st))
				isvalid=true;
			else
			isvalid = e.after(st);
		} catch (ParseException e)
		{
			e.printStackTrace();
		}
		return isvalid;
	}

	/**
	 * Each broadcast reruns onStart, repeating the update check and the menu refresh.
	 */
	private BroadcastReceiver mMessageReceiver1 = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			onStart();
		}
	};

	/**
	 * A false result leaves the global flag as it was.
	 */
	@Override
	public void isUpdated(boolean isAvailable) 
	{
		if (isAvailable)
		{
			Global.isUpdatesAvailable = true;
			// Before the options menu is created, onCreateOptionsMenu shows the item from the flag.
			if (downloadItem != null)
				downloadItem.setVisible(true);
		}
	}

	@Override
	public void updateDownloaded(boolean isDownloaded)
	{
		if (isDownloaded)
		{
			Global.isUpdatesAvailable = false;
			downloadItem.setVisible(false);
			onStart();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	

	@Override
	protected void onPause() {
		super.onPause();
	}
}
