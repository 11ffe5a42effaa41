/*
 * Sends a support request to the server's sendsupportemail call and shows the result as a dialog.
 * The constructor reads the stored user, the Firebase token and the application's device info.
 * doInBackground builds the form fields on a worker thread and parses the reply through
 * processResponse into message and responseCode. onPostExecute then shows a confirmation dialog
 * with a code from gen() on 200. On 401 it shows a dialog that clears the stored login once OK is
 * tapped.
 */
package com.obtezo.backgroundservices;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.ItimepunchApplication;
import com.obtezo.itimepunchplus.R;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.Pref;
import com.obtezo.utils.UTils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SupportAsync extends AsyncTask<Void, Void, Void> {

    String regid;
    String loginkey;
    public String development;
    Dialog mDialogRowBoardList_edit;
    private WindowManager.LayoutParams mLayoutParams;
    private Window mWindow;

    /**
     * Filled from the server's data.message, or set to "Err" when the request throws; it is the
     * body of the 401 dialog.
     */
    String message = "";
    boolean status = false;
    String responseString = "";
    private Map<String, String> responseMap;
    /**
     * Stays 0 unless a parsed reply supplies a code, and onPostExecute reacts only to 200 or 401,
     * so a failed request shows nothing.
     */
    int responseCode = 0;
    UserInfo _userInfo = null;
    public String deviceToken, appName, appVersion, deviceUDID, deviceName, deviceType, deviceModel, deviceSystemVersion, PlatformType;
    Context context;

    public SupportAsync(Context context) {
        Gson gson = new Gson();

        // The stored user is parsed only when one exists; otherwise _userInfo stays null.
        if (!Global.getPreference("userObject", "").equals("")) {
            _userInfo = null;
            _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
        }

        this.context = context;
        this.deviceToken = UTils.getFirebaseToken(context);

        // Device fields are copied once here, so later changes to the application-wide deviceInfo
        // are not seen by this instance.
        appName = ItimepunchApplication.deviceInfo.appName;
        appVersion = ItimepunchApplication.deviceInfo.appVersion;
        deviceUDID = ItimepunchApplication.deviceInfo.deviceUDID;
        deviceName = ItimepunchApplication.deviceInfo.deviceName;
        deviceType = ItimepunchApplication.deviceInfo.deviceType;
        deviceModel = ItimepunchApplication.deviceInfo.deviceModel;
        deviceSystemVersion = ItimepunchApplication.deviceInfo.deviceSystemVersion;
        PlatformType = ItimepunchApplication.deviceInfo.PlatformType;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        try {

            // Retries the token lookup on the worker thread when the constructor got none.
            if (deviceToken == null || deviceToken.equals("")) {
                this.deviceToken = UTils.getFirebaseToken(context);
            }

            Gson gson = new Gson();

            // The stored user is parsed again so that a login or logout between construction and
            // execute() is seen. login_key is taken only when IS_LOGIN is true and the key is
            // non-empty; otherwise loginkey keeps its prior value, initially null.
            if (!Global.getPreference("userObject", "").equals("")) {
                _userInfo = null;
                _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                if (Global.getPreference("IS_LOGIN", false) && _userInfo.employee.login_key.length() != 0) {
                    loginkey = _userInfo.employee.login_key;
                }
            }

            // Ten form fields are sent. devicetoken and body are read from Pref rather than from
            // the constructor's fields, so the support text has to be stored under "body" before
            // execute(); otherwise an empty string is sent.
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("appname", appName));
            nameValuePairs.add(new BasicNameValuePair("appversion", appVersion));
            nameValuePairs.add(new BasicNameValuePair("deviceuid", deviceUDID));
            nameValuePairs.add(new BasicNameValuePair("devicetoken", Pref.getValue(context, "device_token", "")));
            nameValuePairs.add(new BasicNameValuePair("devicename", deviceName));
            nameValuePairs.add(new BasicNameValuePair("devicemodel", deviceModel));
            nameValuePairs.add(new BasicNameValuePair("deviceversion", deviceSystemVersion));
            nameValuePairs.add(new BasicNameValuePair("platform_type", PlatformType));
            nameValuePairs.add(new BasicNameValuePair("body", String.valueOf(Pref.getValue(context, "body", ""))));
            nameValuePairs.add(new BasicNameValuePair("login_key", loginkey));
            // Records the device id that SyncDataBackgroundAsync later sends as deviceuid.
            Global.storePreference("PREF_DEVICE_UID", deviceUDID);
            responseMap = ApiFunctions.getResponseString("sendsupportemail", nameValuePairs, true);
            responseString = responseMap.get("ResponseString");
            Log.e("responseString_new_my", responseString + "---------------");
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
        try {
            // Runs on the UI thread, so dialogs can be built from context; any other code,
            // including 0 after an error, ends without feedback.
            if (responseCode == 200) {
                alert();
            } else if (responseCode == 401) {
                // Session no longer valid: clear the stored user on confirmation
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(context.getResources().getString(R.string.txt_title));
                builder.setMessage(message);
                builder.setPositiveButton(context.getResources().getString(R.string.txt_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Clearing IS_LOGIN as well means later runs no longer pick up a
                        // login_key.
                        Global.storePreference("userObject", "");
                        Global.storePreference("IS_LOGIN", false);
                    }
                });
                builder.create().show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void processResponse(String responseString) throws JSONException {
        JSONObject response_json = new JSONObject(responseString);
        JSONObject data_obj = response_json.getJSONObject("data");

        // optBoolean and optInt fall back to false and 0 when a key is absent. getString throws
        // for a missing message, which leaves responseCode at 0 and ends doInBackground in its
        // catch.
        status = data_obj.optBoolean("status");
        message = data_obj.getString("message");
        responseCode = data_obj.optInt("responseCode");
        Log.e("json_response", "" + data_obj);
    }

    public void alert() {
        mDialogRowBoardList_edit = new Dialog(context);
        mDialogRowBoardList_edit.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogRowBoardList_edit.getWindow().setBackgroundDrawableResource(android.R.color.white);
        mDialogRowBoardList_edit.setContentView(R.layout.custom_alert_dialog);
        // Not cancelable, so the back key or an outside tap won't close it; only the OK button
        // dismisses it.
        mDialogRowBoardList_edit.setCancelable(false);

        mWindow = mDialogRowBoardList_edit.getWindow();
        mLayoutParams = mWindow.getAttributes();
        mLayoutParams.gravity = Gravity.CENTER;
        mWindow.setAttributes(mLayoutParams);

        TextView txtmessage = (TextView) mDialogRowBoardList_edit.findViewById(R.id.text);
        final Button btnok = (Button) mDialogRowBoardList_edit.findViewById(R.id.btnok);

        // The code is only displayed; this class does not send or store it.
        txtmessage.setText("Your support request has been received, confirmation code :"+gen());

        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogRowBoardList_edit.dismiss();
            }
        });

        mDialogRowBoardList_edit.show();
    }

    // Five-digit confirmation code between 10000 and 29999
    public int gen() {
        // Seeded from the clock. Example: nextInt(2)=1 and nextInt(10000)=345 give (1+1)*10000+345
        // = 20345.
        Random r = new Random(System.currentTimeMillis());
        return ((1 + r.nextInt(2)) * 10000 + r.nextInt(10000));
    }
}
