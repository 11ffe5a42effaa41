/*
 * Shows comp-time tracking entries from itemsData as swipeable rows, each with an edit action and
 * a two-step delete. The swipe library calls generateView to build a row and its click handlers,
 * then calls fillValues to bind an entry's date and hours, which overwrites the position tags set
 * in generateView. Edit opens UpdatecomptimetrackingActivity with the entry after a rights check.
 * Delete first swaps the delete button for a yes/no confirmation. Yes removes the database row by
 * guid, drops the entry from itemsData, refreshes the list and tells the ItemRemovedListener; no
 * swaps the buttons back.
 */
package com.obtezo.adapter;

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
import com.obtezo.global.DU;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.ItemRemovedListener;
import com.obtezo.itimepunchplus.Operationtype;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.UpdatecomptimetrackingActivity;
import com.obtezo.model.ComptimetrackObject;
import com.obtezo.utils.CheckInternet;

import java.util.ArrayList;

public class ComptimetrackinglistCustomAdapter extends BaseSwipeAdapter {

	private Context mContext;
	/**
	 * Entries are held as Object and cast to ComptimetrackObject wherever they are used, so an
	 * entry of any other type throws ClassCastException on bind or click. The field keeps the
	 * caller's list reference, so deletes here also shrink the caller's list.
	 */
	ArrayList<Object> itemsData;
	ItemRemovedListener iListener;

	public ComptimetrackinglistCustomAdapter(Context context,
			ArrayList<Object> data, ItemRemovedListener listener) {
		this.mContext = context;
		this.itemsData = data;
		this.iListener = listener;
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		return R.id.swipe;
	}

	@Override
	public View generateView(final int position, ViewGroup parent) {
		View v = LayoutInflater.from(mContext).inflate(
				R.layout.custom_comp_time_tracking, null);

		final SwipeLayout swipeLayout = (SwipeLayout) v
				.findViewById(getSwipeLayoutResourceId(position));

		// Each newly built row starts closed.
		swipeLayout.close(true);

		final LinearLayout btnDelete = (LinearLayout) v
				.findViewById(R.id.btnDelete);
		final LinearLayout btnSure = (LinearLayout) v
				.findViewById(R.id.btnSure);
		final Button btnyes = (Button) v.findViewById(R.id.btnyes);
		final Button btnno = (Button) v.findViewById(R.id.btnno);
		final LinearLayout btnEdit = (LinearLayout) v.findViewById(R.id.btnEdit);

		// Every button carries the position of the row it currently shows; fillValues refreshes it
		// when the view is reused. The handlers read it back from the tag instead of the captured
		// parameter.
		btnEdit.setTag(position);
		btnDelete.setTag(position);
		btnSure.setTag(position);
		btnyes.setTag(position);
		btnno.setTag(position);

		btnEdit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int pos = (Integer) v.getTag();
				final ComptimetrackObject selectedItem = (ComptimetrackObject) itemsData
						.get(pos);
				
				// The editor opens only if Global.checkRights allows COMPT_TIME_TRACK_EDIT;
				// otherwise the tap does nothing here. The entry travels in the "OBJECT" extra.
				if (Global.checkRights(mContext,
						Operationtype.COMPT_TIME_TRACK_EDIT)) {
					Intent intObj = new Intent(mContext,
							UpdatecomptimetrackingActivity.class);
					intObj.putExtra("OBJECT", selectedItem);
					mContext.startActivity(intObj);
					Global.activityenterAnim(mContext);
				}
			}
		});

		btnDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int pos = (Integer) v.getTag();

				// Without the delete right nothing changes. With it, the delete button slides up
				// out of view and the yes/no confirmation slides in, so a single tap never
				// deletes.
				if (Global.checkRights(mContext,
						Operationtype.COMPT_TIME_TRACK_DELETE)) {

					Animation animUpSlideOut = AnimationUtils
							.loadAnimation(mContext,R.anim.view_slide_up_gone);
					Animation animUpSlideIn = AnimationUtils.loadAnimation(
							mContext, R.anim.view_slide_up_visible);

					btnDelete.startAnimation(animUpSlideOut);
					btnDelete.setVisibility(View.GONE);

					btnSure.startAnimation(animUpSlideIn);
					btnSure.setVisibility(View.VISIBLE);
				}
			}
		});

		btnSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int pos = (Integer) v.getTag();

			}
		});

		btnyes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				int pos = (Integer) v.getTag();
				final ComptimetrackObject selectedItem = (ComptimetrackObject) itemsData
						.get(pos);

				try {

					long affectedRows = DBConnect
							.deleteCashAdvances(selectedItem.guid);
					// Only a positive count of deleted rows removes the entry; with 0 the list
					// stays as it is and the error text is passed on below.
					if (affectedRows > 0) {
						// Removing before notifyDataSetChanged shifts later rows down by one. For
						// example, deleting position 2 of 5 leaves 4 rows and the old row 3
						// becomes 2, which fillValues retags on the refresh.
						itemsData.remove(pos);
						swipeLayout.close(true);
						notifyDataSetChanged();
						iListener.itemRemoved(true);
					}

					// The upload task starts only when a connection is present. Offline, the local
					// delete stands and no task is started. The same final argument 1 is passed in
					// both branches.
					if (CheckInternet.isInternetConnected(mContext)) {
						if (affectedRows > 0) {
							new UploadtoServerAsync(mContext, affectedRows,
									mContext.getResources().getString(
											R.string.txt_success_delete), 1)
									.execute();
						} else {
							new UploadtoServerAsync(mContext, affectedRows,
									mContext.getResources().getString(
											R.string.txt_error), 1).execute();
						}
					}
				} catch (Exception ex) {

				}
			}
		});

		btnno.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int pos = (Integer) v.getTag();

				// Reverses the delete swap: the delete button slides back down into view and the
				// confirmation slides out.
				Animation animDownSlideIn = AnimationUtils.loadAnimation(mContext,
						R.anim.view_slide_down_visible);
				Animation animDownSlideOut = AnimationUtils.loadAnimation(mContext,
						R.anim.view_slide_down_gone);

				btnDelete.startAnimation(animDownSlideIn);
				btnDelete.setVisibility(View.VISIBLE);

				btnSure.startAnimation(animDownSlideOut);
				btnSure.setVisibility(View.GONE);

			}
		});
		return v;
	}

	@Override
	public void fillValues(final int position, View convertView) {
		final ComptimetrackObject item = (ComptimetrackObject) itemsData
				.get(position);

		// Every button is retagged with the bound position and the row is reset to show delete. A
		// reused row can otherwise still carry an old position or an open confirmation.
		convertView.findViewById(R.id.btnEdit).setTag(position);
		convertView.findViewById(R.id.btnDelete).setTag(position);
		convertView.findViewById(R.id.btnSure).setTag(position);
		convertView.findViewById(R.id.btnyes).setTag(position);
		convertView.findViewById(R.id.btnno).setTag(position);
		convertView.findViewById(R.id.btnDelete).setVisibility(View.VISIBLE);
		convertView.findViewById(R.id.btnSure).setVisibility(View.GONE);

		TextView tv_date = (TextView) convertView.findViewById(R.id.tvDate);
		TextView tv_type = (TextView) convertView.findViewById(R.id.tvTime);
		// adv_date is parsed as a numeric timestamp string. An empty value shows a blank date, and
		// non-numeric text throws NumberFormatException from Long.parseLong.
		if (!item.adv_date.equals("")) {
			tv_date.setText(DU.getDateFromTimestamp(Long
					.parseLong(item.adv_date)));
		} else
			tv_date.setText("");
		// For example, extra_hours "3" shows "3 " followed by the txt_hours text.
		tv_type.setText(item.extra_hours + " "
				+ mContext.getResources().getString(R.string.txt_hours));
	}

	@Override
	public Object getItem(int position) {
		// getItem always returns null; the handlers read itemsData directly by the tagged
		// position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getCount() {
		// itemsData must not be null, because its size is read without a check.
		return itemsData.size();
	}

}
