/*
 * Lists sub-job punch records with swipe actions to edit or delete each one. getView binds times,
 * hours and earnings into a data-binding row that is recycled through the view tag. Swipe is
 * enabled only when the "from_archive" preference is "false". Edit writes the record's fields to
 * Pref and replaces the main container with UpdateSubJobPunchingFragment. Delete is two-step:
 * btnDelete slides away for a confirmation area, then btnyes runs DeletePunchInAsync, which posts
 * to "deletesubjobpunching" and, on success, calls SubJobPunchingDetailFragment.callpunching().
 */
package com.obtezo.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.obtezo.DashBoard.DashboardFragment;
import com.obtezo.DashBoard.ViewSubJobPunching.SubJobPunchingDetailFragment;
import com.obtezo.DashBoard.ViewSubJobPunching.UpdateSubJobPunchingFragment;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.ItemRemovedListener;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.CustomSubjobPunchingNew1Binding;
import com.obtezo.model.Subjob_punching_detail;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.Pref;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewSubJobPunchingListAdapterNew extends BaseAdapter {
    Context context;
    ArrayList<Subjob_punching_detail> viewPuncingEmployeeArrayList;
    String from_date_value, to_date_value;
    ItemRemovedListener iListener;
    UserInfo _userInfo = null;
    /**
     * This is filled only inside DeletePunchInAsync from the stored user JSON. It keeps its
     * earlier value, or null, when no user is stored, IS_LOGIN is false, or login_key is empty.
     */
    String loginkey;
    public ViewSubJobPunchingListAdapterNew(Context context, ArrayList<Subjob_punching_detail> viewPuncingEmployeeArrayList){
        this.context = context;
        this.viewPuncingEmployeeArrayList = viewPuncingEmployeeArrayList;
    }
    @Override
    public int getCount() {
        return viewPuncingEmployeeArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        View v = view;
        CustomSubjobPunchingNew1Binding mBinding;
        if (view == null) {
            mBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.custom_subjob_punching_new1, viewGroup, false);
            v = mBinding.getRoot();
            v.setTag(mBinding);
        } else {
            // A recycled row may have been left showing the confirmation area, so it is reset to
            // show the delete button. Fresh rows rely on the layout's own initial visibility
            // instead.
            mBinding = (CustomSubjobPunchingNew1Binding) view.getTag();
            mBinding.btnDelete.setVisibility(View.VISIBLE);
            mBinding.btnSure.setVisibility(View.GONE);
        }
        // Any value other than "false", including the missing-key default "", disables swipe and
        // hides the arrow, which keeps the edit and delete actions out of reach.
        if (Pref.getValue(context,"from_archive","").equals("false")){
            mBinding.swipe.setSwipeEnabled(true);
            mBinding.arrowImage.setVisibility(View.VISIBLE);
        } else {
            mBinding.swipe.setSwipeEnabled(false);
            mBinding.arrowImage.setVisibility(View.GONE);
        }

        // When both times are empty, the row's text views are cleared.
        if (!viewPuncingEmployeeArrayList.get(position).getPunch_in_date_time().equals("") || !viewPuncingEmployeeArrayList.get(position).getPunch_out_date_time().equals("")){
            // "Punched In" marks a punch with no out time yet, so only the "out" label is shown,
            // with a trailing space.
            if (viewPuncingEmployeeArrayList.get(position).getPunch_out_date_time().equals("Punched In")){
                mBinding.tvOutTime.setText(context.getResources().getString(R.string.txt_out) + " ");
            } else{
                mBinding.tvOutTime.setText(context.getResources().getString(R.string.txt_out) + " " + viewPuncingEmployeeArrayList.get(position).getPunch_out_date_time());
            }
            mBinding.tvInTime.setText(context.getResources().getString(R.string.txt_in) + " " + viewPuncingEmployeeArrayList.get(position).getPunch_in_date_time());
            // For example, hours "2.5" renders as "2.5 " followed by the localized hours label,
            // and earning "40" renders as "$40 " followed by the earning label.
            mBinding.tvHours.setText(viewPuncingEmployeeArrayList.get(position).getHours() + " " + context.getResources().getString(R.string.txt_hours));
            mBinding.tvEarned.setText("$" + viewPuncingEmployeeArrayList.get(position).getEarning() + " " + context.getResources().getString(R.string.txt_earning));
        } else {
            mBinding.tvOutTime.setText("");
            mBinding.tvInTime.setText("");
            mBinding.tvHours.setText("");
            mBinding.tvEarned.setText("");
        }

        // Listeners are reattached on every bind, and each captures the final position, so a
        // recycled row always acts on the record it currently shows.
        mBinding.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These four keys carry the chosen record to the update screen through Pref. The
                // cast on the next lines requires context to be a FragmentActivity hosting
                // frame_main_container.
                Pref.setValue(context, "emp_track_id", viewPuncingEmployeeArrayList.get(position).getTrack_id());
                Pref.setValue(context, "emp_punch_in_time", viewPuncingEmployeeArrayList.get(position).getPunch_in_date_timestamp());
                Pref.setValue(context, "emp_punch_out_time", viewPuncingEmployeeArrayList.get(position).getPunch_out_date_timestamp());
                Pref.setValue(context, "emp_notes", viewPuncingEmployeeArrayList.get(position).getNotes());

                Fragment fragment = new UpdateSubJobPunchingFragment();
                FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                // Adding to the back stack lets the back button return to this list.
                ft.replace(R.id.frame_main_container, fragment).addToBackStack(null).commit();
            }
        });
        // The first tap does not delete anything. It slides btnDelete out and the btnSure
        // confirmation area in, and btnno plays the reverse animations.
        mBinding.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation slideUpGone = AnimationUtils.loadAnimation(context, R.anim.view_slide_up_gone);
                Animation slideUpVisible = AnimationUtils.loadAnimation(context, R.anim.view_slide_up_visible);
                mBinding.btnDelete.startAnimation(slideUpGone);
                mBinding.btnDelete.setVisibility(View.GONE);
                mBinding.btnSure.startAnimation(slideUpVisible);
                mBinding.btnSure.setVisibility(View.VISIBLE);
            }
        });
        mBinding.btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The track id goes through Pref because DeletePunchInAsync reads it from there rather
        // than from position. The row and its data stay untouched until the server replies.
        mBinding.btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckInternet.isInternetConnected(context)) {
                    Pref.setValue(context, "emp_track_id", viewPuncingEmployeeArrayList.get(position).getTrack_id());
                    from_date_value = Pref.getValue(context, "from_date_value", "");
                    to_date_value = Pref.getValue(context, "to_date_value", "");
                    new DeletePunchInAsync().execute();
                } else {
                    // When offline, only a toast appears, and the row stays in its confirmation
                    // state.
                    CheckInternet.make_toast(context);
                }
            }
        });
        mBinding.btnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation slideDownVisible = AnimationUtils.loadAnimation(context, R.anim.view_slide_down_visible);
                Animation slideDownGone = AnimationUtils.loadAnimation(context, R.anim.view_slide_down_gone);
                mBinding.btnDelete.startAnimation(slideDownVisible);
                mBinding.btnDelete.setVisibility(View.VISIBLE);
                mBinding.btnSure.startAnimation(slideDownGone);
                mBinding.btnSure.setVisibility(View.GONE);
            }
        });
        return v;
    }

    /**
     * The "data" object of the last parsed reply, set by processResponse and read by onPostExecute
     * for responseCode. It stays null until a reply has been parsed, and it is shared by every
     * delete task this adapter starts.
     */
    JSONObject json;
    class DeletePunchInAsync extends AsyncTask<Void, Void, Void> {

        /**
         * status starts as "false", so any failure before processResponse sets it leads to the
         * failure branch in onPostExecute, typically with message "Err".
         */
        String message = "", status = "false", responseString = "";
        String stroldPassword = "", strnewPassword = "";
        private Map<String, String> responseMap;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // This runs on the UI thread, and onPostExecute dismisses the dialog whatever the
            // outcome.
            Global.showProgressDialog(context);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                Gson gson = new Gson();
                // The login key comes from the stored user JSON only when that JSON exists,
                // IS_LOGIN is true and login_key is non-empty.
                if (!Global.getPreference("userObject", "").equals("")) {
                    _userInfo = null;
                    _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                    if (Global.getPreference("IS_LOGIN", false)) {
                        if (_userInfo.employee.login_key.length() != 0)
                            loginkey = _userInfo.employee.login_key;
                    }
                }
                // The request carries three form fields: login_key, emp_id from Pref, and the
                // track id stored by the btnyes handler.
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
                nameValuePair.add(new BasicNameValuePair("emp_id", Pref.getValue(context, "emp_id", "")));
                nameValuePair.add(new BasicNameValuePair("track_id", Pref.getValue(context, "emp_track_id", "")));

                // login_key is left out of the log
                Log.v("responseString", "nameValuePair:" + nameValuePair.subList(1, nameValuePair.size()) + "--");

                responseMap = ApiFunctions.getResponseString("deletesubjobpunching", nameValuePair, true);
                responseString = responseMap.get("ResponseString");
                if (responseMap != null) {
                    // processResponse fills json, status and message. Malformed JSON throws
                    // JSONException, which lands in the generic catch and sets message to "Err".
                    processResponse(responseString);
                }
            } catch (InterruptedException e) {
                message = "Err";
            } catch (Exception e) {
                e.printStackTrace();
                message = "Err";
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Global.dismissProgressDialog();
            // The server's status is compared as text, so only the exact string "true" counts as
            // success and triggers the list reload.
            if (status.equals("true")) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                SubJobPunchingDetailFragment.callpunching();
            } else if (status.equals("false")) {
                // json is null when the request failed before parsing. That gives an empty code
                // and falls through to a plain toast.
                String responceCode = json != null ? json.optString("responseCode") : "";
                if (responceCode.length() > 0) {
                    // Failure replies branch on responseCode: "303" opens the login-expired logout
                    // dialog, "403" shows the upgrade dialog with the server message, and "603"
                    // shows the account-disabled logout dialog. Any other code just toasts the
                    // message.
                    if (responceCode.equals("303")) {
                        DashboardFragment.logout_dialog(context,
                                R.string.login_key_expired);
                    } else if (responceCode.equals("403")) {
                        DashboardFragment.showDialogUpgrade(message, context);
                    } else if (responceCode.equals("603")) {
                        DashboardFragment.showDialogForSubOverlogout(context
                                .getString(R.string.account_disable), context);
                    } else {
                        Toast.makeText(context, message,
                                Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(context, message,
                            Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        }

        /**
         * The reply is expected to look like {"data":{"status":...,"message":...}}. json is
         * assigned before the getString calls, so a reply missing "status" still exposes its
         * responseCode while status keeps "false".
         */
        public void processResponse(String response) throws JSONException {
            Log.e("responseString", response + "-------");
            JSONObject jsonObject = new JSONObject(response);
            json = jsonObject.getJSONObject("data");
            status = json.getString("status");
            message = json.getString("message");
        }
    }
}
