/*
 * Shows punch-in/out records grouped into titled sections for a header list view. Sections are
 * looked up by index in two maps supplied by the caller. Each row shows in and out times plus the
 * job title found through the record's job guid, and records with no out time have their edit,
 * delete and note controls hidden. Note and edit open other screens with the record passed as an
 * extra. Delete asks for confirmation, removes the record from the database, reports through the
 * ClockInOutOperations callback and, when online, starts an upload task.
 */
package com.obtezo.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.applidium.headerlistview.SectionAdapter;
import com.google.gson.Gson;
import com.obtezo.backgroundservices.UploadtoServerAsync;
import com.obtezo.database.DBConnect;
import com.obtezo.global.DU;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.ClockInOutOperations;
import com.obtezo.itimepunchplus.NoteclockinoutActivity_New;
import com.obtezo.itimepunchplus.Operationtype;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.UpdatesubjobclockinoutActivity;
import com.obtezo.model.SubJobTimeTrackingObject;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.CheckInternet;

import java.util.ArrayList;
import java.util.HashMap;

public class SubJobTimetrackingCustomAdapter extends SectionAdapter {
	/**
	 * Keyed by section index. A missing key gives a null header title.
	 */
	HashMap<Object, Object> sectionNames = new HashMap<Object, Object>();
	/**
	 * Keyed by section index from 0 to size minus one, because numberOfSections is the map size
	 * and rows are fetched with get(section). Every such index must be present as a key.
	 */
	HashMap<Object, ArrayList<Object>> dataWithSections = new HashMap<Object, ArrayList<Object>>();
	Context context;
	/**
	 * Maps a job guid to the job title shown in both name fields of a row.
	 */
	HashMap<String, String> job_title_value = new HashMap<String, String>();
	ClockInOutOperations operations;
	public SubJobTimetrackingCustomAdapter(final Context context,
			final HashMap<Object, Object> sectionNames,
			final HashMap<Object, ArrayList<Object>> dataWithSections,
			final HashMap<String, String> job_title_value,ClockInOutOperations operations) {
		this.context = context;
		this.sectionNames = sectionNames;
		this.dataWithSections = dataWithSections;
		this.job_title_value = job_title_value;
		this.operations=operations;
	}

	@Override
	public boolean hasSectionHeaderView(final int section) {
		return true;
	}

	@Override
	public int getSectionHeaderViewTypeCount() {
		return 2;
	}

	@Override
	public int getSectionHeaderItemViewType(final int section) {
		// Alternates 0 and 1 between neighbouring sections, matching the two header view types
		// declared above. For example, section 3 gets type 1.
		return section % 2;
	}

	@Override
	public int numberOfSections() {
		return dataWithSections.size();
	}

	@Override
	public int numberOfRows(final int section) {
		return dataWithSections.get(section).size();
	}

	@Override
	public Object getRowItem(final int section, final int row) {
		return dataWithSections.get(section).get(row);
	}

	@Override
	public View getSectionHeaderView(final int section, View convertView,
			final ViewGroup parent) {

		final String headerTitle = (String) sectionNames.get(section);

		final LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new header view is inflated on every call, and the passed convertView is replaced
		// rather than reused.
		convertView = inflater.inflate(
				R.layout.custom_clock_in_out_header, parent,
				false);
		final TextView headerView = (TextView) convertView
				.findViewById(R.id.tvHeader);

		headerView.setText(headerTitle);
		return convertView;
	}

	@Override
	public View getRowView(final int section, final int row,
			View convertView, final ViewGroup parent) {
		final SubJobTimeTrackingObject rowItem = (SubJobTimeTrackingObject) getRowItem(
				section, row);

		final LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The row is inflated fresh every time, so the visibility changes below never carry over
		// from another record.
		convertView = inflater.inflate(R.layout.custom_clock_in_out, parent,
				false);
		TextView tvInTime=(TextView) convertView.findViewById(R.id.tvInTime);
		TextView tvOutTime=(TextView) convertView.findViewById(R.id.tvOuttime);
		TextView txtjobname1 =(TextView) convertView.findViewById(R.id.txtjobname1);
		TextView txtjobname2 =(TextView) convertView.findViewById(R.id.txtjobname2);
		
		
		Button btnEdit=(Button) convertView.findViewById(R.id.btnEdit);
		Button btnDelete=(Button) convertView.findViewById(R.id.btnDelete);
		Button btnNote=(Button) convertView.findViewById(R.id.btnNote);
		
		
		// An empty, "0" or "false" out time marks a record with no clock-out yet. Edit is made
		// INVISIBLE so it keeps its space, while delete, note and the second name field are
		// removed from the layout.
		if(rowItem.emp_outTime.equals("")||rowItem.emp_outTime.equals("0")||rowItem.emp_outTime.equals("false")){
			btnEdit.setVisibility(Button.INVISIBLE);
			btnDelete.setVisibility(Button.GONE);
			txtjobname2.setVisibility(TextView.GONE);
			btnNote.setVisibility(Button.GONE);
		}
		// The click handlers read the record back from these tags rather than capturing rowItem.
		btnEdit.setTag(rowItem);
		btnDelete.setTag(rowItem);
		btnNote.setTag(rowItem);
		
		
		Log.v("datamy",rowItem.job_guid+"--------------"+job_title_value.get(rowItem.job_guid));
		
		// A guid with no entry in job_title_value gives null, and both name fields then show no
		// text.
		txtjobname1.setText(job_title_value.get(rowItem.job_guid));
		txtjobname2.setText(job_title_value.get(rowItem.job_guid));
		
		btnNote.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				SubJobTimeTrackingObject object=(SubJobTimeTrackingObject) v.getTag();
				
				Intent i = new Intent(context,NoteclockinoutActivity_New.class);
				i.putExtra("OBJECT", object);
				context.startActivity(i);
				Global.activityenterAnim(context);
			}
		});
		
		btnEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SubJobTimeTrackingObject object=(SubJobTimeTrackingObject) v.getTag();
				if(Global.checkRights(context, Operationtype.JOB_PUNCH_IN_OUT_EDIT)){
					Intent i = new Intent(context,UpdatesubjobclockinoutActivity.class);
					i.putExtra("OBJECT", object);
					context.startActivity(i);
					Global.activityenterAnim(context);
				}
			}
		});

		btnDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				final SubJobTimeTrackingObject tObj=(SubJobTimeTrackingObject) v.getTag();
				String userdetail = Global.getPreference("userObject", "");
				UserInfo user_obj = new Gson().fromJson(userdetail, UserInfo.class);
				
				// Without the delete right, nothing happens and no dialog is shown.
				if (Global.checkRights(context, Operationtype.JOB_PUNCH_IN_OUT_DELETE)) {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

					alertDialogBuilder.setTitle(context.getResources().getString(R.string.txt_title));

					alertDialogBuilder.setMessage(context.getResources().getString(R.string.txt_are_you_sure));

					alertDialogBuilder.setPositiveButton(context.getResources().getString(R.string.txt_yes),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								try {
									// rowid is the value returned when deleting by this guid. Only
									// a positive result is treated as success.
									long rowid = DBConnect.deleteSubJobClockInout(tObj.guid);
									
									if (rowid > 0) {
										
										// This method does not remove the record from
										// dataWithSections, so the rows shown after
										// notifyDataSetChanged depend on what the maps hold at
										// that time.
										operations.recordDeletedSuccessfully(true);
										notifyDataSetChanged();
									}
									// With a connection, the upload task starts whether or not the
									// delete succeeded, carrying either the success text or the
									// error text.
									if(CheckInternet.isInternetConnected(context)){
										if (rowid > 0) {
											
											new UploadtoServerAsync(context,rowid,context.getResources().getString(R.string.txt_success_delete),1).execute();
										}else{
											new UploadtoServerAsync(context,rowid,context.getResources().getString(R.string.txt_error),1).execute();
										}
									}
								} catch (Exception e) {
									
								}
							}
						});
					alertDialogBuilder.setNegativeButton(context.getResources().getString(R.string.txt_no),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});

					AlertDialog alertDialog = alertDialogBuilder.create();
					alertDialog.show();
				}
			}
		});
		
		if (!rowItem.emp_inTime.equals("")) {
			// A non-empty in time must be a numeric timestamp string, because Long.parseLong is
			// applied to it before formatting.
			tvInTime.setText(DU.getDatetimefromTimestamp(Long.parseLong(rowItem.emp_inTime)));
		}else{
			tvInTime.setText("");
		}
		// Uses the same three no-clock-out values as the visibility check above, so records with
		// no clock-out show an empty out time.
		if (!rowItem.emp_outTime.equals("") && !rowItem.emp_outTime.equals("0") && !rowItem.emp_outTime.equals("false")) {
			tvOutTime.setText(DU.getDatetimefromTimestamp(Long.parseLong(rowItem.emp_outTime)));
		}else{
			tvOutTime.setText("");
		}
		
		return convertView;
	}

	@Override
	public void onRowItemClick(final AdapterView<?> parent, final View view,
			final int section, final int row, final long id) {
		super.onRowItemClick(parent, view, section, row, id);
		final Object rowItem = getRowItem(section, row);
	}

}
