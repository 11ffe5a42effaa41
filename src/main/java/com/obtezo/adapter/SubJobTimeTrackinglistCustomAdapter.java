/*
 * Backs a swipeable list of job time-tracking entries held in a caller-supplied list, each row
 * showing a job title and a formatted rate. generateView builds a row and wires its edit, delete
 * and confirm buttons, and fillValues binds data and resets the delete panel each time a row is
 * shown. Click handlers read the row position from view tags that fillValues refreshes, so they
 * act on the entry currently bound. Delete is two-step: the delete panel slides away to reveal a
 * yes/no confirm, and yes removes the entry from the database and the list, notifies the listener
 * and, when online, starts an upload task.
 */
package com.obtezo.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.obtezo.backgroundservices.UploadtoServerAsync;
import com.obtezo.database.DBConnect;
import com.obtezo.database.DBFunctions;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.ItemRemovedListener;
import com.obtezo.itimepunchplus.Operationtype;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.UpdateSubJobtimetrackingActivity;
import com.obtezo.model.JobtimetrackingObject;
import com.obtezo.utils.CheckInternet;

import java.util.ArrayList;

public class SubJobTimeTrackinglistCustomAdapter extends BaseSwipeAdapter {
	private Context mContext;
	/**
	 * This is the same list object the caller passed in, so removals in the confirm handler change
	 * the caller's list too. Every entry is cast to JobtimetrackingObject.
	 */
	ArrayList<Object> itemsData;
	/**
	 * Receives itemRemoved(true) after each delete that removed at least one database row.
	 */
	ItemRemovedListener iListener;
	public SubJobTimeTrackinglistCustomAdapter(Context c,
			ArrayList<Object> itemsdata,ItemRemovedListener l) {
		mContext = c;
		itemsData = itemsdata;
		iListener=l;
	}

	public View generateView(final int position, ViewGroup parent) {
	    LayoutInflater inflater=(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v=inflater.inflate(R.layout.custom_sub_job_time_tracking, null);
		// Every row uses R.id.swipe, so the position argument does not change which layout is
		// found.
		final SwipeLayout swipeLayout = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(position));
		swipeLayout.close(true);
		final LinearLayout btnDelete = (LinearLayout) v.findViewById(R.id.btnDelete);
		final LinearLayout btnSure = (LinearLayout) v.findViewById(R.id.btnSure);
		
		Button BtnYes = (Button) v.findViewById(R.id.btnyes);
		Button BtnNo = (Button) v.findViewById(R.id.btnno);
		
		LinearLayout btnEdit = (LinearLayout) v.findViewById(R.id.btnEdit);
		
		// fillValues overwrites these tags each time the row is bound, so click handlers read the
		// tag rather than the position this view was first generated for.
		btnEdit.setTag(position);
		btnDelete.setTag(position);
		btnSure.setTag(position);
		
		BtnYes.setTag(position);
		BtnNo.setTag(position);
		
		btnEdit.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				int position=(Integer)view.getTag();
				if(Global.checkRights(mContext, Operationtype.JOB_EDIT)){
					JobtimetrackingObject outobject = (JobtimetrackingObject)itemsData.get(position);

					Intent i=new Intent(mContext,UpdateSubJobtimetrackingActivity.class);
					i.putExtra("OBJECT", outobject);
					mContext.startActivity(i);
					Global.activityenterAnim(mContext);
				}
			}
		});
		
		btnDelete.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				int position=(Integer)view.getTag();
				// If DBFunctions.isJobexist reports the job as in use, it cannot be deleted. The
				// user only sees a message, and the confirm panel stays hidden.
				if(DBFunctions.isJobexist(((JobtimetrackingObject)itemsData.get(position)).guid)){
					Global.showAlertDialog(mContext, mContext.getResources().getString(R.string.txt_job_is_used));
				}else{
					if(Global.checkRights(mContext, Operationtype.JOB_DELETE)){

						Animation slideUpGoneAnimation = AnimationUtils.loadAnimation(mContext,
								R.anim.view_slide_up_gone);
						Animation slideUpVisibleAnimation = AnimationUtils.loadAnimation(
								mContext, R.anim.view_slide_up_visible);

						// Swaps the delete panel for the confirm panel. BtnNo runs the reverse
						// animations.
						btnDelete.startAnimation(slideUpGoneAnimation);
						btnDelete.setVisibility(View.GONE);
						btnSure.startAnimation(slideUpVisibleAnimation);
						btnSure.setVisibility(View.VISIBLE);
					}
				}
			}
		});
		
		btnSure.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				int position=(Integer)view.getTag();
				
			}
		});
		
		BtnYes.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				int position=(Integer)view.getTag();
				
				JobtimetrackingObject outobject = (JobtimetrackingObject)itemsData.get(position);
				
				try {
					
					
					// rowCount is the result of deleting by this guid. Only a value above zero
					// removes the entry from the list.
					long rowCount = DBConnect.deleteJobs(outobject.guid);
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext)
					.setTitle(mContext.getResources().getString(R.string.txt_title));

					if (rowCount > 0) {
						// Removing an entry shifts later entries down by one. For example,
						// deleting position 2 of 5 moves the old position 3 to 2.
						// notifyDataSetChanged rebinds the rows so fillValues retags them with the
						// new positions.
						itemsData.remove(position);
						swipeLayout.close(true);
						notifyDataSetChanged();
						iListener.itemRemoved(true);
						
					} 
					// The upload runs only with a connection. It runs even when nothing was
					// deleted, in which case it carries the error text instead of the success
					// text.
					if(CheckInternet.isInternetConnected(mContext)){
						if (rowCount > 0) {
							
							new UploadtoServerAsync(mContext,rowCount,mContext.getResources().getString(R.string.txt_success_delete),1).execute();
						}else{
							new UploadtoServerAsync(mContext,rowCount,mContext.getResources().getString(R.string.txt_error),1).execute();
						}
					}
					
				} catch (Exception e2) {
				}
				
				
			}
			
		});
		
		BtnNo.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				int position=(Integer)view.getTag();
				Animation slideDownVisibleAnimation = AnimationUtils.loadAnimation(mContext,
						R.anim.view_slide_down_visible);
				Animation slideDownGoneAnimation = AnimationUtils.loadAnimation(
						mContext, R.anim.view_slide_down_gone);
				btnDelete.startAnimation(slideDownVisibleAnimation);
				btnDelete.setVisibility(View.VISIBLE);
				btnSure.startAnimation(slideDownGoneAnimation);
				btnSure.setVisibility(View.GONE);
				
			}
			
		});
		return v;
	}

	public void fillValues(int position, View convertView) {
        JobtimetrackingObject itemObject = (JobtimetrackingObject) itemsData.get(position);
        TextView tvjobname = (TextView) convertView.findViewById(R.id.tvjobname);
        TextView tvjobamount = (TextView) convertView.findViewById(R.id.tvjobamount);
        
        tvjobname.setText(itemObject.job_title);
        // job_rate is shown through Global.getAmount rather than raw.
        tvjobamount.setText(Global.getAmount(itemObject.job_rate));
        convertView.findViewById(R.id.btnEdit).setTag(position);
        convertView.findViewById(R.id.btnDelete).setTag(position);
        convertView.findViewById(R.id.btnSure).setTag(position);
        convertView.findViewById(R.id.btnyes).setTag(position);
        convertView.findViewById(R.id.btnno).setTag(position);
        // Restores the plain delete state so a recycled row never shows a confirm panel left open
        // for another entry.
        convertView.findViewById(R.id.btnDelete).setVisibility(View.VISIBLE);
        convertView.findViewById(R.id.btnSure).setVisibility(View.GONE);
       
    }

	

	@Override
	public int getCount() {
		return itemsData.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it changes when earlier entries are removed.
		return position;
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		return R.id.swipe;
	}
}
