/*
 * Binds cash advance records to swipeable rows that reveal edit and delete actions. generateView
 * builds each row's views and click handlers once, while fillValues runs on every bind. fillValues
 * rewrites each button's tag with the current position, which the handlers read back to find the
 * record, and resets the row to its unconfirmed delete state. Delete takes two steps: with the
 * delete right, the delete button slides away to reveal a yes/no confirmation. Yes removes the
 * record from the local database and, on success, from the list, tells the listener, and starts an
 * upload task when online. Edit opens the update screen after its own rights check.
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
import com.obtezo.itimepunchplus.UpdatecashadvancesActivity;
import com.obtezo.model.CashadvancesObject;
import com.obtezo.utils.CheckInternet;

import java.util.ArrayList;

public class CashAdvanceslistCustomAdapter extends BaseSwipeAdapter {
	
	
	private Context mContext;
	ItemRemovedListener iListner;
	/**
	 * Holds CashadvancesObject records typed as Object; every access casts, so an item of another
	 * type throws ClassCastException.
	 */
	ArrayList<Object> itemsData = null;

	public CashAdvanceslistCustomAdapter(Context context, ArrayList<Object> itemsData,ItemRemovedListener iListner) {
		this.mContext = context;
		this.itemsData = itemsData;
		this.iListner=iListner;
	}


	@Override
	public View generateView(final int position, ViewGroup parent) {
		final View v = LayoutInflater.from(mContext).inflate(
                R.layout.custom_cash_advances, null);


        SwipeLayout swipeLayout = (SwipeLayout) v
                .findViewById(getSwipeLayoutResourceId(position));

        // A newly built row starts with its swipe actions hidden.
        swipeLayout.close(true);

        final LinearLayout btnDelete = (LinearLayout) v.findViewById(R.id.btnDelete);
        final LinearLayout btnSure = (LinearLayout) v.findViewById(R.id.btnSure);
        final Button btnYes = (Button) v.findViewById(R.id.btnyes);
        final Button btnNo = (Button) v.findViewById(R.id.btnno);

        LinearLayout btnEdit=(LinearLayout)v.findViewById(R.id.btnEdit);

        // Each button carries its row position in its tag, set here and refreshed in fillValues on every bind.
        btnEdit.setTag(position);
        btnDelete.setTag(position);
        btnSure.setTag(position);
        btnYes.setTag(position);
        btnNo.setTag(position);


        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            	int pos=(Integer)v.getTag();

                // Without the edit right nothing is opened.
                if (Global.checkRights(mContext,
                        Operationtype.CASH_ADVANCES_EDIT)) {


                    CashadvancesObject obj = (CashadvancesObject) itemsData.get(pos);
				Intent intent = new Intent(mContext,
						UpdatecashadvancesActivity.class);

                    // The record travels under the key "OBJECT"; putExtra accepts it only as a
                    // Serializable or Parcelable value.
                    intent.putExtra("OBJECT", obj);
				mContext.startActivity(intent);
				Global.activityenterAnim(mContext);
                }

            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	
            	int pos=(Integer)v.getTag();

                if (Global.checkRights(mContext,
                        Operationtype.CASH_ADVANCES_DELETE)) {

                    // The delete button slides up out of view while the confirmation slides in, so
                    // only one of the two is visible at a time.
                    Animation slideUpHiddenAnimation = AnimationUtils.loadAnimation(mContext, R.anim.view_slide_up_gone);
                    Animation slideUpAnimation = AnimationUtils.loadAnimation(mContext, R.anim.view_slide_up_visible);

                    btnDelete.startAnimation(slideUpHiddenAnimation);
                    btnDelete.setVisibility(View.GONE);


                    btnSure.startAnimation(slideUpAnimation);
                    btnSure.setVisibility(View.VISIBLE);

                }
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	
            	int pos=(Integer)v.getTag();

            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {



                // The tag was refreshed by fillValues, so it matches the row currently bound.
                int pos = (Integer) v.getTag();
                CashadvancesObject obj = (CashadvancesObject) itemsData.get(pos);
                try {


                    // The record is deleted by its guid, and a result above zero is treated as
                    // success.
                    long success=DBConnect.deleteCashAdvances(obj.guid);

                    if(success>0)
                    {
                        // Removing the item shifts later items up by one; their rows receive new
                        // tags the next time fillValues runs after notifyDataSetChanged.
                        itemsData.remove(pos);
                        swipeLayout.close(true);
                        notifyDataSetChanged();
                        iListner.itemRemoved(true);
                    }

                    // The upload task runs only when online and is handed the delete result, with
                    // the success text when the result is above zero and the error text otherwise.
                    if(CheckInternet.isInternetConnected(mContext))
                    {
                        if(success>0)
                        {
                            new UploadtoServerAsync(mContext, success,
                                    mContext.getResources().getString(R.string.txt_success_delete), 1)
                                    .execute();

                        }
                        else
                        { new UploadtoServerAsync(mContext, success,
                                mContext.getResources().getString(R.string.txt_error), 1)
                                .execute();}
                    }
                }
                catch (Exception e)
                {

                }
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	
            	int pos=(Integer)v.getTag();

                // No reverses the slide, bringing the delete button back and hiding the
                // confirmation.
                Animation slideDownAnimation = AnimationUtils.loadAnimation(mContext, R.anim.view_slide_down_visible);
                Animation slideDownHiddenAnimation = AnimationUtils.loadAnimation(mContext, R.anim.view_slide_down_gone);
                btnDelete.startAnimation(slideDownAnimation);
                btnDelete.setVisibility(View.VISIBLE);

                btnSure.startAnimation(slideDownHiddenAnimation);
                btnSure.setVisibility(View.GONE);



            }
        });

        return v;
	}

	@Override
	public void fillValues(int position, View converView) {
		
		CashadvancesObject obj=(CashadvancesObject)itemsData.get(position);

		converView.findViewById(R.id.btnEdit).setTag(position);
		converView.findViewById(R.id.btnDelete).setTag(position);
		converView.findViewById(R.id.btnSure).setTag(position);
		converView.findViewById(R.id.btnyes).setTag(position);
		converView.findViewById(R.id.btnno).setTag(position);
		// Rows are recycled, so without this reset a row left in the confirmation state would show
		// it for another record.
		converView.findViewById(R.id.btnDelete).setVisibility(View.VISIBLE);
		converView.findViewById(R.id.btnSure).setVisibility(View.GONE);

		TextView date = (TextView)converView.findViewById(R.id.tvDate);
        TextView amount = (TextView)converView.findViewById(R.id.tvAmount);

        // adv_date is stored as a numeric timestamp string; Long.parseLong throws
        // NumberFormatException on anything else.
        date.setText(DU.getDateFromTimestamp(Long.parseLong(obj.adv_date)));
        amount.setText(Global.getAmount(obj.amount));
		
	}
	
	

	@Override
	public int getCount() {
		// itemsData must not be null.
		return itemsData.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	
	@Override
	public int getSwipeLayoutResourceId(int position) {
		 // Every row uses the same swipe container id.
		 return R.id.swipe;
	}

}
