/*
 * Builds a settings screen of tappable rows, most of which open another screen, the store listing,
 * a bundled help page or a social page, plus a switch that sets or clears a four-digit app
 * passcode kept in preferences. onCreateView inflates the layout and calls init, which binds the
 * rows and their listeners. onStart then reads the stored user JSON to show or hide the owner-only
 * rows and may start an update check. That check reports back through isUpdated, which sets the
 * shared Global.isUpdatesAvailable flag and reveals the download menu item. Choosing that item, or
 * regaining connectivity, starts a sync task that gets this fragment as its listener;
 * updateDownloaded then clears the flag and reruns onStart.
 */
package com.obtezo.itimepunchplus;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.hardware.fingerprint.FingerprintManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obtezo.backgroundservices.CheckForUpdate;
import com.obtezo.backgroundservices.ConnectivityReceiver;
import com.obtezo.backgroundservices.ManualServerToServerAsync1;
import com.obtezo.database.DBFunctions;
import com.obtezo.global.Global;
import com.obtezo.model.SocialObject;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.Pref;

public class SettingsFragment extends Fragment implements CheckForUpdateListener, UpdateDownloadedListener, ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Kept as a field so init can look up child views again if onStart has to call it.
     */
    View rootView;
    /**
     * Row containers bound by init; onStart shows or hides four of them according to the user's
     * role.
     */
    LinearLayout layAccountsetting, layBackupsetting, laychangepassword, layLockunlocksetting, layHelpsetting, layTryvoimosetting, layFacebooksetting, layTwittersetting, layPurchaseApp, layratenow, laysub_details, layout_finger_print;
    /**
     * Starts at 0 and is set to 1 at the end of init; onStart checks it so the views and listeners
     * are bound only once.
     */
    int isInit = 0;
    /**
     * Set by init to 0 when a passcode is already stored and to 1 when none is stored.
     */
    int display_dialog;
    Switch switch_finger_enable;
    /**
     * Parsed from the "userObject" preference in onStart; if that preference is empty, the value
     * from the last parse is kept, or null on first start.
     */
    UserInfo _userObject;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Without this call the framework does not call onCreateOptionsMenu or
        // onOptionsItemSelected for this fragment.
        setHasOptionsMenu(true);
        rootView = inflater.inflate(R.layout.frag_settings, container, false);

        // init must run after inflation because it looks up every row inside rootView.
        init();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // init normally ran in onCreateView already, so this runs only if isInit was never set to
        // 1.
        if (isInit == 0) {
            init();
        }

        // An empty string means no user is stored, so parsing is skipped and the role check below
        // sees the older value, or null.
        String userObject = Global.getPreference("userObject", "");
        if (!userObject.equals(""))
            _userObject = new Gson().fromJson(userObject, UserInfo.class);


        // The user counts as the owner when boss_email is the same string as their own email, or
        // when employee_type is "1". The owner sees the rate, subscription and Twitter rows. The
        // try row is hidden in both branches.
        if (_userObject != null && (_userObject.employee.boss_email.equals(_userObject.employee.email) || _userObject.employee.employee_type.equals("1"))) {
            layratenow.setVisibility(View.VISIBLE);
            laysub_details.setVisibility(View.VISIBLE);
            layTryvoimosetting.setVisibility(View.GONE);
            layTwittersetting.setVisibility(View.VISIBLE);
        } else {
            layratenow.setVisibility(View.GONE);
            laysub_details.setVisibility(View.GONE);
            layTryvoimosetting.setVisibility(View.GONE);
            layTwittersetting.setVisibility(View.GONE);
        }

        // The stored value must be exactly the string "true"; any other value, including the empty
        // default, skips the check.
        String call_checkforupdate_api = Pref.getValue(getActivity(), "call_checkforupdate_api", "");

        // Skipping the check while an update is already known stops a new request on every start.
        if (call_checkforupdate_api.equals("true") && !Global.isUpdatesAvailable) {
            // The fragment is passed as the listener, and the result comes back through isUpdated.
            CheckForUpdate checkForUpdate = new CheckForUpdate(getActivity(), this);
            checkForUpdate.execute();
        }


        // downloadItem stays null until the options menu is created; once it exists, its
        // visibility follows the shared flag, for example after updateDownloaded reruns onStart.
        if (downloadItem != null) {
            downloadItem.setVisible(Global.isUpdatesAvailable);
        }

    }

    public void init() {
        layAccountsetting = (LinearLayout) rootView.findViewById(R.id.layAccountsetting);
        layratenow = (LinearLayout) rootView.findViewById(R.id.layratenow);
        laychangepassword = (LinearLayout) rootView.findViewById(R.id.laychangepassword);
        layLockunlocksetting = (LinearLayout) rootView.findViewById(R.id.layLockunlocksetting);
        layBackupsetting = (LinearLayout) rootView.findViewById(R.id.layBackupsetting);
        layHelpsetting = (LinearLayout) rootView.findViewById(R.id.layHelpsetting);
        layTryvoimosetting = (LinearLayout) rootView.findViewById(R.id.layTryvoimosetting);
        layFacebooksetting = (LinearLayout) rootView.findViewById(R.id.layFacebooksetting);
        layTwittersetting = (LinearLayout) rootView.findViewById(R.id.layTwittersetting);
        layPurchaseApp = (LinearLayout) rootView.findViewById(R.id.layPurchaseApp);
        laysub_details = (LinearLayout) rootView.findViewById(R.id.laysub_details);
        layout_finger_print = (LinearLayout) rootView.findViewById(R.id.layout_finger_print);

        switch_finger_enable = (Switch) rootView.findViewById(R.id.switch_finger_enable);
        String getpasscode = Pref.getValue(getActivity(), "app_passcode", "");
        // Any non-empty stored passcode counts as the lock being on, so the switch starts checked.
        if (getpasscode.length() > 0) {
            switch_finger_enable.setChecked(true);
            display_dialog = 0;
        } else {
            switch_finger_enable.setChecked(false);
            display_dialog = 1;
        }
        // The checked state is set before the listener is attached, so restoring it does not open
        // the PIN dialog or clear the passcode.
        switch_finger_enable.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch on only opens the dialog; the passcode is saved later, when
                // submit gets four digits. Turning it off, including when the dialog's exit button
                // unchecks it, runs the else branch and stores an empty passcode.
                if (isChecked) {
                    ShowAppLock();
                } else {
                    Pref.setValue(getActivity(), "app_passcode", "");
                }
            }
        });

        layAccountsetting.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent account_setting = new Intent(getActivity(), MyProfileActivity.class);
                startActivity(account_setting);
                Global.activityenterAnim(getActivity());
            }
        });

        layLockunlocksetting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        layratenow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market scheme targets the store app for this package. If no activity handles
                // it, ActivityNotFoundException falls back to the web listing for the same package
                // id.
                Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                Intent rate_now = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(rate_now);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
                }
            }
        });
        laychangepassword.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent chnage_password = new Intent(getActivity(), ChangepasswordActivity.class);
                startActivity(chnage_password);
                Global.activityenterAnim(getActivity());
            }
        });
        layPurchaseApp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent purchase = new Intent(getActivity(),
                        InAppPurchaseActivity.class);
                startActivity(purchase);
                Global.activityenterAnim(getActivity());
            }
        });

        layBackupsetting.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent backupsetting = new Intent(getActivity(), BackupandrestoreActivity.class);
                startActivity(backupsetting);
                Global.activityenterAnim(getActivity());
            }
        });
        layHelpsetting.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent helpsetting = new Intent(getActivity(), WebBrowserActivity.class);
                // The help page is an HTML file in the app's assets, shown by WebBrowserActivity
                // under a title taken from string resources.
                helpsetting.putExtra("EXTRA_WEB_URL", "file:///android_asset/help.html");
                helpsetting.putExtra("EXTRA_WEB_TITLE", getActivity().getResources().getString(R.string.txt_help));
                startActivity(helpsetting);
                Global.activityenterAnim(getActivity());
            }
        });

        laysub_details.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent helpsetting = new Intent(getActivity(), WebBrowserActivity.class);
                helpsetting.putExtra("EXTRA_WEB_URL", "file:///android_asset/subscription_details.html");
                // This title is a literal, unlike the help title, which comes from resources.
                helpsetting.putExtra("EXTRA_WEB_TITLE", "Subscription Details");
                startActivity(helpsetting);
                Global.activityenterAnim(getActivity());
            }
        });
        layTryvoimosetting.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The link comes from the keyValue of a record read from the database and is
                // opened with ACTION_VIEW.
                String voimolink = DBFunctions.getVoimoObject().keyValue;
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(voimolink)));
                Global.activityenterAnim(getActivity());
            }
        });
        layFacebooksetting.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = getOpenFacebookIntent(getActivity());
                // This flag marks the opened activity and anything above it to be cleared when the
                // task is reset from the launcher.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                startActivity(intent);
                Global.activityenterAnim(getActivity());
            }
        });
        layTwittersetting.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = getOpenTwitterIntent(getActivity());
                startActivity(intent);
                Global.activityenterAnim(getActivity());
            }
        });

        // Marks binding as done so onStart does not call init again.
        isInit = 1;

    }

    public static Intent getOpenFacebookIntent(Context context) {
        SocialObject _fbObj = DBFunctions.getFacebookObject();
        try {
            ApplicationInfo applicationInfo=context.getPackageManager().getPackageInfo("com.facebook.katana", 0).applicationInfo;
            if(applicationInfo.enabled) {

                String uri = "fb://page/"+_fbObj.keyId;
                return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            }else {
                // app installed but disabled: open the page in the browser
                return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" +  _fbObj.keyId));
            }
        } catch (Exception e) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" +  _fbObj.keyId)); //catches and opens a url to the desired page
        }
    }

    /**
     * Only the package lookup decides: if it returns, the twitter scheme deep link uses keyId as
     * user_id. On any exception, keyValue is opened as a complete URL. Unlike the Facebook method,
     * the enabled state is not checked.
     */
    public static Intent getOpenTwitterIntent(Context context) {
        SocialObject _twitterObj = DBFunctions.getTwitterObject();
        try {
            context.getPackageManager().getPackageInfo("com.twitter.android", 0);
            String path = "twitter://user?user_id=" + _twitterObj.keyId;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(path));
            return intent;

        } catch (Exception e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(_twitterObj.keyValue));
            return intent;
        }
    }

    /**
     * Captured in onCreateOptionsMenu and null before that, which is why onStart and isUpdated
     * check downloadItem before using it.
     */
    private MenuItem downloadItem, internetItem;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes items added elsewhere, so getItem(0) and getItem(1) refer to the
        // first two items of this menu resource, which are stored as the download and internet
        // items.
        menu.clear();
        inflater.inflate(R.menu.menu_fragments, menu);
        downloadItem = menu.getItem(0);
        internetItem = menu.getItem(1);
        // The download item is shown only while the shared flag says an update is available.
        if (Global.isUpdatesAvailable) {
            menu.getItem(0).setVisible(true);
        } else {
            menu.getItem(0).setVisible(false);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.check_internet:
                // The check_internet item only shows a network error alert; it does not test the
                // connection.
                Global.showAlertDialog(getActivity(), getActivity().getResources().getString(R.string.txt_network_error));
                break;
            case R.id.menu_download:
                // Starts the sync task with this fragment as its listener; its completion path is
                // updateDownloaded.
                ManualServerToServerAsync1 manualServerToServerAsync = new ManualServerToServerAsync1(getActivity(), this);
                manualServerToServerAsync.execute();
                break;
            default:
                break;
        }
        // No case consumes the event; every selection still falls through to the superclass
        // result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // The isConnected argument is not used; the state is read again from ConnectivityReceiver
        // before deciding.
        boolean connected = ConnectivityReceiver.isConnected(getActivity());
        Log.v("internet", ":" + connected);
        // A sync starts only when the device is connected, for example right after the network
        // comes back.
        if (connected) {
            ManualServerToServerAsync1 manualServerToServerAsync = new ManualServerToServerAsync1(getActivity(), this);
            manualServerToServerAsync.execute();
        }
    }


    /**
     * On any broadcast it receives, this receiver reruns onStart to refresh row visibility, the
     * update check and the download item.
     */
    private BroadcastReceiver mMessageReceiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onStart();
        }
    };

    /**
     * Returns true for a network that is connected or still connecting; a null active network,
     * meaning none, gives false.
     */
    public boolean isInternetConnected(Context context) {

        ConnectivityManager connMgr =
                (ConnectivityManager) context.getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            return true;
        } else {
            return false;
        }
    }

    public void ShowAppLock() {
        // The dialog is not cancelable, so the back button does not close it; only a four-digit
        // submit or the exit button does.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pin_lock);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation1;
        final EditText passwordInput = (EditText) dialog.findViewById(R.id.editText);
        // Disabling the field keeps the soft keyboard out, so digits arrive only from the keypad
        // buttons below.
        passwordInput.setEnabled(false);
        View.OnClickListener pinLockListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Button pressedButton = (Button) v;
                // Appends the tapped button's label to the field, then moves the cursor to the
                // end, so the entry grows one character per tap.
                passwordInput.setText(passwordInput.getText() + pressedButton.getText().toString());
                passwordInput.setSelection(passwordInput.getText().length());
            }
        };

        //assign the listener to each button
        ((Button) dialog.findViewById(R.id.button0)).setOnClickListener(pinLockListener);
        ((Button) dialog.findViewById(R.id.button1)).setOnClickListener(pinLockListener);
        ((Button) dialog.findViewById(R.id.button2)).setOnClickListener(pinLockListener);
        ((Button) dialog.findViewById(R.id.button3)).setOnClickListener(pinLockListener);
        ((Button) dialog.findViewById(R.id.button4)).setOnClickListener(pinLockListener);
        ((Button) dialog.findViewById(R.id.button5)).setOnClickListener(pinLockListener);
        ((Button) dialog.findViewById(R.id.button6)).setOnClickListener(pinLockListener);
        ((Button) dialog.findViewById(R.id.button7)).setOnClickListener(pinLockListener);
        ((Button) dialog.findViewById(R.id.button8)).setOnClickListener(pinLockListener);
        ((Button) dialog.findViewById(R.id.button9)).setOnClickListener(pinLockListener);
        Button submit = (Button) dialog.findViewById(R.id.buttonSubmit);
        Button backspace = (Button) dialog.findViewById(R.id.buttonDeleteBack);
        Button exit = (Button) dialog.findViewById(R.id.buttonExit);
        Button forgot = (Button) dialog.findViewById(R.id.btnforgotpassword);
        ImageView imgbackspace = (ImageView) dialog.findViewById(R.id.backSpace);
        ImageView finger_print = (ImageView) dialog.findViewById(R.id.img_finger_print);
        final TableLayout numericPad = (TableLayout) dialog.findViewById(R.id.numericPad);
        final TextView txterror = (TextView) dialog.findViewById(R.id.txterror);
        // The forgot button is hidden because this dialog sets a new passcode rather than checking
        // one.
        forgot.setVisibility(View.GONE);
        final FingerprintManager fingerprintManager;
        KeyguardManager keyguardManager;

        keyguardManager = (KeyguardManager) getActivity().getSystemService(Context.KEYGUARD_SERVICE);

        // FingerprintManager exists only from API 23 (M) onward; on that path the icon ends up
        // hidden whether or not hardware is detected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintManager = (FingerprintManager) getActivity().getSystemService(Context.FINGERPRINT_SERVICE);
            if (fingerprintManager != null && fingerprintManager.isHardwareDetected()) {
                finger_print.setVisibility(View.GONE);
            } else {
                finger_print.setVisibility(View.GONE);
            }
        }

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exactly four characters are required. For example, "123" or "12345" both fail:
                // the pad shakes, the error text appears and the phone vibrates for 300 ms.
                if (passwordInput.getText().length() == 4) {
                    // The passcode is stored as plain text under the same "app_passcode" key that
                    // init and the switch listener read.
                    Pref.setValue(getActivity(), "app_passcode", passwordInput.getText().toString());
                    txterror.setVisibility(View.GONE);
                    dialog.dismiss();
                } else {
                    final Animation shakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
                    numericPad.startAnimation(shakeAnimation);
                    txterror.setVisibility(View.VISIBLE);
                    Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(300);
                }
            }
        });

        imgbackspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (passwordInput.getText().length() > 0) {
                    // Drops the last character, so "1234" becomes "123"; an empty field is left as
                    // is. The backspace button below does the same.
                    passwordInput.setText(passwordInput.getText().toString().substring(0, passwordInput.length() - 1));
                }
                passwordInput.setSelection(passwordInput.getText().length());
            }
        });
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecking the switch fires its listener's else branch, which stores an empty
                // passcode, so cancelling leaves the lock off.
                dialog.dismiss();
                switch_finger_enable.setChecked(false);

            }
        });


        backspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (passwordInput.getText().length() > 0) {
                    passwordInput.setText(passwordInput.getText().toString().substring(0, passwordInput.length() - 1));
                }
                passwordInput.setSelection(passwordInput.getText().length());
            }
        });


        // Keeps the soft keyboard hidden while the custom keypad is shown.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Writes to a static title view held by BaseActivity each time this fragment resumes.
        BaseActivity.tvtitle.setText("Settings");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void isUpdated(boolean isUpdated) {
        if (isUpdated) {
            Global.isUpdatesAvailable = true;
            if (downloadItem != null) {
                downloadItem.setVisible(true);
            }
        }
    }

    @Override
    public void updateDownloaded(boolean isUpdated) {
        // After a successful sync, clears the shared flag and hides the download item. onStart
        // then reruns to refresh the rows and possibly start a new update check.
        if (isUpdated) {
            Global.isUpdatesAvailable = false;
            downloadItem.setVisible(false);
            onStart();
        }
    }

}
