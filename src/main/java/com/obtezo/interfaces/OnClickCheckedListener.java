/*
 * Declares a single no-argument callback method that an implementer supplies.
 */
package com.obtezo.interfaces;

public interface OnClickCheckedListener {
	void onClickCheckedListener();
}
