/*
 * Screen for entering one other-expense row. It restores the signed-in user from the JSON
 * preference, takes a ReportObject from the launching intent, prefills the date from that report,
 * and saves the date, amount and note through the save menu item. Saving writes to the local
 * database first. When a connection is present, the new row id and a result message go to
 * UploadtoServerAsync; otherwise an alert reports the insert, and its OK button closes the screen.
 * The fields are looked up in init, so init must run after setContentView.
 */
package com.obtezo.itimepunchplus;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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
import com.obtezo.model.ReportObject;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.CheckInternet;

public class AddOtherExpenseActivity extends AppCompatActivity {

	Toolbar toolbar;
	EditText edDate, edAmount, edNote;
	TextView tvDate, tvAmount, tvNote;
	ReportObject rp = null;
	UserInfo _userObject = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this call comes first in
		// onCreate.
		getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
		super.onCreate(savedInstanceState);

		// An empty string means no user was saved, so _userObject stays null and a later save
		// fails inside its try block with the error alert.
		String response = Global.getPreference("userObject", "");
		if (!response.equals("")) {
			Gson gson = new Gson();
			_userObject = gson.fromJson(response, UserInfo.class);
		}
		Bundle b = getIntent().getExtras();

		if (b != null) {
			// The report is read under the key OBJECT; without extras rp stays null.
			rp = (ReportObject) b.get("OBJECT");
		}
		setContentView(R.layout.activity_addotherexpense);

		setActionBar();
		init();

	}

	public void setActionBar() {
		toolbar = findViewById(R.id.app_bar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		TextView tv = (TextView) toolbar.findViewById(R.id.tvtitle);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		tv.setText(getResources().getString(R.string.txt_add_other_expense));
	}

	public void init()
	{
		edDate = findViewById(R.id.edDate);
		edAmount = findViewById(R.id.edAmount);
		edNote = findViewById(R.id.edNote);

		tvDate = findViewById(R.id.tvDate);
		tvAmount = findViewById(R.id.tvAmount);
		tvNote = findViewById(R.id.tvNote);


		// Precondition: rp is non-null and rp.header holds text that parses as a long timestamp;
		// otherwise this throws during onCreate.
		edDate.setText(DU.getDateFromTimestamp(Long.parseLong(rp.header)));

		// Each edit field is registered with its matching label view through
		// Global.setTextWatcher.
		Global.setTextWatcher(this,edDate,tvDate);
		Global.setTextWatcher(this,edAmount,tvAmount);
		Global.setTextWatcher(this,edNote,tvNote);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Global.activityexitAnim(this);
	}

	public void showDatePickerDialog()
	{
		final Dialog dialog=new Dialog(this);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.custom_date_picker);
		final DatePicker dp = (DatePicker) dialog.findViewById(R.id.datePicker1);
		Button btnOkPicker = (Button) dialog.findViewById(R.id.btnOkPicker);
		dp.init(dp.getYear(), dp.getMonth(), dp.getDayOfMonth(), new DatePicker.OnDateChangedListener() {
			@Override
			public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			}
		});
		btnOkPicker.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				edDate.setText(DU.getDatePickerVal(dp));
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Clearing before inflating keeps repeated menu creation from adding the save item twice.
		menu.clear();
		getMenuInflater().inflate(R.menu.menu_add_items, menu);
		// Return true to display menu
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// No return follows the home case, so after going back control still reaches the final
		// super call.
		if(id==android.R.id.home)
		{
			onBackPressed();
		}
		if(id==R.id.menu_save)
		{
			// All three fields must be non-empty; a field holding only spaces passes, because
			// nothing is trimmed.
			if(!edDate.getText().toString().equals("") && !edAmount.getText().toString().equals("") && !edNote.getText().toString().equals(""))
			{
				try
				{
					// Arguments go in the order employee id, date text, note, amount, then the
					// constant "0"; the returned row id picks the upload message below.
					long id1 =DBConnect.insertOtherExpenses(_userObject.employee.emp_id,""+edDate.getText().toString(),edNote.getText().toString(),edAmount.getText().toString(),"0");


					// Offline, the alert shows the insert-success text whatever id1 is, and
					// pressing OK leaves the screen.
					if(!CheckInternet.isInternetConnected(this)){
						AlertDialog.Builder builder = new AlertDialog.Builder(this);
						builder.setMessage(getResources().getString(R.string.txt_success_insert));
						builder.setTitle(getResources().getString(R.string.txt_title));

						builder.setPositiveButton(getResources().getString(R.string.txt_ok), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								onBackPressed();
								dialog.dismiss();
							}
						});
						AlertDialog dialog = builder.create();
						dialog.show();
					}

					// Online, the upload task gets the row id and a message chosen by its sign: an
					// id of 5 sends the success text, while an id of 0 or less sends the error
					// text.
					if(CheckInternet.isInternetConnected(this)) {
						if(id1>0)
							new UploadtoServerAsync(this,id1,getResources().getString(R.string.txt_success_insert)).execute();
						else
							new UploadtoServerAsync(this,id1,getResources().getString(R.string.txt_error)).execute();
					}
				}
				catch (Exception e)
				{
					// Any exception in the insert or dialog setup ends here, including the one
					// thrown when _userObject is null.
					Global.showAlertDialog(this,getResources().getString(R.string.txt_error));

				}

			}else {
				Global.showAlertDialog(this,getResources().getString(R.string.txt_please_fill_all_detail));
			}
		}
		return super.onOptionsItemSelected(item);
	}
}
