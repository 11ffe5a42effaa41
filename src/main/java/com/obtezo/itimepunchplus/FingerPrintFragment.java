/*
 * Settings screen that turns an app passcode lock on or off and lets the user change the passcode.
 * Switching on leads to ShowAppLock, a four-digit keypad dialog that saves the code under
 * "app_passcode". If no "user_pass" is stored yet, insertpassword first asks for the account
 * password, and GetPasswordAsync checks it against the "checkpassword" API, storing it as
 * "user_pass" and opening the keypad on a "200" reply. Switching off clears "app_passcode". The
 * json, status and message fields carry results from processResponse, run in the background, to
 * onPostExecute. The options menu shows a download item while Global.isUpdatesAvailable is set,
 * and the isUpdated and updateDownloaded callbacks change that flag.
 */
package com.obtezo.itimepunchplus;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.hardware.fingerprint.FingerprintManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.backgroundservices.CheckForUpdate;
import com.obtezo.backgroundservices.ConnectivityReceiver;
import com.obtezo.backgroundservices.ManualServerToServerAsync1;
import com.obtezo.database.DBFunctions;
import com.obtezo.global.Global;
import com.obtezo.model.SocialObject;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.OnOneOffClickListener;
import com.obtezo.utils.Pref;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class FingerPrintFragment extends Fragment implements CheckForUpdateListener, UpdateDownloadedListener, ConnectivityReceiver.ConnectivityReceiverListener {


    /**
     * Inflated layout in which init looks up its views; it is assigned in onCreateView before init
     * runs.
     */
    View rootView;
    /**
     * 0 until init has bound the views and listeners, then 1; onStart checks it so init does not
     * run twice for the same view.
     */
    int isInit = 0;

    Switch switch_finger_enable;
    TextView tvchange_passcode;
    /**
     * Set by init to 0 when a passcode is stored and to 1 when none is.
     */
    int display_dialog;
    /**
     * First options-menu item, kept so the update callbacks can show or hide it; it is null until
     * onCreateOptionsMenu runs.
     */
    private MenuItem downloadItem;
    private MenuItem internetItem;

    UserInfo _userInfo;
    /**
     * compare_password holds the text typed in insertpassword; it is both sent to the server and,
     * on success, stored as "user_pass". loginkey is filled from the stored user object by
     * GetPasswordAsync.
     */
    String compare_password, loginkey;
    /**
     * json, status and message hold the parsed "data" object of the last checkpassword reply,
     * passed from processResponse to onPostExecute.
     */
    JSONObject json;
    Context context;
    boolean status;
    String message;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this, onCreateOptionsMenu is not called for the fragment, and the download and
        // connectivity items would not appear.
        setHasOptionsMenu(true);
        rootView = inflater.inflate(R.layout.frag_finger, container, false);
        // Kept as a field because the dialogs and GetPasswordAsync use it after this method has
        // returned.
        context = getActivity();
        init();

        return rootView;

    }

    /**
     * Re-runs onStart when a broadcast arrives, repeating the update check and the download-item
     * refresh.
     */
    private BroadcastReceiver mMessageReceiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onStart();

        }
    };

    @Override
    public void onStart() {
        super.onStart();


        // init has normally already run from onCreateView, so this only binds the views when
        // isInit is still 0.
        if (isInit == 0) {
            init();
        }

        // The update check runs only when the "call_checkforupdate_api" preference is the string
        // "true" and no update is already known, so a pending download is not checked for again.
        if (Pref.getValue(getActivity(), "call_checkforupdate_api", "").equals("true")) {
            if (!Global.isUpdatesAvailable) {
                new CheckForUpdate(getActivity(), this).execute();
            }
        }

        // downloadItem is null until the options menu exists, so an onStart that comes before menu
        // creation skips this.
        if (downloadItem != null) {
            downloadItem.setVisible(Global.isUpdatesAvailable);
        }

    }

    public void init() {

        switch_finger_enable = (Switch) rootView.findViewById(R.id.switch_finger_enable);

        tvchange_passcode = (TextView) rootView.findViewById(R.id.tvchange_passcode);


        // The switch mirrors whether a passcode is stored; any non-empty "app_passcode" counts as
        // enabled.
        if (Pref.getValue(getActivity(), "app_passcode", "").length() > 0) {

            switch_finger_enable.setChecked(true);

            display_dialog = 0;

        } else {
            switch_finger_enable.setChecked(false);

            display_dialog = 1;
        }

        // Without a stored passcode there is nothing to change, so the link shows a toast asking
        // the user to set one first.
        tvchange_passcode.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (Pref.getValue(getActivity(), "app_passcode", "").length() > 0) {
                    ShowAppLock();
                } else {
                    Toast.makeText(getActivity(), R.string.Please_set_passcode_first, Toast.LENGTH_LONG).show();
                }
            }
        });

        // setChecked(false) calls made later in this class also land here and clear
        // "app_passcode". The calls made above in init come before the listener is set, so they do
        // not trigger it.
        switch_finger_enable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // The account password is asked for only once: after GetPasswordAsync stores
                // "user_pass", later enables go straight to the keypad.
                if (b) {
                    if (Pref.getValue(getActivity(), "user_pass", "").length() > 0) {
                        ShowAppLock();
                    } else {
                        insertpassword();
                    }

                } else {
                    // An empty "app_passcode" is what init and the change-passcode link treat as
                    // no lock.
                    Pref.setValue(getActivity(), "app_passcode", "");
                }


            }
        });

        // Marks the views as bound so onStart does not call init again.
        isInit = 1;
    }

    /**
     * Builds a view intent for the page whose id is the keyId of the stored Facebook SocialObject.
     * If the Facebook app package is found and enabled, it uses the app's fb page URI. If the
     * package is found but disabled, it returns null, so callers must check for null. If the
     * package lookup throws, for example when the app is not installed, it falls back to the web
     * page address built from keyId.
     */
    public static Intent getOpenFacebookIntent(Context context) {
        SocialObject social = DBFunctions.getFacebookObject();
        try {

            ApplicationInfo ai = context.getPackageManager().getPackageInfo("com.facebook.katana", 0).applicationInfo;
            if (ai.enabled) {
                return new Intent(Intent.ACTION_VIEW,
                        Uri.parse("fb://page/" + social.keyId));
            } else {
                return null;
            }
        } catch (Exception e) {
            return new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.facebook.com/" + social.keyId));
        }
    }

    /**
     * Same pattern for Twitter: when the package is found, the app URI uses the stored keyId as
     * the user id. When the lookup throws, the intent instead views the stored keyValue as a full
     * address.
     */
    public static Intent getOpenTwitterIntent(Context context) {
        SocialObject social = DBFunctions.getTwitterObject();
        try {
            context.getPackageManager().getPackageInfo("com.twitter.android", 0);
            return new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?user_id=" + social.keyId));
        } catch (Exception e) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(social.keyValue));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps items from the activity or from an earlier call from being
        // duplicated.
        menu.clear();
        inflater.inflate(R.menu.menu_fragments, menu);

        // These indexes depend on the menu layout listing the download item first and the
        // connectivity item second.
        downloadItem = menu.getItem(0);
        internetItem = menu.getItem(1);


        if (Global.isUpdatesAvailable) {
            menu.getItem(0).setVisible(true);
        } else {
            menu.getItem(0).setVisible(false);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * check_internet shows the network-error alert. menu_download starts
     * ManualServerToServerAsync1, passing this fragment as its listener.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        switch (item.getItemId()) {
            case R.id.check_internet:

                Global.showAlertDialog(getActivity(), getActivity().getResources().getString(R.string.txt_network_error));
                break;
            case R.id.menu_download:
                new ManualServerToServerAsync1(getActivity(), this).execute();
                break;

        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

        // Connectivity is read again from ConnectivityReceiver instead of using isConnected, and a
        // manual sync starts only when that check reports a connection.
        boolean isFlag = ConnectivityReceiver.isConnected(getActivity());
        Log.v("internet", ":" + isFlag);
        if (isFlag) {
            new ManualServerToServerAsync1(getActivity(), this).execute();
        }

    }

    /**
     * True only when there is an active network that is connected or connecting; with no active
     * network, getActiveNetworkInfo returns null and the result is false.
     */
    public boolean isInternetConnected(Context ctx) {
        ConnectivityManager connectivityMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = connectivityMgr.getActiveNetworkInfo();
        return (activeInfo != null && activeInfo.isConnectedOrConnecting());
    }


    /**
     * Shows a dialog that cannot be cancelled, with a keypad that collects a four-digit passcode
     * and saves it as "app_passcode" on submit. It serves both first setup and changing the code,
     * because submitting overwrites the stored value. Exiting with no passcode stored unchecks the
     * switch, so the screen never shows a lock that does not exist.
     */
    public void ShowAppLock() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pin_lock);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation1;

        final EditText passwordInput = dialog.findViewById(R.id.editText);
        // Disabled so the soft keyboard cannot type into the field; digits arrive only through the
        // keypad buttons.
        passwordInput.setEnabled(false);

        // Shared by the ten digit buttons: it appends the pressed button's label, so each label
        // must be its digit, then moves the cursor to the end.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Button b = (Button) view;

                passwordInput.setText(passwordInput.getText() + b.getText().toString());

                passwordInput.setSelection(passwordInput.getText().length());

            }
        };
        dialog.findViewById(R.id.button0).setOnClickListener(listener);
        dialog.findViewById(R.id.button1).setOnClickListener(listener);
        dialog.findViewById(R.id.button2).setOnClickListener(listener);
        dialog.findViewById(R.id.button3).setOnClickListener(listener);
        dialog.findViewById(R.id.button4).setOnClickListener(listener);
        dialog.findViewById(R.id.button5).setOnClickListener(listener);
        dialog.findViewById(R.id.button6).setOnClickListener(listener);
        dialog.findViewById(R.id.button7).setOnClickListener(listener);
        dialog.findViewById(R.id.button8).setOnClickListener(listener);
        dialog.findViewById(R.id.button9).setOnClickListener(listener);

        Button b10 = dialog.findViewById(R.id.buttonSubmit);
        Button b11 = dialog.findViewById(R.id.buttonDeleteBack);
        Button b12 = dialog.findViewById(R.id.buttonExit);
        Button btnforgotpassword = dialog.findViewById(R.id.btnforgotpassword);
        ImageView backSpace = dialog.findViewById(R.id.backSpace);
        ImageView imgFingerPrint = dialog.findViewById(R.id.img_finger_print);
        TableLayout numericPad = dialog.findViewById(R.id.numericPad);
        TextView errorText = dialog.findViewById(R.id.txterror);
        btnforgotpassword.setVisibility(View.GONE);

        KeyguardManager keyguardManager = (KeyguardManager) getActivity().getSystemService(Context.KEYGUARD_SERVICE);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            FingerprintManager fingerprintManager = (FingerprintManager) getActivity().getSystemService(Context.FINGERPRINT_SERVICE);
            if (fingerprintManager.isHardwareDetected()) {
                imgFingerPrint.setVisibility(View.GONE);
            } else {
                imgFingerPrint.setVisibility(View.GONE);
            }
        }

        b10.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                // Exactly four characters are required. For example, "123" shakes the pad, shows
                // the error text and vibrates for 300 ms, while "1234" is saved together with
                // "is_passcode_dialog_display" set to "1", and the dialog closes.
                if (passwordInput.getText().length() == 4) {


                    Pref.setValue(getActivity(), "app_passcode", passwordInput.getText().toString());
                    Pref.setValue(getActivity(), "is_passcode_dialog_display", "1");

                    errorText.setVisibility(View.GONE);
                    dialog.dismiss();
                } else {
                    Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
                    numericPad.startAnimation(shake);
                    errorText.setVisibility(View.VISIBLE);
                    ((Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(300);
                }

            }
        });

        // Removes the last character; when the field is empty nothing is cut and only the cursor
        // is reset.
        backSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (passwordInput.getText().length() > 0) {
                    passwordInput.setText(passwordInput.getText().toString().substring(0, passwordInput.length() - 1));
                }

                passwordInput.setSelection(passwordInput.getText().length());
            }
        });


        // Exit closes the dialog. If no passcode was ever saved, the switch is unchecked, which
        // also runs its listener and clears "app_passcode" again.
        b12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                if (Pref.getValue(getActivity(), "app_passcode", "").length() == 0) {

                    switch_finger_enable.setChecked(false);

                }
            }
        });


        // The delete-back button behaves the same as the backspace icon above.
        b11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (passwordInput.getText().length() > 0) {
                    passwordInput.setText(passwordInput.getText().toString().substring(0, passwordInput.length() - 1));
                }

                passwordInput.setSelection(passwordInput.getText().length());
            }
        });

        // Keeps the soft keyboard hidden when the dialog opens, since input comes from the keypad.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.show();

    }


    /**
     * CheckForUpdate callback. A true result records the update globally and reveals the download
     * item if the menu exists; a false result leaves the flag as it was.
     */
    @Override
    public void isUpdated(boolean isuploaded) {
        if (isuploaded) {
            Global.isUpdatesAvailable = true;
            if (downloadItem != null)
                downloadItem.setVisible(true);
        }
    }

    /**
     * After a successful download, the flag is cleared, the item is hidden, and onStart runs
     * again, which may start another update check.
     */
    @Override
    public void updateDownloaded(boolean isuploaded) {
        if (isuploaded) {
            Global.isUpdatesAvailable = false;
            downloadItem.setVisible(false);
            onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the activity title, which is held in a static field of BaseActivity.
        BaseActivity.tvtitle.setText("");
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Asks for the account password of the user stored under "login_user" before a passcode can be
     * enabled. An empty entry shows a toast and reopens this same dialog. Otherwise the text is
     * kept in compare_password and checked by GetPasswordAsync when online; when offline, a
     * network-error alert is shown and the switch is unchecked.
     */
    public void insertpassword() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        final View block = inflater.inflate(R.layout.layout_pass, null);
        final TextView view = (TextView) block.findViewById(R.id.txtmsg);
        final EditText input = (EditText) block.findViewById(R.id.pass);
        view.setText("Please enter password for " + "\n" + Pref.getValue(context, "login_user", ""));
        alertDialogBuilder.setView(block);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                String password = input.getText().toString();
                compare_password = input.getText().toString();
                if (password.length() == 0) {
                    Toast.makeText(context, "First enter password!", Toast.LENGTH_LONG).show();

                    dialog.cancel();
                    insertpassword();

                } else {
                    dialog.cancel();
                    if (isInternetConnected(context)) {
                        new GetPasswordAsync().execute();
                    } else {
                        Global.showAlertDialog(context, context.getResources().getString(R.string.txt_network_error));
                        switch_finger_enable.setChecked(false);
                    }
                }

            }
        });

        final android.app.AlertDialog dialog = alertDialogBuilder.create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.blue_bg));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.blue_bg));
    }

    /**
     * Sends the login key, employee id and typed password to the "checkpassword" endpoint in the
     * background, with a progress dialog shown for the duration of the request.
     */
    public class GetPasswordAsync extends AsyncTask<Void, Void, Void> {

        private Map<String, String> responseMap;
        String responseString = "", stroldPassword = "", strnewPassword = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(context);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Reset before each request, so a failure or exception leaves status false and message
            // set to the generic network error that onPostExecute shows.
            json = null;
            status = false;
            message = context.getResources().getString(R.string.txt_network_error);
            try {
                Gson gson = new Gson();
                // The user object is stored as JSON and rebuilt with Gson. loginkey is taken from
                // it only when the user is logged in and the key is non-empty; otherwise loginkey
                // keeps its earlier value.
                if (!Global.getPreference("userObject", "").equals("")) {
                    _userInfo = null;
                    _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                    if (Global.getPreference("IS_LOGIN", false)) {
                        if (_userInfo.employee.login_key.length() != 0) {
                            loginkey = _userInfo.employee.login_key;
                        }
                    }
                }

                List<NameValuePair> nameValuePairs;


                nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("login_key", loginkey));
                nameValuePairs.add(new BasicNameValuePair("emp_id", _userInfo.employee.emp_id));
                nameValuePairs.add(new BasicNameValuePair("password", compare_password));

                // A null map means there is no reply; the shared fields then keep their reset
                // values.
                responseMap = ApiFunctions.getResponseString("checkpassword", nameValuePairs, true);
                if (responseMap != null) {
                    responseString = responseMap.get("ResponseString");
                    // processResponse may throw JSONException, which the general catch below
                    // handles.
                    processResponse(responseString);
                }


            } catch (InterruptedException e) {
                //Do nothing....
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void responseCode) {
            super.onPostExecute(responseCode);

            Global.dismissProgressDialog();

            // On success, only a "200" responseCode stores the password as "user_pass" and opens
            // the keypad.
            if (status) {

                String responseCode1 = json.optString("responseCode");


                if (responseCode1.length() > 0) {
                    if (responseCode1.equals("200")) {
                        Pref.setValue(context, "user_pass", compare_password);
                        ShowAppLock();
                    }
                }


            } else {

                // json can be null when the request failed before processResponse, so an empty
                // code is used instead. A "303" code means the login key expired and leads to the
                // logout dialog. "403" and "200" show the server message and uncheck the switch.
                // Any other or missing code only shows the message.
                String responseCode1 = json != null ? json.optString("responseCode") : "";

                if (responseCode1.length() > 0) {
                    if (responseCode1.equals("303")) {
                        HomeActivity.logout_dialog(context, R.string.login_key_expired);
                    } else if (responseCode1.equals("403")) {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        switch_finger_enable.setChecked(false);
                    } else if (responseCode1.equals("200")) {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        switch_finger_enable.setChecked(false);

                    } else {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                }


            }
        }

    }


    /**
     * Parses the reply and narrows json to its "data" object, reading status from it (false when
     * absent) and the required "message". A missing "data" or "message" throws JSONException,
     * which doInBackground catches.
     */
    public void processResponse(String responseString) throws JSONException {


        Log.e("responseString", responseString + "-------");
        json = new JSONObject(responseString);
        json = json.getJSONObject("data");
        status = json.optBoolean("status");

        message = json.getString("message");


    }
}
