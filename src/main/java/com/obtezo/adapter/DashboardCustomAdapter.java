/*
 * Lists employees as swipeable rows showing name, employee ID, email and pay rate, with an edit
 * action and a two-step delete. generateView builds a row and its handlers, and fillValues binds
 * the employee at a position each time the row is shown. Edit copies the tapped employee's fields
 * into preferences under fixed keys. Delete needs the VACATION_SICK_DELETE right and a yes/no
 * confirmation. Yes deletes a vacation/sick record by guid through DBConnect, taking the entry
 * from itemsData rather than from the employee list, then reports the outcome through
 * UploadtoServerAsync.
 */
package com.obtezo.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.obtezo.backgroundservices.UploadtoServerAsync;
import com.obtezo.database.DBConnect;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.ItemRemovedListener;
import com.obtezo.itimepunchplus.Operationtype;
import com.obtezo.itimepunchplus.R;
import com.obtezo.model.EmployeeList;
import com.obtezo.model.VacationSickObject;
import com.obtezo.utils.Pref;

import java.util.ArrayList;

public class DashboardCustomAdapter extends BaseSwipeAdapter {

	public Context mContext;
	/**
	 * This list supplies both the row count and the displayed fields. It must not be null, because
	 * getCount reads its size directly.
	 */
	ArrayList<EmployeeList> employeeListArrayList;
	/**
	 * itemsData is read and shrunk only by the yes handler, and its entries are cast to
	 * VacationSickObject there.
	 */
	ArrayList<Object> itemsData;
	ItemRemovedListener iListener;

	public DashboardCustomAdapter(Context context,
			ArrayList<EmployeeList> employeeListArrayList,
			ItemRemovedListener listener) {
		this.mContext = context;
		this.employeeListArrayList = employeeListArrayList;
		this.iListener = listener;
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		return R.id.swipe;
	}

	@Override
	public View generateView(final int position, ViewGroup parent) {
		View v = LayoutInflater.from(mContext).inflate(R.layout.custom_dashboard1, null);

		final SwipeLayout swipeLayout = (SwipeLayout) v
				.findViewById(getSwipeLayoutResourceId(position));

		swipeLayout.close(true);

		final LinearLayout btnDelete = (LinearLayout) v
				.findViewById(R.id.btnDelete);
		final LinearLayout btnSure = (LinearLayout) v
				.findViewById(R.id.btnSure);
		final Button btnyes = (Button) v.findViewById(R.id.btnyes);
		final Button btnno = (Button) v.findViewById(R.id.btnno);
		final LinearLayout btnEdit = (LinearLayout) v
				.findViewById(R.id.btnEdit);
		ImageView imgArrow = (ImageView) v.findViewById(R.id.img_arrow);


		// Each button is tagged with the row's position when the row is built; the delete and
		// confirmation handlers read the position back from the tag.
		btnEdit.setTag(position);
		btnDelete.setTag(position);
		btnSure.setTag(position);
		btnyes.setTag(position);
		btnno.setTag(position);

		btnEdit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Store the selected employee's details in preferences
				Log.e("index", ""+position);
				// Each field is saved under a fixed preference key. A toString call on a null
				// getter result throws NullPointerException, and the keys after it are then left
				// unwritten.
				Pref.setValue(mContext, "first_name",
						employeeListArrayList.get(position).getFirstname().toString());
				Pref.setValue(mContext, "last_name",
						employeeListArrayList.get(position).getLastname().toString());
				Pref.setValue(mContext, "email", employeeListArrayList.get(position).getEmail().toString());
				Pref.setValue(mContext, "emp_id",
						employeeListArrayList.get(position).getEmp_id().toString());
				Pref.setValue(mContext, "pay_rate", employeeListArrayList.get(position).getPay_rate().toString());
				Pref.setValue(mContext, "unused_vacation", employeeListArrayList.get(position).getVacation_left().toString());
				Pref.setValue(mContext, "unused_sick", employeeListArrayList.get(position).getSick_left().toString());
				Pref.setValue(mContext, "trustable", employeeListArrayList.get(position).getIstrustable().toString());
				Pref.setValue(mContext, "auto_lunch_punch", employeeListArrayList.get(position).getAutolunch_after().toString());
				Pref.setValue(mContext,"status_enable", employeeListArrayList.get(position).getIsEnabled().toString());
				Pref.setValue(mContext, "photo_capture_off", employeeListArrayList.get(position).getIs_photo_capt_enable().toString());
				Pref.setValue(mContext, "push_notification_enable", employeeListArrayList.get(position).getPush_enabled().toString());
				// These last five getters are passed as returned, without toString.
				Pref.setValue(mContext, "is_passcode_enable", employeeListArrayList.get(position).getIs_passcode_enable());
				Pref.setValue(mContext, "is_report_enable", employeeListArrayList.get(position).getIs_report_enable());
				Pref.setValue(mContext, "hourly_notification", employeeListArrayList.get(position).getHourly_notification());
				Pref.setValue(mContext, "android_gps_tracking", employeeListArrayList.get(position).getAndroid_gps_tracking());
				Pref.setValue(mContext, "ios_gps_tracking", employeeListArrayList.get(position).getIos_gps_tracking());

				int pos = (Integer) v.getTag();
			}
		});

		btnDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int pos = (Integer) v.getTag();

				// Without the right nothing happens. With it, the delete button slides up out of
				// view and the confirmation slides in.
				if (Global.checkRights(mContext,
						Operationtype.VACATION_SICK_DELETE)) {

					Animation animUpSlideOut = AnimationUtils
							.loadAnimation(mContext,
									R.anim.view_slide_up_gone);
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

				try {
					// The lookup and cast sit inside the try, so a wrong entry type, a bad index
					// or a failing delete all reach the catch below.
					final VacationSickObject selectedItem = (VacationSickObject) itemsData
							.get(pos);

					long affectedRows = DBConnect
							.deleteVacationSick(selectedItem.guid);
					// The entry is removed, the row closed, the list refreshed and the listener
					// told only when at least one row was deleted.
					if (affectedRows > 0) {
						itemsData.remove(pos);
						swipeLayout.close(true);
						notifyDataSetChanged();
						iListener.itemRemoved(true);
					}

					// There is no connectivity check here, so the upload task starts after every
					// delete attempt. It gets the success text for a positive count and the error
					// text for zero.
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
				} catch (Exception ex) {
					// Any exception is logged and shown as a short error toast, so a failed delete
					// does not propagate out of the click.
					Log.e("DashboardCustomAdapter", "delete failed", ex);
					Toast.makeText(mContext, mContext.getResources().getString(
							R.string.txt_error), Toast.LENGTH_SHORT).show();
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



		TextView tvname = (TextView) convertView.findViewById(R.id.tvname);
		TextView tv_pay_rate = (TextView) convertView.findViewById(R.id.tvpay_rate);

		TextView tv_emp_id = (TextView) convertView
				.findViewById(R.id.tvemp_id);

		TextView tv_pay_rate_value = (TextView) convertView
				.findViewById(R.id.tvpay_rate_value);

		TextView tvemailid = (TextView) convertView.findViewById(R.id.tvemailid);

		// The first and last names are joined by a space, e.g. "Ann" and "Lee" show "Ann Lee".
		tvname.setText(employeeListArrayList.get(position).getFirstname()+" "+employeeListArrayList.get(position).getLastname());
		// No space follows the colon, so ID 7 shows "Emp ID:7".
		tv_emp_id.setText("Emp ID:"+employeeListArrayList.get(position).getEmp_id());
		tvemailid.setText(employeeListArrayList.get(position).getEmail());
		// The pay rate is prefixed with a dollar sign and not formatted, e.g. 12.5 shows "$12.5".
		tv_pay_rate_value.setText("$"+employeeListArrayList.get(position).getPay_rate());

	}

	@Override
	public Object getItem(int position) {
		// getItem returns null; the rows read employeeListArrayList by position instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getCount() {
		return employeeListArrayList.size();
	}

}
