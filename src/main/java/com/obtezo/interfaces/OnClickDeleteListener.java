/*
 * Declares a single callback that receives an int position from its caller.
 */
package com.obtezo.interfaces;

public interface OnClickDeleteListener {
	void onClickDeleteListener(int pos);
}
