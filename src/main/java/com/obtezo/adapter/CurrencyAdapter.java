/*
 * Lists currencies in plain text rows, showing each currency's value while getItem returns its
 * key. The list is static, so constructing any new CurrencyAdapter replaces the list that every
 * instance reads.
 */
package com.obtezo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtezo.itimepunchplus.R;
import com.obtezo.model.Currency;

import java.util.List;

public class CurrencyAdapter extends BaseAdapter {

	private Context context;
	public static List<Currency> currencyArrayList;

	public CurrencyAdapter(Context context, List<Currency> currencyList) {
		this.context = context;
		CurrencyAdapter.currencyArrayList = currencyList;
	}

	@Override
	public int getCount() {
		if (currencyArrayList != null) {
			return currencyArrayList.size();
		} else {
			return 0;
		}

	}

	@Override
	public String getItem(int position) {
		if (currencyArrayList != null) {
			// A selection handler that calls getItem gets the currency key, not the value shown in
			// the row.
			return currencyArrayList.get(position).getCurrency_key();
		} else {
			return null;
		}

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View gridView;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A fresh row is inflated on every call, and convertView is not reused.
		gridView = inflater.inflate(R.layout.row_list, null);

		// set value into TextView
		TextView textView = (TextView) gridView.findViewById(R.id.txtname);
		// Unlike getCount, this line does not check for a null list; with a null list getCount
		// returns 0, so no rows are requested.
		textView.setText(currencyArrayList.get(position).getCurrency_value());

		return gridView;
	}

}
