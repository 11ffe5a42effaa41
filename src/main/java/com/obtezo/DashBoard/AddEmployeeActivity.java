/*
 * Runs a form screen that creates an employee or boss account on the server. On create it asks for
 * the phone-number permission, which once granted loads the country list from an asset file and
 * prefills the country from the phone's region; it also starts a timezone download and, unless the
 * signed-in user's employee_type is "1", asks the server whether boss creation is allowed. The
 * form's state lives in activity fields (time_zone, selectedCountry, typeBossEmployee) that the
 * spinners, the country dialog and the radio buttons set, and that EmployeeAddAsync reads once
 * Save passes savedata's checks. The three background tasks write their parsed reply into the
 * shared json field and react to error codes 303, 403 and 603 with the same dialogs. A tutorial
 * overlay, shown when the preference third_showcaseview is "3", hides part of the form until it is
 * tapped.
 */
package com.obtezo.DashBoard;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.obtezo.adapter.CountryAdapter;
import com.obtezo.adapter.TimezoneAdapter;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.Constants;
import com.obtezo.global.Global;
import com.obtezo.global.PhoneUtils;
import com.obtezo.itimepunchplus.FirstEmplSmilyActivity;
import com.obtezo.itimepunchplus.R;
import com.obtezo.model.Country;
import com.obtezo.model.Timezone_value;
import com.obtezo.model.Timezonedata;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.Pref;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import outlander.showcaseview.ShowcaseViewBuilder;

public class AddEmployeeActivity extends AppCompatActivity {
    /**
     * Holds the data object of the most recent parsed server reply. Each task's processResponse
     * writes it, and the same task's onPostExecute reads responseCode and is_subscribe from it; it
     * stays null until some reply parses.
     */
    JSONObject json;
    /**
     * Chosen timezone value. Empty means there is no real choice yet, and savedata rejects that
     * with the fill-all-details alert.
     */
    String time_zone = "";
    Dialog dialog;
    Toolbar toolbar;
    MenuItem menu_save;
    LinearLayout mSelectionBossEmployeeLn;
    TextView tvtitle;
    TextView tvFirstname, tvLastname, tvEmail, tvPhone, tvCountry;
    /**
     * Set from the stored user object only when IS_LOGIN is true and the stored key is non-empty.
     * Otherwise it keeps its earlier value, or null on first use, and is still sent as login_key.
     */
    String loginkey;
    EditText edFirstname, edLastname, edEmail, edPhone, edCountryCode, edCountryName;
    LinearLayout lnCountry;
    Spinner sp_timezone;
    UserInfo _userInfo = null;
    /**
     * Calling-code text sent as country_code. It is set by the phone-region prefill and by picks
     * in the country dialog, and stays empty if neither happens.
     */
    String selectedCountry = "";
    protected Spinner spCountry;
    UserInfo _userObject = null;
    /**
     * Groups the loaded countries by numeric calling code, so one code can map to several
     * countries. AsyncPhoneInitTask fills it and uses it to find the default country.
     */
    protected SparseArray<ArrayList<Country>> mCountriesMap = new SparseArray<>();
    /**
     * All countries in file order. Positions in the country dialog index into this list when no
     * search filter is active.
     */
    ArrayList<Country> countryData = new ArrayList<>();
    /**
     * Flattened list behind the timezone spinner: a placeholder at position 0, then for each group
     * a header entry followed by that group's zones.
     */
    ArrayList<Timezone_value> timezone_valueArrayList = new ArrayList<>();
    CountryAdapter mAdapter;
    protected PhoneNumberUtil mPhoneNumberUtil = PhoneNumberUtil.getInstance();
    String country_code;
    /**
     * "1" creates a boss and "0" an employee. It is sent as employee_type and also decides whether
     * the boss/employee selector reappears when the tutorial overlay is closed.
     */
    String typeBossEmployee = "0";
    private ShowcaseViewBuilder showcaseViewBuilder, showcaseViewBuilder1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, so this call precedes
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addemployee);
        // Country loading depends on this permission, because initCodes runs only from the grant
        // callback. Without the grant the country dialog lists nothing and no country is
        // prefilled.
        requestStoragePermission();
        showcaseViewBuilder = ShowcaseViewBuilder.init(this);
        showcaseViewBuilder1 = ShowcaseViewBuilder.init(this);

        // init must run before the showcase builder targets edFirstname and before setActionBar,
        // because both use views that init looks up.
        init();
        setActionBar();
        showcaseViewBuilder.setTargetView(edFirstname)
                .setBackgroundOverlayColor(0xCC000000)
                .setShowcaseShape(1)
                .setHideOnTouchOutside(false)
                .setShowcaseMargin(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()))
                .setDrawableLeftMargin(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()))
                .addCustomView(R.layout.show_temp_three, Gravity.TOP, 0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 82, getResources().getDisplayMetrics()), 0, 0)
                .addCustomView(R.layout.showcase_three, Gravity.TOP, 0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics()), 0, 0)
                .addCustomView(R.layout.show_temp_four);
        // The tutorial overlay appears only when the preference is "3". The first-name field and
        // the selector are hidden so that only the overlay's own views show until the user taps
        // through.
        if (Pref.getValue(getApplicationContext(), "third_showcaseview", "").equals("3")) {
            edFirstname.setVisibility(View.INVISIBLE);
            mSelectionBossEmployeeLn.setVisibility(View.GONE);
            showcaseViewBuilder.show();
        }

        // Both overlay targets close the tutorial the same way. They restore the first-name field,
        // show the selector only in boss mode, then focus the field and raise the soft keyboard.
        showcaseViewBuilder.setClickListenerOnView(R.id.lnMainFIrstname, new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showcaseViewBuilder.hide();
                if (typeBossEmployee.equals("1")) {
                    mSelectionBossEmployeeLn.setVisibility(View.VISIBLE);
                }
                edFirstname.setVisibility(View.VISIBLE);
                edFirstname.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // SHOW_IMPLICIT asks for the keyboard as if the user had focused the field.
                imm.showSoftInput(edFirstname, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        showcaseViewBuilder.setClickListenerOnView(R.id.tvSaveEmp, new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showcaseViewBuilder.hide();
                if (typeBossEmployee.equals("1")) {
                    mSelectionBossEmployeeLn.setVisibility(View.VISIBLE);
                }
                edFirstname.setVisibility(View.VISIBLE);

                edFirstname.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(edFirstname, InputMethodManager.SHOW_IMPLICIT);
            }
        });

    }

    // request parameters for logging, with the login key left out
    private static String paramsForLog(List<BasicNameValuePair> params) {
        // Builds a filtered copy, so the caller's list, which is still sent to the server, keeps
        // its login_key pair. Every pair with exactly that name is dropped and the rest keep their
        // order; for pairs login_key=k and boss_id=7 the result is "[boss_id=7]".
        List<BasicNameValuePair> visible = new ArrayList<BasicNameValuePair>();
        for (BasicNameValuePair pair : params) {
            if (!"login_key".equals(pair.getName())) {
                visible.add(pair);
            }
        }
        return visible.toString();
    }

    /**
     * Manifest.permission.READ_PHONE_NUMBERS
     */
    private void requestStoragePermission() {

        // Asks for READ_PHONE_NUMBERS through Dexter. A full grant starts country loading; any
        // denial, permanent or not, opens the dialog that leads to app settings; a request error
        // only shows a toast.
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.READ_PHONE_NUMBERS)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            initCodes(AddEmployeeActivity.this);
                        }

                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied() || report.getDeniedPermissionResponses().size() > 0) {
                            // show alert dialog navigating to Settings
                            showSettingsDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues straight to the system prompt without showing an explanation
                        // first.
                        token.continuePermissionRequest();
                    }
                }).
                withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {

                        Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
                    }
                })
                .onSameThread()
                .check();
    }

    private void showSettingsDialog() {

        // Going to settings launches the app-details screen with request code 101, so the
        // permission is checked again on return. Cancel calls finishAffinity, which closes this
        // activity and the ones below it in the task that share its affinity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

                openSettings();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                finishAffinity();
            }
        });
        builder.show();

    }

    // returning from app settings: check the permission again
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the code openSettings uses, so only a return from the app-settings screen
        // triggers a new permission check. That check may show the settings dialog again if the
        // permission is still denied.
        if (requestCode == 101) {
            requestStoragePermission();
        }
    }

    private void openSettings() {
        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI naming this app makes the settings screen open on this app's detail page.
        final Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    public void init() {
        edFirstname = (EditText) findViewById(R.id.edFirstname);
        edLastname = (EditText) findViewById(R.id.edLastname);
        edEmail = (EditText) findViewById(R.id.edEmail);
        edCountryCode = (EditText) findViewById(R.id.edCountryCode);
        edCountryName = (EditText) findViewById(R.id.edCountryName);
        edPhone = (EditText) findViewById(R.id.edPhone);
        tvFirstname = (TextView) findViewById(R.id.tvFirstname);
        tvLastname = (TextView) findViewById(R.id.tvLastname);
        tvEmail = (TextView) findViewById(R.id.tvEmail);
        tvPhone = (TextView) findViewById(R.id.tvPhone);
        tvCountry = (TextView) findViewById(R.id.tvCountry);
        lnCountry = (LinearLayout) findViewById(R.id.lnCountry);
        mSelectionBossEmployeeLn = (LinearLayout) findViewById(R.id.ln_selection_boss_emp);

        Global.setTextWatcher(this, edFirstname, tvFirstname);
        Global.setTextWatcher(this, edLastname, tvLastname);
        Global.setTextWatcher(this, edEmail, tvEmail);
        Global.setTextWatcher(this, edPhone, tvPhone);
        Global.setTextWatcher(this, edCountryName, tvCountry);

        spCountry = (Spinner) findViewById(R.id.spCountry);
        sp_timezone = (Spinner) findViewById(R.id.sp_timezone);
        // This adapter starts empty. AsyncPhoneInitTask adds the countries to it when loading
        // finishes.
        mAdapter = new CountryAdapter(AddEmployeeActivity.this, "gone");
        spCountry.setAdapter(mAdapter);
        // Without a connection the timezone list never loads, so time_zone stays empty and
        // savedata cannot pass its timezone check.
        if (CheckInternet.isInternetConnected(AddEmployeeActivity.this)) {
            new TimezoneAsync().execute();
        } else {
            CheckInternet.make_toast(AddEmployeeActivity.this);
        }
        spCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Maps the spinner position to countryData and keeps that entry's calling code in
                // country_code. The create request sends selectedCountry instead.
                Country country = countryData.get(position);
                country_code = "" + country.getCountryCode();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Tapping either the code field or the name field opens the same searchable country
        // dialog.
        edCountryCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                openCountryList();

            }
        });
        edCountryName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edCountryCode.performClick();
            }
        });
        sp_timezone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View view, int position, long l) {
                // Status "0" marks a group header. Choosing one clears time_zone and jumps back to
                // the placeholder at position 0. Example: with rows [Select Timezone, header X,
                // zone a], picking row 1 resets to row 0 and leaves time_zone empty, while picking
                // row 2 sets time_zone to a's value.
                if (timezone_valueArrayList.get(position).getStatus().equals("0")) {
                    time_zone = "";
                    sp_timezone.setSelection(0);
                } else {
                    // The placeholder is recognised by its value text, compared
                    // case-insensitively, and leaves time_zone empty.
                    if (timezone_valueArrayList.get(position).getValue().equalsIgnoreCase("Select Timezone")) {
                        time_zone = "";
                    } else {
                        time_zone = timezone_valueArrayList.get(position).getValue();


                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

    }

    @Override
    public void onBackPressed() {
        // The exit animation is applied after super.onBackPressed has finished the activity.
        super.onBackPressed();
        Global.activityexitAnim(AddEmployeeActivity.this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps items from being duplicated if the menu is built again.
        menu.clear();
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_add_items, menu);
        // Items are addressed by position, so the menu resource must keep at least four items with
        // save at index 2. Only that item is shown, and it is kept in menu_save.
        menu.getItem(0).setVisible(false);
        menu.getItem(1).setVisible(false);
        menu.getItem(2).setVisible(true);
        menu.getItem(3).setVisible(false);
        menu_save = menu.getItem(2);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_save:
                savedata();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void radioCardType(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        // Switches the form between boss and employee creation. It sets typeBossEmployee, which
        // EmployeeAddAsync sends as employee_type, and updates the toolbar title.
        switch (view.getId()) {
            case R.id.rb_Boss_selection:
                typeBossEmployee = "1";
                tvtitle.setText("Create Boss");
                break;
            case R.id.rb_employee_selection:
                typeBossEmployee = "0";
                tvtitle.setText("Create Employee");

                break;

        }

    }

    public void savedata() {
        Log.e("time_zone", "" + time_zone);
        // The analytics event is logged on every save attempt, before any check, so it also counts
        // attempts that fail validation.
        Constants.firebaseAnalyticsEntry("new_employee_creation_finish");
        // Checks run in a fixed order and stop at the first failure: an empty trimmed email, first
        // name, last name or phone, then email format, then a missing timezone, which reuses the
        // fill-all-details message. Country is not checked here, so an empty selectedCountry is
        // sent as it is.
        if (edEmail.getText().toString().trim().equals("") || edFirstname.getText().toString().trim().equals("") || edLastname.getText().toString().trim().equals("") || edPhone.getText().toString().trim()
                .equals("")) {
            Global.showAlertDialog(AddEmployeeActivity.this, getResources().getString(R.string.txt_please_fill_all_detail));
        } else {
            if (!Global.checkEmail(edEmail.getText().toString())) {
                Global.showAlertDialog(AddEmployeeActivity.this, getResources().getString(R.string.txt_invalid_email));
            } else if (time_zone.length() == 0) {
                Global.showAlertDialog(AddEmployeeActivity.this, getResources().getString(R.string.txt_please_fill_all_detail));
            } else {
                // The create request starts only when every check passes and a connection exists.
                if (CheckInternet.isInternetConnected(AddEmployeeActivity.this)) {
                    new EmployeeAddAsync().execute();
                } else {
                    CheckInternet.make_toast(AddEmployeeActivity.this);
                }
            }
        }

    }

    public void setActionBar() {
        toolbar = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        // The built-in title is turned off in favour of the custom tvtitle view, whose text
        // follows the boss/employee mode.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tvtitle = (TextView) toolbar.findViewById(R.id.tvtitle);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The stored user object decides the mode. Employee_type "1" fixes the form to employee
        // creation with the selector hidden; any other type keeps the selector hidden until the
        // subscription check decides whether boss creation is offered.
        String str = Global.getPreference("userObject", "");
        if (!str.equals("")) {
            Gson gson = new Gson();
            _userObject = gson.fromJson(str, UserInfo.class);
        }
        if (_userObject.employee.employee_type.equals("1")) {
            mSelectionBossEmployeeLn.setVisibility(View.GONE);
            typeBossEmployee = "0";
            tvtitle.setText("Create Employee");
        } else {
            mSelectionBossEmployeeLn.setVisibility(View.GONE);
            if (CheckInternet.isInternetConnected(AddEmployeeActivity.this)) {
                new CheckAddOnSubscriptionActive().execute();
            } else {
                CheckInternet.make_toast(AddEmployeeActivity.this);
            }
        }
    }

    protected void initCodes(Context ctx) {
        // Loads countries off the main thread. It is called only after the phone-number permission
        // is granted.
        new AsyncPhoneInitTask(ctx).execute();
    }

    private void openCountryList() {

        // A new dialog and adapter are built each time the dialog opens, so the list reflects the
        // current countryData.
        dialog = new Dialog(AddEmployeeActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_country_list);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ListView list_faq = (ListView) dialog.findViewById(R.id.lvCountry);
        final EditText edt_search = (EditText) dialog.findViewById(R.id.edt_search);
        final ImageView btnreset = (ImageView) dialog.findViewById(R.id.btnreset);

        final ArrayList<Country> searchList = new ArrayList<Country>();
        mAdapter = null;
        // From here mAdapter points at the dialog's list adapter instead of the spinner's.
        mAdapter = new CountryAdapter(AddEmployeeActivity.this, "visible");
        mAdapter.addAll(countryData);

        if (mAdapter != null) {
            list_faq.setAdapter(mAdapter);
        }

        edt_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                mAdapter = null;
                mAdapter = new CountryAdapter(AddEmployeeActivity.this, "visible");
                searchList.clear();

                if (s.length() == 0) {

                    mAdapter.addAll(countryData);
                    btnreset.setVisibility(View.GONE);

                } else {
                    for (int i = 0; i < countryData.size(); i++) {
                        if (countryData.get(i).getName().toLowerCase().contains(s.toString().toLowerCase())) {
                            searchList.add(countryData.get(i));
                        }
                    }

                    mAdapter.addAll(searchList);

                    btnreset.setVisibility(View.VISIBLE);
                }
                list_faq.setAdapter(mAdapter);

            }
        });

        // Clearing the text fires afterTextChanged with an empty string, and that is what restores
        // the full list on screen.
        btnreset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                edt_search.setText("");
                mAdapter = null;
                mAdapter = new CountryAdapter(AddEmployeeActivity.this, "visible");
                mAdapter.addAll(countryData);

            }
        });

        list_faq.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int loc, long arg3) {

                dialog.dismiss();
                Global.hideKeyboard(AddEmployeeActivity.this);
                // A non-empty searchList means a filtered list is on screen, so the tapped
                // position indexes searchList; otherwise it indexes countryData directly. Example:
                // after a search, position 0 is the first match, not the first country.
                if (searchList.size() > 0) {
                    edCountryName.setText(searchList.get(loc).getName());
                    edCountryCode.setText(searchList.get(loc).getCountryCodeStr());
                } else {
                    edCountryName.setText(countryData.get(loc).getName());
                    edCountryCode.setText(countryData.get(loc).getCountryCodeStr());

                }
                // selectedCountry is copied from the code field's text, so it matches what that
                // field shows at the time of the pick.
                selectedCountry = edCountryCode.getText().toString();

            }
        });

        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Downloads the grouped timezone list. processResponse flattens it into
     * timezone_valueArrayList, and onPostExecute attaches that list to the timezone spinner only
     * when status is "true".
     */
    public class TimezoneAsync extends AsyncTask<Void, Void, Void> {
        private Map<String, String> responseMap;
        String message = "";
        String status = "false";
        String responseString = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                Gson gson = new Gson();
                // The login key is read again from the stored user object before each request.
                if (!Global.getPreference("userObject", "").equals("")) {
                    _userInfo = null;
                    _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                    if (Global.getPreference("IS_LOGIN", false) && _userInfo.employee.login_key.length() != 0) {
                        loginkey = _userInfo.employee.login_key;
                    }
                }
                List<BasicNameValuePair> nameValuePair = new ArrayList<BasicNameValuePair>();
                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));

                // Logs the request without its login_key.
                Log.v("nameValuePair", paramsForLog(nameValuePair) + "-------");
                responseMap = ApiFunctions.getResponseString("timezonelist", nameValuePair, true);
                responseString = responseMap.get("ResponseString");

                if (responseMap != null) {
                    processResponse(responseString);
                }
            } catch (InterruptedException e) {
                message = "Err";
            } catch (Exception e) {
                message = "Err";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // On success the timezone spinner gets its adapter here, built over the flattened
            // list.
            if (status.equals("true")) {
                TimezoneAdapter timezoneAdapter = new TimezoneAdapter(AddEmployeeActivity.this, timezone_valueArrayList);
                sp_timezone.setAdapter(timezoneAdapter);
            } else if (status.equals("false")) {
                String error_code = json != null ? json.optString("responseCode") : "";
                if (error_code.length() > 0) {
                    if (error_code.equals("303")) {
                        DashboardFragment.logout_dialog(AddEmployeeActivity.this, R.string.login_key_expired);
                    } else if (error_code.equals("403")) {
                        DashboardFragment.showDialogUpgrade(message, AddEmployeeActivity.this);
                    } else if (error_code.equals("603")) {
                        DashboardFragment.showDialogForSubOverlogout(getString(R.string.account_disable), AddEmployeeActivity.this);
                    } else {
                        Toast.makeText(AddEmployeeActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(AddEmployeeActivity.this, message, Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(AddEmployeeActivity.this, message, Toast.LENGTH_LONG).show();
            }

        }

        public void processResponse(String response) throws JSONException {
            Log.e("responseString", response + "-------############33");
            // The reply's outer data object carries status and message. On success it also holds a
            // second data object whose keys are group names and whose values are arrays of objects
            // with value and lable fields.
            json = new JSONObject(response).getJSONObject("data");
            status = json.getString("status");
            message = json.getString("message");

            if (status.equals("true")) {
                JSONObject jsonObj1 = json.getJSONObject("data");
                Log.e("marlo", "size:" + jsonObj1.length() + "-------");
                Log.e("marlo", jsonObj1 + "-------");
                // Clearing first keeps repeated loads from stacking entries. The placeholder is
                // then added at position 0 with status "1", so selecting it is allowed but yields
                // no timezone.
                timezone_valueArrayList.clear();
                Timezone_value[] timezone_value = new Timezone_value[1];
                timezone_value[0] = new Timezone_value();
                timezone_value[0].setValue("Select Timezone");
                timezone_value[0].setLable("Select Timezone");
                timezone_value[0].setStatus("1");
                timezone_valueArrayList.add(timezone_value[0]);
                // Each key adds one header with status "0" followed by its zones with status "1",
                // in the order keys() returns the keys. Example: {"G1":[z1,z2],"G2":[z3]} yields
                // [Select Timezone, G1, z1, z2, G2, z3], six spinner rows.
                Iterator<String> iter = jsonObj1.keys();
                Timezonedata[] timezonedata = new Timezonedata[jsonObj1.length()];
                while (iter.hasNext()) {
                    String key = iter.next();
                    JSONArray jarray = json.getJSONObject("data").getJSONArray(key);
                    // group header entry, not selectable (status "0")
                    timezone_value[0] = new Timezone_value();
                    timezone_value[0].setValue(key);
                    timezone_value[0].setLable(key);
                    timezone_value[0].setStatus("0");
                    timezone_valueArrayList.add(timezone_value[0]);
                    // The array is reallocated for each group to fit its zones. It only serves as
                    // scratch space, because each entry is stored in timezone_valueArrayList as
                    // soon as it is built.
                    timezone_value = new Timezone_value[jarray.length()];
                    for (int j = 0; j < jarray.length(); j++) {
                        timezone_value[j] = new Timezone_value();
                        timezone_value[j].setValue(jarray.getJSONObject(j).getString("value"));
                        timezone_value[j].setLable(jarray.getJSONObject(j).getString("lable"));
                        timezone_value[j].setStatus("1");
                        timezone_valueArrayList.add(timezone_value[j]);
                    }

                }
            }
        }
    }

    /**
     * Reads countries.dat from assets, one country per line, and builds Country objects numbered
     * by line. It fills mCountriesMap while reading, hands the full list to countryData in
     * onPostExecute, and works out which country to preselect from the phone's region.
     */
    protected class AsyncPhoneInitTask extends AsyncTask<Void, Void,
            ArrayList<Country>> {

        private Context mContext;

        /**
         * -1 means no default country was found, so onPostExecute leaves the country fields
         * untouched.
         */
        private int mSpinnerPosition = -1;

        public AsyncPhoneInitTask(Context context) {
            mContext = context;
        }

        @Override
        protected ArrayList<Country> doInBackground(Void... params) {
            ArrayList<Country> data = new ArrayList<Country>(233);
            BufferedReader reader = null;
            try {
                // The asset is decoded as UTF-8.
                reader = new BufferedReader(new InputStreamReader(mContext.getApplicationContext().getAssets().open("countries.dat"), "UTF-8"));

                // one country per line
                String mLine;
                int count = 0;
                while ((mLine = reader.readLine()) != null) {
                    // count is the zero-based line number passed to each Country.
                    Country country = new Country(mContext, mLine, count);
                    data.add(country);

                    // Countries that share a calling code are kept together in one list, in file
                    // order.
                    ArrayList<Country> list = mCountriesMap.get(country.getCountryCode());
                    if (list == null) {
                        list = new ArrayList<Country>();
                        mCountriesMap.put(country.getCountryCode(), list);
                    }
                    list.add(country);
                    count++;
                }
            } catch (IOException e) {
            } finally {
                // An I/O failure is ignored, so the task carries on with the countries read before
                // it. The reader is closed either way.
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                    }
                }
            }

            // The phone's region is turned into a calling code, and the first country in that
            // code's group with priority 0 supplies the default position through getNum. When no
            // group exists for the code, or no country in it has priority 0, nothing is
            // preselected.
            String userCountry = PhoneUtils.getCountryRegionFromPhone(mContext);
            int countryCode = mPhoneNumberUtil.getCountryCodeForRegion(userCountry);
            ArrayList<Country> countries = mCountriesMap.get(countryCode);
            if (countries != null) {
                for (Country country : countries) {
                    if (country.getPriority() == 0) {
                        mSpinnerPosition = country.getNum();
                        break;
                    }
                }
            }

            return data;
        }

        @Override
        protected void onPostExecute(ArrayList<Country> data) {
            countryData = new ArrayList<Country>();
            countryData = data;
            // The default position indexes countryData and fills the name field, the code field
            // and selectedCountry together, so what is shown matches what will be sent.
            if (countryData != null && mSpinnerPosition >= 0) {
                selectedCountry = countryData.get(mSpinnerPosition).getCountryCodeStr();
                edCountryName.setText(countryData.get(mSpinnerPosition).getName());
                edCountryCode.setText(countryData.get(mSpinnerPosition).getCountryCodeStr());
            }
            // The countries are also added to whichever adapter mAdapter holds at this moment.
            mAdapter.addAll(data);

        }

    }

    /**
     * Asks the server, with the login key and the user's boss_id, whether boss creation is
     * enabled, and sets the form's mode from the reply. A progress dialog covers the request.
     */
    class CheckAddOnSubscriptionActive extends AsyncTask<Void, Void, Void> {
        private Map<String, String> responseMap;
        String message = "";
        String status = "false";
        String responseString = "";
        String stroldPassword = "";
        String strnewPassword = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(AddEmployeeActivity.this);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Gson gson = new Gson();
                if (!Global.getPreference("userObject", "").equals("")) {
                    _userInfo = null;
                    _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                    if (Global.getPreference("IS_LOGIN", false) && _userInfo.employee.login_key.length() != 0) {
                        loginkey = _userInfo.employee.login_key;
                    }
                }
                List<BasicNameValuePair> nameValuePair = new ArrayList<BasicNameValuePair>();
                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
                // boss_id comes from the stored user object reloaded just above.
                nameValuePair.add(new BasicNameValuePair("boss_id", _userInfo.employee.boss_id));

                Log.v("responseString", "nameValuePair:" + paramsForLog(nameValuePair) + "--");
                responseMap = ApiFunctions.getResponseString("checkaddonsubscription", nameValuePair, true);
                responseString = responseMap.get("ResponseString");

                if (responseMap != null) {
                    processResponse(responseString);
                }
            } catch (InterruptedException e) {
                message = "Err";
            } catch (Exception e) {
                message = "Err";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The progress dialog opened in onPreExecute is dismissed before any result is
            // handled.
            Global.dismissProgressDialog();
            if (status.equals("true")) {
                try {
                    // Only responseCode 200 together with status "true" applies the reply. A
                    // different code shows the message and closes the screen.
                    if (json.getString("responseCode").equals("200")) {

                        // is_subscribe "1" turns on boss mode by default, with the selector
                        // visible unless the tutorial preference is "3". In that case the
                        // overlay's close handler shows the selector later, because
                        // typeBossEmployee is then "1". Any other value fixes the form to employee
                        // creation.
                        if (json.optString("is_subscribe").equalsIgnoreCase("1")) {
                            if (Pref.getValue(getApplicationContext(), "third_showcaseview", "").equals("3")) {
                                mSelectionBossEmployeeLn.setVisibility(View.GONE);
                            } else {
                                mSelectionBossEmployeeLn.setVisibility(View.VISIBLE);
                            }
                            typeBossEmployee = "1";
                            tvtitle.setText("Create Boss");

                        } else {
                            mSelectionBossEmployeeLn.setVisibility(View.GONE);
                            typeBossEmployee = "0";
                            tvtitle.setText("Create Employee");

                        }
                    } else {
                        Toast.makeText(AddEmployeeActivity.this, message, Toast.LENGTH_LONG).show();
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (status.equals("false")) {
                // Error handling matches TimezoneAsync: 303 shows the logout dialog, 403 the
                // upgrade dialog, 603 the account-disabled dialog, and anything else a toast.
                String error_code = json != null ? json.optString("responseCode") : "";
                if (error_code.length() > 0) {
                    if (error_code.equals("303")) {
                        DashboardFragment.logout_dialog(AddEmployeeActivity.this, R.string.login_key_expired);
                    } else if (error_code.equals("403")) {
                        DashboardFragment.showDialogUpgrade(message, AddEmployeeActivity.this);
                    } else if (error_code.equals("603")) {
                        DashboardFragment.showDialogForSubOverlogout(getString(R.string.account_disable), AddEmployeeActivity.this);
                    } else {
                        Toast.makeText(AddEmployeeActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(AddEmployeeActivity.this, message, Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(AddEmployeeActivity.this, message, Toast.LENGTH_LONG).show();
            }
        }

        public void processResponse(String response) throws JSONException {
            Log.e("responseString", response + " 2222");
            json = new JSONObject(response);
            // A reply without a data object sets status "500". That status matches neither branch
            // in onPostExecute, so it only shows the server-error message as a toast.
            json = json.optJSONObject("data");
            if (json != null) {
                status = json.getString("status");
                message = json.getString("message");

            } else {
                status = "500";
                message = "There was an error at the server.";

            }

        }
    }

    /**
     * Sends the form to the server's createemployee call. On success it either opens the
     * first-employee screen or closes with a toast.
     */
    class EmployeeAddAsync extends AsyncTask<Void, Void, Void> {
        private Map<String, String> responseMap;
        String message = "";
        String status = "false";
        String responseString = "";
        String stroldPassword = "";
        String strnewPassword = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(AddEmployeeActivity.this);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Gson gson = new Gson();
                if (!Global.getPreference("userObject", "").equals("")) {
                    _userInfo = null;
                    _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                    if (Global.getPreference("IS_LOGIN", false) && _userInfo.employee.login_key.length() != 0) {
                        loginkey = _userInfo.employee.login_key;
                    }
                }
                List<BasicNameValuePair> nameValuePair = new ArrayList<BasicNameValuePair>();
                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
                // Texts are sent as typed. savedata's emptiness check trimmed them for comparison
                // but did not change the fields.
                nameValuePair.add(new BasicNameValuePair("email", edEmail.getText().toString()));
                nameValuePair.add(new BasicNameValuePair("firstname", edFirstname.getText().toString()));
                nameValuePair.add(new BasicNameValuePair("lastname", edLastname.getText().toString()));
                // country_code is selectedCountry, the code field's text at the last pick or
                // prefill. timezone is the spinner value that savedata required to be non-empty.
                nameValuePair.add(new BasicNameValuePair("country_code", selectedCountry));
                nameValuePair.add(new BasicNameValuePair("phone_number", edPhone.getText().toString()));
                nameValuePair.add(new BasicNameValuePair("employee_type", typeBossEmployee));
                nameValuePair.add(new BasicNameValuePair("timezone", time_zone));

                Log.v("responseString", "nameValuePair:" + paramsForLog(nameValuePair) + "--");
                responseMap = ApiFunctions.getResponseString("createemployee", nameValuePair, true);
                responseString = responseMap.get("ResponseString");

                if (responseMap != null) {
                    processResponse(responseString);
                }
            } catch (InterruptedException e) {
                message = "Err";
            } catch (Exception e) {
                message = "Err";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();
            if (status.equals("true")) {
                try {
                    if (json.getString("responseCode").equals("200")) {
                        // After the account is created, the next screen depends on preferences.
                        // During the tutorial (third_showcaseview "3") that flag is cleared and
                        // isFreshUser set false before FirstEmplSmilyActivity opens. Otherwise a
                        // fresh user, the default when isFreshUser was never stored, gets the same
                        // screen once, and everyone else sees the message and returns. Clearing
                        // the flags first keeps later creations from repeating this path.
                        if (Pref.getValue(getApplicationContext(), "third_showcaseview", "").equals("3")) {
                            Pref.setValue(getApplicationContext(), "third_showcaseview", "");
                            Pref.setValue(getApplicationContext(), "isFreshUser", false);
                            Intent newemployeedetailIntent = new Intent(AddEmployeeActivity.this, FirstEmplSmilyActivity.class);
                            startActivity(newemployeedetailIntent);
                            finish();
                            Global.activityenterAnim(AddEmployeeActivity.this);
                        } else if (Pref.getValue(getApplicationContext(), "isFreshUser", true)) {
                            Pref.setValue(getApplicationContext(), "isFreshUser", false);
                            Intent newemployeedetailIntent = new Intent(AddEmployeeActivity.this, FirstEmplSmilyActivity.class);
                            startActivity(newemployeedetailIntent);
                            finish();
                            Global.activityenterAnim(AddEmployeeActivity.this);

                        } else {
                            Toast.makeText(AddEmployeeActivity.this, message, Toast.LENGTH_LONG).show();
                            finish();
                        }
                    } else {
                        Toast.makeText(AddEmployeeActivity.this, message, Toast.LENGTH_LONG).show();
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (status.equals("false")) {
                // Same error-code dispatch as the other tasks. A request that threw leaves status
                // "false" and message "Err".
                String error_code = json != null ? json.optString("responseCode") : "";
                if (error_code.length() > 0) {
                    if (error_code.equals("303")) {
                        DashboardFragment.logout_dialog(AddEmployeeActivity.this, R.string.login_key_expired);
                    } else if (error_code.equals("403")) {
                        DashboardFragment.showDialogUpgrade(message, AddEmployeeActivity.this);
                    } else if (error_code.equals("603")) {
                        DashboardFragment.showDialogForSubOverlogout(getString(R.string.account_disable), AddEmployeeActivity.this);
                    } else {
                        Toast.makeText(AddEmployeeActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(AddEmployeeActivity.this, message, Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(AddEmployeeActivity.this, message, Toast.LENGTH_LONG).show();
            }
        }

        public void processResponse(String response) throws JSONException {
            Log.e("responseString", response + "-------");
            json = new JSONObject(response);
            // As in CheckAddOnSubscriptionActive, a missing data object becomes status "500" and a
            // generic server-error toast.
            json = json.optJSONObject("data");
            if (json != null) {
                status = json.getString("status");
                message = json.getString("message");

            } else {
                status = "500";
                message = "There was an error at the server.";

            }
        }
    }

}
