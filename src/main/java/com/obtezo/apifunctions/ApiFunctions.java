/*
 * Sends form POSTs to the API and hands each reply back as a map whose ResponseCode and
 * ResponseString entries hold the status and the body text. Two HTTP stacks are used. The OkHttp
 * methods build multipart forms and record "200" for any reply that arrives, leaving the map empty
 * when an IOException is caught. The Apache methods report the real status code and let exceptions
 * reach the caller. Every request method is static synchronized, so they share one class lock and
 * at most one request from this class is in progress at a time. Most add the stored login_key
 * preference to the form, and several add a device id.
 */
package com.obtezo.apifunctions;

import android.content.Context;
import android.net.Uri;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.ItimepunchApplication;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class ApiFunctions {
    static HttpParams httpParams;
    /**
     * Shared Apache client used by getResponseStringGUID, getResponseString(endpoint) and both
     * UpdateProfile overloads; it is built once, when the class loads.
     */
    static HttpClient client = getNewHttpClient();
    /**
     * Shared OkHttp client used by UpdateCompanyProfile and CreateProfile; getResponseString with
     * params builds its own client instead, with the same 30 second limits.
     */
    static OkHttpClient okHttpClient = getNewOkHttpClient();

    public static OkHttpClient getNewOkHttpClient() {
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(30, TimeUnit.SECONDS);
        client.setReadTimeout(30, TimeUnit.SECONDS);
        return client;
    }

    /**
     * HttpConnectionParams takes milliseconds, so the connect limit is 100 s and the socket read
     * limit 150 s. Because the class lock is held during a request, a stalled read can keep every
     * other request method waiting up to that long.
     */
    public static HttpClient getNewHttpClient() {
        HttpParams httpParameters = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParameters, 100000);
        HttpConnectionParams.setSoTimeout(httpParameters, 150000);

        return new DefaultHttpClient(httpParameters);
    }

    public synchronized static Map<String, String> UpdateCompanyProfile(Context context, String endpoint, String companyName, String payrate, String mileRate, String vacationHour, String sickhour, String lunchHour,
                                                                        String emailNotification, String soundNotification, String bossMuEmail, Uri companyLogoUri) throws Exception {
        Map<String, String> apiResponse = new HashMap<>();
        String URL = Api.MainUrl + endpoint;
        MultipartBuilder requestBody;
        requestBody = new MultipartBuilder()
                .type(MultipartBuilder.FORM);
        Log.v("==logo==", "-" + companyLogoUri);
        if (companyLogoUri != null) {
            File companyfilepath = Global.getFile(context, companyLogoUri);
            // This body serves only the length log below; the part added next wraps the same file
            // in a fresh RequestBody.
            RequestBody companyrequestBody = RequestBody.create(MediaType.parse("image/*"), companyfilepath);
            Log.v("==file==", "-" + companyrequestBody.contentLength());
            requestBody.addFormDataPart("companypic", companyfilepath.getName(), RequestBody.create(MediaType.parse("image/*"), companyfilepath));
        }
        requestBody.addFormDataPart("company_name", companyName);
        requestBody.addFormDataPart("pay_rate", payrate);
        requestBody.addFormDataPart("mile_rate", mileRate);
        requestBody.addFormDataPart("vacation_hour", vacationHour);
        requestBody.addFormDataPart("sick_hour", sickhour);
        requestBody.addFormDataPart("lunch_hour", lunchHour);
        requestBody.addFormDataPart("email_notification", emailNotification);
        requestBody.addFormDataPart("sound_notification", soundNotification);
        requestBody.addFormDataPart("boss_mu_email", bossMuEmail);
        // login_key falls back to "" when none is stored, so the field is always present in the
        // form.
        requestBody.addFormDataPart("login_key", Global.getPreference("login_key", ""));
        RequestBody body = requestBody.build();
        Request request = new Request.Builder()
                .url(URL).addHeader(Api.HeaderName, Api.HeaderValue)
                .post(body)
                .build();

        try {
            Response response = okHttpClient.newCall(request).execute();
            // the body can only be read once
            String responseString = response.body().string();
            // The code is written as "200" for any response that arrives, whatever the HTTP
            // status. If execute or string throws IOException, nothing is put and the caller gets
            // an empty map.
            apiResponse.put("ResponseCode", "200");
            apiResponse.put("ResponseString", responseString);
            Log.e("API", endpoint + " response: " + responseString);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return apiResponse;
    }

    /**
     * Sends the name/value pairs as a multipart form over a fresh OkHttpClient, then adds
     * login_key and a deviceuid. The pairs are copied into a HashMap first, so a repeated name
     * keeps only its last value, e.g. [a=1, a=2] posts a=2, and part order follows the map, not
     * the list.
     */
    public synchronized static Map<String, String> getResponseString(String endpoint, List<? extends NameValuePair> params, boolean showDefaultParams) throws Exception {

        Map<String, String> apiResponse = new HashMap<>();

        String URL = Api.MainUrl + endpoint;
        MediaType JSON
                = MediaType.parse("application/json; charset=utf-8");
        JSONObject jsonObj = new JSONObject();

        HashMap<String, String> mapOfStrings = new HashMap<String, String>();
        // Declare client

        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(30, TimeUnit.SECONDS);
        client.setReadTimeout(30, TimeUnit.SECONDS);

        RequestBody body = RequestBody.create(JSON, jsonObj.toString());

        for (int i = 0; i < params.size(); i++) {
            NameValuePair param = params.get(i);
            try {
                mapOfStrings.put(param.getName(), param.getValue());
            } catch (Exception e) {

            }
        }


        MultipartBuilder requestBody;
        requestBody = new MultipartBuilder()
                .type(MultipartBuilder.FORM);

        for (String key : mapOfStrings.keySet()) {
            String value = mapOfStrings.get(key);
            Log.e("Key Values", key);
            requestBody.addFormDataPart(key, value);
        }


        // login_key and deviceuid are appended after the caller's pairs without checking them, so
        // a caller who also passes either name sends that field twice.
        requestBody.addFormDataPart("login_key", Global.getPreference("login_key", ""));
        // fall back to the stored device id when the live one is unknown
        if (ItimepunchApplication.deviceInfo.deviceUDID != null && !ItimepunchApplication.deviceInfo.deviceUDID.equals(""))
            requestBody.addFormDataPart("deviceuid", ItimepunchApplication.deviceInfo.deviceUDID);
        else {
            // Reached when the live deviceUDID is null or ""; the stored PREF_DEVICE_UID is sent
            // instead, and it is itself "" when none was ever stored.
            String deviceUID = Global.getPreference("PREF_DEVICE_UID", "");
            requestBody.addFormDataPart("deviceuid", deviceUID);
        }
        body = requestBody.build();

        Request request = new Request.Builder()
                .url(URL).addHeader(Api.HeaderName, Api.HeaderValue)
                .post(body)
                .build();

        try {
            Response response = client.newCall(request).execute();
            // Same convention as UpdateCompanyProfile: "200" for any reply that arrives, and an
            // empty map on IOException.
            apiResponse.put("ResponseCode", "200");
            apiResponse.put("ResponseString", response.body().string());

        } catch (IOException e) {
            e.printStackTrace();
        }

        return apiResponse;
    }

    /**
     * Apache-based POST on the shared client that URL-encodes params instead of using multipart,
     * and returns the real status code. With showDefaultParams false no entity is set, so the
     * caller's params are not sent at all.
     */
    public synchronized static Map<String, String> getResponseStringGUID(String endpoint, List<NameValuePair> params, boolean showDefaultParams) throws Exception {

        // permitAll lifts StrictMode checks for the calling thread, so this blocking call does not
        // trip network-on-main-thread detection; the relaxed policy stays on that thread after the
        // method returns.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);


        HttpResponse response;
        int response_code = 0;
        String json = "";
        HttpPost httppost = new HttpPost(Api.MainUrl + endpoint);
        Map<String, String> apiResponse = new HashMap<>();
        httppost.setHeader(Api.HeaderName, Api.HeaderValue);
        if (showDefaultParams) {
            try {

                Log.d("URL", Api.MainUrl + endpoint);

                // The defaults are appended to the caller's list itself, so that list must be
                // mutable and it keeps the two extra pairs; passing the same list again sends
                // login_key and deviceuid twice. Here deviceuid is always the stored preference,
                // never the live deviceUDID.
                params.add(new BasicNameValuePair("login_key", Global.getPreference("login_key", "")));
                params.add(new BasicNameValuePair("deviceuid", Global.getPreference("PREF_DEVICE_UID", "")));

                for (int i = 0; i < params.size(); i++) {
                    NameValuePair param = params.get(i);
                    Log.d("PARAM " + i, "KEY : " + param.getName());

                }
                httppost.setEntity(new UrlEncodedFormEntity(params));

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // This runs outside the try, so IOException and any other failure propagate to the caller
        // through throws Exception.
        response = client.execute(httppost);

        response_code = response.getStatusLine().getStatusCode();
        // Reading the entity to a string consumes it, which lets the shared client reuse its
        // connection on the next call.
        json = EntityUtils.toString(response.getEntity());

        Log.v("Response Code : ", "" + response_code);
        Log.v("JSON Response : ", json);

        apiResponse.put("ResponseCode", String.valueOf(response_code));
        apiResponse.put("ResponseString", json);
        return apiResponse;
    }

    /**
     * Posts to MainUrl plus endpoint with only the password header: no form body, no login_key and
     * no device id.
     */
    public synchronized static Map<String, String> getResponseString(String endpoint) throws Exception {

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);


        HttpResponse response;
        int response_code = 0;
        String json = "";
        HttpPost httppost = new HttpPost(Api.MainUrl + endpoint);
        Map<String, String> apiResponse = new HashMap<>();
        httppost.setHeader(Api.HeaderName, Api.HeaderValue);
        response = client.execute(httppost);

        response_code = response.getStatusLine().getStatusCode();
        json = EntityUtils.toString(response.getEntity());

        Log.v("Response Code : ", "" + response_code);
        Log.v("JSON Response : ", json);

        apiResponse.put("ResponseCode", String.valueOf(response_code));
        apiResponse.put("ResponseString", json);

        return apiResponse;
    }

    /**
     * Multipart profile update through the shared Apache client, with UTF-8 text parts. filepath
     * and companypicurl must be non-null because equalsIgnoreCase is called on them. "" leaves
     * that picture out; any other value is read as a local file path and declared image/jpg.
     */
    public synchronized static Map<String, String> UpdateProfile(String endpoint, String type, String filepath, String firstName, String lastName, String companyName, String email, String payrate, String mileRate, String vacationHour, String sickhour, String lunchHour, String israte, String isgps, String payperiod, String companypicurl, String number, String code) throws Exception {
        Map<String, String> apiResponse = new HashMap<>();
        HttpResponse response;
        int response_code = 0;
        String json = "";


        HttpPost httppost = new HttpPost(Api.MainUrl + endpoint);
        MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, null, Charset.forName("UTF-8"));
        if (!companypicurl.equalsIgnoreCase("")) {
            File file = new File(companypicurl);
            reqEntity.addPart("companypic", new FileBody(file, "image/jpg"));
        }
        if (!filepath.equalsIgnoreCase("")) {
            File file = new File(filepath);
            reqEntity.addPart("profilepic", new FileBody(file, "image/jpg"));
        }
        reqEntity.addPart("type", new StringBody(type, Charset.forName("UTF-8")));
        reqEntity.addPart("company_name", new StringBody(companyName, Charset.forName("UTF-8")));
        reqEntity.addPart("firstname", new StringBody(firstName, Charset.forName("UTF-8")));
        reqEntity.addPart("lastname", new StringBody(lastName, Charset.forName("UTF-8")));
        reqEntity.addPart("email", new StringBody(email, Charset.forName("UTF-8")));
        reqEntity.addPart("code", new StringBody(code, Charset.forName("UTF-8")));
        reqEntity.addPart("number", new StringBody(number, Charset.forName("UTF-8")));
        reqEntity.addPart("pay_rate", new StringBody(payrate, Charset.forName("UTF-8")));
        reqEntity.addPart("mile_rate", new StringBody(mileRate, Charset.forName("UTF-8")));
        reqEntity.addPart("vacation_hour", new StringBody(vacationHour, Charset.forName("UTF-8")));
        reqEntity.addPart("sick_hour", new StringBody(sickhour, Charset.forName("UTF-8")));
        reqEntity.addPart("lunch_hour", new StringBody(lunchHour, Charset.forName("UTF-8")));
        reqEntity.addPart("isRate", new StringBody(israte, Charset.forName("UTF-8")));
        reqEntity.addPart("isGps", new StringBody(isgps, Charset.forName("UTF-8")));
        reqEntity.addPart("pay_period", new StringBody(payperiod, Charset.forName("UTF-8")));
        reqEntity.addPart("login_key", new StringBody(Global.getPreference("login_key", ""), Charset.forName("UTF-8")));
        try {
            httppost.setEntity(reqEntity);
        } catch (Exception e) {
        }
        // Unlike the OkHttp methods, this reports the server's own status and lets IOException
        // escape to the caller.
        response = client.execute(httppost);

        response_code = response.getStatusLine().getStatusCode();
        json = EntityUtils.toString(response.getEntity());


        Log.v("Response Code : ", "" + response_code);
        Log.v("JSON Response : ", json);

        apiResponse.put("ResponseCode", String.valueOf(response_code));
        apiResponse.put("ResponseString", json);
        return apiResponse;
    }

    /**
     * Registers a user with a multipart form over the shared OkHttp client. TextUtils.isEmpty is
     * true for null and "", so either one skips the profilepic part. The type field is fixed to
     * register, and deviceuid comes from stored preferences.
     */
    public synchronized static Map<String, String> CreateProfile(String endpoint, String type, String email, String firstName, String lastName, String password, String filepath, String devtoken) throws Exception {
        Map<String, String> apiResponse = new HashMap<>();
        String URL = Api.MainUrl + endpoint;
        MultipartBuilder requestBody;
        requestBody = new MultipartBuilder()
                .type(MultipartBuilder.FORM);

        if (!TextUtils.isEmpty(filepath)) {
            File file = new File(filepath);
            requestBody.addFormDataPart("profilepic", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        requestBody.addFormDataPart("type", "register");
        requestBody.addFormDataPart("email", email);
        requestBody.addFormDataPart("firstname", firstName);
        requestBody.addFormDataPart("lastname", lastName);
        requestBody.addFormDataPart("password", password);
        requestBody.addFormDataPart("deviceuid", Global.getPreference("PREF_DEVICE_UID", ""));
        requestBody.addFormDataPart("login_key", Global.getPreference("login_key", ""));
        RequestBody body = requestBody.build();
        Request request = new Request.Builder()
                .url(URL).addHeader(Api.HeaderName, Api.HeaderValue)
                .post(body)
                .build();

        try {
            Response response = okHttpClient.newCall(request).execute();
            // the body can only be read once
            String responseString = response.body().string();
            // As in UpdateCompanyProfile, "200" is recorded for any reply, and an IOException
            // leaves the map empty.
            apiResponse.put("ResponseCode", "200");
            apiResponse.put("ResponseString", responseString);
            Log.e("API", endpoint + " response: " + responseString);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return apiResponse;
    }

    /**
     * Apache multipart update that fixes type to update and sends devtoken as deviceuid. The other
     * overload differs: it takes type from the caller and sends no deviceuid. filepath must be
     * non-null, and "" skips the profilepic part.
     */
    public synchronized static Map<String, String> UpdateProfile(String endpoint, String type, String email, String firstName, String lastName, String number, String devtoken, String payrate, String mileRate, String vacationHour, String sickhour, String lunchHour, String israte, String isgps, String payperiod, String filepath) throws Exception {
        Map<String, String> apiResponse = new HashMap<>();
        HttpResponse response;
        int response_code = 0;
        String json = "";


        HttpPost httppost = new HttpPost(Api.MainUrl + endpoint);
        MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, null, Charset.forName("UTF-8"));
        if (!filepath.equalsIgnoreCase("")) {
            File file = new File(filepath);
            reqEntity.addPart("profilepic", new FileBody(file, "image/jpg"));
        }
        reqEntity.addPart("type", new StringBody("update", Charset.forName("UTF-8")));
        reqEntity.addPart("email", new StringBody(email, Charset.forName("UTF-8")));
        reqEntity.addPart("firstname", new StringBody(firstName, Charset.forName("UTF-8")));
        reqEntity.addPart("lastname", new StringBody(lastName, Charset.forName("UTF-8")));
        reqEntity.addPart("number", new StringBody(number, Charset.forName("UTF-8")));
        reqEntity.addPart("deviceuid", new StringBody(devtoken, Charset.forName("UTF-8")));
        reqEntity.addPart("pay_rate", new StringBody(payrate, Charset.forName("UTF-8")));
        reqEntity.addPart("mile_rate", new StringBody(mileRate, Charset.forName("UTF-8")));
        reqEntity.addPart("vacation_hour", new StringBody(vacationHour, Charset.forName("UTF-8")));
        reqEntity.addPart("sick_hour", new StringBody(sickhour, Charset.forName("UTF-8")));
        reqEntity.addPart("lunch_hour", new StringBody(lunchHour, Charset.forName("UTF-8")));
        reqEntity.addPart("isRate", new StringBody(israte, Charset.forName("UTF-8")));
        reqEntity.addPart("isGps", new StringBody(isgps, Charset.forName("UTF-8")));
        reqEntity.addPart("pay_period", new StringBody(payperiod, Charset.forName("UTF-8")));
        reqEntity.addPart("login_key", new StringBody(Global.getPreference("login_key", ""), Charset.forName("UTF-8")));
        try {
            httppost.setEntity(reqEntity);
        } catch (Exception e) {
        }
        // Exceptions from execute reach the caller, and the returned map holds the real status,
        // e.g. "500" for a server error reply.
        response = client.execute(httppost);

        response_code = response.getStatusLine().getStatusCode();
        json = EntityUtils.toString(response.getEntity());


        Log.v("Response Code : ", "" + response_code);
        Log.v("JSON Response : ", json);

        apiResponse.put("ResponseCode", String.valueOf(response_code));
        apiResponse.put("ResponseString", json);
        return apiResponse;
    }
}
