/*
 * Shows advance records as swipeable rows with a date and an amount, an edit button and a two-step
 * delete. generateView builds each row closed, and fillValues binds the values and click handlers
 * for a position. Binding the last row starts the next page load through the owning fragment,
 * whose results come back through addalldata. Edit hands the chosen record to the edit screen
 * through Pref keys. Confirming a delete only forwards the position to the listener registered
 * with onClickDeleteListener, so that listener must be set before a row's yes button is tapped.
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
import com.obtezo.DashBoard.Expences_Advances.EditExpences_AdvancesFragment;
import com.obtezo.DashBoard.Expences_Advances.EmpExpence_AdvanceFragment;
import com.obtezo.interfaces.OnClickDeleteListener;
import com.obtezo.itimepunchplus.ItemRemovedListener;
import com.obtezo.itimepunchplus.R;
import com.obtezo.model.CompTimeTrack;
import com.obtezo.utils.Pref;

import java.util.ArrayList;

public class EmpExpenselistCustomAdapter extends BaseSwipeAdapter {

	/**
	 * The field is static, so every instance shares one list. Each new adapter replaces it, and
	 * addalldata appends to whichever list was set last.
	 */
	public static ArrayList<CompTimeTrack> itemsData;
	private Context mContext;
	EmpExpence_AdvanceFragment fragment;
	ItemRemovedListener iListener;
	OnClickDeleteListener onClickDeleteListener;

	/**
	 * The caller's list object itself becomes the shared list, so later changes to it through
	 * either reference are seen by both.
	 */
	public EmpExpenselistCustomAdapter(Context context,	ArrayList<CompTimeTrack> itemsData1, final EmpExpence_AdvanceFragment fragment)
	{
		this.mContext = context;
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
		// Closing the swipe layout right away means a newly generated row never starts with its
		// swipe panel open.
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
			// The next page loads only while the preference flag equals "1". The offset stored is
			// the number of items already held, so with 20 rows loaded it is 20 when call_api
			// runs.
			if(Pref.getValue(mContext, "call_next_api", "").equals("1")){
				Pref.setValue(mContext, "offset", itemsData.size());
				if(fragment != null)
					fragment.call_api();
			}
		}

		// The row position is stored as a tag on each button, so every click handler reads which
		// record it acts on. The tags are set on each bind, so they match the position just
		// filled.
		btnDelete.setTag(position);
		btnSure.setTag(position);
		btnyes.setTag(position);
		btnno.setTag(position);
		btnEdit.setTag(position);
		// Visibility is reset on each bind, so a row left showing the confirmation panel shows the
		// delete button again when it is bound to a position.
		btnDelete.setVisibility(View.VISIBLE);
		btnSure.setVisibility(View.GONE);
		btnEdit.setOnClickListener(new View.OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
				final int pos = (Integer) v.getTag();
		
				Log.e("pos","click:"+v.getTag()+"------");
				
				// The edit screen receives the selected record through these Pref keys rather than
				// Intent extras, so all four values are written before the activity starts.
				Pref.setValue(mContext, "ad_date", itemsData.get(pos).getAdv_date());
				Pref.setValue(mContext, "ad_amt", itemsData.get(pos).getAmount());
				Pref.setValue(mContext, "ad_note",itemsData.get(pos).getNotes());
				Pref.setValue(mContext, "adv_id",itemsData.get(pos).getAdvance_id());
				
	            Intent i=new Intent(mContext, EditExpences_AdvancesFragment.class);
	            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				mContext.startActivity(i);
			}
		});
		btnDelete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				final int pos = (Integer) arg0.getTag();
				
				{
					
					// Tapping delete does not remove anything. It swaps the delete button for the
					// confirmation panel with slide-up animations, and removal happens only
					// through the yes button.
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
				// The tagged position goes to the registered listener, which carries out the
				// removal.
				onClickDeleteListener.onClickDeleteListener(pos);
			}
		});
		btnno.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				final int pos = (Integer) arg0.getTag();
				
				// The no button undoes the swap with slide-down animations and shows the delete
				// button again.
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
		// An empty date shows as blank text; any other value is shown exactly as stored.
		if (!itemsData.get(position).getAdv_date().equals("")) {
			tvDate.setText(itemsData.get(position).getAdv_date());
		} else {
			tvDate.setText("");
		}
		tvAmount.setText(itemsData.get(position).getAmount());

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
	 * Appends a loaded page to the shared list and replaces the fragment reference used for the
	 * next page request. Positions keep growing, so the next offset counts every page loaded so
	 * far.
	 */
	public void addalldata(ArrayList<CompTimeTrack> data, final EmpExpence_AdvanceFragment fragment) 
	{
		itemsData.addAll(data);
		this.fragment = fragment;
	}
	
	public void onClickDeleteListener(OnClickDeleteListener onClickDeleteListener) {
		this.onClickDeleteListener = onClickDeleteListener;

	}
	
}
