package com.obtezo.itimepunchplus;

/**
 * Told by the punch list adapters after a punch was deleted or updated, so the screen can refresh.
 */
public interface ClockInOutOperations {
    void recordDeletedSuccessfully(boolean isDeleted);

    void recordUpdatedSuccessfully(boolean isUpdated);
}
