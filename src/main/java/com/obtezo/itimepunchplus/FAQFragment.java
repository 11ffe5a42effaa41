/*
 * Shows a searchable list of FAQ entries loaded from the server. onCreateView wires up the search
 * field, the search button and the reset icon. onResume and both buttons start FAQListAsync, which
 * sends the stored login key and the current keyword to the "faq" call, then fills faqArrayList
 * and binds a new FAQListAdapter. The fields keyword, loginkey, index and faqArrayList are shared
 * between the fragment and the task. A "from_dashboard_faq" preference of "yes" leaves the title
 * alone and expands one entry.
 */
package com.obtezo.itimepunchplus;

import android.app.Fragment;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.obtezo.DashBoard.DashboardFragment;
import com.obtezo.adapter.FAQListAdapter;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.Global;
import com.obtezo.model.FAQ;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.Pref;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FAQFragment extends Fragment{
	
	View rootView;

	
	Context context;

	
	JSONObject json;

	ListView list_faq;

	ArrayList<FAQ> faqArrayList;
	
	/**
	 * Rebuilt from the saved user JSON on every load; loginkey is only replaced when IS_LOGIN is
	 * true and the key is non-empty, otherwise the earlier value (or null) is sent.
	 */
	UserInfo _userInfo;
	String loginkey;

	EditText edt_search;
	String keyword = "";
	Button btnsearch;
	ImageView btnreset;
	/**
	 * List position to scroll to after a load; it stays 0 unless the flagged entry is found.
	 */
	int index = 0;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		setHasOptionsMenu(true);
		rootView = inflater.inflate(R.layout.frag_faq, container, false);
		
		context = getActivity();
		list_faq = (ListView) rootView.findViewById(R.id.lstfaq);
		edt_search = (EditText) rootView.findViewById(R.id.edt_search);
		btnsearch = (Button) rootView.findViewById(R.id.btnsearch);
		btnreset = (ImageView) rootView.findViewById(R.id.btnreset);
		edt_search.addTextChangedListener(new TextWatcher() {
			
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			
			public void afterTextChanged(Editable edtsearch) {
				// Show the reset button only while there is search text
		        int length = edtsearch.length();
		        if (length > 0) {
		        	btnreset.setVisibility(View.VISIBLE);
				}
		        else
		        {
		        	btnreset.setVisibility(View.GONE);
		        }
			}
		});
		edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
	        @Override
	        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	            // The search action is consumed even when the text is blank, so blank or
	            // whitespace-only input does nothing.
	            if(actionId== EditorInfo.IME_ACTION_SEARCH)
	            {
	            	if (edt_search.getText().toString().trim().length() > 0)
	            	{
	            		btnsearch.callOnClick();
					}
	            	return true;
	            }
	            else
	            {
	            	return false;
	            }
	        }
	    });
		btnsearch.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The keyword is stored untrimmed; the trim check below only decides whether a
				// request is made at all.
				keyword = edt_search.getText().toString();
				if (CheckInternet.isInternetConnected(context)) {
					
					if (edt_search.getText().toString().trim().length() > 0) {						
						new FAQListAsync().execute();
					}
				} else {
					
					CheckInternet.make_toast(context);
				}
			}
		});
		
		btnreset.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Clearing the text fires afterTextChanged, which hides this reset icon, and the
				// empty keyword is then sent with no blank-input check.
				edt_search.setText("");
				keyword = edt_search.getText().toString();
				if (CheckInternet.isInternetConnected(context)) {
					new FAQListAsync().execute();
				} else {
					
					CheckInternet.make_toast(context);
				}
			}
		});
	
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The title is only changed when the screen was not opened with the dashboard flag.
		if(!Pref.getValue(context, "from_dashboard_faq", "").equals("yes"))
		{
		BaseActivity.tvtitle.setText("FAQ");
		}
		// The list is recreated on every resume; onPostExecute clears it again before filling it.
		faqArrayList = new ArrayList<FAQ>();
		if (CheckInternet.isInternetConnected(context)) {
			new FAQListAsync().execute();
		} else {
			
			CheckInternet.make_toast(context);
		}
	}

	public class FAQListAsync extends AsyncTask<Void, Void, Void> {

		/**
		 * These defaults shape failure handling: if the background step throws, status stays
		 * "false", json stays null and message becomes "Err", so a toast of "Err" is shown.
		 */
		String message = "";
		JSONObject json;
		String status = "false";
		
		String responseString="";
		String stroldPassword="",strnewPassword="";
		private Map<String, String> responseMap;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		
			Global.showProgressDialog(context);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				
				Gson gson = new Gson();
				if (!Global.getPreference("userObject", "").equals("")) {
					_userInfo = null;
					String jsonobj = Global.getPreference("userObject", "");
					_userInfo = gson.fromJson(jsonobj, UserInfo.class);
					if (Global.getPreference("IS_LOGIN", false)) {

						if (_userInfo.employee.login_key.length() != 0)
							loginkey = _userInfo.employee.login_key;
					}
				}
				
				List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
				nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
				
				nameValuePair.add(new BasicNameValuePair("keyword", keyword));
				
				Log.v("nameValuePair", nameValuePair + "-------");
				responseMap = ApiFunctions.getResponseString("faq",
						nameValuePair, true);
				responseString = responseMap.get("ResponseString");
				if (responseMap != null) {
					processResponse(responseString);
				}
			} catch (InterruptedException e) {
				message = "Err";
				return null;
			} catch (Exception e) {
				message = "Err";
				e.printStackTrace();
				return null;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			Global.dismissProgressDialog();
			// Old entries are dropped before the status is checked, including when the request
			// failed.
			faqArrayList.clear();
			if (status.equals("true")) {

				try {

					JSONArray jsonarray = json.getJSONArray("data");

					index = 0;
					FAQ[] faqs = new FAQ[jsonarray.length()];
					for (int i = 0; i < jsonarray.length(); i++) {
						faqs[i] = new FAQ();
						faqs[i].setId(jsonarray.getJSONObject(i).getString("id"));
						faqs[i].setQue(jsonarray.getJSONObject(i).getString(
								"question"));
						faqs[i].setAnswer(jsonarray.getJSONObject(i).getString(
								"answer"));
						
						// Worked example with the flag set and ids "12", "47", "50": row 1 is
						// opened and index becomes 1. The flag is then saved as "no", so row 2 and
						// any later match fall to the outer else branch and stay closed.
						if(Pref.getValue(context, "from_dashboard_faq", "").equals("yes"))
						{
							if(jsonarray.getJSONObject(i).getString("id").equals("47"))
							{
							faqs[i].setIs_open("1");
							index = i;
							Pref.setValue(context, "from_dashboard_faq", "no");
							}
							else
							{
								faqs[i].setIs_open("0");
							}
						}
						else
						{
							faqs[i].setIs_open("0");
						}
						faqArrayList.add(faqs[i]);
					}
					
					FAQListAdapter adapter = new FAQListAdapter(context, faqArrayList);
					list_faq.setAdapter(adapter);
					// This scrolls to the expanded entry, or to the top when index is 0.
					list_faq.setSelection(index);
				} catch (JSONException e) {

					e.printStackTrace();
				}
			} else if (status.equals("false")) {
				// The response code decides the dialog: "303" shows the expired-login logout
				// dialog, "403" the upgrade dialog, "603" the account-disabled dialog, and any
				// other code only a toast.
				String rescode = json != null ? json.optString("responseCode") : "";
				if (rescode.length() > 0) {
					if (rescode.equals("303")) {
						DashboardFragment.logout_dialog(context, R.string.login_key_expired);
					} else if (rescode.equals("403")) {
						DashboardFragment.showDialogUpgrade(message, context);
					}  else if (rescode.equals("603")) {
						DashboardFragment.showDialogForSubOverlogout(getString(R.string.account_disable), context);
					}else {
						Toast.makeText(context, message, Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(context, message, Toast.LENGTH_LONG).show();
				}

			} else {
				// Reached when the server's status is neither "true" nor "false".
				Toast.makeText(context, message, Toast.LENGTH_LONG).show();
			}
		}

		public void processResponse(String response) throws JSONException {
			Log.e("responseString", response + "-------");

			// json is replaced by the response's inner "data" object, so the list is later read
			// from data.data. A missing key throws JSONException, which doInBackground turns into
			// message "Err".
			json = new JSONObject(response).getJSONObject("data");
			status = json.getString("status");
			message = json.getString("message");
		}
	}

}
