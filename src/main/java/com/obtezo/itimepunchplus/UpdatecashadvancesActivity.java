/*
 * Lets the user edit an existing cash advance record passed in the launching intent, then saves it
 * locally and starts an upload to the server. onCreate reads the stored user from preferences and
 * the record from the intent extras. It then builds the toolbar, binds the fields and fills them,
 * in that order, since fillData needs both the views and the record. The save menu item checks the
 * three fields, writes them through DBConnect.updateCashAdvances and starts UploadtoServerAsync
 * with the returned local id. Regaining connectivity, or tapping the download item, starts
 * ManualServerToServerAsync1.
 */
package com.obtezo.itimepunchplus;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.obtezo.backgroundservices.ConnectivityReceiver;
import com.obtezo.backgroundservices.ManualServerToServerAsync1;
import com.obtezo.backgroundservices.UploadtoServerAsync;
import com.obtezo.database.DBConnect;
import com.obtezo.global.DU;
import com.obtezo.global.Global;
import com.obtezo.model.CashadvancesObject;
import com.obtezo.model.UserInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * The update-check and download callbacks required by the listener interfaces are implemented with
 * empty bodies at the end of the class.
 */
public class UpdatecashadvancesActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener, CheckForUpdateListener, UpdateDownloadedListener {
   Toolbar toolbar;
   EditText edDate, edAmount, edNote;
   TextView tvDate, tvAmount, tvNote;
   /**
    * Stays null unless a non-empty user JSON string is stored under the "userObject" preference.
    */
   UserInfo _userObject = null;
   /**
    * Record being edited; on save its guid, extra_hours, job_id and flag are passed back
    * unchanged.
    */
   CashadvancesObject tObj = null;
   /**
    * Set in onCreateOptionsMenu by position in the inflated menu.
    */
   MenuItem internetItem, downloadItem;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // Window features must be requested before super.onCreate and setContentView add content, or
      // Android throws.
      this.getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
      super.onCreate(savedInstanceState);

      // Getting data from preference
      String strUserinfo = Global.getPreference("userObject", "");

      if (!strUserinfo.equals("")) {
         Gson gson = new Gson();
         _userObject = gson.fromJson(strUserinfo, UserInfo.class);
      }

      Bundle b = getIntent().getExtras();
      if (b != null) {
         tObj = (CashadvancesObject) b.get("OBJECT");
      }

      setContentView(R.layout.activity_updatecashadvances);
      setActionBar();
      init();
      // Runs last because it writes into the views that init looks up and reads tObj set above.
      fillData();
   }

   @Override
   public void onBackPressed() {
      super.onBackPressed();
      Global.activityexitAnim(this);
   }

   public void fillData() {
      // adv_date holds a millisecond timestamp as a string, which DU.getDateFromTimestamp turns
      // into display text; an empty value leaves the field blank.
      if (!tObj.adv_date.equals("")) {
         long milisec = Long.parseLong(tObj.adv_date);
         String date = DU.getDateFromTimestamp(milisec);
         edDate.setText(date);
      }
      edAmount.setText(tObj.amount);
      edNote.setText(tObj.note);
      // For each empty value the matching TextView is made visible.
      if (tObj.adv_date.equals("")) {
         tvDate.setVisibility(View.VISIBLE);
      }
      if (tObj.amount.equals("")) {
         tvAmount.setVisibility(View.VISIBLE);
      }
      if (tObj.note.equals("")) {
         tvNote.setVisibility(View.VISIBLE);
      }
   }

   public void setActionBar() {
      toolbar = findViewById(R.id.app_bar);
      setSupportActionBar(toolbar);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      TextView title = toolbar.findViewById(R.id.tvtitle);
      getSupportActionBar().setDisplayShowTitleEnabled(false);
      title.setText(getResources().getString(R.string.txt_title_update_cash_advances));
   }

   public void init() {
      edDate = findViewById(R.id.edDate);
      edAmount = findViewById(R.id.edAmount);
      edNote = findViewById(R.id.edNote);

      tvDate = findViewById(R.id.tvDate);
      tvAmount = findViewById(R.id.tvAmount);
      tvNote = findViewById(R.id.tvNote);

      // Each field is paired with its TextView through Global.setTextWatcher so text changes can
      // update it.
      Global.setTextWatcher(this, edDate, tvDate);
      Global.setTextWatcher(this, edAmount, tvAmount);
      Global.setTextWatcher(this, edNote, tvNote);

      edDate.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            showDatePickerDialog();
         }
      });
   }

   public void showDatePickerDialog() {
      final Dialog dialog = new Dialog(UpdatecashadvancesActivity.this);
      WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
      wmlp.windowAnimations = R.style.DialogAnimation;
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
      dialog.setContentView(R.layout.custom_date_picker);
      final DatePicker dp = dialog.findViewById(R.id.datePicker1);
      Button btnOkPicker = dialog.findViewById(R.id.btnOkPicker);
      // First init keeps the picker's current date and attaches a listener that does nothing; it
      // is replaced below when the field already holds a date.
      dp.init(dp.getYear(), dp.getMonth(), dp.getDayOfMonth(), new DatePicker.OnDateChangedListener() {
         @Override
         public void onDateChanged(DatePicker arg0, int arg1, int arg2, int arg3) {
         }
      });
      // Preselect the date already entered in the field
      if (edDate.getText().toString().trim().length() > 0) {
         // Field text is parsed with a four-digit year, abbreviated month name and two-digit day;
         // text in any other form throws ParseException, which is only logged, so the picker keeps
         // its current date.
         SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MMM-dd");
         Date date1 = null;
         try {
            date1 = dateFormat.parse(edDate.getText().toString());
            Calendar c = Calendar.getInstance(TimeZone.getDefault());
            c.setTime(date1);
            dp.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH),
              new DatePicker.OnDateChangedListener() {

                 @Override
                 public void onDateChanged(DatePicker view, int year, int monthOfYear,
                                           int dayOfMonth) {
                 }
              });
         } catch (ParseException e) {
            e.printStackTrace();
         }
      }
      // Only the OK button copies the chosen date back into the field; dismissing the dialog any
      // other way leaves the field unchanged.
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
      menu.clear();
      MenuInflater mi = getMenuInflater();
      mi.inflate(R.menu.menu_add_items, menu);
      // Items are taken by index, so the order of entries in menu_add_items must stay download
      // first, internet second.
      downloadItem = menu.getItem(0);
      internetItem = menu.getItem(1);

      // Global.isUpdatesAvailable decides whether the download item is shown each time the menu is
      // built.
      if (Global.isUpdatesAvailable) {
         menu.getItem(0).setVisible(true);
      } else {
         menu.getItem(0).setVisible(false);
      }
      return true;
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      switch (item.getItemId()) {
         case R.id.menu_save:
            // Any one empty field blocks the save and shows the fill-all-details alert.
            if (edDate.getText().toString().equals("")
              || edAmount.getText().toString().equals("")
              || edNote.getText().toString().equals(""))
               Global.showAlertDialog(UpdatecashadvancesActivity.this, getResources().getString(R.string.txt_please_fill_all_detail));
            else {
               try {
                  // Saves the edited date, amount and note for this record and employee; the
                  // returned id is handed to the upload task.
                  long localId = DBConnect.updateCashAdvances(tObj.guid, _userObject.employee.emp_id
                    , "" + edDate.getText().toString(), edAmount.getText().toString(),
                    edNote.getText().toString(), tObj.extra_hours, tObj.job_id, tObj.flag);
                  // When offline, a success dialog is shown whose OK button leaves the screen; the
                  // upload task below is still started in this case.
                  if (!isInternetConnected(UpdatecashadvancesActivity.this)) {
                     AlertDialog.Builder builder = new AlertDialog.Builder(UpdatecashadvancesActivity.this);
                     builder.setMessage(getResources().getString(R.string.txt_success_update));
                     builder.setTitle(getResources().getString(R.string.txt_title));
                     builder.setPositiveButton(getResources().getString(R.string.txt_ok),
                       new DialogInterface.OnClickListener() {
                          @Override
                          public void onClick(DialogInterface dialog, int which) {
                             onBackPressed();
                             dialog.dismiss();
                          }
                       });

                     AlertDialog dialog = builder.create();
                     dialog.show();
                  }
                  // A positive local id picks the success message and zero or below picks the
                  // error message, which the upload task receives.
                  if (localId > 0) {
                     new UploadtoServerAsync(UpdatecashadvancesActivity.this, localId, getResources().getString(R.string.txt_success_update)).execute();
                  } else {
                     new UploadtoServerAsync(UpdatecashadvancesActivity.this, localId, getResources().getString(R.string.txt_error)).execute();
                  }
               } catch (Exception e) {
                  e.printStackTrace();
                  Global.showAlertDialog(UpdatecashadvancesActivity.this, getResources().getString(R.string.txt_error));
               }
            }
            break;

         case R.id.menu_download:
            new ManualServerToServerAsync1(UpdatecashadvancesActivity.this, UpdatecashadvancesActivity.this).execute();
            break;

         case R.id.check_internet:
            Global.showAlertDialog(this, getResources().getString(R.string.txt_network_error));
            break;

         case android.R.id.home:
            onBackPressed();
            break;

      }

      // Every case breaks out of the switch, so the superclass always sees the item too.
      return super.onOptionsItemSelected(item);
   }

   @Override
   public void onNetworkConnectionChanged(boolean isConnected) {
      // The passed flag is ignored; the state is checked again through ConnectivityReceiver, and
      // only a connected result starts a server sync.
      boolean isConnect = ConnectivityReceiver.isConnected(this);
      Log.v("internet",":"+isConnect);
      if (isConnect) {
         new ManualServerToServerAsync1(UpdatecashadvancesActivity.this, UpdatecashadvancesActivity.this).execute();
      }

   }

   /**
    * Treats a network that is still connecting as online; no active network means offline.
    */
   public boolean isInternetConnected(Context c) {
      ConnectivityManager connectivityManager
        = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
      return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
   }

   /**
    * Update-check result is received but not acted on here.
    */
   @Override
   public void isUpdated(boolean flag) {

   }

   @Override
   public void updateDownloaded(boolean isDownloaded) {

   }
}
