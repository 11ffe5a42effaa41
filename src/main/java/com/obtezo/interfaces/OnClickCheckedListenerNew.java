/*
 * Declares a single callback that receives an int position from its caller.
 */
package com.obtezo.interfaces;

public interface OnClickCheckedListenerNew {
	void onClickCheckedListener(int pos);
}
