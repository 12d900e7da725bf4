package com.soldenia.common.byh.entity.v2;

/**
 * Order part of a push notice.
 */
public class PushOrderEntity {
    private String pushCode;
    private String orderViewId;

    public String getPushCode() {
        return pushCode;
    }

    public String getOrderViewId() {
        return orderViewId;
    }
}
