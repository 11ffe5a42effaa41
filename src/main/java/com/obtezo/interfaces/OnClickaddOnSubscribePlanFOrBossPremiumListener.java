/*
 * Declares a callback that receives an int position and a plan string together.
 */
package com.obtezo.interfaces;

public interface OnClickaddOnSubscribePlanFOrBossPremiumListener {
	void onclickSubscribePlanFOrBossPremium(int pos, String plan);
}
