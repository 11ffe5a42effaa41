/*
 * Callback through which an update check reports its boolean result.
 */
package com.obtezo.itimepunchplus;

public interface CheckForUpdateListener {
    void isUpdated(boolean result);
}
