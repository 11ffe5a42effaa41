/*
 * Shows push messages as swipeable rows with a formatted date and the message text. Unlike the
 * other list adapters, generateView wires the delete, confirm, yes and no handlers once for each
 * generated view, and fillValues only sets the texts. The delete button opens the confirmation
 * panel only when Global.checkRights grants the MILEAGE_DELETE operation; otherwise the tap has no
 * visible effect.
 */
package com.obtezo.adapter;

import android.content.Context;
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
import com.obtezo.global.DU;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.ItemRemovedListener;
import com.obtezo.itimepunchplus.Operationtype;
import com.obtezo.itimepunchplus.R;
import com.obtezo.model.PushMessages;

import java.util.ArrayList;

public class EmpPushMessagesCustomAdapter extends BaseSwipeAdapter {

	/**
	 * Stored by reference, so changes the caller makes to this list show up in getCount and in
	 * later binds.
	 */
	ArrayList<PushMessages> itemsData;
	private Context mContext;
	ItemRemovedListener iListener;

	public EmpPushMessagesCustomAdapter(Context context,	ArrayList<PushMessages> itemsData1)
	{
		this.mContext = context;
		this.itemsData = itemsData1;
	}

	@Override
	public int getSwipeLayoutResourceId(int position) 
	{
		return R.id.swipe;	
	}

	@Override
	public View generateView(int position, ViewGroup parent) 
	{
		View v = LayoutInflater.from(mContext).inflate(R.layout.custom_push_messages, null);

		SwipeLayout swipeLayout = (SwipeLayout)v.findViewById(getSwipeLayoutResourceId(position));
		// The swipe layout starts closed, so a newly created row shows no swipe actions.
		swipeLayout.close(true);
		
		
		// The layouts are declared final so the anonymous click handlers below can refer to them
		// and swap their visibility.
		final LinearLayout btnDelete,btnSure;
		Button btnyes,btnno;

		btnDelete = (LinearLayout) v.findViewById(R.id.btnDelete);
		btnSure   = (LinearLayout) v.findViewById(R.id.btnSure);
		btnyes = (Button) v.findViewById(R.id.btnyes);
		btnno = (Button) v.findViewById(R.id.btnno);

		// The tags are set once, here, with the position passed when the view is generated, and
		// fillValues does not set them.
		btnDelete.setTag(position);
		btnSure.setTag(position);
		btnyes.setTag(position);
		btnno.setTag(position);

		btnDelete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				final int pos = (Integer) arg0.getTag();
				// The confirmation panel appears only if the rights check for MILEAGE_DELETE
				// passes; otherwise the delete button stays visible and nothing changes.
				if (Global.checkRights(mContext,Operationtype.MILEAGE_DELETE)) {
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
			}
		});
		btnno.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				final int pos = (Integer) arg0.getTag();
				// The no button brings back the delete button and hides the confirmation panel
				// using slide-down animations.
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
		return v;
	}

	@Override
	public void fillValues(final int position, View convertView)
	{

		TextView tvDate, tvMessage;

		tvDate = (TextView) convertView.findViewById(R.id.tvDate);
		tvMessage = (TextView) convertView.findViewById(R.id.tvMessage);

		// The date is a numeric timestamp string. An empty value skips formatting and clears the
		// field. A non-numeric value makes Long.parseLong throw NumberFormatException.
		if (!itemsData.get(position).getDate().equals("")) {
			tvDate.setText(DU.getDateFromTimestamp(Long.parseLong(itemsData.get(position).getDate())));
		} else {
			tvDate.setText("");
		}
		// The message text is set as stored, with no formatting.
		tvMessage.setText(itemsData.get(position).getMessage());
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
	
	
}
