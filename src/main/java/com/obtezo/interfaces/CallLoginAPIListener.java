/*
 * Declares a single no-argument callback that an implementer receives.
 */
package com.obtezo.interfaces;

public interface CallLoginAPIListener {
	void callLoginAPIListener();
}
