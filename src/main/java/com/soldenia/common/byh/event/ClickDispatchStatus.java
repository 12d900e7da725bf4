package com.soldenia.common.byh.event;

public class ClickDispatchStatus implements DispatchVerStatus {
    private ClickItemStatusManager mManager;

    @Override
    public void registerStatus(ClickItemStatusManager manager) {
        mManager = manager;
    }

    @Override
    public void dispatchStatus(int accountStatus) {
        if (mManager != null) {
            mManager.onStatus(accountStatus);
        }
    }
}
