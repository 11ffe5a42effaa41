package com.obtezo.interfaces;

/**
 * count is the number of rows the adapter's filter now lists.
 */
public interface OnClickSearchListener {
	void onClickSearchListener(int count);
}
