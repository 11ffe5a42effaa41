// Stand-in for UpdateChecker's result callback, written from the project's callers (they only
// implement it): how a check of the store for a newer version came out.
package com.rampo.updatechecker;

public interface UpdateCheckerResult {
    void foundUpdateAndShowIt(String versionDownloadable);

    void foundUpdateAndDontShowIt(String versionDownloadable);

    void returnUpToDate(String versionDownloadable);

    void returnMultipleApksPublished();

    void returnNetworkError();

    void returnAppUnpublished();

    void returnStoreError();
}
