package com.soldenia.common.byh.event;

/**
 * Hands the account status to the registered status handler.
 */
public interface DispatchVerStatus {
    void registerStatus(ClickItemStatusManager manager);

    void dispatchStatus(int accountStatus);
}
