/*
 * Callback reporting whether a new version of the app was downloaded.
 */
package com.obtezo.itimepunchplus;

public interface UpdateDownloadedListener {
    void updateDownloaded(boolean isNewAppDownloaded);
}
