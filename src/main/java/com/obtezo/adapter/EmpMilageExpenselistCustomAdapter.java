/*
 * Lists mileage expense records as swipeable rows with a date, an amount, an edit action and a
 * two-step delete. generateView creates each row with its swipe panel closed, and fillValues binds
 * a record's fields and handlers to it. Reaching the last row asks the owning fragment for more
 * data, and addalldata appends what comes back. Edit passes the record to the edit screen through
 * Pref keys, and confirming a delete forwards the position to the listener set through
 * onClickDeleteListener.
 */
package com.obtezo.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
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
import com.obtezo.DashBoard.MIlageExpence.EditMilageExpencesFragment;
import com.obtezo.DashBoard.MIlageExpence.EmpMilageExpenceFragment;
import com.obtezo.interfaces.OnClickDeleteListener;
import com.obtezo.itimepunchplus.R;
import com.obtezo.model.MilageExpances;
import com.obtezo.utils.Pref;

import java.util.ArrayList;

public class EmpMilageExpenselistCustomAdapter extends BaseSwipeAdapter {

	/**
	 * The list is static and shared by all instances. Constructing an adapter swaps in a new list,
	 * and paging appends to that same list.
	 */
	public static ArrayList<MilageExpances> itemsData;
	private Context mContext;
	EmpMilageExpenceFragment fragment;
	OnClickDeleteListener onClickDeleteListener;

	public EmpMilageExpenselistCustomAdapter(Context context,	ArrayList<MilageExpances> itemsData1, final EmpMilageExpenceFragment fragment)
	{
		this.mContext = context;
		// The list is kept by reference, not copied, so the fragment and the adapter see the same
		// items.
		itemsData = itemsData1;
		this.fragment = fragment;
	}

	@Override
	public int getSwipeLayoutResourceId(int position) 
	{
		return R.id.swipe;	
	}

	@Override
	public View generateView(int position, ViewGroup parent) 
	{
		View v = LayoutInflater.from(mContext).inflate(R.layout.custom_mileage, null);
		SwipeLayout swipeLayout = (SwipeLayout)v.findViewById(getSwipeLayoutResourceId(position));
		// The swipe layout starts closed, so a new row appears with its actions hidden.
		swipeLayout.close(true);
		return v;
	}

	@Override
	public void fillValues(final int position, View convertView)
	{
		TextView tvDate, tvAmount;
		LinearLayout btnDelete, btnSure, btnEdit;
		Button btnyes, btnno;

		tvDate = (TextView) convertView.findViewById(R.id.tvDate);
		tvAmount = (TextView) convertView.findViewById(R.id.tvAmount);
		btnDelete = (LinearLayout) convertView.findViewById(R.id.btnDelete);
		btnSure = (LinearLayout) convertView.findViewById(R.id.btnSure);		
		btnyes = (Button) convertView.findViewById(R.id.btnyes);
		btnno = (Button) convertView.findViewById(R.id.btnno);
		btnEdit = (LinearLayout) convertView.findViewById(R.id.btnEdit);
		// Last row shown: load the next page
		if (position == (itemsData.size() - 1)) {
			// More data is requested only while the flag is "1". The offset saved is the current
			// item count, so 15 loaded items give an offset of 15 before call_api.
			if(Pref.getValue(mContext, "call_next_api", "").equals("1")){
				Pref.setValue(mContext, "offset", itemsData.size());
				if(fragment != null)
					fragment.call_api();
			}
		}

		// The confirm panel is hidden and delete is shown on every bind, so a row left in the
		// confirm state is reset when it is bound again.
		btnDelete.setVisibility(View.VISIBLE);
		btnSure.setVisibility(View.GONE);
		// Each button is tagged with its row position, which the click handlers read to find the
		// record they act on.
		btnDelete.setTag(position);
		btnSure.setTag(position);
		btnyes.setTag(position);
		btnno.setTag(position);
		btnEdit.setTag(position);
		btnEdit.setOnClickListener(new View.OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
				final int pos = (Integer) v.getTag();
		
				Log.e("pos","click:"+v.getTag()+"------");
				
				// The edit screen reads the record from these Pref keys, so they are all written
				// before startActivity is called.
				Pref.setValue(mContext, "exp_date", itemsData.get(pos).getExp_date());
				Pref.setValue(mContext, "exp_amt", itemsData.get(pos).getExp_amount());
				Pref.setValue(mContext, "exp_desc",itemsData.get(pos).getExp_desc());
				Pref.setValue(mContext, "exp_id",itemsData.get(pos).getExp_id());
				
	            Intent i=new Intent(mContext, EditMilageExpencesFragment.class);
	            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				mContext.startActivity(i);
			}
		});
		btnDelete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				final int pos = (Integer) arg0.getTag();
				
				{
					
					// The first tap on delete only brings up the confirmation panel, with slide-up
					// animations. Nothing is removed until yes is pressed.
					Animation slideUpGone = AnimationUtils.loadAnimation(
							mContext, R.anim.view_slide_up_gone);
					Animation slideUpVisible = AnimationUtils.loadAnimation(
							mContext, R.anim.view_slide_up_visible);
				
					btnDelete.startAnimation(slideUpGone);
					btnDelete.setVisibility(View.GONE);
					btnSure.startAnimation(slideUpVisible);
					btnSure.setVisibility(View.VISIBLE);
					}
			}
		});
		btnSure.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {	
				final int pos = (Integer) arg0.getTag();
			}
		});
		btnyes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {	
				final int pos = (Integer) arg0.getTag();
				// The registered delete listener receives the row position and performs the actual
				// deletion.
				onClickDeleteListener.onClickDeleteListener(pos);
			}
		});
		btnno.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				final int pos = (Integer) arg0.getTag();
				
				// The no button reverses the panel swap with slide-down animations.
				Animation slideDownVisible = AnimationUtils.loadAnimation(
						mContext, R.anim.view_slide_down_visible);
				Animation slideDownGone = AnimationUtils.loadAnimation(
						mContext, R.anim.view_slide_down_gone);
			
			
				btnDelete.startAnimation(slideDownVisible);
				btnDelete.setVisibility(View.VISIBLE);	
				btnSure.startAnimation(slideDownGone);
				btnSure.setVisibility(View.GONE);
			}  
		});
		// A blank stored date shows as blank text; any other value is shown exactly as stored.
		if (!itemsData.get(position).getExp_date().equals("")) {
			tvDate.setText(itemsData.get(position).getExp_date());
		} else {
			tvDate.setText("");
		}
		tvAmount.setText(itemsData.get(position).getExp_amount());

	}

	@Override
	public int getCount() 
	{
		return itemsData.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}
	/**
	 * Adds the next page to the end of the shared list and updates the fragment used for later
	 * page requests, so the saved offset covers all pages loaded so far.
	 */
	public void addalldata(ArrayList<MilageExpances> data, final EmpMilageExpenceFragment fragment) 
	{
		itemsData.addAll(data);
		this.fragment = fragment;
	}
	
	public void onClickDeleteListener(OnClickDeleteListener onClickDeleteListener) {
		this.onClickDeleteListener = onClickDeleteListener;

	}
	
}
